/*
 * Sorts bottom menu items by ascending item_position when passed to any sort that takes a
 * Comparator.
 */
package com.obvomex.app839489.ui.fragments

import com.obvomex.app839489.network.response.settingsResponse.BottomMenuItem

private class BottomMenuItemComparator<T> : Comparator<BottomMenuItem> {
    override fun compare(a: BottomMenuItem, b: BottomMenuItem): Int {
        return compareValues(a.item_position, b.item_position)
    }
}
