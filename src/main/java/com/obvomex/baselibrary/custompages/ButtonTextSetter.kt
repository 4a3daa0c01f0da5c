/*
 * Wraps text as a String callback that passes each value to CreateButton.setText.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.runtime.MutableState

internal class ButtonTextSetter(
    private val text: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        CreateButton.setText(text, value)
    }
}
