/*
 * Callbacks a side menu sends to its host for item and arrow clicks, header buttons, contact
 * actions and sub-menu opening or removal; only onArrowClicked and onProfileButtonClicked have
 * empty default bodies.
 */
package com.obvomex.baselibrary.sidemenu

import com.obvomex.baselibrary.model.AMSSideMenuItem

interface AMSSideMenuListener {

    fun onItemClicked(position: AMSSideMenuItem)

    fun onArrowClicked(position: AMSSideMenuItem) {
    }

    fun onSettingButtonClicked()

    fun onProfileButtonClicked() {
    }

    fun onCloseButtonClicked()

    fun onAppMenuClicked()

    fun onShareClicked()

    fun onEmailClicked()

    fun onCallClicked()

    fun openSubMenu(item: AMSSideMenuItem, menu: AMSComposeSideMenuValue, isPrimaryMenu: Boolean)

    fun removeSubMenu()
}
