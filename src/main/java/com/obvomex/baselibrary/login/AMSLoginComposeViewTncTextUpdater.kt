/*
 * Callback that stores the full terms text through AMSLoginComposeView.setTncFullText, ignoring
 * blank strings so the prior value remains.
 */
package com.obvomex.baselibrary.login

import androidx.compose.runtime.MutableState

internal class AMSLoginComposeViewTncTextUpdater(private val tncFullTextDelegate: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        if (it.isNotBlank()) {
            AMSLoginComposeView.setTncFullText(tncFullTextDelegate, it)
        }
    }
}
