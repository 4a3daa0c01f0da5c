/*
 * Binds a HomeActivity and a More fallback destination so that one of two HomeActivity handlers
 * can run later as a Function0. The handler order is the reverse of the one in
 * HomeActivityFallbackAction.
 */
package com.obvomex.app839489.ui.activities;

import kotlin.jvm.functions.Function0;

/** HomeActivity lambda that forwards a "more" premium fallback destination to a HomeActivity handler. */
public final class HomeActivityMoreFallbackAction implements Function0 {
    public final int variant;
    public final HomeActivity activity;
    public final HomeActivity.InitialPremiumFallbackDestination.More destination;

    public HomeActivityMoreFallbackAction(
            HomeActivity activity, HomeActivity.InitialPremiumFallbackDestination.More destination, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.destination = destination;
    }

    @Override
    public final Object invoke() {
        // Here variant 0 forwards and the default applies the fallback, while
        // HomeActivityFallbackAction does the opposite. The same variant number therefore means
        // different steps in the two fallback classes.
        switch (variant) {
            case 0: return HomeActivity.forwardInitialFallbackMore(activity, destination);
            default: return HomeActivity.applyMorePremiumFallback(activity, destination);
        }
    }
}
