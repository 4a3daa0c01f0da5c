/*
 * Wraps four SettingsFragmentCompose menu actions as no-argument Kotlin functions, with one
 * instance per action selected by kind.
 */
package com.obvomex.app839489.ui.fragments;

import kotlin.jvm.functions.Function0;

/** Calls the SettingsFragmentCompose action selected by kind. */
public final class SettingsActionCallback implements Function0 {

    public final int kind;
    public final SettingsFragmentCompose compose;

    public SettingsActionCallback(SettingsFragmentCompose compose, int kind) {
        this.kind = kind;
        this.compose = compose;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 pick the restore-purchase, chat and language actions. Any other kind, not
        // just 3, runs invokeAppearanceClicked.
        switch (kind) {
            case 0: return SettingsFragmentCompose.invokeRestorePurchaseClicked(compose);
            case 1: return SettingsFragmentCompose.invokeChatClicked(compose);
            case 2: return SettingsFragmentCompose.invokeLanguageClicked(compose);
            default: return SettingsFragmentCompose.invokeAppearanceClicked(compose);
        }
    }
}
