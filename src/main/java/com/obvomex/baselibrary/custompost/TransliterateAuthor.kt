package com.obvomex.baselibrary.custompost

import androidx.compose.runtime.MutableState
import com.obvomex.baselibrary.utils.AMSLanguageUtils

/**
 * A null author name is passed as an empty string, so the callback still receives a value and the
 * state is overwritten.
 */
suspend fun transliterateAuthor(
    item: AMSPostListValue,
    transliteratedAuthor: MutableState<String>
) {
    // Transliterates the author name and stores the result in the given state
    AMSLanguageUtils.transliterateName(
        item.authorName ?: "",
        { transliteratedAuthor.value = it }
    )
}
