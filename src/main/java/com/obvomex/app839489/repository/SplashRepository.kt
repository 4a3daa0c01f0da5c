/*
 * Serves the content requests of the splash and list screens through ApiInterface, each wrapped in
 * BaseRepository.safeApiCall with headers from getHeaders. Every read first checks isOffline. When
 * it holds, rows are read from the common DAO; otherwise the server answers and results are
 * written through to Room when a database was given. Bookmarks live both in their own table and in
 * the posts table's is_bookmarked flag, and the updates below keep the two in step. The private
 * extension functions at the end convert between network models and entities. Entity-to-response
 * conversions for posts all pass through PostsEntity, and every entity-to-response conversion ends
 * in postResponse, so a field changed there changes every read.
 */
package com.obvomex.app839489.repository

import androidx.sqlite.db.SimpleSQLiteQuery
import com.obvomex.app839489.base.AppDatabase
import com.obvomex.app839489.base.BaseRepository
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.entity.AttributesEntity
import com.obvomex.app839489.entity.BookmarkEntity
import com.obvomex.app839489.entity.CategoryEntity
import com.obvomex.app839489.entity.PageDetailsEntity
import com.obvomex.app839489.entity.PagesEntity
import com.obvomex.app839489.entity.PostDetailsEntity
import com.obvomex.app839489.entity.PostsEntity
import com.obvomex.app839489.entity.TagsEntity
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.NetworkManager
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.models.iap.IAPCheckProductPurchaseResponse
import com.obvomex.app839489.network.models.iap.IAPTransactionModel
import com.obvomex.app839489.network.response.AttributesData
import com.obvomex.app839489.network.response.AuthorData
import com.obvomex.app839489.network.response.Categories
import com.obvomex.app839489.network.response.GetAllPagesResponseList
import com.obvomex.app839489.network.response.GetAllPostResponse
import com.obvomex.app839489.network.response.InitApiResponse
import com.obvomex.app839489.network.response.MasterTokenResponse
import com.obvomex.app839489.network.response.Tags
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse
import com.obvomex.app839489.ui.interfaces.BookmarkInterface
import okhttp3.ResponseBody

/**
 * Content calls of the splash and list screens. With a database, server results are stored in
 * Room; with offline mode on and no connection, reads come from Room instead.
 */
