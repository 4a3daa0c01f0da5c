/*
 * Serializable filter entry holding a name, id, count, selection flag and optional nested
 * sub-entries.
 */
package com.obvomex.baselibrary.posts

import java.io.Serializable

class AMSFilterModel : Serializable {
    var itemName:String? = null
    var itemList: List<AMSFilterModel>? = null
    var itemId:String? = null
    var size:Int =0
    var selected:Boolean = false
}
