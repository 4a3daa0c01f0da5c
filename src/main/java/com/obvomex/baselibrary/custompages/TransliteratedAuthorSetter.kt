/*
 * A callback that stores the transliterated author name in the given Compose state, so readers of
 * that state recompose.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.runtime.MutableState

internal class TransliteratedAuthorSetter(
    private val transliteratedAuthorDelegate: MutableState<String>
) : (String) -> Unit {
    override fun invoke(result: String) {
        transliteratedAuthorDelegate.value = result
    }
}
