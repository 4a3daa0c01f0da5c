/*
 * Runs one of five HomeActivity steps on the captured activity when invoked as a Function0,
 * returning whatever that step returns.
 */
package com.obvomex.app839489.ui.activities;

import kotlin.jvm.functions.Function0;

/** Provides a value computed inside [HomeActivity]; the receiver captures activity state */
public final class HomeActivityProvider implements Function0 {
    public final int variant;
    public final HomeActivity activity;

    public HomeActivityProvider(HomeActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Variant 4 and every value outside 0 to 3 add the bookmark fragment, so a new step needs
        // its own case before default.
        switch (variant) {
            case 0: return HomeActivity.invokeHomeAction(activity);
            case 1: return HomeActivity.onAllAppsClick(activity);
            case 2: return HomeActivity.forwardOnCreateCompletion(activity);
            case 3: return HomeActivity.forwardSetupNavigation(activity);
            default: return HomeActivity.addBookmarkFragment(activity);
        }
    }
}
