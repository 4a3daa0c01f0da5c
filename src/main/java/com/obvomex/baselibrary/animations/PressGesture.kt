/*
 * Opens a pointer-event scope, performs exactly one press-state flip, then returns; callers must
 * invoke it repeatedly.
 */
package com.obvomex.baselibrary.animations

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.pressGesture(
    buttonState: MutableState<ButtonState>
) {
    awaitPointerEventScope {
        awaitPressState(buttonState = buttonState)
    }
}
