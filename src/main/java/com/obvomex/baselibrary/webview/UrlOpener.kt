/*
 * Opens a link outside the web view, in a custom tab or in the app that handles it, and reports
 * whether it opened.
 */
package com.obvomex.baselibrary.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

object UrlOpener {
    /** Opens [url] outside the web view: in a custom tab when [inCustomTab], else in the app that handles it. */
    fun openUrl(context: Context?, url: String, inCustomTab: Boolean): Boolean {
        // No context or a blank URL gives false without trying.
        if (context == null || url.isBlank()) return false
        val uri = Uri.parse(url)
        return try {
            if (inCustomTab) {
                // NEW_TASK on the tab's intent, as on the plain intent, lets a non-activity
                // context launch it.
                CustomTabsIntent.Builder().build().apply { intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                    .launchUrl(context, uri)
            } else {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
