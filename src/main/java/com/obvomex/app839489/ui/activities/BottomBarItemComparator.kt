/*
 * Sorts bottom menu items in ascending order of their item_position value, for use with sort calls
 * that take a Comparator.
 */
package com.obvomex.app839489.ui.activities

import com.obvomex.app839489.network.response.settingsResponse.BottomMenuItem

class BottomBarItemComparator : Comparator<BottomMenuItem> {
    override fun compare(lhs: BottomMenuItem, rhs: BottomMenuItem): Int = compareValues(lhs.item_position, rhs.item_position)
}
