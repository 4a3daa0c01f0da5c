/*
 * Wraps translationText as a String callback that passes each value to
 * CreateHeadingView.setTranslationText.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.runtime.MutableState

internal class HeadingTextSetter(
    private val translationText: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        CreateHeadingView.setTranslationText(translationText, value)
    }
}
