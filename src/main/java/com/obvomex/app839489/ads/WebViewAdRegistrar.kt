/*
 * Exposes a WebView registration hook that performs no work.
 */
package com.obvomex.app839489.ads

import android.webkit.WebView

object WebViewAdRegistrar {

    fun register(webView: WebView) {
        // Intentionally does nothing.
    }
}
