/*
 * Recognises UPI payment links and opens them in an installed app.
 */
package com.obvomex.baselibrary.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object UpiApps {
    val appSchemes = setOf("phonepe", "paytmmp", "tez", "gpay", "bhim", "credpay", "mobikwik")

    fun isUpiDeepLink(url: String): Boolean = url.trim().startsWith("upi:", ignoreCase = true)

    /** Opens the link in an installed UPI app; nothing happens when none is installed. */
    fun openUpiDeepLink(url: String, context: Context): Boolean = try {
        // NEW_TASK lets a non-activity context start the app; when no app matches, the result is
        // false.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
