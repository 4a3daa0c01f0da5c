/*
 * A mutable holder with defaults: DEFAULT colour mode, no left button, and empty heading and
 * version.
 */
package com.obvomex.baselibrary.appearance

import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.AMSColorUtils

/** Input of [AMSAppearanceView]. */
class AMSAppearanceValue {
    var selectedAppearance: AMSColorUtils.ColorMode = AMSColorUtils.ColorMode.DEFAULT
    var titleBarLeftButton: AMSTitleBar.LeftButtonType? = null
    var titleHeading: String = ""
    var version: String = ""
}
