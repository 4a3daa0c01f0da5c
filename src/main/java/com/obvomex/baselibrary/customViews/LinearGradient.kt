/*
 * A Compose brush that builds its shader only once the drawn size is known. It runs the gradient
 * line through the box centre along the angle and stretches it to the box's projection on that
 * line, so the first and last colours reach the box's far edges or corners. equals and hashCode
 * let Compose treat brushes with equal settings as unchanged.
 */
package com.obvomex.baselibrary.customViews

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * A linear gradient at an angle in degrees, spanning the whole box whatever its shape. With
 * animate the angle is read as in CSS (0 points up, turning clockwise), else as in maths (0 points
 * right, turning counter-clockwise). Stops that do not pair with the colours are spread evenly.
 */
class LinearGradient(
    private val colors: List<Color>,
    private val stops: List<Float>? = null,
    private val tileMode: TileMode = TileMode.Clamp,
    angle: Float = 0f,
    private val animate: Boolean = false
) : ShaderBrush() {

    /**
     * Example: with animate and angle 0, 90 - 0 = 90 degrees, so the line points up. % 360 keeps
     * the sign, so -30 stays -30, which cos and sin handle the same way.
     */
    private val radians = Math.toRadians(((if (animate) 90f - angle else angle) % 360).toDouble())

    override fun createShader(size: Size): Shader {
        val dx = cos(radians).toFloat()
        // sin is negated because screen y grows downwards; this makes positive angles turn
        // counter-clockwise on screen.
        val dy = -sin(radians).toFloat()
        // Half of the box's projection on the direction. For a 200 by 100 box at 45 degrees, dx
        // and dy are about 0.707, giving (141.4 + 70.7) / 2 ≈ 106, so the ends sit about 106 px on
        // either side of the centre.
        val half = (abs(size.width * dx) + abs(size.height * dy)) / 2
        val center = Offset(size.width / 2, size.height / 2)
        // Stops are passed only when there is one per colour; otherwise null is passed, and the
        // shader spaces the colours itself.
        return LinearGradientShader(
            from = center - Offset(dx, dy) * half,
            to = center + Offset(dx, dy) * half,
            colors = colors,
            colorStops = stops?.takeIf { it.size == colors.size },
            tileMode = tileMode
        )
    }

    override fun equals(other: Any?) = other is LinearGradient && other.colors == colors &&
        other.stops == stops && other.tileMode == tileMode && other.radians == radians
    override fun hashCode() = (colors.hashCode() * 31 + stops.hashCode()) * 31 + radians.hashCode()
}
