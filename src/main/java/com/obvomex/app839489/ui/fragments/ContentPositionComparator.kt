/*
 * Orders Content items by ascending position, with equal positions comparing as zero.
 */
package com.obvomex.app839489.ui.fragments

import com.obvomex.app839489.network.response.Content

class ContentPositionComparator<T> : Comparator<Content> {
    override fun compare(a: Content, b: Content): Int = compareValues(a.position, b.position)
}
