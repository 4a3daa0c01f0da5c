/*
 * Bridges an AMSBrowser WebView's page scripts to Android so they can submit forms, open windows,
 * print, close, receive API callbacks, and share URLs, text or base64-encoded files through share
 * choosers. Bridge calls arrive on a background thread. Methods that touch mActivity or the print
 * system therefore post their work to the main Looper, while handleShareFile and handleShareText
 * start activities from the calling thread. File shares decode the payload into the cache
 * directory and pass the name through fileInside to reject anything that resolves outside it. The
 * file is then exposed through a FileProvider content URI, with read permission granted to the
 * receiver.
 */
package com.obvomex.baselibrary.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.core.content.FileProvider

import com.obvomex.baselibrary.utils.CommonUtils

import io.sentry.android.core.SentryLogcatAdapter

import java.io.File

import org.json.JSONObject

/**
 * mActivity is the target for navigation, close and script callbacks, and, since createWebPrintJob
 * accepts it, it is also the WebView that gets printed.
 */
class FormSubmitInterface(private val mActivity: AMSBrowser) {

    /**
     * Read once at construction from mActivity.appContext; several methods dereference it with !!
     * and throw if it is null.
     */
    val mContext: Context? = mActivity.appContext
    /**
     * Null whenever mContext is not an Activity instance.
     */
    val activity = mContext as? Activity


    @JavascriptInterface
    fun onFormSubmit(postUrl: String?, postData: String?) {
        // Post data may carry credentials, so only the target URL is logged
        CommonUtils.showLogsError("Interface-------- $postUrl")
        // The URL and raw body go to mActivity unchanged, still on the bridge thread.
        mActivity.callPostUrl(postUrl, postData)
    }

    @JavascriptInterface
    fun onWindowOpen(url: String?, target: String?) {
        CommonUtils.showLogsError("Open------------- $url")
        // The redirect runs on the main thread; a null url is dropped there, and target is never
        // read.
        Handler(Looper.getMainLooper()).post {
            url?.let { mActivity.onRedirect(it) }
        }
    }

    @JavascriptInterface
    fun showLogs(message: String) {
        CommonUtils.showLogsError("[AMS-JS] $message")
    }

    @JavascriptInterface
    fun canShare(): Boolean {
        CommonUtils.showLogsError("Can Share ------------- ")

        // The MIME type only shapes the query: the result is true when at least one installed
        // activity accepts a plain-text ACTION_SEND.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain" // Dummy type to query
        }

