/*
 * Forwards a billing acknowledge result, with the captured purchase and application, to one of two
 * MainApplication handlers. The handler is fixed by which constructor is used, because both
 * constructors take the same two types in opposite order.
 */
package com.obvomex.app839489;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public final class PurchaseAcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final int kind;
    public final MainApplication application;
    public final Purchase purchase;

    /**
     * Purchase followed by application selects kind 0, which calls onPurchaseAcknowledged.
     */
    public PurchaseAcknowledgeListener(Purchase purchase, MainApplication application) {
        this.kind = 0;
        this.purchase = purchase;
        this.application = application;
    }

    /**
     * Application followed by Purchase selects kind 1, which reaches onPurchaseAcknowledgeResult
     * through the default branch. Swapping the arguments at a call site compiles but silently
     * changes the handler.
     */
    public PurchaseAcknowledgeListener(MainApplication application, Purchase purchase) {
        this.kind = 1;
        this.application = application;
        this.purchase = purchase;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        switch (this.kind) {
            case 0:
                MainApplication.onPurchaseAcknowledged(this.purchase, this.application, billingResult);
                break;
            default:
                MainApplication.onPurchaseAcknowledgeResult(this.purchase, this.application, billingResult);
                break;
        }
    }
}
