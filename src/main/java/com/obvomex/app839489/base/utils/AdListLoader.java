/*
 * Holds two unrelated deferred calls picked by kind. Kind 0 loads an ad list through AdViewUtils
 * from an ArrayList payload and an index, and any other kind calls a on a target typed k with the
 * index and a String payload.
 */
package com.obvomex.app839489.base.utils;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.text.k;

public final class AdListLoader implements Function0 {
    public final int kind;
    public final Object target;
    public final java.io.Serializable payload;
    public final int index;

    /**
     * The payload is typed Serializable so one field can hold either the ArrayList or the String.
     * The cast in invoke must match kind.
     */
    public AdListLoader(Object obj, java.io.Serializable serializable, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.payload = serializable;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AdViewUtils.loadAdList((AdViewUtils) target, (ArrayList) payload, index);
            default:
                return ((k) target).a(index, (String) payload);
        }
    }
}
