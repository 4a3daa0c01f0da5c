package com.obvomex.app839489.ui.activities;

import kotlin.jvm.functions.Function1;

/** HomeActivity lambda that forwards its argument to the handler chosen by variant. */
public final class HomeActivityCallback implements Function1 {
    public final int variant;
    public final HomeActivity activity;

    public HomeActivityCallback(HomeActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // Each case casts value to the type its handler expects, so the argument type must match the
        // variant: String for 0, 1 and 5, Boolean for 2, 3 and 6, and Long for 4.
        switch (variant) {
            case 0: return HomeActivity.forwardOnCreateStringSelection(activity, (String) value);
            case 1: return HomeActivity.showErrorToast(activity, (String) value);
            case 2: return HomeActivity.handleRetryAppLaunchPremium(activity, (Boolean) value);
            // Unboxing here throws NullPointerException on a null Boolean, whereas case 2 passes
            // the boxed value through.
            case 3: { boolean flag = ((Boolean) value).booleanValue(); return HomeActivity.forwardOneSignalFlag(activity, flag); }
            case 4: return HomeActivity.forwardOnCreateLong(activity, (Long) value);
            case 5: return HomeActivity.forwardOnCreateMessage(activity, (String) value);
            default: return HomeActivity.forwardOnCreateToggle(activity, (Boolean) value);
        }
    }
}
