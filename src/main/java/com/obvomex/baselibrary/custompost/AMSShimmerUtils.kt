/*
 * Picks the product or post shimmer from isProduct. Both variants pass the same soft_corner shape
 * and 1:1 ratio and differ only in the first flag, which is true for the grid and false for the
 * list.
 */
package com.obvomex.baselibrary.custompost

import androidx.compose.runtime.Composable
import com.obvomex.baselibrary.shimmerCompose.AMSShimmerCompose

/** Loading placeholders of the post and product lists. */
object AMSShimmerUtils {
    @Composable
    fun GridShimmerList(isProduct: Boolean) {
        if (isProduct) AMSShimmerCompose.ProductListShimmer(true, "soft_corner", "1:1")
        else AMSShimmerCompose.PostListShimmer(true, "soft_corner", "1:1")
    }

    @Composable
    fun ListShimmerView(isProduct: Boolean) {
        if (isProduct) AMSShimmerCompose.ProductListShimmer(false, "soft_corner", "1:1")
        else AMSShimmerCompose.PostListShimmer(false, "soft_corner", "1:1")
    }
}
