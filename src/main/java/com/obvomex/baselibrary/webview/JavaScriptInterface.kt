/*
 * Saves data fetched by a WebView page as files in the public Downloads directory and announces
 * each one with a notification. Kotlin code first calls a companion builder, which records the
 * MIME type and file name in companion fields and returns a javascript: URL. When loaded, that
 * script fetches the data, reads it as a base64 data URL and calls back into the bridge.
 * getBase64FromBlobData copies the recorded fields into the instance and writes the decoded bytes,
 * so the builder must run before the callback. Because the fields are shared by every instance, a
 * second builder call made before the first callback replaces the name and type used for the first
 * file.
 */
package com.obvomex.baselibrary.webview

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Handler
import android.util.Base64
import android.webkit.JavascriptInterface
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider

import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.CommonUtils

import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.instrumentation.file.SentryFileOutputStream

import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.util.Date
import java.util.regex.Pattern

/**
 * context is used for FileProvider URIs, the notification manager and the toast.
 */
class JavaScriptInterface(private val context: Context) {
    /**
     * Kept in a field so the delayed cancel in the zip path can reach it.
     */
    private var nm: NotificationManager? = null
    /**
     * Instance copies of the companion fields, taken at callback time.
     */
    private var mimetype: String = ""
    private var file1Name1: String = ""

    companion object {
        /**
         * Companion-level state that the builders write and getBase64FromBlobData reads.
         */
        var mimeType: String? = null
        var file1: String? = null

        fun getBase64StringFromBlobUrl(
            blobUrl: String,
            mimetype: String,
            fileName: String
        ): String {
            SentryLogcatAdapter.e("Mime", mimetype)
            this.mimeType = mimetype
            this.file1 = fileName
            // Only URLs beginning with "blob" are fetched; any other URL gets a script that just
            // logs to the console.
            if (blobUrl.startsWith("blob")) {
                // The script calls Android.getBase64FromBlobData, so this object must be
                // registered under the name Android. blobUrl and mimeType are placed into
                // single-quoted JS strings as they are.
                return "javascript: var xhr = new XMLHttpRequest();" +
                        "xhr.open('GET', '$blobUrl', true);" +
                        "xhr.setRequestHeader('Content-type','" + mimeType + "');" +
                        "xhr.responseType = 'blob';" +
                        "xhr.onload = function(e) {" +
                        "    if (this.status == 200) {" +
                        "        var blobPdf = this.response;" +
                        "        var reader = new FileReader();" +
                        "        reader.readAsDataURL(blobPdf);" +
                        "        reader.onloadend = function() {" +
                        "            base64data = reader.result;" +
                        "            Android.getBase64FromBlobData(base64data);" +
                        "        }" +
                        "    }" +
                        "};" +
                        "xhr.send();"
            }
            return "javascript: console.log('It is not a Blob URL');"
        }

        fun getBase64StringFromBlobUrlZip(
            blobUrl: String,
            mimetype: String,
            fileName: String,
            cookie: String,
            params: String
        ): String {
            this.mimeType = mimetype
            this.file1 = fileName

            // This script POSTs params with a Cookie header and passes the data URL, along with
            // file1, to window.FileDownloadInterface.downloadFile rather than to this object.
            return "javascript:(function() {" +
                    "var xhr = new XMLHttpRequest();" +
                    "var params = '$params';" +
                    "xhr.open('POST', '$blobUrl', true);" + // true for asynchronous
                    "xhr.setRequestHeader('Content-Type', '" + mimeType + "');" +
                    "xhr.setRequestHeader('Cookie','" + cookie + "');" +
                    "xhr.onreadystatechange = function() {" +
                    "console.log(this.status);" +
                    "    if (xhr.readyState === XMLHttpRequest.DONE) {" +
                    "console.log(xhr.readyState);" +
                    "        if (xhr.status === 200) {" +
                    "            var reader = new FileReader();" +
                    "            reader.onloadend = function() {" +
                    "                window.FileDownloadInterface.downloadFile(reader.result, '$file1');" +
                    "            };" +
                    "            reader.readAsDataURL(xhr.response);" +
                    "        } else {" +
                    "            console.error('Request failed: ' + xhr.status);" +
                    "        }" +
                    "    }" +
                    "};" +
                    "xhr.send(params);" +
                    "})()"
        }
    }

