/*
 * Click callbacks for a page list row and for its arrow.
 */
package com.obvomex.baselibrary.custompages

interface AMSCustomRecyclerListener {
    fun onItemClick(positionItem: AMSPageListValue)
    fun onArrowClick(positionItem: AMSPageListValue)
}
