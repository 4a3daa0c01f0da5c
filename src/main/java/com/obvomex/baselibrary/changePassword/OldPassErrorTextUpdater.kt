/*
 * String callback that passes each new value and the held old-password error text state to
 * AMSChangePasswordView.updateOldPassErrorText.
 */
package com.obvomex.baselibrary.changePassword

import androidx.compose.runtime.MutableState

internal class OldPassErrorTextUpdater(private val oldPassErrorText: MutableState<String>) : (String) -> Unit {
    override fun invoke(string: String) {
        AMSChangePasswordView.updateOldPassErrorText(oldPassErrorText, string)
    }
}
