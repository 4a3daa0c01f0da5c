package com.obvomex.app839489.premium

import android.content.Context
import com.obvomex.app839489.MainApplication
import io.sentry.android.core.SentryLogcatAdapter

/** Refreshes the locally stored IAP orders from Play Billing. */
internal suspend fun sendIAPTransactionToBackend(
    context: Context,
    app: MainApplication
) {
    // Failures are only logged; callers get no signal that the refresh did not happen.
    try {
        AmsLocalIapOrdersStore.refreshFromPlayBilling(
            context,
            app.billingClient
        )
    } catch (e: Exception) {
        SentryLogcatAdapter.e("PremiumAccessHelper", "Local IAP orders refresh failed", e)
    }
}
