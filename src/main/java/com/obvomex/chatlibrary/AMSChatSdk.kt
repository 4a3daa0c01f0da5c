/*
 * Keeps the context, activity and optional event listener for chat. Only loadChatWindow acts,
 * sending an error message to the listener if one is set; the other operations are empty.
 */
package com.obvomex.chatlibrary

import android.app.Activity
import android.content.Context

class AMSChatSdk(context: Context, activity: Activity) {
    private var chatContext: Context? = null
    private var activityChat: Activity? = null

    private var chatListener: AMSChatListener? = null
    init {
        this.chatContext = context
        this.activityChat = activity
    }

    fun setChatEventListener(eventListener: AMSChatListener?) {
        chatListener = eventListener
    }
    fun loadLaunchIcon(chatTypeVal: AMSChatValue, padding: Float) {
    }
    fun loadChatWindow(chatTypeVal: AMSChatValue) {
        if (chatListener != null) {
            chatListener!!.onErrorReceived("Please contact your admin")
        }

    }

    fun onBackPressed() {}
}
