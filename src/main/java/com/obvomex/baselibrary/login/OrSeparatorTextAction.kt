/*
 * Stores each received string as the text of the "or" separator in shared state.
 */
package com.obvomex.baselibrary.login

import androidx.compose.runtime.MutableState

private class OrSeparatorTextAction(
    private val orText: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        orText.value = text
    }
}
