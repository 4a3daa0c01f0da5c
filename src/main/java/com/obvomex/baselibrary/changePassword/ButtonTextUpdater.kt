/*
 * Passes each new button-text string and the held state to AMSChangePasswordView.updateButtonText.
 */
package com.obvomex.baselibrary.changePassword

import androidx.compose.runtime.MutableState

internal class ButtonTextUpdater(private val btnText: MutableState<String>) : (String) -> Unit {
    override fun invoke(string: String) {
        AMSChangePasswordView.updateButtonText(btnText, string)
    }
}
