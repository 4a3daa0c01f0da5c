/*
 * Receives JavaScript evaluation results from a WebView and forwards the string to one of four
 * handlers. The mode also fixes what the stored target must be: a WebView, a Function1 callback,
 * an AMSWebView or a WebViewManager.
 */
package com.obvomex.baselibrary.custompages;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.obvomex.baselibrary.webview.AMSBrowser;
import com.obvomex.baselibrary.webview.AMSWebView;
import com.onesignal.inAppMessages.internal.display.impl.WebViewManager;

import kotlin.jvm.functions.Function1;

public final class WebViewValueCallback implements ValueCallback {
    public final int mode;
    public final Object target;

    /**
     * The target is untyped, so the caller must pair it with the matching mode. A wrong pairing
     * throws ClassCastException only when the result arrives, not here.
     */
    public WebViewValueCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object result) {
        // Every branch casts the result to String. A null result passes that cast and reaches the
        // handler.
        switch (this.mode) {
            case 0:
                AMSPageDetailView.checkWebScrollability((WebView) this.target, (String) result);
                return;
            case 1:
                AMSBrowser.checkWebViewBlank((String) result, (Function1) this.target);
                return;
            case 2:
                com.obvomex.baselibrary.webview.AMSWebView.applyJsContentHeight((AMSWebView) this.target, (String) result);
                return;
            // Every mode from 3 up, and any negative mode, ends here.
            default:
                WebViewManager.a((WebViewManager) this.target, (String) result);
                return;
        }
    }
}
