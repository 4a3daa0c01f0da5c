package com.obvomex.baselibrary.webview

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.webkit.DownloadListener
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.obvomex.baselibrary.ResourceIds
import com.obvomex.baselibrary.utils.CommonUtils
import io.sentry.android.core.SentryLogcatAdapter

/**
 * WebView subclass that also acts as its own DownloadListener. Downloads, page-start events,
 * progress and renderer-loss reloads are all forwarded to amsBrowserListener, and each forward is
 * skipped while that listener is null.
 */
class AMSBrowser(context: Context) : WebView(context), DownloadListener {
    interface OnBrowserStartListener {
        fun onPageStarted(historyNavigation: Boolean)
    }
    private var amsBrowserListener: AMSBrowserListener? = null
    private val appContext: Context = context
    private var isHistoryTraversal = false
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        CommonUtils.showLogs("[Download] onDownloadStart URL: $url")
        CommonUtils.showLogs("[Download] onDownloadStart MIME: $mimetype")
        // The URL, content disposition and MIME type are passed through unchanged, and no download
        // starts here. If amsBrowserListener is null the download request is dropped.
        amsBrowserListener?.checkWritePermissionForDownload(url, contentDisposition, mimetype)
    }

    /**
     * Inner class so it can read isHistoryTraversal and amsBrowserListener from the enclosing
     * browser. isLoading and pendingImageUrl are per-client state and are written only through the
     * two setters at the bottom.
     */
    inner class MyWebViewClient : WebViewClient() {
        private var isLoading: Boolean = false
        private var pendingImageUrl: String? = null

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            CommonUtils.showLogs("[LinkNotOpening] MyWebViewClient - onPageStarted called")
            CommonUtils.showLogs("[LinkNotOpening] MyWebViewClient - URL: $url")
            CommonUtils.showLogs("[LinkNotOpening] MyWebViewClient - Favicon: ${favicon != null}")
            CommonUtils.showLogs("=== MyWebViewClient onPageStarted Called ===")
            CommonUtils.showLogs("MyWebViewClient - Page Started URL: $url")
            CommonUtils.showLogs("Inside Page Start -- $url")
            // Block the load and go back while a raw image URL is pending
            if (pendingImageUrl != null) {
                CommonUtils.showLogs("[LinkNotOpening] onPageStarted - Raw image detected (not a download), blocking: $url")
                // The flag is cleared before stopLoading and goBack. The page start caused by
                // goBack therefore runs the normal path instead of being blocked again.
                pendingImageUrl = null
                view?.stopLoading()
                if (view?.canGoBack() == true) view.goBack()
                amsBrowserListener?.hideProgressBar()
                return
            }
            // PDF URLs are only logged here and then continue through the normal page-start path
            // below.
            if (isPdfUrl(url)){
                CommonUtils.showLogsError("[PDFLoading] onPageStarted - PDF page loading started: $url")
            }

            // Placed after the image check, so the superclass only sees page starts that are
            // allowed to continue.
            super.onPageStarted(view, url, favicon)

            // Back and forward navigation returns here, before any script injection, and reports
            // true to the listener. Only fresh navigations get the overrides below and the false
            // notification at the end.
            if (isHistoryTraversal)
            {
                amsBrowserListener?.onPageStarted(true)
                return
            }
            // Inject navigator.share override to support Web Share API with files
            view?.evaluateJavascript("""
                navigator.canShare = function() { return true; };
                navigator.share = function(data) {
                    if (data && data.files && data.files.length > 0) {
                        var file = data.files[0];
                        var reader = new FileReader();
                        reader.onloadend = function() {
                            var base64 = reader.result;
                            var commaIdx = base64.indexOf(',');
                            var base64Data = commaIdx >= 0 ? base64.substring(commaIdx + 1) : base64;
                            var jsonData = JSON.stringify({title: data.title || '', text: data.text || '', url: data.url || ''});
                            AndroidInterface2.handleShareWithFiles(jsonData, base64Data, file.name || 'shared_file', file.type || 'application/octet-stream');
                        };
                        reader.readAsDataURL(file);
                    } else {
                        AndroidInterface2.handleShareText(JSON.stringify(data));
                    }
                    return Promise.resolve();
                };
            """.trimIndent(), null)

            // Inject window.open override that routes popups and handles about:blank
            view?.evaluateJavascript("""
                (function() {
                    var originalOpen = window.open;
                    window.open = function(url, name, specs) {
    try {
        var href = (url && String(url)) || '';
        var originalHref = href;
        var isHttp = /^https?:\/\//i.test(href);
        var isBlank = !href || href === 'about:blank' || href.trim() === '';
        var wasRelative = false;
        
        // Convert relative URLs to absolute URLs
        if (!isHttp && !isBlank && href) {
            wasRelative = true;
            try {
                // If it starts with /, it's an absolute path on the same origin
                if (href.startsWith('/')) {
                    href = window.location.origin + href;
                } else if (!href.startsWith('#') && !href.startsWith('?')) {
                    // Relative path - resolve against current location
                    var baseUrl = window.location.href;
                    var lastSlash = baseUrl.lastIndexOf('/');
                    if (lastSlash !== -1) {
                        baseUrl = baseUrl.substring(0, lastSlash + 1);
                    }
                    href = new URL(href, baseUrl).href;
                }
                isHttp = /^https?:\/\//i.test(href);
            } catch (e) {
                console.log('[Popup] Error converting relative URL:', e);
            }
        }
        
        // If it was originally a relative URL, navigate in current window instead of opening new fragment
        if (wasRelative && isHttp) {
            // Navigate in current window for relative URLs
            window.location.href = href;
        } else if (isHttp && !wasRelative) {
            // Only open new fragment for absolute URLs that were originally absolute
            if (window.AndroidInterface2 && window.AndroidInterface2.onWindowOpen) {
                AndroidInterface2.onWindowOpen(href, String(name || ''));
            }
        } else if (!isBlank) {
            // For non-http URLs that aren't blank, try to navigate in current window
            // This handles cases like hash navigation or query params
            if (href.startsWith('#') || href.startsWith('?')) {
                window.location.href = window.location.href.split('#')[0].split('?')[0] + href;
            } else {
                console.log('[Popup] Suppressed window.open for non-http url:', href);
            }
        }
    } catch (e) {
        console.log('[Popup] Error in window.open override:', e);
    }
    var stub = {
        close: function() {
            try { if (window.AndroidInterface2 && window.AndroidInterface2.handleClose) AndroidInterface2.handleClose(); } catch(e) {}
        },
        postMessage: function(message, origin) {
            try { console.log('Popup postMessage to opener:', message, origin || '*'); } catch(e) {}
        },
        location: { href: (url && String(url)) || '' },
        name: String(name || '')
    };
    return stub;
};
                })();
            """.trimIndent(), null)

            // Enhanced popup detection - check for authentication/popup URLs
            val pageUrl = url ?: ""
            val isPopupUrl = pageUrl.contains("popup=true") ||
                   pageUrl.contains("embedded_in_popup=true") ||
                   pageUrl.contains("auth_popup=true") ||
                   pageUrl.contains("login_popup=true") ||
                   pageUrl.contains("signin_popup=true") ||
                   pageUrl.contains("oauth_popup=true") ||
                   pageUrl.contains("sso_popup=true") ||
                   (pageUrl.contains("auth") && pageUrl.contains("popup")) ||
                   (pageUrl.contains("login") && pageUrl.contains("popup")) ||
                   (pageUrl.contains("signin") && pageUrl.contains("popup")) ||
                   (pageUrl.contains("oauth") && pageUrl.contains("popup")) ||
                   (pageUrl.contains("sso") && pageUrl.contains("popup")) ||
                   (pageUrl.contains("auth") || pageUrl.contains("login") || pageUrl.contains("signin") || pageUrl.contains("oauth")) &&
                   (pageUrl.contains("popup") || pageUrl.contains("embedded") || pageUrl.contains("modal"))
            
            // Inject popup environment simulation for all popup/auth URLs only
            if (isPopupUrl) {
                CommonUtils.showLogs("[PopupAuth] Injecting popup environment simulation for: $pageUrl")
                // Runs only for URLs matched by isPopupUrl. It fakes window.opener, replaces
                // window.close so it forwards to AndroidInterface2.handleClose, and pins
                // window.name. The defineProperty calls use writable false, so page code cannot
                // reassign referrer or name afterwards in this document.
                view?.evaluateJavascript("""
                    (function() {
                        // Simulate popup window environment
                        window.opener = {
                            postMessage: function(message, origin) {
                                console.log('Popup postMessage to opener:', message, origin);
                                // Store the message for potential use
                                window._popupMessage = message;
                            },
                            location: {
                                href: document.referrer || window.location.origin,
                                origin: window.location.origin
                            }
                        };
                        
                        // Override window.close to handle popup closure
                        window.close = function() {
                            console.log('Popup window.close() called');
                            // Trigger any stored popup message before closing
                            if (window._popupMessage && window.opener && window.opener.postMessage) {
                                try {
                                    window.opener.postMessage(window._popupMessage, '*');
                                } catch (e) {
                                    console.log('Error posting message to opener:', e);
                                }
                            }
                            // Call the native close handler
                            if (window.AndroidInterface2 && window.AndroidInterface2.handleClose) {
                                window.AndroidInterface2.handleClose();
                            }
                        };
                        
                        // Set referrer if not available
                        if (!document.referrer) {
                            Object.defineProperty(document, 'referrer', {
                                value: window.location.origin,
                                writable: false,
                                configurable: false
                            });
                        }
                        
                        // Simulate popup-specific properties
                        Object.defineProperty(window, 'name', {
                            value: 'popup_auth_window',
                            writable: false
                        });
                        
                        console.log('Popup environment simulation initialized');
                        console.log('window.opener:', !!window.opener);
                        console.log('document.referrer:', document.referrer);
                    })();
                """.trimIndent(), null)
            }

            // Monitor for speech synthesis usage
            view?.evaluateJavascript("""
                (function() {
                    // Monitor for speech synthesis usage
                    var originalSpeechSynthesis = window.speechSynthesis;
                    if (originalSpeechSynthesis) {
                        console.log('Native speechSynthesis detected, monitoring usage...');
                        
                        // Override speak method to log usage
                        var originalSpeak = originalSpeechSynthesis.speak;
                        originalSpeechSynthesis.speak = function(utterance) {
                            console.log('🎤 NATIVE SPEECH: speak called with text:', utterance.text);
                            return originalSpeak.call(this, utterance);
                        };
                        
                        // Override cancel method to log usage
                        var originalCancel = originalSpeechSynthesis.cancel;
                        originalSpeechSynthesis.cancel = function() {
                            console.log('🎤 NATIVE SPEECH: cancel called');
                            return originalCancel.call(this);
                        };
                    } else {
                        console.log('No native speechSynthesis detected, will use Android TTS');
                    }
                    
                    // Monitor for SpeechSynthesisUtterance usage
                    if (window.SpeechSynthesisUtterance) {
                        console.log('Native SpeechSynthesisUtterance detected');
                    } else {
                        console.log('No native SpeechSynthesisUtterance detected, will create Android version');
                    }
                })();
            """.trimIndent(), null)

            // Enable speech synthesis and audio APIs early
            view?.evaluateJavascript("""
                (function() {
                    // Create SpeechSynthesisUtterance class
                    if (!window.SpeechSynthesisUtterance) {
                        console.log('Creating SpeechSynthesisUtterance class');
                        window.SpeechSynthesisUtterance = function(text) {
                            this.text = text || '';
                            this.lang = 'en-US';
                            this.pitch = 1.0;
                            this.rate = 1.0;
                            this.volume = 1.0;
                            this.voice = null;
                            
                            // Event handlers
                            this.onstart = null;
                            this.onend = null;
                            this.onerror = null;
                            this.onpause = null;
                            this.onresume = null;
                            this.onmark = null;
                            this.onboundary = null;
                            
                            console.log('SpeechSynthesisUtterance created with text:', this.text);
                        };
                    }
                    
                    // Enable speech synthesis using Android's native TTS
                    if (!window.speechSynthesis) {
                        console.log('Speech synthesis not available, creating Android TTS implementation');
                        window.speechSynthesis = {
                            pending: false,
                            speaking: false,
                            paused: false,
                            
                            speak: function(utterance) {
                                console.log('Speech synthesis speak called with:', utterance.text);
                                if (window.AndroidSpeechSynthesis && utterance.text && utterance.text.trim() !== '') {
                                    // Skip test words or empty strings
                                    if (utterance.text.trim() === 'test') {
                                        console.log('Skipping test word:', utterance.text);
                                        return true;
                                    }
                                    
                                    // Trigger onstart event
                                    if (utterance.onstart) {
                                        try {
                                            utterance.onstart();
                                        } catch (e) {
                                            console.log('Error in onstart:', e);
                                        }
                                    }
                                    
                                    // Call native TTS
                                    window.AndroidSpeechSynthesis.speak(utterance.text);
                                    
                                    // Simulate onend event after a delay
                                    setTimeout(function() {
                                        if (utterance.onend) {
                                            try {
                                                utterance.onend();
                                            } catch (e) {
                                                console.log('Error in onend:', e);
                                            }
                                        }
                                    }, utterance.text.length * 100); // Rough estimate
                                    
                                    this.speaking = true;
                                    this.pending = false;
                                } else {
                                    console.log('Skipping empty or invalid text:', utterance.text);
                                }
                                return true;
                            },
                            cancel: function() {
                                console.log('Speech synthesis cancel called');
                                if (window.AndroidSpeechSynthesis) {
                                    window.AndroidSpeechSynthesis.stop();
                                }
                                this.speaking = false;
                                this.pending = false;
                                this.paused = false;
                                return true;
                            },
                            pause: function() {
                                console.log('Speech synthesis pause called');
                                if (window.AndroidSpeechSynthesis) {
                                    window.AndroidSpeechSynthesis.pause();
                                }
                                this.paused = true;
                                return true;
                            },
                            resume: function() {
                                console.log('Speech synthesis resume called');
                                if (window.AndroidSpeechSynthesis) {
                                    window.AndroidSpeechSynthesis.resume();
                                }
                                this.paused = false;
                                return true;
                            },
                            getVoices: function() {
                                if (window.AndroidSpeechSynthesis) {
                                    var voices = window.AndroidSpeechSynthesis.getVoices();
                                    return voices.split(',').map(function(name) {
                                        return { name: name, lang: 'en-US' };
                                    });
                                }
                                return [];
                            },
                            pending: false,
                            speaking: false,
                            paused: false
                        };
                    }
                    
                    // Enable speech recognition if not available
                    if (!window.SpeechRecognition && !window.webkitSpeechRecognition) {
                        console.log('Speech recognition not available, creating mock implementation');
                        window.SpeechRecognition = window.webkitSpeechRecognition || {
                            start: function() {
                                console.log('Speech recognition start called');
                            },
                            stop: function() {
                                console.log('Speech recognition stop called');
                            },
                            abort: function() {
                                console.log('Speech recognition abort called');
                            }
                        };
                    }
                    
                    // Enable Web Audio API
                    if (!window.AudioContext && !window.webkitAudioContext) {
                        console.log('Audio context not available, creating mock implementation');
                        window.AudioContext = window.webkitAudioContext || {
                            createOscillator: function() {
                                return {
                                    connect: function() {},
                                    start: function() {},
                                    stop: function() {}
                                };
                            },
                            createGain: function() {
                                return {
                                    connect: function() {},
                                    gain: { value: 1 }
                                };
                            }
                        };
                    }
                    
                    console.log('Speech synthesis and audio APIs enabled early with Android TTS');
                })();
            """.trimIndent(), null)

            // Inject print function override
            view?.loadUrl("javascript:window.print = function() {console.log('Printing stuff!!');AndroidInterface2.print();}")
            // Inject hiding CSS early in the page load
            injectEarlyHidingCSS(view)
            // Sent last, after every override has been injected, so the listener is told a fresh
            // page started only once the scripts are queued.
            amsBrowserListener?.onPageStarted(false)
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String?
        ) {
            // Every load error goes to Sentry through the logcat adapter, and PDF URLs get extra
            // local logs as well.
            SentryLogcatAdapter.e("WebViewError", "Error: $description, URL: $failingUrl")
            if (isPdfUrl(failingUrl)) {
                CommonUtils.showLogsError("[PDFLoading] onReceivedError - PDF loading failed")
                CommonUtils.showLogsError("[PDFLoading] Error Code: $errorCode")
                CommonUtils.showLogsError("[PDFLoading] Error Description: $description")
                CommonUtils.showLogsError("[PDFLoading] Failing URL: $failingUrl")
            }
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView,
            handler: HttpAuthHandler,
            host: String,
            realm: String
        ) {
            // The credential dialog is built and shown only when getAppContext returns a context.
            // The handler is then answered only by the dialog buttons.
            getAppContext()?.let { context ->
                CommonUtils.showLogsError("Inside Received Http Request")
                // Show the AlertDialog for username and password
                val alertDialog = AlertDialog.Builder(context)
                // The inflater comes from the browser's own context, while the dialog builder uses
                // the context from getAppContext, so the two may differ.
                val inflater: LayoutInflater =
                    this@AMSBrowser.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val dialogView = inflater.inflate(ResourceIds.layout.login_dialog, null)
                // Apply dynamic fonts to login dialog components
                applyDynamicFontsToLoginDialog(dialogView)
                // These casts assume login_dialog contains EditText views with these ids. A
                // missing id would make the cast fail on null.
                val txtUsername = dialogView.findViewById<View>(ResourceIds.id.editText) as EditText
                val txtPassword = dialogView.findViewById<View>(ResourceIds.id.editPwd) as EditText
                alertDialog.setView(dialogView)
                alertDialog.setPositiveButton(android.R.string.ok) { _, _ ->
                    // Handle positive button click
                    val userName = txtUsername.text.toString()
                    val pwd = txtPassword.text.toString()
                    // Values are sent exactly as typed. Empty strings are passed on unchanged
                    // rather than treated as a cancel.
                    handler.proceed(userName, pwd)
                }
                // The negative button cancels the request, so the page receives the server's
                // authentication failure instead of waiting.
                alertDialog.setNegativeButton(android.R.string.cancel) { _, _ ->
                    // Handle cancel button click
                    // Cancel the http authentication request
                    handler.cancel()
                }
                // Back and outside taps cannot dismiss the dialog, so once it is shown the handler
                // always gets exactly one proceed or cancel from a button.
                alertDialog.setCancelable(false)
                // Show the alert dialog
                val dialog: Dialog = alertDialog.create()
                dialog.show()
            }

        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            // The default handling runs first. The reason phrase and the response data object are
            // only logged.
            super.onReceivedHttpError(view, request, errorResponse)
            CommonUtils.showLogsError("Inside Http Error -----${errorResponse?.reasonPhrase}*${errorResponse?.data}")

        }

        override fun onReceivedLoginRequest(
            view: WebView?,
            realm: String?,
            account: String?,
            args: String?
        ) {
            // Auto-login requests are left to the default behaviour and only logged.
            super.onReceivedLoginRequest(view, realm, account, args)
            CommonUtils.showLogsError("Inside Received Login Request")
        }

        override fun onRenderProcessGone(
            view: WebView,
            detail: RenderProcessGoneDetail
        ): Boolean {
            // didCrash tells a renderer crash apart from the system killing the renderer, for
            // example under memory pressure. Both cases take the same path below.
            CommonUtils.showLogsError("WebView renderer process gone. Did it crash? ${detail.didCrash()}")

            // The renderer is gone: destroy this WebView and ask the listener to reload.
            try {
                // The WebView whose renderer died is destroyed here. Reloading is left to the
                // listener, which receives the URL that getCurrentUrl returns.
                view.destroy()

                // Get the current URL
                val currentUrl = getCurrentUrl()
                getAmsBrowserListener()?.onRenderProcessGoneReload(currentUrl)

            }
            catch (e: Exception)
            {
                // Any failure while destroying or notifying is logged and swallowed, so the method
                // still returns true.
                CommonUtils.showException(e)
            }

            // Return true to indicate that the application has handled the error.
            return true
        }

        override fun onSafeBrowsingHit(
            view: WebView?,
            request: WebResourceRequest?,
            threatType: Int,
            callback: SafeBrowsingResponse?
        ) {
            // The default Safe Browsing handling decides what happens to the request, and this
            // override only adds a log line.
            super.onSafeBrowsingHit(view, request, threatType, callback)
            CommonUtils.showLogsError("Inside on safe browsing hit")
        }


        /**
         * Only stores the flag for this client instance.
         */
        fun setLoading(loading: Boolean) {
            isLoading = loading
        }

        /**
         * Arms the one-shot block in onPageStarted. Passing null disarms it before the next page
         * starts.
         */
        fun setPendingImageUrl(url: String?) { pendingImageUrl = url }
    }
}
