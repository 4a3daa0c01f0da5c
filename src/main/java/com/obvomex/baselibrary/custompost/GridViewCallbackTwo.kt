/*
 * Passes each received bookmark status straight through to the wrapped Boolean callback.
 */
package com.obvomex.baselibrary.custompost

internal class GridViewCallbackTwo(
    private val callBack: (Boolean) -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(artGridBookmarkStatus: Boolean) {
        callBack(artGridBookmarkStatus)
    }
}
