package com.obvomex.baselibrary.webview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.DownloadListener
import android.webkit.WebView
import android.webkit.WebViewClient
import com.obvomex.baselibrary.utils.CommonUtils

/**
 * A WebView that also acts as its own DownloadListener. Its page-finished logic lives in the inner
 * MyWebViewClient, which reads this instance's history state.
 */
class AMSBrowser(context: Context) : WebView(context), DownloadListener {

    /**
     * Set elsewhere in AMSBrowser when a back or forward step starts. While it is true,
     * onPageFinished only completes that step and injects nothing.
     */
    private var historyNavigationInProgress: Boolean = false

    /**
     * Handles page-finished events for AMSBrowser. It injects JavaScript shims once, tracked by
     * isLoading, and hands history navigation off to completeHistoryNavigation.
     */
    inner class MyWebViewClient : WebViewClient() {
        // Set once the first page-finished handling has run
        private var isLoading: Boolean = false

        /**
         * Order matters here. History handling comes first, then the one-time guard, then
         * current-URL tracking, view hiding and the script injections. The scripts are evaluated
         * in the order given, and each call is asynchronous with no result callback.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            CommonUtils.showLogs("[LinkNotOpening] MyWebViewClient - onPageFinished called")
            CommonUtils.showLogs("[LinkNotOpening] MyWebViewClient - URL: $url")
            CommonUtils.showLogs("=== MyWebViewClient onPageFinished Called ===")
            CommonUtils.showLogs("MyWebViewClient - Page Finished URL: $url")

            // Check if this is a PDF loading finished
            if(isPdfUrl(url)){
                // Only logs. PDF URLs still go through the same history check, guard and script
                // injection as any other page.
                CommonUtils.showLogsError("[PDFLoading] onPageFinished - PDF page loading finished: $url")
            }
            // History navigation is checked before isLoading. A back or forward step then always
            // reaches completeHistoryNavigation, even after the first page has set isLoading.
            if (historyNavigationInProgress) {
                // Complete history navigation
                completeHistoryNavigation(view)
                // Returning here skips setCurrentUrl, hideViews and every script injection for
                // history steps. The page shown after back or forward keeps whatever JavaScript
                // overrides it already had, or none if it was reloaded.
                return // Don't continue with normal page finished logic
            }
            // isLoading is set below and never cleared here, so every onPageFinished after the
            // first one handled by this client returns at this point. Later page loads in the same
            // WebView get none of the injected scripts unless a new MyWebViewClient is installed.
            if (isLoading) {
                return
            }
            // Called only for the first handled finish. History steps and repeat finishes return
            // before it.
            super.onPageFinished(view, url)
            // The flag is set before the scripts are injected, so a second onPageFinished arriving
            // while this method runs also takes the early return. That holds only while the call
            // stays on one thread.
            isLoading = true
            // Records the finished URL before views are hidden, so hideViews and later code see
            // the same URL that was passed here, which may be null.
            setCurrentUrl(url)
            // Receives the possibly null view and url as passed in. Nothing here checks either
            // one.
            hideViews(view, url)
            // Replaces navigator.share so that sharing always resolves and reaches
            // AndroidInterface2. Only the first file in data.files is sent, as the base64 part
            // after the comma of its data URL. For "data:image/png;base64,AAAA" the bridge
            // receives "AAAA". Title, text and url default to empty strings, the file name to
            // "shared_file" and the type to "application/octet-stream". Without files, the whole
            // data object goes to handleShareText as JSON. navigator.canShare is forced to return
            // true, so pages always offer sharing. The promise resolves before the file has been
            // read and handed over.
            view?.evaluateJavascript("navigator.canShare = function() { return true; };\n" +
                    "navigator.share = function(data) {\n" +
                    "    if (data && data.files && data.files.length > 0) {\n" +
                    "        var file = data.files[0];\n" +
                    "        var reader = new FileReader();\n" +
                    "        reader.onloadend = function() {\n" +
                    "            var base64 = reader.result;\n" +
                    "            var commaIdx = base64.indexOf(',');\n" +
                    "            var base64Data = commaIdx >= 0 ? base64.substring(commaIdx + 1) : base64;\n" +
                    "            var jsonData = JSON.stringify({title: data.title || '', text: data.text || '', url: data.url || ''});\n" +
                    "            AndroidInterface2.handleShareWithFiles(jsonData, base64Data, file.name || 'shared_file', file.type || 'application/octet-stream');\n" +
                    "        };\n" +
                    "        reader.readAsDataURL(file);\n" +
                    "    } else {\n" +
                    "        AndroidInterface2.handleShareText(JSON.stringify(data));\n" +
                    "    }\n" +
                    "    return Promise.resolve();\n" +
                    "};", null)
            
            // Popup/new tab support
            view?.evaluateJavascript(
                """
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
                """.trimIndent(), null
            )

            // Popup detection and window environment simulation
            val urlString = url ?: ""
            // The popup environment script runs for URLs carrying an explicit popup flag, and also
            // for any URL that contains an auth-like word together with "popup", "embedded" or
            // "modal" anywhere. Matching is substring-based and case-sensitive. A URL like
            // ".../login?view=modal" qualifies, and "LOGIN_POPUP" does not. The earlier explicit
            // checks are all covered by the final grouped condition except "sso" combinations and
            // the literal flags.
            if (urlString.contains("popup=true") || urlString.contains("embedded_in_popup=true") || 
                urlString.contains("auth_popup=true") || urlString.contains("login_popup=true") ||
                urlString.contains("signin_popup=true") || urlString.contains("oauth_popup=true") ||
                urlString.contains("sso_popup=true") ||
                (urlString.contains("auth") && urlString.contains("popup")) ||
                (urlString.contains("login") && urlString.contains("popup")) ||
                (urlString.contains("signin") && urlString.contains("popup")) ||
                (urlString.contains("oauth") && urlString.contains("popup")) ||
                (urlString.contains("sso") && urlString.contains("popup")) ||
                ((urlString.contains("auth") || urlString.contains("login") || urlString.contains("signin") || urlString.contains("oauth")) &&
                 (urlString.contains("popup") || urlString.contains("embedded") || urlString.contains("modal")))
            ) {
                // The log names a re-injection because pages matching these rules may already have
                // had the environment set up before loading. The script's own guards keep a second
                // run in the same document harmless.
                CommonUtils.showLogs("[PopupAuth] Re-injecting popup environment simulation after page load for: $urlString")
                // This runs after the window.open override, so a popup page can both open tabs
                // through AndroidInterface2 and report close through handleClose. window.opener is
                // only faked when the page has none. The last postMessage payload is kept in
                // window._popupMessage and replayed to that fake opener on window.close.
                // _closeOverridden keeps close from being wrapped twice if the script runs again
                // in the same document. The fake document.referrer is the page's own origin,
                // defined as non-configurable, so later scripts on that page cannot redefine it.
                view?.evaluateJavascript(
                    """
                    (function() {
                        // Simulate popup window environment
                        if (!window.opener) {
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
                        }
                        
                        // Override window.close to handle popup closure
                        if (!window._closeOverridden) {
                            window._closeOverridden = true;
                            var originalClose = window.close;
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
                        }
                        
                        // Set referrer if not available
                        if (!document.referrer || document.referrer === '') {
                            try {
                                Object.defineProperty(document, 'referrer', {
                                    value: window.location.origin,
                                    writable: false,
                                    configurable: false
                                });
                            } catch (e) {
                                console.log('Could not set referrer:', e);
                            }
                        }
                        
                        // Simulate popup-specific properties
                        if (!window.name || window.name === '') {
                            try {
                                Object.defineProperty(window, 'name', {
                                    value: 'popup_auth_window',
                                    writable: false
                                });
                            } catch (e) {
                                window.name = 'popup_auth_window';
                            }
                        }
                        
                        console.log('Popup environment simulation re-initialized after page load');
                        console.log('window.opener:', !!window.opener);
                        console.log('document.referrer:', document.referrer);
                        console.log('window.name:', window.name);
                    })();
                    """.trimIndent(), null
                )
            }

            // Enable speech synthesis and audio APIs with Android integration
            val speechJS = """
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
                    
                    console.log('Speech synthesis and audio APIs enabled with Android TTS');
                })();
            """.trimIndent()
            view?.evaluateJavascript(speechJS, null)

            // Skip the upload script when the URL carries the injected marker
            if (!urlString.contains("data-ams-upload-injected")) {
                // Acts only on an element with id customUploadBox that lacks data-ams-handled, so
                // running this script twice on one document adds one hidden input and one click
                // handler at most. The hidden input is kept off-screen rather than display:none,
                // so click() can still open the picker. The picker is limited to images, with
                // capture set to environment. On change, the chosen files are copied to the first
                // file input of the first form that has one, and a bubbling change event is
                // dispatched there. The form is not submitted. data-ams-processing blocks repeat
                // clicks. It is cleared 1 s after a change, 3 s after any click by the safety
                // timer, or on the next click if the stored timestamp is over 2 s old. So a second
                // click within 2 s is ignored.
                val customUploadJS = """
                (function() {
                    // Handle custom upload element clicks
                    var customUploadBox = document.getElementById('customUploadBox');
                    if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                        window.AndroidInterface2.showLogs('[AMS] Custom upload box found: ' + (customUploadBox ? 'true' : 'false'));
                    }
                    
                    if (customUploadBox && !customUploadBox.hasAttribute('data-ams-handled')) {
                        if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                            window.AndroidInterface2.showLogs('[AMS] Setting up custom upload handler');
                        }
                        
                        // Check for existing file inputs on the page
                        var existingFileInputs = document.querySelectorAll('input[type="file"]');
                        if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                            window.AndroidInterface2.showLogs('[AMS] Found existing file inputs: ' + existingFileInputs.length);
                        }
                        
                        // Create a persistent hidden file input for this upload box
                        var persistentInput = document.createElement('input');
                        persistentInput.type = 'file';
                        persistentInput.accept = 'image/*,image/jpeg,image/png,image/gif,image/webp';
                        persistentInput.capture = 'environment';
                        persistentInput.multiple = false;
                        persistentInput.name = 'ams-custom-upload-persistent';
                        persistentInput.id = 'ams-custom-upload-persistent';
                        persistentInput.style.position = 'absolute';
                        persistentInput.style.left = '-9999px';
                        persistentInput.style.top = '-9999px';
                        persistentInput.style.opacity = '0';
                        persistentInput.style.pointerEvents = 'none';
                        persistentInput.setAttribute('data-ams-persistent', 'true');
                        
                        // Add change event listener to the persistent input
                        persistentInput.addEventListener('change', function(event) {
                            if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                window.AndroidInterface2.showLogs('[AMS] Persistent file input change event triggered');
                            }
                            var file = event.target.files[0];
                            if (file) {
                                if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                    window.AndroidInterface2.showLogs('[AMS] File selected: ' + file.name);
                                }
                                
                                // Let the website handle everything - just log that file was selected
                                if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                    window.AndroidInterface2.showLogs('[AMS] File selected, letting website handle preview and upload');
                                }
                                
                                // Try to find and trigger any existing file upload forms or inputs
                                var existingFileInputs = document.querySelectorAll('input[type="file"]');
                                if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                    window.AndroidInterface2.showLogs('[AMS] Found ' + existingFileInputs.length + ' existing file inputs');
                                }
                                
                                // Look for forms that might handle file uploads
                                var forms = document.querySelectorAll('form');
                                if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                    window.AndroidInterface2.showLogs('[AMS] Found ' + forms.length + ' forms');
                                }
                                
                                // Try to find a form with file input and submit it
                                for (var i = 0; i < forms.length; i++) {
                                    var form = forms[i];
                                    var formFileInputs = form.querySelectorAll('input[type="file"]');
                                    if (formFileInputs.length > 0) {
                                        if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                            window.AndroidInterface2.showLogs('[AMS] Found form with file input, attempting to upload');
                                        }
                                        
                                        // Set the file to the first file input in the form
                                        var formFileInput = formFileInputs[0];
                                        formFileInput.files = event.target.files;
                                        
                                        // Trigger change event on the form file input
                                        var changeEvent = new Event('change', { bubbles: true });
                                        formFileInput.dispatchEvent(changeEvent);
                                        
                                        // Instead of submitting the form (which causes page reload), 
                                        // trigger the change event and let the website handle it
                                        if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                            window.AndroidInterface2.showLogs('[AMS] Triggering change event on form file input');
                                        }
                                        
                                        // The change event should trigger the website's own upload handler
                                        // without causing a page reload
                                        
                                        // Website will handle everything - no need to monitor or interfere
                                        
                                        break;
                                    }
                                }
                            }
                            
                            // Remove processing flag
                            setTimeout(function() {
                                customUploadBox.removeAttribute('data-ams-processing');
                            }, 1000);
                        });
                        
                        // Add the persistent input to the document
                        document.body.appendChild(persistentInput);
                        
                        // Mark as handled to prevent duplicate listeners
                        customUploadBox.setAttribute('data-ams-handled', 'true');
                        
                        customUploadBox.addEventListener('click', function(e) {
                            if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                window.AndroidInterface2.showLogs('[AMS] Custom upload clicked, preventing default');
                            }
                            e.preventDefault();
                            e.stopPropagation();
                            
                            // Clear any existing processing flag that might be stuck
                            if (customUploadBox.hasAttribute('data-ams-processing')) {
                                var lastClickTime = customUploadBox.getAttribute('data-ams-last-click');
                                var currentTime = Date.now();
                                if (lastClickTime && (currentTime - parseInt(lastClickTime)) > 2000) {
                                    // If processing flag is older than 2 seconds, clear it
                                    if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                        window.AndroidInterface2.showLogs('[AMS] Clearing stuck processing flag');
                                    }
                                    customUploadBox.removeAttribute('data-ams-processing');
                                } else {
                                    if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                        window.AndroidInterface2.showLogs('[AMS] Already processing, ignoring click');
                                    }
                                    return;
                                }
                            }
                            
                            // Set processing flag and timestamp
                            customUploadBox.setAttribute('data-ams-processing', 'true');
                            customUploadBox.setAttribute('data-ams-last-click', Date.now().toString());
                            
                            // Use the persistent file input
                            var persistentInput = document.getElementById('ams-custom-upload-persistent');
                            if (persistentInput) {
                                if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                    window.AndroidInterface2.showLogs('[AMS] Using persistent file input');
                                }
                                
                                // Try multiple methods to trigger the file picker
                                var clickSuccess = false;
                                
                                // Method 1: Direct click
                                try {
                                    persistentInput.click();
                                    clickSuccess = true;
                                    if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                        window.AndroidInterface2.showLogs('[AMS] Persistent file input clicked successfully');
                                    }
                                } catch (e) {
                                    if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                        window.AndroidInterface2.showLogs('[AMS] Direct click failed: ' + e.message);
                                    }
                                }
                                
                                // Method 2: MouseEvent if direct click failed
                                if (!clickSuccess) {
                                    try {
                                        var event = new MouseEvent('click', {
                                            view: window,
                                            bubbles: true,
                                            cancelable: true
                                        });
                                        persistentInput.dispatchEvent(event);
                                        clickSuccess = true;
                                        if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                            window.AndroidInterface2.showLogs('[AMS] MouseEvent click successful');
                                        }
                                    } catch (e) {
                                        if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                            window.AndroidInterface2.showLogs('[AMS] MouseEvent click failed: ' + e.message);
                                        }
                                    }
                                }
                                
                                // Method 3: Focus and click if still failed
                                if (!clickSuccess) {
                                    try {
                                        persistentInput.focus();
                                        setTimeout(function() {
                                            persistentInput.click();
                                        }, 100);
                                        clickSuccess = true;
                                        if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                            window.AndroidInterface2.showLogs('[AMS] Focus and click successful');
                                        }
                                    } catch (e) {
                                        if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                            window.AndroidInterface2.showLogs('[AMS] Focus and click failed: ' + e.message);
                                        }
                                    }
                                }
                                
                                if (!clickSuccess) {
                                    if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                        window.AndroidInterface2.showLogs('[AMS] All click methods failed, removing processing flag');
                                    }
                                    customUploadBox.removeAttribute('data-ams-processing');
                                }
                            } else {
                                if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                    window.AndroidInterface2.showLogs('[AMS] Persistent file input not found, creating temporary one');
                                }
                                // Fallback: create a temporary input
                                var tempInput = document.createElement('input');
                                tempInput.type = 'file';
                                tempInput.accept = 'image/*,image/jpeg,image/png,image/gif,image/webp';
                                tempInput.capture = 'environment';
                                tempInput.multiple = false;
                                tempInput.style.position = 'absolute';
                                tempInput.style.left = '-9999px';
                                tempInput.style.top = '-9999px';
                                tempInput.style.opacity = '0';
                                tempInput.style.pointerEvents = 'none';
                                
                                tempInput.addEventListener('change', function(event) {
                                    if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                        window.AndroidInterface2.showLogs('[AMS] Temporary file input change event triggered');
                                    }
                                    var file = event.target.files[0];
                                    if (file) {
                                        if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                            window.AndroidInterface2.showLogs('[AMS] File selected: ' + file.name);
                                        }
                                        // Update preview if elements exist
                                        var imagePreview = document.getElementById('imagePreview');
                                        if (imagePreview) {
                                            var reader = new FileReader();
                                            reader.onload = function(e) {
                                                imagePreview.src = e.target.result;
                                                imagePreview.style.display = 'block';
                                                
                                                // Hide upload text and icon if they exist
                                                var icon = customUploadBox.querySelector('.icon');
                                                var text = customUploadBox.querySelector('.text');
                                                if (icon) icon.style.display = 'none';
                                                if (text) text.style.display = 'none';
                                            };
                                            reader.readAsDataURL(file);
                                        }
                                    }
                                    
                                    // Clean up
                                    if (tempInput.parentNode) {
                                        tempInput.parentNode.removeChild(tempInput);
                                    }
                                    
                                    // Remove processing flag
                                    setTimeout(function() {
                                        customUploadBox.removeAttribute('data-ams-processing');
                                    }, 1000);
                                });
                                
                                document.body.appendChild(tempInput);
                                tempInput.click();
                            }
                            
                            // Safety timeout to remove processing flag if something goes wrong
                            setTimeout(function() {
                                if (customUploadBox.hasAttribute('data-ams-processing')) {
                                    if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                        window.AndroidInterface2.showLogs('[AMS] Safety timeout - removing processing flag');
                                    }
                                    customUploadBox.removeAttribute('data-ams-processing');
                                }
                            }, 3000);
                        });
                    }
                })();
            """.trimIndent()
                // The upload script is skipped only when the URL text itself contains
                // "data-ams-upload-injected". The delayed check below still runs in that case.
                view?.evaluateJavascript(customUploadJS, null)
            }

            // Delayed follow-up check for the custom upload box
            Handler(Looper.getMainLooper()).postDelayed({
                // Runs 500 ms after this page finished, on the main looper, and only logs when the
                // upload box exists but was not handled. It does not attach handlers itself. The
                // lambda captures view, so it still runs if the WebView navigated or was detached
                // in the meantime.
                view?.evaluateJavascript("""
                    (function() {
                        var customUploadBox = document.getElementById('customUploadBox');
                        if (customUploadBox && !customUploadBox.hasAttribute('data-ams-handled')) {
                            if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                window.AndroidInterface2.showLogs('[AMS] Delayed re-injection check for customUploadBox');
                            }
                        }
                    })();
                """.trimIndent(), null)
            }, 500L)
        }
    }

}
