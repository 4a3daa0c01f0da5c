/*
 * Forwards each emitted PagingData of posts to the fragment's grid view through updateListView.
 */
package com.obvomex.app839489.ui.fragments

import androidx.paging.PagingData
import com.obvomex.baselibrary.custompost.AMSPostListValue
import kotlinx.coroutines.flow.FlowCollector

class PostListCollector<T>(private val fragment: PostBlogListFragment) :
    FlowCollector<PagingData<AMSPostListValue>> {
    override suspend fun emit(value: PagingData<AMSPostListValue>) {
        // Emissions are dropped while postGridView is null.
        fragment.postGridView?.updateListView(value)
    }
}
