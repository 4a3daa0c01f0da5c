package com.obvomex.baselibrary.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Message
import android.view.View
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.obvomex.baselibrary.utils.CommonUtils

class AMSBrowser : WebView, DownloadListener {

    var amsBrowserListener: AMSBrowserListener? = null

    private var isGeoLocationPermissionRequestInProgress = false

    // Resets the pending geolocation permission request
    fun resetGeoLocationState() {
        isGeoLocationPermissionRequestInProgress = false
        setMGeoLocationRequestOrigin(null)
        setMGeoLocationCallback(null)
    }

    fun resetCallbacks() {
        if (mFilePathCallback != null) {
            mFilePathCallback?.onReceiveValue(null)
            mFilePathCallback = null
        }
    }

    private var lastHandledUrl: String? = null
    private var lastHandledTime: Long = 0
    private var lastHandledWasTargetBlank: Boolean = false

    private var mFilePathCallback: ValueCallback<Array<Uri?>?>? = null

    // Origins whose geolocation request failed; they are denied without asking again
    private val deniedGeoLocationOrigins: MutableSet<String> = LinkedHashSet()

    private val PERMISSIONS_REQUEST_READ_LOCATION: Int

    private var appContext: Context? = null

    inner class MyWebViewClient : WebViewClient() {
        val ctxt: Context?

        init {
            this.ctxt = this@AMSBrowser.context
        }

        private var hasInjectedVH = false

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            try {
                view?.evaluateJavascript(
                    "(function(){var m=document.querySelector('meta[name=viewport]');if(m){m.setAttribute('content','width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no');}else{m=document.createElement('meta');m.name='viewport';m.content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no';document.head.appendChild(m);}})();",
                    null
                )

                if (url?.contains("travel-site.example/destinations/") == true && !hasInjectedVH) {
                    // Inject script from baselibrary assets
                    val inputStream = view?.context?.assets?.open("destination.js")
                    val buffer = inputStream?.readBytes()?.toString(Charsets.UTF_8)
                    if (buffer != null) {
                        view?.evaluateJavascript(buffer, null)
                        hasInjectedVH = true
                    }
                }

                // Inject social media anchor handler for ALL pages (runs multiple times)
                val socialMediaJs = """
                    (function(){
                        document.head.querySelectorAll('script[data-ams-social]').forEach(function(s){s.remove()});
                        function injectAms(){
                            ['facebook.com','twitter.com','x.com','whatsapp.com','wa.me','instagram.com','youtube.com','google.com/maps','t.me','fb://','twitter://'].forEach(function(domain){
                                document.querySelectorAll('a[href*="'+domain+'"]').forEach(function(l){
                                    if(!l._amsP){ l._amsP=true;
                                        l.addEventListener('click',function(e){ e.preventDefault(); e.stopImmediatePropagation();
                                            try{if(window.AndroidInterface&&window.AndroidInterface.openUrlWithNativeRedirection){window.AndroidInterface.openUrlWithNativeRedirection(l.href);return;}}catch(x){}
                                            try{if(typeof window.openNativeUrl==='function'){window.openNativeUrl(l.href);return;}}catch(x){}
                                            if(l.href) window.open(l.href,l.target||'_self');
                                        },true);
                                    }
                                });
                            });
                            var divs=document.querySelectorAll('div[onclick]');
                            for(var i=0;i<divs.length;i++){
                                var oc=divs[i].getAttribute('onclick')||'';
                                if(oc.indexOf('open_browser')!==-1&&!divs[i]._amsOC){divs[i]._amsOC=true;var p=oc.match(/open_browser\('(https?:\/\/[^']+)'/);if(p&&p[1]){(function(u){divs[i].addEventListener('click',function(e){e.preventDefault();e.stopPropagation();try{if(window.AndroidInterface&&window.AndroidInterface.openUrlWithNativeRedirection){window.AndroidInterface.openUrlWithNativeRedirection(u);return;}}catch(x){}try{if(typeof window.openNativeUrl==='function'){window.openNativeUrl(u);return;}}catch(x){}},true);})(p[1]);}}
                            }
                        }
                        injectAms();
                        setTimeout(injectAms,500);
                        setTimeout(injectAms,1500);
                        setTimeout(injectAms,3000);
                        setTimeout(injectAms,5000);
                        setTimeout(injectAms,10000);
                        setInterval(injectAms,5000);
                    })();
                """.trimIndent()
                view?.evaluateJavascript(socialMediaJs, null)
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
            if (amsBrowserListener != null) {
                amsBrowserListener?.onPageFinished(view, url)
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (amsBrowserListener != null) {
                amsBrowserListener?.onPageStarted(view, url, favicon)
            }
            CommonUtils.showLogs("onPageStarted: $url")
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            CommonUtils.showLogs("onReceivedError: ${request.toString()}" + " / ${error.toString()}")
            if (amsBrowserListener != null) {
                amsBrowserListener?.onReceivedError(view, request, error)
            }
        }

        @RequiresApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val context = ctxt
            if (request != null) {
                try {
                    if (AMSCommonUtils.verifyTelegramUrl(request.url.toString())){
                        amsBrowserListener?.onHandleTGUrl(request.url.toString())
                    } else if (AMSCommonUtils.verifyUpiAppUrl(request.url.toString())) {
                        amsBrowserListener?.onRedirectUrlEx(request.url.toString())
                    }
                    if (request != null && view != null) {
                        val clickedUrl = request.url.toString()

                        CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - shouldOverrideUrlLoading: $clickedUrl")
                        CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - request.isForMainFrame: ${request.isForMainFrame}")
                        CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - request.hasGesture/isUserGesture: ${request.hasGesture()}")

                        // Upi url opening in native
                        if (UpiApps.isUpiDeepLink(clickedUrl)){
                            UpiApps.openUpiDeepLink(clickedUrl,this@AMSBrowser.context) // it will open app only if app is installed
                            return true
                        }

                        // Open the consent page inside the WebView
                        if (clickedUrl.contains("www.consentportal.example/consent", ignoreCase = true)) {
                            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - www.consentportal.example/consent URL detected, opening in app")
                            view.loadUrl(clickedUrl)
                            return true
                        }

                        // Ignore subframe requests (iframes inside page)
                        if (!request.isForMainFrame && clickedUrl != url) {
                            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Ignoring subframe request")
                            return false
                        }

                        when {
                            clickedUrl.startsWith("tel:") -> {
                                CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Starting dial intent for: $clickedUrl")
                                val intent = Intent(Intent.ACTION_DIAL, clickedUrl.toUri()).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                getAppContext()?.startActivity(intent)
                                amsBrowserListener?.hideProgressBar()
                                view.stopLoading()
                                return true
                            }

                            shouldOpenExternally(clickedUrl) -> {
                                CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - shouldOpenExternally returned true")
                                amsBrowserListener?.onDeepLinkingUrl(
                                    DeepLinkingUrlModel(
                                        redirectUrl = clickedUrl,
                                        redirectTitle = view.title,
                                        deepLinkPath = "$clickedUrl?_CR_=1",
                                        redirectImage = ""
                                    )
                                )
                                view.stopLoading()
                                return true
                            }

                            clickedUrl.startsWith("intent://") || clickedUrl.startsWith("twitter://") || clickedUrl.startsWith(
                                "instagram://"
                            ) -> {
                                try {
                                    val intent =
                                        Intent.parseUri(clickedUrl, Intent.URI_INTENT_SCHEME)
                                    context?.startActivity(intent)
                                }
                                catch (e: ActivityNotFoundException) {
                                    amsBrowserListener?.onDeepLinkingUrl(
                                        DeepLinkingUrlModel(
                                            redirectUrl = clickedUrl,
                                            redirectTitle = view.title,
                                            deepLinkPath = "$clickedUrl?_CR_=1",
                                            redirectImage = ""
                                        )
                                    )
                                } catch (e: Exception) {
                                    CommonUtils.showException(e)
                                } finally {
                                    view.stopLoading()
                                    return true
                                }
                            }

                            clickedUrl.matches(Regex("http(s)?://.+")) -> {
                                CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - HTTP/HTTPS URL detected")

                                // Check for data-aff-url patterns without target="_blank"
                                if (clickedUrl.contains("data-aff-url=", ignoreCase = true) &&
                                    !clickedUrl.contains("target=\"_blank\"", ignoreCase = true) &&
                                    !clickedUrl.contains("target='_blank'", ignoreCase = true)) {

                                    // Check if this is a duplicate navigation after onCreateWindow opened popup
                                    val currentTime = System.currentTimeMillis()
                                    val timeSinceLastHandled = currentTime - lastHandledTime
                                    val isRecentNavigation = timeSinceLastHandled < 2000 // within 2 seconds
                                    val isDuplicateNavigation = clickedUrl == lastHandledUrl && timeSinceLastHandled < 2000

                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Checking navigation conditions:")
                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - isRecentNavigation: $isRecentNavigation ($timeSinceLastHandled ms ago)")
                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - lastHandledUrl: $lastHandledUrl")
                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - isDuplicateNavigation: $isDuplicateNavigation")

                                    // Check for duplicate navigation for ANY recent user gesture navigation
                                    if ((isRecentNavigation || isDuplicateNavigation) && request.hasGesture()) {
                                        CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Duplicate navigation after onCreateWindow, allowing WebView to load: $clickedUrl")
                                        return false // Let WebView load it in current WebView
                                    }

                                    // Try to extract the actual URL from data-aff-url parameter
                                    if (clickedUrl.contains("data-aff-url=", ignoreCase = true)) {
                                        try {
                                            val affUrlMatch = Regex("data-aff-url=(https?://[^&\\s\"]+)").find(clickedUrl)
                                            val actualUrl = affUrlMatch?.groupValues?.getOrNull(1)

                                            if (!actualUrl.isNullOrEmpty() && affUrlMatch != null) {
                                                CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Extracted actual URL from data-aff-url: $actualUrl")
                                                view.loadUrl(actualUrl)
                                                return true
                                            } else {
                                                CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - No valid URL found in data-aff-url parameter")
                                            }
                                        } catch (e: Exception) {
                                            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Error extracting URL from data-aff-url: ${e.message}")
                                            CommonUtils.showException(e)
                                        }
                                    }

                                    // If we can't extract URL or not a duplicate, open as regular URL in WebView
                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Opening URL with data-aff-url parameter: $clickedUrl")
                                    view.loadUrl(clickedUrl)
                                    return true
                                }

                                // Open URLs without target="_blank" within WebView
                                if (!clickedUrl.contains("target=\"_blank\"", ignoreCase = true) &&
                                    !clickedUrl.contains("target='_blank'", ignoreCase = true)) {

                                    val urlHost = try {
                                        Uri.parse(clickedUrl).host?.lowercase() ?: ""
                                    } catch (_: Exception) { "" }
                                    val pageHost = try {
                                        Uri.parse(view.url ?: "").host?.lowercase() ?: ""
                                    } catch (_: Exception) { "" }
                                    val isExternalLink = urlHost.isNotEmpty() && pageHost.isNotEmpty() &&
                                            !(urlHost == pageHost || urlHost.endsWith(".$pageHost") || pageHost.endsWith(".$urlHost"))

                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - isExternalLink check: urlHost=$urlHost, pageHost=$pageHost, isExternalLink=$isExternalLink")

                                    if (isExternalLink) {
                                        CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - External link detected: $clickedUrl")

                                        val isSocialMediaUrl = clickedUrl.contains("facebook.com", ignoreCase = true) ||
                                                clickedUrl.contains("fb://", ignoreCase = true) ||
                                                clickedUrl.contains("twitter.com", ignoreCase = true) ||
                                                clickedUrl.contains("x.com", ignoreCase = true) ||
                                                clickedUrl.contains("twitter://", ignoreCase = true) ||
                                                // Include WhatsApp links in social group
                                                clickedUrl.contains("whatsapp://send", ignoreCase = true) ||
                                                clickedUrl.contains("wa.me/", ignoreCase = true) ||
                                                clickedUrl.startsWith("tg", ignoreCase = true) ||
                                                clickedUrl.contains("instagram.com", ignoreCase = true) ||
                                                clickedUrl.contains("instagram://", ignoreCase = true) ||
                                                clickedUrl.contains("youtube.com", ignoreCase = true) ||
                                                clickedUrl.contains("google.com/maps", ignoreCase = true) ||
                                                clickedUrl.startsWith("geo:", ignoreCase = true)

                                        if (isSocialMediaUrl) {
                                            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Social media link detected, opening in external browser: $clickedUrl")

                                            // Track timestamp for target="_blank" links to verify actual browser clicks
                                            lastHandledUrl = clickedUrl
                                            lastHandledTime = System.currentTimeMillis()
                                            lastHandledWasTargetBlank = true
                                            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Stored lastHandledUrl: $clickedUrl, time: $lastHandledTime")

                                            try {
                                                val uri = clickedUrl.toUri()

                                                // Debug log for WhatsApp URLs
                                                if (clickedUrl.contains("wa.me") || clickedUrl.contains("whatsapp.com") || clickedUrl.contains("api.whatsapp.com")) {
                                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - WhatsApp link detected - Scheme: ${uri.scheme}, Host: ${uri.host}, Path: ${uri.path}")
                                                }

                                                // Check if it's a WhatsApp link with special handling
                                                val isWhatsAppLink = (uri.scheme == "whatsapp") || 
                                                    (uri.host == "api.whatsapp.com") || 
                                                    (uri.host == "wa.me") ||
                                                    clickedUrl.contains("wa.me") ||
                                                    clickedUrl.contains("api.whatsapp.com") ||
                                                    clickedUrl.contains("whatsapp.com")

                                                val handled = if (isWhatsAppLink) {
                                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - WhatsApp link detected in shouldOverrideUrlLoading")
                                                    // Try WhatsApp-specific handler
                                                    if (WhatsAppUrlHandler.handleWhatsAppUrl(context, clickedUrl)) {
                                                        true
                                                    } else {
                                                        // Fallback to UrlOpener
                                                        UrlOpener.openUrl(context, clickedUrl, false)
                                                    }
                                                } else {
                                                    // Use centralized URL opener for other URLs
                                                    UrlOpener.openUrl(context, clickedUrl, false)
                                                }
                                                if (handled) {
                                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Opened external link successfully: $clickedUrl")
                                                } else {
                                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Failed to open external link: $clickedUrl")
                                                }
                                            } catch (e: Exception) {
                                                CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Error opening external link: ${e.message}")
                                                CommonUtils.showException(e)
                                            }
                                            return true
                                        } else {
                                            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - External non-social link detected, loading in WebView: $clickedUrl")
                                            // Load external links in current WebView (keep homepage history)
                                            view.loadUrl(clickedUrl)
                                            return true
                                        }
                                    }

                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Internal URL without target=_blank, loading in WebView: $clickedUrl")
                                    // Load URLs in current WebView (keep homepage history)
                                    if (request.isForMainFrame) {
                                        view.loadUrl(clickedUrl)
                                        return true
                                    } else {
                                        // For subframes, allow normal loading
                                        return false
                                    }
                                }

                                // Handle target_blank for internal URLs
                                if (clickedUrl.contains("target=\"_blank\"") || clickedUrl.contains(
                                        "target='_blank'"
                                    ) && !clickedUrl.contains("data-aff-url=")
                                ) {
                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Internal URL with target=_blank, calling onRedirectUrl")
                                    
                                    // Track timestamp for internal target="_blank" links
                                    lastHandledUrl = clickedUrl
                                    lastHandledTime = System.currentTimeMillis()
                                    lastHandledWasTargetBlank = true
                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Stored lastHandledUrl: $clickedUrl, time: $lastHandledTime")
                                    
                                    amsBrowserListener?.onRedirectUrl(clickedUrl)
                                    view.stopLoading()
                                    return true
                                } else {
                                     return if (clickedUrl.contains("www.consentportal.example/consent", ignoreCase = true)) {
                                         CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - consentportal.example/consent URL detected, opening in app")
                                         view.loadUrl(clickedUrl)
                                         true
                                     } else {
                                         CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - clickedUrl internal URL Hostname: $clickedUrl")
                                         amsBrowserListener?.onRedirectUrl(clickedUrl)
                                         view.stopLoading()
                                         true
                                     }

                                }
                            }

                            else -> {
                                CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - No match, letting WebView load: $clickedUrl")
                                return false
                            }
                        }
                    }
                } catch (e: Exception) {
                    CommonUtils.showExceptionWithMessage(e, "Failed to open url ->")
                    return false
                }
            }

            return false
        }

        fun shouldOpenExternally(url: String): Boolean {
            // Special patterns
            return (url.contains("upi:", ignoreCase = true) || url.contains(
                "intent://",
                ignoreCase = true
            ) ||
                    url.contains("payu", ignoreCase = true) || url.contains(
                "phonepe:",
                ignoreCase = true
            ) || url.contains(
                "googleplaypayments:",
                ignoreCase = true
            ) || url.contains("viewPlans", ignoreCase = true))
        }

        override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
            super.onScaleChanged(view, oldScale, newScale)
            if (canGoBack()) {
                amsBrowserListener?.backButtonViewEnableOrDisable(true)
            } else {
                amsBrowserListener?.backButtonViewEnableOrDisable(false)
            }
        }

    }

    inner class MyWebChromeClient : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri?>?>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            CommonUtils.showLogsError("[FilePicker] onShowFileChooser called. filePathCallback=$filePathCallback, fileChooserParams=$fileChooserParams")

            // Marker: before opening picker, record top state for pull-to-refresh decisions
            run {
                try {
                    val atTopNow = scrollY <= 2 && !canScrollVertically(-1)
                    CommonUtils.showLogsError("[PullToRefresh] onShowFileChooser: before picker atTop=$atTopNow scrollY=$scrollY canScrollUp=" + canScrollVertically(-1))
                    amsBrowserListener?.setWasAtTopBeforePicker(atTopNow)
                } catch (_: Exception) { /* ignore */ }
            }

            // Check if accept types are empty
            val acceptTypes = fileChooserParams?.acceptTypes?.joinToString(", ") ?: ""
            if (acceptTypes.isEmpty()) {
                CommonUtils.showLogsError("[FilePicker] Empty accept types detected, using fallback file picker")
                // Use fallback file picker with allowMultiple = true
                val fallbackParams = object : FileChooserParams() {
                    override fun isCaptureEnabled(): Boolean = false
                    override fun createIntent(): Intent {
                        return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                            addCategory(Intent.CATEGORY_OPENABLE)
                            type = "*/*"
                            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf<String>("*/*"))
                            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        }
                    }

                    override fun getTitle(): CharSequence? = "File Chooser"
                    override fun getAcceptTypes(): Array<out String> = arrayOf("*/*")
                    override fun getFilenameHint(): String? = null
                    override fun getMode(): Int = MODE_OPEN_MULTIPLE
                }

                // Replace any pending callback
                if (mFilePathCallback != null) {
                    CommonUtils.showLogsError("[FilePicker] Clearing previous callback")
                    mFilePathCallback?.onReceiveValue(null)
                    mFilePathCallback = null
                }
                mFilePathCallback = filePathCallback
                return openFileChooser(fallbackParams)
            }

            if (mFilePathCallback != null) {
                CommonUtils.showLogsError("[FilePicker] Clearing previous callback")
                mFilePathCallback?.onReceiveValue(null)
                mFilePathCallback = null
            }
            mFilePathCallback = filePathCallback

            val result = openFileChooser(fileChooserParams!!)
            CommonUtils.showLogsError("[PullToRefresh] onShowFileChooser: disableSwipe(true) due to picker open")
            amsBrowserListener?.disableSwipe(true)
            return result


        }


        override fun onCreateWindow(

            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - onCreateWindow called")
            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - isUserGesture: $isUserGesture")
            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - isDialog: $isDialog")
            if (!isUserGesture) {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }
            try {
                val result = view?.hitTestResult

                val urlStr = result?.extra

                CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - HitTestResult type: ${result?.type}")
                CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - HitTestResult extra: $urlStr")

                if (urlStr.isNullOrEmpty() ) {
                   
                    CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - URL is null or empty, hitTestResult type: ${result?.type}")

                    lastHandledTime = System.currentTimeMillis()
                    lastHandledUrl = null // We don't know the URL yet
                    
                    CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - Set timestamp for potential data-aff-url navigation")
                    val newWebView = WebView(view?.context!!)
                    newWebView.settings.javaScriptEnabled = true
                    newWebView.settings.domStorageEnabled = true
                    newWebView.settings.javaScriptCanOpenWindowsAutomatically = true
                    newWebView.settings.supportMultipleWindows = true
                    newWebView.webViewClient = MyWebViewClient()
                    val transport = resultMsg?.obj as WebViewTransport
                    transport.setWebView(newWebView)
                    resultMsg?.sendToTarget()
                    return true
                }

                val urlString= urlStr.toString()
                // Handle image links in onCreateWindow
                CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - Checking hitTestResult type: ${result?.type}")
                
                if (result?.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - Image link detected, setting flag for shouldOverrideUrlLoading")
                    
                    // Set the flag so shouldOverrideUrlLoading can handle it
                    lastHandledUrl = urlString
                    lastHandledTime = System.currentTimeMillis()
                    lastHandledWasTargetBlank = true
                    CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - Set target=_blank flag for URL: $urlString")
                    
                    // Create a temporary WebView to trigger shouldOverrideUrlLoading
                    val newWebView = WebView(view?.context!!)
                    newWebView.settings.javaScriptEnabled = true
                    newWebView.settings.domStorageEnabled = true
                    newWebView.settings.javaScriptCanOpenWindowsAutomatically = true
                    newWebView.settings.supportMultipleWindows = true
                    newWebView.webViewClient = MyWebViewClient()
                    val transport = resultMsg?.obj as WebViewTransport
                    transport.setWebView(newWebView)
                    resultMsg?.sendToTarget()
                    return true
                }
                // Handle phone number links in onCreateWindow
                if (result?.type == WebView.HitTestResult.PHONE_TYPE) {
                    CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - Phone number detected: $urlString")
                    try {
                        // Trim surrounding whitespace from the phone number
                        val cleanPhoneNumber = urlString.trim()
                        val uri = "tel:$cleanPhoneNumber".toUri()
                        val intent = Intent(Intent.ACTION_DIAL, uri).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        getAppContext()?.startActivity(intent)
                        CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - Dial intent started for: $cleanPhoneNumber")
                        amsBrowserListener?.hideProgressBar()
                    } catch (e: android.content.ActivityNotFoundException) {
                        CommonUtils.showLogsError("[LinkNotOpening] onCreateWindow - No dialer app found")
                        android.widget.Toast.makeText(
                            getAppContext(),
                            "No dialer application found",
                            android.widget.Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {
                        CommonUtils.showException(e)
                        CommonUtils.showLogsError("[LinkNotOpening] onCreateWindow - Error starting dial intent: ${e.message}")
                    }
                    return true
                }
                
                CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - Checking regular case: urlStr=$urlString, hitTestResult.type=${result?.type}, IMAGE_TYPE=${WebView.HitTestResult.IMAGE_TYPE}")
                
                    // Only handle http(s) URLs that are not image links
                    if ((urlString.startsWith("http://") || urlString.startsWith("https://")) &&
                        result?.type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                    ) {
                        // Detect popup authentication URLs
                        val isPopupAuth = urlString.contains("popup=true") ||
                                         urlString.contains("embedded_in_popup=true") ||
                                         urlString.contains("auth_popup=true") ||
                                         urlString.contains("login_popup=true") ||
                                         urlString.contains("signin_popup=true") ||
                                         urlString.contains("oauth_popup=true") ||
                                         urlString.contains("sso_popup=true") ||
                                         (urlString.contains("auth") && urlString.contains("popup")) ||
                                         (urlString.contains("login") && urlString.contains("popup")) ||
                                         (urlString.contains("signin") && urlString.contains("popup")) ||
                                         (urlString.contains("oauth") && urlString.contains("popup")) ||
                                         (urlString.contains("sso") && urlString.contains("popup")) ||
                                         ((urlString.contains("auth") || urlString.contains("login") ||
                                           urlString.contains("signin") || urlString.contains("oauth")) &&
                                          (urlString.contains("popup") || urlString.contains("embedded") ||
                                           urlString.contains("modal")))

                        if (isPopupAuth) {
                            CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - Popup authentication URL detected, setting flag for WebView loading: $urlString")
                            
                            // Set the flag so shouldOverrideUrlLoading can handle it
                            lastHandledUrl = urlString
                            lastHandledTime = System.currentTimeMillis()
                            lastHandledWasTargetBlank = false
                            
                            // Create a temporary WebView to trigger shouldOverrideUrlLoading
                            val newWebView = WebView(view?.context!!)
                            newWebView.settings.javaScriptEnabled = true
                            newWebView.settings.domStorageEnabled = true
                            newWebView.settings.javaScriptCanOpenWindowsAutomatically = true
                            newWebView.settings.supportMultipleWindows = true
                            newWebView.webViewClient = MyWebViewClient()
                            val transport = resultMsg?.obj as WebViewTransport
                            transport.setWebView(newWebView)
                            resultMsg?.sendToTarget()
                            return true
                        }

                        val newWebView = WebView(view?.context!!)
                        newWebView.settings.javaScriptEnabled = true
                        newWebView.settings.domStorageEnabled = true
                        newWebView.settings.javaScriptCanOpenWindowsAutomatically = true
                        newWebView.settings.supportMultipleWindows = true
                        newWebView.webViewClient = MyWebViewClient()

                        val transport = resultMsg?.obj as WebViewTransport
                        transport.setWebView(newWebView)
                        resultMsg?.sendToTarget()

                        // Social media links are not redirected inside the app
                        val shouldNotLoadInWebView = urlString.contains("facebook.com") ||
                                urlString.startsWith("fb://") ||
                                urlString.contains("twitter.com") ||
                                urlString.contains("x.com") ||
                                urlString.startsWith("twitter://") ||
                                // Include WhatsApp links
                                urlString.contains("whatsapp://send") ||
                                urlString.contains("wa.me/") ||
                                urlString.startsWith("tg") ||
                                urlString.contains("instagram.com") ||
                                urlString.startsWith("instagram://") ||
                                urlString.contains("youtube.com") ||
                                urlString.contains("google.com/maps") ||
                                urlString.startsWith("geo:")
                        if (!shouldNotLoadInWebView) {
                            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Opening target=_blank URL inside app: $urlString")
                            
                            // Track timestamp for target="_blank" navigation
                            lastHandledUrl = urlString
                            lastHandledTime = System.currentTimeMillis()
                            lastHandledWasTargetBlank = true
                            CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - Set target=_blank flag for URL: $urlString")
                            
                            amsBrowserListener?.onRedirectUrl(urlString)
                            return true
                        } else {
                            CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - Social media link detected, letting shouldOverrideUrlLoading handle it: $urlString")
                            return true
                        }
                    }
                
            } catch (ex: Exception) {
                CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - onCreateWindow Exception: ${ex.message}")
                CommonUtils.showException(ex)
                return true
            }
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            val context = getAppContext()
            if (context == null || origin.isNullOrEmpty() || callback == null) {
                // Deny when context, origin or callback is missing
                callback?.invoke(origin, false, false)
                return
            }

            // If permission already granted, allow immediately
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                callback.invoke(origin, true, false)
                return
            }

            // Avoid repeated requests from the same origin after denial
            if (deniedGeoLocationOrigins.contains(origin)) {
                callback.invoke(origin, false, false)
                return
            }

            // If a request is in progress, don't start another
            if (isGeoLocationPermissionRequestInProgress) {
                callback.invoke(origin, false, false)
                return
            }

            try {
                isGeoLocationPermissionRequestInProgress = true
                setMGeoLocationRequestOrigin(origin)
                setMGeoLocationCallback(callback)

                // Request both coarse and fine location
                ActivityCompat.requestPermissions(
                    context as Activity,
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    PERMISSIONS_REQUEST_READ_LOCATION
                )
            } catch (e: Exception) {
                // On failure, clear state and deny for this origin
                isGeoLocationPermissionRequestInProgress = false
                setMGeoLocationRequestOrigin(null)
                setMGeoLocationCallback(null)
                deniedGeoLocationOrigins.add(origin)
                callback.invoke(origin, false, false)
                CommonUtils.showException(e)
            }
        }


        override fun onHideCustomView() {
            super.onHideCustomView()
            if (this@AMSBrowser.amsBrowserListener != null) {
                this@AMSBrowser.amsBrowserListener?.onHideCustomView()
            }
        }

        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            CommonUtils.showLogsError("Inside Js Alert -- $message -- $url ---$result")
            return super.onJsAlert(view, url, message, result)
        }

        @SuppressLint("SetJavaScriptEnabled")
        override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            CommonUtils.showLogsError("Inside Js confirm")
            return super.onJsConfirm(view, url, message, result)
        }

        override fun onJsPrompt(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?
        ): Boolean {
            // Handle web share button (navigator.share) that triggers onJsPrompt
            CommonUtils.showLogsError("Inside Js prompt: $message")
            // Check if the message contains a URL (web share scenario)
            if (message != null && (message.startsWith("http://") || message.startsWith("https://"))) {
                val ctx = view?.context ?: getAppContext()
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, message)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                ctx?.let {
                    try {
                        it.startActivity(Intent.createChooser(sendIntent, "Share via"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                result?.cancel()
                return true
            }
            // For all other prompts, show the default dialog
            return super.onJsPrompt(view, url, message, defaultValue, result)
        }


        override fun onPermissionRequest(request: PermissionRequest) {
            val resources = request.resources
            if (resources.isNullOrEmpty()) {
                request.deny()
                return
            }
            try {
                val requested = resources.joinToString(", ") { resource ->
                    when (resource) {
                        PermissionRequest.RESOURCE_VIDEO_CAPTURE -> "Camera"
                        PermissionRequest.RESOURCE_AUDIO_CAPTURE -> "Microphone"
                        else -> resource
                    }
                }
                android.app.AlertDialog.Builder(this@AMSBrowser.context)
                    .setTitle("Permission request")
                    .setMessage("${request.origin} wants to access: $requested")
                    .setPositiveButton("Allow") { _, _ -> request.grant(resources) }
                    .setNegativeButton("Deny") { _, _ -> request.deny() }
                    .setOnCancelListener { request.deny() }
                    .show()
            } catch (e: Exception) {
                request.deny()
                CommonUtils.showException(e)
            }
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (this@AMSBrowser.amsBrowserListener != null) {
                this@AMSBrowser.amsBrowserListener?.onProgressChanged(view, newProgress)
            }
        }

        override fun onRequestFocus(view: WebView?) {
            CommonUtils.showLogsError("Inside Request focus")
            super.onRequestFocus(view)
        }


        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            super.onShowCustomView(view, callback)
            if (this@AMSBrowser.amsBrowserListener != null) {
                this@AMSBrowser.amsBrowserListener?.onShowCustomView(view)
            }
        }
    }

    interface AMSBrowserListenerEx {
        fun disableSwipe(disable: Boolean)
        fun enableTextBox(enable: Boolean)

        /** Provide callback to open a file picker for web uploads. */
        fun getFileChooser(): AMSFileChooserCallback?

        fun getWebWidget(): WebWidget?

        /**
         * Notify the host Activity that the page likely uses OAuth or has navigation
         * patterns that require special SSL handling. Default does nothing.
         */
        fun setSslHandling(usesSSLHandler: Boolean) { /* no-op */
        }

        fun setUseHtmlLnksEx(useHtmlLnksEx: Boolean)
        fun setLoadWebPageWidgetUrl(loadWebPageWidgetUrl: Boolean)
        fun keyboardInsetsChanged(
            isVisible: Boolean,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int
        )

        val isKeyBoardViiible: Boolean

        /**
         * Called before launching a file picker. Implementations can use this to record
         * whether the page was at the top to avoid toggling swipe state incorrectly.
         */
        fun setWasAtTopBeforePicker(value: Boolean) { /* default no-op */
        }
    }

    class AMSBrowserInfo() {
        // Enum for scroll state
        enum class AMSScrollState {
            IDLE,          // Default state
            SCROLLING,     // During scrolling
            ENDED,         // After scrolling ends
            BEGINPAGEUPDATE, // Start of page update
            ENDPAGEUPDATE    // End of page update
        }
    }
}
