/*
 * Contract for a configurable bottom navigation bar: implementations build it with
 * createBottomBar, take menu, text, color, badge and visibility settings, report taps through a
 * registered AMSBottomEventListener, and expose a separate fragment whose menu is set by
 * setMoreBottomMenuConfig.
 */
package com.obvomex.baselibrary.bottombar

import androidx.fragment.app.Fragment
import com.obvomex.baselibrary.model.AMSBottomBarValue
import com.obvomex.baselibrary.model.AMSColorModel

interface AMSBottomBar {
    fun createBottomBar()
    fun setBottomMenuConfig(bottomBarValue: AMSBottomBarValue)
    fun setIconBadgetCount(count: String, position: Int, visibility: Int)
    fun setTextFont(fontId: Int)
    fun setTextSize(size: Float)
    fun setBottomBackgroundColor(colorType: AMSColorModel)
    fun showBottom(showBottom: Boolean)
    fun setBottomBarVisibility(visibility: Int)
    fun updateButtonUI(i: Int)
    fun setBottomBarEvent(bottomEventListener: AMSBottomEventListener)
    fun getMoreFragment(): Fragment
    fun setMoreBottomMenuConfig(bottomBarValue: AMSBottomBarValue)

}