        val activities = mContext!!.packageManager.queryIntentActivities(shareIntent, 0)
        return activities.isNotEmpty()
    }

    @JavascriptInterface
    fun print() {
        CommonUtils.showLogsError("Print-------------")

        // The print adapter is created on the main thread, so print() returns to the script before
        // any print dialog appears.
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            createWebPrintJob(mActivity)
        }
    }

    @JavascriptInterface
    fun handleApiRequest(url: String, optionsJson: String, callback: String) {
        CommonUtils.showLogsError("[CORS] API request intercepted: $url")
        CommonUtils.showLogsError("[CORS] Options: $optionsJson")

        // Every request gets the same fixed JSON, and url and optionsJson are only logged.
        // Delivery evaluates callback as a JS expression applied to the object literal, so a
        // callback "window.cb" yields "(window.cb)({...});".
        Handler(Looper.getMainLooper()).post {
            try {
                // Return a fixed mock response for every request
                val mockResponse = """
                {
                    "success": true,
                    "data": "{\"authenticated\": true, \"user\": {\"id\": \"guest\", \"name\": \"Guest User\"}}",
                    "status": 200,
                    "statusText": "OK",
                    "headers": {
                        "Content-Type": "application/json",
                        "Access-Control-Allow-Origin": "*"
                    }
                }
            """.trimIndent()

                CommonUtils.showLogsError("[CORS] Returning mock response for: $url")
                mActivity.evaluateJavascript("($callback)($mockResponse);", null)

            } catch (e: Exception) {
                // The message is embedded unescaped in the JSON text and sent through the same
                // callback expression.
                CommonUtils.showLogsError("[CORS] Error handling API request: ${e.message}")
                val errorResponse = """
                {
                    "success": false,
                    "error": "API request failed: ${e.message}",
                    "status": 500,
                    "statusText": "Internal Server Error"
                }
                """.trimIndent()

                mActivity.evaluateJavascript("($callback)($errorResponse);", null)
            }
        }
    }

    @JavascriptInterface
    fun handleClose() {
        CommonUtils.showLogsError("Close------------- ")

        // Closing goes through the main Looper, like the other calls that act on mActivity.
        Handler(Looper.getMainLooper()).post {
            CommonUtils.showLogs("[AuthPopup] Closes window tried")
            mActivity.onClose()
        }
    }

    @JavascriptInterface
    fun handleShare(url: String?) {
        CommonUtils.showLogsError("Share------------- $url ")
        // Skips null and the literal text "undefined".
        if (url != null && url != "undefined") {

            Handler(Looper.getMainLooper()).post {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, url)
                }
                try {
                    // With a null mContext the safe call skips the chooser without any error.
                    mContext?.startActivity(Intent.createChooser(intent, "Share via"))
                } catch (e: ActivityNotFoundException) {
                    mContext?.startActivity(Intent.createChooser(intent, "Share via"))
                }
            }
        }
    }

    @JavascriptInterface
    fun handleShareFile(fileName: String, base64Data: String, mimeType: String) {
        CommonUtils.showLogsError("Share File------------- $fileName ")

        // A name such as "../x" canonicalizes outside the cache directory, so the method returns
        // before any bytes are written.
        val cacheFile = fileInside(mContext!!.cacheDir, fileName)
        if (cacheFile == null) {
            CommonUtils.showLogsError("Share File: invalid file name $fileName")
            return
        }
        // Base64.decode throws IllegalArgumentException on malformed input, and nothing here
        // catches it.
        val fileBytes = Base64.decode(base64Data, Base64.DEFAULT)
        // Overwrites any earlier cache file of the same name.
        cacheFile.writeBytes(fileBytes)

        // getUriForFile throws IllegalArgumentException unless a FileProvider is declared for the
        // authority packageName + ".fileprovider".
        val fileUri: Uri = FileProvider.getUriForFile(
            mContext,
            "${mContext.packageName}.fileprovider",
            cacheFile
        )

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, fileUri)
            // Without this grant, the receiving app could not open the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        mContext.startActivity(Intent.createChooser(intent, "Share via"))
    }

    @JavascriptInterface
    fun handleShareText(json: String) {
        CommonUtils.showLogsError("Share Text------------- $json ")

        // Any JSON or start failure is caught, so the script sees no error.
        try {
            val data = JSONObject(json)
            // Missing keys become empty strings and are then dropped by the blank filter. For
            // example, title "Hello", text absent and url "x" share as "Hello\nx".
            val title = data.optString("title", "")
            val text = data.optString("text", "")
            val urlVal = data.optString("url", "")

            // Combine into a readable string
            val shareText = listOf(title, text, urlVal)
                .filter { it.isNotBlank() }
                .joinToString("\n")

            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareText)
            }

            mContext!!.startActivity(Intent.createChooser(intent, "Share via"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun handleShareWithFiles(
        json: String,
        base64Data: String,
        fileName: String,
        mimeType: String
    ) {
        CommonUtils.showLogsError("Share With Files------------- $fileName, mime=$mimeType")

        // Parsing, decoding and the file write all run on the main thread inside this posted
        // block.
        Handler(Looper.getMainLooper()).post {
            try {
                // Parse JSON
                val data = JSONObject(json)
                val title = data.optString("title", "")
                val text = data.optString("text", "")
                val urlVal = data.optString("url", "")

                // Combine into a readable string
                val shareText = listOf(title, text, urlVal)
                    .filter { it.isNotBlank() }
                    .joinToString("\n")

                // Decode base64 into a real file
                val bytes = Base64.decode(base64Data, Base64.DEFAULT)
                val cacheDir = mContext!!.cacheDir
                // This is the same containment check as handleShareFile.
                val file = fileInside(cacheDir, fileName)
                if (file == null) {
                    CommonUtils.showLogsError("Share With Files: invalid file name $fileName")
                    // return@post leaves only the posted lambda, so no file or intent is created.
                    return@post
                }
                file.writeBytes(bytes)

                // Create URI using FileProvider
                val uri: Uri = FileProvider.getUriForFile(
                    mContext,
                    "${mContext.packageName}.provider",
                    file
                )

                // Build the Share Intent
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = mimeType  // e.g. "video/mp4"
                    putExtra(Intent.EXTRA_STREAM, uri) // share file
                    // Text accompanies the stream only when at least one of title, text or url is
                    // non-blank.
                    if (shareText.isNotBlank()) {
                        putExtra(Intent.EXTRA_TEXT, shareText)
                    }
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                mContext.startActivity(Intent.createChooser(intent, "Share via"))
            } catch (e: Exception) {
                CommonUtils.showLogsError("Share With Files Error: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Both outcomes are logged at error level through Sentry's logcat adapter; nothing else
     * changes.
     */
    @JavascriptInterface
    fun onCanShareSupported(isSupported: Boolean) {
        if (isSupported) {
            SentryLogcatAdapter.e("WebView", "Share is supported")
        } else {
            SentryLogcatAdapter.e("WebView", "Share is NOT supported")
        }
    }

    /**
     * Both paths are canonicalized, resolving ".." and symlinks, and the child must start with the
     * base plus a separator. With base "/c", "a.pdf" gives "/c/a.pdf" and is kept, "../a.pdf"
     * gives "/a.pdf" and returns null, and "." gives "/c" itself and also returns null.
     */
    private fun fileInside(baseDir: File, name: String): File? {
        val base = baseDir.canonicalFile
        val file = File(base, name).canonicalFile
        return if (file.path.startsWith(base.path + File.separator)) file else null
    }

    /**
     * The job uses default attributes and the name "Custom Document", and any exception is only
     * printed.
     */
    private fun createWebPrintJob(webView: WebView) {
        try {
            val printManager =
                (mContext?.getSystemService(Context.PRINT_SERVICE) as? PrintManager)

            if (printManager != null) {
                val printAdapter: PrintDocumentAdapter =
                    webView.createPrintDocumentAdapter("Custom Document")
                val jobName = "Custom Document"
                val attributes = PrintAttributes.Builder().build()
                val printJob = printManager.print(jobName, printAdapter, attributes)
                // The state is read once, right after print returns, so these logs appear only if
                // the job is already finished or failed at that moment.
                if (printJob.isCompleted) {
                    CommonUtils.showLogs("Printing Completed")
                }
                if (printJob.isFailed) {
                    CommonUtils.showLogs("Printing Failed")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
