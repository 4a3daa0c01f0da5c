/*
 * Captures everything one MainActivity handler needs, which is the activity, two mutable Compose
 * states, a label, a callback and a coroutine scope. When invoked with a Boolean, it unboxes the
 * value and passes it with all six captured values to MainActivity.onToggleChanged.
 */
package com.obvomex.app839489;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class MainActivityToggleAction implements Function1 {
    public final MainActivity activity;
    public final MutableState visibilityState;
    public final String label;
    public final Function1 callback;
    public final MutableState loadingState;
    public final CoroutineScope scope;

    /**
     * The label comes first here but third in the forwarded call, so callers must keep the
     * constructor order rather than the field order.
     */
    public MainActivityToggleAction(String label, MainActivity activity, MutableState visibilityState, Function1 callback,
                       MutableState loadingState, CoroutineScope scope) {
        this.activity = activity;
        this.visibilityState = visibilityState;
        this.label = label;
        this.callback = callback;
        this.loadingState = loadingState;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null or non-Boolean argument throws at the unboxing cast before the handler runs.
        return MainActivity.onToggleChanged(activity, visibilityState, label, callback, loadingState, scope, ((Boolean) obj).booleanValue());
    }
}
