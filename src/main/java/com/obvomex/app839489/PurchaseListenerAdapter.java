/*
 * One object serves as both the billing library's purchases-updated listener and its
 * query-purchases response listener. It forwards each BillingResult and purchase list unchanged,
 * together with the stored application, to the matching static MainApplication method.
 */
package com.obvomex.app839489;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class PurchaseListenerAdapter implements PurchasesResponseListener, PurchasesUpdatedListener {
    public final MainApplication application;

    public PurchaseListenerAdapter(MainApplication application) {
        this.application = application;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        MainApplication.onPurchasesUpdated(application, billingResult, list);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        MainApplication.onQueryPurchasesResponse(application, billingResult, list);
    }
}
