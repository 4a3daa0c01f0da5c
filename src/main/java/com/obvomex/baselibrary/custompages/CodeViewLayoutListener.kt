/*
 * Watches global layout of the detail view's root to detect the soft keyboard from how much of the
 * window is hidden, and pads the root so content stays above it. isKeyboardShowing is the shared
 * state that makes each open or close run once, firing onKeyboardShow or onKeyboarddHide on the
 * listener. scrollPageToBottom scrolls mainPageRoot's bottom into view after the padding change.
 */
package com.obvomex.baselibrary.custompages

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.webkit.WebView
import com.obvomex.baselibrary.utils.AMSColorUtils
import io.sentry.android.core.SentryLogcatAdapter

internal class CodeViewLayoutListener(
    private val detailView: AMSPageDetailView,
    private val codeView: WebView
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val r = Rect()
        val heightDiff: Int
        val navBarHeight: Int

        detailView.rootView.getWindowVisibleDisplayFrame(r)
        // heightDiff is the part of the root below the visible frame; a 2000 px root with visible
        // bottom 1200 gives 800.
        heightDiff = detailView.rootView.height - r.bottom
        navBarHeight =
            if (heightDiff > detailView.rootView.height * 0.15 || detailView.isKeyboardShowing) {
                0
            } else {
                detailView.rootView.height - r.bottom
            }

        // Stores the bottom padding the root returns to when the keyboard hides.
        detailView.paddingBottomWebview = codeView.paddingBottom

        if (heightDiff > detailView.rootView.height * 0.15) { // if more than 15% of the screen, its probably a keyboard...
            if (!detailView.isKeyboardShowing) {
                detailView.isKeyboardShowing = true
                // With heightDiff 800 and navBarHeight 0, the padding is 800 minus the navigation
                // height from AMSColorUtils.
                val paddingValue =
                    heightDiff - navBarHeight - AMSColorUtils.getNavigationHeight()
                SentryLogcatAdapter.e(
                    "KeyBoardOpened Base",
                    "$heightDiff-" + detailView.mainPageRoot.bottom + "-" + paddingValue + "- " + r.bottom
                )
                detailView.rootView.setPadding(0, 0, 0, paddingValue)
                detailView.scrollPage.scrollBy(0, detailView.childPageRoot.bottom)
                // Posting defers the smooth scroll until the padding change has been laid out.
                detailView.scrollPage.post { scrollPageToBottom(detailView) }
                if (detailView.amsCustomPageListener != null) {
                    detailView.amsCustomPageListener?.onKeyboardShow()
                }
            } else {
                // While already marked showing, a large gap that isKeyboardOpen does not confirm
                // restores padding and reports a hide without clearing isKeyboardShowing.
                if (!detailView.isKeyboardOpen()) {
                    detailView.rootView.setPadding(
                        0, 0, 0,
                        detailView.paddingBottomWebview
                    )
                    if (detailView.amsCustomPageListener != null) {
                        detailView.amsCustomPageListener?.onKeyboarddHide()
                    }
                }
            }
        } else {
            // keyboard is hidden
            if (detailView.isKeyboardShowing) {
                detailView.isKeyboardShowing = false
                detailView.rootView.setPadding(
                    0, 0, 0,
                    detailView.paddingBottomWebview
                )
                if (detailView.amsCustomPageListener != null) {
                    detailView.amsCustomPageListener?.onKeyboarddHide()
                }
            }
        }
    }

    companion object {
        fun scrollPageToBottom(detailView: AMSPageDetailView) {
            detailView.scrollPage.smoothScrollTo(
                0,
                detailView.mainPageRoot.bottom
            )
        }
    }
}
