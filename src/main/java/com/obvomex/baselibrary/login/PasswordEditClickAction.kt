/*
 * Handles the password edit tap by calling the view's edit handler first, then clearing the
 * new-account flag and both stored password values.
 */
package com.obvomex.baselibrary.login

import androidx.compose.runtime.MutableState

private class PasswordEditClickAction(
    private val view: AMSLoginComposeView,
    private val textPass: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        view.onEditButtonClick()
        view.isNewAccount = false
        view.passwordText = ""
        // Both the view's password and the local state are cleared, so the field shows empty text
        // too.
        textPass.value = ""
    }
}
