/*
 * Mutable settings for the side menu, filled by callers and read when tiles are drawn. The primary
 * and secondary field groups mirror each other. AMSSideMenuGridAdapter picks one group per list
 * through its isPrimaryMenu flag, so changing one group never restyles the other list.
 */
package com.obvomex.baselibrary.sidemenu

import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.model.AMSSideMenuItem

/** Look and content of the newer side menu: primary and secondary lists, colours, layout flags. */
class AMSComposeSideMenuValue {
    var primaryList: MutableList<AMSSideMenuItem> = mutableListOf()
    var secondaryList: MutableList<AMSSideMenuItem> = mutableListOf()
    var socialList: List<AMSSocialValue> = emptyList()
    var menuBarType: String = ""
    var titleName: String? = ""
    var statusImage: String = ""
    var statusTextColor: AMSColorItem? = null
    var version: String = ""
    var mainBackgroundColor: AMSColorModel? = null
    var mainBorderColor: AMSColorItem? = null
    var enableProfile = false
    var enableCloseButton = false
    var enableAllAppsButton = false
    var enableSettingsButton = false
    /**
     * When true, the grid adapter turns on haptic feedback for each tile view and fires a
     * virtual-key vibration on tap.
     */
    var enableHaptics = false

    var textColorPrimary: AMSColorItem? = null
    var iconColorPrimary: AMSColorItem? = null
    var iconBorderColorPrimary: AMSColorItem? = null
    var iconBackgroundPrimary: AMSColorModel? = null
    /**
     * The grid adapter maps "circle" to a circle and "sharp_edge" or "square" to a rectangle; null
     * or any other value gives 8 dp rounded corners. The secondary field follows the same rule.
     */
    var imageShapePrimary: String? = null
    var columnsPrimary: Int? = null
    var isPrimaryGridEnabled = false
    var isPrimaryShowTextEnabled = true
    var isPrimaryShowIconsEnabled = true

    var textColorSecondary: AMSColorItem? = null
    var iconColorSecondary: AMSColorItem? = null
    var iconBorderColorSecondary: AMSColorItem? = null
    var iconBackgroundSecondary: AMSColorModel? = null
    var imageShapeSecondary: String? = null
    var columnsSecondary: Int? = null
    var isSecondaryGridEnabled = false
    var isSecondaryShowTextEnabled = true
    var isSecondaryShowIconsEnabled = true
}