    @JavascriptInterface
    fun getBase64FromBlobData(base64Data: String) {
        // If either companion field is null, toString on it yields the text "null".
        mimetype = mimeType.toString()
        file1Name1 = file1.toString()
        convertBase64StringToPdfAndStoreIt(base64Data)

    }

    private fun convertBase64StringToPdfAndStoreIt(base64PDf: String) {
        SentryLogcatAdapter.e("BASE 64", base64PDf)
        SentryLogcatAdapter.e("Mime Type", mimetype)

        val formatter = DateFormat.getDateTimeInstance()
        formatter.format(Date())
        val downloadsDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // Returns before writing when the name would resolve outside Downloads.
        val file = fileInside(downloadsDir, file1Name1)
        if (file == null) {
            CommonUtils.showLogsError("Download: invalid file name $file1Name1")
            return
        }

        // The prefix is built from the companion mimeType, so it is removed only when the data URL
        // reports the same type.
        val pdfAsBytes =
            Base64.decode(
                base64PDf.replace("data:$mimeType;base64", ""),
                0
            )
        // false selects overwrite rather than append for an existing file.
        val os = SentryFileOutputStream.Factory.create(
            FileOutputStream(file, false),
            file,
            false,
        )
        os.write(pdfAsBytes)
        os.flush()

        if (file.exists()) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val fileUri = FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".provider",
                file
            )
            intent.setDataAndType(fileUri, mimeType)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Every download reuses request code 1 with FLAG_IMMUTABLE.
            val pendingIntent =
                PendingIntent.getActivity(
                    context,
                    1,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            val mNotifyManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel = NotificationChannel("MYCHANNEL", "name", importance)
            val notification = Notification.Builder(
                context,
                "MYCHANNEL"
            )
                .setContentText("File Downloaded")
                .setContentTitle("File downloaded")
                .setContentIntent(pendingIntent)
                .setChannelId("MYCHANNEL")
                .setSmallIcon(R.mipmap.ic_launcher)
                .build()
            mNotifyManager.createNotificationChannel(mChannel)
            // Id 1 replaces any earlier download notification, including the one shown by the zip
            // path.
            mNotifyManager.notify(1, notification)
        }
        // The toast appears after any write that did not throw, whether or not the exists check
        // passed.
        Toast.makeText(context, "FILE DOWNLOADED!", Toast.LENGTH_SHORT).show()
    }

    private fun fileInside(baseDir: File, name: String): File? {
        val base = baseDir.canonicalFile
        val file = File(base, name).canonicalFile
        return if (file.path.startsWith(base.path + File.separator)) file else null
    }

    fun getBase64FromBlobData2(base64Data: String?) {
        convertBase64StringToZipAndStoreIt(base64Data!!)
    }

    private fun convertBase64StringToZipAndStoreIt(base64Zip: String) {
        SentryLogcatAdapter.e("Mime Type", mimetype)
        val formatter = DateFormat.getDateTimeInstance()


        // The file name embeds the current time in the default locale's date-time format.
        val dwldsPath =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/YourFileName_" + formatter.format(
                Date()
            ) + "_.zip")

        // Only a leading zip data-URL prefix is removed; any other input is decoded as it is.
        val pattern = Pattern.compile("^data:application/zip;base64,")

        val mi = pattern.matcher(base64Zip)

        val pdfAsBytes = Base64.decode(mi.replaceFirst(""), Base64.DEFAULT)
        val os = SentryFileOutputStream.Factory.create(
            FileOutputStream(dwldsPath, false),
            dwldsPath,
            false,
        )


        os.write(pdfAsBytes)
        os.flush()


        if (dwldsPath.exists()) {
            val CHANNEL_ID = "MY_DL"

            // -1 turns on every default: sound, vibration and lights.
            val mNotifyBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setDefaults(-1)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_launcher_background)
                .setContentTitle("MY TITLE")
                .setContentText("MY TEXT CONTENT")


            nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            nm!!.notify(1, mNotifyBuilder.build())
            // Remove the notification again after five seconds
            Handler().postDelayed(
                {
                    nm!!.cancel(1)
                },
                ((5 * 1000).toLong())
            )
        }

    }

    /**
     * Only logs; url is never read.
     */
    fun onEmbedClick(url: String?) {
        CommonUtils.showLogsError("----------------------------------------inside embed")

    }




    /**
     * Only logs; this method is not annotated for JavaScript access.
     */
    fun onPlayButtonClicked() {
        CommonUtils.showLogsError("------clicked video")
    }
}
