/*
 * Takes a BackendEntitlementStatus as its single runtime argument and completes it with the
 * product id, product type, result callback and client object captured at construction. All five
 * are passed to PremiumAccessHelper.onBackendEntitlementResult, which supplies the return value.
 */
package com.obvomex.app839489.premium;

import kotlin.jvm.functions.Function1;

/** Forwards a backend entitlement status, with the captured values, to PremiumAccessHelper. */
public final class PremiumEntitlementHandler implements Function1 {
    public final String productId;
    public final Function1 onResult;
    public final com.android.billingclient.api.b_2 billingClient;
    public final String productType;

    /**
     * The parameter order here (client, id, type, callback) differs from both the field order and
     * the helper's argument order, so callers must follow this signature and not the call below.
     */
    public PremiumEntitlementHandler(
            com.android.billingclient.api.b_2 billingClient,
            String productId,
            String productType,
            Function1 onResult) {
        this.productId = productId;
        this.onResult = onResult;
        this.billingClient = billingClient;
        this.productType = productType;
    }

    @Override
    public final Object invoke(Object p1) {
        // A non-null argument that is not a BackendEntitlementStatus throws a ClassCastException
        // before the helper runs.
        PremiumAccessHelper.BackendEntitlementStatus status = (PremiumAccessHelper.BackendEntitlementStatus) p1;
        com.android.billingclient.api.b_2 billingClient = this.billingClient;
        String productType = this.productType;
        String productId = this.productId;
        return PremiumAccessHelper.onBackendEntitlementResult(
                productId, onResult, billingClient, productType, status);
    }
}
