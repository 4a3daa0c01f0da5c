/*
 * Tests the Room DAO on an in-memory database built fresh for each test instance and closed
 * afterwards. Main-thread queries are allowed because runBlocking calls the suspend DAO methods on
 * the test thread. The fixtures fill every field, including nested lists, so the round-trip checks
 * compare whole entities.
 */
package com.obvomex.app839489.dao

import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.test.core.app.ApplicationProvider
import com.obvomex.app839489.base.AppDatabase
import com.obvomex.app839489.entity.PostsEntity
import com.obvomex.app839489.entity.TagsEntity
import com.obvomex.app839489.network.response.AttributesData
import com.obvomex.app839489.network.response.Categories
import com.obvomex.app839489.network.response.Content
import com.obvomex.app839489.network.response.FeaturedMedia
import com.obvomex.app839489.network.response.Tags
import com.obvomex.app839489.network.response.Values
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Upsert by id with nested values kept, and the tag search and paging the offline tag list uses. */
@RunWith(RobolectricTestRunner::class)
class CommonDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.getCommonDao()

    @After
    fun tearDown() = db.close()

    /**
     * Only id and title vary; every nested list is filled, so an equal read-back shows the nested
     * values survive being stored.
     */
    private fun post(id: String, title: String) = PostsEntity(
        id, title, "publish", 0, 1, 2, 3, "post", "post-$id", "Body", "p.png", "Short", "2026-11-01", "2026-11-01", 7,
        "Author", null, listOf(Content("paragraph", 1, "Text")), 0, 1, 1, 1, 1, 1, null, null, FeaturedMedia("image", "p.png"),
        "closed", "0", emptyList(), listOf(Categories(id = "11", name = "News", level = 0)), true, true, "2026-11-01",
        listOf(Tags(id = "21", name = "Android")), listOf("311"), listOf(AttributesData("31", "Difficulty", "s.png", listOf(Values("311", "Easy")))), 0
    )

    private fun tag(id: String, name: String, slug: String) = TagsEntity(id, 1, 1, 2, 3, null, name, slug, "post_tag", null, null, null)

    @Test
    fun upsertReplacesTheRowWithTheSameIdAndKeepsNestedValues() = runBlocking {
        dao.insertPosts(listOf(post("1", "First"), post("2", "Second")))
        val changed = post("1", "First, edited")
        dao.insertPosts(listOf(changed))
        // Reading id "1" back must equal the edited entity, which shows the row was replaced in
        // full.
        assertEquals(listOf(changed), dao.getPostDetailsFromPostsTable("1"))
        // Still exactly "1" and "2": the second insert replaced the row rather than adding a
        // duplicate.
        assertEquals(listOf("1", "2"), dao.getPostsByFilters(SimpleSQLiteQuery("SELECT * FROM posts ORDER BY post_id")).map { it.postId })
    }

    @Test
    fun tagQueriesMatchNameOrSlugAndPage() = runBlocking {
        dao.insertTags(listOf(tag("21", "Android", "android"), tag("22", "Kotlin", "kotlin"), tag("23", "Tips", "android-tips"), tag("24", "Droid", "droid")))
        // "android" matches name "Android" (21) and slug "android-tips" (23), but neither "Kotlin"
        // (22) nor "Droid" (24).
        assertEquals(listOf("21", "23"), dao.getAllTagsSearch("android").map { it.tagId })
        // "droid" matches slugs android (21), android-tips (23) and droid (24). With limit 2 and
        // offset 1, the first match is skipped and 23 and 24 are returned.
        assertEquals(listOf("23", "24"), dao.getTags(2, 1, "droid").map { it.tagId })
        // An empty search matches all four tags.
        assertEquals(4, dao.getTags(20, 0, "").size)
    }
}
