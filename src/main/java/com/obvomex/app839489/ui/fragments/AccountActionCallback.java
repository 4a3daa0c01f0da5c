/*
 * Wraps one of two ProfileFragment follow-ups as a no-argument Kotlin function. Kind 0 runs the
 * delete-account variant of clearLocalSession, and any other kind runs the logout variant, each
 * with the stored function and fragment.
 */
package com.obvomex.app839489.ui.fragments;

import kotlin.jvm.functions.Function0;

/** Calls the delete-account or logout follow-up selected by kind. */
public final class AccountActionCallback implements Function0 {

    public final int kind;
    public final Function0 function;
    public final ProfileFragment fragment;

    public AccountActionCallback(Function0 function, ProfileFragment fragment, int kind) {
        this.kind = kind;
        this.function = function;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Only 0 is tested, so every nonzero kind, not just 1, takes the logout path.
        switch (kind) {
            case 0: return ProfileFragment$deleteAccount$3.clearLocalSession(function, fragment);
            default: return ProfileFragment$logout$3.clearLocalSession(function, fragment);
        }
    }
}
