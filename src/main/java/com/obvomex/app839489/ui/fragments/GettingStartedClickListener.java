/*
 * One click listener shared by GettingStartedFragment and EmptyFragment. Kinds 0 and 1 call the
 * skip and continue handlers, and any other kind forwards the click to EmptyFragment.
 */
package com.obvomex.app839489.ui.fragments;

import android.view.View;

import com.obvomex.app839489.base.BaseFragment;

/** Routes a view click to the fragment handler selected by kind. */
public final class GettingStartedClickListener implements View.OnClickListener {

    public final int kind;
    public final BaseFragment fragment;

    public GettingStartedClickListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is stored as BaseFragment, so building kind 0 or 1 with an EmptyFragment
        // compiles but throws ClassCastException on the first click.
        switch (kind) {
            case 0: GettingStartedFragment.onSkipClicked((GettingStartedFragment) fragment, view); break;
            case 1: GettingStartedFragment.onContinueClicked((GettingStartedFragment) fragment, view); break;
            default: EmptyFragment.onTapAnywhere((EmptyFragment) fragment, view); break;
        }
    }
}
