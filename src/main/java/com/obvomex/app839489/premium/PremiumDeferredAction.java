package com.obvomex.app839489.premium;

import com.obvomex.app839489.ui.fragments.SettingsFragmentCompose;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that captures a boolean flag plus one extra value (a Function0
 * callback or SettingsFragmentCompose instance) and forwards both to a handler.
 */
public final class PremiumDeferredAction implements Function0 {
    public final int variant;
    public final boolean flag;
    public final Object owner;

    /**
     * Owner must match the variant. Variant 0 needs a Function0 and any other value needs a
     * SettingsFragmentCompose, otherwise the cast in invoke fails.
     */
    public PremiumDeferredAction(int variant, boolean flag, Object owner) {
        this.variant = variant;
        this.flag = flag;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The flag is passed unchanged, so the handler decides what it means.
        switch (variant) {
            case 0: return PremiumAccessHelper.invokeCallbackUnlessForced(flag, (Function0) owner);
            default: return SettingsFragmentCompose.invokeOfflineModeClicked(flag, (SettingsFragmentCompose) owner);
        }
    }
}
