/*
 * A callback that writes each received string into the given Compose state, so every reader of
 * that state recomposes.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.runtime.MutableState

internal class CustTextUpdate(
    private val custTextDelegate: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        custTextDelegate.value = it
    }
}
