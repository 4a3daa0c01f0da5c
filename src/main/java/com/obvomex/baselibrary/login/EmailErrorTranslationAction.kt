/*
 * Writes each translated email error message into the shared state, so the error text shown
 * updates.
 */
package com.obvomex.baselibrary.login

import androidx.compose.runtime.MutableState

private class EmailErrorTranslationAction(
    private val emailErrorTranslation: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        emailErrorTranslation.value = text
    }
}
