/*
 * Handles a row tap by storing the tapped model on the view, then notifying the listener if one is
 * set.
 */
package com.obvomex.baselibrary.mergeapp

import com.obvomex.baselibrary.model.AMSMergeAppModel

class MergeItemClickAction(
    private val view: AMSMergeComposeView,
    private val model: AMSMergeAppModel
) : Function0<Unit> {
    override fun invoke() {
        view.mergeAppModel = model
        view.amsMergeAppListener?.onItemClick(view.mergeAppModel!!)
    }
}
