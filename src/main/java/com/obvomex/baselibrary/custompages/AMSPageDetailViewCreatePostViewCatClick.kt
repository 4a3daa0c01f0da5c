/*
 * Click callback for a category filter item; it forwards the item to the page's listener if one is
 * set.
 */
package com.obvomex.baselibrary.custompages

import com.obvomex.baselibrary.posts.AMSFilterModel

internal class AMSPageDetailViewCreatePostViewCatClick(
    private val pageView: AMSPageDetailView,
    private val cat: AMSFilterModel
) : Function0<Unit> {
    override fun invoke() {
        if (pageView.amsCustomPageListener != null) {
            // A null itemId or itemName becomes an empty string, and true is passed as the third
            // argument.
            pageView.amsCustomPageListener!!.onCatTagItemClick(
                cat.itemId ?: "", cat.itemName ?: "", true
            )
        }
    }
}
