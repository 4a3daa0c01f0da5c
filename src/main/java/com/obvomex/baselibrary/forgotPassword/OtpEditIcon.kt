/*
 * Composable that draws a tinted, clickable edit icon while amsForgotValue.showOTPField is true,
 * and clicking it runs EditEmailClick against the same view.
 */
package com.obvomex.baselibrary.forgotPassword

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.obvomex.baselibrary.R

internal class OtpEditIcon(
    private val amsForgotValue: AMSForgotValue,
    private val view: AMSForgetPasswordComposeView,
) {
    @Composable
    operator fun invoke() {
        // When the OTP field is hidden nothing is emitted, so the icon takes no space.
        if (amsForgotValue.showOTPField) {
            val painter = painterResource(R.drawable.ic_edit)
            // The size fixes a 35 dp square and the padding removes 10 dp from the top and 10 dp
            // from the bottom, so the image and its clickable area get 35 by 15 dp.
            val modifier = Modifier.size(35.dp).padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 10.dp).clickable(onClick = EditEmailClick(view))
            Image(painter = painter, contentDescription = "", modifier = modifier, colorFilter = ColorFilter.tint(view.secondaryTextColor))
        }
    }
}
