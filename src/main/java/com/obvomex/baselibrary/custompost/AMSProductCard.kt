/*
 * Renders one product as a Compose card and provides the pieces the product adapters share: a
 * RecyclerView holder around a full-width ComposeView, and a DiffUtil callback keyed on itemId. An
 * adapter creates holders through AMSProductViewHolder.create, sets each holder's content to
 * AMSProductCard, and passes callbacks in. The card keeps its own cart quantity and wishlist
 * state, writes changes back into the item, and reports them through those callbacks. Grid mode
 * stacks the image above the details, while list mode puts the image beside them.
 */
package com.obvomex.baselibrary.custompost

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.compose.AsyncImage
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils

/** Row holder of the product lists: one ComposeView per product. */
class AMSProductViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
    companion object {
        /**
         * Width matches the list and height wraps the composed card, so each grid or list card
         * sets its own row height.
         */
        fun create(parent: ViewGroup) = AMSProductViewHolder(ComposeView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        })
    }
}

/**
 * Items match on itemId. Contents count as unchanged only when the cart quantity and wishlist flag
 * also match, so a change in either makes a paging adapter rebind that row. A change in any other
 * field under the same itemId does not.
 */
internal val productDiff = object : DiffUtil.ItemCallback<AMSPostListValue>() {
    override fun areItemsTheSame(oldItem: AMSPostListValue, newItem: AMSPostListValue) = oldItem.itemId == newItem.itemId
    override fun areContentsTheSame(oldItem: AMSPostListValue, newItem: AMSPostListValue) =
        oldItem.itemId == newItem.itemId && oldItem.cartQuantity == newItem.cartQuantity && oldItem.isWishListed == newItem.isWishListed
}

/**
 * One product: image, name, price, rating and, when enabled, the add-to-cart and wishlist
 * actions. onCart gets the new cart quantity.
 */
