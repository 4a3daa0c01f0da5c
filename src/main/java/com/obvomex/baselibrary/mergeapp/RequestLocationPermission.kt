/*
 * Asks for every permission in the state that is not yet granted, then calls exactly one of three
 * callbacks.
 */
package com.obvomex.baselibrary.mergeapp

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.isGranted

@OptIn(ExperimentalPermissionsApi::class)
internal suspend fun requestLocationPermission(
    permissionState: MultiplePermissionsState,
    onPermissionsRevoked: () -> Unit,
    onPermissionGranted: () -> Unit,
    onPermissionDenied: () -> Unit,
) {
    // Computed before the request, so it reflects the state prior to launching it. It is true when
    // every permission is in revokedPermissions, including when the list is empty.
    val allPermissionsRevoked =
        permissionState.permissions.size ==
            permissionState.revokedPermissions.size
    val permissionsToRequest =
        permissionState.permissions.filter {
            !it.status.isGranted
        }
    if (permissionsToRequest.isNotEmpty()) {
        permissionState.launchMultiplePermissionRequest()
    }

    if (allPermissionsRevoked) {
        onPermissionsRevoked.invoke()
    } else {
        if (permissionState.allPermissionsGranted) {
            onPermissionGranted.invoke()
        } else {
            onPermissionDenied.invoke()
        }
    }
}
