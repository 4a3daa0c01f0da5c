/*
 * Routes a click on a list row to a static handler of the product list adapter or the filter
 * sub-list adapter, passing along the holder, adapter and data captured when the listener was
 * built. The int kind picks the handler at click time, so the holder, adapter and data must have
 * the runtime types that kind expects, or the casts in onClick throw ClassCastException when the
 * row is clicked.
 */
package com.obvomex.baselibrary.custompost;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvomex.baselibrary.posts.AMSFilterModel;
import com.obvomex.baselibrary.posts.AMSFilterSubListAdapter;

import java.io.Serializable;

/**
 * Row click listener shared by {@code AMSProductListAdapter} and {@code AMSFilterSubListAdapter};
 * {@code kind} selects the handler and the types of holder, adapter and data.
 */
public final class PostAdapterClickListener implements View.OnClickListener {
    /**
     * Stored as the base type and cast in onClick, so it must be the CustomViewHolder of whichever
     * adapter kind selects.
     */
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter adapter;
    /**
     * 0 is a row click, 1 the primary action and 2 the secondary action; every other value goes to
     * the filter item handler.
     */
    public final int kind;
    public final Serializable data;

    public PostAdapterClickListener(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, Serializable data, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
        this.data = data;
    }

    /**
     * Fixes kind at 1, so every listener built here runs the primary action handler, not the row
     * click handler.
     */
    public PostAdapterClickListener(AMSProductListAdapter.CustomViewHolder holder, AMSPostListValue data, AMSProductListAdapter adapter) {
        this.kind = 1;
        this.holder = holder;
        this.data = data;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AMSPostListValue data = (AMSPostListValue) this.data;
                AMSProductListAdapter.onRowClick((AMSProductListAdapter.CustomViewHolder) holder, data,
                        (AMSProductListAdapter) this.adapter, view);
                return;
            }
            case 1: {
                AMSPostListValue data = (AMSPostListValue) this.data;
                AMSProductListAdapter adapter = (AMSProductListAdapter) this.adapter;
                AMSProductListAdapter.onPrimaryActionClick((AMSProductListAdapter.CustomViewHolder) holder, data, adapter, view);
                return;
            }
            case 2: {
                AMSPostListValue data = (AMSPostListValue) this.data;
                AMSProductListAdapter adapter = (AMSProductListAdapter) this.adapter;
                AMSProductListAdapter.onSecondaryActionClick((AMSProductListAdapter.CustomViewHolder) holder, data, adapter, view);
                return;
            }
            // Reached for any kind other than 0, 1 or 2, so a filter listener can use any such
            // value.
            default: {
                AMSFilterModel data = (AMSFilterModel) this.data;
                AMSFilterSubListAdapter adapter = (AMSFilterSubListAdapter) this.adapter;
                AMSFilterSubListAdapter.onFilterItemClick((AMSFilterSubListAdapter.CustomViewHolder) holder, adapter, data, view);
                return;
            }
        }
    }


}
