/*
 * Turns a PremiumAccessResult into a call on one of two PremiumAccessHelper handlers, passing
 * along the captured key and callback and returning what the handler returns.
 */
package com.obvomex.app839489.premium;

import kotlin.jvm.functions.Function1;

/** Delegates a premium access result to a PremiumAccessHelper handler. */
public final class PremiumResultHandler implements Function1 {
    public final int variant;
    public final String key;
    public final Function1 callback;

    /**
     * The constructor chosen sets the variant. The (String, Function1) order builds variant 1,
     * which routes to the backend fallback handler, while the (Function1, String) order builds
     * variant 0, which routes to the Google Play entitlement handler, so swapping the argument
     * order swaps the handler.
     */
    public PremiumResultHandler(String key, Function1 callback) {
        this.variant = 1;
        this.key = key;
        this.callback = callback;
    }

    public PremiumResultHandler(Function1 callback, String key) {
        this.variant = 0;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final Object invoke(Object p1) {
        // A non-null argument of any other type throws a ClassCastException here.
        PremiumAccessResult result = (PremiumAccessResult) p1;
        int variant = this.variant;
        String str = this.key;
        Function1 callback = this.callback;
        switch (variant) {
            case 0: return PremiumAccessHelper.onGooglePlayEntitlementResult(str, callback, result);
            default: return PremiumAccessHelper.onBackendFallbackResult(str, callback, result);
        }
    }
}
