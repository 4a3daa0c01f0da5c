/*
 * Serves as a tap callback that opens the gallery through the details listener, but only when
 * gallery display is enabled.
 */
package com.obvomex.baselibrary.product

import android.widget.ImageView

internal class GalleryClickHandler(
    private val detailValue: AMSProductDetailValue,
    private val composeView: AMSProductDetailsComposeView
) : (Int, ArrayList<String>, ImageView) -> Unit {
    override fun invoke(index: Int, images: ArrayList<String>, imageView: ImageView) {
        if (detailValue.showImagesInGalleryEnabled) {
            // Arguments are reordered here, with images before index; a null listener skips the
            // call.
            composeView.productDetailsListener?.openGallery(images, index, imageView)
        }
    }
}
