/*
 * Runs one of six static UI handlers, picked by kind, with two captured objects. The types of
 * first and second depend on kind, and their order varies: for kinds 2 and 4 the fragment is first
 * and the data item second, and for the rest the data item comes first. Each branch casts its
 * objects, so a kind that does not match the objects fails with ClassCastException only when the
 * action runs.
 */
package com.obvomex.app839489.base;

import com.obvomex.app839489.network.response.settingsResponse.BottomMenuItem;
import com.obvomex.app839489.network.response.settingsResponse.CustomProMenus;
import com.obvomex.app839489.ui.activities.HomeActivity;
import com.obvomex.app839489.ui.fragments.MenuFragment;
import com.obvomex.app839489.ui.fragments.PageDetailFragment;
import com.obvomex.app839489.ui.fragments.PostBlogListFragment;
import com.obvomex.app839489.ui.fragments.PostCategoryFragment;
import com.obvomex.baselibrary.custompages.AMSPageListValue;
import com.obvomex.baselibrary.custompost.AMSPostListValue;
import com.obvomex.baselibrary.floatingIcon.AMSFloatingView;

public final class DeferredUiAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Nothing is checked at construction, so callers must pair each kind with objects in the order
     * its branch casts them.
     */
    public DeferredUiAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return BaseActivity.onFloatingViewAction((AMSFloatingView) first, (BaseActivity) second);
            case 1:
                return HomeActivity.onCustomMenuAction((CustomProMenus) first, (HomeActivity) second);
            case 2:
                return MenuFragment.onMenuItemAction((MenuFragment) first, (BottomMenuItem) second);
            case 3:
                return PageDetailFragment.onPostSelected((AMSPostListValue) first, (PageDetailFragment) second);
            case 4:
                return PostBlogListFragment.onBlogPostSelected((PostBlogListFragment) first, (AMSPostListValue) second);
            // Kind 5 and any value not listed land here, expecting a page item and a
            // PostCategoryFragment.
            default:
                return PostCategoryFragment.onPageItemAction((AMSPageListValue) first, (PostCategoryFragment) second);
        }
    }
}
