/*
 * Receives the outcome that DoubleClick decides once its tap window closes.
 */
package com.obvomex.baselibrary.bottombar

import android.view.View

interface DoubleClickListener {
    fun onSingleClick(view: View?)
    fun onDoubleClick(view: View?)
}
