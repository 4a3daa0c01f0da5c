/*
 * Handles a click on the time-out view, passing it to the listener only when built with isInternet
 * true and a listener is set.
 */
package com.obvomex.baselibrary.custompages

import com.obvomex.baselibrary.utils.CommonUtils

internal class AMSPageListComposeViewTimeOutClick (
    private val isInternet: Boolean,
    private val view: AMSPageListComposeView,
) : () -> Unit {
    override fun invoke() {
        if (isInternet && view.amsCustomPageListener != null) {
            CommonUtils.showLogsError("On Time Out clicked")
            view.amsCustomPageListener!!.onTimeOutClicked()
        }
    }
}
