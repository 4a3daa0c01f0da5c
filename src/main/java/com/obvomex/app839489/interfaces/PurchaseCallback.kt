/*
 * Callback for the four purchase outcomes; only the handled and pending cases receive the
 * Purchase.
 */
package com.obvomex.app839489.interfaces

import com.android.billingclient.api.Purchase

/** Receives Play Billing purchase outcomes routed by MainApplication. */
interface PurchaseCallback {
    fun onPurchaseHandled(purchase: Purchase)
    fun onPurchasePending(purchase: Purchase)
    fun onBillingFailed()
    fun onCancelledPurchase()
}
