/*
 * Gathers seven ProfileFragment observers behind one Kotlin function class, picking the handler by
 * kind and returning its result. Kind 0 takes a String, kinds 1 to 3 take a network Resource, and
 * kinds 4, 5 and the default take a Boolean.
 */
package com.obvomex.app839489.ui.fragments;

import com.obvomex.app839489.network.Resource;

import kotlin.jvm.functions.Function1;

/** Passes the argument to the ProfileFragment handler selected by kind. */
public final class ProfileResultCallback implements Function1 {

    public final int kind;
    public final ProfileFragment fragment;

    public ProfileResultCallback(ProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object input) {
        // Kinds above 6 and negative kinds also reach onLogoutEvent, because it is the default
        // branch.
        switch (kind) {
            case 0: return ProfileFragment.setSettingText(fragment, (String) input);
            case 1: return ProfileFragment.onLogoutResult(fragment, (Resource) input);
            case 2: return ProfileFragment.onDeleteAccountResult(fragment, (Resource) input);
            case 3: return ProfileFragment.onUserProfileResult(fragment, (Resource) input);
            case 4: return ProfileFragment.onProfileUpdated(fragment, (Boolean) input);
            case 5: return ProfileFragment.onLoginStateRefresh(fragment, (Boolean) input);
            default: return ProfileFragment.onLogoutEvent(fragment, (Boolean) input);
        }
    }
}
