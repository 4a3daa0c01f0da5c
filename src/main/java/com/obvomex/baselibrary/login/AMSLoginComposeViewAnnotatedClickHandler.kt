/*
 * Click handler for an annotated string: finds the tagged span under the clicked character offset
 * and opens the matching document on the view.
 */
package com.obvomex.baselibrary.login

import androidx.compose.ui.text.AnnotatedString

internal class AMSLoginComposeViewAnnotatedClickHandler(private val annotatedString: AnnotatedString, private val view: AMSLoginComposeView) : Function1<Int, Unit> {
    override fun invoke(offset: Int) {
        // A zero-width range at the offset matches any annotation covering it; TERMS is checked
        // first, and PRIVACY is tried when that lookup yields nothing.
        annotatedString.getStringAnnotations(
            tag = "TERMS",
            start = offset,
            end = offset
        ).firstOrNull()?.let {
            view.openTnC()
        } ?: annotatedString.getStringAnnotations(
            tag = "PRIVACY",
            start = offset,
            end = offset
        ).firstOrNull()?.let {
            view.openPrivacyPolicy()
        }
    }
}
