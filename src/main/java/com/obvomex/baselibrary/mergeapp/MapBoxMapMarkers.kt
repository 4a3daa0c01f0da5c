/*
 * Draws one Google Maps Compose marker per entry in mMarker, each icon made by merging the shared
 * pin bitmap with text bitmaps of the marker's title and country. Markers are composed only while
 * AMSMergeComposeView.isRefreshMap(refreshMap) is true. Nothing is drawn until markerState holds a
 * bitmap, such as the one loadMarkerBitmap stores. The marker whose id matches clickedId gets the
 * selected text colour and moves the camera to itself. A click on any marker goes to
 * MarkerClickHandler, which updates clickedId and refreshMap.
 */
package com.obvomex.baselibrary.mergeapp

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.toColorInt
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberMarkerState

@Composable
fun MapBoxMapMarkers(
    mMarker: ArrayList<AMSMergeAppValue.MarkerData>,
    refreshMap: MutableState<Boolean>,
    amsMergeAppValue: AMSMergeAppValue,
    clickedId: MutableState<String>,
    cameraPositionState: CameraPositionState,
    markerState: MutableState<Bitmap?>,
    view: AMSMergeComposeView,
    marker: Bitmap,
    closeBottomSheet: (Triple<Boolean, Boolean, String>) -> Unit,
    mapAnnotationClicked: MutableState<Boolean>
) {
    if (AMSMergeComposeView.isRefreshMap(refreshMap)) {
        mMarker.forEachIndexed { _, markerData ->
            val markerState1 = rememberMarkerState(position = markerData.position)
            // Text colours come from the first location point, not from markerData. A missing
            // point or colour passes null to the theme helper.
            var textColor = AMSThemeColorUtils.getMergeLocationUnSelectedTextColor(
                amsMergeAppValue.locationPoints?.firstOrNull()?.markerColor?.toColorInt()?.let { Color(it) }
            )
            if (AMSMergeComposeView.getClickedId(clickedId) == markerData.id) {
                textColor =
                    AMSThemeColorUtils.getMergeLocationSelectedTextColor(amsMergeAppValue.locationPoints?.firstOrNull(
                    )?.selectedMarkerColor?.toColorInt()?.let { Color(it) })
                // Because the key is Unit, the animation runs once when this branch enters
                // composition and not again on later recompositions while the same marker stays
                // selected.
                LaunchedEffect(key1 = Unit, block = {
                    animateToMarker(cameraPositionState, markerData)
                })
            }
            AMSMergeComposeView.getMarkerBitmap(markerState)?.let {
                // A tab is prepended to both text lines.
                val title = "\t" + markerData.title
                val country = "\t" + markerData.country
                val bitmap = view.joinBitmap(
                    view.textAsBitmap(title, textColor),
                    view.textAsBitmap(country, textColor)
                )

                var mergedImages = view.mergeBitmap(AMSMergeComposeView.getMarkerBitmap(markerState) ?: marker, bitmap)
                // With the flag set, the whole merged image, pin and text together, is tinted with
                // the text colour.
                if (amsMergeAppValue.locationPoints?.firstOrNull()?.isBlackIcon == 1) {
                    mergedImages = view.changeBitmapColor(mergedImages, textColor)
                }
                // Anchor (0, 1) puts the icon's bottom-left corner on the position. The tag
                // carries the id that the click handler reads back.
                Marker(
                    state = markerState1,
                    anchor = Offset(0f, 1f),
                    icon = BitmapDescriptorFactory.fromBitmap(mergedImages),
                    tag = markerData.id,
                    onClick = MarkerClickHandler(
                        view,
                        closeBottomSheet,
                        refreshMap,
                        clickedId,
                        mapAnnotationClicked
                    )
                )
            }
        }
    }
}
