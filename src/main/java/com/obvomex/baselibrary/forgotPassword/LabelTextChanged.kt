/*
 * Writes each new label text into the shared MutableState that Compose reads.
 */
package com.obvomex.baselibrary.forgotPassword

import androidx.compose.runtime.MutableState

internal class LabelTextChanged(
    private val labelText: MutableState<String>,
) : Function1<String, Unit> {
    override operator fun invoke(text: String): Unit {
        labelText.value = text
        return
    }
}
