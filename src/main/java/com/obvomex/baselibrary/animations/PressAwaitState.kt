package com.obvomex.baselibrary.animations

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

// Waits for the next down (when idle) or up/cancel (when pressed) and flips the state.
internal suspend fun AwaitPointerEventScope.awaitPressState(
    buttonState: MutableState<ButtonState>
) {
    // Each call handles one transition only, so callers must loop to follow repeated presses.
    val nextState =
        if (buttonState.value != ButtonState.Pressed) {
            // requireUnconsumed = false lets a down already consumed by a clickable still count as
            // a press.
            awaitFirstDown(requireUnconsumed = false)
            ButtonState.Pressed
        } else {
            // Returns on release or on cancellation, so a drag out of bounds also goes back to
            // Idle.
            waitForUpOrCancellation()
            ButtonState.Idle
        }

    buttonState.value = nextState
}
