/*
 * Builds a callback passing each new string and searchText to updateSearchText.
 */
package com.obvomex.baselibrary.posts

import androidx.compose.runtime.MutableState

fun SearchTextChange(searchText: MutableState<String>) = { it: String ->
    AMSFilterComposeView.updateSearchText(searchText, it)
}
