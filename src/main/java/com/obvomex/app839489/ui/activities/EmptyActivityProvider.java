/*
 * Lets a Function0 trigger one of four EmptyActivity actions on the captured activity, returning
 * that action's result.
 */
package com.obvomex.app839489.ui.activities;

import kotlin.jvm.functions.Function0;

/**
 * Provides a value computed inside [EmptyActivity]; the enclosing-class
 * receiver captures activity state.
 */
public final class EmptyActivityProvider implements Function0 {
    public final int variant;
    public final EmptyActivity activity;

    public EmptyActivityProvider(EmptyActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Any variant other than 0, 1 or 2 falls to invokeHandleAllApps, so a new action needs its
        // own case before default.
        switch (variant) {
            case 0: return EmptyActivity.invokeEndResult(activity);
            case 1: return EmptyActivity.invokeFinishNoInternet(activity);
            case 2: return EmptyActivity.invokeCancelAndEnd(activity);
            default: return EmptyActivity.invokeHandleAllApps(activity);
        }
    }
}
