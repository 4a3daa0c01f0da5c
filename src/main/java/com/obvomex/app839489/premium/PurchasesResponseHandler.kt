/*
 * Binds a purchase list, a callback and a result lambda to a billing purchases-query callback.
 * When the query answers, it forwards them together with the response's result and purchases to
 * PremiumAccessHelper.
 */
package com.obvomex.app839489.premium

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlin.jvm.internal.D_2

/**
 * Passes a purchases query response to PremiumAccessHelper;
 * [kind] 0 or any other value selects the handler.
 */
internal class PurchasesResponseHandler(
    val purchaseList: ArrayList<Purchase>,
    val callback: D_2,
    val onResult: (String?) -> Unit,
    val kind: Int
) : PurchasesResponseListener {


    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>
    ) {
        // Kind 0 calls onInappRestoreQueried and any other value calls onRestorePurchasesQueried.
        // The stored purchaseList and the response's purchases are passed as separate arguments,
        // so the handler receives both.
        when (kind) {
            0 -> PremiumAccessHelper.onInappRestoreQueried(
                purchaseList,
                callback,
                onResult,
                billingResult,
                purchases
            )
            else -> PremiumAccessHelper.onRestorePurchasesQueried(
                purchaseList,
                callback,
                onResult,
                billingResult,
                purchases
            )
        }


    }
}
