/*
 * Copies each received string into the shared button-text state, so any composable reading that
 * state picks up the new label.
 */
package com.obvomex.baselibrary.login

import androidx.compose.runtime.MutableState

private class ComposeLoginButtonTextAction(
    private val btnText: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        btnText.value = value
    }
}
