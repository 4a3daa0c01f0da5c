/*
 * Tag click handler. It sends the tag's id and name, plus false, to the page listener. It does
 * nothing when no listener is set and throws if the id or name is null.
 */
package com.obvomex.baselibrary.custompages

import com.obvomex.baselibrary.posts.AMSFilterModel

internal class AMSCustomPageViewCreateTagClick(
    private val view: AMSCustomPageView, private val tag: AMSFilterModel
) : Function0<Unit> {
    override fun invoke() {
        view.amsCustomPageListener?.onCatTagItemClick(tag.itemId!!, tag.itemName!!, false)
    }
}
