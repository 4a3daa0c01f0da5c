/*
 * Fills a LazyListScope with the cart screen's rows, in this order: one row per cart product, a
 * rewards row, then either the coupon row or three fixed coupon rows, and last a subtotal footer.
 * The class is a function object, so a caller can pass an instance where a LazyListScope lambda is
 * expected. The product list and the two flags are MutableState holders shared with the caller,
 * and their current values are read each time invoke runs. The rows themselves are drawn by
 * AMSCartItemContent, CartRewardsItem and CartCouponItem, and each of them gets the same cartValue
 * and view.
 */
package com.obvomex.baselibrary.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.model.AMSCartProductItem

/**
 * showApplyCoupons picks between the single coupon item and the three fixed sample rows, and
 * showRedeemRewards is passed unchanged to the rewards row.
 */
class CartLazyListContent(
    private val list: MutableState<ArrayList<AMSCartProductItem>>,
    private val showApplyCoupons: MutableState<Boolean>,
    private val cartValue: AMSCartValue,
    private val view: AMSCartComposeView,
    private val showRedeemRewards: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The item count comes from the size of list.value when invoke runs, so an empty list adds
        // no product rows. Each row builds a new AMSCartItemContent and calls it with the item
        // scope and its index, which that class uses to find its product in the shared list.
        lazyColumn.items(list.value.size) { index ->
            AMSCartItemContent(list, cartValue, view)(this, index)
        }

        // The rewards row is added even when the cart has no products.
        lazyColumn.item {
            CartRewardsItem(showRedeemRewards, cartValue, view).run { invoke() }
        }

        // The flag is read once for each invoke, so switching it takes effect only when the list
        // content is built again.
        if (showApplyCoupons.value) {
            lazyColumn.item {
                CartCouponItem(view, cartValue).run { invoke() }
            }
        } else {
            // Three sample coupon rows
            lazyColumn.items(3) {
                // The first padding sits outside the white background and leaves a 9dp gap above
                // each row. The second padding sits inside the background and sets the content
                // inset.
                Row(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 9.dp, end = 0.dp, bottom = 0.dp)
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .padding(start = 10.dp, top = 16.dp, end = 0.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_coupons),
                        contentDescription = "",
                        modifier = Modifier
                            .size(21.33.dp, 21.33.dp)
                            .align(Alignment.CenterVertically)
                    )
                    Text(
                        text = "Free Shipping",
                        modifier = Modifier
                            .padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                            .align(Alignment.CenterVertically),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = Color(android.graphics.Color.parseColor("#1A1A1A")),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = view.fontName
                        )
                    )
                    // The modifier chain is built inside with(view) so that dashedBorder resolves
                    // against view. The order of steps is 9dp outer padding, then the background,
                    // then the dashed border. The padding after the block lies inside both the
                    // background and the border.
                    Text(
                        text = "KG8360",
                        modifier = with(view) {
                            Modifier
                                .padding(start = 9.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                                .background(Color(android.graphics.Color.parseColor("#F2FFF7")))
                                .dashedBorder(
                                    strokeWidth = 1.dp,
                                    radius = 1.dp,
                                    color = Color(android.graphics.Color.parseColor("#9BDEB4"))
                                )
                        }
                            .padding(horizontal = 6.66.dp, vertical = 4.33.dp)
                            .align(Alignment.CenterVertically),
                        style = TextStyle(
                            color = Color(android.graphics.Color.parseColor("#1A1A1A")),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = view.fontName
                        )
                    )
                    // The weighted spacer takes the leftover width, which pushes the two icons to
                    // the end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    // Both icons only show an image: they have an empty contentDescription and no
                    // click handler.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 0.dp, top = 0.dp, end = 20.dp, bottom = 0.dp)
                            .size(10.dp)
                            .align(Alignment.CenterVertically),
                        tint = Color(android.graphics.Color.parseColor("#B0B0B0"))
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_forward),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 0.dp, top = 0.dp, end = 13.66.dp, bottom = 0.dp)
                            .size(10.dp)
                            .align(Alignment.CenterVertically),
                        tint = Color(android.graphics.Color.parseColor("#B0B0B0"))
                    )
                }

            }
        }
        // The footer is always added as the last item, whatever the flags are set to.
        lazyColumn.item {
            view.footer()
        }
    }
}


/**
 * Defined as an extension on AMSCartComposeView so it can read fontName directly. It shows a label
 * and a fixed amount on a white rounded background.
 */
@Composable
private fun AMSCartComposeView.footer() {
    // The radius goes in as a plain float, not as dp.
    AMSCanvasFill(modifier = Modifier
        .padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 0.dp)
        .fillMaxWidth(),
        color = Color.White,
        radius = 10f,
        content = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .padding(0.dp, 16.dp)
                    .height(intrinsicSize = IntrinsicSize.Max),
                content = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_intersect),
                        contentDescription = "",
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                            .width(15.dp)
                            .height(24.dp)
                    )
                    Text(
                        text = "Subtotal",
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight(400),
                        fontSize = 15.sp,
                        color = Color(android.graphics.Color.parseColor("#1A1A1A")),
                        letterSpacing = (0).sp,
                        lineHeight = 19.sp,
                        overflow = TextOverflow.Visible,
                        softWrap = false,
                        maxLines = 1,
                        fontFamily = fontName,
                        modifier = Modifier
                            .padding(start = 11.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                            .align(Alignment.CenterVertically))
                    Spacer(modifier = Modifier.weight(1f, fill = false))
                    Text(
                        text = "\$560.00",
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight(400),
                        fontSize = 14.sp,
                        color = Color(android.graphics.Color.parseColor("#1A1A1A")),
                        overflow = TextOverflow.Visible,
                        softWrap = false,
                        maxLines = 1,
                        fontFamily = fontName,
                        modifier = Modifier
                            .padding(start = 0.dp, top = 0.dp, end = 16.0.dp, bottom = 0.dp)
                            .align(Alignment.CenterVertically))

                })


        }
    )

}
