/*
 * Sends every touch on the view to a static page-detail handler and returns its result, which
 * tells Android whether the event was consumed.
 */
package com.obvomex.baselibrary.custompages;

import android.view.MotionEvent;
import android.view.View;

public final class AMSPageDetailTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return AMSPageDetailView.onCodeViewTouch(view, motionEvent);
    }
}
