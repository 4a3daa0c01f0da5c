/*
 * Fills the bottom sheet's column by delegating entirely to view.mergeAppView().
 */
package com.obvomex.baselibrary.mergeapp

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.MergeAppBottomSheetContent(view: AMSMergeComposeView) {
    view.mergeAppView()
}
