/*
 * Callbacks for the more screen: one side supplies the settings and entries, and the other learns
 * which entry was tapped and at which index.
 */
package com.obvomex.baselibrary.bottombar

import com.obvomex.baselibrary.model.AMSBottomBarValue
import com.obvomex.baselibrary.model.AMSBottomMenuList

interface AMSMoreBottomListener {
    fun getMoreBottomBar(): AMSBottomBarValue?
    fun getMoreList(): List<AMSBottomMenuList>
}

interface AMSMoreBottomClickedListener {
    fun onItemClick(item: AMSBottomMenuList, position: Int)
}
