/*
 * Writes each new continue-button text into the shared MutableState, so Compose readers of that
 * state recompose with it.
 */
package com.obvomex.baselibrary.forgotPassword

import androidx.compose.runtime.MutableState

internal class ContinueTextChanged(
    private val continueText: MutableState<String>,
) : Function1<String, Unit> {
    override operator fun invoke(text: String): Unit {
        continueText.value = text
        return
    }
}
