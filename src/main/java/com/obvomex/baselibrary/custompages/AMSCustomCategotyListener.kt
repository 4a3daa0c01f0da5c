/*
 * Adds to the page listener a callback for arrow taps that carries the tapped item.
 */
package com.obvomex.baselibrary.custompages

interface AMSCustomCategotyListener : AMSCustomPageListener {
    fun onArrowClick(positionItem: AMSPageListValue)
}
