/*
 * Sets the shared state holding the text of the multi-login method button to each received string.
 */
package com.obvomex.baselibrary.login

import androidx.compose.runtime.MutableState

private class MultiLoginMethodButtonTextAction(
    private val buttonText: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        buttonText.value = text
    }
}
