package com.obvomex.chatlibrary

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Contract of the chat view that createChatView adds to the activity. The host forwards back
 * presses and activity results to it.
 */
interface AMSChatView {

    fun setChatView(chatwebView: AMSChatViewImpl)

    /**
     * Sets chat config values to load.
     *
     * @param chatValue To set config values to be used for loading
     */
    fun setChatConfig(chatValue: AMSChatValue)

    /**
     * Sets listener for chat events
     *
     * @param eventListener Listener to send back data to User
     */
    fun setChatEventsListener(eventListener: AMSChatListener?)

    /**
     * Loads launcher icon for chat
     *
     * @param context content of activity to load chat
     * @param activity activity to load chat from
     * @param padding padding of the launcher
     */
    fun initLauncher(context: Context, activity: Activity, padding: Float)

    /**
     * Loads chat window
     *
     * @param context content of activity to load chat
     * @param activity activity to load chat from
     */
    fun initChat(context: Context, activity: Activity)

    /**
     * Call this method from the activity's onBackPressed method
     */
    fun onBackPressed()

    /**
     * Call this method from onActivityResult of activity to accept choosed files from chat script.
     */
    fun onActivityResult_2(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /**
     * Height value that the implementation may use for layout, such as an inset from the bottom.
     */
    public fun setNavigationHeight(height: Int)
}
