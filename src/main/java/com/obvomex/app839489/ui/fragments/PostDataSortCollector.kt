/*
 * Collects a flow of paged post lists and passes each PagingData emission, after a log line, to
 * the fragment's custom pages view for display.
 */
package com.obvomex.app839489.ui.fragments

import androidx.paging.PagingData
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.baselibrary.custompost.AMSPostListValue
import kotlinx.coroutines.flow.FlowCollector

class PostDataSortCollector<T>(val fragment: PageDetailFragment) :
    FlowCollector<PagingData<AMSPostListValue>> {
    override suspend fun emit(value: PagingData<AMSPostListValue>) {
        AMSUtils.showLogs("Inside submit list")
        fragment.binding.custPagesView.updateListView(value)
    }
}
