/*
 * Wraps labelText as a String callback that passes each value to CreateAttributeView.setLabelText.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.runtime.MutableState

internal class AttributeLabelSetter(
    private val labelText: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        CreateAttributeView.setLabelText(labelText, value)
    }
}
