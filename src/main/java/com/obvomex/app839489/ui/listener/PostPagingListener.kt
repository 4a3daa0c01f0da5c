/*
 * Callbacks for post paging that deliver category and tag filters and page results, plus timeout
 * and session-expiry signals; updatePostCount does nothing by default.
 */
package com.obvomex.app839489.ui.listener

import com.obvomex.app839489.network.models.ValueListFilter
import com.obvomex.app839489.network.response.GetAllPagesResponseList

interface PostPagingListener {
    fun loadCategoryandTags(valueList: ValueListFilter)
    fun loadPostList(item: GetAllPagesResponseList)
    fun showTimeOut()
    fun onSessionExpired()
    fun updatePostCount(postCount: Int?) {

    }
}
