/*
 * A GridView that can report the full height of all its rows. When amsExpanded is true, onMeasure
 * passes an AT_MOST spec with the largest possible size, so every row is measured, and it then
 * writes the measured height into its own layout params. This lets the grid sit inside a scrolling
 * parent without scrolling itself. When amsExpanded is false, measuring is left unchanged.
 */
package com.obvomex.baselibrary.gridview

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

class AMSGridView : GridView {

    /**
     * A simple GridView which supports automatic height determination.
     */
    var amsExpanded = false
    private var appContext: Context? = null

    constructor(context: Context) : super(context) {
        appContext = context;
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context;
    }

    /**
     * Unlike the other two constructors, this one leaves appContext null.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (amsExpanded) {
            // Calculate entire height by providing a very large height hint.
            // View.MEASURED_SIZE_MASK represents the largest height possible.
            val expandSpec = MeasureSpec.makeMeasureSpec(
                MEASURED_SIZE_MASK, MeasureSpec.AT_MOST
            )
            super.onMeasure(widthMeasureSpec, expandSpec)
            // layoutParams must be non-null here, which holds once the view has been added to a
            // parent.
            val params = layoutParams
            params.height = measuredHeight
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * This only changes the flag and does not request a layout, so the change applies at the next
     * measure pass.
     */
    fun setExpanded(expanded: Boolean) {
        amsExpanded = expanded
    }
}
