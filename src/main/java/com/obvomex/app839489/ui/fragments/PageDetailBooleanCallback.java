/*
 * Adapts a Boolean result to PageDetailFragment's bookmark update handlers. It passes the list and
 * map stored at construction, so the handler updates the same collections the caller prepared.
 */
package com.obvomex.app839489.ui.fragments;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.functions.Function1;

/** Passes a boolean result with the captured list and map to the PageDetailFragment handler selected by kind. */
public final class PageDetailBooleanCallback implements Function1 {

    public final int kind;
    /**
     * Stored by reference, so later changes the caller makes to the list or map are seen when
     * invoke runs.
     */
    public final ArrayList list;
    public final HashMap map;
    public final PageDetailFragment fragment;

    public PageDetailBooleanCallback(ArrayList list, HashMap map, PageDetailFragment fragment, int kind) {
        this.kind = kind;
        this.list = list;
        this.map = map;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object input) {
        // Unboxing with booleanValue means a null input throws NullPointerException before either
        // handler runs.
        switch (kind) {
            case 0: return PageDetailFragment.updateBookmarksAndRefresh(list, map, fragment, ((Boolean) input).booleanValue());
            default: return PageDetailFragment.updateBookmarksAndReload(list, map, fragment, ((Boolean) input).booleanValue());
        }
    }
}
