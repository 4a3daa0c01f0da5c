/*
 * Callbacks through which the product list view hands user actions to its host.
 */
package com.obvomex.baselibrary.custompost

interface AMSProductListener {
    fun refreshList()
    fun onRefreshButtonClick()
    fun onFilterClicked()
    fun onSortingClicked()
    fun toggleProductsUi(isGrid: Boolean)
    /**
     * The outcome comes back through isSuccess, not as a return value.
     */
    fun wishlistClicked(id: String, isAdded: Boolean, isSuccess: (Boolean) -> Unit)
    fun openProductDetails(item: AMSPostListValue)
    fun isIAP(id: String, isIAP: (Boolean) -> Unit)

    fun addToCart(item: AMSPostListValue, quantity: Int)
}
