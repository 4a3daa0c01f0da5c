/*
 * Loads pages of posts for the Paging library from one endpoint and turns each server response
 * into list items shaped by the global app settings. Each load writes a skip offset into the
 * shared query map and calls the repository. On success it keeps published posts other than the
 * current one, fills display, bookmark and author fields, and hands raw posts, category and tag
 * filters and a post count to the paging listener. On failure it reports session expiry or a
 * first-page timeout to the listener and returns an error result.
 */
package com.obvomex.app839489.ui.adapters

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.models.AttributeValues
import com.obvomex.app839489.network.models.ValueListFilter
import com.obvomex.app839489.network.response.GetAllPostResponse
import com.obvomex.app839489.network.response.settingsResponse.LoginSettings
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.interfaces.BookmarkInterface
import com.obvomex.app839489.ui.listener.PostPagingListener
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * queryMap is the caller's own map and is written to on every load. listener is only passed
 * through to the repository call.
 */
class PostPagingSource(
    private val apiService: SplashRepository,
    private val queryMap: HashMap<String, String>,
    private val pagingListener: PostPagingListener,
    private val context: Context,
    private val authToken: String,
    private val endPoint: String,
    private val listener: BookmarkInterface?,
) : PagingSource<Int, AMSPostListValue>() {

    /**
     * A refresh always restarts from page 1, whatever the anchor position, so it reloads the list
     * from the top.
     */
    override fun getRefreshKey(state: PagingState<Int, AMSPostListValue>): Int {
        AMSUtils.showLogs("In refresh Listener")
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AMSPostListValue> {
        try {
            // Keys are 1-based page numbers. The initial load has no key, so it starts at page 1.
            val position = params.key ?: 1
            var showPublishDateFlag = APIData.getInstance().showPublishDateListing
            var showAuthorFlag = APIData.getInstance().showAuthor

            // Excerpts are shown unless the post settings explicitly set showExcerpt to 0. Missing
            // settings keep the default of 1.
            var showExcerpt = 1
            val settingsData = APIData.getInstance().settingsData
            if (settingsData != null) {
                val postSettings = settingsData.post_settings
                if (postSettings != null) {
                    val showExcerpt1 = postSettings.showExcerpt
                    if (showExcerpt1 != null && showExcerpt1 == 0) {
                        showExcerpt = 0
                    }
                }
            }
            var tMaster = APIData.getInstance().tokenMaster

            // Page n skips (n-1) × API.POST_LIMIT posts, so page 3 skips two pages' worth. This
            // overwrites the value left in the shared map by the previous load.
            queryMap["skip"] = ((position - 1) * API.POST_LIMIT).toString()

            // Page 1 has no previous key; any other page points to the page before it, so backward
            // loading stops at the first page.
            val a = if (position == 1) null else position - 1
            val bookMarkList = APIData.getInstance().getBookmarkList(context).toMutableMap()

            val map = ArrayList<String>()
            // A null tokenMaster throws at the !! here, and the catch below turns it into an error
            // result.
            when (val apiCall = apiService.getAllPostsQuery(
                endPoint,
                authToken,
                tMaster!!,
                queryMap,
                listener
            )) {
                is Resource.Failure -> {
                    // A 401 ends the session through the listener on any page. A network error
                    // shows the timeout only on the first page; later pages just return the error
                    // result.
                    if (apiCall.errorCode == 401) {
                        pagingListener.onSessionExpired()
                    } else if (apiCall.isNetworkError) {
                        if (position == 1)
                            pagingListener.showTimeOut()
                    }
                    return LoadResult.Error(Exception("Please try again later"))
                }
                is Resource.Success -> {

                    val gson = Gson()
                    // The response value is serialised back to JSON and parsed as
                    // GetAllPostResponse, so whatever object the repository returns is read with
                    // that class's shape.
                    val jsonObj = gson.toJson(apiCall.value)

                    val collectionType = object : TypeToken<GetAllPostResponse>() {}.type
                    val data = gson.fromJson(jsonObj, collectionType) as GetAllPostResponse

                    val value = ArrayList<AMSPostListValue>()
                    // The next key defaults to the following page and is cleared further down when
                    // the end of the list is detected.
                    var b: Int? = position + 1

                    val listposts = data.listposts
                    var values: MutableList<AMSPostListValue> = arrayListOf()

                    if (listposts != null) {
                        for (i in listposts.indices) {
                            val postList = listposts[i]
                            val item = APIData.getInstance().getPostListSetting()
                            val status = postList.status
                            // Only posts whose status is exactly "publish" (case-sensitive) are
                            // kept, and the post whose id matches APIData's current postID is
                            // skipped. A page can therefore hold fewer items than the server sent.
                            if (status != null && status.equals("publish", ignoreCase = false)) {
                                if (!APIData.getInstance().postID
                                        .equals(postList.id, ignoreCase = false)
                                ) {
                                    item.itemTitle = postList.title
                                    item.itemId = postList.id

                                    // When the excerpt is null or empty, this falls back to the
                                    // first 180 characters of the description. A missing
                                    // description gives an empty string.
                                    var excerpt = postList.excerpt
                                    if (excerpt.isNullOrEmpty()) {
                                        var dsc = postList.description
                                        if (dsc == null) {
                                            dsc = ""
                                        }
                                        excerpt = dsc.take(180)
                                    }
                                    // With excerpts off, both text fields are blank even when an
                                    // excerpt exists.
                                    item.itemDesc = if (showExcerpt == 1) excerpt else ""
                                    item.content = if (showExcerpt == 1) excerpt else ""
                                    item.showExcerpt = (showExcerpt == 1)
                                    item.itemDate = postList.createdAt
                                    item.dateString = AMSUtils.getDateString(postList.createdAt) ?: ""
                                    item.itemImageUrl = postList.sourceFile?.let {
                                        APIData.getInstance().getAPIPageUrl(it, null)
                                    }
                                    item.isFeatured = postList.isFeatured
                                    item.showDate = showPublishDateFlag == 1
                                    item.showAuthor = showAuthorFlag == 1

                                    // showBookMark is set only when bookmarking is enabled (1) and
                                    // the login/signup module is not disabled. Otherwise the item
                                    // keeps the value it had from getPostListSetting.
                                    if (settingsData != null) {
                                        val postSettings1 = settingsData.post_settings
                                        if (postSettings1 != null) {
                                            val enableBookmarking = postSettings1.enableBookmarking
                                            if (enableBookmarking != null && enableBookmarking == 1) {
                                                val general11 = settingsData.general1
                                                var loginSettings: LoginSettings? = null
                                                if (general11 != null) {
                                                    loginSettings = general11.login_settings
                                                }
                                                val disableLoginSignupModule =
                                                    loginSettings?.disable_login_signup_module
                                                if (!ViewUtils.isEnabled(
                                                        disableLoginSignupModule
                                                    )
                                                ) {
                                                    val postSettings = settingsData.post_settings
                                                    val enableBookmarking123 =
                                                        postSettings?.enableBookmarking
                                                    item.showBookMark =
                                                        (enableBookmarking123 != null && enableBookmarking123 == 1) // if true then show bookmark.
                                                }
                                            }
                                        }
                                    }
                                    // Bookmark state is decided in layers, and the last rule that
                                    // applies wins. The order is: the server flag, then any
                                    // locally stored entry for this post id, then false when not
                                    // logged in, then true on a bookmarks endpoint. For example,
                                    // server true, local entry false, logged in and a normal
                                    // endpoint gives false.
                                    item.bookMarkStatus = postList.isBookmarked ?: 0 == 1
                                    val map = APIData.getInstance().getBookmarkList(context).toMutableMap()
                                    if (map.containsKey(postList.id)) {
                                        val bookmarkStatus = map[postList.id]
                                        item.bookMarkStatus =
                                            bookmarkStatus ?: item.bookMarkStatus //could be either true or false
                                    }

                                    if (!CMSSharePreferences.getBoolean(context, "isLoggedIn")) {
                                        item.bookMarkStatus = false
                                    }

                                    if (endPoint.contains("bookmarks", ignoreCase = false)) {
                                        item.bookMarkStatus = true
                                    }

                                    if (item.showAuthor) {
                                        item.authorName = postList.authorData?.name ?: ""
                                        item.authorImage = APIData.getInstance().getProfileImageUrl(
                                            postList.authorData?.userId ?: "",
                                            postList.authorData?.profileImage
                                        )
                                    }
                                    values.add(item)
                                    // The raw post is passed to the listener once for each kept
                                    // item, in list order.
                                    pagingListener.loadPostList(postList)
                                }
                            }
                        }

                        // Every attribute is copied into attributeValues. "category" and
                        // "post_tag" also fill the filter's category and tag lists, and
                        // filter.attributeList is set only when there are attributes.
                        var filter = ValueListFilter()
                        var attributeValues = ArrayList<AttributeValues>()
                        if (data.attributes.isNotEmpty()) {
                            for (i in data.attributes.indices) {
                                val attValue = AttributeValues()
                                when {
                                    data.attributes[i].id.equals(
                                        "category",
                                        ignoreCase = false
                                    ) -> {
                                        attValue.aId = data.attributes[i].id
                                        attValue.aLabel = data.attributes[i].label
                                        attValue.aIconName = data.attributes[i].icon_name
                                        attValue.attributeList = data.attributes[i].values
                                        filter.categoriesList = data.attributes[i].values
                                    }
                                    data.attributes[i].id.equals(
                                        "post_tag",
                                        ignoreCase = false
                                    ) -> {
                                        attValue.aId = data.attributes[i].id
                                        attValue.aLabel = data.attributes[i].label
                                        attValue.aIconName = data.attributes[i].icon_name
                                        attValue.attributeList = data.attributes[i].values
                                        filter.tagList = data.attributes[i].values
                                    }

                                    else -> {
                                        attValue.aId = data.attributes[i].id
                                        attValue.aLabel = data.attributes[i].label
                                        attValue.aIconName = data.attributes[i].icon_name
                                        attValue.attributeList = data.attributes[i].values
                                    }
                                }
                                attributeValues.add(attValue)
                            }
                            filter.attributeList = attributeValues
                        }
                        // The filter is sent on every successful page that has a post list, even
                        // with no attributes, so the listener receives it again as each page
                        // loads.
                        pagingListener.loadCategoryandTags(filter)

                        // On a bookmarks endpoint the count is the number of posts kept on this
                        // page. Elsewhere it is the server's postCount.
                        if (endPoint.contains("bookmarks", ignoreCase = false)) {
                            pagingListener.updatePostCount(values.size)
                        } else {
                            pagingListener.updatePostCount(data.postCount)
                        }
                    }

                    // The end of the list is judged by the raw server list size, before the
                    // publish and postID filtering, so dropped posts do not end paging early. For
                    // example, a full page that contains two drafts still gets nextKey = position
                    // + 1.
                    if (listposts.isNullOrEmpty()) {
                        // Inform the paging library that the end of the list has been reached
                        b = null
                        values = mutableListOf()
                    } else {
                        // A short page is treated as the last one. If page 2 returns fewer than
                        // API.POST_LIMIT posts, nextKey becomes null while its items are still
                        // returned.
                        if (listposts.size < API.POST_LIMIT) {
                            b = null
                        }
                    }
                    value.addAll(values)
                    return LoadResult.Page(
                        data = value,
                        prevKey = a,
                        nextKey = b
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception, including a failure in Gson parsing or in the cast above, becomes an
            // error result rather than propagating to the paging library.
            e.printStackTrace()
            return LoadResult.Error(e)
        }
    }
}
