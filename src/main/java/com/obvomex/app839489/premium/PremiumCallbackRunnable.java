/*
 * Defers one of two PremiumAccessHelper callback steps until the Runnable is executed, passing it
 * only the captured Function1.
 */
package com.obvomex.app839489.premium;

import kotlin.jvm.functions.Function1;

/** Runs a PremiumAccessHelper callback step with the captured Function1. */
public final class PremiumCallbackRunnable implements Runnable {
    public final int variant;
    public final Function1 callback;

    public PremiumCallbackRunnable(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Variant 0 delivers the no-purchase-info step. Every other value, not only 1, takes the
        // service-disconnected step.
        switch (variant) {
            case 0: { PremiumAccessHelper$checkBackendEntitlement$1.deliverNoPurchaseInfo(callback); return; }
            default: { PremiumAccessHelper$initiatePurchase$3.notifyServiceDisconnected(callback); return; }
        }
    }
}
