package com.obvomex.app839489.ui.fragments

import com.obvomex.app839489.network.APIData

// Saves the bookmark map, then drops the newly added ids from the stored bookmark data.
fun PostBlogListFragment.syncBookmarks(
    bookmarksList: HashMap<String, Boolean>, addedBookmarks: ArrayList<String>
) {
    // The map is copied before saving, so the caller can keep mutating its own instance.
    APIData.getInstance().saveBookmarkList(HashMap(bookmarksList), requireContext())

    // This must run after the save above, because it reads the stored list back before filtering
    // it.
    val newBookMarkList = APIData.getInstance().getBookmarkData(requireContext())
    newBookMarkList.removeAll(addedBookmarks)

    APIData.getInstance().setBookmarkData(requireContext(), newBookMarkList)
}
