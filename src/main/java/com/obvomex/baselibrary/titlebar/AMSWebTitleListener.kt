package com.obvomex.baselibrary.titlebar

import android.view.View

/**
 * All five callbacks are abstract, so every implementer must handle options, navigation arrows and
 * refresh even if unused.
 */
interface AMSWebTitleListener {

    /**
     * interface method for the options menu click
     *
     *@param v the clicked view
     */
    fun onOptionsClick(v: View)

    /**
     * interface method for the left button
     */
    fun onLeftButtonClick(leftButtonType: AMSTitleBar.LeftButtonType)

    /**
     * interface method for refresh
     */
    fun onRefreshWebview()

    /**
     * interface method for back
     */
    fun onBackArrowClick()

    /**
     * interface method for forward
     */
    fun onForwardArrowClick()

}
