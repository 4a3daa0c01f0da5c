package com.obvomex.baselibrary.cart

import com.obvomex.baselibrary.model.AMSCartProductItem
import com.obvomex.baselibrary.titlebar.AMSTitleBar

import java.util.ArrayList

/**
 * Listener for the AMSCart
 *
 */
interface AMSCartListener {
    /**
     * This method is called when the title bar left button is clicked
     *
     * @param buttonType - type of the left button clicked
     */
    fun onTitleBarLeftButtonClick(buttonType: AMSTitleBar.LeftButtonType)

    /**
     * This method is called to open the rewards screen
     */
    fun openRewardsScreen()

    /** This method is called to open the coupon screen */
    fun openCouponScreen() {}
    /**
     * Receives the position of the item to remove and a callback to hand back the resulting
     * product list.
     */
    fun removeProductFromCart(position:Int,updateList : (ArrayList<AMSCartProductItem>)->Unit)
}
