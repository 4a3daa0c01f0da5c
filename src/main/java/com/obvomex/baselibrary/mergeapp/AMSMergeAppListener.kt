/*
 * Callbacks for a confirmed item selection and for taps on the title bar's left button.
 */
package com.obvomex.baselibrary.mergeapp

import com.obvomex.baselibrary.model.AMSMergeAppModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar

interface AMSMergeAppListener {
    fun onItemClick(positionItem: AMSMergeAppModel)
    fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType)
}
