/*
 * Opens WhatsApp links in the WhatsApp app only, and returns false whenever it does not, so the
 * caller can fall back to its own handling.
 */
package com.obvomex.baselibrary.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object WhatsAppUrlHandler {
    private const val WHATSAPP_PACKAGE = "com.whatsapp"

    /**
     * Opens wa.me, api.whatsapp.com and whatsapp:// links in the WhatsApp app; false when the link
     * is not one of them or WhatsApp is not installed, so the caller can open it otherwise.
     */
    fun handleWhatsAppUrl(context: Context?, url: String): Boolean {
        if (context == null) return false
        val uri = Uri.parse(url)
        val host = uri.host?.lowercase()
        // A link is accepted by its whatsapp scheme or by its lowercased host; a null host fails
        // both host tests, and endsWith also admits subdomains such as api.whatsapp.com.
        if (uri.scheme != "whatsapp" && host != "wa.me" && host?.endsWith("whatsapp.com") != true) return false
        return try {
            // setPackage limits the intent to WhatsApp, so without the app the start throws
            // ActivityNotFoundException and the method returns false; NEW_TASK lets a non-Activity
            // context start it.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(WHATSAPP_PACKAGE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
