package com.obvomex.baselibrary.login

import android.widget.RelativeLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Typography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

class AMSLoginComposeView : RelativeLayout {
    private var composeView: ComposeView? = null
    private var isErrorPassword: Boolean = false

    private var forgotPasswordColor: Color = Color.Unspecified

    private val fontStyle = Typography()

    @Composable
    fun OTPInputField(
        otpText: TextFieldValue,
        onOtpChange: (TextFieldValue) -> Unit,
        onOtpComplete: (String) -> Unit,
        modifier: Modifier = Modifier,
        length: Int = 6,
    ) {
        val keyboardController = LocalSoftwareKeyboardController.current

        // NumberPassword shows a numeric keypad and masks nothing here, because the digits are
        // drawn by the decoration box.
        val keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Done
        )

        // Hide the keyboard when the IME "Done" action is pressed
        val onDone: KeyboardActionScope.() -> Unit = remember(keyboardController) {
            { keyboardController?.hide() }
        }
        val keyboardActions = KeyboardActions(onDone = onDone)

        BasicTextField(
            value = otpText,
            onValueChange = { newValue ->
                isErrorPassword = false
                val digitsOnly = newValue.text.filter { it.isDigit() }.take(length)
                val currentText = otpText.text
                if (digitsOnly == currentText) {
                    // Rejected input still moves the cursor to the end, so a stray caret cannot
                    // split the digits.
                    onOtpChange(otpText.copy(selection = TextRange(currentText.length)))
                    return@BasicTextField
                }

                onOtpChange(TextFieldValue(digitsOnly, TextRange(digitsOnly.length)))

                // Trigger callback and hide keyboard only once when OTP is complete
                if (digitsOnly.length == length && currentText.length != length) {
                    keyboardController?.hide()
                    onOtpComplete(digitsOnly)
                }
            },
            modifier = modifier,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            decorationBox = {
                Row(horizontalArrangement = Arrangement.Center) {
                    repeat(length) { index ->
                        val digit = otpText.text.getOrNull(index)?.toString() ?: ""
                        Text(
                            text = digit,
                            modifier = Modifier.padding(horizontal = 8.dp),
                            color = forgotPasswordColor,
                            style = fontStyle.h2,
                        )
                    }
                }
            }
        )
    }



    @Composable
    fun ResendOtpText(
        onResendClick: () -> Unit = {},
        modifier: Modifier = Modifier
    ) {
        val handleResendClick = {
            if (isResendOTPEnabled()) {
                onResendClick()
            }
        }

        Box(modifier = Modifier.fillMaxWidth()) {
            val isEnabled = isResendOTPEnabled()
            val text =
                if (isResendOTPEnabled()) "Resend OTP" else "Resend OTP in ${getRemainingOTPSeconds()} seconds"

            Text(
                text = text, modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 25.dp)
                    .align(androidx.compose.ui.Alignment.Center)
                    .clickable(
                        enabled = isEnabled,
                        onClick = { handleResendClick() }
                    ),
                color = if (isResendOTPEnabled()) forgotPasswordColor else forgotPasswordColor.copy(
                    alpha = 0.5f
                ),
                style = fontStyle.h2,
            )
        }
    }


    /**
     * Replaces the whole content of the compose view, so it does nothing until composeView is set.
     */
    fun callComposeView() {
        composeView?.apply {
            setContent {
                composeLogin()
            }
        }
    }


    /**
     * The OTP text and countdown are reset before recomposing, so the new content draws with
     * cleared state.
     */
    fun clearOTP() {
        resetOTPText()
        stopResendOTPCountdown()
        callComposeView()
    }
}
