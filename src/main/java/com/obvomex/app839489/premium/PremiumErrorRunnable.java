/*
 * Wraps one Function0 so that PremiumAccessHelper can run it later as a Runnable through one of
 * seven steps. These are the access-granted step of the purchase handler and six positive or
 * negative callback steps of the premium error popup.
 */
package com.obvomex.app839489.premium;

import kotlin.jvm.functions.Function0;

/** Runs the captured action through the PremiumAccessHelper step chosen by variant. */
public final class PremiumErrorRunnable implements Runnable {
    public final int variant;
    public final Function0 action;

    /**
     * The action comes first and the variant second, the reverse of the field order.
     */
    public PremiumErrorRunnable(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final void run() {
        // Variant 0 is the purchase step, 1 to 3 are positive popup callbacks and 4 onward are
        // negative ones. Every value above 5 or below 0 reaches the last negative callback, so a
        // new step needs its own case before default.
        switch (variant) {
            case 0: PremiumAccessHelper$handlePremiumAccess$purchaseHandler$1.runOnAccessGranted(action); return;
            case 1: PremiumAccessHelper$showPremiumErrorPopup$1.invokePositiveCallback0(action); return;
            case 2: PremiumAccessHelper$showPremiumErrorPopup$1.invokePositiveCallback1(action); return;
            case 3: PremiumAccessHelper$showPremiumErrorPopup$1.invokePositiveCallback2(action); return;
            case 4: PremiumAccessHelper$showPremiumErrorPopup$1.invokeNegativeCallback3(action); return;
            case 5: PremiumAccessHelper$showPremiumErrorPopup$1.invokeNegativeCallback4(action); return;
            default: PremiumAccessHelper$showPremiumErrorPopup$1.invokeNegativeCallback5(action);
        }
    }
}
