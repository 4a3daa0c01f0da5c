/*
 * Defers an action on a custom page. It holds a custom page value and the page-detail fragment,
 * and on invoke it passes both to one of two static fragment methods and returns that method's
 * result.
 */
package com.obvomex.app839489.ui.fragments;

import com.obvomex.baselibrary.custompages.AMSCustomPagesValue;

import kotlin.jvm.functions.Function0;

public final class PageDetailCustomAction implements Function0 {
    public final int mode;
    public final AMSCustomPagesValue value;
    public final PageDetailFragment fragment;

    public PageDetailCustomAction(AMSCustomPagesValue customPagesValue, PageDetailFragment pageDetailFragment, int mode) {
        this.mode = mode;
        this.value = customPagesValue;
        this.fragment = pageDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only mode 0 runs the primary action. Any other integer falls through to the secondary
        // one with the same two arguments.
        switch (this.mode) {
            case 0:
                return PageDetailFragment.runCustomPageAction(this.value, this.fragment);
            default:
                return PageDetailFragment.runCustomPageSecondaryAction(this.value, this.fragment);
        }
    }
}
