/*
 * Packs seven SplashFragment actions into one Runnable class, chosen by kind, so each can be
 * posted separately.
 */
package com.obvomex.app839489.ui.fragments;

/** Runs the SplashFragment action selected by kind. */
public final class SplashRunnable implements Runnable {

    public final int kind;
    public final SplashFragment fragment;

    public SplashRunnable(SplashFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Kinds 0 to 5 map one-to-one to the named handlers, and 6 or any unlisted value runs
        // displayAllAppsAfterLanguage. Each handler takes only the fragment, so nothing else is
        // stored.
        switch (kind) {
            case 0: SplashFragment.runCallFragmentCheck(fragment); break;
            case 1: SplashFragment.displayAllAppsIfMain(fragment); break;
            case 2: SplashFragment.showErrorScreenFromStart(fragment); break;
            case 3: SplashFragment.showErrorScreenFromSettings(fragment); break;
            case 4: SplashFragment.openLaunchFragment(fragment); break;
            case 5: SplashFragment.startFragmentIfForced(fragment); break;
            default: SplashFragment.displayAllAppsAfterLanguage(fragment); break;
        }
    }
}
