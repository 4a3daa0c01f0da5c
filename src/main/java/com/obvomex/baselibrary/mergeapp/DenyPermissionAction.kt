/*
 * Callback that reports a denied permission by passing false for the given state to
 * AMSMergeComposeView.setPermissionGranted.
 */
package com.obvomex.baselibrary.mergeapp

import androidx.compose.runtime.MutableState

class DenyPermissionAction(private val permissionGranted:MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        AMSMergeComposeView.setPermissionGranted(state=permissionGranted, isGranted = false)
    }
}
