/*
 * Draws an empty Box filled with a radial gradient from the given colors and stops, clipped to the
 * shared button shape or to isRound dp corners. Unlike the linear variant it takes no angle and
 * passes the lists through uncopied.
 */
package com.obvomex.baselibrary.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.customViews.RadialGradient

internal class RadialGradientBox(
    private val colors: List<Color>,
    private val offset: List<Float>,
    private val isButtonView: Boolean,
    private val isRound: Float
) {


    @Composable
    fun invoke() {
        val linearGradient = RadialGradient(
            colors = colors,
            stops = offset,
            tileMode = TileMode.Clamp,
        )

        // Clipping before the background keeps the gradient inside the shape.
        Box(
            modifier = Modifier
                .clip(
                    shape =
                    if (isButtonView) AMSIconUtils.getButtonShape()
                    else RoundedCornerShape(isRound.dp)
                )
                .background(brush = linearGradient)
        )
    }
}
