/*
 * Writes each new message text into the shared MutableState that Compose reads.
 */
package com.obvomex.baselibrary.forgotPassword

import androidx.compose.runtime.MutableState

internal class MessageTextChanged(
    private val messageText: MutableState<String>,
) : Function1<String, Unit> {
    override operator fun invoke(text: String): Unit {
        messageText.value = text
        return
    }
}
