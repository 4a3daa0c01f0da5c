/*
 * Builds the body of a lazy list by registering one item per merge-app entry, each drawn by
 * CreateMergeListItemContent with its index.
 */
package com.obvomex.baselibrary.mergeapp

import androidx.compose.foundation.lazy.LazyListScope
import com.obvomex.baselibrary.model.AMSMergeAppModel

class CreateMergeListLazyContent(
    private val mergeItemList: List<AMSMergeAppModel>,
    private val view: AMSMergeComposeView
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumnScope: LazyListScope) {
        // One renderer is created for each invoke and shared by every item.
        val itemContent = CreateMergeListItemContent(mergeItemList, view)
        lazyColumnScope.items(count = mergeItemList.size) { index ->
            itemContent(this, index)
        }
    }
}
