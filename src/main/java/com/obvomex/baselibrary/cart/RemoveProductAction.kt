package com.obvomex.baselibrary.cart

import androidx.compose.runtime.MutableState
import com.obvomex.baselibrary.model.AMSCartProductItem

/**
 * Callable that asks the cart listener to remove the item at position; does nothing when no
 * listener is set.
 */
internal class RemoveProductAction(
    private val cartValue: AMSCartValue,
    private val position: Int,
    private val list: MutableState<ArrayList<AMSCartProductItem>>,
    private val view: AMSCartComposeView,
) : () -> Unit {

    override fun invoke() {
        // Removal result returns through CartListUpdateLambda, which receives the list state and
        // view to update.
        cartValue.listener?.removeProductFromCart(
            position,
            CartListUpdateLambda(list, view),
        )
    }
}
