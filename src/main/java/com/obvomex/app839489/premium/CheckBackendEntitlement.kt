/*
 * Asks the backend whether a product has been purchased and reduces the reply to one
 * BackendEntitlementStatus, which goes back through the callback on the main looper. It builds its
 * own API client and SplashRepository on each call, with nothing shared between calls. A failure
 * response and any caught exception both end in NoPurchaseInfo, so callers get a status even when
 * the request does not succeed.
 */
package com.obvomex.app839489.premium

import android.os.Handler
import android.os.Looper
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.RemoteDataSource
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.models.iap.IAPCheckProductPurchaseResponse
import com.obvomex.app839489.repository.SplashRepository
import io.sentry.android.core.SentryLogcatAdapter

/** Asks the backend for the purchase state and reports the result on the main thread. */
internal suspend fun checkBackendEntitlement(
    checkProductPurchaseUrl: String?,
    authHeader: String,
    masterToken: String,
    callback: (PremiumAccessHelper.BackendEntitlementStatus) -> Unit
) {
    try {
        val dataSource = RemoteDataSource()
        val api = dataSource.buildApi(ApiInterface::class.java)
        val repository = SplashRepository(api)
        val checkProductPurchaseResponse = repository.checkProductPurchase(
            checkProductPurchaseUrl,
            authHeader,
            masterToken
        )

        // Checks run in order, so is_purchased true wins even when purchase_info is present; when
        // it is not true, purchase_info decides the status.
        val status = when (checkProductPurchaseResponse) {
            is Resource.Success -> {
                // The as? cast yields null when the value is null or of another type, and that
                // case is treated the same as a missing body.
                val body = checkProductPurchaseResponse.value as? IAPCheckProductPurchaseResponse
                when {
                    body == null -> PremiumAccessHelper.BackendEntitlementStatus.NoPurchaseInfo
                    body.data?.is_purchased == true -> PremiumAccessHelper.BackendEntitlementStatus.Purchased
                    else -> {
                        val purchaseInfo = body.data?.purchase_info
                        // The status is normalized before comparing. For example, " Unverified "
                        // becomes "unverified" and gives PendingVerification, "verified" gives
                        // NotPurchased, and a null purchase_info gives NoPurchaseInfo.
                        val verificationStatus = purchaseInfo?.verification_status
                            ?.trim()
                            ?.lowercase()
                        when {
                            purchaseInfo != null && verificationStatus == "unverified" ->
                                PremiumAccessHelper.BackendEntitlementStatus.PendingVerification
                            purchaseInfo == null -> PremiumAccessHelper.BackendEntitlementStatus.NoPurchaseInfo
                            else -> PremiumAccessHelper.BackendEntitlementStatus.NotPurchased
                        }
                    }
                }
            }
            is Resource.Failure -> {
                SentryLogcatAdapter.e(
                    "PremiumAccessHelper",
                    "check-product-purchase failed: code=${checkProductPurchaseResponse.errorCode}, message=${checkProductPurchaseResponse.errorBody?.message}"
                )
                // A failed request maps to the same status as a reply without purchase data, so
                // the callback cannot tell the two apart.
                PremiumAccessHelper.BackendEntitlementStatus.NoPurchaseInfo
            }
        }
        // Posting to the main looper means the callback runs on the main thread whichever
        // dispatcher this suspend function was called on.
        Handler(Looper.getMainLooper()).post { callback(status) }
    } catch (e: Exception) {
        // Any exception from building the client or calling the repository is logged and reported
        // as NoPurchaseInfo.
        SentryLogcatAdapter.e("PremiumAccessHelper", "Exception in backend entitlement check: ${e.message}", e)
        Handler(Looper.getMainLooper()).post {
            callback(PremiumAccessHelper.BackendEntitlementStatus.NoPurchaseInfo)
        }
    }
}
