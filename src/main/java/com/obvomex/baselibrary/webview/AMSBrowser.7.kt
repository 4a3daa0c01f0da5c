package com.obvomex.baselibrary.webview

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.util.Base64
import android.util.Log
import android.webkit.DownloadListener
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.obvomex.baselibrary.utils.CommonUtils.showException
import com.obvomex.baselibrary.utils.CommonUtils.showLogs
import com.obvomex.baselibrary.utils.CommonUtils.showLogsError

@StabilityInferred(parameters = 0)
class AMSBrowser(context: Context) : WebView(context), DownloadListener {
    /**
     * An empty string means no class names are set. Otherwise this holds a comma-separated list of
     * class names to hide.
     */
    private var elementByClass: String? = ""
    /**
     * An empty string means no ids are set. Otherwise this holds a comma-separated list of element
     * ids to hide.
     */
    private var elementById: String? = ""
    private var overrideStringCSS: String? = ""
    /**
     * The override CSS is applied only when this equals 1.
     */
    private var isOverrideCSS: Int = 0

    var appContext: Context? = null

    private var amsBrowserListener: AMSBrowserListener? = null

    // History navigation state
    private var historyNavigationInProgress = false
    private var isHistoryTraversal = false
    /**
     * Back and forward detection compares each history update with the index and forward count
     * recorded by the previous update.
     */
    private var lastHistoryIndex = -1
    private var lastForwardCount = 0

    /**
     * Injects page customisations after a page becomes visible and separates back or forward
     * navigation from new loads so that it can be reported differently.
     */
    inner class MyWebViewClient : WebViewClient() {
        var isLoading = false
            private set
        var pendingImageUrl: String? = null
            private set

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)

