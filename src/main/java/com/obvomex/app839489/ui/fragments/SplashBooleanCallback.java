/*
 * Adapts a Boolean result to SplashFragment's two bookmark-persisting handlers, forwarding the
 * list and map stored at construction together with the fragment.
 */
package com.obvomex.app839489.ui.fragments;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.functions.Function1;

/** Passes a boolean result with the captured list and map to the SplashFragment handler selected by kind. */
public final class SplashBooleanCallback implements Function1 {

    public final int kind;
    /**
     * Stored by reference, so the handler sees the collections as they are when invoke runs, not
     * as they were when the callback was built.
     */
    public final ArrayList list;
    public final HashMap map;
    public final SplashFragment fragment;

    public SplashBooleanCallback(ArrayList list, HashMap map, SplashFragment fragment, int kind) {
        this.kind = kind;
        this.list = list;
        this.map = map;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object input) {
        // booleanValue unboxes the input, so a null result throws NullPointerException. Kind 0
        // calls persistBookmarksCallback and any other kind calls persistBookmarksFromList.
        switch (kind) {
            case 0: return SplashFragment.persistBookmarksCallback(list, map, fragment, ((Boolean) input).booleanValue());
            default: return SplashFragment.persistBookmarksFromList(list, map, fragment, ((Boolean) input).booleanValue());
        }
    }
}
