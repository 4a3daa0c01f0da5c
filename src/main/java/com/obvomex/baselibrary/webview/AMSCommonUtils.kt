/*
 * URL checks that tell Telegram and UPI links apart from ordinary pages.
 */
package com.obvomex.baselibrary.webview

import android.net.Uri

/** URL rules of the web view. */
object AMSCommonUtils {
    private val telegramHosts = setOf("t.me", "telegram.me", "telegram.dog")

    /** tg:// links and links to Telegram's web hosts. */
    fun verifyTelegramUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        return uri.scheme.equals("tg", true) || uri.host?.lowercase()?.removePrefix("www.") in telegramHosts
    }

    /** upi:// payment links and the payment schemes of the UPI apps. */
    fun verifyUpiAppUrl(url: String): Boolean =
        UpiApps.isUpiDeepLink(url) || Uri.parse(url).scheme?.lowercase() in UpiApps.appSchemes
}
