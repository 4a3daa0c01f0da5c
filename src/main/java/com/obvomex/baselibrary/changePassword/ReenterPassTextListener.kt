/*
 * Forwards each label string, with the held label state, to
 * AMSChangePasswordView.setReenterNewPassTextLabel.
 */
package com.obvomex.baselibrary.changePassword

import androidx.compose.runtime.MutableState

private class ReenterPassTextListener(private val reenterNewPassTextLabelState: MutableState<String>): (String) -> Unit{
    override fun invoke(it: String) {
        AMSChangePasswordView.setReenterNewPassTextLabel(reenterNewPassTextLabelState,it)
    }

}
