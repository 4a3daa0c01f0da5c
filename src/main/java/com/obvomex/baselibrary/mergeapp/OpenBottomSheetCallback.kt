/*
 * Zero-argument callback that sets the shared openBottomSheet flag to true, requesting that the
 * sheet be opened.
 */
package com.obvomex.baselibrary.mergeapp

import androidx.compose.runtime.MutableState

internal class OpenBottomSheetCallback(
    private val openBottomSheet: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        openBottomSheet.value = true
    }
}
