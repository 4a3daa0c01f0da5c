/*
 * Selects by variant which of four EmptyActivity composable handlers draws the content when
 * Compose invokes this lambda. The captured activity and code are passed unchanged to whichever
 * handler is chosen.
 */
package com.obvomex.app839489.ui.activities;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Composable-content lambda inside [EmptyActivity]. Receives (Composer,
 * Int) at runtime and forwards both, with the captured activity and
 * code, to an EmptyActivity handler.
 */
public final class EmptyActivityComposable implements Function2 {
    public final int variant;
    public final EmptyActivity activity;
    public final int code;

    public EmptyActivityComposable(EmptyActivity activity, int code, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The second argument is unboxed from Integer, so a null there throws a
        // NullPointerException before any handler runs.
        int changed = (Integer) p2;
        // Variant 3 and every value outside 0 to 2 draw through invokeCreateView.
        switch (variant) {
            case 0: return EmptyActivity.invokeCreateResultView(activity, code, composer, changed);
            case 1: return EmptyActivity.invokeLoadingScreen(activity, code, composer, changed);
            case 2: return EmptyActivity.invokeShowNoInternet(activity, code, composer, changed);
            default: return EmptyActivity.invokeCreateView(activity, code, composer, changed);
        }
    }
}
