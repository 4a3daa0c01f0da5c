/*
 * Draws an empty Box filled with one solid color, clipped to the shared button shape when
 * isButtonView is true and otherwise to corners rounded by isRound dp.
 */
package com.obvomex.baselibrary.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class NormalTypeBox(private val isButtonView: Boolean, private val isRound: Float, private val color1: Color) {
    @Composable
    operator fun invoke() {
        // Clip comes before background, so the color is painted only inside the chosen shape.
        Box(
            modifier = Modifier
                .clip(
                    shape = if (isButtonView) AMSIconUtils.getButtonShape() else RoundedCornerShape(isRound.dp)
                )
                .background(color1)
        )
    }
}
