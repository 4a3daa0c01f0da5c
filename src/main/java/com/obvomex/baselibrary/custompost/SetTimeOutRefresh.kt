/*
 * Invokable action: if the view has a listener, it reloads productList and then calls refreshList
 * on that listener.
 */
package com.obvomex.baselibrary.custompost

internal class SetTimeOutRefresh(private val view: AMSProductListComposeView) :
    () -> Unit {
    override fun invoke() {
        if (view.amsProductListener != null) {
            view.productList?.refresh()
            view.amsProductListener?.refreshList()
        }
    }
}
