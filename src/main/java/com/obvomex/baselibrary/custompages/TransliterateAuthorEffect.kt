/*
 * A suspend block that transliterates the custom page's author name, using an empty string when it
 * is null. TransliteratedAuthorSetter then writes the result into the given state.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.runtime.MutableState
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import kotlinx.coroutines.CoroutineScope

internal class TransliterateAuthorEffect(
    private val custPage: AMSCustomPagesValue,
    private val transliteratedAuthorDelegate: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AMSLanguageUtils.transliterateName(
            custPage.author ?: "",
            TransliteratedAuthorSetter(transliteratedAuthorDelegate)
        )
    }
}
