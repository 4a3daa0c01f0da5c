/*
 * Holds the seven values that PremiumAccessHelper's in-app and subscription query handlers both
 * take, and runs one of those handlers when executed. The values are stored as given, with no null
 * checks. The products list is kept by reference, so changes the caller makes to it before run()
 * are seen by the handler.
 */
package com.obvomex.app839489.premium;

import android.app.Activity;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Hands a product query result, with the captured purchase context, to PremiumAccessHelper. */
public final class PremiumPurchaseRunnable implements Runnable {
    public final int variant;
    public final com.android.billingclient.api.h client;
    public final List products;
    public final String productId;
    public final Activity activity;
    public final com.android.billingclient.api.b_2 billingClient;
    public final Function0 onCancel;
    public final Function1 onError;

    /**
     * Variant is the last parameter, after the seven values, and it decides which handler run()
     * calls.
     */
    public PremiumPurchaseRunnable(
            com.android.billingclient.api.h client,
            List products,
            String productId,
            Activity activity,
            com.android.billingclient.api.b_2 billingClient,
            Function0 onCancel,
            Function1 onError,
            int variant) {
        this.variant = variant;
        this.client = client;
        this.products = products;
        this.productId = productId;
        this.activity = activity;
        this.billingClient = billingClient;
        this.onCancel = onCancel;
        this.onError = onError;
    }

    @Override
    public final void run() {
        // Every field is copied into a local before the switch. Because all fields are final, this
        // does not change what either branch receives.
        int variant = this.variant;
        com.android.billingclient.api.h client = this.client;
        List products = this.products;
        String productId = this.productId;
        Activity activity = this.activity;
        com.android.billingclient.api.b_2 billingClient = this.billingClient;
        Function0 onCancel = this.onCancel;
        Function1 onError = this.onError;
        // Variant 0 selects the in-app handler. Every other value, including negative ones,
        // selects the subscription handler, and both receive the arguments in the same order.
        switch (variant) {
            case 0: {
                PremiumAccessHelper.handleInappQueryResult(client, products, productId, activity, billingClient, onCancel, onError);
                break;
            }
            default: {
                PremiumAccessHelper.handleSubsQueryResult(client, products, productId, activity, billingClient, onCancel, onError);
            }
        }
    }
}
