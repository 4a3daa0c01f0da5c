package com.obvomex.baselibrary.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.CommonUtils.checkForInternet
import com.obvomex.baselibrary.utils.CommonUtils.showException
import com.obvomex.baselibrary.utils.CommonUtils.showLogs
import com.obvomex.baselibrary.utils.CommonUtils.showLogsError

// MyWebViewClient decides, for each URL the WebView is asked to load, whether it stays in the WebView,
// opens externally, is handled as a PDF or image, or becomes an intent.
@Suppress("DEPRECATION")
class AMSBrowser @JvmOverloads constructor(
    context: Context, private val isMediaPlayback: Boolean = false,
) : WebView(context), DownloadListener {
    fun setListener(amsBrowserListener: AMSBrowserListener) {
        this.amsBrowserListener = amsBrowserListener
    }

    var appContext: Context? = null
        private set
    private var initialDomain: String? = null
    var amsBrowserListener: AMSBrowserListener? = null
        private set
    private var lastHandledUrl: String? = null
    private var lastHandledTime: Long = 0
    private var lastHandledWasTargetBlank: Boolean = false

    private var isTranslate: Boolean = false

    inner class MyWebViewClient : WebViewClient() {

        private var pendingImageUrl: String? = null

        override fun shouldOverrideUrlLoading(webview: WebView?, request: WebResourceRequest?): Boolean {
            showLogs("[LinkNotOpening] shouldOverrideUrlLoading - URL: ${request?.url}")
            showLogs("[LinkNotOpening] shouldOverrideUrlLoading - Is For Main Frame: ${request?.isForMainFrame}")

            val browserContext = appContext
            if (browserContext != null && request != null) {
                if (checkForInternet(browserContext)) {
                    val url: String = request.url.toString()
                    setVisibility(VISIBLE)
                    setCurrentUrl(currentUrl = url)

                    if (url.startsWith("data")) return true
                    /* Only process the URL if it hasn't been handled too recently */
                    if (shouldLoadUrlOnSameScreen) {
                        val currentTime = System.currentTimeMillis()
                        if (lastHandledUrl != url || currentTime - lastHandledTime >= 500) {
                            var uri: Uri? = null
                            var scheme: String? = null
                            try {
                                /* Keep auth URLs in the same WebView, even if they include a different domain in the path/query */
                                amsBrowserListener?.shouldBrowserOverrideUrlLoading(webview, request)
                                if (url.contains("accounts.google.com")) {
                                    loadWebViewUrl(url, true)
                                    return true
                                }

                                loadUserAgent(isChromeRemove = false)
                                uri = Uri.parse(url)
                                scheme = uri.scheme

                                /* Check if this is a social media URL that should open externally */
                                showLogs("[LinkNotOpening] shouldOverrideUrlLoading - Checking social media patterns for: $url")
                                val isFacebook = url.contains("facebook.com") || url.startsWith("fb://")
                                val isTwitter = url.contains("twitter.com") || url.contains(".x.com") || url.startsWith("twitter://")
                                val isWhatsapp = url.contains("whatsapp://send") || url.contains("wa.me/")
                                val isTelegram = url.startsWith("tg://") || url.startsWith("telegram://")
                                val isInstagram = url.contains("instagram.com") || url.startsWith("instagram://")
                                val isYouTube = url.contains("youtube.com")
                                val isGoogleMaps =
                                    (url.contains("google.com/maps") && !url.contains("google.com/maps/embed")) ||
                                        url.startsWith("geo:")

                                showLogs("[LinkNotOpening] shouldOverrideUrlLoading - Pattern results: Facebook=$isFacebook, Twitter=$isTwitter, WhatsApp=$isWhatsapp, Telegram=$isTelegram, Instagram=$isInstagram, YouTube=$isYouTube, GoogleMaps=$isGoogleMaps")

                                if (isFacebook || isTwitter || isWhatsapp || isTelegram || isInstagram || isYouTube || isGoogleMaps) {
                                    val targetHost: String? = runCatching { android.net.Uri.parse(url).host }.getOrNull()
                                    val initialHost: String? = initialDomain
                                    if (initialHost == null || targetHost == null || (targetHost != initialHost && !isSubdomain(targetHost, initialHost))) {
                                        showLogs("[LinkNotOpening] Opening social/external link: $url (different domain from initial: $initialHost)")
                                        openExternal(url)
                                        return true
                                    } else {
                                        showLogs("[LinkNotOpening] Keeping social/external link in WebView: $url (matches initial domain: $initialHost)")
                                    }
                                } else {
                                    showLogs("[LinkNotOpening] shouldOverrideUrlLoading - URL not matched as social media, continuing: $url")
                                }
                            } catch (e: Exception) {
                                showException(e)
                                return false
                            }

                            /* First check for popup-style URLs that might come from data-aff-url attributes */
                            try {
                                /* Check if this is a main frame http(s) navigation */
                                if (request.isForMainFrame && (url.startsWith("http://") || url.startsWith("https://"))) {
                                    /* Check if this is coming from a click on a link with target=_blank */
                                    showLogs("[LinkNotOpening] shouldOverrideUrlLoading - Checking if this is a target=_blank navigation")
                                    val currentTimeCheck = System.currentTimeMillis()
                                    if (lastHandledWasTargetBlank && System.currentTimeMillis() - lastHandledTime < 2000) {
                                        showLogs("[LinkNotOpening] shouldOverrideUrlLoading - Handling target=_blank navigation (image click or regular link), opening in new controller: $url")
                                        amsBrowserListener?.hideProgressBar()
                                        /* Request the controller to open this URL in a new screen */
                                        amsBrowserListener?.onRedirectUrl(url)
                                        lastHandledWasTargetBlank = false
                                        return true
                                    } else if (lastHandledTime > 0 && currentTimeCheck - lastHandledTime < 1000 && lastHandledUrl == null) {
                                        /* Check if this is a recent auth-related URL that should load in the same WebView */
                                        val isAuthPopup =
                                            url.contains("popup=true") ||
                                                url.contains("embedded_in_popup=true") ||
                                                url.contains("auth_popup=true") ||
                                                url.contains("login_popup=true") ||
                                                url.contains("signin_popup=true") ||
                                                url.contains("oauth_popup=true") ||
                                                url.contains("sso_popup=true") ||
                                                (url.contains("auth") && url.contains("popup")) ||
                                                (url.contains("login") && url.contains("popup")) ||
                                                (url.contains("signin") && url.contains("popup")) ||
                                                (url.contains("oauth") && url.contains("popup")) ||
                                                (url.contains("sso") && url.contains("popup")) ||
                                                ((url.contains("auth") || url.contains("login") || url.contains("signin") || url.contains("oauth")) &&
                                                    (url.contains("popup") || url.contains("embedded") || url.contains("modal")))

                                        /* If this is an auth popup URL, load it in the current WebView with special handling */
                                        if (isAuthPopup) {
                                            showLogs("[LinkNotOpening] shouldOverrideUrlLoading - Popup authentication URL detected, loading with referrer: $url")
                                            lastHandledTime = 0 /* Reset the handling time */

                                            // Load popup URLs with the current page as referrer
                                            val currentUrl = this@AMSBrowser.url ?: originalUrl
                                            if (currentUrl != null && currentUrl != url) {
                                                val headers = mutableMapOf<String, String>()
                                                headers["Referer"] = currentUrl
                                                showLogs("[PopupAuth] Loading popup URL with referrer: $currentUrl")
                                                loadUrl(url, headers)
                                                return true
                                            }
                                        } else {
                                            /* Check if this could be a data-aff-url that should open in a new tab */
                                            /* This catches navigation events that might be a result of clicking elements with data-aff-url */
                                            showLogs("[LinkNotOpening] shouldOverrideUrlLoading - Potential data-aff-url navigation detected, treating as target=_blank: $url")
                                            amsBrowserListener?.hideProgressBar()
                                            /* Request the controller to open this URL in a new screen */
                                            amsBrowserListener?.onRedirectUrl(url)
                                            /* Reset to prevent duplicate handling */
                                            lastHandledTime = 0
                                            return true
                                        }
                                    }
                                }

                                /* Image URL detection */
                                if ((url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".png") ||
                                        url.endsWith(".gif") || url.endsWith(".webp") || url.endsWith(".bmp") ||
                                        url.contains("images.") || url.contains("img.") ||
                                        url.contains("transform?") || url.contains("thumb="))
                                    && !lastHandledWasTargetBlank
                                ) {
                                    showLogs("[LinkNotOpening] shouldOverrideUrlLoading - Image URL detected, allowing for download check: $url")
                                    // Remembered for the download check
                                    pendingImageUrl = url
                                    return false
                                }

                                if (url.contains("com.facebook.orca")) {
                                    /* For Messenger, try to open the app directly first */
                                    try {
                                        val messengerIntent =
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("fb://messaging/$url"),
                                            )
                                        appContext?.startActivity(messengerIntent)
                                    } catch (e: Exception) {
                                        /* Fall back to standard handling */
                                        try {
                                            openExternal(url)
                                        } catch (e: Exception) {
                                            showException(e)
                                            return false
                                        }
                                    }
                                    try {
                                        amsBrowserListener?.hideProgressBar()
                                        return true
                                    } catch (e: Exception) {
                                        showException(e)
                                        return false
                                    }
                                }

                                if (isPdfUrl(url)) {
                                    try {
                                        showLogsError("[PDFLoading] PDF detected - $url")
                                        // Load PDF with Google Docs Viewer
                                        loadWebViewUrl("https://docs.google.com/viewer?url=$url")
                                        return true
                                    } catch (e: Exception) {
                                        showLogsError("[PDFLoading] Error: ${e.message}")
                                        return true
                                    }
                                }

                                if (scheme != null) {
                                    val intent: Intent? = when {
                                        scheme == "tel" || url.contains("tel:") -> {
                                            Intent(Intent.ACTION_DIAL, uri)
                                        }
                                        scheme == "sms" || url.contains("sms:") -> {
                                            Intent(Intent.ACTION_SENDTO, uri)
                                        }
                                        scheme == "mailto" || url.contains("mailto:") -> {
                                            Intent(Intent.ACTION_SENDTO, uri)
                                        }
                                        scheme == "fb-messenger" || url.contains("fb-messenger:") -> {
                                            Intent(Intent.ACTION_VIEW, uri)
                                        }
                                        scheme == "fb" -> {
                                            Intent(Intent.ACTION_VIEW, uri)
                                        }
                                        scheme == "intent" -> {
                                            try {
                                                Intent.parseUri(request.url.toString(), Intent.URI_INTENT_SCHEME)
                                            } catch (e: Exception) {
                                                null
                                            }
                                        }
                                        url.contains("google.com/maps") -> {
                                            Intent(Intent.ACTION_VIEW, uri)
                                        }
                                        else -> {
                                            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                                Intent(Intent.ACTION_VIEW, uri)
                                            } else null
                                        }
                                    }

                                    intent?.let {
                                        try {
                                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            appContext?.startActivity(it)
                                        } catch (e: ActivityNotFoundException) {
                                            Toast.makeText(appContext!!, "Application not found", Toast.LENGTH_SHORT).show()
                                        }
                                        amsBrowserListener?.hideProgressBar()
                                        return true
                                    }
                                }

                                /* Handle translation if needed */
                                val finalUrl = if (AMSLanguageUtils.isTranslate &&
                                    AMSLanguageUtils.isLanguageEnabled &&
                                    isTranslate &&
                                    !url.contains("translate.goog")
                                ) {
                                    "https://translate.google.com/website?sl=auto&tl=" + AMSLanguageUtils.downloadedLanguage +
                                        "&hl=" + AMSLanguageUtils.downloadedLanguage + "&u=$url"
                                } else {
                                    url
                                }

                                if (finalUrl != url) {
                                    loadWebViewUrl(finalUrl)
                                    return true
                                }

                                /* Let the WebView handle the URL normally */
                                return false

                            } catch (e: Exception) {
                                showException(e)
                                return false
                            }
                        } else {
                            showLogs("[LinkNotOpening] shouldOverrideUrlLoading - URL recently handled in onTouchEvent, skipping")
                        }
                    } else {
                        val currentTime = System.currentTimeMillis()
                        if (lastHandledUrl != url || currentTime - lastHandledTime >= 500) {
                            val currentUrl = webview?.originalUrl
                            if (amsBrowserListener != null && currentUrl != null && currentUrl != url) {
                                amsBrowserListener?.onRedirectUrl(url)
                            } else {
                                loadWebViewUrl(url)
                            }
                        } else {
                            showLogs("[LinkNotOpening] shouldOverrideUrlLoading - URL recently handled in onTouchEvent, skipping")
                        }
                    }
                    return true
                }
            }

            amsBrowserListener?.noInternetTriggered()
            return false
        }
    }

    interface OnScrollChangedCallback {
        fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int)
    }
}
