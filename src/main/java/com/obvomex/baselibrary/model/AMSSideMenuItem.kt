/*
 * Holds one side menu entry as mutable properties; sideMenuSubItemList nests entries of the same
 * type, so a menu can form a tree.
 */
package com.obvomex.baselibrary.model

class AMSSideMenuItem {
    var positionId: Int? = null
    var itemName: String? = null
    var itemPosition: String? = null
    var individual_id: String? = null
    var itemType: String? = null
    var itemValue: String? = null
    var itemUrl: String? = null
    var itemImageUrl: String? = null
    var flatIcon: Boolean = false
    var blackIcon: Boolean = false
    var sideMenuSubItemList: List<AMSSideMenuItem>? = null
    var tree: String? = null
    var itemStatus: Int = 1
    /**
     * From here down, string fields start as empty strings rather than null.
     */
    var itemObject: String? = ""
    var itemObjectId: String? = ""

    var type: String? = ""
    var slug: String? = ""
    var restBase: String? = ""
    var itemTitle: String? = ""
    var postType: String? = ""

    var isCustomPro: Boolean = true
}
