/*
 * Sends single-post bookmark add and remove requests to the repository from viewModelScope
 * coroutines and reports each outcome to the caller's callback, true for success and false for
 * failure.
 */
package com.obvomex.app839489.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.repository.BookmarkRepository

import kotlinx.coroutines.launch

class BookmarkViewModel(private val repository: BookmarkRepository) : ViewModel() {
    private val _allBookmark = MutableLiveData<String>()
    val allBookmark: LiveData<String>
        get() = _allBookmark

    fun getBookmarks(url: String, token: String) = viewModelScope.launch {
        // Posts the four-character text "null", not a null value, so observers receive a non-null
        // string.
        _allBookmark.value = "null"
    }

    fun addBookmark(
        token: String,
        masterToken: String,
        id: String,
        isAdded: (Boolean) -> Unit
    ) = viewModelScope.launch {
        val bookmarkList = arrayListOf<String>().apply {
            add(id)
        }
        // The request body maps the key post_ids to a one-element list, so each call covers
        // exactly one post.
        val quary = hashMapOf<String, ArrayList<String>>()
        quary["post_ids"] = bookmarkList
        // The callback runs only after the repository call returns, and is skipped if the scope is
        // cancelled while that call is pending.
        when (repository.addBookmark(token, masterToken, quary)) {
            is Resource.Failure -> {
                isAdded(false)
            }
            is Resource.Success -> {
                isAdded(true)
            }

        }
    }

    fun removeBookmark(
        token: String,
        masterToken: String,
        id: String,
        isRemoved: (Boolean) -> Unit
    ) = viewModelScope.launch {
        val bookmarkList = arrayListOf<String>().apply {
            add(id)
        }
        val quary = hashMapOf<String, ArrayList<String>>()
        quary["post_ids"] = bookmarkList
        // Same one-id body as addBookmark, sent to the repository's remove call.
        when (repository.removeBookmarks(token, masterToken, quary)) {
            is Resource.Failure -> {
                isRemoved(false)
            }
            is Resource.Success -> {
                isRemoved(true)
            }
        }
    }
}
