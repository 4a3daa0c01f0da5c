/*
 * Adapts a Boolean result to BookmarkFragment's two bookmark-removal handlers. It passes along the
 * list and map stored at construction, so the handler works on the same collections the caller
 * built.
 */
package com.obvomex.app839489.ui.fragments;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.functions.Function1;

/** Passes a boolean result with the captured list and map to the BookmarkFragment handler selected by kind. */
public final class BookmarkBooleanCallback implements Function1 {

    public final int kind;
    /**
     * Stored by reference, so changes the caller makes to the list or map after construction are
     * visible to the handler.
     */
    public final ArrayList list;
    public final HashMap map;
    public final BookmarkFragment fragment;

    public BookmarkBooleanCallback(ArrayList list, HashMap map, BookmarkFragment fragment, int kind) {
        this.kind = kind;
        this.list = list;
        this.map = map;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object input) {
        // The input is unboxed with booleanValue, so a null result throws NullPointerException.
        // Kind 0 selects removeBookmarksAndRefresh and any other kind selects
        // removeBookmarksAndReload.
        switch (kind) {
            case 0: return BookmarkFragment.removeBookmarksAndRefresh(list, map, fragment, ((Boolean) input).booleanValue());
            default: return BookmarkFragment.removeBookmarksAndReload(list, map, fragment, ((Boolean) input).booleanValue());
        }
    }
}
