/*
 * Binds a HomeActivity and a Bottom fallback destination so that one of two HomeActivity handlers
 * can run later as a Function0.
 */
package com.obvomex.app839489.ui.activities;

import kotlin.jvm.functions.Function0;

/**
 * HomeActivity lambda that forwards a bottom-menu premium fallback
 * destination to a HomeActivity handler.
 */
public final class HomeActivityFallbackAction implements Function0 {
    public final int variant;
    public final HomeActivity activity;
    public final HomeActivity.InitialPremiumFallbackDestination.Bottom destination;

    public HomeActivityFallbackAction(HomeActivity activity, HomeActivity.InitialPremiumFallbackDestination.Bottom destination, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.destination = destination;
    }

    @Override
    public final Object invoke() {
        // Variant 0 applies the bottom premium fallback. Any other value calls
        // forwardMenuFallbackBottom with the same destination.
        switch (variant) {
            case 0: return HomeActivity.applyBottomPremiumFallback(activity, destination);
            default: return HomeActivity.forwardMenuFallbackBottom(activity, destination);
        }
    }
}
