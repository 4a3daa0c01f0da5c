/*
 * Listens for the billing client connection while checking whether Play already holds a purchase.
 * When setup finishes with OK, it hands off to PremiumAccessHelper.queryPurchases with the same
 * product ids and callback. Any other setup result, or a disconnect, reports AccessNotAllowed
 * under the logical id instead. Both paths are posted to the main looper, so the query and the
 * callback run on the main thread.
 */
package com.obvomex.app839489.premium

import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import io.sentry.android.core.SentryLogcatAdapter

/**
 * The platform id is only passed to the purchase query. The logical id is only used to label the
 * AccessNotAllowed results this listener reports.
 */
internal class GooglePlayEntitlementListener(
    private val billingClient: BillingClient,
    private val platformProductId: String,
    private val logicalProductId: String,
    private val callback: (PremiumAccessResult) -> Unit
) : com.android.billingclient.api.BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Handler(Looper.getMainLooper()).post {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                PremiumAccessHelper.queryPurchases(billingClient, platformProductId, logicalProductId, callback)
            } else {
                SentryLogcatAdapter.e("PremiumAccessHelper", "Billing setup failed: ${billingResult.debugMessage}")
                callback(
                    PremiumAccessResult.AccessNotAllowed(
                        logicalProductId,
                        "Billing is not found"
                    )
                )
            }
        }
    }

    /**
     * A disconnect is reported like a setup failure, and this listener does not try to reconnect.
     */
    override fun onBillingServiceDisconnected() {
        Handler(Looper.getMainLooper()).post {
            SentryLogcatAdapter.e("PremiumAccessHelper", "Billing service disconnected")
            callback(
                PremiumAccessResult.AccessNotAllowed(
                    logicalProductId,
                    "Billing service disconnected"
                )
            )
        }
    }
}
