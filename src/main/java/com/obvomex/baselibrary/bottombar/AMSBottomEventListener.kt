/*
 * Receives bottom-bar errors, taps and double taps; only onMoreFragmentClick has a default, empty
 * body.
 */
package com.obvomex.baselibrary.bottombar

import android.view.View
import com.obvomex.baselibrary.model.AMSBottomMenuList

interface AMSBottomEventListener {
    fun onErrorReceived(msg: String)
    fun onBottomBarClick(v: View)
    fun onBottomBarDoubleClick(v: View) : Boolean

    fun onMoreFragmentClick(item : AMSBottomMenuList, position: Int){

    }
}
