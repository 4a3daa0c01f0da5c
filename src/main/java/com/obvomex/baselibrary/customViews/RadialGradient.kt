/*
 * A Compose brush that builds a radial shader, centred in the box, once the size is known.
 * Equality on colours, stops and tile mode lets Compose skip rebuilding it.
 */
package com.obvomex.baselibrary.customViews

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode

/** A radial gradient from the centre of the box out to its farther half-side. */
class RadialGradient(
    private val colors: List<Color>,
    private val stops: List<Float>? = null,
    private val tileMode: TileMode = TileMode.Clamp
) : ShaderBrush() {

    /**
     * The radius is half the larger side, but at least 1 px. A 300 by 100 box gives 150, and a
     * zero-sized box gives 1, which keeps the radius above zero.
     */
    override fun createShader(size: Size): Shader = RadialGradientShader(
        center = size.center,
        radius = maxOf(size.maxDimension / 2, 1f),
        colors = colors,
        colorStops = stops?.takeIf { it.size == colors.size },
        tileMode = tileMode
    )

    override fun equals(other: Any?) =
        other is RadialGradient && other.colors == colors && other.stops == stops && other.tileMode == tileMode
    override fun hashCode() = (colors.hashCode() * 31 + stops.hashCode()) * 31 + tileMode.hashCode()
}
