/*
 * Gives any element a pressed look. A remembered state drives an animated vertical offset that the
 * graphics layer applies, and a pointer-input gesture updates that state.
 */
package com.obvomex.baselibrary.animations

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput

/** Raises the element a little and lets it sink while it is pressed. */
fun Modifier.pressClickEffect(): Modifier = composed {
    val buttonState = remember { mutableStateOf(ButtonState.Idle) }
    // The offset is -20 while idle and animates to 0 while pressed.
    val ty = animateFloatAsState(if (buttonState.value == ButtonState.Pressed) 0f else -20f, label = "press")
    this
        .graphicsLayer(PressClickEffectLayer(ty))
        .clickable(remember { MutableInteractionSource() }, null, onClick = PressClickEffectNoop)
        .pointerInput(buttonState.value) { pressGesture(buttonState) }
}