@Composable
internal fun AMSProductCard(
    item: AMSPostListValue,
    isGrid: Boolean,
    onOpen: () -> Unit,
    onCart: ((Int) -> Unit)?,
    onWishlist: ((Boolean, (Boolean) -> Unit) -> Unit)?
) {
    val title = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.SemiBold,
        fontFamily = AMSFontUtils.getCurrentHeadingFont(), color = AMSThemeColorUtils.getPageDetailTextColor())
    val small = TextStyle(fontSize = 13.sp, fontFamily = AMSFontUtils.getCurrentParagraphFont(),
        color = AMSThemeColorUtils.getPageDetailText2Color())
    // The image ratio comes from the item's imageRatio, and the shape is derived from imageShape
    // together with that ratio, so the clip follows the image's proportions.
    val ratio = AMSViewUtils.calcAspectRation(item.imageRatio)
    val shape = AMSViewUtils.imageShape(item.imageShape, ratio)
    // Both states are keyed on itemId, so when the card is composed for another product the
    // counters restart from that product's stored cartQuantity and isWishListed instead of
    // carrying over.
    val quantity = remember(item.itemId) { mutableStateOf(item.cartQuantity) }
    val wished = remember(item.itemId) { mutableStateOf(item.isWishListed) }
    // details takes a modifier so the grid and list layouts can place the same column with
    // different padding or weight.
    val details: @Composable (Modifier) -> Unit = { modifier ->
        Column(modifier) {
            // The translated title is used when present, otherwise the plain title. Either one
            // passes through AMSViewUtils.asHtmlString2 and is capped at two lines with an
            // ellipsis.
            Text(AMSViewUtils.asHtmlString2(item.itemTitleTrans ?: item.itemTitle), style = title, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The sale price shows only when onSale is set and salePrice is not empty. For
                // example, onSale true with salePrice "" falls back to price and shows no
                // struck-through price.
                val onSale = item.onSale && item.salePrice.isNotEmpty()
                Text(item.currencySymbol + (if (onSale) item.salePrice else item.price), style = title.copy(fontSize = 14.sp))
                // The original price is struck through beside the sale price only when there is a
                // price to show.
                if (onSale && item.price.isNotEmpty()) {
                    Text(item.currencySymbol + item.price, Modifier.padding(start = 6.dp), style = small.copy(textDecoration = TextDecoration.LineThrough))
                }
                if (item.enableDiscount && item.discountPercentage.isNotEmpty()) {
                    Text(item.discountPercentage, Modifier.padding(start = 6.dp), style = small)
                }
            }
            if (item.enableRating && item.reviews.isNotEmpty()) Text("★ " + item.reviews, style = small)
            // The stock text needs all three conditions: showOutOfStock equal to 1, stockStatus
            // false and a non-empty stockString.
            if (item.showOutOfStock == 1 && !item.stockStatus && item.stockString.isNotEmpty()) Text(item.stockString, style = small)
            Row(Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                // Cart controls appear only when the adapter passes onCart and the item enables
                // add-to-cart.
                if (onCart != null && item.enableAddToCart) {
                    val button = Modifier.clip(RoundedCornerShape(6.dp)).background(AMSThemeColorUtils.getPageDetailTextColor())
                    // With a quantity above zero the card shows minus, count and plus. Each tap
                    // updates the local state, writes the new count into item.cartQuantity, then
                    // reports it. For example, at count 1 a minus tap gives 0 and calls onCart(0),
                    // and the next composition shows the single + button.
                    if (quantity.value > 0) {
                        Text(" − ", button.clickable { quantity.value -= 1; item.cartQuantity = quantity.value; onCart(quantity.value) }.padding(8.dp, 4.dp),
                            color = AMSThemeColorUtils.getPageDetailBackColor())
                        Text(quantity.value.toString(), Modifier.padding(horizontal = 10.dp), style = small)
                        Text(" + ", button.clickable { quantity.value += 1; item.cartQuantity = quantity.value; onCart(quantity.value) }.padding(8.dp, 4.dp),
                            color = AMSThemeColorUtils.getPageDetailBackColor())
                    } else {
                        // From zero, the single button sets the quantity to exactly 1 in both the
                        // state and the item, then reports 1.
                        Text("+", button.clickable { quantity.value = 1; item.cartQuantity = 1; onCart(1) }.padding(12.dp, 4.dp),
                            color = AMSThemeColorUtils.getPageDetailBackColor())
                    }
                }
                // The wishlist icon needs both a handler and item.showWishList.
                // AMSProductListAdapter passes null, so its cards never show it.
                if (onWishlist != null && item.showWishList) {
                    Text(if (wished.value) "♥" else "♡", Modifier.padding(start = 12.dp).clickable {
                        // The heart flips only after the handler reports success. add is taken
                        // from the current state, and on ok both the local state and
                        // item.isWishListed take it. On a failed result nothing changes.
                        val add = !wished.value
                        onWishlist(add) { ok -> if (ok) { wished.value = add; item.isWishListed = add } }
                    }, style = title, color = if (wished.value) Color.Red else AMSThemeColorUtils.getPageDetailText2Color())
                }
            }
        }
    }
    // Crop fills the shaped box and Fit keeps the whole image inside it. aspectRatio comes before
    // clip, so the clip uses the sized bounds.
    val image: @Composable (Modifier) -> Unit = { modifier ->
        AsyncImage(item.itemImageUrl, null, modifier.aspectRatio(ratio).clip(shape),
            contentScale = if (item.isCenterCrop) ContentScale.Crop else ContentScale.Fit)
    }
    // The whole card opens the product. The nested cart and wishlist clickables take their own
    // taps.
    val card = Modifier.fillMaxWidth().padding(8.dp).clickable { onOpen() }
    if (isGrid) {
        Column(card) {
            image(Modifier.fillMaxWidth())
            details(Modifier.padding(top = 6.dp))
        }
    } else {
        Row(card, horizontalArrangement = Arrangement.Start) {
            // In list mode the image has a fixed 110dp width, and weight gives the details all the
            // remaining width.
            image(Modifier.width(110.dp))
            details(Modifier.weight(1f).padding(start = 10.dp))
        }
    }
}
