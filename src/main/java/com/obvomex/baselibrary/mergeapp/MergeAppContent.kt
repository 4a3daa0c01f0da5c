/*
 * Draws the map full screen and, once an app has been picked, overlays that app's view at the
 * bottom centre. The map reports clicks through closeBottomSheet as a triple. Its flags can
 * collapse the sheet and can store the picked id in clickedId and showMergeAppView. That shared
 * state drives the overlay on the next recomposition.
 */
package com.obvomex.baselibrary.mergeapp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
@OptIn(ExperimentalMaterialApi::class)
internal fun MergeAppContent(
    paddingValues: PaddingValues,
    view: AMSMergeComposeView,
    amsMergeAppValue: AMSMergeAppValue,
    clickedId: MutableState<String>,
    scope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState,
    showMergeAppView: MutableState<Boolean>,
) {
    Box(
        modifier =
            Modifier
                .fillMaxSize(),
    ) {
        view.MapBoxMap(
            amsMergeAppValue = amsMergeAppValue,
            emptyId = clickedId.value,
            // first: collapse the sheet, second: show the selected app, third: its id
            closeBottomSheet = { data ->
                if (data.first) {
                    // collapse() suspends, so it is launched in the caller's scope rather than run
                    // inside the click handler.
                    scope.launch {
                        scaffoldState.bottomSheetState.collapse()
                    }
                }
                if (data.second) {
                    showMergeAppView.value = true
                    clickedId.value = data.third
                }
            },
        )
        if (showMergeAppView.value) {
            Box(
                modifier = Modifier.align(Alignment.BottomCenter),
            ) {
                // Only the first entry whose id matches is shown. A null mergeList or no match
                // leaves the overlay box empty.
                view.mergeList?.filter { data -> data.id == clickedId.value }?.let {
                    if (it.isNotEmpty()) {
                        view.MergeAppSelectedView(it[0])
                    }
                }
            }
        }
    }
}
