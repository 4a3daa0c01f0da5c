/*
 * Declares what a custom page view offers: title bar buttons, page creation, lifecycle hooks,
 * status pictures, ad containers, and a listener and adapter that supply events and content.
 */
package com.obvomex.baselibrary.custompages

import android.widget.LinearLayout
import com.obvomex.baselibrary.titlebar.AMSTitleBar

interface AMSCustomPage {

    fun setLeftButton(leftButton: AMSTitleBar.LeftButtonType)
    fun setTitleVisibility(visibility: Int)
    fun setRightButton(rightButtonList: List<AMSTitleBar.RightButtonType>)
    fun createPageView()
    /**
     * Both extra createPageView overloads do nothing by default, so an implementer overrides only
     * those it supports.
     */
    fun createPageView(isSwipeRefresh: Boolean) {}
    fun createPageView(isSwipeRefresh: Boolean, isPostView: Boolean) {}
    fun showTimeOut(isNoInternet: Boolean)
    fun onResume()
    fun onPause()
    fun setPageListener(amsCustomListener: AMSCustomPageListener)
    fun setViewAdapter(adapter: AMSCustomPageAdapter)

    fun getTopAdView(): LinearLayout
    fun getBottomAdView(): LinearLayout
    fun showTimeOut()
    fun showNoPost()
}
