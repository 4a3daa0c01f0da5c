/*
 * Data class holding one cart entry in mutable fields; every parameter has a default, so it can be
 * built with no arguments, and equals, hashCode and copy cover all fields.
 */
package com.obvomex.baselibrary.model

/**
 * Prices, quantity and rating are kept as Strings, while stockQuantity and points are numeric;
 * only variationId may be null.
 */
data class AMSCartProductItem(
    var id: Int = 0,
    var parentId: Int = 0,
    var name: String = "",
    var price: String = "",
    var oldPrice: String = "",
    var imageUrl: String = "",
    var quantity: String = "",
    var attributes: String = "",
    var points: Double = 0.0,
    var onSale: Boolean = false,
    var averageRating: String = "",
    var ratingCount: Int = 0,
    var stockStatus: String = "",
    var inStock: Boolean = false,
    var isStockStatusVisible: Boolean = false,
    var variationId: String? = null,
    var productId: Int = 0,
    var cartKey: String = "",
    var regularPrice: String = "",
    var salePrice: String = "",
    var stockQuantity: Int = 0,
    var categories: String = "",
    var tags: String = ""
)
