/*
 * Forwards title-bar left-button clicks to the listener in cartValue, and does nothing while that
 * listener is null.
 */
package com.obvomex.baselibrary.cart

import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener

class CartTitleBarListener(private val cartValue: AMSCartValue) : AMSTitleBarListener {

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        cartValue.listener?.onTitleBarLeftButtonClick(leftButton)
    }

}
