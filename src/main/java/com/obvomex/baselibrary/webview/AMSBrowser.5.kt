package com.obvomex.baselibrary.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import com.obvomex.baselibrary.model.AMSWebViewModel
import com.obvomex.baselibrary.utils.CommonUtils
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.jvm.functions.Function0

class AMSBrowser : WebView, DownloadListener {
    private var downloadId: kotlin.Long = 0

    var activityRef: Activity? = null
    private var appContext: Context? = null
    var mGeoLocationRequestOrigin: String? = null
    var mGeoLocationCallback: GeolocationPermissions.Callback? = null
    private var filePickerLauncher: ActivityResultLauncher<Intent>? = null
    private var permissionRequestCallback: Function0<Unit>? = null
    var amsBrowserListener: AMSBrowserListener? = null
    private lateinit var downloadCompleteReceiver : BroadcastReceiver

    fun interface OnScrollChangedCallback {
        fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onDownloadStart(
            url: String?,
            userAgent1: String?,
            contentDisposition: String?,
            mimetype: String?,
            contentLength: kotlin.Long
    ) {
        // Clear pending image URL when download starts
        myWebViewClientInstance?.setPendingImageUrl(null)
        
        try {
            amsBrowserListener?.hideProgressBar()
            CommonUtils.showLogsError("Inside Download - $url - $contentDisposition - $mimetype")
            
            // Check if the URL is actually a PDF
            CommonUtils.showLogsError("[PDFLoading] onDownloadStart - Checking if URL is PDF")
            CommonUtils.showLogsError("[PDFLoading] onDownloadStart - URL: $url, MIME Type: $mimetype")
            
            if (isPdfUrl(url) || isPdfMimeType(mimetype)) {
                val isBlobOrDataUrl = url != null && (url.startsWith("blob:") || url.startsWith("data:"))
                
                if (isBlobOrDataUrl) {
                    CommonUtils.showLogsError("[PDFLoading] Blob/Data PDF detected - skipping Google Docs viewer")
                } else {
                    // Show the PDF in the Google Docs viewer
                    CommonUtils.showLogsError("[PDFLoading] PDF detected in onDownloadStart - loading in Google Docs viewer")
                    val pdfViewerUrl = "https://docs.google.com/viewer?url=" + (url ?: "")
                    CommonUtils.showLogsError("[PDFLoading] Loading PDF in Google Docs: $pdfViewerUrl")
                    loadWebViewUrl(pdfViewerUrl)
                }
                CommonUtils.showLogsError("[PDFLoading] Continuing with normal download")
            } else {
                CommonUtils.showLogsError("[PDFLoading] Not a PDF - proceeding with normal download")
            }
            
            var filename = URLUtil.guessFileName(url, contentDisposition, mimetype)
            
            // Fix wrong extension: If guessFileName returns .bin but we have a mimetype, use proper extension
            if (filename.endsWith(".bin") && mimetype != null) {
                val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype)
                if (ext != null && ext.isNotEmpty()) {
                    filename = filename.replace(".bin", ".$ext")
                }
            }
            
            // Still .bin: use the last path segment of the URL if it has an extension
            if ((filename.endsWith(".bin") && url != null)) {
                val path = url.toUri().path
                if (path != null && path.contains("/")) {
                    val extractedName = path.substring(path.lastIndexOf('/') + 1)
                    if (extractedName.isNotEmpty() && extractedName.contains('.')) {
                        filename = extractedName
                    }
                }
            }
            
            if (url != null && url.startsWith("blob:")) {
                CommonUtils.showLogsError("Inside Download blog")
                loadUrl(JavaScriptInterface.getBase64StringFromBlobUrl(url, mimetype!!, filename))
            } else if (url != null && url.startsWith("data:image/jpeg;base64")) {
                CommonUtils.showLogsError("Inside Download data")
                saveDataImage(url, "jpeg")
            } else if (url != null && url.startsWith("data:image/jpg;base64")) {
                CommonUtils.showLogsError("Inside Download data")
                saveDataImage(url, "jpg")
            } else if (url != null && url.startsWith("data:image/png;base64")) {
                CommonUtils.showLogsError("Inside Download data")
                saveDataImage(url, "png")
            } else if (url != null && url.startsWith("data:text/csv")) {
                CommonUtils.showLogsError("Inside Download data CSV")
                saveDataCSV(url)
            } else if (url != null && url.startsWith("http")) {
                try {
                    val request: DownloadManager.Request = DownloadManager.Request(url.toUri())
                    request.setMimeType(mimetype)
                    val cookies: kotlin.String? = CookieManager.getInstance().getCookie(url)
                    request.addRequestHeader("cookie", cookies)
                    request.addRequestHeader("User-Agent", userAgent1)
                    request.addRequestHeader("Content-Disposition", contentDisposition)
                    request.setDescription("Downloading file...")
                    val parts = (contentDisposition ?: "").split(";")
                    for (part in parts) {
                        val clean = part.trim()
                        if (clean == "inline") {
                            context.registerReceiver(
                            downloadCompleteReceiver,
                            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                        }
                        if (clean.startsWith("filename=")) {
                            var fileNameFromHeader =
                                    clean.replace("filename=", "").replace("\"", "")
                            fileNameFromHeader = fileNameFromHeader
                                    .substringAfterLast('/')
                                    .substringAfterLast('\\')
                                    .trim { it <= ' ' }
                            if (fileNameFromHeader.isNotEmpty() &&
                                    fileNameFromHeader != "." &&
                                    fileNameFromHeader != "..") {
                                filename = fileNameFromHeader
                            }
                            break
                        }
                    }
                    request.setTitle(filename)
                    request.allowScanningByMediaScanner()
                    request.setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                    )
                    request.setDestinationInExternalPublicDir(
                            Environment.DIRECTORY_DOWNLOADS,
                            filename
                    )
                    val downloadManager =
                            appContext?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
                    val enqueuedId = downloadManager?.enqueue(request)
                    if (enqueuedId != null) {
                        downloadId = enqueuedId
                    }
                    appContext?.let {
                        Toast.makeText(it, "Downloading File", Toast.LENGTH_LONG).show()
                    }
                } catch (e: Exception) {
                    CommonUtils.showException(e)
                }
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    fun onRedirect(url: String) {
        val redirectUrl = url!!
        if (amsBrowserListener != null) {
            amsBrowserListener?.onRedirectUrl(redirectUrl)
        }
    }

    private var mOnScrollChangedCallback: OnScrollChangedCallback? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        mOnScrollChangedCallback?.onScroll(l, t, oldl, oldt)
    }

    fun setAMSBrowserListener(amsListener: AMSBrowserListener) {
        this.amsBrowserListener = amsListener!!
    }

    fun setActivity(activity: Activity) {
        this.activityRef = activity!!
    }

    fun setFilePickerLauncher(launcher: ActivityResultLauncher<Intent>) {
        this.filePickerLauncher = launcher!!
    }

    fun setPermissionRequestCallback(callback: (() -> Unit)?) {
        this.permissionRequestCallback = callback
    }

    fun setOverrideCSS(isOverrideCSS : Int) {
        this.isOverrideCSS = isOverrideCSS
    }

    var myValue: String? = null

    var currentUrl: String? = ""

    var showWebsiteHeader: String? = ""
    var showWebsiteFooter: String? = ""
    var showWebsiteSidebar: String? = ""
    var elementByClass: String? = ""
    var elementById: String? = ""
    var appendCode: String? = null
    private var isOverrideCSS = 0
    var overrideStringCSS: String? = ""
    var websiteIsRtl = false
    private var shouldLoadUrlOnSameScreen = true
    private var myWebViewClientInstance: MyWebViewClient? = null

    fun setShouldLoadUrlOnSameScreen(shouldLoadUrlOnSameScreen: Boolean) {
        this.shouldLoadUrlOnSameScreen = shouldLoadUrlOnSameScreen
    }

    fun updateCachePolicy(webPolicy : Boolean, forceCachePolicy : Boolean, days : Int, daysFormat : AMSWebViewModel.CacheDurationFormat) {
        if (forceCachePolicy && webPolicy) {
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        } else if(forceCachePolicy) {
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        } else if (webPolicy) {
            clearTimeStamp()
            settings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
        }
        if (forceCachePolicy && days >= 0) {
            CommonUtils.showLogsError("Inside cache check ")
            clearCacheIfExpired(webView = this, days = days, daysFormat)
        }
    }

    inner class MyWebChromeClient : WebChromeClient() {
        private var webDialog: AlertDialog? = null

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            SentryLogcatAdapter.e("WebViewConsole", consoleMessage?.message() ?: "")

            return super.onConsoleMessage(consoleMessage)
        }

    }

    fun setAppContext(appContext: Context?) {
        this.appContext = appContext
    }
}
