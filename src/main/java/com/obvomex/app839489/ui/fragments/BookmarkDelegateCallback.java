package com.obvomex.app839489.ui.fragments;

import kotlin.jvm.functions.Function1;

/** Passes a boolean result and the captured function to the BookmarkFragment handler selected by kind. */
public final class BookmarkDelegateCallback implements Function1 {

    public final int kind;
    public final Function1 function;

    /**
     * The function is forwarded to the handler and is not called here.
     */
    public BookmarkDelegateCallback(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke(Object input) {
        // Both branches unbox the input, so it must be a non-null Boolean.
        switch (kind) {
            case 0: return BookmarkFragment.invokeBookmarkCallback(function, ((Boolean) input).booleanValue());
            default: return BookmarkFragment.invokeBookmarkRemovalCallback(function, ((Boolean) input).booleanValue());
        }
    }
}
