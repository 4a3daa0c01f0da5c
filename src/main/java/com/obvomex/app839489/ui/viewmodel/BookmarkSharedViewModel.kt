/*
 * Shares bookmark flags keyed by id between screens, along with two Unit LiveData signals that
 * tell observers to refresh or update.
 */
package com.obvomex.app839489.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BookmarkSharedViewModel : ViewModel() {
    /**
     * This is a plain map, so changing it notifies no one; callers fire one of the signals after
     * editing it.
     */
    val bookmarks = mutableMapOf<String, Boolean>()
    fun updateBookmark(id: String, isAdded: Boolean) {
        bookmarks[id] = isAdded
    }

    fun deleteBookmarks() {
        bookmarks.clear()
    }
    /**
     * Each assignment of Unit still notifies active observers, because LiveData dispatches on
     * every set and not only on changes.
     */
    private val _refreshBookmarkScreen = MutableLiveData<Unit>()
    val refreshBookmarkScreen: LiveData<Unit>
        get() = _refreshBookmarkScreen

    private val _updateBookmarks = MutableLiveData<Unit>()
    val updateBookmarks: LiveData<Unit>
        get() = _updateBookmarks

    fun refreshBookmarkScreen() {
        // Trigger live data to refresh BookmarkScreen
        _refreshBookmarkScreen.value = Unit
    }
    fun updateBookmarks() {
        // Trigger live data to Update BookmarkScreen
        _updateBookmarks.value = Unit
    }
}
