/*
 * Forwards a click to one of the list view's static handlers along with the clicked view: kind 0
 * is list, 1 sort, 2 grid, and any other value filter.
 */
package com.obvomex.baselibrary.custompost;

import android.view.View;

/**
 * Click listener for {@link AMSPostListView} that dispatches to one of its handlers by {@code kind}.
 */
public final class PostListViewClickListener implements View.OnClickListener {
    /**
     * The list view the handler acts on, as opposed to the clicked view that onClick receives.
     */
    public final AMSPostListView view;
    public final int kind;

    public PostListViewClickListener(AMSPostListView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: AMSPostListView.onListClick(this.view, view); break;
            case 1: AMSPostListView.onSortClick(this.view, view); break;
            case 2: AMSPostListView.onGridClick(this.view, view); break;
            default: AMSPostListView.onFilterClick(this.view, view); break;
        }
    }

}
