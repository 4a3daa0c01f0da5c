/*
 * Stores each received string as the new email field hint in shared state.
 */
package com.obvomex.baselibrary.login

import androidx.compose.runtime.MutableState

private class EmailHintAction(
    private val emailHint: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        emailHint.value = text
    }
}
