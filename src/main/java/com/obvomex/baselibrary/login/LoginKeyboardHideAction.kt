/*
 * Keyboard action callback that hides the software keyboard; the scope is ignored, and a null
 * controller makes it do nothing.
 */
package com.obvomex.baselibrary.login

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

private class LoginKeyboardHideAction(
    private val controller: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        controller?.hide()
    }
}
