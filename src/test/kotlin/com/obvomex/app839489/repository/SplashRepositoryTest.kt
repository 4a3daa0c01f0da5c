/*
 * RepositoryTestServer starts one ContentServer lazily for the whole test run and connects the
 * app's API client, master token and in-memory Room databases to it. SplashRepositoryTest runs
 * posts queries online, then runs the same queries again with the device offline and expects
 * identical results from Room. Going offline means switching the app's offline mode on and marking
 * the default network inactive. tearDown turns offline mode back off before closing the database,
 * because the switch is static state that later tests would inherit.
 */
package com.obvomex.app839489.repository

import android.content.Context
import android.net.ConnectivityManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.obvomex.app839489.base.AppDatabase
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.NetworkManager
import com.obvomex.app839489.network.RemoteDataSource
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.response.GetAllPostResponse
import com.obvomex.app839489.ui.interfaces.BookmarkInterface
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ContentServer

/** The stand-in content server of the repository tests, and the app's own clients joined to it. */
object RepositoryTestServer {
    /**
     * Started on first use and kept for every test class in the run, so anything changed on it
     * (expired tokens, bookmarks) is shared.
     */
    val server: ContentServer by lazy { ContentServer().start() }

    fun api(): ApiInterface {
        // Points the client at this server; the property is set before buildApi so the client is
        // built against it.
        System.setProperty(ContentServer.BASE_URL_PROPERTY, server.baseUrl())
        // The app's screens, run by other tests in this sandbox, leave the offline mode switch on.
        AMSCustomColorUtils.setOfflineMode(false)
        return RemoteDataSource().buildApi(ApiInterface::class.java)
    }

    /**
     * Calls getTokens on every use, so each caller gets its own token from the server.
     */
    fun masterToken(): String = runBlocking { (SplashRepository(api()).getTokens() as Resource.Success).value.access_token }

    /**
     * In memory, so each call starts with an empty database that disappears on close.
     */
    fun database(): AppDatabase =
        Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
}

/** Posts query online and offline (from Room), bookmark flags kept in Room, and master-token renewal. */
@RunWith(RobolectricTestRunner::class)
class SplashRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = RepositoryTestServer.database()
    private val repo = SplashRepository(RepositoryTestServer.api(), db, NetworkManager(context))
    private val master = RepositoryTestServer.masterToken()

    @After
    fun tearDown() {
        AMSCustomColorUtils.setOfflineMode(false)
        db.close()
    }

    private fun goOffline() {
        AMSCustomColorUtils.setOfflineMode(true)
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
    }

    private fun posts(endPoint: String, query: Map<String, String>, listener: BookmarkInterface? = null) = runBlocking {
        val page = (repo.getAllPostsQuery(endPoint, "", master, query, listener) as Resource.Success).value as GetAllPostResponse
        page.postCount to page.listposts.orEmpty().map { it.id }
    }

    private val all = mapOf("limit" to "50", "skip" to "0")

    @Test
    fun postsQueryAppliesSearchSortFilterAndPagingOnlineAndTheSameFromRoomOffline() {
        val queries = listOf(
            mapOf("sorting" to "desc", "limit" to "4", "skip" to "0"),
            mapOf("sorting" to "asc", "limit" to "3", "skip" to "3"),
            mapOf("sorting" to "featured", "limit" to "4", "skip" to "0"),
            mapOf("sorting" to "desc", "search" to "phone", "limit" to "10", "skip" to "0"),
            mapOf("sorting" to "desc", "filter[category]" to "12,14", "filter[post_tag]" to "21,23", "filter[32]" to "321", "limit" to "10", "skip" to "0"),
        )
        // Fetches all posts once online so Room holds every post before the offline pass.
        posts("posts", all)
        // Each pair is (matching total, ids on the page): paging keeps the total at 12, while
        // search and filters reduce it to the matches.
        val expected = listOf(
            12 to listOf("112", "111", "110", "109"),
            12 to listOf("104", "105", "106"),
            12 to listOf("112", "104", "102", "111"),
            2 to listOf("106", "103"),
            3 to listOf("111", "110", "103"),
        )
        assertEquals(expected, queries.map { posts("posts", it) })
        // Request count before going offline; the offline pass must add no requests, so its
        // answers come from Room.
        val served = RepositoryTestServer.server.requests().size
        goOffline()
        assertEquals(expected, queries.map { posts("posts", it) })
        assertEquals(served, RepositoryTestServer.server.requests().size)
    }

    @Test
    fun bookmarkStatesFromTheListenerAndOfflineChangesMakeTheOfflineBookmarksList() {
        val states = object : BookmarkInterface {
            // Bookmark flags the listener reports while posts are fetched: 101 and 103 on, 102
            // off.
            override fun getBookmarkList() = hashMapOf("101" to true, "102" to false, "103" to true)
        }
        posts("posts", all, states)
        // Adds 104 and removes 103 in Room only, leaving 101 and 104, which come newest first
        // under desc sorting.
        runBlocking { repo.updateBookmarkInOffline(arrayListOf("104"), arrayListOf("103")) }
        goOffline()
        assertEquals(2 to listOf("104", "101"), posts("bookmarks", mapOf("sorting" to "desc", "limit" to "10", "skip" to "0")))
    }

    @Test
    fun anExpiredMasterTokenFailsWith419AndTheInvalidTokenMessageUntilANewOneIsFetched() = runBlocking {
        assertTrue(repo.getSettings(master) is Resource.Success)
        // From here on the server refuses the old master token with 419.
        RepositoryTestServer.server.expireMasterTokens()
        val failure = repo.getSettings(master) as Resource.Failure
        assertEquals(419, failure.errorCode)
        assertEquals(ContentServer.INVALID_MASTER_TOKEN, failure.errorBody?.message)
        // The token from getTokens differs from the expired one, and the server accepts it.
        val renewed = (repo.getTokens() as Resource.Success).value.access_token
        assertNotEquals(master, renewed)
        assertTrue(repo.getSettings(renewed) is Resource.Success)
    }
}
