/*
 * Callback that stores a received terms text through
 * AMSLoginComposeView.setTermsAndConditionsText; blank input is skipped and the earlier text
 * stays.
 */
package com.obvomex.baselibrary.login

import androidx.compose.runtime.MutableState

internal class AMSLoginComposeViewTermsTextUpdater(private val termsAndConditionsTextDelegate: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        if (it.isNotBlank()) {
            AMSLoginComposeView.setTermsAndConditionsText(termsAndConditionsTextDelegate, it)
        }
    }
}
