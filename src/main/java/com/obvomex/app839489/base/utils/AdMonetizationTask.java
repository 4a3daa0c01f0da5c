/*
 * Captures AdViewUtils, monetization data, an item list, a position and a follow-up action, then
 * hands all five to placeAd for kind 0 or to refreshAd for any other kind. Both branches receive
 * identical arguments, so only kind decides which operation runs.
 */
package com.obvomex.app839489.base.utils;

import com.obvomex.app839489.network.response.settingsResponse.AppMonetizationData;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class AdMonetizationTask implements Function0 {
    public final int kind;
    public final AdViewUtils utils;
    public final AppMonetizationData monetization;
    public final List items;
    public final int position;
    public final Function0 action;

    /**
     * Kind is the last parameter, and nothing is validated here. A null value or an out-of-range
     * position reaches AdViewUtils as given.
     */
    public AdMonetizationTask(AdViewUtils adViewUtils, AppMonetizationData appMonetizationData, List list, int i,
                       Function0 function0, int i2) {
        this.kind = i2;
        this.utils = adViewUtils;
        this.monetization = appMonetizationData;
        this.items = list;
        this.position = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AdViewUtils.placeAd(utils, monetization, items, position, action);
            default:
                return AdViewUtils.refreshAd(utils, monetization, items, position, action);
        }
    }
}
