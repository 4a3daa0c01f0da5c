/*
 * Handles a WebView's request to show full-screen custom content by swapping the page for the
 * supplied view inside the activity's decor view. fullscreen is a shared reference to the view
 * currently added: onShowCustomView hides codeView and the title bar, adds the view, and forces
 * landscape with immersive flags, while onHideCustomView restores portrait, visible system UI, the
 * title bar and codeView. appContext must be an Activity and the decor view a FrameLayout, or the
 * casts throw.
 */
package com.obvomex.baselibrary.custompages

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import kotlin.jvm.internal.Ref

internal class CodeViewChromeClient(
    private val codeView: WebView,
    private val detailView: AMSPageDetailView,
    private val fullscreen: Ref.ObjectRef<View?>
) : WebChromeClient() {

    override fun onHideCustomView() {
        super.onHideCustomView()
        (detailView.appContext as Activity).requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        (detailView.appContext as Activity).window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_VISIBLE
        // The custom view is only hidden here, not removed; it is removed on the next
        // onShowCustomView.
        if (fullscreen.element != null) fullscreen.element!!.visibility = View.GONE
        detailView.titleBar.visibility = View.VISIBLE
        codeView.visibility = View.VISIBLE
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        codeView.visibility = View.GONE
        detailView.titleBar.visibility = View.GONE
        val thisActivity = detailView.appContext as Activity
        val activity = thisActivity
        // Removes a view left from an earlier full-screen session so the decor view holds at most
        // one.
        if (fullscreen.element != null) {
            (activity.window?.decorView as FrameLayout).removeView(fullscreen.element)
        }
        (detailView.appContext as Activity).requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        fullscreen.element = view
        (activity.window?.decorView as FrameLayout).addView(
            fullscreen.element, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        fullscreen.element!!.visibility = View.VISIBLE
        activity.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE
    }
}
