/*
 * Binds paged products to Compose product cards without the wishlist action. The card's open and
 * cart callbacks each build a PostAdapterClickListener from the holder, adapter and item and fire
 * its onClick on the row view. The open tap uses code 0, a quantity of zero uses code 2, and a
 * positive quantity uses the form without a code. The companion's @JvmStatic handlers take an
 * adapter and item and report to onItemClicked, so Java callers can reach them without a companion
 * instance.
 */
package com.obvomex.baselibrary.custompost

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Paged product list for AMSPostListView. onItemClicked gets (item, false, 0) to open a product
 * and (item, true, quantity) when its cart quantity changes.
 */
class AMSProductListAdapter(
    private val context: Context,
    private val isGrid: Boolean,
    private val onItemClicked: (AMSPostListValue, Boolean, Int) -> Unit
) : PagingDataAdapter<AMSPostListValue, AMSProductListAdapter.CustomViewHolder>(productDiff) {

    class CustomViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView)

    /**
     * Builds the view through AMSProductViewHolder.create to get its layout params, then keeps
     * only the ComposeView in this adapter's own holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CustomViewHolder(AMSProductViewHolder.create(parent).composeView)

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        /**
         * Paging returns null for a position it has not loaded yet. The holder's previous content
         * then stays until the row is bound again.
         */
        val item = getItem(position) ?: return
        holder.composeView.setContent {
            AMSProductCard(item, isGrid,
                { PostAdapterClickListener(holder, this, item, 0).onClick(holder.itemView) },
                { quantity ->
                    if (quantity > 0) PostAdapterClickListener(holder, item, this).onClick(holder.itemView)
                    else PostAdapterClickListener(holder, this, item, 2).onClick(holder.itemView)
                },
                null)
        }
    }

    /**
     * Companion members may read the private onItemClicked of the adapter they are given, which
     * lets these static handlers report on its behalf.
     */
    companion object {
        @JvmStatic
        fun onRowClick(holder: CustomViewHolder, data: AMSPostListValue, adapter: AMSProductListAdapter, view: View) {
            // Opening reports no cart change: the flag is false and the quantity is 0.
            adapter.onItemClicked(data, false, 0)
        }

        /** Quantity raised or set: reports the item's current cart quantity. */
        @JvmStatic
        fun onPrimaryActionClick(holder: CustomViewHolder, data: AMSPostListValue, adapter: AMSProductListAdapter, view: View) {
            // The card writes item.cartQuantity before calling onCart, so reading it here gives
            // the new count.
            adapter.onItemClicked(data, true, data.cartQuantity)
        }

        /** Quantity lowered to zero: the item leaves the cart. */
        @JvmStatic
        fun onSecondaryActionClick(holder: CustomViewHolder, data: AMSPostListValue, adapter: AMSProductListAdapter, view: View) {
            // This reports 0 rather than data.cartQuantity. The two are equal when the card has
            // just lowered the count to zero.
            adapter.onItemClicked(data, true, 0)
        }

        @JvmStatic
        fun handleProductClick(adapter: AMSProductListAdapter, value: AMSPostListValue, view: View) {
            // Sends the same report as onRowClick but needs no holder.
            adapter.onItemClicked(value, false, 0)
        }

        /** A placeholder row holds no product yet, so a tap on it opens nothing. */
        @JvmStatic
        fun handlePlaceholderClick(view: View) {
        }
    }
}
