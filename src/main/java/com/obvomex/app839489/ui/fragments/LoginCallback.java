/*
 * Collects the LoginFragment observers into one Kotlin function class, selecting the handler by
 * kind and returning whatever it returns. Kinds 1 to 5 take a network Resource, while kind 0 and
 * the default take a Boolean.
 */
package com.obvomex.app839489.ui.fragments;

import com.obvomex.app839489.network.Resource;

import kotlin.jvm.functions.Function1;

/** Passes the argument to the LoginFragment handler selected by kind. */
public final class LoginCallback implements Function1 {

    public final int kind;
    public final LoginFragment fragment;

    public LoginCallback(LoginFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object input) {
        // A payload of the wrong type for the chosen kind throws ClassCastException here, before
        // the fragment is touched.
        switch (kind) {
            case 0: return LoginFragment.onLoginStateChanged(fragment, (Boolean) input);
            case 1: return LoginFragment.onLoginResult(fragment, (Resource) input);
            case 2: return LoginFragment.onCustomerResult(fragment, (Resource) input);
            case 3: return LoginFragment.onSocialLoginResult(fragment, (Resource) input);
            case 4: return LoginFragment.onTokenResult(fragment, (Resource) input);
            case 5: return LoginFragment.onProfileResult(fragment, (Resource) input);
            default: return LoginFragment.onPasswordVisibilityChanged(fragment, (Boolean) input);
        }
    }
}
