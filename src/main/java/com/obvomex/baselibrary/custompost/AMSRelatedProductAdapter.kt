/*
 * Two adapters show related products with the same Compose card: one over a fixed list and one
 * over paged data compared with productDiff. Both report open taps as (item, false, 0) and cart
 * changes as (item, true, quantity). Both forward wishlist taps to listener.wishlistClicked with
 * the item id, the requested state and the card's done callback, which commits the heart only on
 * success.
 */
package com.obvomex.baselibrary.custompost

import android.content.Context
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

/** Related products from a fixed list; wishlist taps go to the listener. */
class AMSRelatedProductAdapter(
    private val context: Context,
    private val isGrid: Boolean,
    private val listener: AMSProductListener,
    private val list: List<AMSPostListValue>,
    private val onItemClicked: (AMSPostListValue, Boolean, Int) -> Unit
) : RecyclerView.Adapter<AMSProductViewHolder>() {

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AMSProductViewHolder.create(parent)

    override fun onBindViewHolder(holder: AMSProductViewHolder, position: Int) {
        val item = list[position]
        holder.composeView.setContent {
            // A null itemId reaches the listener as an empty string.
            AMSProductCard(item, isGrid, { onItemClicked(item, false, 0) }, { onItemClicked(item, true, it) },
                { add, done -> listener.wishlistClicked(item.itemId ?: "", add, done) })
        }
    }
}

/** Paged related products; wishlist taps go to the listener. */
class AMSRelatedProductsPagingAdapter(
    private val context: Context,
    private val isGrid: Boolean,
    private val listener: AMSProductListener,
    private val onItemClicked: (AMSPostListValue, Boolean, Int) -> Unit
) : PagingDataAdapter<AMSPostListValue, AMSProductViewHolder>(productDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AMSProductViewHolder.create(parent)

    override fun onBindViewHolder(holder: AMSProductViewHolder, position: Int) {
        // Positions that are not loaded yet return null and are skipped, leaving the holder's
        // previous content.
        val item = getItem(position) ?: return
        holder.composeView.setContent {
            AMSProductCard(item, isGrid, { onItemClicked(item, false, 0) }, { onItemClicked(item, true, it) },
                { add, done -> listener.wishlistClicked(item.itemId ?: "", add, done) })
        }
    }
}
