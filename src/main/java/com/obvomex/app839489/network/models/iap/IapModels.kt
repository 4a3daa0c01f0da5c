/*
 * Models in-app purchase data. A purchase check is read as IAPCheckProductPurchaseResponse, then
 * data, then is_purchased and purchase_info. IAPTransactionModel carries one purchase's token,
 * order, time and price fields.
 */
package com.obvomex.app839489.network.models.iap

data class IAPCheckProductPurchaseResponse(val data: IAPPurchaseData? = null)

data class IAPPurchaseData(val is_purchased: Boolean? = null, val purchase_info: IAPPurchaseInfo? = null)

data class IAPPurchaseInfo(val verification_status: String? = null, val product_id: String? = null)

/**
 * platform is the only non-nullable field and defaults to "android". Every other field stays null
 * unless it is set.
 */
data class IAPTransactionModel(
    val product_id: String? = null,
    val purchase_token: String? = null,
    val order_id: String? = null,
    val package_name: String? = null,
    val platform: String = "android",
    val purchase_time: Long? = null,
    val price: String? = null,
    val currency: String? = null
)
