/*
 * Handles clicks on page list rows served by either a plain adapter or a paging adapter. It stores
 * the row position, value and adapter, and on click casts the adapter to the type its mode expects
 * before calling that adapter class's static handler.
 */
package com.obvomex.baselibrary.custompages;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AMSPageListClickListener implements View.OnClickListener {
    public final int mode;
    public final int position;
    public final AMSPageListValue value;
    public final RecyclerView.Adapter adapter;

    /**
     * The adapter is held as the common RecyclerView type. Mode 0 needs an AMSPageListAdapter, and
     * any other mode needs an AMSPageListPagingAdapter.
     */
    public AMSPageListClickListener(int position, AMSPageListValue pageListValue, RecyclerView.Adapter adapter, int mode) {
        this.mode = mode;
        this.position = position;
        this.value = pageListValue;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A mismatched adapter fails at the cast, before the handler is reached.
        switch (this.mode) {
            case 0:
                AMSPageListValue listValue = this.value;
                AMSPageListAdapter listAdapter = (AMSPageListAdapter) this.adapter;
                AMSPageListAdapter.handleItemClick(this.position, listValue, listAdapter, view);
                return;
            default:
                AMSPageListValue pagingValue = this.value;
                AMSPageListPagingAdapter pagingAdapter = (AMSPageListPagingAdapter) this.adapter;
                AMSPageListPagingAdapter.handleItemClick(this.position, pagingValue, pagingAdapter, view);
                return;
        }
    }
}
