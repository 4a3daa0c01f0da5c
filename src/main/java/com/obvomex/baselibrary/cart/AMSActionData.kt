/*
 * Carries the fields of a cart row that a remove action needs, draws rounded filled backgrounds,
 * and maps a remove request back to the row's index in the shown list. removeItemClick searches
 * the list's current value and passes the position to RemoveProductAction, which it invokes at
 * once.
 */
package com.obvomex.baselibrary.cart

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.model.AMSCartProductItem

/** The cart row a remove action is about. */
data class AMSActionData(
    val productId: Int,
    val cartKey: String,
    val name: String,
    val imageUrl: String,
    val attributesList: String,
    val regularPrice: String,
    val salePrice: String,
    val price: String,
    val quantity: String,
    val variantId: Int,
    val stockStatus: String,
    val stockQuantity: Int,
    val categories: String,
    val tags: String
)

/** Draws a filled rounded rectangle of [color] behind [content]. */
@Composable
fun AMSCanvasFill(modifier: Modifier, color: Color, radius: Float, content: @Composable () -> Unit) {
    /**
     * drawBehind paints before the content. The radius is given in dp and converted to pixels, so
     * the corners look the same on every screen density.
     */
    Box(modifier.drawBehind { drawRoundRect(color, cornerRadius = CornerRadius(radius.dp.toPx())) }) {
        content()
    }
}

/** Removes the row that [data] describes, through the cart listener. */
internal fun removeItemClick(
    data: AMSActionData,
    list: MutableState<ArrayList<AMSCartProductItem>>,
    cartValue: AMSCartValue,
    view: AMSCartComposeView
) {
    // A row matches only when product id, cart key and name all agree. The first match wins, and
    // the result is -1 when nothing matches.
    val position = list.value.indexOfFirst {
        it.productId == data.productId && it.cartKey == data.cartKey && it.name == data.name
    }
    // When no row is found, the list is left untouched and nothing is invoked.
    if (position >= 0) RemoveProductAction(cartValue, position, list, view).invoke()
}
