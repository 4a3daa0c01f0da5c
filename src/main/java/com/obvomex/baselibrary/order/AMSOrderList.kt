/*
 * Compose screens for orders. AMSOrderList shows a tappable card for each order with its product
 * lines, and AMSIapOrderDetails shows one in-app order's summary followed by its items. Both draw
 * products through OrderProductRow and share two text styles. The data classes are ready to
 * display: prices, dates, counts and labels arrive as strings, and nothing here formats, sorts or
 * filters them.
 */
package com.obvomex.baselibrary.order

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.obvomex.baselibrary.utils.AMSFontUtils

/** One product line of an order. */
data class AMSOrderProductItem(
    val idText: String,
    val title: String,
    val imageUrl: String?,
    val priceText: String,
    val isIapItem: Boolean,
    val paymentPlatform: String?,
    val iapBadgeText: String?,
    val categoriesText: String
)

/** One order of the list. */
data class AMSOrderListItem(
    val id: String,
    val orderNumber: String,
    val date: String,
    val status: String,
    val totalText: String,
    val products: List<AMSOrderProductItem>,
    val isIap: Boolean
)

/** What the in-app order details screen shows. */
data class AMSIapOrderDetailsValue(
    val orderId: String,
    val orderStatus: String,
    val orderDate: String,
    val orderTotal: String,
    val paymentMethodTitle: String,
    val labelOrderStatus: String,
    val labelOrderDate: String,
    val labelTotal: String,
    val labelNotListed: String,
    val labelItems: String,
    val labelItemsCount: String,
    val items: List<AMSOrderProductItem>,
    val showNotListed: Boolean
)

/**
 * Both styles are getters, so each read rebuilds the style from the current AMSFontUtils fonts
 * instead of fixing them at first use. Titles take the heading font and body text the paragraph
 * font.
 */
private val titleStyle get() = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, color = Color(0xFF1A1A1A), fontFamily = AMSFontUtils.getCurrentHeadingFont())
private val bodyStyle get() = TextStyle(fontSize = 12.sp, color = Color(0xFF6B6B6B), fontFamily = AMSFontUtils.getCurrentParagraphFont())

/** The orders list: a spinner while loading, [emptyText] when there are none. */
@Composable
fun AMSOrderList(
    orders: List<AMSOrderListItem>,
    isLoading: Boolean,
    emptyText: String,
    onClick: (AMSOrderListItem) -> Unit
) {
    Box(Modifier.fillMaxSize().background(Color(0xFFF4F4F4))) {
        // Loading wins over data: while isLoading is true, the spinner shows even if orders has
        // entries. The empty text shows only when loading has ended and the list is empty.
        when {
            isLoading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            orders.isEmpty() -> Text(emptyText, Modifier.align(Alignment.Center), style = bodyStyle)
            else -> LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Cards are tracked by list position because no key is given. In the card's
                // modifier, the outer padding makes the side margins, clip and background draw the
                // rounded white card, and clickable comes before the inner padding, so the whole
                // card responds to taps.
                items(orders) { order ->
                    Column(
                        Modifier.fillMaxWidth().padding(horizontal = 12.dp).clip(RoundedCornerShape(8.dp))
                            .background(Color.White).clickable { onClick(order) }.padding(12.dp)
                    ) {
                        Row(Modifier.fillMaxWidth()) {
                            Text(order.orderNumber, style = titleStyle)
                            // The weighted spacer pushes the status to the right edge.
                            Spacer(Modifier.weight(1f))
                            Text(order.status, style = bodyStyle)
                        }
                        Text(order.date, style = bodyStyle)
                        // Product rows are drawn all at once inside the card, not lazily, so a
                        // long order becomes one tall list item.
                        order.products.forEach { OrderProductRow(it) }
                        Text(order.totalText, Modifier.padding(top = 6.dp), style = titleStyle)
                    }
                }
            }
        }
    }
}

/**
 * One product line: an optional thumbnail, a text column, and the price at the right.
 */
@Composable
private fun OrderProductRow(item: AMSOrderProductItem) {
    Row(Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // A null or empty URL drops the thumbnail, so the text column moves left instead of
        // leaving a 48 dp gap.
        if (!item.imageUrl.isNullOrEmpty()) {
            // The null content description marks the image as decorative for accessibility.
            AsyncImage(item.imageUrl, null, Modifier.size(48.dp).clip(RoundedCornerShape(6.dp)))
        }
        // weight(1f) gives the text whatever width the image and price leave, which keeps the
        // price at the right end.
        Column(Modifier.weight(1f).padding(start = 8.dp)) {
            Text(item.title, style = titleStyle)
            if (item.idText.isNotEmpty()) Text(item.idText, style = bodyStyle)
            if (item.categoriesText.isNotEmpty()) Text(item.categoriesText, style = bodyStyle)
            // A badge shows only for an in-app item with non-empty badge text. isNullOrEmpty's
            // contract lets iapBadgeText be used here as a non-null String.
            if (item.isIapItem && !item.iapBadgeText.isNullOrEmpty()) Text(item.iapBadgeText, style = bodyStyle)
        }
        Text(item.priceText, style = titleStyle)
    }
}

/** The details of one in-app order. */
@Composable
fun AMSIapOrderDetails(details: AMSIapOrderDetailsValue) {
    // The background comes before the padding, so the grey also fills the 12 dp margin.
    LazyColumn(Modifier.fillMaxSize().background(Color(0xFFF4F4F4)).padding(12.dp)) {
        // The summary card and the items header form a single lazy item, so they scroll together
        // as one block above the product cards.
        item {
            Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color.White).padding(12.dp)) {
                Text(details.orderId, style = titleStyle)
                DetailRow(details.labelOrderStatus, details.orderStatus)
                DetailRow(details.labelOrderDate, details.orderDate)
                DetailRow(details.labelTotal, details.orderTotal)
                if (details.showNotListed) Text(details.labelNotListed, Modifier.padding(top = 8.dp), style = bodyStyle)
            }
            Row(Modifier.fillMaxWidth().padding(top = 12.dp)) {
                Text(details.labelItems, style = titleStyle)
                Spacer(Modifier.weight(1f))
                // The count is the label, a space, then the list size; a label of "Items:" with 3
                // items gives "Items: 3".
                Text("${details.labelItemsCount} ${details.items.size}", style = bodyStyle)
            }
        }
        // Each product gets its own white card. The row's own 8 dp top padding adds to the card's
        // 12 dp, so the content starts 20 dp below the card's top.
        items(details.items) { item ->
            Column(Modifier.fillMaxWidth().padding(top = 8.dp).clip(RoundedCornerShape(8.dp)).background(Color.White).padding(12.dp)) {
                OrderProductRow(item)
            }
        }
    }
}

/**
 * A label in body style on the left, with its value pushed to the right in title style.
 */
@Composable
private fun DetailRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth().padding(top = 6.dp)) {
        Text(label, style = bodyStyle)
        Spacer(Modifier.weight(1f))
        Text(value, style = titleStyle)
    }
}
