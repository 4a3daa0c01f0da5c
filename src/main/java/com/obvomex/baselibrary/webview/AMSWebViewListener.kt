/*
 * Callbacks from a web-view host covering title-bar and back presses, URL changes, content height,
 * keyboard visibility, file picking and redirects.
 */
package com.obvomex.baselibrary.webview

import android.content.Intent

import com.obvomex.baselibrary.titlebar.AMSTitleBar

interface AMSWebViewListener {
    fun onLeftButtonClicked(leftButtonType: AMSTitleBar.LeftButtonType)

    fun onBackPressed()

    fun onChangeUrlTriggered(url: String)

    fun changeWebContentHeight(height: Int)

    fun onHideCustomApp()

    fun onShowCustomApp()

    /**
     * Only this method and noInternetTriggered have empty defaults; implementers must override all
     * the others.
     */
    fun onClose() {}

    fun noInternetTriggered() {}

    fun onStartFilePickerActivity(intent: Intent?, requestCode: Int)

    fun onKeyboardShow()

    fun onKeyboarddHide()

    fun onRedirectFragment(url: String)
}
