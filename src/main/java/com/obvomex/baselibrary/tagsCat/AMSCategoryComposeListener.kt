/*
 * Callbacks the category view fires on taps. Implementers may skip the time-out and offline-mode
 * members, which have defaults.
 */
package com.obvomex.baselibrary.tagsCat

import com.obvomex.baselibrary.custompages.AMSPageListValue

interface AMSCategoryComposeListener {
    fun onItemClick(positionItem: AMSPageListValue)
    fun onArrowClick(positionItem: AMSPageListValue)
    fun onRefreshButtonClick()
    fun onTimeOutClicked() {}
    fun isOfflineModeEnabled(): Boolean = false
}
