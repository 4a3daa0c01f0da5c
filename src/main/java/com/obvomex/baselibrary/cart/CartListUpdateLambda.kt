package com.obvomex.baselibrary.cart

import android.view.View
import androidx.compose.runtime.MutableState
import com.obvomex.baselibrary.model.AMSCartProductItem

/**
 * Swaps the cart list state so the list recomposes with the new items.
 */
internal class CartListUpdateLambda(
    private val list: MutableState<ArrayList<AMSCartProductItem>>,
    private val view: AMSCartComposeView
) : Function1<ArrayList<AMSCartProductItem>, Unit> {
    override fun invoke(newList: ArrayList<AMSCartProductItem>) {
        list.value = newList
        // An empty list hides the compose content and shows the empty-cart image. A non-empty list
        // switches them back.
        if (newList.isEmpty()) {
            view.composeView?.visibility = View.GONE
            view.ivEmptyCart.visibility = View.VISIBLE
        } else {
            view.composeView?.visibility = View.VISIBLE
            view.ivEmptyCart.visibility = View.GONE
        }
    }
}
