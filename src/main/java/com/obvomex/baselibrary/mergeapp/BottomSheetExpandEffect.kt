/*
 * Expands the scaffold's bottom sheet when the shared openBottomSheet flag turns true, then resets
 * the flag.
 */
package com.obvomex.baselibrary.mergeapp

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BottomSheetExpandEffect(
    scaffoldState: BottomSheetScaffoldState,
    openBottomSheet: MutableState<Boolean>,
) {
    LaunchedEffect(openBottomSheet.value) {
        if (openBottomSheet.value) {
            scaffoldState.bottomSheetState.expand()
            // The flag is cleared only after expand() returns, so a later true value relaunches
            // this effect for another expansion.
            openBottomSheet.value = false
        }
    }
}
