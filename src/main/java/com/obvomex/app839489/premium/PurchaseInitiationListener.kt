/*
 * Waits for the billing client connection before starting a purchase. When setup finishes with OK,
 * PremiumAccessHelper.queryAndLaunchPurchase receives the activity, product id and both callbacks.
 * A failed setup passes the billing debug message to onError, and a disconnect passes a fixed
 * message. Each path is posted to the main looper, so the launch and the error callback run on the
 * main thread.
 */
package com.obvomex.app839489.premium

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import io.sentry.android.core.SentryLogcatAdapter

internal class PurchaseInitiationListener(
    private val activity: Activity,
    private val billingClient: BillingClient,
    private val platformProductId: String,
    private val onPurchaseInitiated: () -> Unit,
    private val onError: (String) -> Unit
) : com.android.billingclient.api.BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Handler(Looper.getMainLooper()).post {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                PremiumAccessHelper.queryAndLaunchPurchase(
                    activity,
                    billingClient,
                    platformProductId,
                    onPurchaseInitiated,
                    onError
                )
            } else {
                SentryLogcatAdapter.e("PremiumAccessHelper", "Billing setup failed: ${billingResult.debugMessage}")
                // The raw debug message from the billing library is passed through unchanged to
                // onError.
                onError(billingResult.debugMessage)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        Handler(Looper.getMainLooper()).post {
            SentryLogcatAdapter.e("PremiumAccessHelper", "Billing service disconnected")
            onError("Billing service unavailable")
        }
    }
}
