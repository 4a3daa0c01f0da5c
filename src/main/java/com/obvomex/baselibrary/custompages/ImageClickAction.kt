/*
 * Callback that passes url to the listener's onImageButtonClick and logs an error-level message;
 * with no listener set it does nothing.
 */
package com.obvomex.baselibrary.custompages

import com.obvomex.baselibrary.utils.CommonUtils

internal class ImageClickAction(
    private val detailView: AMSPageDetailView,
    private val url: String
) : Function0<Unit> {
    override fun invoke() {
        if ((detailView.amsCustomPageListener != null)) {
            detailView.amsCustomPageListener?.onImageButtonClick(url)
            CommonUtils.showLogsError("Image clicked")
        }
    }
}
