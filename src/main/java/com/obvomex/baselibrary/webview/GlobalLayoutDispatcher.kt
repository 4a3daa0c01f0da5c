/*
 * Adapts one ViewTreeObserver global-layout listener to three different handlers, each a call
 * taking the stored target and payload, so a single class can be registered for any of them.
 */
package com.obvomex.baselibrary.webview

import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import com.obvomex.chatlibrary.AMSChatWebView
import io.sentry.android.core.internal.util.FirstDrawDoneListener
import kotlin.jvm.internal.D_2

class GlobalLayoutDispatcher(
    val kind: Int,
    val target: Any,
    val payload: Any
) : ViewTreeObserver.OnGlobalLayoutListener {

    // Forwards the layout callback to the handler selected by kind
    override fun onGlobalLayout() {
        // Any kind other than 0 or 1 falls to the last branch. A target or payload of the wrong
        // type throws ClassCastException.
        when (kind) {
            0 -> AMSWebView.onKeyboardLayoutChanged(target as AMSWebView, payload as D_2)
            1 -> AMSChatWebView.invokeAdjustResizeOnGlobalLayout(target as AMSChatWebView, payload as WebView)
            else -> FirstDrawDoneListener.a(target as FirstDrawDoneListener, payload as View)
        }
    }
}
