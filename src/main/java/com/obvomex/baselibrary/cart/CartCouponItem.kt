/*
 * Draws one cart-list row as a white rounded card with a coupon icon, a one-line label and a
 * trailing arrow, and passes a tap to the cart value's listener. The class keeps no state of its
 * own: each time it composes it reads the font from the compose view and the listener from the
 * cart value.
 */
package com.obvomex.baselibrary.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvomex.baselibrary.R

/**
 * Renders the "Apply Coupon" row of the cart list; a tap opens the coupon screen.
 */
internal class CartCouponItem(
    private val composeView: AMSCartComposeView,
    private val cartValue: AMSCartValue
) {
    /**
     * This is an operator extension on LazyItemScope, so it can only be called inside a lazy list
     * item block, where the instance is called like a function.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // Modifier order matters here. The first padding sits outside the background and leaves a
        // 9dp gap above the card, and the second sits inside it. Because clickable comes after
        // both, only the inset content area takes taps, and a null listener makes a tap do
        // nothing.
        Row(modifier = Modifier
            .padding(start = 0.dp, top = 9.dp, end = 0.dp, bottom = 0.dp)
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(10.dp),
            )
            .padding(start = 10.dp, top = 16.dp, end = 0.dp, bottom = 16.dp)
            .clickable { cartValue.listener?.openCouponScreen() },horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically){
            Image(painter = painterResource(id = R.drawable.ic_coupons), contentDescription = "", modifier = Modifier
                .size(width = 21.33.dp, height = 21.33.dp)
                .align(Alignment.CenterVertically))
            // One line with an ellipsis, so a long label or a large font cannot make the row
            // taller.
            Text(modifier = Modifier
                .padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .align(Alignment.CenterVertically), text ="Apply Coupon", overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1, style = TextStyle(color = Color(android.graphics.Color.parseColor("#1A1A1A")), fontSize = 12.sp, fontWeight = FontWeight.W400, fontFamily = composeView.fontName))

            // Takes all leftover width so the arrow is pushed to the right end. The row has no end
            // padding, so the arrow's own 13.66dp end padding keeps it off the card edge.
            Spacer(modifier = Modifier.weight(1f))
            Icon(painter = painterResource(id = R.drawable.ic_forward),
                contentDescription ="",
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 13.66.dp, bottom = 0.dp)
                    .size(10.dp)
                    .align(Alignment.CenterVertically),
                tint = Color(android.graphics.Color.parseColor("#B0B0B0"))
            )
        }
    }
}
