/*
 * Adapts LaunchFragment's premium-gate retry and toast handlers to one Kotlin function class.
 */
package com.obvomex.app839489.ui.fragments;

import kotlin.jvm.functions.Function1;

/** Passes the argument to the LaunchFragment handler selected by kind. */
public final class LaunchCallback implements Function1 {

    public final int kind;
    public final LaunchFragment fragment;

    public LaunchCallback(LaunchFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object input) {
        // Kind 0 casts the input to Boolean and every other kind casts it to String, so the kind
        // fixes the expected payload.
        switch (kind) {
            case 0: return LaunchFragment.onRetryPremiumGate(fragment, (Boolean) input);
            default: return LaunchFragment.showToastMessage(fragment, (String) input);
        }
    }
}
