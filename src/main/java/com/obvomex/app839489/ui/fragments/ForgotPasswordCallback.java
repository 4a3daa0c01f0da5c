/*
 * Provides one Kotlin function class behind several ForgotPasswordFragment observers and message
 * callbacks, with the handler chosen by kind.
 */
package com.obvomex.app839489.ui.fragments;

import com.obvomex.app839489.network.Resource;

import kotlin.jvm.functions.Function1;

/** Passes the argument to the ForgotPasswordFragment handler selected by kind. */
public final class ForgotPasswordCallback implements Function1 {

    public final int kind;
    public final ForgotPasswordFragment fragment;

    public ForgotPasswordCallback(ForgotPasswordFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object input) {
        // Kinds 0 and 1 expect a Resource for handleSendOtpResult and handleVerifyOtpResult. Kinds
        // 2, 3 and any other value expect a String, handed to showSuccessToast, showErrorToast or
        // showInlineError respectively.
        switch (kind) {
            case 0: return ForgotPasswordFragment.handleSendOtpResult(fragment, (Resource) input);
            case 1: return ForgotPasswordFragment.handleVerifyOtpResult(fragment, (Resource) input);
            case 2: return ForgotPasswordFragment.showSuccessToast(fragment, (String) input);
            case 3: return ForgotPasswordFragment.showErrorToast(fragment, (String) input);
            default: return ForgotPasswordFragment.showInlineError(fragment, (String) input);
        }
    }
}
