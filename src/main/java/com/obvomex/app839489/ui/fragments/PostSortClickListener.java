/*
 * Routes clicks on PostSortFragment's sort options to the latest, oldest or feature handler,
 * chosen by kind.
 */
package com.obvomex.app839489.ui.fragments;

import android.view.View;

/** Routes a view click to the PostSortFragment handler selected by kind. */
public final class PostSortClickListener implements View.OnClickListener {

    public final int kind;
    public final PostSortFragment fragment;

    public PostSortClickListener(PostSortFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 are explicit. Every other value, not only 2, goes to onFeatureClicked.
        switch (kind) {
            case 0: PostSortFragment.onLatestClicked(fragment, view); break;
            case 1: PostSortFragment.onOldestClicked(fragment, view); break;
            default: PostSortFragment.onFeatureClicked(fragment, view); break;
        }
    }
}
