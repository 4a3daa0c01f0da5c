/*
 * Handles clicks on custom category adapter rows. It keeps the row position and page list value
 * from construction, and on click passes them with the adapter and the clicked view to a static
 * adapter handler. Mode 0 handles the item itself, and other modes handle the arrow.
 */
package com.obvomex.baselibrary.custompages;

import android.view.View;

public final class AMSCustomCategoryClickListener implements View.OnClickListener {
    public final int mode;
    public final int position;
    public final AMSPageListValue value;
    public final AMSCustomCategoryAdapter adapter;

    /**
     * The position is captured when the listener is built. It still reports that value if rows are
     * later inserted or removed before the click.
     */
    public AMSCustomCategoryClickListener(int position, AMSPageListValue pageListValue, AMSCustomCategoryAdapter categoryAdapter, int mode) {
        this.mode = mode;
        this.position = position;
        this.value = pageListValue;
        this.adapter = categoryAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches pass the same four arguments in the same order, so only the handler being
        // called differs.
        switch (this.mode) {
            case 0:
                AMSPageListValue itemValue = this.value;
                AMSCustomCategoryAdapter itemAdapter = this.adapter;
                AMSCustomCategoryAdapter.handleItemClick(this.position, itemValue, itemAdapter, view);
                return;
            default:
                AMSPageListValue arrowValue = this.value;
                AMSCustomCategoryAdapter arrowAdapter = this.adapter;
                AMSCustomCategoryAdapter.handleArrowClick(this.position, arrowValue, arrowAdapter, view);
                return;
        }
    }
}
