/*
 * Callbacks from the filter sheet: apply the chosen filters, or clear them.
 */
package com.obvomex.baselibrary.posts

interface AMSFilterComposeListener {
    fun onApplyClick(appliedFilters: List<AMSFilterModel>)
    fun onClearClick()
}
