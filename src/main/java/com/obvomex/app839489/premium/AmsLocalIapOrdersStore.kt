/*
 * Builds a purchase history from Google Play Billing and keeps a JSON copy of it in
 * SharedPreferences. refreshFromPlayBilling fetches purchases of both the inapp and subs product
 * types and keeps only PURCHASED ones. It then looks up each product's title and price, trying
 * inapp details first and subs second, sorts newest first, overwrites the cache and converts the
 * records into OrderListResponse items. cachedOrderListResponses reads only the stored JSON, and
 * is also the fallback when the billing client is not ready. The billing callbacks are wrapped as
 * suspend functions, so the refresh runs its queries one after another inside a coroutine.
 */
package com.obvomex.app839489.premium

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.obvomex.app839489.network.models.order.OrderListResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Purchase history built from Google Play Billing purchases (INAPP + SUBS),
 * cached in SharedPreferences.
 */
object AmsLocalIapOrdersStore {
    private const val PREFS_NAME = "ams_local_iap_orders_v1"
    private const val KEY_RECORDS = "records_json"

    private val gson = Gson()
    /**
     * The pattern has a literal Z and the zone is set to UTC, so 0 ms formats as
     * 1970-01-01T00:00:00.000Z.
     */
    private val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Gson stores this shape as JSON, so each field name is also its JSON key; renaming a field
     * stops records saved earlier from filling it.
     */
    data class CachedRecord(
        val purchaseToken: String,
        val productId: String,
        val title: String,
        val price: String,
        val purchaseTimeMillis: Long,
        /** Play order id from the purchase JSON when available; shown as the order reference. */
        val playOrderId: String? = null
    )

    fun cachedOrderListResponses(context: Context): List<OrderListResponse> {
        val records = loadRecords(context)
        return recordsToOrders(records)
    }

    suspend fun refreshFromPlayBilling(context: Context, billingClient: BillingClient): List<OrderListResponse> {
        // Without a ready client no query is attempted, and the last saved list is returned
        // unchanged.
        if (!billingClient.isReady) return cachedOrderListResponses(context)

        val inApps = queryPurchasesSuspend(billingClient, "inapp")
        val subs = queryPurchasesSuspend(billingClient, "subs")
        // Keying by purchase token keeps one entry per token across the two lists; a repeated
        // token overwrites the value but keeps its first insertion position.
        val byPurchaseToken = LinkedHashMap<String, Purchase>()
        (inApps + subs).forEach { p ->
            if (p.purchaseState == Purchase.PurchaseState.PURCHASED) byPurchaseToken[p.purchaseToken] = p
        }

        val records = ArrayList<CachedRecord>()
        for (p in byPurchaseToken.values) {
            // A purchase with no product id is skipped, and a purchase with several products is
            // listed only under its first one.
            val productId = p.products.firstOrNull() ?: continue
            // Each purchase costs one or two details queries, awaited in turn.
            val productTitlePrice = queryProductTitleAndPriceSuspend(billingClient, productId)
            val purchaseToken = p.purchaseToken
            val title = productTitlePrice.first.ifBlank { "Unknown" }
            val price = productTitlePrice.second.ifBlank { "Unknown" }
            val purchaseTime = p.purchaseTime
            // A blank order id becomes null, so shortDisplayPurchaseRef falls back to the token
            // hash.
            val playOrderId = p.orderId?.takeIf { it.isNotBlank() }
            records.add(
                CachedRecord(
                    purchaseToken = purchaseToken,
                    productId = productId,
                    title = title,
                    price = price,
                    purchaseTimeMillis = purchaseTime,
                    playOrderId = playOrderId
                )
            )
        }
        records.sortByDescending { it.purchaseTimeMillis }
        // The whole stored list is replaced, so purchases missing from this query's results are
        // dropped from the cache too.
        saveRecords(context, records)
        return recordsToOrders(records)
    }

