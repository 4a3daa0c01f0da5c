/*
 * Wraps one action and passes it, by kind, to one of five AdViewUtils ad-event handlers: 0 loaded,
 * 1 failed, 2 clicked, 3 closed, and any other value shown. Whether the action then runs is
 * decided by the handler.
 */
package com.obvomex.app839489.base.utils;

import kotlin.jvm.functions.Function0;

public final class AdViewCallback implements Function0 {
    public final int kind;
    public final Function0 action;

    public AdViewCallback(Function0 function0, int i) {
        this.kind = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AdViewUtils.onAdLoaded(action);
            case 1:
                return AdViewUtils.onAdFailed(action);
            case 2:
                return AdViewUtils.onAdClicked(action);
            case 3:
                return AdViewUtils.onAdClosed(action);
            default:
                return AdViewUtils.onAdShown(action);
        }
    }
}
