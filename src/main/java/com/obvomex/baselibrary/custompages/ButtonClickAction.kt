/*
 * Callback that hands custPage to the detail view's listener via onButtonClick, doing nothing if
 * no listener is set.
 */
package com.obvomex.baselibrary.custompages

internal class ButtonClickAction(
    private val detailView: AMSPageDetailView,
    private val custPage: AMSCustomPagesValue
) : Function0<Unit> {
    override fun invoke() {
        if (detailView.amsCustomPageListener != null) {
            detailView.amsCustomPageListener?.onButtonClick(
                custPage
            )
        }
    }
}
