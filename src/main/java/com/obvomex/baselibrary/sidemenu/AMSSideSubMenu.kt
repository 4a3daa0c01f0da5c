/*
 * Contract for a side sub-menu. createSubMenuItems builds entries for a parent item from the
 * shared menu settings, using either the primary or the secondary style. The setters push texts,
 * colours and the listener.
 */
package com.obvomex.baselibrary.sidemenu

import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.model.AMSSideMenuItem

interface AMSSideSubMenu {
    fun createSubMenuItems(menuItem: AMSSideMenuItem, menu: AMSComposeSideMenuValue, isPrimaryMenu: Boolean)
    fun setVersion(msg: String)
    fun setVersionText(msg: String)
    fun setTitleName(msg: String)
    fun setTitleTextColor(txtColor: AMSColorItem)
    fun setListTextColor(txtColor: AMSColorItem)
    fun setSideMenuBackgroundColor(amsColorModel: AMSColorModel)
    fun setAMSSideSubMenuListener(sideMenuLis: AMSSideMenuListener)
}
