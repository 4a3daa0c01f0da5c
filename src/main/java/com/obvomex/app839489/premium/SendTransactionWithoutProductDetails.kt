/*
 * Sends an in-app purchase transaction to the backend and reports the outcome only through logs,
 * returning nothing to the caller.
 */
package com.obvomex.app839489.premium

import android.util.Log
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.RemoteDataSource
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.models.iap.IAPTransactionModel
import com.obvomex.app839489.repository.SplashRepository
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Variant: send transaction without product details
 */
suspend fun sendTransactionWithoutProductDetails(
    url: String,
    transactionModel: IAPTransactionModel,
    authorizationToken: String,
    masterToken: String
) {
    try {
        // A new data source, API and repository are built on every call, so nothing is reused
        // between calls.
        val remoteDataSource = RemoteDataSource()
        val api = remoteDataSource.buildApi(ApiInterface::class.java)
        val repository = SplashRepository(api)

        when (val response = repository.iapTransaction(url, transactionModel, authorizationToken, masterToken)) {
            is Resource.Success -> {
                Log.d("PremiumAccessHelper", "✅ IAP transaction sent to backend successfully (without product details)")
            }
            is Resource.Failure -> {
                // Uses a fixed message when the failure has no error body or the body has no
                // message.
                val errorMsg = response.errorBody?.message ?: "Something went wrong"
                SentryLogcatAdapter.e("PremiumAccessHelper", "❌ Failed to send IAP transaction to backend: $errorMsg")
            }
        }
    } catch (e: Exception) {
        // Exceptions from building the client or sending the request are logged with their stack
        // trace here rather than reaching the caller.
        SentryLogcatAdapter.e("PremiumAccessHelper", "Exception while sending IAP transaction: ${e.message}", e)
    }
}
