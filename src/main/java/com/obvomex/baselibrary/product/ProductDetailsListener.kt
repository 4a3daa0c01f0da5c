/*
 * Host callbacks for the product details screen: cart quantity, wishlist, navigation, reviews,
 * images and links. openImagesList and openCart have empty default bodies, so implementers may
 * leave them out.
 */
package com.obvomex.baselibrary.product

import android.widget.ImageView
import com.obvomex.baselibrary.custompost.AMSPostListValue

interface ProductDetailsListener {
    fun addProductQuantityInCart(newQuantity: Int)
    fun addProductToCart(product: AMSProductDetailValue)
    fun removeProductQuantityFromCart(newQuantity: Int)
    fun addProductToWishlist()
    fun removeProductFromWishlist()
    fun onBackPressed()
    fun onFreePlanClicked()
    fun openAllReviews()
    fun writeReviewButtonClicked()
    fun openImagesList(images: List<ProductImage>, position: Int) {}
    fun openGallery(list: ArrayList<String>, imageIndex: Int, imageView: ImageView)
    fun openProductDetails(item: AMSPostListValue)
    fun openWebview(url: String)
    fun openCart() {}
}
