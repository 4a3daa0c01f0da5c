/*
 * Models one entry of an order list. OrderListResponse holds the order's status, totals and
 * payment fields beside its in-app purchase fields, and lists its products as LineItem entries.
 * Each item's picture can come from a nested LineItemImage source or from a flat thumbnail string.
 * Gson's @SerializedName maps the snake_case JSON keys onto camelCase properties. Every field is
 * nullable, so any subset of keys may be absent.
 */
package com.obvomex.app839489.network.models.order

import com.google.gson.annotations.SerializedName

/**
 * The is_iap_order and iap_* fields sit beside the ordinary order fields in one flat type, so a
 * single list can hold both kinds of order. Amounts such as total, orderTotal and iapProductPrice
 * are kept as strings and must be parsed before any arithmetic.
 */
data class OrderListResponse(
    val id: Long? = null,
    val status: String? = null,
    val total: String? = null,
    @SerializedName("currency_symbol") val currencySymbol: String? = null,
    @SerializedName("date_created") val dateCreated: String? = null,
    @SerializedName("line_items") val lineItems: List<LineItem>? = null,
    @SerializedName("is_paid") val isPaid: Boolean? = null,
    @SerializedName("transaction_id") val transactionId: String? = null,
    @SerializedName("product_id") val productId: String? = null,
    @SerializedName("product_name") val productName: String? = null,
    @SerializedName("order_total") val orderTotal: String? = null,
    @SerializedName("payment_status") val paymentStatus: String? = null,
    val platform: String? = null,
    @SerializedName("is_iap_order") val isIapOrder: Boolean? = null,
    @SerializedName("iap_order_id") val iapOrderId: String? = null,
    @SerializedName("iap_product_id") val iapProductId: String? = null,
    @SerializedName("iap_product_price") val iapProductPrice: String? = null,
    @SerializedName("iap_created_at") val iapCreatedAt: String? = null,
    @SerializedName("product_title") val productTitle: String? = null,
    @SerializedName("payment_platform") val paymentPlatform: String? = null,
    @SerializedName("verification_status") val verificationStatus: String? = null
)

/**
 * image?.src and amsOrderThumbnail are read independently from two different keys; neither is
 * filled from the other.
 */
data class LineItem(
    val name: String? = null,
    @SerializedName("product_id") val productId: String? = null,
    val subtotal: String? = null,
    val total: String? = null,
    val image: LineItemImage? = null,
    @SerializedName("ams_order_thumbnail") val amsOrderThumbnail: String? = null
)

data class LineItemImage(val src: String? = null)
