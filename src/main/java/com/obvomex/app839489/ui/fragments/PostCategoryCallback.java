/*
 * Binds a PostCategoryComposeFragment and one AMSPageListValue into a no-argument Kotlin function,
 * so a list row can trigger an arrow-click handler without passing its item again.
 */
package com.obvomex.app839489.ui.fragments;

import com.obvomex.baselibrary.custompages.AMSPageListValue;

import kotlin.jvm.functions.Function0;

/** Calls the PostCategoryComposeFragment handler selected by kind with the captured value. */
public final class PostCategoryCallback implements Function0 {

    public final int kind;
    public final PostCategoryComposeFragment fragment;
    public final AMSPageListValue value;

    public PostCategoryCallback(PostCategoryComposeFragment fragment, AMSPageListValue value, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls onItemArrowClickLegacy, kind 1 calls onItemArrowClick and any other value
        // calls onArrowClickHandler, each with the same stored value.
        switch (kind) {
            case 0: return PostCategoryComposeFragment.onItemArrowClickLegacy(fragment, value);
            case 1: return PostCategoryComposeFragment.onItemArrowClick(fragment, value);
            default: return PostCategoryComposeFragment.onArrowClickHandler(fragment, value);
        }
    }
}
