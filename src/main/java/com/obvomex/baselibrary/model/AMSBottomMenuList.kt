/*
 * Plain mutable holder of two nullable strings, an Int flag defaulting to 0 and three false
 * booleans.
 */
package com.obvomex.baselibrary.model

class AMSBottomMenuList {
    var imageUrl: String? = null
    var textValue: String? = null
    var isDefault: Int = 0
    var isBlackIcon: Boolean = false
    var isIconBadget: Boolean = false
    var isFlatIcon: Boolean = false
}
