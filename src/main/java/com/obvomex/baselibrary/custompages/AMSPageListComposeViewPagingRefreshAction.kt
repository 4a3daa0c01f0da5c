/*
 * Handles pull-to-refresh on the paged list when swipe refresh is allowed. It raises the
 * refreshing flag, then either clears the UI and reloads or shows the time-out view, and lowers
 * the flag again.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import com.obvomex.baselibrary.utils.CommonUtils

internal class AMSPageListComposeViewPagingRefreshAction(
    private val view: AMSPageListComposeView,
    private val list: LazyPagingItems<AMSPageListValue>,
    private val refreshing: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (view.isSwipeRefresh()) {
            CommonUtils.showLogsError("refresh1")
            refreshing.value = true
            when {
                CommonUtils.checkInternetOffline(view.appContext!!) -> {
                    view.clearUI()
                    if (view.amsCustomPageListener != null) {
                        // Without a listener the UI is cleared, but nothing reloads.
                        list.refresh()
                        view.amsCustomPageListener!!.onRefreshButtonClick()
                    }
                }
                else -> {
                    view.showTimeOut(true)
                }
            }
            refreshing.value = false
        }
    }
}
