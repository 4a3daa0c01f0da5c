/*
 * A Runnable that holds a finished purchases query (result, both purchase lists, callback and
 * result lambda) so it can be executed later. It then hands these values unchanged to
 * PremiumAccessHelper.
 */
package com.obvomex.app839489.premium

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlin.jvm.internal.D_2

/**
 * Passes a purchases query result to PremiumAccessHelper;
 * [kind] 0 or any other value selects the handler.
 */
internal class PremiumTask(
    val billingResult: BillingResult,
    val items: MutableList<Purchase>,
    val extras: List<Purchase>,
    val callback: D_2,
    val onResult: (String?) -> Unit,
    val kind: Int
) : Runnable {

    override fun run() {
        // Kind 0 calls onInappPurchasesQueried, any other value calls onPurchasesQueried, with
        // arguments in constructor order.
        when (kind) {
            0 -> PremiumAccessHelper.onInappPurchasesQueried(
                billingResult,
                items,
                extras,
                callback,
                onResult
            )
            else -> PremiumAccessHelper.onPurchasesQueried(
                billingResult,
                items,
                extras,
                callback,
                onResult
            )
        }
    }
}
