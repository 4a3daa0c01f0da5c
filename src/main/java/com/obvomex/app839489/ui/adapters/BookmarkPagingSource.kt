/*
 * Pages bookmarked posts into a Paging list. Each load asks the repository for one page, using the
 * shared query map with a "skip" offset, then turns the published posts into AMSPostListValue rows
 * shaped by display settings read from APIData. On the first page it also merges published post
 * ids into the locally stored bookmark order and the id-to-flag map before building rows, so each
 * row's bookmark status reads the updated map. Side results go to the listener: a timeout signal
 * on a first-page network failure, each shown raw post, category and tag filters, and the post
 * count. Keys are 1-based page numbers.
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
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.listener.PostPagingListener
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class BookmarkPagingSource(
    private val apiService: SplashRepository,
    private val queryMap: HashMap<String, String>,
    private val pagingListener: PostPagingListener,
    private val context: Context,
    private val authToken: String,
    private val endPoint: String,
) : PagingSource<Int, AMSPostListValue>() {

    /**
     * Refresh ignores the anchor position and always restarts at page 1, so a refresh reloads the
     * list from its top.
     */
    override fun getRefreshKey(state: PagingState<Int, AMSPostListValue>): Int {
        AMSUtils.showLogs("In refresh Listener")
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AMSPostListValue> {
        return try {
            // A null key means the initial load, which is treated as page 1.
            val page = params.key ?: 1
            val apiData = APIData.getInstance()
            val showDate = apiData.showPublishDateListing
            val showAuthor = apiData.showAuthor
            val settingsResponse = apiData.getSettingsData(context)
            // Excerpts stay on unless the settings carry a showExcerpt value of 0; missing
            // settings keep the default of true.
            var showExcerpt = true
            settingsResponse?.post_settings?.showExcerpt?.let {
                if (it.toInt() == 0) {
                    showExcerpt = false
                }
            }

            val tokenmaster = apiData.tokenMaster

            // The shared queryMap is changed in place, so each load overwrites the previous
            // offset. For example, if POST_LIMIT were 10, page 3 would give skip 20.
            queryMap["skip"] = (API.POST_LIMIT * (page - 1)).toString()
            // Page 1 has no previous key, so the list never pages backwards past the start.
            val prevKey = if (page == 1) null else page - 1
            val bookmarkData = apiData.getBookmarkData(context)
            // If tokenMaster is null, the !! throws and the catch below turns it into
            // LoadResult.Error.
            val responseLiveData = apiService.getAllBookmarksQuery(
                endPoint, authToken, tokenmaster!!, queryMap, bookmarkData
            )

            when (responseLiveData) {
                is Resource.Failure -> {
                    // The timeout callback fires only for network errors on the first page; later
                    // pages and other failures just end in an error result.
                    if (responseLiveData.isNetworkError) {
                        if (page == 1) {
                            pagingListener.showTimeOut()
                        }
                    }
                    LoadResult.Error(Exception("Please try again later"))
                }

                is Resource.Success -> {
                    val resultObject: Any = responseLiveData.value
                    val getAllPostsResponse: GetAllPostResponse
                    // The success value can be some other type; it is round-tripped through Gson
                    // JSON into GetAllPostResponse, and a null parse falls back to an empty
                    // response.
                    if (resultObject is GetAllPostResponse) {
                        getAllPostsResponse = resultObject
                    } else {
                        val gson = Gson()
                        val jsonElement = gson.toJson(responseLiveData.value)
                        val type: Type = object : TypeToken<GetAllPostResponse?>() {}.type
                        getAllPostsResponse =
                            gson.fromJson<GetAllPostResponse>(jsonElement, type) ?: GetAllPostResponse()
                    }
                    val posts = ArrayList<AMSPostListValue>()
                    val listposts = getAllPostsResponse.listposts

                    // On the first page, published posts not explicitly un-bookmarked are stored as bookmarks
                    if (!listposts.isNullOrEmpty() && page == 1) {
                        // Only posts with status "publish" and a non-null id are considered.
                        val publishedIds = listposts.mapNotNull { post ->
                            if (post.status == "publish" && post.id != null) post.id else null
                        }
                        if (publishedIds.isNotEmpty()) {
                            val bookMarkMap = apiData.getBookmarkList(context).toMutableMap()
                            val savedBookmarks = ArrayList(apiData.getBookmarkData(context))
                            val updatedBookmarks = ArrayList(savedBookmarks)
                            val updatedBookMarkMap = HashMap(bookMarkMap)
                            val newBookmarks = ArrayList<String>()
                            for (id in publishedIds) {
                                // An id is skipped only when the map explicitly holds false for
                                // it, so ids missing from the map (null) are treated as
                                // bookmarked.
                                if (bookMarkMap[id] != false) {
                                    if (!updatedBookmarks.contains(id)) {
                                        newBookmarks.add(id)
                                    }
                                    updatedBookMarkMap[id] = true
                                }
                            }
                            // New ids are inserted at index 0 in reverse order, so they land at
                            // the front in server order: new [a, b] on saved [x] gives [a, b, x].
                            if (newBookmarks.isNotEmpty()) {
                                newBookmarks.reversed().forEach { id ->
                                    updatedBookmarks.add(0, id)
                                }
                            }
                            // Both stores are written back even when nothing is new, because
                            // already-saved ids may still have been set to true in the map.
                            apiData.setBookmarkData(context, updatedBookmarks)
                            apiData.saveBookmarkList(updatedBookMarkMap, context)
                        }
                    }

                    val postslist = ArrayList<AMSPostListValue>()
                    if (listposts != null) {
                        for (index in listposts.indices) {
                            val post = listposts[index]
                            val amsPostListValue = apiData.getPostListSetting()
                            // Only published posts are shown, and the post whose id equals
                            // apiData.postID is left out; both comparisons are case-sensitive.
                            if (post.status != null && post.status.equals("publish", ignoreCase = false)
                                && !apiData.postID.equals(post.id, ignoreCase = false)
                            ) {
                                amsPostListValue.itemTitle = post.title
                                amsPostListValue.itemId = post.id
                                // With no excerpt, the first 180 characters of the description are
                                // used, or an empty string when both are missing.
                                val excerpt =
                                    if (!post.excerpt.isNullOrEmpty()) {
                                        post.excerpt
                                    } else {
                                        (post.description ?: "").take(180)
                                    }
                                // itemDesc and content both hold the excerpt when excerpts are on,
                                // and both are blank otherwise.
                                amsPostListValue.itemDesc = if (showExcerpt) excerpt else ""
                                amsPostListValue.content =
                                    if (!showExcerpt) "" else excerpt

                                amsPostListValue.showExcerpt = showExcerpt

                                amsPostListValue.itemDate = post.createdAt
                                amsPostListValue.dateString =
                                    AMSUtils.getDateString(post.createdAt) ?: ""
                                post.sourceFile?.let { sourceFile ->
                                    amsPostListValue.itemImageUrl =
                                        apiData.getAPIPageUrl(
                                            sourceFile, null
                                        )
                                }
                                amsPostListValue.isFeatured = post.isFeatured
                                amsPostListValue.showDate = showDate == 1
                                amsPostListValue.showAuthor = showAuthor == 1
                                // The bookmark icon shows only when bookmarking is set to 1 and
                                // the login/signup module is not disabled.
                                if (settingsResponse?.post_settings?.enableBookmarking == 1) {
                                    if (!ViewUtils.isEnabled(
                                            settingsResponse?.general1?.login_settings?.disable_login_signup_module
                                        )
                                    ) {
                                        amsPostListValue.showBookMark =
                                            settingsResponse?.post_settings?.enableBookmarking == 1
                                    }
                                }

                                // The last write wins: the server flag first, then the local map
                                // entry, then false when logged out, then true on a bookmarks
                                // endpoint. For example, server 0 with local true, logged out, on
                                // ".../bookmarks" gives true.
                                amsPostListValue.bookMarkStatus = post.isBookmarked == 1
                                // The map is re-read for each post, so it reflects what the
                                // first-page merge saved above.
                                val bookList = apiData.getBookmarkList(context)
                                if (bookList.containsKey(post.id)) {
                                    amsPostListValue.bookMarkStatus =
                                        bookList[post.id] ?: amsPostListValue.bookMarkStatus
                                }
                                if (!CMSSharePreferences.getBoolean(
                                        context,
                                        "isLoggedIn"
                                    )
                                ) {
                                    amsPostListValue.bookMarkStatus = false
                                }
                                if (endPoint.contains("bookmarks", false)) {
                                    amsPostListValue.bookMarkStatus = true
                                }
                                // Author name and image are filled only when author display is on;
                                // a missing author gives an empty name and an empty user id.
                                if (amsPostListValue.showAuthor) {
                                    amsPostListValue.authorName = post.authorData?.name ?: ""
                                    amsPostListValue.authorImage = apiData.getProfileImageUrl(
                                        post.authorData?.userId ?: "", post.authorData?.profileImage
                                    )
                                }
                                postslist.add(amsPostListValue)
                                // The listener receives the raw post for each row added, in list
                                // order.
                                pagingListener.loadPostList(post)
                            }
                        }
                        // Filters are rebuilt for every page whose post list is non-null.
                        // "category" and "post_tag" also fill the category and tag lists, while
                        // every attribute goes into attributeList. With no attributes, an empty
                        // ValueListFilter is still sent.
                        val values = ValueListFilter()
                        val attributeValues = ArrayList<AttributeValues>()
                        val attributes = getAllPostsResponse.attributes
                        if (attributes.isNotEmpty()) {
                            for (att in attributes) {
                                val value = AttributeValues()
                                if (att.id.equals("category", ignoreCase = false)) {
                                    values.categoriesList = att.values
                                } else if (att.id.equals("post_tag", ignoreCase = false)) {
                                    values.tagList = att.values
                                }
                                value.aId = att.id
                                value.aLabel = att.label
                                value.aIconName = att.icon_name
                                value.attributeList = att.values
                                attributeValues.add(value)
                            }
                            values.attributeList = attributeValues
                        }
                        pagingListener.loadCategoryandTags(values)
                        pagingListener.updatePostCount(getAllPostsResponse.postCount)
                    }

                    // Paging stops when the page is empty or shorter than POST_LIMIT. The check
                    // uses the raw server count, so a full page whose posts were all filtered out
                    // still requests the next page.
                    var nextKey: Int? = page + 1
                    val pageData: List<AMSPostListValue>
                    if (!listposts.isNullOrEmpty()) {
                        pageData = postslist
                        if (listposts.size < API.POST_LIMIT) {
                            nextKey = null
                        }
                    } else {
                        pageData = emptyList()
                        nextKey = null
                    }
                    posts.addAll(pageData)
                    LoadResult.Page(posts, prevKey = prevKey, nextKey = nextKey)
                }
            }
        } catch (e: Exception) {
            // Any exception, including a failed !! or a parsing error, is returned as
            // LoadResult.Error rather than thrown out of the load.
            e.printStackTrace()
            LoadResult.Error(e)
        }

    }
}
