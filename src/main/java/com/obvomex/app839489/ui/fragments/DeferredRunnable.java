/*
 * Lets a Runnable carry either a LoginFragment or a bare Kotlin function, stored as Object and
 * cast when run.
 */
package com.obvomex.app839489.ui.fragments;

import kotlin.jvm.functions.Function0;

/** Runs the action selected by kind on the captured target. */
public final class DeferredRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DeferredRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 treats target as a LoginFragment. Every other kind treats it as a Function0
        // passed to PremiumPurchaseFragment.invokeCallback, so the kind must match what was
        // stored.
        switch (kind) {
            case 0: LoginFragment.runPendingAction((LoginFragment) target); break;
            default: PremiumPurchaseFragment.invokeCallback((Function0) target); break;
        }
    }
}
