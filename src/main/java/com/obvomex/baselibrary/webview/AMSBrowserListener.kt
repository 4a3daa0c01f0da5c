/*
 * Callbacks from AMSBrowser to its host view, covering page loads, progress, errors, full-screen
 * views, file picking, redirects, deep links and downloads. Methods with empty bodies are
 * optional; the rest must be implemented.
 */
package com.obvomex.baselibrary.webview

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

/** Events of [AMSBrowser] for its host view. */
interface AMSBrowserListener {
    fun noInternetTriggered()
    fun hideProgressBar()
    fun disableSwipe(isDisable: Boolean)
    fun onClose()
    fun onPageStarted(isHistoryTraversal: Boolean)
    /**
     * Optional overload with the URL and favicon, called alongside or instead of the required
     * form.
     */
    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}
    fun onPageFinished(view: WebView?, isHistoryTraversal: Boolean)
    fun onPageFinished(view: WebView?, url: String?) {}
    fun onProgressChanged(view: WebView?, newProgress: Int)
    fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {}
    fun onShowCustomView(view: View)
    fun onHideCustomView()
    fun onStartFilePickerActivity(intent: Intent?, requestCode: Int)
    /**
     * Receives the URL to load again after the render process is gone.
     */
    fun onRenderProcessGoneReload(url: String?)
    fun onRedirectUrl(url: String)
    fun onRedirectUrlEx(url: String) {}
    fun onHandleTGUrl(url: String) {}
    fun onDeepLinkingUrl(model: DeepLinkingUrlModel)
    fun shouldBrowserOverrideUrlLoading(webview: WebView?, request: WebResourceRequest?)
    fun backButtonViewEnableOrDisable(isEnable: Boolean) {}
    fun checkWritePermissionForDownload(url: String, contentDisposition: String, mimeType: String) {}
    fun setWasAtTopBeforePicker(wasAtTop: Boolean)
}
