/*
 * Orders social menu entries by ascending item_position.
 */
package com.obvomex.app839489.ui.fragments

import com.obvomex.app839489.network.response.settingsResponse.SocialMenu

private class SocialMenuComparator<T> : Comparator<SocialMenu> {
    override fun compare(a: SocialMenu, b: SocialMenu): Int {
        // A null position counts as Int.MAX_VALUE, so positions 7, null, 3 sort as 3, 7, null.
        return compareValues(a.item_position ?: Int.MAX_VALUE, b.item_position ?: Int.MAX_VALUE)
    }
}
