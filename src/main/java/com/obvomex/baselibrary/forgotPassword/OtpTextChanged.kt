/*
 * Filters OTP field edits to digits capped at the OTP length and passes the result to onOtpChange
 * with the cursor at the end. When the code first reaches full length it hides the keyboard and
 * calls onOtpComplete. Every comparison is made against otpText, the value captured when the
 * instance was built.
 */
package com.obvomex.baselibrary.forgotPassword

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class OtpTextChanged(
    private val length: Int,
    private val otpText: TextFieldValue,
    private val onOtpChange: (TextFieldValue) -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val onOtpComplete: (String) -> Unit,
) : Function1<TextFieldValue, Unit> {
    override operator fun invoke(newValue: TextFieldValue): Unit {
        val input = newValue.text
        // Keep only the digits, capped at the OTP length.
        val digits = StringBuilder()
        for (element in input) {
            if (Character.isDigit(element)) {
                digits.append(element)
            }
        }
        // With length 6, the input "12-34 5678" gives digits "12345678", and take cuts that to
        // "123456".
        val otp = digits.toString().take(length)
        val currentOtp = otpText.text
        // If the filtered input equals the current text, as when a letter is typed, the text stays
        // as it is and only the cursor moves to the end.
        if (otp == currentOtp) {
            onOtpChange.invoke(otpText.copy(selection = TextRange(currentOtp.length)))
            return
        }
        onOtpChange.invoke(TextFieldValue(otp, TextRange(otp.length)))
        // Completion fires on the change to full length, so replacing a digit in an already
        // complete 6-digit code does not fire again.
        if (otp.length == length && currentOtp.length != length) {
            keyboardController?.hide()
            onOtpComplete.invoke(otp)
        }
        return
    }
}
