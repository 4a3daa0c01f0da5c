/*
 * String callback that passes each new value and the held forgot-password text state to
 * AMSChangePasswordView.updateForgotPasswordText.
 */
package com.obvomex.baselibrary.changePassword

import androidx.compose.runtime.MutableState

internal class ForgotPasswordTextUpdater(private val forgotPasswordText: MutableState<String>) : (String) -> Unit {
    override fun invoke(string: String) {
        AMSChangePasswordView.updateForgotPasswordText(forgotPasswordText, string)
    }
}
