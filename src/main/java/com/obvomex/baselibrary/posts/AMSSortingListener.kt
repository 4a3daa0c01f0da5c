/*
 * Reports a sort item's id, name and checked state, or closing.
 */
package com.obvomex.baselibrary.posts

interface AMSSortingListener {
    fun onItemClick(id: Int, name: String, isCheck: Boolean)
    fun onCloseClick()
}
