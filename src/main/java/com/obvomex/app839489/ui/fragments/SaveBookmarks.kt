/*
 * Persists a copy of the bookmark map through APIData, using the fragment's context.
 */
package com.obvomex.app839489.ui.fragments

import com.obvomex.app839489.network.APIData

fun PostBlogListFragment.saveBookmarks(bookmarksList: HashMap<String, Boolean>) = APIData.getInstance()
    .saveBookmarkList(HashMap(bookmarksList), requireContext())
