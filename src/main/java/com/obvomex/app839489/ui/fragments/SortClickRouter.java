/*
 * Holds only a kind and calls one of two static handlers with the clicked view, so no fragment or
 * adapter is stored.
 */
package com.obvomex.app839489.ui.fragments;

import android.view.View;

import com.obvomex.baselibrary.custompost.AMSProductListAdapter;

/** Routes a view click to the static handler selected by kind. */
public final class SortClickRouter implements View.OnClickListener {

    public final int kind;

    public SortClickRouter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to PostSortFragment.onDefaultSortClicked and every other kind goes to
        // AMSProductListAdapter.handlePlaceholderClick.
        switch (kind) {
            case 0: PostSortFragment.onDefaultSortClicked(view); break;
            default: AMSProductListAdapter.handlePlaceholderClick(view); break;
        }
    }
}