class SplashRepository(
    private val api: ApiInterface,
    val database: AppDatabase? = null,
    private val networkManager: NetworkManager? = null
) : BaseRepository() {

    /**
     * A getter, re-read on each use. It is null without a database, and every write below is then
     * skipped.
     */
    private val dao get() = database?.getCommonDao()

    /**
     * A missing network manager counts as no connection, so with a DAO and offline mode on the
     * repository stays offline.
     */
    private fun isOffline() =
        dao != null && AMSCustomColorUtils.isOfflineMode() && networkManager?.isConnectedToInternet() != true

    /**
     * Empty tokens leave their header out entirely.
     */
    private fun getHeaders(authorizationToken: String = "", masterToken: String = ""): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Accept"] = "application/json"
        headers["X-App-Device-Type"] = "android"
        headers["X-App-Ver"] = "1.0.0"
        headers["X-App-Code-Ver"] = API.APP_CODE_VERSION
        headers["UDID"] = API.UDID
        headers["AmsClientID"] = API.AMS_CLIENT_ID
        // Demo and Appetize builds get the extra demo header.
        if (API.IS_DEMO || API.APPETIZE_BUILD) {
            headers["X-App-Demo-Token"] = "YOUR_DEMO_TOKEN"
        }
        if (authorizationToken.isNotEmpty()) {
            headers["Authorization"] = authorizationToken
        }
        if (masterToken.isNotEmpty()) {
            headers["AmsMasterToken"] = masterToken
        }
        return headers
    }

    suspend fun getTokens(): Resource<MasterTokenResponse> = safeApiCall {
        // Only the token request carries the client secret, added to a fresh copy of the base
        // headers.
        api.getToken(getHeaders().apply { this["AmsClientSecret"] = API.AMS_CLIENT_SECRET })
    }

    suspend fun getSettings(masterToken: String): Resource<SettingsResponse> = safeApiCall {
        api.getSettings(getHeaders(masterToken = masterToken))
    }

    suspend fun getInitApi(masterToken: String): Resource<InitApiResponse> = safeApiCall {
        api.getInitApi(getHeaders(masterToken = masterToken))
    }

    suspend fun addBookmark(token: String, masterToken: String, map: HashMap<String, ArrayList<String>>): Resource<ResponseBody> =
        safeApiCall { api.addBookmark(getHeaders(token, masterToken), map) }

    suspend fun removeBookmarks(token: String, masterToken: String, map: HashMap<String, ArrayList<String>>): Resource<ResponseBody> =
        safeApiCall { api.removeBookmark(getHeaders(token, masterToken), map) }

    suspend fun iapTransaction(url: String, model: IAPTransactionModel, authHeader: String, masterToken: String): Resource<ResponseBody> =
        safeApiCall { api.iapTransaction(url, getHeaders(authHeader, masterToken), model) }

    /**
     * A null url throws inside the safeApiCall block rather than reaching the API.
     */
    suspend fun checkProductPurchase(url: String?, authHeader: String, masterToken: String): Resource<IAPCheckProductPurchaseResponse> =
        safeApiCall { api.checkProductPurchase(requireNotNull(url), getHeaders(authHeader, masterToken)) }

    suspend fun getAllCategories(masterToken: String): Resource<List<Categories>> = safeApiCall {
        // Copied to a local so the null check smart-casts; the property itself is a getter.
        val dao = dao
        if (isOffline() && dao != null) {
            dao.getAllCategories().map { it.toCategories() }
        } else {
            // Entries without an id are skipped because toEntity asserts the id is non-null.
            api.getAllCategories(getHeaders(masterToken = masterToken)).also { list ->
                dao?.insertCategories(list.filter { it.id != null }.map { it.toEntity() })
            }
        }
    }

    suspend fun getAllTags(masterToken: String): Resource<List<Tags>> = safeApiCall {
        val dao = dao
        if (isOffline() && dao != null) {
            dao.getAllTags().map { it.toTags() }
        } else {
            api.getAllTags(getHeaders(masterToken = masterToken)).also { storeTags(it) }
        }
    }

    suspend fun getAllTagsSearch(masterToken: String, queryMap: Map<String, String>): Resource<List<Tags>> = safeApiCall {
        val dao = dao
        if (isOffline() && dao != null) {
            // A missing search key searches with an empty string.
            dao.getAllTagsSearch(queryMap["search"] ?: "").map { it.toTags() }
        } else {
            api.getAllTagsSearch(getHeaders(masterToken = masterToken), queryMap).also { storeTags(it) }
        }
    }

    suspend fun getAllTagsQuery(masterToken: String, queryMap: Map<String, String>): Resource<Any> = safeApiCall {
        // isOffline already implies a DAO, so no separate null check is needed here.
        if (isOffline()) {
            queryTags(queryMap)
        } else {
            // Stores the tags inside the query response; a null tag list stores nothing.
            api.getAllTags(getHeaders(masterToken = masterToken), queryMap).also { storeTags(it.tagsList ?: emptyList()) }
        }
    }

    private suspend fun storeTags(tags: List<Tags>) {
        dao?.insertTags(tags.filter { it.id != null }.map { it.toEntity() })
    }

    suspend fun getAllPages(masterToken: String): Resource<List<GetAllPagesResponseList>> = safeApiCall {
        val dao = dao
        if (isOffline() && dao != null) {
            dao.getAllPages().map { it.toResponse() }
        } else {
            // The pages table is cleared before inserting, so pages removed on the server also
            // disappear locally.
            api.getAllPages(getHeaders(masterToken = masterToken)).also { pages ->
                if (dao != null) {
                    dao.deleteAllPages()
                    dao.insertPages(pages.filter { it.id != null }.map { it.toPagesEntity() })
                }
            }
        }
    }

    suspend fun getPageDetailsOffline(masterToken: String, id: String): Resource<GetAllPagesResponseList> = safeApiCall {
        val dao = dao
        if (isOffline() && dao != null) {
            // Looks in the details table first, then the pages list. If neither holds the id, a
            // NoSuchElementException is raised inside safeApiCall.
            dao.getPageDetails(id).firstOrNull()?.toResponse()
                ?: dao.getPageDetailsFromPagesTable(id)?.firstOrNull()?.toResponse()
                ?: throw NoSuchElementException("Page $id is not stored")
        } else {
            // Only responses with an id are cached.
            api.getPages(getHeaders(masterToken = masterToken), id).also { page ->
                if (page.id != null) dao?.insertPageDetails(page.toPageDetailsEntity())
            }
        }
    }

    suspend fun getPost(masterToken: String, id: String): Resource<GetAllPagesResponseList> = safeApiCall {
        val dao = dao
        if (isOffline() && dao != null) {
            dao.getPostDetails(id).firstOrNull()?.toResponse()
                ?: dao.getPostDetailsFromPostsTable(id)?.firstOrNull()?.toResponse()
                ?: throw NoSuchElementException("Post $id is not stored")
        } else {
            api.getPost(getHeaders(masterToken = masterToken), id).also { post ->
                if (post.id != null) dao?.insertPostDetails(post.toPostDetailsEntity())
            }
        }
    }

    suspend fun getAllPostsQuery(
        endPoint: String,
        authToken: String,
        masterToken: String,
        queryMap: Map<String, String>,
        listener: BookmarkInterface?
    ): Resource<Any> = safeApiCall {
        val dao = dao
        if (isOffline() && dao != null) {
            queryLocalPosts(endPoint, queryMap)
        } else {
            api.getAllPostsQuery(endPoint, getHeaders(authToken, masterToken), queryMap).also { response ->
                if (dao != null) {
                    // Map from post id to bookmark state from the listener. It overrides the
                    // server flag before storing: with {"42": true}, post 42 is stored with
                    // isBookmarked = 1, and posts not in the map keep their server value.
                    val bookmarks = listener?.getBookmarkList() ?: HashMap()
                    response.listposts?.filter { it.id != null }?.map { post ->
                        bookmarks[post.id]?.let { post.copy(isBookmarked = if (it) 1 else 0) } ?: post
                    }?.let { dao.insertPosts(it.map { post -> post.toPostsEntity() }) }
                    // Every attribute with an id is stored along with the posts.
                    dao.insertAttributes(response.attributes.filter { it.id != null }.map { it.toEntity() })
                }
            }
        }
    }

    suspend fun getAllBookmarksQuery(
        endPoint: String,
        authToken: String,
        masterToken: String,
        queryMap: Map<String, String>,
        bookmarkData: ArrayList<String>
    ): Resource<Any> = safeApiCall {
        val dao = dao
        // Bookmarks are read from Room also when signed out (empty token), not only offline.
        if (dao != null && (isOffline() || authToken.isEmpty())) {
            // Paging is applied in memory. With skip 10, limit 10 and 25 matches, items 11 to 20
            // are returned and the total stays 25.
            val skip = queryMap["skip"]?.toIntOrNull() ?: 0
            val limit = queryMap["limit"]?.toIntOrNull() ?: API.POST_LIMIT
            val search = queryMap["search"].orEmpty()
            val stored = dao.getBookmarksByIds(bookmarkData).map { it.toResponse() }
                .filter { search.isEmpty() || it.title.orEmpty().contains(search, true) }
            GetAllPostResponse(stored.drop(skip).take(limit), dao.getAllAttributes().map { it.toAttributesData() }, stored.size)
        } else {
            api.getAllPostsQuery(endPoint, getHeaders(authToken, masterToken), queryMap).also { response ->
                response.listposts?.filter { it.id != null }?.let { posts ->
                    dao?.insertAllBookmarks(posts.map { it.toBookmarkEntity() })
                }
            }
        }
    }

    /** Posts from Room under the same query keys the server takes: search, sorting, filter[...], skip, limit. */
    private suspend fun queryLocalPosts(endPoint: String, queryMap: Map<String, String>): GetAllPostResponse {
        val dao = dao!!
        val where = ArrayList<String>()
        val args = ArrayList<Any>()
        // The bookmarks endpoint restricts results to posts flagged as bookmarked.
        if (endPoint.contains("bookmarks")) where.add("is_bookmarked = 1")
        queryMap["search"]?.takeIf { it.isNotEmpty() }?.let {
            where.add("(title LIKE '%' || ? || '%' OR excerpt LIKE '%' || ? || '%' OR description LIKE '%' || ? || '%')")
            repeat(3) { _ -> args.add(it) }
        }
        // filter[category] maps to categories and filter[post_tag] to tags; any other filter[...]
        // key matches the attributes column.
        queryMap.filterKeys { it.startsWith("filter[") }.forEach { (key, ids) ->
            val column = when (key) {
                "filter[category]" -> "categories"
                "filter[post_tag]" -> "tags"
                else -> "attributes"
            }
            // A comma list with empty parts dropped: "3,,7" gives 3 and 7. Ids within one filter
            // are ORed, and separate filters are ANDed.
            val idList = ids.split(",").filter { it.isNotEmpty() }
            if (idList.isNotEmpty()) {
                where.add(idList.joinToString(" OR ", "(", ")") {
                    // Columns are searched as stored text by substring. For id 7, categories and
                    // tags must contain "id":"7", while attributes only need "7" in quotes
                    // anywhere.
                    if (column == "attributes") "$column LIKE '%\"' || ? || '\"%'" else "$column LIKE '%\"id\":\"' || ? || '\"%'"
                })
                args.addAll(idList)
            }
        }
        // A missing or unknown sorting value gives newest first.
        val order = when (queryMap["sorting"]) {
            "asc" -> "created_at ASC"
            "featured" -> "is_featured DESC, created_at DESC"
            else -> "created_at DESC"
        }
        val whereSql = if (where.isEmpty()) "" else " WHERE " + where.joinToString(" AND ")
        // The total counts every match without paging, by loading the rows and taking their size.
        val total = dao.getPostsByFilters(SimpleSQLiteQuery("SELECT * FROM posts$whereSql", args.toTypedArray())).size
        // LIMIT is added before OFFSET to match the placeholder order, after all filter arguments.
        args.add(queryMap["limit"]?.toIntOrNull() ?: API.POST_LIMIT)
        args.add(queryMap["skip"]?.toIntOrNull() ?: 0)
        val posts = dao.getPostsByFilters(
            SimpleSQLiteQuery("SELECT * FROM posts$whereSql ORDER BY $order LIMIT ? OFFSET ?", args.toTypedArray())
        )
        // The attribute list is always returned in full, not narrowed to the matched posts.
        return GetAllPostResponse(posts.map { it.toResponse() }, dao.getAllAttributes().map { it.toAttributesData() }, total)
    }

    suspend fun saveBookmarkPostData(post: GetAllPagesResponseList) {
        // The copy is forced to bookmarked before it is stored.
        if (post.id != null) dao?.insertAllBookmarks(listOf(post.copy(isBookmarked = 1).toBookmarkEntity()))
    }

    /**
     * Added ids get the flag set. Removed ids get it cleared and are also deleted from the
     * bookmarks table.
     */
    suspend fun updateBookmarkInOffline(addedList: ArrayList<String>, removedList: ArrayList<String>) {
        val dao = dao ?: return
        if (addedList.isNotEmpty()) dao.updateBookmark(addedList, 1)
        if (removedList.isNotEmpty()) {
            dao.updateBookmark(removedList, 0)
            dao.removeBookmark(removedList)
        }
    }
}

