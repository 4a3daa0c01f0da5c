package com.obvomex.baselibrary.sidemenu

import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.model.AMSSideMenuItem

/**
 * Contract for a side menu: implementations take items, colors, buttons and a listener through
 * these setters.
 */
interface AMSSideMenu {

    // Add menu items to the side menu
    fun createMenuItems(list: List<AMSSideMenuItem>)

    fun createSideMenu(amsComposeSideMenuValue: AMSComposeSideMenuValue)

    fun setVersion(msg: String)

    fun setVersionText(msg: String)

    // Set the title name
    fun setTitleName(msg: String)

    /**
     * Primary and secondary items are passed separately. The listener's openSubMenu reports which
     * list an item came from through isPrimaryMenu.
     */
    fun setLists(primaryList:List<AMSSideMenuItem>, secondaryList:List<AMSSideMenuItem>)

    // Enable or disable the close button
    fun enableClose(isEnable: Boolean)

    // Set up the email button
    fun enableEmail(title: String, img_url:String, isFlatIcon: Boolean)

    // Set up the call button
    fun enableCall(title: String, img_url:String, isFlatIcon: Boolean)

    // Set up the share button
    fun enableShare(title: String, img_url :String, isFlatIcon: Boolean)

    // Enable or disable the profile section
    fun enableProfile(isEnable: Boolean)

    // Enable or disable all apps section
    fun enableAllApps(isEnable: Boolean)

    // Set background color of the side menu
    fun setSideMenuBackgroundColor(amsColorModel : AMSColorModel)

    // Set text color for list items
    fun setListTextColor(txtColor : AMSColorItem)

    // Set title text color
    fun setTitleTextColor(txtColor : AMSColorItem)

    // Set a listener to handle menu events
    fun setAMSSideMenuListener(sideMenuLis: AMSSideMenuListener)
}
