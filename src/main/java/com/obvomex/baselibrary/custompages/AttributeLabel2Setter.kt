/*
 * Wraps labelText2 as a String callback that passes each value to
 * CreateAttributeView.setLabelText2.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.runtime.MutableState

internal class AttributeLabel2Setter(private val labelText2: MutableState<String>) :
    Function1<String, Unit> {
    override fun invoke(value: String) {
        CreateAttributeView.setLabelText2(labelText2, value)
    }
}
