/*
 * Wraps ProfileFragment's bookmark and chat navigation as a no-argument Kotlin function chosen by
 * kind.
 */
package com.obvomex.app839489.ui.fragments;

import kotlin.jvm.functions.Function0;

/** Calls the ProfileFragment action selected by kind. */
public final class ProfileActionCallback implements Function0 {

    public final int kind;
    public final ProfileFragment fragment;

    public ProfileActionCallback(ProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls openBookmarkFragment and any other value calls openChatFragment.
        switch (kind) {
            case 0: return ProfileFragment.openBookmarkFragment(fragment);
            default: return ProfileFragment.openChatFragment(fragment);
        }
    }
}
