/*
 * Receives the purchase and close taps of AMSPremiumPurchaseView.
 */
package com.obvomex.baselibrary.premiumpurchaseview

interface AMSPremiumPurchaseViewListener {
    fun onPurchaseBtnClick()
    fun onCloseBtnClick()
}
