/*
 * Draws an empty Box filled with an animated linear gradient built from the given colors, stops
 * and angle. The Box is clipped to the shared button shape or to corners rounded by isRound dp.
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
import com.obvomex.baselibrary.customViews.LinearGradient

internal class LinearGradientBox(
    private val colors: List<Color>,
    private val offset: List<Float>,
    private val angle: Float,
    private val isButtonView: Boolean,
    private val isRound: Float
) {

    @Composable
    fun invoke() {
        // Both lists are passed as fresh copies, so later changes to the caller's lists do not
        // reach this brush.
        val linearGradient = LinearGradient(
            colors = colors.toList(),
            stops = offset.toList(),
            tileMode = TileMode.Clamp,
            angle = angle,
            animate = true
        )

        // isButtonView takes precedence, and when it is true isRound is ignored.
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
