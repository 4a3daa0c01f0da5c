/*
 * Adapts MyOrdersFragment's order-click handler and orders-result observer to one Kotlin
 * one-argument function.
 */
package com.obvomex.app839489.ui.fragments;

import com.obvomex.app839489.network.Resource;
import com.obvomex.baselibrary.order.AMSOrderListItem;

import kotlin.jvm.functions.Function1;

/** Passes the argument to the MyOrdersFragment handler selected by kind. */
public final class MyOrdersCallback implements Function1 {

    public final int kind;
    public final MyOrdersFragment fragment;

    public MyOrdersCallback(MyOrdersFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object input) {
        // Kind 0 expects an AMSOrderListItem and every other kind a Resource. The handler's return
        // value is passed back unchanged.
        switch (kind) {
            case 0: return MyOrdersFragment$renderOrders$1.onOrderClicked(fragment, (AMSOrderListItem) input);
            default: return MyOrdersFragment.observeOrdersResult(fragment, (Resource) input);
        }
    }
}
