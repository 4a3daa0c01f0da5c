/*
 * Paints a rounded rectangle the size of each visible child before the children draw, so it
 * appears as a tile behind each one. In grids every item is inset 6 pixels on each side, which
 * leaves a 12-pixel gap between neighbours.
 */
package com.obvomex.baselibrary.custompost

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Draws a rounded tile of the given colour behind each item, with a small gap in grids. */
class RoundedCornerItemDecoration(
    private val radius: Float,
    color: Int,
    private val isGrid: Boolean = false
) : RecyclerView.ItemDecoration() {

    /**
     * One Paint and one RectF are reused for every child on every frame, so onDraw allocates
     * nothing.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val rect = RectF()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isGrid) outRect.set(6, 6, 6, 6)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The tile uses the child's layout bounds, which exclude the 6-pixel offsets, so it
            // lies exactly under the child view.
            rect.set(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat())
            c.drawRoundRect(rect, radius, radius, paint)
        }
    }
}
