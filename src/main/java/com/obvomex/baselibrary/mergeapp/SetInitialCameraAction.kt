/*
 * Sets the starting camera: it takes a point 15 degrees of latitude south of the user, writes it
 * into the shared Ref for the caller, and jumps there at zoom 2.
 */
package com.obvomex.baselibrary.mergeapp

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlin.jvm.internal.Ref

class SetInitialCameraAction(
    private val markerPosition: Ref.ObjectRef<LatLng>,
    private val cameraPositionState: CameraPositionState,
    private val userLat: MutableState<Double>,
    private val userLon: MutableState<Double>
) : () -> Unit{

    override fun invoke() {
        // For a user at latitude 40, longitude 10, the point is latitude 25, longitude 10.
        markerPosition.element = LatLng(
            AMSMergeComposeView.getUserLat(userLat) - 15,
            AMSMergeComposeView.getUserLon(userLon)
        )
        val cameraPosition = CameraPosition.fromLatLngZoom(
            markerPosition.element,
            2f
        )
        // Assigning position moves the camera at once, without animation.
        cameraPositionState.position = cameraPosition
    }
}
