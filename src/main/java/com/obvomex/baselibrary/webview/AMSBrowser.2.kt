package com.obvomex.baselibrary.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.obvomex.baselibrary.model.AMSWebViewModel
import com.obvomex.baselibrary.utils.AMSSharePreferences
import com.obvomex.baselibrary.utils.CommonUtils
import io.sentry.android.core.SentryLogcatAdapter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class AMSBrowser : WebView, DownloadListener {

    private val CACHE_CLEARED_TIMESTAMP_KEY: String

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView(context: Context) {
        CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - initView called")
        CommonUtils.showLogs("=== AMSBrowser initView Started ===")
        CommonUtils.showLogs("=== THIS IS AMSBrowser (NOT AMSSimpleWebView) ===")
        this.fitsSystemWindows = true
        settings.javaScriptEnabled = true
        formSubmitInterface = FormSubmitInterface(this)
        addJavascriptInterface(formSubmitInterface, "AndroidInterface2")
        speechSynthesisInterface = SpeechSynthesisInterface(context)
        addJavascriptInterface(speechSynthesisInterface, "AndroidSpeechSynthesis")
        addJavascriptInterface(JavaScriptInterface(context), "Android")
        SentryLogcatAdapter.e("WebViewMorgan", "initView-----------?")

        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.allowFileAccess = true
        settings.setDatabaseEnabled(true)
        settings.setGeolocationDatabasePath(context.filesDir?.getPath())
        settings.savePassword = true
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.setDomStorageEnabled(true)
        settings.setAllowContentAccess(true)
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.setAllowFileAccessFromFileURLs(false)
        settings.setLoadsImagesAutomatically(true)
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        settings.setGeolocationEnabled(true)
        settings.setPluginState(WebSettings.PluginState.ON)
        settings.defaultTextEncodingName = "utf-8"
        settings.setMediaPlaybackRequiresUserGesture(false)
        scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        settings.setSupportMultipleWindows(true)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        WebView.setWebContentsDebuggingEnabled(false)

        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.setAcceptFileSchemeCookies(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

        // Enable the back-forward cache
        AMSWebViewCompat.enableBackForwardCache(settings)

        try {
            setDownloadListener(this)
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }

        CommonUtils.showLogs("=== AMSBrowser Setting WebViewClient and WebChromeClient ===")
        myWebViewClientInstance = MyWebViewClient()
        webViewClient = myWebViewClientInstance!!
        webChromeClient = MyWebChromeClient()

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        requestFocus(View.FOCUS_DOWN)
    }

    private fun onIntentRedirection(mapIntentData: String?) {
        if (mapIntentData == null) return
        // Create a Uri from the map intent URI string
        val mapIntentUri = Uri.parse(mapIntentData)
        // Create an Intent with ACTION_VIEW and the map intent URI
        val mapIntent = Intent(Intent.ACTION_VIEW, mapIntentUri).apply {
            // Add flags if needed
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            appContext?.let {
                appContext?.startActivity(mapIntent)
            }
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
            appContext?.let {
                Toast.makeText(
                    appContext,
                    "Application not found in device",
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }

    private var formSubmitInterface: FormSubmitInterface? = null


    private fun isCacheExpired(days: Int, daysFormat: AMSWebViewModel.CacheDurationFormat): Boolean {
        val lastCacheClearedTimestamp = getLastCacheClearedTimestamp();
        val currentTimeMillis = System.currentTimeMillis()

        val dayTimeMillis = when(daysFormat){
            AMSWebViewModel.CacheDurationFormat.WEEKS -> days * 7 * 24 * 60
            AMSWebViewModel.CacheDurationFormat.MONTH -> days * 30 * 24 * 60
            AMSWebViewModel.CacheDurationFormat.DAYS -> days * 24 * 60
            AMSWebViewModel.CacheDurationFormat.HOURS -> days * 60
        } * 60 * 1000L

        val diff  = (currentTimeMillis - lastCacheClearedTimestamp)
        CommonUtils.showLogsError("Cache - $currentTimeMillis - last -$lastCacheClearedTimestamp = diff  - $diff - days-$dayTimeMillis")
        if(diff <  dayTimeMillis) return false
        else return true

    }

    private fun extractImageData(dataUrl: String):ByteArray? {
        val base64Index = dataUrl.indexOf(";base64,")
        if (base64Index != -1) {
            val base64Data = dataUrl.substring(base64Index + 8) // Skip ";base64,"
            return Base64.decode(base64Data, Base64.DEFAULT)
        }
        return null
    }

    private fun extractCsvData(dataUrl: String): String? {
        val csvPrefix = "data:text/csv;charset=utf-8,"
        return if (dataUrl.startsWith(csvPrefix)) {
            val charsetIndex = csvPrefix.length
            val csvData = dataUrl.substring(charsetIndex)
            val decodedData = Uri.decode(csvData)
            decodedData
        } else {
            null // Invalid CSV data URL format
        }
    }

    private var speechSynthesisInterface: SpeechSynthesisInterface? = null
    private var amsBrowserListener :AMSBrowserListener?=null
    private var appContext: Context? = null
    private var myWebViewClientInstance: MyWebViewClient? = null
    private var mCapturedVideoURI: Uri? = null

    private fun isRtlLanguage(languageCode: String): Boolean {
        return TextUtils.getLayoutDirectionFromLocale(Locale(languageCode)) == View.LAYOUT_DIRECTION_RTL
    }

    private fun createVideoCameraIntent(): Intent? {
        val context = appContext ?: return null
        // Check if there are any camera apps available
        var videoCaptureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        var hasVideoCameraApp = videoCaptureIntent.resolveActivity(context.packageManager) != null

        CommonUtils.showLogsError("[FilePicker] MediaStore.ACTION_VIDEO_CAPTURE available: $hasVideoCameraApp")

        // Alternative: Check for any video camera app
        if (!hasVideoCameraApp) {
            videoCaptureIntent = Intent("android.media.action.VIDEO_CAPTURE")
            val hasAlternativeVideoCamera = videoCaptureIntent.resolveActivity(context.packageManager) != null
            CommonUtils.showLogsError("[FilePicker] android.media.action.VIDEO_CAPTURE available: $hasAlternativeVideoCamera")
            hasVideoCameraApp = hasAlternativeVideoCamera
        }

        if (!hasVideoCameraApp) {
            // Additional debugging: check camera permission and any video camera apps
            val packageManager = context.packageManager
            CommonUtils.showLogsError("[FilePicker] Camera permission status: ${
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA,
                )
            } (0=GRANTED, 1=DENIED)")

            // Try to find any video camera app using query
            val resolveInfoList = packageManager.queryIntentActivities(Intent("android.media.action.VIDEO_CAPTURE"), PackageManager.MATCH_DEFAULT_ONLY)
            val resolveInfoListMatchAll = packageManager.queryIntentActivities(Intent("android.media.action.VIDEO_CAPTURE"), PackageManager.MATCH_ALL)
            CommonUtils.showLogsError("[FilePicker] Video camera apps found - MATCH_DEFAULT_ONLY: ${resolveInfoList.size}, MATCH_ALL: ${resolveInfoListMatchAll.size}")
            val allResolveInfo = resolveInfoListMatchAll + resolveInfoList

            // Remove duplicates by package name
            val uniqueVideoCamera = allResolveInfo.distinctBy { it.activityInfo.packageName }

            CommonUtils.showLogsError("[FilePicker] Unique video camera apps found: ${uniqueVideoCamera.size}")
            uniqueVideoCamera.forEach { resolveInfo ->
                CommonUtils.showLogsError("[FilePicker] Video camera app: ${resolveInfo.activityInfo.packageName} - ${resolveInfo.activityInfo.name}")
            }

            if (resolveInfoList.isNotEmpty() || resolveInfoListMatchAll.isNotEmpty()) {
                videoCaptureIntent = Intent("android.media.action.VIDEO_CAPTURE")
                CommonUtils.showLogsError("[FilePicker] Using video camera app from query results")
                hasVideoCameraApp = true
            }
        }

        if (!hasVideoCameraApp) {
            // Fallback to basic video camera intent
            CommonUtils.showLogsError("[FilePicker] No video camera app found via standard methods, trying basic video camera intent")
            videoCaptureIntent = Intent("android.media.action.VIDEO_CAPTURE")
            hasVideoCameraApp = true
        }

        // If still no app, return null
        if (!hasVideoCameraApp) {
            CommonUtils.showLogsError("[FilePicker] No video camera app available")
            return null
        }

        return try {
            val videoFile = createVideoFile()
            if (videoFile != null) {
                val photoURI = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".provider",
                    videoFile
                )
                videoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                mCapturedVideoURI = photoURI // Save the video URI for later use
                CommonUtils.showLogsError("[FilePicker] Video camera intent created with URI: $photoURI")
                videoCaptureIntent
            } else {
                CommonUtils.showLogsError("[FilePicker] Failed to create video file for camera")
                null
            }
        } catch (ex: Exception) {
            CommonUtils.showException(ex)
            CommonUtils.showLogsError("[FilePicker] Error creating video camera intent: ${ex.message}")
            null
        }
    }

    private fun createVideoFile(): File? {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(java.util.Date())
        val videoFileName = "VIDEO_${timeStamp}_"
        val storageDir = appContext?.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES)
        return try {
            File.createTempFile(videoFileName, ".mp4", storageDir)
        } catch (ex: Exception) {
            CommonUtils.showException(ex)
            CommonUtils.showLogsError("[FilePicker] Error creating video file: ${ex.message}")
            null
        }
    }

    private fun openFile(myFile: String) {
        try {
            SentryLogcatAdapter.e("FileName","File Name "+ myFile)

            val uri: Uri = FileProvider.getUriForFile(
                context,
                (context.applicationContext.packageName + ".provider"), File(myFile,)
            )

            val target = Intent(Intent.ACTION_VIEW, uri)
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            appContext?.startActivity(target)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                appContext,
                "No pdf viewing application detected. File saved in download folder",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun hideKeyboardBeforeFileChooser() {
        try {
            val context = this.appContext as? Activity
            if (context != null) {
                // Try to find the currently focused view first
                val currentFocus = context.currentFocus
                val imm = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? InputMethodManager

                if (currentFocus != null) {
                    // Hide keyboard from the currently focused view
                    imm?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                    CommonUtils.showLogsError("[FilePicker] Keyboard hidden before file chooser")
                } else {
                    // If no view has focus, try to hide keyboard from this WebView
                    imm?.hideSoftInputFromWindow(windowToken, 0)
                    CommonUtils.showLogsError("[FilePicker] Keyboard hidden from WebView before file chooser")
                }
            }
        } catch (ex: Exception) {
            CommonUtils.showException(ex)
        }
    }

    private fun getLastCacheClearedTimestamp(): Long {
        val timestampString = appContext?.let {
            AMSSharePreferences.getStringSharedPreferences(CACHE_CLEARED_TIMESTAMP_KEY, it)
        }
        return timestampString?.toLongOrNull() ?: 0L
    }

    private fun getUriContentSizeSafe(uri: Uri): Long {
        val context = appContext ?: return -1L
        return try {
            context.contentResolver.openFileDescriptor(uri, "r")?.use { pfd -> pfd.statSize } ?: -1L
        } catch (e: Exception) {
            CommonUtils.showLogsError("[FilePicker] getUriContentSizeSafe exception for $uri: ${e.message}")
            -1L
        }
    }

    private fun isPdfUrl(url: String?): Boolean {
        val isPdf = url?.let {
            it.endsWith(".pdf") || it.contains(".pdf")
        } ?: false
        CommonUtils.showLogsError("[PDFLoading] isPdfUrl check - URL: $url, Result: $isPdf")
        return isPdf
    }

    private fun isPdfMimeType(mimeType: String): Boolean {
        val isPdf = mimeType == "application/pdf" || mimeType == "application/x-pdf"
        CommonUtils.showLogsError("[PDFLoading] isPdfMimeType check - MIME Type: $mimeType, Result: $isPdf")
        return isPdf
    }

    private fun handlePdfUrl(url: String) {
        CommonUtils.showLogsError("[PDFLoading] handlePdfUrl called - URL: $url")
        CommonUtils.showLogsError("[PDFLoading] Disabling swipe gestures for PDF")
        amsBrowserListener?.disableSwipe(true)
        CommonUtils.showLogsError("[PDFLoading] Loading PDF in WebView: $url")
        loadWebViewUrl(url)
    }

    private fun isSubdomain(url: String, appDomainUrl: String): Boolean {
        // Check if the URL is a subdomain of the given website address
        return url.endsWith(".$appDomainUrl")
    }

    private fun isPermissionDeclared(permission: String): Boolean {
        return try {
            val context = appContext ?: return false
            val deviceInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_PERMISSIONS)
                return deviceInfo.requestedPermissions?.contains(permission) == true
        } catch (ex: Exception){
            false
        }
    }
}