/**
 * The non-null assertion relies on callers filtering out null ids; a null level is stored as 0.
 */
private fun Categories.toEntity() = CategoryEntity(
    id!!, count, appId, userId, clientId, content, name, slug, taxonomy, parent, image, sourceFile, level ?: 0,
    deletedAt, updatedAt, createdAt
)

private fun CategoryEntity.toCategories() = Categories(
    id, count, appId, userId, clientId, content, name, slug, taxonomy, parent, image, sourceFile, level,
    deletedAt, updatedAt, createdAt
)

private fun Tags.toEntity() =
    TagsEntity(id!!, count, appId, userId, clientId, description, name, slug, taxonomy, deletedAt, updatedAt, createdAt)

/**
 * The entity's tagId becomes the response id.
 */
private fun TagsEntity.toTags() =
    Tags(tagId, count, appId, userId, clientId, description, name, slug, taxonomy, deletedAt, updatedAt, createdAt)

private fun AttributesData.toEntity() = AttributesEntity(id!!, label, icon_name, values)

private fun AttributesEntity.toAttributesData() = AttributesData(attributeId, label, iconName, values)

/**
 * Null lists are stored as empty lists, and the author object is flattened to its name and profile
 * image.
 */
private fun GetAllPagesResponseList.toPostsEntity() = PostsEntity(
    id!!, title, status, level ?: 0, appId, userId, clientId, type, slug, description, sourceFile, excerpt, updatedAt,
    createdAt, authorUserId, authorData?.name, authorData?.profileImage, content ?: emptyList(),
    overridePostMasterSettings, showCategories, showTags, showAuthor, showPublishDate, showRelatedPost, relatedTo,
    deletedAt, featuredMedia, commentStatus, parentId, monetization ?: emptyList(), categories ?: emptyList(),
    isFeatured, publishedImmediate, publishedAt, tags ?: emptyList(), attributes ?: emptyList(),
    attributesData ?: emptyList(), isBookmarked
)

