/*
 * Wraps labelText3 as a String callback that passes each value to
 * CreateAttributeView.setLabelText3.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.runtime.MutableState

internal class AttributeLabel3Setter(private val labelText3: MutableState<String>) :
    Function1<String, Unit> {
    override fun invoke(value: String) {
        CreateAttributeView.setLabelText3(labelText3, value)
    }
}
