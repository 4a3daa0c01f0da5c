/*
 * Maps the prevent_screenshot setting onto the window's FLAG_SECURE state, setting the flag when
 * the value is 1 and clearing it otherwise, from either supplied settings or the settings APIData
 * returns for an activity.
 */
package com.obvomex.app839489.base.utils

import android.app.Activity
import android.view.Window
import android.view.WindowManager

import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse

object ScreenshotPolicyHelper {

    @JvmStatic
    fun isPreventionEnabled(settings: SettingsResponse?): Boolean {
        // Null settings, a missing general1 or a null field all give false, so the flag is
        // cleared.
        return settings?.general1?.prevent_screenshot?.toInt() == 1
    }

    @JvmStatic
    fun applyToWindow(window: Window, settings: SettingsResponse?) {
        val shouldBlock = isPreventionEnabled(settings)
        if (shouldBlock) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    @JvmStatic
    fun applyToActivityUsingStoredSettings(activity: Activity) {
        // Window flags are changed on the activity's UI thread, so this can be called from any
        // thread.
        activity.runOnUiThread {
            applyStoredSettingsOnUiThread(activity)
        }
    }

    private fun applyStoredSettingsOnUiThread(activity: Activity) {
        val settings = APIData.getInstance().getSettingsData(activity)
        applyToWindow(activity.window, settings)
    }
}
