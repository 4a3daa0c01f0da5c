/*
 * Stores a transliteration result in Compose state, so composables that read it recompose with the
 * new text.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.runtime.MutableState

internal class AMSTransliterationCallback(private val transliteratedAuthor: MutableState<String>) :
    Function1<String, Unit> {
    override fun invoke(result: String) {
        transliteratedAuthor.value = result
    }
}
