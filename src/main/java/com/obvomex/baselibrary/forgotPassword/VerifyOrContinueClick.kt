/*
 * Handles the main button. An invalid email sends amsForgotValue.invalidEmailErrorString to
 * AMSLanguageUtils.downloadLanguageStaticModel with InvalidEmailToast as the callback. A valid
 * email goes to onVerifyOTPClick with the OTP when the OTP field shows, and otherwise to
 * onContinueButtonClick.
 */
package com.obvomex.baselibrary.forgotPassword

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSViewUtils

internal class VerifyOrContinueClick(
    private val amsForgotValue: AMSForgotValue,
    private val view: AMSForgetPasswordComposeView,
    private val textInput: MutableState<String>,
    private val otpText: MutableState<TextFieldValue>,
) : () -> Unit {
    override operator fun invoke(): Unit {
        val validEmail = AMSViewUtils.isValidEmail(textInput.value)
        // The email is checked first in both steps, so an OTP is never passed on with an invalid
        // email, and with no listener set nothing happens.
        if (!validEmail) {
            AMSLanguageUtils.downloadLanguageStaticModel(amsForgotValue.invalidEmailErrorString, InvalidEmailToast(view))
        } else if (amsForgotValue.showOTPField) {
            view.amsForgotListener?.onVerifyOTPClick(
                textInput.value,
                otpText.value.text,
            )
        } else if (view.amsForgotListener != null) {
            view.amsForgotListener?.onContinueButtonClick(textInput.value)
        }
        return
    }
}
