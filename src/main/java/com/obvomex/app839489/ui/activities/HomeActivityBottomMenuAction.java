/*
 * Defers a menu-item click until the Function0 is invoked, then passes the same activity, position
 * and menu item to one of five HomeActivity handlers. Variant alone picks the handler, and the
 * captured values are neither read nor changed here.
 */
package com.obvomex.app839489.ui.activities;

import com.obvomex.app839489.network.response.settingsResponse.BottomMenuItem;

import kotlin.jvm.functions.Function0;

/**
 * HomeActivity lambda that captures (activity, position, menuItem) and
 * forwards them to a HomeActivity handler.
 */
public final class HomeActivityBottomMenuAction implements Function0 {
    public final int variant;
    public final HomeActivity activity;
    /**
     * Captured as a plain int when the lambda is built, so it keeps that index even if the menu
     * changes before invoke runs.
     */
    public final int position;
    public final BottomMenuItem menuItem;

    public HomeActivityBottomMenuAction(HomeActivity activity, int position, BottomMenuItem menuItem, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.position = position;
        this.menuItem = menuItem;
    }

    @Override
    public final Object invoke() {
        // Variant 2 goes to dispatchMoreFragmentClick and the others go to forward handlers.
        // Variant 4 and any value outside 0 to 3 both reach forwardMoreFragmentClickQuaternary.
        switch (variant) {
            case 0: return HomeActivity.forwardMoreFragmentClickPrimary(activity, position, menuItem);
            case 1: return HomeActivity.forwardMoreFragmentClickSecondary(activity, position, menuItem);
            case 2: return HomeActivity.dispatchMoreFragmentClick(activity, position, menuItem);
            case 3: return HomeActivity.forwardMoreFragmentClickTertiary(activity, position, menuItem);
            default: return HomeActivity.forwardMoreFragmentClickQuaternary(activity, position, menuItem);
        }
    }
}
