/*
 * Produces a CameraPositionState centred on the LatLng held in the shared reference, at zoom level
 * 2.
 */
package com.obvomex.baselibrary.mergeapp

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlin.jvm.internal.Ref

class MapBoxMapCameraPositionState(
    private val markerPosition: Ref.ObjectRef<LatLng>
) : Function0<CameraPositionState> {
    override fun invoke(): CameraPositionState {
        val cameraPositionState = CameraPositionState()
        // The reference is read when invoke runs, so later changes to markerPosition.element
        // affect later calls.
        val cameraPosition = CameraPosition.fromLatLngZoom(markerPosition.element, 2f)
        cameraPositionState.position = cameraPosition
        return cameraPositionState
    }
}
