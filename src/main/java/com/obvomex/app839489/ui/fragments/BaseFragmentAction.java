/*
 * Packs seven fragment actions into one no-argument Kotlin function keyed by kind, so a single
 * class can serve callbacks for several BaseFragment subclasses. The fragment is held as
 * BaseFragment and downcast only when invoked, so a wrong pairing of kind and fragment class fails
 * at call time, not at construction.
 */
package com.obvomex.app839489.ui.fragments;

import com.obvomex.app839489.base.BaseFragment;

import kotlin.jvm.functions.Function0;

/** Calls the action selected by kind on the captured fragment. */
public final class BaseFragmentAction implements Function0 {

    public final int kind;
    public final BaseFragment fragment;

    public BaseFragmentAction(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 each need a specific subclass. Any other kind, including negatives, is
        // treated as a SettingsFragment.
        switch (kind) {
            case 0: return FullViewFragment$onViewCreated$1.closeFragment((FullViewFragment) fragment);
            case 1: return CustomWebFragment.requestFilePermissions((CustomWebFragment) fragment);
            case 2: return PostBlogListFragment.onTitleBarAction((PostBlogListFragment) fragment);
            case 3: return PostCategoryComposeFragment.addBookmarkFragment((PostCategoryComposeFragment) fragment);
            case 4: return PremiumPurchaseFragment.finishHostActivity((PremiumPurchaseFragment) fragment);
            case 5: return ResetPasswordFragment.onPasswordResetConfirmed((ResetPasswordFragment) fragment);
            default: return SettingsFragment.onSettingsClicked((SettingsFragment) fragment);
        }
    }
}
