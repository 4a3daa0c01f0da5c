/*
 * Mutable title bar settings; the title starts hidden, while domain, back and forth and option
 * controls start shown.
 */
package com.obvomex.baselibrary.model

import com.obvomex.baselibrary.utils.AMSViewUtils

class AMSTitleBarModel {
    var showTitle: Boolean = false
    var showDomain: Boolean = true
    var isNewChange: Boolean = false
    var showBackandForth: Boolean = true
    var showOption: Boolean = true
    var titleAlignment: AMSViewUtils.TitleTextAlign = AMSViewUtils.TitleTextAlign.START
}
