/*
 * Keyboard action callback for the OTP field that hides the software keyboard; a null controller
 * makes it a no-op.
 */
package com.obvomex.baselibrary.login

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

private class OtpKeyboardHideAction(
    private val controller: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        controller?.hide()
    }
}
