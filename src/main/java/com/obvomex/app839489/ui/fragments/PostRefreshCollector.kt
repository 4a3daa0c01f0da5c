/*
 * Logs each emitted page of posts as a refresh, then passes it to the grid view's updateGridView.
 */
package com.obvomex.app839489.ui.fragments

import androidx.paging.PagingData
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.baselibrary.custompost.AMSPostListValue
import kotlinx.coroutines.flow.FlowCollector

class PostRefreshCollector<T>(private val fragment: PostBlogListFragment) :
    FlowCollector<PagingData<AMSPostListValue>> {
    override suspend fun emit(value: PagingData<AMSPostListValue>) {
        AMSUtils.showLogs("submit Data called refresh")
        // Skipped while postGridView is null; the log above still runs.
        fragment.postGridView?.updateGridView(value)
    }
}
