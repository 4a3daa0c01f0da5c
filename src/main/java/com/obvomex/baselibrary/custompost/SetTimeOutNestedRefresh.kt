/*
 * Function object that refreshes the view's product list and tells its listener, skipping both
 * while no listener is set.
 */
package com.obvomex.baselibrary.custompost

internal class SetTimeOutNestedRefresh(private val view: AMSProductListComposeView) :
    () -> Unit {
    override fun invoke() {
        if (view.amsProductListener != null) {
            view.productList?.refresh()
            view.amsProductListener?.refreshList()
        }
    }
}
