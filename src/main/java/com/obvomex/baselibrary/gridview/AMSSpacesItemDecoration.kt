/*
 * Spreads a grid's gaps over its columns so that every cell loses the same width.
 */
package com.obvomex.baselibrary.gridview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even gaps of the given size between the cells of a grid with the given column count. */
class AMSSpacesItemDecoration(private val space: Int, private val columns: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed has no adapter position and keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) return
        val column = position % columns
        // A cell's left and right insets always add up to space*(columns-1)/columns. With space 12
        // and 3 columns, the left/right insets are 0/8, 4/4 and 8/0.
        outRect.left = column * space / columns
        outRect.right = space - (column + 1) * space / columns
        // The first row gets no top gap.
        if (position >= columns) outRect.top = space
    }
}
