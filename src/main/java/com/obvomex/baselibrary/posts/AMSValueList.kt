/*
 * One sort option: id, title and checked flag, with data-class equality over all three.
 */
package com.obvomex.baselibrary.posts

data class AMSValueList(
    var sortId: Int = 0,
    var sortTitle: String? = null,
    var isSortCheck: Boolean = false
)
