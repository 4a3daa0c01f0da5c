/*
 * Writes each received string into the shared state that holds the "or" text.
 */
package com.obvomex.baselibrary.login

import androidx.compose.runtime.MutableState

private class OrTextAction(
    private val orText: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        orText.value = text
    }
}
