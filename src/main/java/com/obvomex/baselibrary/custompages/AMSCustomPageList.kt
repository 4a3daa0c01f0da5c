/*
 * Declares what a list page offers: title bar setup, creating plain or paged lists, feeding
 * PagingData through a suspend call, refreshing data, status pictures, ad containers and event
 * listeners.
 */
package com.obvomex.baselibrary.custompages

import android.widget.LinearLayout
import androidx.paging.PagingData
import com.obvomex.baselibrary.titlebar.AMSTitleBar

interface AMSCustomPageList {

    fun setLeftButton(buttonType: AMSTitleBar.LeftButtonType)
    fun setTitleHeading(msg: String)
    fun createPageList(list: List<AMSPageListValue>)
    fun createPageList(list: List<AMSPageListValue>, isSwipeRefresh: Boolean)
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun updateListView(item: PagingData<AMSPageListValue>)
    fun createPagePagingList()
    fun updateData(isRefresh: Boolean)
    fun showTimeOut(isNoInternet: Boolean)
    fun showTimeOut()
    fun setPageListener(amsCustomListener: AMSCustomPageListener)
    /**
     * Does nothing by default, so only implementers that use a compose listener need to override
     * it.
     */
    fun setPageListener(amsCustomListener: AMSPageListComposeListener) {}
    fun getTopAdView(): LinearLayout
    fun getBottomAdView(): LinearLayout
}
