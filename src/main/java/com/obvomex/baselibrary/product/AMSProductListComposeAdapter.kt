/*
 * Binds paged product items to Compose cards, one ComposeView per holder, and compares items with
 * productDiff. Each card gets three lambdas that close over its item and forward to the listener.
 */
package com.obvomex.baselibrary.product

import android.content.Context
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.custompost.AMSProductCard
import com.obvomex.baselibrary.custompost.AMSProductListener
import com.obvomex.baselibrary.custompost.AMSProductViewHolder
import com.obvomex.baselibrary.custompost.productDiff

/** Paged shop list; every action goes to the AMSProductListener. */
class AMSProductListComposeAdapter(
    private val context: Context,
    private val isGrid: Boolean,
    private val listener: AMSProductListener
) : PagingDataAdapter<AMSPostListValue, AMSProductViewHolder>(productDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AMSProductViewHolder.create(parent)

    override fun onBindViewHolder(holder: AMSProductViewHolder, position: Int) {
        // Null for a position that is not loaded yet, and binding is then skipped.
        val item = getItem(position) ?: return
        holder.composeView.setContent {
            AMSProductCard(item, isGrid, { listener.openProductDetails(item) }, { listener.addToCart(item, it) },
                { add, done -> listener.wishlistClicked(item.itemId ?: "", add, done) })
        }
    }
}
