/*
 * Renders a remotely loaded image as a padded, clickable tile whose shape, aspect ratio and crop
 * mode come from the constructor. invoke creates a Coil painter with the theme placeholder. It
 * then stacks the page view's padding, a shimmer-colored background, the aspect ratio, a click
 * handler and a clip. On each composition it picks the final modifier from the painter's state:
 * the shimmer animation while loading, and the page's back color behind the image otherwise.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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

internal class AMSPageDetailViewCreateImageView1(
    private val url: String,
    private val pageView: AMSPageDetailView,
    private val shape: Shape,
    private val aspRatio: Float,
    private val isCenterCrop: Boolean
) {
    @Composable
    operator fun invoke() {
        // The painter is remembered for this url, and the branch below reads its state to choose
        // between shimmer and plain background.
        val painter =
            rememberAsyncImagePainter(model = url, placeholder = painterResource(AMSThemeColorUtils.placeHolderImage))
        var modifier: Modifier = Modifier
        // Padding goes first so it lies outside the background, click area and clip; a
        // leftComposePadding of 8 leaves an 8 dp untinted gap.
        modifier = modifier.padding(
            start = pageView.leftComposePadding.dp,
            top = pageView.topComposePadding.dp,
            end = pageView.rightComposePadding.dp,
            bottom = pageView.bottomComposePadding.dp
        )
        // aspectRatio sets the height from the padded width, so 1.5 on a 300 dp box gives 200 dp;
        // the click handler is built from pageView and url.
        modifier = modifier
            .background(AMSShimmerCompose.shimmerColor, shape)
            .aspectRatio(aspRatio)
            .clickable(onClick = ImageClickAction(pageView, url))
            .clip(shape)
        // Only the last expression of each branch is the result: the shimmer modifier while
        // loading, and the base chain with pageView.backColor in the shape for success or error.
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
        // Crop fills the shape and trims overflow, while Fit shows the whole image and may leave
        // the background visible around it.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = defaultMod,
            contentScale = (if (isCenterCrop) ContentScale.Crop else ContentScale.Fit)
        )
    }
}
