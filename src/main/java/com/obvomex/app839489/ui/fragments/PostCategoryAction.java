/*
 * Defers a navigation action on the post-category fragment. It captures the fragment, an item list
 * and a page list value, and on invoke passes all three to one of three static fragment methods
 * and returns that method's result.
 */
package com.obvomex.app839489.ui.fragments;

import com.obvomex.baselibrary.custompages.AMSPageListValue;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class PostCategoryAction implements Function0 {
    public final int mode;
    public final PostCategoryComposeFragment fragment;
    public final ArrayList items;
    public final AMSPageListValue value;

    public PostCategoryAction(PostCategoryComposeFragment postCategoryComposeFragment, ArrayList items, AMSPageListValue pageListValue, int mode) {
        this.mode = mode;
        this.fragment = postCategoryComposeFragment;
        this.items = items;
        this.value = pageListValue;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Modes 0 and 1 each pick their own method, and 2 or any other value reaches the
        // item-click handler in the default branch. All branches get the same captured arguments,
        // so only the mode tells them apart.
        switch (this.mode) {
            case 0:
                return PostCategoryComposeFragment.openPostListFromCategory(this.fragment, this.items, this.value);
            case 1:
                return PostCategoryComposeFragment.openPostListFromInvertedItem(this.fragment, this.items, this.value);
            default:
                return PostCategoryComposeFragment.onItemClickOpenPostList(this.fragment, this.items, this.value);
        }
    }
}
