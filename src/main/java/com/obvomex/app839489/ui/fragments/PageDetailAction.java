/*
 * Wraps PageDetailFragment's bookmark-toggle and share actions as a no-argument Kotlin function.
 */
package com.obvomex.app839489.ui.fragments;

import kotlin.jvm.functions.Function0;

/** Calls the PageDetailFragment action selected by kind. */
public final class PageDetailAction implements Function0 {

    public final int kind;
    public final PageDetailFragment fragment;

    public PageDetailAction(PageDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs onBookmarkToggle and any other value runs onShareAction.
        switch (kind) {
            case 0: return PageDetailFragment.onBookmarkToggle(fragment);
            default: return PageDetailFragment.onShareAction(fragment);
        }
    }
}
