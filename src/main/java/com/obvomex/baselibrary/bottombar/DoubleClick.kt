/*
 * Click listener that counts taps over a fixed window, then reports one single or double click to
 * its DoubleClickListener; every tap also triggers haptic feedback.
 */
package com.obvomex.baselibrary.bottombar

import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.View

class DoubleClick(doubleClickListener: DoubleClickListener?) : View.OnClickListener {
    private val mHandler = Handler(Looper.getMainLooper())
    private var doubleClickListener: DoubleClickListener? = null
    private var doubleClickInterval = 200L
    private var clicks = 0
    private var isBusy = false

    init {
        // The interval passed is the field's own default, so the window stays 200 ms.
        initClick(doubleClickListener, doubleClickInterval)
    }

    private fun initClick(
        doubleClickListener: DoubleClickListener?,
        doubleClickInterval: Long
    ) {
        this.doubleClickInterval = doubleClickInterval
        this.doubleClickListener = doubleClickListener
    }

    override fun onClick(view: View?) {
        if ((isBusy)) {
            return
        }
        isBusy = true;
        view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        clicks++
        // Clicks collected within the interval decide between a single and a double click.
        mHandler.postDelayed({
            if (clicks >= 2) {
                doubleClickListener!!.onDoubleClick(view)
            }
            if (clicks == 1) {
                doubleClickListener!!.onSingleClick(view)
            }
            clicks = 0
        }, doubleClickInterval);
        isBusy = false;
    }
}
