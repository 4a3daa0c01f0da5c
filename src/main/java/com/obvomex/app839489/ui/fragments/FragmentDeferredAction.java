/*
 * Packages a zero-argument call into one of three static fragment methods. The arguments are
 * captured at construction and used later when invoke runs. Each constructor fixes its own mode,
 * so the mode and the runtime types of target and payload always agree. Target and payload swap
 * roles between constructors, and invoke casts them back to match.
 */
package com.obvomex.app839489.ui.fragments;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FragmentDeferredAction implements Function0 {
    public final int mode;
    public final Object target;
    public final String label;
    public final boolean flag;
    public final Object payload;

    /**
     * Mode 1 keeps the page-detail fragment in target and the callback in payload.
     */
    public FragmentDeferredAction(PageDetailFragment pageDetailFragment, String label, boolean flag, Function1 callback) {
        this.mode = 1;
        this.target = pageDetailFragment;
        this.label = label;
        this.flag = flag;
        this.payload = callback;
    }

    // Here the fragment is kept in payload and the callback in target.
    public FragmentDeferredAction(PostBlogListFragment postBlogListFragment, String label, boolean flag, Function1 callback) {
        this.mode = 2;
        this.payload = postBlogListFragment;
        this.label = label;
        this.flag = flag;
        this.target = callback;
    }

    /**
     * Mode 0 keeps the item list in payload and the fragment in target. Here the flag leads the
     * parameter list instead of following the label.
     */
    public FragmentDeferredAction(boolean flag, ArrayList items, String label, PageDetailFragment pageDetailFragment) {
        this.mode = 0;
        this.flag = flag;
        this.payload = items;
        this.label = label;
        this.target = pageDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each case casts target and payload back to what its constructor stored. Mode 2 reaches
        // the default branch, which reads the fragment from payload and the callback from target.
        switch (this.mode) {
            case 0:
                return PageDetailFragment.invokeWithItems(this.flag, (ArrayList) this.payload, this.label, (PageDetailFragment) this.target);
            case 1:
                Object pageFragment = this.target;
                Object callback = this.payload;
                return PageDetailFragment.invokeWithCallback((PageDetailFragment) pageFragment, this.label, this.flag, (Function1) callback);
            default:
                Object blogFragment = this.payload;
                return PostBlogListFragment.invokeWithCallback((PostBlogListFragment) blogFragment, this.label, this.flag, (Function1) this.target);
        }
    }
}
