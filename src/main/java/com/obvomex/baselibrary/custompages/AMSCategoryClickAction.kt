/*
 * Forwards a category tap to the page's listener, if set, passing the category's id and name with
 * true.
 */
package com.obvomex.baselibrary.custompages

import com.obvomex.baselibrary.posts.AMSFilterModel

internal class AMSCategoryClickAction(private val view: AMSCustomPageView, private val cat: AMSFilterModel) :
    Function0<Unit> {
    override fun invoke() {
        if (view.amsCustomPageListener != null) {
            view.amsCustomPageListener!!.onCatTagItemClick(cat.itemId!!, cat.itemName!!, true)
        }
    }

}
