/*
 * Adapts observed values for the blog-list fragment. Mode 0 forwards a Boolean flag, and any other
 * mode forwards a unit-value event to the matching static handler.
 */
package com.obvomex.app839489.ui.fragments;

import common.UnitValue;

import kotlin.jvm.functions.Function1;

public final class PostBlogResultHandler implements Function1 {
    public final int mode;
    public final PostBlogListFragment fragment;

    public PostBlogResultHandler(PostBlogListFragment postBlogListFragment, int mode) {
        this.mode = mode;
        this.fragment = postBlogListFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // The flag is cast to Boolean but not unboxed, so a null flag reaches observeFlag
        // unchanged.
        switch (this.mode) {
            case 0:
                return PostBlogListFragment.observeFlag(this.fragment, (Boolean) value);
            default:
                return PostBlogListFragment.observeUnitValue(this.fragment, (UnitValue) value);
        }
    }
}
