/*
 * Holds a WebView settings hook whose only method leaves the given settings as they are.
 */
package com.obvomex.baselibrary.webview

import android.webkit.WebSettings

object AMSWebViewCompat {
    /**
     * The back/forward cache switch is only reachable through androidx.webkit's WebSettingsCompat,
     * which is not among this build's packages; the WebView keeps its own default.
     */
    fun enableBackForwardCache(settings: WebSettings) {
    }
}