/**
 * Goes through PostsEntity so defaults and flattening match the posts table; the field order must
 * follow the BookmarkEntity constructor.
 */
private fun GetAllPagesResponseList.toBookmarkEntity() = toPostsEntity().run {
    BookmarkEntity(
        postId, title, status, level, appId, userId, clientId, type, slug, description, sourceFile, excerpt,
        updatedAt, createdAt, authorUserId, authorName, authorProfileImage, content, overridePostMasterSettings,
        showCategories, showTags, showAuthor, showPublishDate, showRelatedPost, relatedTo, deletedAt, featuredMedia,
        commentStatus, parentId, monetization, categories, isFeatured, publishedImmediate, publishedAt, tags,
        attributes, attributesData, isBookmarked
    )
}

/**
 * Detail rows keep no bookmark flag, so isBookmarked is left out here.
 */
private fun GetAllPagesResponseList.toPostDetailsEntity() = toPostsEntity().run {
    PostDetailsEntity(
        postId, title, status, level, appId, userId, clientId, type, slug, description, sourceFile, excerpt,
        updatedAt, createdAt, authorUserId, authorName, authorProfileImage, content, overridePostMasterSettings,
        showCategories, showTags, showAuthor, showPublishDate, showRelatedPost, relatedTo, deletedAt, featuredMedia,
        commentStatus, parentId, monetization, categories, isFeatured, publishedImmediate, publishedAt, tags,
        attributes, attributesData
    )
}

