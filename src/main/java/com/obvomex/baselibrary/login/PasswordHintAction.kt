/*
 * Stores each received string as the password hint in a plain reference holder rather than Compose
 * state.
 */
package com.obvomex.baselibrary.login

import kotlin.jvm.internal.Ref

private class PasswordHintAction(
    private val passwdHint: Ref.ObjectRef<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        passwdHint.element = text
    }

}
