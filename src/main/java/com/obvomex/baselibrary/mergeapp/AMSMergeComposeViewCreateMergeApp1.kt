/*
 * Builds the merge app screen as a composable: a column with an optional title row and, below it,
 * either a bottom sheet scaffold or the view's own list. Remembered local state links the parts.
 * isExpanded follows the sheet and sets the title width and whether the list icon shows.
 * isFilterClicked carries an icon tap to an effect that expands the sheet. The sheet and main
 * content are drawn by MergeAppBottomSheetContent and MergeAppContent, which receive the view, the
 * values, a coroutine scope and the scaffold state.
 */
package com.obvomex.baselibrary.mergeapp

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

//Merge app screen: optional title row, then either the bottom sheet layout or the app list
class AMSMergeComposeViewCreateMergeApp1(
    private val amsMergeAppValue: AMSMergeAppValue,
    private val view: AMSMergeComposeView,
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        // Starts true, so without the map branch it never changes: the title keeps full width and
        // no list icon appears. With the map, it also picks the sheet's first state.
        val isExpanded = remember { mutableStateOf(true) }
        // Set by the list icon and cleared by the effect below once the sheet has expanded.
        val isFilterClicked = remember { mutableStateOf(false) }
        // showDirection and mergeAppTitle start false and empty, and in this file they are only
        // handed to MergeAppContent.
        val showDirection = remember { mutableStateOf(false) }
        val mergeAppTitle = remember { mutableStateOf("") }
        val baseLayout = amsMergeAppValue
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            // When titles are disabled, the whole title bar, including its padding and background,
            // is left out.
            if (baseLayout.isTitleEnabled) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(view.backColor),
                    horizontalArrangement = Arrangement.Start,
                ) {

                    Row(
                        modifier = Modifier
                            .padding(start = 20.dp, top = 66.dp, end = 20.dp, bottom = 18.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        //title text
                        val titleResultState = remember {
                            // Shows the untranslated title first; the callback below replaces it
                            // with the translated text.
                            mutableStateOf(baseLayout.title)
                        }
                        // The callback is remembered so the same lambda instance is passed on
                        // every recomposition; it only writes the result state, which recomposes
                        // the Text.
                        AMSLanguageUtils.downloadLanguageModel(
                            baseLayout.title,
                            remember {
                                { translatedTitle: String -> titleResultState.value = translatedTitle }
                            },
                        )
                        // Takes 90% of the width while the sheet is collapsed, leaving room for
                        // the list icon, and full width while it is expanded.
                        Text(
                            text = titleResultState.value,
                            modifier = Modifier.fillMaxWidth(if (isExpanded.value) 1f else .9f),
                            color = AMSThemeColorUtils.getMergeTextColor(),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(
                                AMSColorUtils.getTypefaceFromAssets(
                                    view.context,
                                    AMSColorUtils.getTitleFont(),
                                ),
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )

                        // The icon only appears while the sheet is collapsed, the only state in
                        // which tapping it to expand the sheet has an effect.
                        if (!isExpanded.value) {
                            // Weight 1 fills the remaining row width and pushes the icon to the
                            // end.
                            Spacer(
                                modifier = Modifier
                                    .weight(1f)
                                    .background(Color.Black),
                            )
                            Image(
                                painter = painterResource(R.drawable.ic_merge_app_list_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .size(16.6.dp)
                                    .clickable(
                                        onClick = remember {
                                            { isFilterClicked.value = true }
                                        }
                                    ),
                            )
                        }
                    }
                }
            }
            // The sheet has zero peek height, so when collapsed it is hidden and only the main
            // content shows.
            if (baseLayout.isMapEnabled) {
                val scope = rememberCoroutineScope()
                // initialValue is read only when the state is first created, so later changes to
                // isExpanded do not move the sheet.
                val scaffoldState = rememberBottomSheetScaffoldState(
                    bottomSheetState = rememberBottomSheetState(
                        initialValue = if (isExpanded.value) BottomSheetValue.Expanded else BottomSheetValue.Collapsed,
                    ),
                )
                // keep the expanded flag in sync with the sheet
                isExpanded.value = scaffoldState.bottomSheetState.isExpanded
                // Mirrors the sheet state onto the view on each recomposition, so code holding the
                // view can tell whether the sheet is open.
                view.isBottomBarOpen = scaffoldState.bottomSheetState.isExpanded

                // Keyed on the flag, so a tap that turns it true restarts the effect, which
                // animates the sheet open.
                LaunchedEffect(isFilterClicked.value) {
                    if (isFilterClicked.value) {
                        scaffoldState.bottomSheetState.expand()
                        // Resetting the flag lets the next tap change the key again; if it stayed
                        // true, later taps would not relaunch the effect. The relaunch with false
                        // does nothing.
                        isFilterClicked.value = false
                    }
                }

                // BottomSheetScaffold
                BottomSheetScaffold(
                    sheetContent = {
                        MergeAppBottomSheetContent(view)
                    },
                    scaffoldState = scaffoldState,
                    sheetPeekHeight = 0.dp,
                    content = { paddingValues ->
                        MergeAppContent(paddingValues, view, baseLayout, mergeAppTitle, scope, scaffoldState, showDirection)
                    },
                )
            } else {
                // Without the map, the view draws its own list and no sheet state is created.
                view.mergeAppView()
            }
        }
    }
}
