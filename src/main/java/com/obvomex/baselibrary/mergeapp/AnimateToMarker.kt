/*
 * Moves a map camera to a marker's position with a short animation, suspending while the camera
 * animates.
 */
package com.obvomex.baselibrary.mergeapp

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState

suspend fun animateToMarker(
    cameraPositionState: CameraPositionState,
    markerData: AMSMergeAppValue.MarkerData
) {
    // The arguments are target, zoom 6, tilt 0 and bearing 0, so the view is flat and north-up.
    val cameraPosition = CameraPosition(
        markerData.position,
        6f,
        0f,
        0f,
    )
    // 150 is the animation duration in milliseconds.
    cameraPositionState.animate(update = CameraUpdateFactory.newCameraPosition(cameraPosition), 150)
}
