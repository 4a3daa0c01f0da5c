/*
 * Posts one of two entitlement steps as a Runnable, carrying one callback and one untyped value.
 */
package com.obvomex.app839489.premium;

import kotlin.jvm.functions.Function1;

/** Runs an entitlement callback step with the captured value. */
public final class PremiumEntitlementRunnable implements Runnable {
    public final int variant;
    public final Function1 callback;
    public final Object value;

    public PremiumEntitlementRunnable(int variant, Object value, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        // Variant 0 reads value as a BackendEntitlementStatus and delivers it through the
        // backend-check step. Any other variant reads it as a String and reports a disconnected
        // service through the Google Play check step, so value must match the variant or the cast
        // fails.
        switch (variant) {
            case 0: PremiumAccessHelper$checkBackendEntitlement$1.deliverStatus(callback, (PremiumAccessHelper.BackendEntitlementStatus) value); break;
            default: { Function1 callback = this.callback; PremiumAccessHelper$checkGooglePlayEntitlement$1.reportServiceDisconnected((String) value, callback); }
        }
    }
}
