/*
 * Composable function object that draws the product list's shimmer placeholder in grid or list
 * form, using the view's current image shape and ratio.
 */
package com.obvomex.baselibrary.custompost

import androidx.compose.runtime.Composable
import com.obvomex.baselibrary.shimmerCompose.AMSShimmerCompose

internal class ShimmerContent(
    private val isGrid: Boolean,
    private val view: AMSProductListComposeView
) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        AMSShimmerCompose.ProductListShimmer(isGrid, view.imageShape, view.imageRatio)
    }
}
