/*
 * Adapts a two-argument Kotlin callback that takes a string and a boolean to one of two static
 * fragment handlers. The mode fixed at construction picks the handler, and the stored target is
 * cast to that handler's fragment class, so a mismatched pair throws ClassCastException on invoke.
 */
package com.obvomex.app839489.ui.fragments;

import com.obvomex.app839489.base.BaseFragment;

import kotlin.jvm.functions.Function2;

public final class FragmentBooleanAction implements Function2 {
    public final int mode;
    public final BaseFragment target;

    public FragmentBooleanAction(BaseFragment baseFragment, int mode) {
        this.mode = mode;
        this.target = baseFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object text, Object enabled) {
        // Mode 0 goes to the page-detail handler, and any other value, including a negative one,
        // goes to the blog-list handler. The boolean is unboxed, so a null there throws
        // NullPointerException before either handler runs.
        switch (this.mode) {
            case 0:
                return PageDetailFragment.onTextToggled((PageDetailFragment) this.target, (String) text, ((Boolean) enabled).booleanValue());
            default:
                return PostBlogListFragment.onTextToggled((PostBlogListFragment) this.target, (String) text, ((Boolean) enabled).booleanValue());
        }
    }
}
