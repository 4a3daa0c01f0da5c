/*
 * Receives row and arrow clicks from AMSSideMenuRecycleViewAdapter for a given menu item.
 */
package com.obvomex.baselibrary.sidemenu

import com.obvomex.baselibrary.model.AMSSideMenuItem

interface AMSSideMenuRecyclerListener {

   fun onItemClick(positionItem : AMSSideMenuItem)
   fun onArrowClick(positionItem: AMSSideMenuItem)

}
