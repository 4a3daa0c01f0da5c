/*
 * Stores an index, a list, a SplashFragment and its settings response as a no-argument Kotlin
 * function that calls one of two ad-stepping handlers. There is no kind argument: the constructor
 * used fixes the kind. The one taking count first sets 0, and the one taking the fragment first
 * sets 1.
 */
package com.obvomex.app839489.ui.fragments;

import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse;

import java.util.List;

import kotlin.jvm.functions.Function0;

/** Calls the SplashFragment action selected by the constructor used. */
public final class SplashDelayedAction implements Function0 {

    public final int kind;
    public final int count;
    public final List items;
    public final SplashFragment fragment;
    public final SettingsResponse settings;

    /**
     * Parameter order is the only difference from the other constructor, and it decides whether
     * advanceAdOrOpen or showAdIfAvailableAtIndex runs.
     */
    public SplashDelayedAction(int count, List items, SplashFragment fragment, SettingsResponse settings) {
        this.kind = 0;
        this.count = count;
        this.items = items;
        this.fragment = fragment;
        this.settings = settings;
    }

    public SplashDelayedAction(SplashFragment fragment, int count, List items, SettingsResponse settings) {
        this.kind = 1;
        this.fragment = fragment;
        this.count = count;
        this.items = items;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Both handlers receive the same four values in the same order; only the kind set by
            // the constructor decides which one runs.
            case 0: return SplashFragment.advanceAdOrOpen(count, items, fragment, settings);
            default: return SplashFragment.showAdIfAvailableAtIndex(count, items, fragment, settings);
        }
    }
}
