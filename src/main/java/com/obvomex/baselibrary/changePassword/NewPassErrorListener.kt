/*
 * Adapts a one-argument callback so new-password error text reaches
 * AMSChangePasswordView.setNewPassError with its state.
 */
package com.obvomex.baselibrary.changePassword

import androidx.compose.runtime.MutableState

private class NewPassErrorListener (private val newPassErrorState: MutableState<String>): (String) -> Unit{
    override fun invoke(it: String) {
        AMSChangePasswordView.setNewPassError(newPassErrorState,it)
    }

}
