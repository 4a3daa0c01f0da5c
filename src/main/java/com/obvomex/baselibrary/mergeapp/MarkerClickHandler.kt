/*
 * Handles a tap on a map marker by storing the marker's tag as the clicked id and reporting it
 * through closeBottomSheet. The triple holds whether the bottom bar was open, then true, then the
 * clicked id. refreshMap is set false before these updates and true after them, and
 * mapAnnotationClicked is raised in between.
 */
package com.obvomex.baselibrary.mergeapp

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.Marker
import io.sentry.android.core.SentryLogcatAdapter

class MarkerClickHandler(
    private val view: AMSMergeComposeView,
    private val closeBottomSheet: (Triple<Boolean, Boolean, String>) -> Unit,
    private val refreshMap:MutableState<Boolean>,
    private val clickedId:MutableState<String>,
    private val mapAnnotationClicked: MutableState<Boolean>
) : (Marker) -> Boolean {

    override fun invoke(clickedMarker: Marker): Boolean {
        AMSMergeComposeView.setRefreshMap(refreshMap,false)
        // A null tag becomes the string "null".
        AMSMergeComposeView.setClickedId(clickedId,clickedMarker.tag.toString())
        SentryLogcatAdapter.e("ValueOfClickedId", AMSMergeComposeView.getClickedId(clickedId).toString())
        if (view.isBottomBarOpen)
            closeBottomSheet(
                Triple(
                    true,
                    true,
                    AMSMergeComposeView.getClickedId(clickedId)
                )
            )
        else
            closeBottomSheet(
                Triple(
                    false,
                    true,
                    AMSMergeComposeView.getClickedId(clickedId)
                )
            )
        AMSMergeComposeView.setMapAnnotationClicked(mapAnnotationClicked,true)
        AMSMergeComposeView.setRefreshMap(refreshMap,true)
        // Returning true consumes the click, so the map skips its default marker behaviour.
        return true
    }

}
