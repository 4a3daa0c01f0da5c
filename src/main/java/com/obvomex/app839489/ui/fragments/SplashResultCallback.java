/*
 * Adapts four SplashFragment observers to one Kotlin function class, with the handler selected by
 * kind.
 */
package com.obvomex.app839489.ui.fragments;

import com.obvomex.app839489.network.Resource;

import kotlin.jvm.functions.Function1;

/** Passes the argument to the SplashFragment handler selected by kind. */
public final class SplashResultCallback implements Function1 {

    public final int kind;
    public final SplashFragment fragment;

    public SplashResultCallback(SplashFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object input) {
        // Kind 0 unboxes a Boolean, so a null input throws NullPointerException. Kinds 1, 2 and
        // any other value take a Resource for handleMasterTokenResult, handleInitApiResult and
        // handleSettingsResult respectively.
        switch (kind) {
            case 0: return SplashFragment.startFragmentAfterLanguage(fragment, ((Boolean) input).booleanValue());
            case 1: return SplashFragment.handleMasterTokenResult(fragment, (Resource) input);
            case 2: return SplashFragment.handleInitApiResult(fragment, (Resource) input);
            default: return SplashFragment.handleSettingsResult(fragment, (Resource) input);
        }
    }
}
