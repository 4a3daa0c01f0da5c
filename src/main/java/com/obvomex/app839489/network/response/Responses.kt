/*
 * Models the server replies for tokens, app setup, errors, the app list, and posts with their
 * tags, categories, authors and filter attributes. GetAllPostResponse is the entry point for post
 * lists: it holds the posts, the filter attributes whose Values can be marked selected, and a
 * total count. Properties named in snake_case match their JSON keys directly, and camelCase ones
 * are mapped by Gson's @SerializedName. Because every constructor parameter has a default, fields
 * whose keys the JSON omits keep values such as empty lists, 0 or null.
 */
package com.obvomex.app839489.network.response

import com.google.gson.annotations.SerializedName

/**
 * access_token defaults to "", so a reply without one yields an empty token rather than null.
 */
data class MasterTokenResponse(val access_token: String = "", val token_type: String? = null)

data class InitApiResponse(val _id: String? = null, val init_updated_at: String? = null)

/**
 * message falls back to "" when absent. When present, errors gives one ErrorItem per rejected
 * field, holding that field's name and its message.
 */
data class ErrorBody(val message: String = "", val errors: List<ErrorItem>? = null)

data class ErrorItem(val message: String? = null, val field: String? = null)

data class LogOutResponse(val code: Int? = null, val message: String? = null)

/**
 * data defaults to an empty list, so iterating it needs no null check when the key is missing.
 */
data class AllAppsResponse(val code: Int? = null, val data: List<Data> = emptyList())

/**
 * One app entry of AllAppsResponse. website_technology reads 0 when absent. client_id and
 * client_secret are plain strings kept beside the display name and image.
 */
data class Data(
    val id: Int? = null,
    val app_name: String? = null,
    val client_id: String? = null,
    val client_secret: String? = null,
    val image: String? = null,
    val website_technology: Int = 0
)

/**
 * The token sits one level down, so reading it takes token?.accessToken.
 */
data class PusherResponse(val token: PusherToken? = null)

data class PusherToken(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("token_type") val tokenType: String? = null
)

/**
 * The JSON key posts is read into listposts, which stays null if absent. By contrast, attributes
 * defaults to an empty list and postCount to 0.
 */
data class GetAllPostResponse(
    @SerializedName("posts") val listposts: List<GetAllPagesResponseList>? = null,
    val attributes: List<AttributesData> = emptyList(),
    @SerializedName("post_count") val postCount: Int = 0
)

/**
 * The JSON key tags is read into tagsList; because it is a var, it can be replaced after parsing.
 */
data class TagsResponse(@SerializedName("tags") var tagsList: List<Tags>? = null)

data class AuthorData(
    @SerializedName("user_id") val userId: String? = null,
    val name: String? = null,
    @SerializedName("profile_image") val profileImage: String? = null
)

/**
 * value is typed Any?, so Gson fills it with whatever JSON shape arrives. That can be a string, a
 * Double for any number (so 3 arrives as 3.0), a Boolean, a list or a map. Readers must check its
 * runtime type. position defaults to 0.
 */
data class Content(
    val type: String? = null,
    val position: Int = 0,
    val value: Any? = null
)

/**
 * source_file is read into sourceFile, and type is kept as raw text.
 */
data class FeaturedMedia(
    val type: String? = null,
    @SerializedName("source_file") val sourceFile: String? = null
)

data class Image(@SerializedName("source_file") val sourceFile: String? = null)

data class Value(val id: String? = null, val name: String? = null)

/**
 * Each filter value carries a mutable selected flag, false by default, so a choice can be recorded
 * on the parsed object itself. count defaults to 0. Implementing java.io.Serializable lets
 * instances go through Java serialization, for example inside an Android Bundle.
 */
data class Values(
    var id: String? = null,
    var name: String? = null,
    var slug: String? = null,
    var count: Int = 0,
    var selected: Boolean = false
) : java.io.Serializable

/**
 * One filter attribute with its label, icon name and values. values defaults to an empty list, so
 * a missing key reads as no values.
 */
data class AttributesData(
    val id: String? = null,
    val label: String? = null,
    val icon_name: String? = null,
    val values: List<Values> = emptyList()
)

/**
 * image?.sourceFile and the top-level sourceFile are read independently, from image.source_file
 * and from source_file. The integer ids and count default to 0, while level stays null when
 * absent. content is a single Content here, unlike the list that a post carries.
 */
data class Categories(
    var id: String? = null,
    var count: Int = 0,
    @SerializedName("app_id") var appId: Int = 0,
    @SerializedName("user_id") var userId: Int = 0,
    @SerializedName("client_id") var clientId: Int = 0,
    var content: Content? = null,
    var name: String? = null,
    var slug: String? = null,
    var taxonomy: String? = null,
    var parent: String? = null,
    var image: Image? = null,
    @SerializedName("source_file") var sourceFile: String? = null,
    var level: Int? = null,
    @SerializedName("deleted_at") var deletedAt: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null,
    @SerializedName("created_at") var createdAt: String? = null
)

/**
 * Has the same bookkeeping fields as Categories plus a description, but no image, content, parent
 * or level. count and the integer ids default to 0.
 */
data class Tags(
    var id: String? = null,
    var count: Int = 0,
    @SerializedName("app_id") var appId: Int = 0,
    @SerializedName("user_id") var userId: Int = 0,
    @SerializedName("client_id") var clientId: Int = 0,
    var description: String? = null,
    var name: String? = null,
    var slug: String? = null,
    var taxonomy: String? = null,
    @SerializedName("deleted_at") var deletedAt: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null,
    @SerializedName("created_at") var createdAt: String? = null
)

/** A post or a page as the server sends it. */
data class GetAllPagesResponseList(
    var id: String? = null,
    var title: String? = null,
    var status: String? = null,
    var level: Int? = null,
    var parent: String? = null,
    @SerializedName("parent_id") var parentId: String? = null,
    @SerializedName("app_id") var appId: Int = 0,
    @SerializedName("user_id") var userId: Int = 0,
    @SerializedName("client_id") var clientId: Int = 0,
    var type: String? = null,
    var slug: String? = null,
    var description: String? = null,
    @SerializedName("source_file") var sourceFile: String? = null,
    var excerpt: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("author_user_id") var authorUserId: Long = 0,
    @SerializedName("author_data") var authorData: AuthorData? = null,
    var content: List<Content>? = null,
    @SerializedName("override_post_master_settings") var overridePostMasterSettings: Int = 0,
    @SerializedName("show_categories") var showCategories: Int = 0,
    @SerializedName("show_tags") var showTags: Int = 0,
    @SerializedName("show_author") var showAuthor: Int = 0,
    @SerializedName("show_publish_date") var showPublishDate: Int = 0,
    @SerializedName("show_related_posts") var showRelatedPost: Int = 0,
    @SerializedName("related_to") var relatedTo: String? = null,
    @SerializedName("deleted_at") var deletedAt: String? = null,
    @SerializedName("featured_media") var featuredMedia: FeaturedMedia? = null,
    @SerializedName("comment_status") var commentStatus: String? = null,
    var monetization: List<String>? = null,
    var categories: List<Categories>? = null,
    @SerializedName("is_featured") var isFeatured: Boolean = false,
    @SerializedName("published_immediate") var publishedImmediate: Boolean? = null,
    @SerializedName("published_at") var publishedAt: String? = null,
    var tags: List<Tags>? = null,
    var attributes: List<String>? = null,
    @SerializedName("attributes_data") var attributesData: List<AttributesData>? = null,
    @SerializedName("is_bookmarked") var isBookmarked: Int? = null
)
