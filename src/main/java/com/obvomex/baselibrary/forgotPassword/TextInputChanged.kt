/*
 * Writes each edit of the text input, which VerifyOrContinueClick checks as an email, into its
 * MutableState.
 */
package com.obvomex.baselibrary.forgotPassword

import androidx.compose.runtime.MutableState

internal class TextInputChanged(
    private val textInput: MutableState<String>,
) : Function1<String, Unit> {
    override operator fun invoke(text: String): Unit {
        textInput.value = text
        return
    }
}
