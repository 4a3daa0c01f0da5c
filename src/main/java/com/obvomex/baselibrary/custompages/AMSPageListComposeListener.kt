/*
 * Host callbacks for a page list screen. Row and arrow clicks, the title bar buttons and refresh
 * must be implemented, while the timeout, item-loaded and error events have empty defaults.
 */
package com.obvomex.baselibrary.custompages

import com.obvomex.baselibrary.titlebar.AMSTitleBar

interface AMSPageListComposeListener {
    fun onItemClick(positionItem: AMSPageListValue)
    fun onArrowClicked(positionItem: AMSPageListValue)
    fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType)
    fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType)
    fun onRefreshButtonClick()
    fun onTimeOutClicked() {}
    fun onItemLoaded() {}
    fun onErrorReceived() {}
}
