/*
 * Text-change callback that stores the new text in both the field state and the item's
 * itemTitleTrans.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.runtime.MutableState

internal class AMSPageListComposeViewTitleChange (
    private val item: AMSPageListValue,
    private val text: MutableState<String>
) : (String) -> Unit {

    override fun invoke(newText: String) {
        text.value = newText
        item.itemTitleTrans = newText
    }
}
