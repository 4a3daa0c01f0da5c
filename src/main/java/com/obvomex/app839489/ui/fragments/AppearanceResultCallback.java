/*
 * Adapts AppearanceFragment's title-bar and color-mode handlers to one Kotlin one-argument
 * function, choosing the handler by kind and returning its result to the caller.
 */
package com.obvomex.app839489.ui.fragments;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.obvomex.baselibrary.utils.AMSColorUtils;

import kotlin.jvm.functions.Function1;

/** Passes the selection to the AppearanceFragment handler selected by kind. */
public final class AppearanceResultCallback implements Function1 {

    public final int kind;
    public final AppearanceFragment fragment;

    public AppearanceResultCallback(AppearanceFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object input) {
        // The input cast depends on kind: kind 0 needs an AMSTitleBar.LeftButtonType and any other
        // kind an AMSColorUtils.ColorMode. Passing the other type throws ClassCastException.
        switch (kind) {
            case 0: return AppearanceFragment.onLeftButtonPressed(fragment, (AMSTitleBar.LeftButtonType) input);
            default: return AppearanceFragment.onColorModeSelected(fragment, (AMSColorUtils.ColorMode) input);
        }
    }
}
