/*
 * Stops every link tapped in a product HTML view from loading there and hands its URL to the
 * listener's openWebview.
 */
package com.obvomex.baselibrary.utils

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.obvomex.baselibrary.product.ProductDetailsListener

/** Links tapped in product HTML open through the listener's web view, not inside the HTML view. */
class CustomWebViewClient(private val listener: ProductDetailsListener?) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Without a request or URL nothing opens, but loading is still blocked.
        val url = request?.url?.toString() ?: return true
        listener?.openWebview(url)
        return true
    }
}
