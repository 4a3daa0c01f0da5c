/*
 * Polls the fine location permission on a Handler and writes each result into a Compose state.
 */
package com.obvomex.baselibrary.mergeapp

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

// Re-checks the location permission every second until it has been granted.
class PermissionPollingRunnable(
    private val context: Context,
    private val handler: Handler,
    private val permissionGranted:MutableState<Boolean>
) : Runnable {
    override fun run() {
        val isGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        AMSMergeComposeView.setPermissionGranted(state=permissionGranted, isGranted = isGranted)
        // The next run is queued before the check below. Once the permission is granted,
        // removeCallbacksAndMessages(null) clears that pending run along with every other callback
        // and message on this handler.
        handler.postDelayed(this, 1000)
        if(AMSMergeComposeView.isPermissionGranted(permissionGranted)){
            handler.removeCallbacksAndMessages(null)
        }

    }
}