/**
 * A missing parent falls back to parentId.
 */
private fun GetAllPagesResponseList.toPagesEntity() = PagesEntity(
    id!!, title, status, parent ?: parentId, level ?: 0, appId, userId, clientId, type, slug, description,
    sourceFile, excerpt, updatedAt, createdAt, authorUserId, authorData, content ?: emptyList(), isFeatured
)

private fun GetAllPagesResponseList.toPageDetailsEntity() = PageDetailsEntity(
    id!!, title, status, parent ?: parentId, level ?: 0, appId, userId, clientId, type, slug, description,
    sourceFile, excerpt, updatedAt, createdAt, authorUserId, authorData?.name, authorData?.profileImage,
    content ?: emptyList(), isFeatured
)

/**
 * Builds the shared base response and rebuilds authorData from the flattened columns, using the
 * author user id as a string for its id.
 */
private fun postResponse(
    id: String, title: String?, status: String?, level: Int, appId: Int, userId: Int, clientId: Int, type: String?,
    slug: String?, description: String?, sourceFile: String?, excerpt: String?, updatedAt: String?,
    createdAt: String?, authorUserId: Long, authorName: String?, authorProfileImage: String?
) = GetAllPagesResponseList(
    id = id, title = title, status = status, level = level, appId = appId, userId = userId, clientId = clientId,
    type = type, slug = slug, description = description, sourceFile = sourceFile, excerpt = excerpt,
    updatedAt = updatedAt, createdAt = createdAt, authorUserId = authorUserId,
    authorData = AuthorData(authorUserId.toString(), authorName, authorProfileImage)
)

