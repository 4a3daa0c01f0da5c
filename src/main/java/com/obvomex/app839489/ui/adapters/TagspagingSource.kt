/*
 * Loads tags page by page for the Paging library and turns each tag into an AMSPageListValue
 * holding its name and id. Each load first writes skip and limit into the shared queryMap. It then
 * calls getAllTagsQuery with the stored token, but only when the device is online or offline mode
 * is on. The result is converted to TagsResponse through Gson. A short or empty page ends paging,
 * while failures and thrown exceptions become LoadResult.Error.
 */
package com.obvomex.app839489.ui.adapters

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.response.TagsResponse
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.listener.PostPagingListener
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TagspagingSource(
    private val apiService: SplashRepository,
    private val queryMap: HashMap<String, String>,
    private val pagingListener: PostPagingListener,
    private val context1: Context
) :
    PagingSource<Int, AMSPageListValue>() {


    /**
     * Ignores the anchor position in the state, so every refresh restarts from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, AMSPageListValue>): Int {
        AMSUtils.showLogs("In refresh Listener")
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AMSPageListValue> {
        return try {
            val position = params.key ?: 1
            val token = APIData.getInstance().tokenMaster
            // Pages are 1-based; skip the items of all previous pages
            queryMap["skip"] = (((position - 1) * API.TAG_LIMIT).toString())
            queryMap["limit"] = API.TAG_LIMIT.toString()
            // Page 1 has no previous key, so loading backwards stops there.
            val prevKey = if (position == 1) null else position - 1
            if (AMSUtils.checkForInternet(context1) || AMSCustomColorUtils.isOfflineMode()) {
                // The !! throws when no token is stored, and the catch below turns that into
                // LoadResult.Error.
                when (val apiResult = apiService.getAllTagsQuery(token!!, queryMap)) {
                    is Resource.Success -> {
                        val gson = Gson()
                        // Writing the value to JSON and parsing it back yields a TagsResponse
                        // whatever type the value is declared as.
                        val json = gson.toJson(apiResult.value)
                        val itemType = object : TypeToken<TagsResponse>() {}.type
                        val dataCollection: TagsResponse =
                            gson.fromJson(json, itemType)
                        val dataList = ArrayList<AMSPageListValue>()
                        val tempList = dataCollection.tagsList
                        var tags = ArrayList<AMSPageListValue>()
                        // Null entries are skipped, so a page can hold fewer items than the
                        // response listed.
                        tempList?.indices?.forEach { index ->
                            val event = tempList[index]
                            val data = AMSPageListValue()
                            if (event != null) {
                                data.itemTitle = event.name
                                data.itemId = event.id
                                tags.add(data)
                            }

                        }
                        // A page shorter than TAG_LIMIT is treated as the last one. A full page
                        // asks for position + 1, so an exactly full final page costs one more
                        // request, which comes back empty.
                        val nextKey = if (tempList != null && !tempList.isEmpty()) {
                            if (tempList.size < API.TAG_LIMIT) {
                                null
                            } else {
                                position + 1
                            }
                        } else {
                            tags = ArrayList()
                            null
                        }
                        dataList.addAll(tags)
                        LoadResult.Page(dataList, prevKey, nextKey)
                    }

                    is Resource.Failure -> {
                        // The timeout callback fires only for a network error on the first page.
                        // Later pages just report the error.
                        if ((apiResult).isNetworkError) {
                            if (position == 1) {
                                pagingListener.showTimeOut()
                            }
                        }
                        LoadResult.Error(Exception("Please try again later"))
                    }
                }
            } else {
                // With no connection and offline mode off, no request is sent.
                LoadResult.Error(Exception("Please try again later"))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
