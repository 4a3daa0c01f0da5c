/*
 * Returns the value of a captured Compose State through one of three static readers picked by
 * kind. Kinds 0 and 1 go to MainActivity, and every other value goes to EmptyActivity.
 */
package com.obvomex.app839489;

import com.obvomex.app839489.ui.activities.EmptyActivity;

public final class StateValueGetter implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.compose.runtime.State state;

    /**
     * The state comes before kind here, the reverse of the field order.
     */
    public StateValueGetter(androidx.compose.runtime.State state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MainActivity.readPrimaryState(state);
            case 1:
                return MainActivity.readSecondaryState(state);
            default:
                return EmptyActivity.readState(state);
        }
    }
}