private fun PostsEntity.toResponse() = postResponse(
    postId, title, status, level, appId, userId, clientId, type, slug, description, sourceFile, excerpt, updatedAt,
    createdAt, authorUserId, authorName, authorProfileImage
).copy(
    content = content, overridePostMasterSettings = overridePostMasterSettings, showCategories = showCategories,
    showTags = showTags, showAuthor = showAuthor, showPublishDate = showPublishDate, showRelatedPost = showRelatedPost,
    relatedTo = relatedTo, deletedAt = deletedAt, featuredMedia = featuredMedia, commentStatus = commentStatus,
    parentId = parentId, monetization = monetization, categories = categories, isFeatured = isFeatured,
    publishedImmediate = publishedImmediate, publishedAt = publishedAt, tags = tags, attributes = attributes,
    attributesData = attributesData, isBookmarked = isBookmarked
)

/**
 * Converted through PostsEntity so bookmark rows read back exactly like post rows.
 */
private fun BookmarkEntity.toResponse() = PostsEntity(
    postId, title, status, level, appId, userId, clientId, type, slug, description, sourceFile, excerpt, updatedAt,
    createdAt, authorUserId, authorName, authorProfileImage, content, overridePostMasterSettings, showCategories,
    showTags, showAuthor, showPublishDate, showRelatedPost, relatedTo, deletedAt, featuredMedia, commentStatus,
    parentId, monetization, categories, isFeatured, publishedImmediate, publishedAt, tags, attributes,
    attributesData, isBookmarked
).toResponse()

/**
 * The bookmark flag is null because detail rows do not store it.
 */
private fun PostDetailsEntity.toResponse() = PostsEntity(
    postId, title, status, level, appId, userId, clientId, type, slug, description, sourceFile, excerpt, updatedAt,
    createdAt, authorUserId, authorName, authorProfileImage, content, overridePostMasterSettings, showCategories,
    showTags, showAuthor, showPublishDate, showRelatedPost, relatedTo, deletedAt, featuredMedia, commentStatus,
    parentId, monetization, categories, isFeatured, publishedImmediate, publishedAt, tags, attributes,
    attributesData, null
).toResponse()

/**
 * Pages keep their stored author object, which replaces the one rebuilt by postResponse.
 */
private fun PagesEntity.toResponse() = postResponse(
    page_id, title, status, level, appId, userId, clientId, type, slug, description, sourceFile, excerpt, updatedAt,
    createdAt, authorUserId, authorData?.name, authorData?.profileImage
).copy(parent = parent_id, authorData = authorData, content = content, isFeatured = isFeatured)

/**
 * Page details keep the author object rebuilt from the flattened name and image.
 */
private fun PageDetailsEntity.toResponse() = postResponse(
    page_id, title, status, level, appId, userId, clientId, type, slug, description, sourceFile, excerpt, updatedAt,
    createdAt, authorUserId, authorName, authorProfileImage
).copy(parent = parent_id, content = content, isFeatured = isFeatured)
