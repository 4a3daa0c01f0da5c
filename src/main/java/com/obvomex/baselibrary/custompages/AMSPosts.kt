/*
 * Shared device checks for page layouts. As a side effect, isTablet stores the display rotation in
 * a global field.
 */
package com.obvomex.baselibrary.custompages

import android.content.Context
import android.view.Surface
import android.view.WindowManager

/** Device facts the page layouts adapt to; isTablet also records the current display rotation. */
object AMSPosts {
    var rotation: Int = Surface.ROTATION_0

    fun isTablet(context: Context): Boolean {
        @Suppress("DEPRECATION")
        rotation = (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.rotation
            ?: Surface.ROTATION_0
        // 600 dp or more counts as a tablet, so 599 does not. The rotation falls back to
        // ROTATION_0 when there is no window manager or display.
        return context.resources.configuration.smallestScreenWidthDp >= 600
    }
}
