/*
 * Callback that reports a granted permission by passing true for the given state to
 * AMSMergeComposeView.setPermissionGranted.
 */
package com.obvomex.baselibrary.mergeapp

import androidx.compose.runtime.MutableState

class GrantPermissionAction(private val permissionGranted:MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        AMSMergeComposeView.setPermissionGranted(state=permissionGranted, isGranted = true)

    }
}
