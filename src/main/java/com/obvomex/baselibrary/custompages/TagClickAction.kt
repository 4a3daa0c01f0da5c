/*
 * A click handler that passes a tag's id and name to the page listener, sending null values as
 * empty strings and false as the third argument.
 */
package com.obvomex.baselibrary.custompages

import com.obvomex.baselibrary.posts.AMSFilterModel

internal class TagClickAction(
    private val view: AMSPageDetailView,
    private val tag: AMSFilterModel
) : () -> Unit {
    override fun invoke() {
        view.amsCustomPageListener?.onCatTagItemClick(
            tag.itemId ?: "",
            tag.itemName ?: "", false
        )
    }
}
