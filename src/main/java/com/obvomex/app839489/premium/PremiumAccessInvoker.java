/*
 * Adapts a two-argument Kotlin function to one call on
 * PremiumAccessHelper.showPremiumErrorHandler. The helper receives both runtime arguments together
 * with the action, fragment, flag and fallback captured at construction, and those four final
 * fields are reused unchanged on every invocation.
 */
package com.obvomex.app839489.premium;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Forwards lambda arguments to [PremiumAccessHelper.showPremiumErrorHandler]. */
public final class PremiumAccessInvoker implements Function2 {
    public final Function2 action;
    public final Fragment fragment;
    public final boolean flag;
    public final Function0 fallback;

    public PremiumAccessInvoker(Function2 action, Fragment fragment, boolean flag, Function0 fallback) {
        this.action = action;
        this.fragment = fragment;
        this.flag = flag;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both arguments are cast to String. Any other non-null type throws a ClassCastException
        // here, while null passes the cast and reaches the helper as is.
        String first = (String) p1;
        String second = (String) p2;
        boolean flag = this.flag;
        Function0 fallback = this.fallback;
        Fragment fragment = this.fragment;
        Function2 action = this.action;
        return PremiumAccessHelper.showPremiumErrorHandler(action, fragment, flag, fallback, first, second);
    }
}
