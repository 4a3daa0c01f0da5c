/*
 * Carries the data for one post or product entry as plain mutable properties, with no logic of its
 * own; callers fill it, and the listener's item-tap callbacks hand it back. Because it is
 * Serializable, every non-null field's runtime object must be serializable too, including the
 * AMSFilterModel lists.
 */
package com.obvomex.baselibrary.custompost

import com.obvomex.baselibrary.posts.AMSFilterModel
import java.io.Serializable

class AMSPostListValue : Serializable {
    var itemId: String? = null
    var itemTitle: String? = null
    var itemTitleTrans: String? = null
    var itemImageUrl: String? = null
    var itemDesc: String? = null
    var itemDescTrans: String? = null
    var itemDate: String? = null
    var dateString: String? = null
    var authorName: String? = null
    var authorImage: String? = null
    var showAuthorImage: Boolean = true
    var showDate: Boolean = true
    var showAuthor: Boolean = true
    var onSale: Boolean = false
    /**
     * Price and stock text default to empty strings rather than null, so readers need no null
     * check but must treat "" as unset.
     */
    var price: String = ""
    var priceNum: String = ""
    var currencySymbol: String = ""
    var salePrice: String = ""
    var salePriceNum: String = ""
    var reviews: String = ""
    var totalReviews: String = ""
    var isFeatured: Boolean = false
    var categoriesList: ArrayList<AMSFilterModel>? = null
    var tagsList: ArrayList<AMSFilterModel>? = null
    var type: String = ""
    var webLink: String? = null
    var showWishList: Boolean = false
    var enableReviews: Boolean = false
    var isCenterCrop: Boolean = true
    var bookMarkStatus: Boolean = false
    var showBookMark: Boolean = false
    var renderAsWebView: Boolean = false
    var isAddedToCart: Boolean = false
    var showCenterCropImages: Boolean = false
    /**
     * Initialised with an ArrayList, which is Serializable; assigning a List implementation that
     * is not would break serialization.
     */
    var variations: List<Long> = ArrayList()
    var ratingCount: Int = 0
    var discountPercentage: String = ""
    var discountBadgeColor: String = ""
    var discountTextColor: String = ""
    var stockString: String = ""
    var stockValue: Int = -1
    var stockStatus: Boolean = false
    var stockQuantity: Int = 0
    var showOutOfStock: Int = 0
    var enableRating: Boolean = false
    var showDiscountPercentage: Int = 0
    var isWishListed: Boolean = false
    var enableDiscount: Boolean = false
    var enableAddToCart: Boolean = true
    var cartQuantity: Int = 0
    var imageShape: String = "soft_corner"
    var imageRatio: String = "1:1"
    var images: ArrayList<String> = arrayListOf()
    /**
     * Index into images; it starts at 0 even when images is empty, so check the list size before
     * indexing.
     */
    var currentImageIndex: Int = 0
    var content: String? = null
    var contentForDetailsPage: String? = null
    var totalCount: String = ""
    var showExcerpt: Boolean = true

}
