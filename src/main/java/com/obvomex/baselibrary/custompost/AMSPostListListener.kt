/*
 * Declares the callbacks a post list raises to its host, passing tapped entries as
 * AMSPostListValue.
 */
package com.obvomex.baselibrary.custompost

interface AMSPostListListener {
    fun getPostResponse()
    fun onRefreshButtonClick()
    fun getAdapterType(isProductList: Boolean)
    fun onItemClickedPageDetail(
        itemId: AMSPostListValue
    )
    /**
     * Has an empty default body, so implementers only have to override the single-argument form.
     */
    fun onItemClickedPageDetail(
        itemId: AMSPostListValue,
        isAdded: Boolean,
        quantity: Int
    ) {
        // Default no-op implementation
    }
    fun onSortingClicked()
    fun onFilterClicked()
    fun onBookmarkClicked(
        id: String,
        isAdded: Boolean,
        isSuccess: (
            bookMarkStatusResult: Boolean
        ) -> Unit
    )
    fun onLoginClicked()
}
