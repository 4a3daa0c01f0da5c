/*
 * Two functions share this name. The internal overload refreshes the locally stored orders from
 * the application's billing client. The public one sends a transaction model to a backend url
 * through SplashRepository. Neither overload returns a result, and errors, including caught
 * exceptions, are only logged. Callers therefore cannot learn from the call whether it succeeded.
 */
package com.obvomex.app839489.premium

import android.content.Context
import android.util.Log
import com.obvomex.app839489.MainApplication
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.RemoteDataSource
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.models.iap.IAPTransactionModel
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.baselibrary.utils.CommonUtils
import io.sentry.android.core.SentryLogcatAdapter

/** Refreshes the locally stored IAP orders from Play Billing. */
internal suspend fun sendIAPTransactionToBackend(
    context: Context,
    app: MainApplication
) {
    try {
        // The billing client held by the application is the one used to read orders from Play.
        AmsLocalIapOrdersStore.refreshFromPlayBilling(
            context,
            app.billingClient
        )
    } catch (e: Exception) {
        // A refresh failure is logged and swallowed, so it never reaches the coroutine that called
        // this.
        SentryLogcatAdapter.e("PremiumAccessHelper", "Local IAP orders refresh failed", e)
    }
}

/**
 * Sends IAP transaction details to backend for a specific feature.
 * Success and failure are only logged; exceptions are caught and logged, not rethrown.
 */
suspend fun sendIAPTransactionToBackend(
    url: String,
    transactionModel: IAPTransactionModel,
    authHeader: String,
    masterToken: String
) {
    try {
        // A new client and repository are built on every call, as in checkBackendEntitlement.
        val remoteDataSource = RemoteDataSource()
        val api = remoteDataSource.buildApi(ApiInterface::class.java)
        val repository = SplashRepository(api)

        when (val response = repository.iapTransaction(url, transactionModel, authHeader, masterToken)) {
            is Resource.Success -> {
                Log.d("PremiumAccessHelper", "✅ IAP transaction sent to backend successfully")
                CommonUtils.showLogs("[IAP Feature] Transaction sent to backend successfully")
            }
            is Resource.Failure -> {
                // When the failure has no error body or message, the log falls back to a fixed
                // text.
                val errorMsg = response.errorBody?.message ?: "Something went wrong"
                SentryLogcatAdapter.e("PremiumAccessHelper", "❌ Failed to send IAP transaction to backend: $errorMsg")
                CommonUtils.showLogsError("[IAP Feature] Failed to send transaction: ${response.errorBody?.message ?: "Something went wrong"}")
            }
        }
    } catch (e: Exception) {
        // Exceptions from building the client or from the request end here and are logged, not
        // rethrown.
        SentryLogcatAdapter.e("PremiumAccessHelper", "Exception while sending IAP transaction: ${e.message}", e)
        CommonUtils.showLogsError("[IAP Feature] Exception: ${e.message}")
    }
}
