/*
 * Callback that stores a received privacy-policy text through
 * AMSLoginComposeView.setPrivacyPolicyText, ignoring blank input so the prior text stays.
 */
package com.obvomex.baselibrary.login

import androidx.compose.runtime.MutableState

internal class AMSLoginComposeViewPrivacyPolicyTextUpdater(private val privacyPolicyTextDelegate: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        if (it.isNotBlank()) {
            AMSLoginComposeView.setPrivacyPolicyText(privacyPolicyTextDelegate, it)
        }
    }
}
