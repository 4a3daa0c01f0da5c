/*
 * Routes clicks from LanguageFragment's views to dismissBottomSheet for kind 0 or to
 * confirmLanguageSelection for any other kind, passing the clicked view through.
 */
package com.obvomex.app839489.ui.fragments;

import android.view.View;

/** Routes a view click to the LanguageFragment handler selected by kind. */
public final class LanguageClickListener implements View.OnClickListener {

    public final int kind;
    public final LanguageFragment fragment;

    public LanguageClickListener(LanguageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The test is only against 0, so kind 1 and every other value confirm the selection.
        switch (kind) {
            case 0: LanguageFragment.dismissBottomSheet(fragment, view); break;
            default: LanguageFragment.confirmLanguageSelection(fragment, view); break;
        }
    }
}
