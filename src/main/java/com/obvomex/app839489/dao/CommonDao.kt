/*
 * Declares the Room data access for the cached posts, pages, detail rows, categories, tags,
 * attributes and bookmarks. Writes are upserts keyed on each entity's primary key, and list reads
 * page with LIMIT and OFFSET. Bookmark state lives in two places: rows in the bookmarks table and
 * the is_bookmarked flag on posts. Separate methods change each of them.
 */
package com.obvomex.app839489.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Upsert
import androidx.sqlite.db.SupportSQLiteQuery

import com.obvomex.app839489.entity.AttributesEntity
import com.obvomex.app839489.entity.BookmarkEntity
import com.obvomex.app839489.entity.CategoryEntity
import com.obvomex.app839489.entity.PageDetailsEntity
import com.obvomex.app839489.entity.PagesEntity
import com.obvomex.app839489.entity.PostDetailsEntity
import com.obvomex.app839489.entity.PostsEntity
import com.obvomex.app839489.entity.TagsEntity

/**
 * Room generates this interface's implementation at build time and runs the suspend methods on its
 * own query executor.
 */
@Dao
interface CommonDao {

    // Upsert updates the record if the value is already available in ID column otherwise it will insert new row
    @Upsert
    suspend fun insertCategories(list: List<CategoryEntity>)

    @Upsert
    suspend fun insertAllBookmarks(list: List<BookmarkEntity>)

    @Upsert
    suspend fun insertPosts(list: List<PostsEntity>)

    @Upsert
    suspend fun insertPages(list: List<PagesEntity>)

    @Upsert
    suspend fun insertPostDetails(postDetails: PostDetailsEntity)

    @Upsert
    suspend fun insertAttributes(list: List<AttributesEntity>)

    @Upsert
    suspend fun insertTags(tags: List<TagsEntity>)

    @Upsert
    suspend fun insertPageDetails(page: PageDetailsEntity)

    /**
     * With limit 20 and offset 40, this returns the 41st to 60th newest posts. getOldestPosts
     * walks the same rows in the reverse order.
     */
    @Query("SELECT * FROM posts ORDER BY created_at DESC LIMIT :limit OFFSET :offset")
    suspend fun getLatestPosts(limit: Int, offset: Int): List<PostsEntity>

    @Query("SELECT * FROM posts ORDER BY created_at ASC LIMIT :limit OFFSET :offset")
    suspend fun getOldestPosts(limit: Int, offset: Int): List<PostsEntity>

    /**
     * The CASE maps featured rows to 0 and all others to 1, so featured posts sort first.
     * Non-featured posts still follow, so paging continues through the whole table.
     */
    @Query("SELECT * FROM posts ORDER BY CASE WHEN is_featured=1 THEN 0 ELSE 1 END LIMIT :limit OFFSET :offset")
    suspend fun getFeaturedPosts(limit: Int, offset: Int): List<PostsEntity>

    /**
     * This method is not suspend, so the call blocks the thread it runs on. The SQL and its bound
     * arguments come entirely from the caller's query object.
     */
    @RawQuery(observedEntities = [PostsEntity::class])
    fun getPostsByFilters(query: SupportSQLiteQuery): List<PostsEntity>

    @Query("SELECT count(*) FROM posts")
    suspend fun getPostsTotalCount(): Int

    @Query("SELECT * FROM post_details WHERE post_id = :id")
    suspend fun getPostDetails(id: String): List<PostDetailsEntity>

    @Query("SELECT * FROM page_details WHERE page_id = :id")
    suspend fun getPageDetails(id: String): List<PageDetailsEntity>

    /**
     * Reads from the posts table rather than post_details, and an unknown id gives an empty list.
     */
    @Query("SELECT * FROM posts WHERE post_id = :id")
    suspend fun getPostDetailsFromPostsTable(id: String): List<PostsEntity>?

    @Query("SELECT * FROM pages WHERE page_id = :id")
    suspend fun getPageDetailsFromPagesTable(id: String): List<PagesEntity>?

    @Query("SELECT * FROM tags WHERE (name LIKE '%' || :searchValue || '%' OR slug LIKE '%' || :searchValue || '%') LIMIT :limit OFFSET :offset")
    suspend fun getTags(limit: Int, offset: Int, searchValue: String): List<TagsEntity>

    /**
     * The search text is wrapped in % for a substring match on name or slug, so "new" matches a
     * slug such as "news". Any % or _ in the search text also acts as a wildcard.
     */
    @Query("SELECT * FROM tags WHERE name LIKE '%' || :searchValue || '%' OR slug LIKE '%' || :searchValue || '%'")
    suspend fun getAllTagsSearch(searchValue: String): List<TagsEntity>

    @Query("SELECT * FROM tags")
    suspend fun getAllTags(): List<TagsEntity>

    @Query("SELECT * FROM categories")
    suspend fun getAllCategories(): List<CategoryEntity>

    @Query("SELECT * FROM bookmarks")
    suspend fun getAllBookmarks(): List<BookmarkEntity>

    @Query("SELECT * FROM bookmarks WHERE post_id IN (:id)")
    suspend fun getBookmarksByIds(id: ArrayList<String>): List<BookmarkEntity>

    @Query("SELECT * FROM posts WHERE post_id IN (:id)")
    suspend fun getBookmarkedPosts(id: ArrayList<String>): List<PostsEntity>

    @Query("SELECT * FROM posts WHERE is_bookmarked = 1")
    suspend fun getBookmarkPosts(): List<PostsEntity>

    @Query("SELECT * FROM attributes")
    suspend fun getAllAttributes(): List<AttributesEntity>

    @Query("SELECT * from pages")
    suspend fun getAllPages(): List<PagesEntity>

    @Query("DELETE FROM pages")
    suspend fun deleteAllPages()

    /**
     * Room expands the id list into the IN clause. isAdded is written as the is_bookmarked flag,
     * which getBookmarkPosts reads back with = 1.
     */
    @Query("UPDATE posts SET is_bookmarked = :isAdded WHERE post_id IN (:id)")
    suspend fun updateBookmark(id: ArrayList<String>, isAdded: Int)

    @Query("DELETE FROM bookmarks WHERE post_id IN (:id)")
    suspend fun removeBookmark(id: ArrayList<String>)

    /**
     * Runs the same delete as removeBookmark, removing every bookmarks row whose post_id is in the
     * list.
     */
    @Query("DELETE FROM bookmarks WHERE post_id IN (:id)")
    suspend fun updateBookmarkInBookmarksTable(id: ArrayList<String>)

}
