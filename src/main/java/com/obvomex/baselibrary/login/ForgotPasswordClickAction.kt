/*
 * Handles the forgot-password tap by clearing focus first and then, if a listener exists, opening
 * the forgot-password screen.
 */
package com.obvomex.baselibrary.login

import androidx.compose.ui.focus.FocusManager

private class ForgotPasswordClickAction(
    private val focusManager: FocusManager,
    private val view: AMSLoginComposeView
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        // The email currently typed is read at tap time and passed along to the listener.
        if (view.loginListener != null) view.loginListener!!.openForgotPasswordScreen(view.emailText)
    }
}
