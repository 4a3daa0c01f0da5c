package com.obvomex.app839489.ui.activities

import com.onesignal.OneSignal

/**
 * Location permission is requested first, then notification permission, one after the other in
 * this coroutine.
 */
private suspend fun requestOneSignalPermissions() {
    // Ask for location permission first, then for notification permission.
    OneSignal.Location.requestPermission()
    OneSignal.Notifications.requestPermission(true)
}
