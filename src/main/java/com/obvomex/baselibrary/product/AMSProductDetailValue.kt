/*
 * Data types for a product details screen: a mutable value object filled by the app, records for
 * attributes, reviews and images, and an image-tap callback. Prices, discount, reward points and
 * cart count are kept as display strings, while rating and review count are numbers.
 * ProductDetailImageAdapter turns its image URL strings into ProductImage records when it reports
 * a tap through onImageClickCallback.
 */
package com.obvomex.baselibrary.product

import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel

/** What the product details view shows. */
class AMSProductDetailValue {
    var title: String = ""
    var newPrice: String = ""
    var oldPrice: String = ""
    /**
     * Both are strings with defaults of "0" for the discount and "1" for the cart count, and
     * nothing here parses them.
     */
    var discountValue: String = "0"
    var sku: String = ""
    var stockStatus: String = ""
    var shortDescription: String = ""
    var longDescription: String = ""
    var variableDescription: String = ""
    var rewardPoints: String = ""
    var rewardsMessage: String = ""
    var addToCartBtnText: String = ""
    var addToCartBtnBackground: AMSColorModel? = null
    var rating: Double = 0.0
    var reviews: Int = 0
    var cartCountOfProduct: String = "1"
    /**
     * A mutable ArrayList, unlike attributesList and reviewsList, which are typed as read-only
     * lists.
     */
    var productImages: ArrayList<String> = ArrayList()
    var attributesList: List<Attribute> = ArrayList()
    var reviewsList: List<AMSReviewData> = ArrayList()
    var discountBadgeBackgroundColor: AMSColorItem? = null
    var discountBadgeTextColor: AMSColorItem? = null
    var isAddToCartButtonEnabled: Boolean = false
    var isAdditionalInformationEnabled: Boolean = false
    var isDiscountBadgeEnabled: Boolean = false
    var isProductInStock: Boolean = false
    var isRewardsEnabled: Boolean = false
    var isShareButtonEnabled: Boolean = false
    var isShowAdditionalInfoAsListEnabled: Boolean = false
    var isWishlistEnabled: Boolean = false
    var isWriteReviewEnabled: Boolean = false
    var showFloatingTitleBarEnabled: Boolean = false
    var showFreePlanStrip: Boolean = false
    var showImagesInGalleryEnabled: Boolean = false
}

/** A product attribute and its options. */
data class Attribute(
    val id: Int,
    val name: String,
    val slug: String,
    val options: ArrayList<String>,
    val terms: ArrayList<String>,
    val position: Int,
    val type: String,
    val visible: Boolean,
    val variation: Boolean,
    val image: String
)

/** One product review. */
data class AMSReviewData(
    val date_created: String,
    val rating: Double,
    val review: String,
    val reviewer: String,
    val reviewer_email: String,
    val status: String,
    val verified: Boolean
)

/**
 * Wraps one image URL for onImageClickCallback.
 */
data class ProductImage(val src: String)

/**
 * position is the index of the tapped image within imageUrl.
 */
interface onImageClickCallback {
    fun imageClicked(imageUrl: List<ProductImage>, position: Int)
}
