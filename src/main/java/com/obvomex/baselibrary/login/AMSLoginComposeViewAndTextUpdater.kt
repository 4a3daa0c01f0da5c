/*
 * Callback that passes a received string into the shared text state through
 * AMSLoginComposeView.setAndText.
 */
package com.obvomex.baselibrary.login

import androidx.compose.runtime.MutableState

internal class AMSLoginComposeViewAndTextUpdater(private val andTextDelegate: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // Blank or empty input is dropped, and the previous text stays.
        if (it.isNotBlank()) {
            AMSLoginComposeView.setAndText(andTextDelegate, it)
        }
    }
}
