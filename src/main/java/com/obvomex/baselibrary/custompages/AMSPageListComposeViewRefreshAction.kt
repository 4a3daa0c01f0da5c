/*
 * Handles pull-to-refresh when swipe refresh is allowed. It clears the UI or shows the time-out
 * view, then in either case refreshes mList if it is set and notifies any listener, with the
 * refreshing flag raised throughout.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.runtime.MutableState
import com.obvomex.baselibrary.utils.CommonUtils

internal class AMSPageListComposeViewRefreshAction(
    private val view: AMSPageListComposeView,
    private val refreshing: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (view.isSwipeRefresh()) {
            CommonUtils.showLogsError("refresh")
            refreshing.value = true
            if (CommonUtils.checkInternetOffline(view.appContext!!))
                view.clearUI()
            else
                view.showTimeOut(true)
            if (view.amsCustomPageListener != null) {
                view.mList?.refresh()
                view.amsCustomPageListener!!.onRefreshButtonClick()
            }
            refreshing.value = false
        }
    }
}
