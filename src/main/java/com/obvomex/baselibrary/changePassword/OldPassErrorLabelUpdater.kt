/*
 * String callback that passes each new value and the held old-password error label state to
 * AMSChangePasswordView.updateOldPassErrorLabel.
 */
package com.obvomex.baselibrary.changePassword

import androidx.compose.runtime.MutableState

internal class OldPassErrorLabelUpdater(private val oldPassErrorLabel: MutableState<String>) : (String) -> Unit {
    override fun invoke(string: String) {
        AMSChangePasswordView.updateOldPassErrorLabel(oldPassErrorLabel, string)
    }
}
