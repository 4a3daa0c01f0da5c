package com.obvomex.chatlibrary

import android.content.Intent

/**
 * Callbacks from the chat view; the methods with bodies are optional to override.
 */
interface AMSChatListener {
    fun onKeyboardShow()
    fun onKeyboarddHide()
    public fun onSuccess() {}
    public fun showProgressBar() {}

    public fun hideProgressBar() {}

    fun onErrorReceived(message: String?)

    /**
     * The host activity starts the picker and must pass the result back through
     * AMSChatView.onActivityResult_2.
     */
    fun onStartFilePickerActivity(intent: Intent?, requestCode: Int)
}
