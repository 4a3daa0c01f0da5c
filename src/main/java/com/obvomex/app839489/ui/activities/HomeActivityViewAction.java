/*
 * Defers a bottom-bar click until invoked as a Function0. It passes the captured activity, clicked
 * view and menu item unchanged to one of five HomeActivity click handlers picked by variant, and
 * returns that handler's result.
 */
package com.obvomex.app839489.ui.activities;

import android.view.View;

import com.obvomex.app839489.network.response.settingsResponse.BottomMenuItem;

import kotlin.jvm.functions.Function0;

/**
 * HomeActivity lambda that captures (activity, view, menuItem) and
 * forwards them to a HomeActivity handler.
 */
public final class HomeActivityViewAction implements Function0 {
    public final int variant;
    public final HomeActivity activity;
    public final View view;
    public final BottomMenuItem menuItem;

    public HomeActivityViewAction(HomeActivity activity, View view, BottomMenuItem menuItem, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.view = view;
        this.menuItem = menuItem;
    }

    @Override
    public final Object invoke() {
        // Variant 4 and any value outside 0 to 3 reach handleBottomBarItemClick. The five handler
        // names are close, so check which number each call site passes before changing a case.
        switch (variant) {
            case 0: return HomeActivity.onBottomBarMenuClick(activity, view, menuItem);
            case 1: return HomeActivity.onBottomBarTabClick(activity, view, menuItem);
            case 2: return HomeActivity.forwardBottomBarClick(activity, view, menuItem);
            case 3: return HomeActivity.onBottomBarItemClick(activity, view, menuItem);
            default: return HomeActivity.handleBottomBarItemClick(activity, view, menuItem);
        }
    }
}
