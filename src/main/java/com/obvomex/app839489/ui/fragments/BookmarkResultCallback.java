/*
 * Routes one observed value to one of three BookmarkFragment handlers chosen by kind. Kinds 0 and
 * 1 take a Boolean, and every other kind takes a UnitValue.
 */
package com.obvomex.app839489.ui.fragments;

import events.UnitValue;

import kotlin.jvm.functions.Function1;

/** Passes the argument to the BookmarkFragment handler selected by kind. */
public final class BookmarkResultCallback implements Function1 {

    public final int kind;
    public final BookmarkFragment fragment;

    public BookmarkResultCallback(BookmarkFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object input) {
        // The Boolean is passed boxed, not unboxed, so a null input reaches the handler instead of
        // failing here.
        switch (kind) {
            case 0: return BookmarkFragment.refreshOnLoginChanged(fragment, (Boolean) input);
            case 1: return BookmarkFragment.markLoggedOut(fragment, (Boolean) input);
            default: return BookmarkFragment.refreshOnSignal(fragment, (UnitValue) input);
        }
    }
}
