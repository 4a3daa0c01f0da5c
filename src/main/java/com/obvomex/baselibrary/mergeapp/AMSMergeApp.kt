/*
 * Contract for a selection screen that lists AMSMergeAppModel items, has a title bar whose heading
 * and left button can be set, and reports events to a listener.
 */
package com.obvomex.baselibrary.mergeapp

import com.obvomex.baselibrary.model.AMSMergeAppModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar

interface AMSMergeApp {
    fun createMergeApp(list: List<AMSMergeAppModel>,
                       isStart: Boolean)
    fun createMergeApp(list: List<AMSMergeAppModel>,
                       amsMergeAppValue: AMSMergeAppValue)
    fun setLeftButton(leftButton: AMSTitleBar.LeftButtonType)
    fun setTitleHeading(msg:String)
    fun setMergeAppListener(amsMergeListener: AMSMergeAppListener)
}
