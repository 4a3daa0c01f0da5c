/*
 * Runs one of two position-based HomeActivity steps as a Runnable: the initial premium check for
 * variant 0, or navigateToMorePosition2 for any other variant.
 */
package com.obvomex.app839489.ui.activities;

/** Runs a HomeActivity step with the captured position. */
public final class HomeActivityRunnable implements Runnable {
    public final int variant;
    public final HomeActivity activity;
    /**
     * Fixed when the Runnable is built, so it keeps that value even if the selection changes
     * before run executes.
     */
    public final int position;

    public HomeActivityRunnable(HomeActivity activity, int position, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0: HomeActivity.forwardInitialPremiumCheck(activity, position); return;
            default: HomeActivity.navigateToMorePosition2(activity, position);
        }
    }
}
