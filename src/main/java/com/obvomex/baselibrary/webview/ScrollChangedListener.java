/*
 * Forwards scroll-change callbacks to one of three static handlers chosen by the type code fixed
 * at construction; layout and target are stored loosely typed and cast only when a callback
 * arrives.
 */
package com.obvomex.baselibrary.webview;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvomex.baselibrary.product.AMSProductDetailValue;
import com.obvomex.baselibrary.product.AMSProductDetailsComposeView;

/**
 * Shared {@link ViewTreeObserver.OnScrollChangedListener} holding a layout and
 * a second object; {@code type} selects which static handler
 * {@link #onScrollChanged()} forwards to.
 */
public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int type;
    public final RelativeLayout layout;
    public final Object target;

    public ScrollChangedListener(RelativeLayout layout, Object target, int type) {
        this.type = type;
        this.layout = layout;
        this.target = target;
    }

    @Override
    public final void onScrollChanged() {
        // Types 0 and 1 need an AMSWebView and a SwipeRefreshLayout; any other type, not only 2,
        // needs an AMSProductDetailsComposeView and an AMSProductDetailValue, and a wrong pair
        // throws ClassCastException on the first scroll.
        switch (this.type) {
            case 0:
                AMSWebView.refreshScrollCheck((AMSWebView) this.layout, (SwipeRefreshLayout) this.target);
                return;
            case 1:
                AMSWebView.disableSwipeScrollCheck((AMSWebView) this.layout, (SwipeRefreshLayout) this.target);
                return;
            default:
                AMSProductDetailsComposeView.updateFloatingTitleBar((AMSProductDetailsComposeView) this.layout, (AMSProductDetailValue) this.target);
                return;
        }
    }
}
