package com.obvomex.app839489.repository

import com.obvomex.app839489.entity.BookmarkEntity

// Orders bookmarks by their position in orderMap; unknown posts go last
class BookmarkOrderComparator(private val orderMap: Map<String, Int>) : Comparator<BookmarkEntity> {
    override fun compare(o1: BookmarkEntity, o2: BookmarkEntity): Int {
        // Unlisted posts map to Int.MAX_VALUE, so any two of them compare equal.
        return compareValues(orderMap[o1.postId] ?: Int.MAX_VALUE, orderMap[o2.postId] ?: Int.MAX_VALUE)
    }
}
