/*
 * Lays out an AMSGridView of 30 text items in two columns inside a 400×300 ScrollView, once
 * expanded and once not, and compares the heights the two grids measure.
 */
package com.obvomex.baselibrary.gridview

import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AMSGridViewTest {

    private fun showGrid(expanded: Boolean): AMSGridView {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val grid = AMSGridView(activity).apply {
            numColumns = 2
            adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, (1..30).map { "Image $it" })
            setExpanded(expanded)
        }
        val scroll = ScrollView(activity).apply { addView(grid) }
        activity.setContentView(scroll, FrameLayout.LayoutParams(400, 300))
        // Runs the pending layout passes, so measuredHeight, layoutParams and childCount are set
        // before they are read.
        ShadowLooper.idleMainLooper()
        return grid
    }

    @Test
    fun expandedGridInAScrollingParentTakesTheHeightOfAllItsRows() {
        val expanded = showGrid(expanded = true)
        val collapsed = showGrid(expanded = false)

        // When expanded, the grid writes its full measured height into its layout params and has a
        // child view for each of the 30 items, which is 15 rows of 2.
        assertEquals(expanded.measuredHeight, expanded.layoutParams.height)
        assertEquals(30, expanded.childCount)
        assertTrue(expanded.measuredHeight > collapsed.measuredHeight)
    }
}
