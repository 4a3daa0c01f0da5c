/*
 * Routes a one-argument callback to one of two static MainActivity handlers picked by kind,
 * passing along the captured target and callback. Kind 0 expects a Boolean argument with an
 * activity target; any other kind expects a String argument with a coroutine scope target.
 */
package com.obvomex.app839489;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class LanguageProgressCallback implements Function1 {
    public final int kind;
    public final Object target;
    public final Function1 callback;

    public LanguageProgressCallback(int i, Object obj, Function1 function1) {
        this.kind = i;
        this.target = obj;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return MainActivity$showLanguageDownloadProgress$1.onDownloadResult((MainActivity) target, callback, ((Boolean) obj).booleanValue());
            default:
                return MainActivity.handleText((CoroutineScope) target, callback, (String) obj);
        }
    }
}
