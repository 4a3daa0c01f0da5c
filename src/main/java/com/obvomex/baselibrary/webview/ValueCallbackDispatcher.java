package com.obvomex.baselibrary.webview;

import android.webkit.ValueCallback;

/**
 * Shared {@link ValueCallback} that forwards the received value to one of
 * several static handlers; {@code type} selects the target.
 */
public final class ValueCallbackDispatcher implements ValueCallback {
    public final int type;

    public ValueCallbackDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // Any type value other than 0, 1 or 2 falls to the default branch, and the cast there
        // throws if the value is not a Boolean.
        switch (this.type) {
            case 0:
                AMSBrowser.permissionCallback((String) obj);
                return;
            case 1:
                AMSBrowser.MyWebViewClient.logCssValidityResult((String) obj);
                return;
            case 2:
                AMSWebView.onCookieFlushed((Boolean) obj);
                return;
            default:
                AMSWebView.onCookiesCleared((Boolean) obj);
                return;
        }
    }
}
