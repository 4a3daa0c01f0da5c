/*
 * Passes each re-enter error string, with the held state, on to
 * AMSChangePasswordView.setReenterError.
 */
package com.obvomex.baselibrary.changePassword

import androidx.compose.runtime.MutableState

private class ReenterErrorListener(private val reenterErrorState: MutableState<String>): (String) -> Unit {
    override fun invoke(it: String) {
        AMSChangePasswordView.setReenterError(reenterErrorState,it)
    }
}
