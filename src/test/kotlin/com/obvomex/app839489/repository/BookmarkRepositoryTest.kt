/*
 * Runs BookmarkRepository and SplashRepository against the shared RepositoryTestServer fixture as
 * the fixture's login user. Each test instance logs in once to get its token. Each test compares
 * what the repositories report with the server's own bookmark list for that user, and the first
 * test removes what it adds so the list ends where it started.
 */
package com.obvomex.app839489.repository

import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.response.GetAllPostResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Bookmarks add/remove/get for the signed-in user, and the bookmarks list with and without a token. */
@RunWith(RobolectricTestRunner::class)
class BookmarkRepositoryTest {
    private val api = RepositoryTestServer.api()
    private val master = RepositoryTestServer.masterToken()
    private val server = RepositoryTestServer.server
    private val db = RepositoryTestServer.database()
    private val splash = SplashRepository(api, db)
    private val repo = BookmarkRepository(api)
    /**
     * The cast fails instance setup unless login succeeds. The header value is the token type and
     * the access token joined by a space.
     */
    private val token = runBlocking {
        val login = LoginRepository(api).userLogin(
            hashMapOf("email_address" to LoginRepositoryTest.EMAIL, "password" to LoginRepositoryTest.PASSWORD, "login_type" to 0),
            master
        ) as Resource.Success
        "${login.value.token_type} ${login.value.access_token}"
    }

    @After
    fun tearDown() = db.close()

    /**
     * Request body listing the post ids.
     */
    private fun ids(vararg id: String) = hashMapOf("post_ids" to arrayListOf(*id))

    /**
     * Returns the reported total together with the ids on the page, in page order.
     */
    private fun bookmarksList(token: String, query: Map<String, String>, saved: List<String> = emptyList()) = runBlocking {
        val page = (splash.getAllBookmarksQuery("bookmarks", token, master, query, ArrayList(saved)) as Resource.Success).value as GetAllPostResponse
        page.postCount to page.listposts.orEmpty().map { it.id }
    }

    @Test
    fun addAndRemoveChangeTheUsersBookmarksAndNeedAToken() = runBlocking {
        val before = server.bookmarks(LoginRepositoryTest.EMAIL)
        repo.addBookmark(token, master, ids("105", "106")) as Resource.Success
        // New ids go in front of the existing ones, with the later id first.
        assertEquals(listOf("106", "105") + before, server.bookmarks(LoginRepositoryTest.EMAIL))
        val all = (repo.getAllBookmarks(token, master) as Resource.Success).value!!.string()
        assertTrue(all, all.contains("\"id\":\"106\"") && all.contains("\"id\":\"105\""))
        repo.removeBookmarks(token, master, ids("105", "106")) as Resource.Success
        assertEquals(before, server.bookmarks(LoginRepositoryTest.EMAIL))
        // Without a token the add is refused with 401, and the list stays as it was.
        assertEquals(401, (repo.addBookmark("", master, ids("107")) as Resource.Failure).errorCode)
        assertEquals(before, server.bookmarks(LoginRepositoryTest.EMAIL))
    }

    @Test
    fun theServersBookmarksAreKeptInRoomAndServedWithoutATokenBySavedIdsWithSearchAndPaging() = runBlocking {
        val onServer = server.bookmarks(LoginRepositoryTest.EMAIL)
        val all = mapOf("limit" to "10", "skip" to "0")
        assertEquals(onServer.size to onServer, bookmarksList(token, all))
        // "999" is a saved id that isn't among the server's posts. The total still matches the
        // server, so that id doesn't appear.
        val saved = onServer + "999"
        val stored = bookmarksList("", all, saved)
        // Without a token the stored list is compared only as a set, not in order.
        assertEquals(onServer.size to onServer.toSet(), stored.first to stored.second.toSet())
        // Paging keeps the full total but returns a single post, the second one of the unpaged
        // stored list.
        assertEquals(onServer.size to stored.second.subList(1, 2), bookmarksList("", mapOf("limit" to "1", "skip" to "1"), saved))
        // In the fixture only post 103 matches the search.
        assertEquals(1 to listOf("103"), bookmarksList("", mapOf("search" to "battery") + all, saved))
    }
}
