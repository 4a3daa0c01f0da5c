/*
 * Wraps a boolean callback that forwards each toggle to one of two static page-detail handlers.
 * Along with the value it passes a caller-supplied callback, the fragment and an item list, all
 * captured when the handler is built.
 */
package com.obvomex.app839489.ui.fragments;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class PageDetailBooleanHandler implements Function1 {
    public final int mode;
    public final Function1 callback;
    public final PageDetailFragment fragment;
    public final ArrayList items;

    public PageDetailBooleanHandler(Function1 callback, PageDetailFragment pageDetailFragment, ArrayList items, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.fragment = pageDetailFragment;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Mode 0 selects the primary toggle, and every other mode selects the secondary one. A
        // null or non-Boolean value fails at the cast or unboxing before either handler runs.
        switch (this.mode) {
            case 0:
                return PageDetailFragment.onPrimaryToggle(this.callback, this.fragment, this.items, ((Boolean) value).booleanValue());
            default:
                return PageDetailFragment.onSecondaryToggle(this.callback, this.fragment, this.items, ((Boolean) value).booleanValue());
        }
    }
}
