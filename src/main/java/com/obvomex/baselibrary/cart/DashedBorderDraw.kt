/*
 * Draws a dashed rounded-rectangle outline on a DrawScope's canvas, using a stroke width and
 * corner radius given in dp that are turned into pixels with the scope's density.
 */
package com.obvomex.baselibrary.cart

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class DashedBorderDraw(
    private val width: Float,
    private val radius: Float,
    private val color: Long
) : (DrawScope) -> Unit {
    override fun invoke(dashedBorder: DrawScope) {
        val canvas = dashedBorder.drawContext.canvas
        val paint = Paint()
        paint.strokeWidth = with(dashedBorder) { width.dp.toPx() }
        // color holds a packed Compose color value
        paint.color = Color(color.toULong())
        paint.style = PaintingStyle.Stroke
        // Dashes are 10 pixels on and 10 pixels off, starting at phase 0. Because these are pixels
        // and not dp, the dashes do not scale with density.
        paint.pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)

        // Each edge is moved inward by the stroke width. For example, with width 1dp at density 2
        // and a 100×40 px area, the rectangle runs from 2 to 98 across and from 2 to 38 down.
        canvas.drawRoundRect(
            left = with(dashedBorder) { width.dp.toPx() },
            top = with(dashedBorder) { width.dp.toPx() },
            bottom = dashedBorder.size.height - with(dashedBorder) { width.dp.toPx() },
            right = dashedBorder.size.width - with(dashedBorder) { width.dp.toPx() },
            radiusX = with(dashedBorder) { radius.dp.toPx() },
            radiusY = with(dashedBorder) { radius.dp.toPx() },
            paint = paint
        )
    }
}
