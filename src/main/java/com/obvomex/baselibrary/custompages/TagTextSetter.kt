/*
 * A callback that stores each received string in the tag's nullable Compose state, which
 * recomposes the tag text.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.runtime.MutableState

internal class TagTextSetter(
    private val tagTextDelegate: MutableState<String?>
) : (String) -> Unit {
    override fun invoke(it: String) {
        tagTextDelegate.value = it
    }
}
