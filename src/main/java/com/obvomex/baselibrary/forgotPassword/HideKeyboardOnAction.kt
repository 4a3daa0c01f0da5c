/*
 * Keyboard action callback that hides the software keyboard; when the controller is null the
 * action does nothing.
 */
package com.obvomex.baselibrary.forgotPassword

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class HideKeyboardOnAction(
    private val keyboardController: SoftwareKeyboardController?,
) : Function1<KeyboardActionScope, Unit> {
    override operator fun invoke(scope: KeyboardActionScope): Unit {
        keyboardController?.hide()
        return
    }
}
