/*
 * String callback that passes each new value and the held new-password label state to
 * AMSChangePasswordView.updateNewPassTextLabel.
 */
package com.obvomex.baselibrary.changePassword

import androidx.compose.runtime.MutableState

internal class NewPassTextLabelUpdater(private val newPassTextLabel: MutableState<String>) : (String) -> Unit {
    override fun invoke(string: String) {
        AMSChangePasswordView.updateNewPassTextLabel(newPassTextLabel, string)
    }
}