            // Detect history navigation (back/forward)
            if (view != null) {
                val history = view.copyBackForwardList()
                if (history != null) {
                    val currentIndex = history.currentIndex
                    // Number of entries ahead of the current one; for example, size 5 at index 2
                    // gives 2. A later forward move counts as traversal only if the previous
                    // callback left such entries.
                    val forwardCount = history.size - currentIndex - 1

                    // History traversal detection:
                    // - Back: index moved backwards and not a reload.
                    // - Forward from an existing forward stack.
                    isHistoryTraversal = lastHistoryIndex >= 0 && !isReload && (
                        (currentIndex < lastHistoryIndex) ||
                        (currentIndex > lastHistoryIndex && lastForwardCount > 0)
                    )
                    // Once set, this flag makes onPageCommitVisible skip hideViews and report
                    // onPageFinished with true instead. completeHistoryNavigation is the only
                    // place that clears it.
                    if (isHistoryTraversal) {
                        historyNavigationInProgress = true
                        showLogs("AMSBrowser - History traversal detected (back/forward), index=$currentIndex")
                    }

                    // Saved after the check so the next callback compares against this entry. An
                    // index of -1 means nothing has been recorded yet, so the first history update
                    // is never treated as traversal.
                    lastHistoryIndex = currentIndex
                    lastForwardCount = forwardCount
                }
            }

        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            // Pages reached by back or forward skip all script injection here. The listener is
            // told the page finished only through completeHistoryNavigation.
            if (historyNavigationInProgress) {
                // Complete history navigation on the next frame
                view?.post { completeHistoryNavigation(view) }
                return
            }
            hideViews(view, url)
        }

        private fun hideViews(view: WebView?, url: String?) {
            view?.let {
                showLogsError("Inside Page Finished----" + url.toString() + " -- " + currentUrl)
                // Replaces window.close so that page scripts which close the window call the
                // native AndroidInterface2.handleClose instead.
                it.loadUrl("javascript: window.close = function() { AndroidInterface2.handleClose(); };")
                it.loadUrl("javascript: navigator.canShare = function() { return AndroidInterface2.canShare(); }")
                
                // Clean up Google Translate injected space
                val cleanupJS = """
                    javascript:(function() {
                        function cleanUpInjectedSpace() {
                            var iframe = document.getElementById('gt-nvframe');
                            if (iframe && iframe.parentNode) {
                                iframe.parentNode.removeChild(iframe);
                            }

                            var gtBanner = document.querySelector('[class*="goog-te-banner-frame"]');
                            if (gtBanner && gtBanner.parentNode) {
                                gtBanner.parentNode.removeChild(gtBanner);
                            }

                            var body = document.body;
                            var html = document.documentElement;

                            if (parseInt(window.getComputedStyle(body).marginTop) > 0) {
                                body.style.marginTop = '0px';
                            }
                            if (parseInt(window.getComputedStyle(body).paddingTop) > 0) {
                                body.style.paddingTop = '0px';
                            }
                            if (parseInt(window.getComputedStyle(html).marginTop) > 0) {
                                html.style.marginTop = '0px';
                            }
                            if (parseInt(window.getComputedStyle(html).paddingTop) > 0) {
                                html.style.paddingTop = '0px';
                            }
                        }

                        cleanUpInjectedSpace();
                        window.addEventListener('scroll', cleanUpInjectedSpace);
                        window.addEventListener('resize', cleanUpInjectedSpace);
                    })();
                """.trimIndent()
                it.evaluateJavascript(cleanupJS, null)
                
                // This reports whether navigator.canShare exists. The override above always
                // defines it, so this normally reports true.
                it.evaluateJavascript("if (navigator.canShare) { AndroidInterface2.onCanShareSupported(true); } else { AndroidInterface2.onCanShareSupported(false); }", null)


                // Disable swipe gestures for PDF pages
                if (isPdfUrl(url)) {
                    showLogsError("[PDFLoading] onPageFinished - PDF detected, disabling swipe gestures")
                    amsBrowserListener?.disableSwipe(true)
                }

                // Header hiding is done both by a style rule and by inline display changes. The
                // style rule also covers matching elements added after this runs.
                if (showWebsiteHeader == "0") {
                    try {
                        // Errors inside the page are caught in JavaScript. The Kotlin catch only
                        // covers failures of the evaluateJavascript call itself.
                        val headerJS = "(function() {\n                                try {\n                                    var style = document.createElement('style');\n                                    style.innerHTML = 'header, #header, .header { display: none !important; }';\n                                    document.head.appendChild(style);\n\n                                    var el = document.getElementById('header');\n                                    if (el) el.style.display = 'none';\n\n                                    var byClass = document.getElementsByClassName('header');\n                                    for (var i = 0; i < byClass.length; i++) {\n                                        byClass[i].style.display = 'none';\n                                    }\n\n                                    var byTag = document.getElementsByTagName('header');\n                                    for (var j = 0; j < byTag.length; j++) {\n                                        byTag[j].style.display = 'none';\n                                    }\n                                } catch(err) {}\n                            })();"
                        it.evaluateJavascript(headerJS, null)
                    } catch (e: Exception) {
                        showException(e)
                    }
                }

                if (showWebsiteFooter == "0") {
                    try {
                        showLogsError("Inside Website footer - 0")
                        val footerJS = "(function() {\n                                try {\n                                    var style = document.createElement('style');\n                                    style.innerHTML = 'footer, #footer, .footer { display: none !important; }';\n                                    document.head.appendChild(style);\n\n                                    var el = document.getElementById('footer');\n                                    if (el) el.style.display = 'none';\n\n                                    var byClass = document.getElementsByClassName('footer');\n                                    for (var i = 0; i < byClass.length; i++) {\n                                        byClass[i].style.display = 'none';\n                                    }\n\n                                    var byTag = document.getElementsByTagName('footer');\n                                    for (var j = 0; j < byTag.length; j++) {\n                                        byTag[j].style.display = 'none';\n                                    }\n\n                                    var byQuery = document.querySelector('footer');\n                                    if (byQuery) byQuery.style.display = 'none';\n                                } catch(err) {}\n                            })();"
                        it.evaluateJavascript(footerJS, null)
                    } catch (e: Exception) {
                        showException(e)
                    }
                }
                if (showWebsiteSidebar == "0") {
                    try {
                        showLogsError("Inside Website Sidebar - 0")
                        val sidebarJS = "(function() {\n                                try {\n                                    var style = document.createElement('style');\n                                    style.innerHTML = '#sidebar, .sidebar { display: none !important; }';\n                                    document.head.appendChild(style);\n\n                                    var el = document.getElementById('sidebar');\n                                    if (el) el.style.display = 'none';\n\n                                    var byClass = document.getElementsByClassName('sidebar');\n                                    for (var i = 0; i < byClass.length; i++) {\n                                        byClass[i].style.display = 'none';\n                                    }\n                                } catch(err) {}\n                            })();"
                        it.evaluateJavascript(sidebarJS, null)
                    } catch (e: Exception) {
                        showException(e)
                    }
                }
                if (elementById?.isNotEmpty() == true) {
                    try {
                        showLogsError("Inside Element by id -- $elementById")
                        // The split list is wrapped in a one-element list, so list[0] holds the
                        // ids and list[0].size is their count. Entries are not trimmed here.
                        val list = ArrayList(listOf((elementById ?: "").split(",")))
                        for (element in 0 until list[0].size) {
                            it.loadUrl("javascript:(function() { \n                                    try {\n                                        var element = document.getElementById('${list[0][element]}');\n                                        element.setAttribute('style','display:none !important;');\n                                        }catch(err){}\n                                     })()")
                            it.loadUrl("javascript:(function() { \n                                    try { \n                                        document.getElementById('${list[0][element]}').style.display='none'; \n                                       }catch(err){}\n                                      })()")
                            it.loadUrl("javascript:(function() {\n                                 try{                                \n                                    var element = document.getElementsByClassName(${list[0][element]}); \n                                    element.parentElement.removeChild(element);\n                                    }catch(err)\n                                    {}\n                                    })()")
                        }
                    } catch (e: Exception) {
                        showException(e)
                    }
                }
                if (elementByClass?.isNotEmpty() == true) {
                    try {
                        showLogsError("Inside Element by class -- $elementByClass")
                        // This uses the same one-element wrapping as the id list, so list[0] holds
                        // the class names.
                        val list = ArrayList(listOf((elementByClass ?: "").split(",")))
                        for (element in 0 until list[0].size) {
                            showLogsError("Inside Element by class123 -- ${list[0][element]}")
                            val className = list[0][element]
                            // Use getElementsByClassName to hide multiple elements with the same class
                            it.loadUrl("javascript:(function() {\n                                    try {\n                                        var element = document.getElementsByClassName('$className');\n                                       for (var i = 0; i < element.length; i++) {\n                                       element[i].setAttribute('style', 'display:none !important;');\n                                       }\n                                       }catch(err){}\n                                     })()")
                            
                            // Also hide them again on DOMContentLoaded
                            val hideScript = """
                                document.addEventListener('DOMContentLoaded', function() {
                                    try {
                                        var elements = document.getElementsByClassName('$className');
                                        for (var i = 0; i < elements.length; i++) {
                                            elements[i].setAttribute('style', 'display:none !important;');
                                        }
                                    } catch (err) {
                                        console.error('Error hiding elements:', err);
                                    }
                                }, false);
                                """.trimIndent()

                            try {
                                // Inject the script into the current WebView
                                it.evaluateJavascript(hideScript, null)
                            } catch (e: Exception) {
                                // Log the error if the evaluation fails
                                Log.e("WebViewJS", "Error injecting JS: ${e.localizedMessage}", e)
                            }
                        }
                    } catch (e: Exception) {
                        showException(e)
                    }
                }

                // The listener hears onPageFinished with false here, after the hiding scripts have
                // been queued.
                if (amsBrowserListener != null) {
                    amsBrowserListener?.onPageFinished(view, false)
                }
                // Override CSS is injected only when the flag is exactly 1 and some CSS text is
                // set.
                if (isOverrideCSS == 1) {
                    if (overrideStringCSS?.isNotEmpty() == true) {
                        checkCSSValidity(it)
                    }
                }
                // Redirects window.print to the native AndroidInterface2.print.
                it.loadUrl("javascript:window.print = function() {console.log('Printing stuff!!');AndroidInterface2.print();}")
            }
        }

        // Injects the override CSS into the page and logs whether it was applied
        private fun checkCSSValidity(webView: WebView) {
            showLogsError("Inside Css Override - $overrideStringCSS")
            webView.evaluateJavascript(
                ("\n            var isValid = true;\n            try {\n                var parent = document.getElementsByTagName('head')[0];\n                var style = document.createElement('style');\n                style.type = 'text/css';\n                style.textContent  = window.atob('"
                        + encodeStringToBase64(" $overrideStringCSS".trimIndent())
                        + "');\n                parent.appendChild(style);\n            } catch (e) {\n             console.log(e);\n              isValid = false;\n            }\n            isValid;\n        ").trimIndent()
            ) { result ->
                if (result != "true") {
                    showLogsError("CSS is invalid or there was an error accessing CSS rules.")
                } else {
                    showLogsError("CSS is valid.")
                }
            }
        }

        /**
         * Used for the override CSS, which must be UTF-8 encoded before Base64 so that non-ASCII
         * characters survive window.atob.
         */
        fun encodeStringToBase64(cssData: String): String {
            val bytes = cssData.toByteArray(Charsets.UTF_8)
            // NO_WRAP keeps the output on one line, as a JavaScript string literal requires.
            return Base64.encodeToString(bytes, Base64.NO_WRAP)
        }

        /// Injects CSS that hides the configured header, footer, sidebar and elements as early as possible
        private fun injectEarlyHidingCSS(view: WebView?) {
            // Rules are appended with a trailing space, so an empty builder means nothing is
            // configured to hide and no script runs.
            val cssBuilder = StringBuilder()

            // Build CSS rules based on settings

            // Header - hide by ID, class, or HTML header tag
            if (showWebsiteHeader == "0") {
                cssBuilder.append("header, #header, .header { display: none !important; } ")
            }

            // Footer - hide by ID, class, or HTML footer tag
            if (showWebsiteFooter == "0") {
                cssBuilder.append("footer, #footer, .footer { display: none !important; } ")
            }

            // Sidebar - hide by ID or class
            if (showWebsiteSidebar == "0") {
                cssBuilder.append("#sidebar, .sidebar { display: none !important; } ")
            }

            // Element by ID
            elementById?.takeIf { it.isNotEmpty() }?.let { ids ->
                ids.split(",").forEach { id ->
                    val cleanId = id.trim()
                    // Blank entries from input such as "a,,b" or a trailing comma are skipped, so
                    // no bare "#" selector is emitted.
                    if (cleanId.isNotEmpty()) {
                        cssBuilder.append("#$cleanId { display: none !important; } ")
                    }
                }
            }

            // Element by class
            elementByClass?.takeIf { it.isNotEmpty() }?.let { classes ->
                classes.split(",").forEach { className ->
                    val cleanClass = className.trim()
                    if (cleanClass.isNotEmpty()) {
                        cssBuilder.append(".$cleanClass { display: none !important; } ")
                    }
                }
            }

            // Only inject if we have CSS to apply
            if (cssBuilder.isNotEmpty()) {
                val cssString = cssBuilder.toString()

                // Create JavaScript that injects style immediately
                // We target multiple points for maximum coverage:
                // 1. document.head if available
                // 2. document.documentElement (html tag) as fallback
                // 3. Any new head that appears during 'loading' state
                val escapedCSS = cssString.replace("'", "\\'")
                val injectJS = """
                    (function() {
                        var cssText = '$escapedCSS';
                        function injectStyle() {
                            if (document.getElementById('ams-early-hide-style')) return;
                            var style = document.createElement('style');
                            style.id = 'ams-early-hide-style';
                            style.textContent = cssText;
                            var target = document.head || document.documentElement;
                            if (target) {
                                target.appendChild(style);
                            }
                        }
                        // Try immediately
                        injectStyle();
                        // Use MutationObserver to inject as soon as <head> appears
                        if (!document.head) {
                            var observer = new MutationObserver(function(mutations) {
                                if (document.head || document.documentElement) {
                                    injectStyle();
                                    observer.disconnect();
                                }
                            });
                            observer.observe(document.documentElement || document, { childList: true, subtree: true });
                        }
                        // Safety net: re-inject on DOMContentLoaded
                        document.addEventListener('DOMContentLoaded', function() {
                            injectStyle();
                        });
                    })();
                    """.trimIndent()

                view?.evaluateJavascript(injectJS, null)
            }
        }

        private fun completeHistoryNavigation(view: WebView?) {
            // A second posted call for the same navigation returns here, so the listener is
            // notified only once per traversal.
            if (!historyNavigationInProgress) return
            historyNavigationInProgress = false
            isHistoryTraversal = false

            // Notify listener that page finished after history navigation
            amsBrowserListener?.onPageFinished(view, true)
        }

        private fun openExternal(url: String) {
            showLogs("[LinkNotOpening] openExternal called with URL: $url")
            try {
                // The first attempt lets any installed app handle the URL. If it throws, the
                // fallback below opens it in a browser in a new task.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                appContext?.startActivity(intent)
                amsBrowserListener?.hideProgressBar()
            } catch (e: Exception) {
                showLogs("[LinkNotOpening] External app not found for $url, opening in external browser")
                try {
                    var targetUrl = url
                    // For intent:// links use the browser fallback URL, else turn the link into https://
                    if (targetUrl.startsWith("intent://")) {
                        var fallbackUrl = targetUrl.substringAfter("S.browser_fallback_url=", "").substringBefore("&")
                        if (fallbackUrl.isEmpty()) {
                            // With no marker, the default argument makes this the whole intent
                            // URL. That value fails the http or https test below, so the https
                            // rewrite is used.
                            fallbackUrl = targetUrl.substringAfter("S.browser_fallback_url=", targetUrl)
                        }
                        targetUrl = if (fallbackUrl.isNotEmpty() && (fallbackUrl.startsWith("http://") || fallbackUrl.startsWith("https://"))) {
                            fallbackUrl
                        } else {
                            targetUrl.replace("intent://", "https://").substringBefore("#Intent")
                        }
                    }
                    showLogs("[LinkNotOpening] Opening in browser: $targetUrl")
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    appContext?.startActivity(intent)
                    amsBrowserListener?.hideProgressBar()
                } catch (e1: Exception) {
                    showLogs("[LinkNotOpening] Failed to open URL in external browser: ${e1.message}")
                }
            }
        }

        override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
            try {
                if (context as Activity != null) {
                    val layout = LinearLayout(context)
                    layout.orientation = LinearLayout.VERTICAL
                    val txtUsername = EditText((context as Activity))
                    txtUsername.hint = "Enter Username"
                    layout.addView(txtUsername)
                    val txtPassword = EditText((context as Activity))
                    txtPassword.hint = "Enter Password"
                    layout.addView(txtPassword)

                    // The dialog is built on the view's context with the platform Material alert
                    // theme.
                    AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert)
                        .setTitle("Authentication Required")
                        .setView(layout)
                        .setPositiveButton("Login") { _, _ ->
                            view.setHttpAuthUsernamePassword(host, realm, txtUsername.text.toString(), txtPassword.text.toString())
                            handler.proceed(txtUsername.text.toString(), txtPassword.text.toString())
                        }
                        .setNegativeButton("Cancel") { _, _ -> handler.cancel() }
                        .show()
                }
            } catch (e: Exception) {
                showException(e)
            }
        }

        override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
            // The default handling of form resubmission is kept; this override only adds a log
            // line.
            super.onFormResubmission(view, dontResend, resend)
            showLogsError("Inside Form Resubmission Request")
        }
    }
}
