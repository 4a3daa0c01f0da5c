/*
 * Renders one cart entry as a Compose card: invoke is called with a position, reads the product at
 * that position from the shared list state and lays out its image, name, attributes, prices,
 * quantity stepper and delete icon. The position also picks the corner shape and bottom padding,
 * so consecutive entries join into one white block with rounded outer corners. Display text comes
 * from list, while the delete action reads cartValue.cartProductsList at the same index, so both
 * collections must line up by position. Fonts and most text styles come from view, which is also
 * handed on to removeItemClick along with list and cartValue.
 */
package com.obvomex.baselibrary.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.model.AMSCartProductItem
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

/**
 * Holds the cart list state, cart values and compose view that every rendered row shares; one
 * instance can render any row by passing different indexes to invoke.
 */
class AMSCartItemContent(
    private val list: MutableState<ArrayList<AMSCartProductItem>>,
    private val cartValue: AMSCartValue,
    private val view: AMSCartComposeView
) {

    /**
     * Draws the row at index inside a lazy list item; index must be within list.value, and, for
     * the delete tap, within cartValue.cartProductsList, or the list access throws.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Reading list.value during composition ties this row to that state, so assigning a new
        // list to it recomposes the row with the current data.
        val item = list.value[index]
        // Only the outer corners of the first and last items are rounded
        val shape: RoundedCornerShape
        // Checked before the index tests so that a lone item gets all four corners rounded instead
        // of only the top ones from the index == 0 branch.
        if (list.value.size == 1) {
            shape = RoundedCornerShape(10.dp)
        } else {
            if (index == 0) {
                shape = RoundedCornerShape(
                    topStart = 10.dp,
                    topEnd = 10.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            } else if (index == cartValue.cartProductsList.size - 1) {
                // The last position is measured against cartValue.cartProductsList, not
                // list.value; with three products, index 2 takes this branch and gets only bottom
                // corners.
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 10.dp,
                    bottomStart = 10.dp
                )
            } else {
                // Middle rows have square corners so they sit flush against their neighbours.
                shape = RoundedCornerShape(0.dp)
            }
        }
        // The white background is clipped to the chosen shape, which is what makes the stacked
        // rows read as one rounded card.
        Column(
            modifier = Modifier.background(Color.White, shape = shape),
            verticalArrangement = Arrangement.Top
        ) {
            // Every row gets 30dp above its content, but only the last entry of list.value gets
            // 30dp below; with three items, rows 0 and 1 have 0dp bottom padding and row 2 has
            // 30dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 10.dp, top = 30.dp, end = 10.dp,
                        bottom = if (index == list.value.size - 1)
                            30.dp else 0.dp
                    ),
            ) {
                // Always shows the theme placeholder drawable rather than the product image, as a
                // 90dp square with a 10dp light grey border.
                Image(
                    painter = painterResource(id = AMSThemeColorUtils.placeHolderImage),
                    contentDescription = "",
                    modifier = Modifier
                        .size(90.dp)
                        .border(
                            10.dp, Color(
                                android.graphics.Color.parseColor(
                                    "#EBEBEB"
                                )
                            )
                        )
                        .clip(RoundedCornerShape(10.dp))
                )
                // Fills the width left after the 90dp image, and holds the text lines and both
                // control rows.
                Column(modifier = Modifier.fillMaxWidth()) {
                    // The name wraps to at most two lines and is ellipsized after that; the 45dp
                    // end padding keeps it clear of the card's right edge.
                    Text(
                        text = item.name,
                        modifier = Modifier
                            .padding(start = 10.dp, top = 0.dp, end = 45.dp, bottom = 0.dp),
                        color = Color(
                            android.graphics.Color.parseColor(
                                "#1A1A1A"
                            )
                        ),
                        fontFamily = view.fontName,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = view.fontStyle.h6
                    )
                    // Attributes are shown in light grey with the same two-line ellipsis limit as
                    // the name.
                    Text(
                        text = item.attributes,
                        modifier = Modifier
                            .padding(
                                start = 10.dp,
                                top = 5.6.dp,
                                end = 45.dp,
                                bottom = 0.dp
                            ),
                        color = Color(
                            android.graphics.Color.parseColor(
                                "#B0B0B0"
                            )
                        ),
                        fontFamily = view.fontName,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = view.fontStyle.h4
                    )
                    // Puts the current price and old price side by side, both centred vertically
                    // so their different font sizes line up.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 10.dp,
                                top = 7.6.dp,
                                end = 45.dp,
                                bottom = 0.dp
                            )
                    ) {
                        Text(
                            text = item.price,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = Color(
                                android.graphics.Color.parseColor(
                                    "#1A1A1A"
                                )
                            ),
                            fontFamily = view.fontName,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = view.fontStyle.h5
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // The old price uses a fixed 9sp bold struck-through style instead of
                        // view.fontStyle, so it is unaffected by the view's font settings.
                        Text(
                            text = item.oldPrice,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = Color(
                                android.graphics.Color.parseColor(
                                    "#B0B0B0"
                                )
                            ),
                            fontFamily = view.fontName,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold,
                                textDecoration = TextDecoration.LineThrough
                            )
                        )
                    }
                    // Spans the controls across the text column, with the quantity stepper on the
                    // left and the delete icon pushed to the right.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 10.dp,
                                top = 9.6.dp,
                                end = 10.dp,
                                bottom = 0.dp
                            )
                    ) {

                        // A fixed 100dp by 28dp outlined box; its width does not grow with the
                        // quantity text.
                        Row(
                            modifier = Modifier
                                .height(28.dp)
                                .width(100.dp)
                                .align(Alignment.CenterVertically)
                                .border(
                                    1.dp,
                                    Color(26, 26, 26),
                                    RoundedCornerShape(6.dp)
                                )
                        ) {
                            // Tapping the 8dp minus icon calls CartViewEmptyLambda2 with no
                            // arguments, so neither index nor item is passed from this row.
                            Image(
                                painter = painterResource(id = R.drawable.ic_minus),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(
                                        start = 10.dp,
                                        top = 0.dp,
                                        end = 0.dp,
                                        bottom = 0.dp
                                    )
                                    .align(Alignment.CenterVertically)
                                    .size(8.dp)
                                    .clickable(onClick = { CartViewEmptyLambda2() }),
                                colorFilter = ColorFilter.tint(Color(26, 26, 26))
                            )
                            // This spacer and the one after the quantity share the leftover width
                            // equally, which centres the quantity between the minus and plus
                            // icons.
                            Spacer(modifier = Modifier.weight(1f))
                            // Shows the quantity of the item this row renders.
                            Text(
                                text = item.quantity,
                                modifier = Modifier.align(Alignment.CenterVertically),
                                textAlign = TextAlign.Center,
                                style = view.fontStyle.h3
                            )
                            Spacer(modifier = Modifier.weight(1f))

                            // Tapping the plus icon calls CartViewEmptyLambda1, also without
                            // passing this row's index or item.
                            Image(
                                painter = painterResource(id = R.drawable.ic_plus),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(
                                        start = 0.dp,
                                        top = 0.dp,
                                        end = 10.dp,
                                        bottom = 0.dp
                                    )
                                    .size(8.dp)
                                    .align(Alignment.CenterVertically)
                                    .clickable(onClick = { CartViewEmptyLambda1() }),
                                colorFilter = ColorFilter.tint(Color(26, 26, 26))
                            )
                        }
                        // Takes all remaining width in the controls row, pushing the delete icon
                        // to the far end.
                        Spacer(modifier = Modifier.weight(1f))

                        // On tap, builds AMSActionData from cartValue.cartProductsList[index] at
                        // click time, not at composition, with variantId fixed at 0 and attributes
                        // passed as attributesList; it then hands that data with list, cartValue
                        // and view to removeItemClick.
                        Image(
                            painter = painterResource(id = R.drawable.ic_dustbin),
                            contentDescription = "",
                            modifier = Modifier
                                .size(
                                    width = 20.dp,
                                    height = 16.dp
                                )
                                .align(Alignment.CenterVertically)
                                .clickable(
                                    onClick = {
                                        removeItemClick(
                                            AMSActionData(
                                                productId = cartValue.cartProductsList[index].productId,
                                                cartKey = cartValue.cartProductsList[index].cartKey,
                                                name = cartValue.cartProductsList[index].name,
                                                imageUrl = cartValue.cartProductsList[index].imageUrl,
                                                attributesList = cartValue.cartProductsList[index].attributes,
                                                regularPrice = cartValue.cartProductsList[index].regularPrice,
                                                salePrice = cartValue.cartProductsList[index].salePrice,
                                                price = cartValue.cartProductsList[index].price,
                                                quantity = cartValue.cartProductsList[index].quantity,
                                                variantId = 0,
                                                stockStatus = cartValue.cartProductsList[index].stockStatus,
                                                stockQuantity = cartValue.cartProductsList[index].stockQuantity,
                                                categories = cartValue.cartProductsList[index].categories,
                                                tags = cartValue.cartProductsList[index].tags
                                            ),
                                            list,
                                            cartValue,
                                            view
                                        )
                                    })
                        )

                    }
                }
            }
        }
    }
}