    /**
     * applicationContext is used so that no caller's Activity context is needed to reach the
     * preferences.
     */
    private fun loadRecords(context: Context): MutableList<CachedRecord> {
        val json = context.applicationContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_RECORDS, null)
            ?: return mutableListOf()
        // A missing key, JSON that parses to null, or any parse exception all yield an empty list
        // instead of an error.
        return try {
            val t = object : TypeToken<MutableList<CachedRecord>>() {}.type
            gson.fromJson<MutableList<CachedRecord>>(json, t) ?: mutableListOf()
        } catch (e: Exception) {
            mutableListOf()
        }
    }

    /**
     * apply() writes in the background; a later loadRecords in the same process still sees the new
     * value through the in-memory preferences.
     */
    private fun saveRecords(context: Context, records: List<CachedRecord>) {
        context.applicationContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_RECORDS, gson.toJson(records))
            .apply()
    }

    /**
     * Sorting again here also orders records read back from storage. The id comes from the token's
     * hashCode, so the same token always maps to the same id.
     */
    private fun recordsToOrders(records: List<CachedRecord>): List<OrderListResponse> {
        return records
            .sortedByDescending { it.purchaseTimeMillis }
            .map { r ->
                OrderListResponse(
                    id = r.purchaseToken.hashCode().toLong(),
                    isPaid = true,
                    transactionId = shortDisplayPurchaseRef(r.purchaseToken, r.playOrderId),
                    productId = r.productId,
                    dateCreated = isoFormat.format(Date(r.purchaseTimeMillis)),
                    orderTotal = r.price,
                    paymentStatus = "verified",
                    platform = "android",
                    productName = r.title
                )
            }
    }

    /**
     * Returns the Play order id when it is non-empty and at most 20 characters,
     * otherwise a short label derived from the purchase token's hash.
     */
    private fun shortDisplayPurchaseRef(purchaseToken: String, playOrderId: String?): String {
        val fromApi = playOrderId?.trim().orEmpty()
        if (fromApi.isNotEmpty() && fromApi.length <= 20) return fromApi
        // The Int hash is widened to Long before abs, so Int.MIN_VALUE stays positive. For
        // example, a hash of -36 gives abs 36, which is "10" in base 36, so the label is "A10".
        val h = purchaseToken.hashCode().toLong()
        return "A" + kotlin.math.abs(h).toString(36).uppercase(Locale.US)
    }

    private suspend fun queryPurchasesSuspend(billingClient: BillingClient, productType: String): List<Purchase> {
        return suspendCancellableCoroutine { cont ->
            val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
            // A non-OK response resumes with an empty list, so a failed query looks the same as
            // having no purchases of that type.
            billingClient.queryPurchasesAsync(params) { result: BillingResult, purchases: List<Purchase> ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    cont.resume(purchases)
                } else {
                    cont.resume(emptyList())
                }
            }
        }
    }

    private suspend fun queryProductTitleAndPriceSuspend(
        billingClient: BillingClient,
        productId: String
    ): Pair<String, String> {
        // Try INAPP first.
        val inapp = queryProductDetailsOnce(billingClient, productId, "inapp")
        // A product found as inapp never triggers the subs query.
        if (inapp != null) return productDetailsTitlePrice(inapp, "inapp")

        // Fallback to SUBS.
        val subs = queryProductDetailsOnce(billingClient, productId, "subs")
        if (subs != null) return productDetailsTitlePrice(subs, "subs")

        // Details unavailable: return blanks so the purchase is still listed.
        return "" to ""
    }

    private fun productDetailsTitlePrice(details: ProductDetails, productType: String): Pair<String, String> {
        val title = details.title?.trim().orEmpty()
        // Subscriptions use the first pricing phase of the first offer, whichever phase that
        // happens to be.
        val price = if (productType == "inapp") {
            details.oneTimePurchaseOfferDetails?.formattedPrice?.trim()
        } else {
            details.subscriptionOfferDetails?.firstOrNull()
                ?.pricingPhases
                ?.pricingPhaseList
                ?.firstOrNull()
                ?.formattedPrice
                ?.trim()
        }.orEmpty()

        return title to price
    }

    private suspend fun queryProductDetailsOnce(
        billingClient: BillingClient,
        productId: String,
        productType: String
    ): ProductDetails? {
        return suspendCancellableCoroutine { cont ->
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build()

            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(listOf(product))
                .build()

            billingClient.queryProductDetailsAsync(
                params,
                object : ProductDetailsResponseListener {
                    override fun onProductDetailsResponse(billingResult: BillingResult, list: List<ProductDetails>) {
                        // An OK response with an empty list also resumes with null, which makes
                        // the caller move on to the next product type.
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list.isNotEmpty()) {
                            cont.resume(list.first())
                        } else {
                            cont.resume(null)
                        }
                    }
                }
            )
        }
    }
}
