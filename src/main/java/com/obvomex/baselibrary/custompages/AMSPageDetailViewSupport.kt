/*
 * Helpers for the page detail screen: opening links, judging whether text is mostly Latin letters,
 * rounding the corners of embedded videos, and revealing a web video once it has loaded.
 * AMSPageDetailViewWebClient chains the blocks, because its callback runs only after the page
 * finishes loading.
 */
package com.obvomex.baselibrary.custompages

import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.net.Uri
import android.view.View
import android.view.ViewOutlineProvider
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.browser.customtabs.CustomTabsIntent
import com.facebook.shimmer.ShimmerFrameLayout
import com.obvomex.baselibrary.utils.CommonUtils

/** Visible content bounds sent to the code view's script to fit it above the keyboard. */
data class BroundKyKeyboard(val contentViewTop: Int, val heightDiff: Int)

/** Opens a link in a Custom Tab, or in any browser when none supports tabs. */
internal fun openCustomTab(context: Context, url: String) {
    /**
     * If the tab cannot be launched, the code falls back to a plain view intent. The new-task flag
     * lets a non-activity context start it. A second failure is passed to
     * CommonUtils.showException instead of being thrown.
     */
    try {
        CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
    } catch (e: Exception) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e2: Exception) {
            CommonUtils.showException(e2)
        }
    }
}

/** True when most letters of the text are Latin ASCII letters. */
internal fun String.isLikelyEnglish(): Boolean {
    val letters = filter { it.isLetter() }
    if (letters.isEmpty()) return true
    // An integer check for at least 80 percent: 8 Latin letters out of 10 gives 80 >= 80, true; 7
    // gives 70 < 80, false. Text with no letters counts as English.
    return letters.count { it in 'a'..'z' || it in 'A'..'Z' } * 10 >= letters.length * 8
}

/** Clips an embedded video to rounded corners. */
internal class AMSPageDetailViewOutline : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // The corner radius is 12 dp, converted to pixels with the display density.
        outline.setRoundRect(0, 0, view.width, view.height, 12 * view.resources.displayMetrics.density)
    }
}

/** Shows the video once loaded, stops its shimmer and lets the page build the next block. */
internal class AMSPageDetailViewWebClient(
    private val onWebViewFinished: () -> Unit,
    private val webView: WebView,
    private val shimmer: ShimmerFrameLayout
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The web view is shown and the shimmer removed before onWebViewFinished, so the next
        // block is built with this one already visible.
        webView.visibility = View.VISIBLE
        shimmer.stopShimmer()
        shimmer.visibility = View.GONE
        onWebViewFinished()
    }
}
