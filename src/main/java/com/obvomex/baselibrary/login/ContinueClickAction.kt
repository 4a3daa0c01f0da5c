/*
 * Passes a click on to the view's continue handler, but only when the shared enabled flag is true
 * at the moment of the click.
 */
package com.obvomex.baselibrary.login

import kotlin.jvm.internal.Ref

private class ContinueClickAction(
    private val isContinueEnabled: Ref.BooleanRef,
    private val view: AMSLoginComposeView
) : () -> Unit {
    override fun invoke() {
        // The flag is read on every click rather than captured once, so changes made after
        // construction still apply.
        if (isContinueEnabled.element) view.continueButtonClick()
    }
}
