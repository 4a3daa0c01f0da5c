/*
 * Builds a callback passing each new string and searchText to updateSearchViewText.
 */
package com.obvomex.baselibrary.posts

import androidx.compose.runtime.MutableState

fun SearchViewTextChange(searchText: MutableState<String>) = { it: String ->
    AMSFilterComposeView.updateSearchViewText(searchText, it)
}
