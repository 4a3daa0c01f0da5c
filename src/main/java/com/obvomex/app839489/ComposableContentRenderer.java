/*
 * Adapts a Compose two-argument callback, which takes a Composer and an int change mask, to one of
 * two static render methods picked by kind, forwarding the captured target and index unchanged.
 */
package com.obvomex.app839489;

import androidx.compose.runtime.Composer;

import com.obvomex.app839489.ui.fragments.ReviewsFragment;

public final class ComposableContentRenderer implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;
    public final int index;

    public ComposableContentRenderer(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        // Kind 0 needs a MainActivity target; every other kind casts the target to
        // ReviewsFragment, so a mismatched pair fails with ClassCastException only when Compose
        // invokes it.
        switch (kind) {
            case 0:
                return MainActivity.renderContent((MainActivity) target, index, composer, changed);
            default:
                return ReviewsFragment.renderReviews((ReviewsFragment) target, index, composer, changed);
        }
    }
}
