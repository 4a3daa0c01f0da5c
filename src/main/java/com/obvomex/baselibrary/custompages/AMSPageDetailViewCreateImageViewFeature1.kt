/*
 * Renders a remote image in a given shape and aspect ratio with a fixed 10 dp bottom gap and no
 * click handling. invoke builds a Coil painter with the theme placeholder. It lays a
 * shimmer-colored background under the clipped, ratio-locked box. It then picks the final modifier
 * from the painter state. pageView is read only for its back color.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.obvomex.baselibrary.shimmerCompose.AMSShimmerCompose
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils

internal class AMSPageDetailViewCreateImageViewFeature1(
    private val url: String,
    private val shape: Shape,
    private val aspRatio: Float,
    private val isCenterCrop: Boolean,
    private val pageView: AMSPageDetailView
) {
    @Composable
    operator fun invoke() {
        val painter =
            rememberAsyncImagePainter(model = url, placeholder = painterResource(AMSThemeColorUtils.placeHolderImage))
        var modifier: Modifier = Modifier
        // Only the bottom gets spacing, 10 dp outside the background, so stacked images are
        // separated while their sides stay flush.
        modifier = modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 10.dp)
        // The shimmer color is painted in the shape before clipping, so the tile shows that color
        // even before the image draws.
        modifier = modifier.background(AMSShimmerCompose.shimmerColor, shape)
            .aspectRatio(aspRatio)
            .clip(shape)
        // The loading result is the shimmer animation on the base chain; for success and error the
        // result is the base chain with pageView.backColor painted in the shape.
        val defaultMod: Modifier = if (painter.state is AsyncImagePainter.State.Loading) {
            modifier.background(AMSShimmerCompose.shimmerColor, shape)
            with(AMSViewUtils) { modifier.shimmerLoadingAnimation() }
        } else if (painter.state is AsyncImagePainter.State.Success) {
            modifier.padding(0.dp)
            modifier.background(pageView.backColor, shape)
        } else {
            modifier.padding(0.dp)
            modifier.background(pageView.backColor, shape)
        }
        // isCenterCrop chooses Crop, which fills the shape, or Fit, which keeps the whole image
        // visible.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = defaultMod,
            contentScale = (if (isCenterCrop) ContentScale.Crop else ContentScale.Fit)
        )
    }
}
