package com.obvomex.baselibrary.custompost;

import android.view.View;

/**
 * Click listener for {@link AMSProductListComposeView} that dispatches to one of its handlers by {@code kind}.
 */
public final class ProductListComposeClickListener implements View.OnClickListener {
    public final AMSProductListComposeView view;
    public final int kind;

    public ProductListComposeClickListener(AMSProductListComposeView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 falls through to the no-internet handler, so an unknown kind still
        // runs it.
        switch (kind) {
            case 0: AMSProductListComposeView.handleTimeOutClick(this.view, view); break;
            default: AMSProductListComposeView.handleNoInternetClick(this.view, view); break;
        }
    }

}
