/*
 * Callback that passes every received string, blank ones included, into the error-text state
 * through AMSLoginComposeView.setErrorTextTranslation.
 */
package com.obvomex.baselibrary.login

import androidx.compose.runtime.MutableState

internal class AMSLoginComposeViewErrorTextUpdater(private val isErrorTextTranslationDelegate: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        AMSLoginComposeView.setErrorTextTranslation(isErrorTextTranslationDelegate, it)
    }
}
