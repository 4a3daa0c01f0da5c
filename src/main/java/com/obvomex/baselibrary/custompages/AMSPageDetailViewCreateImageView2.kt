/*
 * Renders a remote image as a full-width tile with 6 dp rounded corners and Crop scaling. Its
 * aspect ratio comes from pageView.calcAspectRation applied to the string aspectRatioValue. invoke
 * builds a Coil painter with the theme placeholder and a padded, ratio-locked, clipped modifier.
 * While the painter is loading, the shimmer animation is added; otherwise the base chain is used
 * as is.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip

internal class AMSPageDetailViewCreateImageView2(
    private val url: String,
    private val pageView: AMSPageDetailView,
    private val aspectRatioValue: String
) {
    @Composable
    operator fun invoke() {
        val painter =
            rememberAsyncImagePainter(model = url, placeholder = painterResource(AMSThemeColorUtils.placeHolderImage))
        var modifier: Modifier = Modifier
        // Padding from pageView sits outside the ratio box, and the clip is applied last so the
        // rounded corners cut the image itself.
        modifier = modifier.padding(
                start = pageView.leftComposePadding.dp,
                top = pageView.topComposePadding.dp,
                end = pageView.rightComposePadding.dp,
                bottom = pageView.bottomComposePadding.dp
            ).aspectRatio(pageView.calcAspectRation(aspectRatioValue)).fillMaxWidth().clip(RoundedCornerShape(6.dp))

        // When not loading, the branch yields its last expression, the base chain plus
        // fillMaxWidth, so success and error look the same.
        modifier = if (painter.state is AsyncImagePainter.State.Loading) {
            with(AMSViewUtils) { modifier.shimmerLoadingAnimation() }
        } else {
            modifier.padding(0.dp)
            modifier.fillMaxHeight()
            modifier.fillMaxWidth()
        }
        // Crop fills the rounded box completely and trims any part of the image that overflows its
        // ratio.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    }
}
