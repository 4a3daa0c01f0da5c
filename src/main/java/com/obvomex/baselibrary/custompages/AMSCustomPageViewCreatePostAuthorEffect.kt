/*
 * Works as a LaunchedEffect block. It passes the page author (an empty string when null) to
 * AMSLanguageUtils.transliterateName and writes each callback result into the shared state that
 * the author Text reads.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.runtime.MutableState
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import kotlinx.coroutines.CoroutineScope

internal class AMSCustomPageViewCreatePostAuthorEffect(
    private val custPage: AMSCustomPagesValue,
    private val transliteratedAuthor: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AMSLanguageUtils.transliterateName(
            custPage.author ?: "", { transliteratedAuthor.value = it }
        )
    }
}
