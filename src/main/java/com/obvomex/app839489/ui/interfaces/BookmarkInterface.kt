/*
 * Contract for exposing bookmark state as a map of string keys to flags.
 */
package com.obvomex.app839489.ui.interfaces

interface BookmarkInterface {
    fun getBookmarkList(): HashMap<String, Boolean>
}
