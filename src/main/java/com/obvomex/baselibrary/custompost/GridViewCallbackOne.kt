/*
 * Forwards each bookmark status unchanged to the wrapped Boolean callback.
 */
package com.obvomex.baselibrary.custompost

internal class GridViewCallbackOne(
    private val callBack: (Boolean) -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(bookmarkStatus: Boolean) {
        callBack(bookmarkStatus)
    }
}
