/*
 * Loads pages of apps for Paging from the admin API, 20 per page, filtered by the mutable search
 * text. Each load posts a request model with page, size, search and product type plus auth
 * headers, maps the response into AMSAllAppValue items, and returns a Page or an Error. A 401 body
 * code or a failed HTTP response also notifies the listener of a login error.
 */
package com.obvomex.app839489.ui.adapters

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.AdminInterface
import com.obvomex.app839489.network.models.AllAppsModel
import com.obvomex.app839489.network.response.Data
import com.obvomex.app839489.ui.listener.AllAppsListener
import com.obvomex.baselibrary.myapp.AMSAllAppValue

class AllAppsPagingSource constructor(
    private val apiService: AdminInterface,
    var search: String,
    private val pagingListener: AllAppsListener
) : PagingSource<Int, AMSAllAppValue>() {

    @ExperimentalPagingApi
    override fun getRefreshKey(state: PagingState<Int, AMSAllAppValue>): Int {
        return 1
    }

    /**
     * Built fresh on each access, so the token values are read from API at load time.
     */
    private val headers: HashMap<String, String>
        get() {
            return HashMap<String, String>().also {
                it["Authorization"] = API.AMSAdminTokenType + " " + API.AMSAdminToken
                it["key"] = "YOUR_ADMIN_API_KEY"
                it["Content-Type"] = "application/json"
                it["X-App-Device-Type"] = "android"
            }
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AMSAllAppValue> {
        return try{
            // A null key means the initial load, which starts at page 1.
            val nextPage = params.key?:1
            val nextPageCount = 20

            val allAppsModel = AllAppsModel(nextPage, nextPageCount, search, API.appProductType)
            val response = apiService.fetchApps(headers, allAppsModel)

            if (response.isSuccessful) {
                // A successful HTTP response still needs body code 200; any other code yields an
                // Error.
                if (response.body()?.code != null && response.body()?.code == 200) {
                    val result = ArrayList<AMSAllAppValue>().apply {
                        addAll((response.body()?.data ?: listOf<Data>())
                            .map { rawData ->
                                AMSAllAppValue().apply {
                                    app_name = rawData.app_name
                                    id = rawData.id
                                    client_id = rawData.client_id
                                    client_secret = rawData.client_secret
                                    image = rawData.image
                                    website_technology = AMSUtils.getTechString(rawData.website_technology)
                                }
                            }
                        )
                    }

                    AMSUtils.showLogs("All Apps Code ${response.body()?.code}")

                    // Determine the previous and next pages, if any.
                    val prevPage = if (nextPage == 1) null else nextPage - 1
                    // A short or empty page marks the end: for example, 20 items on page 3 gives
                    // next key 4, while 19 items gives null.
                    val nextPageValue = if (response.body()!!.data.isEmpty() || response.body()!!.data.size < nextPageCount) {
                        null
                    } else {
                        nextPage + 1
                    }

                    LoadResult.Page(result, prevPage, nextPageValue)
                } else if (response.body()?.code != null && response.body()?.code == 401) {
                    pagingListener.onLoginError()
                    LoadResult.Error(Exception("Null Pointer"))
                }else{
                    LoadResult.Error(Exception("Null Pointer"))
                }
            } else {
                // Any non-2xx HTTP response is treated as a login error, not only 401.
                pagingListener.onLoginError()
                LoadResult.Error(Exception("Null Pointer"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AMSUtils.showLogs("Error Inside All Apps")
            // Exceptions from the call or the mapping become an Error result instead of
            // propagating.
            LoadResult.Error(e)
        }
    }
}
