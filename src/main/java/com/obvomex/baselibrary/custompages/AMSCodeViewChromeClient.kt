/*
 * Handles a WebView's full-screen custom view. Showing it hides the web view and the title bar,
 * forces landscape, lays the view over the window decor and sets immersive flags. Hiding it
 * reverses these steps. The current full-screen view is kept in a ref shared with the caller, so a
 * later show can detach it.
 */
package com.obvomex.baselibrary.custompages

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import kotlin.jvm.internal.Ref

class AMSCodeViewChromeClient(private val codeView: WebView,
                              private val view: AMSCustomPageView,
                              private val fullscreen: Ref.ObjectRef<View?>) : WebChromeClient() {
    override fun onHideCustomView() {
        super.onHideCustomView()
        (view.appContext as Activity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        (view.appContext as Activity).window?.decorView?.let { it.systemUiVisibility = it.systemUiVisibility and 3846.inv() }
        // The flags cleared above are the ones set in onShowCustomView. The full-screen view is
        // only hidden here and stays attached until the next show removes it.
        fullscreen.element?.visibility = View.GONE
        view.titleBar.visibility = View.VISIBLE
        codeView.visibility = View.VISIBLE
    }

    @SuppressLint("ResourceType")
    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        codeView.visibility = View.GONE
        // The parameter named view shadows the property, so the page view is reached through
        // this.view.
        this.view.titleBar.visibility = View.GONE
        val activity = this.view.appContext as Activity
        if (fullscreen.element != null) {
            ((this.view.appContext as Activity).window.decorView as FrameLayout).removeView(fullscreen.element)
        }
        (this.view.appContext as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        fullscreen.element = view
        (activity.window.decorView as FrameLayout).addView(fullscreen.element, FrameLayout.LayoutParams(-1, -1))
        fullscreen.element!!.visibility = View.VISIBLE
        // Immersive sticky full screen: hides status and navigation bars
        activity.window?.decorView?.systemUiVisibility = 3846
    }
}
