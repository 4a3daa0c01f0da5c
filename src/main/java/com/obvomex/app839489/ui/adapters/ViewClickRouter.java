/*
 * Lets one View.OnClickListener class serve several list and page widgets. The constructor stores
 * an integer kind, the widget that owns the click and the item it was bound to, and onClick passes
 * the clicked view plus both stored objects to that widget class's static click handler. The
 * fields are final and set once, so each instance keeps routing to the same widget and item.
 */
package com.obvomex.app839489.ui.adapters;

import android.view.View;

import com.obvomex.app839489.network.models.CustomerLanguageModel;
import com.obvomex.baselibrary.custompages.AMSCustomPageView;
import com.obvomex.baselibrary.custompages.AMSCustomPagesValue;
import com.obvomex.baselibrary.custompost.AMSPostListAdapter;
import com.obvomex.baselibrary.custompost.AMSPostListValue;
import com.obvomex.baselibrary.custompost.AMSProductListAdapter;
import com.obvomex.baselibrary.model.AMSSideMenuItem;
import com.obvomex.baselibrary.posts.AMSFilterMainListAdapter;
import com.obvomex.baselibrary.posts.AMSFilterModel;
import com.obvomex.baselibrary.product.AMSProductDetailValue;
import com.obvomex.baselibrary.product.AMSProductDetailsComposeView;
import com.obvomex.baselibrary.sidemenu.AMSSideMenuRecycleViewAdapter;
import com.obvomex.baselibrary.sidemenu.AMSSideMenuSubRecyclerAdapter;

/** Routes a view click to the adapter handler selected by kind. */
public final class ViewClickRouter implements View.OnClickListener {

    /**
     * Chooses the handler in onClick and must match the runtime types of target and value, or the
     * casts there throw ClassCastException. Kinds outside 2 to 5 do nothing.
     */
    public final int kind;
    public final Object target;
    public final Object value;

    public ViewClickRouter(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        // Each case casts target to the widget class and value to that widget's item model before
        // delegating; for example, kind 4 expects an AMSProductListAdapter with an
        // AMSPostListValue.
        switch (kind) {
            // The language, search, product detail and side menu adapters click inline; their kinds
            // (0, 1, 6, 7 and the sub-menu default) have no case here.
            case 2: AMSCustomPageView.handleButtonClick((AMSCustomPageView) target, (AMSCustomPagesValue) value, view); break;
            case 3: AMSPostListAdapter.handleItemClick((AMSPostListAdapter) target, (AMSPostListValue) value, view); break;
            case 4: AMSProductListAdapter.handleProductClick((AMSProductListAdapter) target, (AMSPostListValue) value, view); break;
            case 5: AMSFilterMainListAdapter.handleFilterClick((AMSFilterMainListAdapter) target, (AMSFilterModel) value, view); break;
            // Unmatched kinds fall through without error, so a wrong kind gives a click that does
            // nothing.
            default: break;
        }
    }
}
