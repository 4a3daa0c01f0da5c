/*
 * Shared helpers for the chat library: logcat output under one tag, attaching the chat layout over
 * an activity's content, and a camera and storage permission check that asks the user when needed.
 * The object also holds navigationHeight, a mutable value shared by every caller.
 */
package com.obvomex.chatlibrary

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import io.sentry.android.core.SentryLogcatAdapter

public object AMSChatUtils {

    fun showLogs(message: String) {
        Log.i("ChatLibrary",message)
    }
    fun showException(e: Exception) {
        e.printStackTrace()
    }

    fun showLogsError(message: String) {
        SentryLogcatAdapter.e("ChatLibrary",message)
    }

    fun createChatView(activity: Activity): AMSChatView {
        // android.R.id.content is the activity's content frame, so the chat view is stacked over
        // the existing layout at full size. The cast fails unless the inflated root is an
        // AMSChatViewImpl.
        val rootView: ViewGroup =
            activity.window.decorView.findViewById<View?>(android.R.id.content) as ViewGroup
        val chatView = LayoutInflater.from(activity)
            .inflate(R.layout.activity_chat_sdk, rootView, false) as AMSChatViewImpl
        rootView.addView(chatView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return chatView
    }
    enum class ChatType { WEBVIEW, CUSTOM_URL, CUSTOM_SCRIPT,LIVE_CHAT,ZENDESK_CHAT,INTERCOM_CHAT }
    /**
     * It defaults to 10 and is public and mutable, so one caller's change is seen by all.
     */
    public var navigationHeight = 10
    /**
     * Checks camera and storage permissions
     *
     * If camera permission is not granted then the user will be prompted to grant permissions
     *
     */

    fun verifyStoragePermissions(activity: Activity, requestCode: Int): Boolean {

        // Check if we have write permission
        val permission1 =
            ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val permission2 =
            ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
        val permission3 =
            ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // Only the camera permission decides the result: if granted, it returns true whatever the
        // storage state. Otherwise all three permissions are requested and false is returned, and
        // the answer reaches the activity's permission callback under requestCode.
        if(permission3 == PackageManager.PERMISSION_GRANTED){
            return true
        }else if (permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED && permission3 == PackageManager.PERMISSION_GRANTED) {
            return true
        } else {

            activity.requestPermissions(permissions, requestCode)
            return false
        }
    }

}
