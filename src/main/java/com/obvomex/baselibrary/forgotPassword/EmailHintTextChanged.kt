/*
 * Writes each new email hint text into the shared MutableState, so Compose readers of that state
 * recompose.
 */
package com.obvomex.baselibrary.forgotPassword

import androidx.compose.runtime.MutableState

internal class EmailHintTextChanged(
    private val emailHintText: MutableState<String>,
) : Function1<String, Unit> {
    override operator fun invoke(text: String): Unit {
        emailHintText.value = text
        return
    }
}
