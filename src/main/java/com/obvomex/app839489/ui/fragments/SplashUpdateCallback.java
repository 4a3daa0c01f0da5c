/*
 * Adapts SplashFragment's app-update handlers to a Kotlin function that receives AppUpdateInfo. It
 * carries the AppUpdateManager so the handler gets the manager alongside the info.
 */
package com.obvomex.app839489.ui.fragments;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import kotlin.jvm.functions.Function1;

/** Passes AppUpdateInfo to the SplashFragment handler selected by kind. */
public final class SplashUpdateCallback implements Function1 {

    public final int kind;
    public final AppUpdateManager manager;
    public final SplashFragment fragment;

    public SplashUpdateCallback(AppUpdateManager manager, SplashFragment fragment, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object input) {
        // Kind 0 calls handleUpdateInfo and any other kind calls startUpdateFlowIfAvailable.
        // MultiResultListener casts its owner to this class when a task succeeds.
        switch (kind) {
            case 0: return SplashFragment.handleUpdateInfo(manager, fragment, (AppUpdateInfo) input);
            default: return SplashFragment.startUpdateFlowIfAvailable(manager, fragment, (AppUpdateInfo) input);
        }
    }
}
