/*
 * Robolectric tests for the post and page flows from the home screen: listing, opening, search,
 * categories, tags, sort, attribute filters, bookmarks and offline mode. Checks read both
 * on-screen texts and the HTML given to web views, matching substrings. Compose icons carry no
 * text, so they are found through the semantics tree, either per Compose root or by view id, and
 * tapped through their OnClick action. Each tap is followed by a fixed wait so the screen can
 * settle before the next check.
 */
package com.obvomex.app839489.posts

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.obvomex.app839489.R
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.testing.AppHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.ContentServer

/** The post and page jobs, driven from the home screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class PostJobsTest {
    /** Texts on screen plus the HTML the screen's web views were given to show. */
    private fun shown(a: Activity): List<String> {
        // Walks the whole view tree from the decor view, adding both HTML payloads each web view
        // was last given.
        val out = AppHarness.texts(a).toMutableList()
        fun walk(v: View) {
            if (v is WebView) shadowOf(v).run { lastLoadData?.data?.let { out += it }; lastLoadDataWithBaseURL?.data?.let { out += it } }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(a.window.decorView)
        return out
    }

    /**
     * Passes once every wanted string is contained in some shown entry; this is a substring test,
     * unlike AppHarness.texts membership.
     */
    private fun shows(a: Activity, vararg wanted: String) = AppHarness.waitFor { shown(a).let { s -> wanted.all { w -> s.any { it.contains(w) } } } }

    private fun see(a: Activity, vararg wanted: String) = assertTrue(shown(a).toString(), shows(a, *wanted))

    /**
     * Waits until none of the strings is contained in any shown entry, so it passes as soon as
     * they have gone.
     */
    private fun notSee(a: Activity, vararg unwanted: String) =
        assertTrue(shown(a).toString(), AppHarness.waitFor { shown(a).let { s -> unwanted.none { w -> s.any { it.contains(w) } } } })

    @Test
    fun openingAPostShowsItsContent() {
        val home = AppHarness.launchToHome()
        assertTrue(shown(home).toString(), shows(home, "Five soups for winter"))
        assertTrue(AppHarness.click(home, "Five soups for winter"))
        assertTrue(shown(home).toString(), shows(home, "Five simple soup recipes for the cold months."))
    }

    @Test
    fun pagesTabListsPagesAndOpensOne() {
        val home = AppHarness.launchToHome()
        assertTrue(AppHarness.click(home, "Pages"))
        assertTrue(shown(home).toString(), shows(home, "About us", "Privacy policy", "Terms of use"))
        assertTrue(AppHarness.click(home, "About us"))
        assertTrue(shown(home).toString(), shows(home, "Daily Digest brings you short, useful stories every day."))
    }

    /** The shown view with [id] under [v]. */
    private fun view(v: View, id: Int): View? =
        if (v.id == id && v.isShown) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { view(g.getChildAt(it), id) } }

    /** Every Compose node shown under [v], each Compose root's nodes in a list of their own. */
    private fun roots(v: View): List<List<SemanticsNode>> = if (!v.isShown) emptyList() else (v as? ViewRootForTest)?.let { listOf(all(it.semanticsOwner.unmergedRootSemanticsNode)) }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList()

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)

    /**
     * True only when one of the node's Text entries equals the text exactly.
     */
    private fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    private val SemanticsNode.clickable get() = config.getOrNull(SemanticsActions.OnClick) != null

    /**
     * A condition that never holds makes waitFor run its full 2_000 limit after the action.
     */
    private fun SemanticsNode.tap() = config[SemanticsActions.OnClick].action!!.invoke().also { AppHarness.waitFor(2_000) { false } }

    /** Taps the shown view with [id] (a title bar button). */
    private fun tap(a: Activity, id: Int) = assertTrue(view(a.window.decorView, id)!!.performClick()).also { AppHarness.waitFor(2_000) { false } }

    /** Taps the [n]th clickable in the Compose view with [id] (its icons carry no text). */
    private fun tapIcon(a: Activity, id: Int, n: Int) = roots(view(a.window.decorView, id)!!).flatten().filter { it.clickable }[n].tap()

    /** Taps the bookmark icon (the card's last clickable) of the post titled [title]. */
    private fun toggleBookmark(a: Activity, title: String) = roots(a.window.decorView).first { r -> r.any { it.shows(title) } }.last { it.clickable }.tap()

    /** The state of the first switch after the label [text]. */
    private fun switchState(a: Activity, text: String) = roots(a.window.decorView).flatten().let { n -> n.drop(n.indexOfFirst { it.shows(text) }) }
        .firstNotNullOf { it.config.getOrNull(SemanticsProperties.ToggleableState) }

    /** On the login screen: email, then password (a new email registers), then Login. */
    private fun signIn(a: Activity, email: String) {
        see(a, "Email")
        assertTrue(AppHarness.type(a, "Email", email))
        assertTrue(AppHarness.click(a, "Login"))
        see(a, "Enter new password")
        assertTrue(AppHarness.type(a, "Enter new password", "secret-pass-1"))
        assertTrue(AppHarness.click(a, "Login"))
        assertTrue(AppHarness.waitFor { CMSSharePreferences.getBoolean(a, "isLoggedIn") })
    }

    @Test
    fun postListShowsTheServersPublishedPosts() {
        val home = AppHarness.launchToHome()
        see(home, "Premium: the future of travel", "Five soups for winter", "Jetpack Compose layouts in depth")
        // A draft the server holds must not be listed.
        notSee(home, "Draft: upcoming features")
    }

    @Test
    fun searchNarrowsThePosts() {
        val home = AppHarness.launchToHome()
        see(home, "Jetpack Compose layouts in depth")
        tap(home, R.id.relateSearch)
        val edit = view(home.window.decorView, R.id.edt_search_bar) as EditText
        edit.setText("soup")
        // The search runs on the keyboard's search action, not on text change.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        see(home, "Five soups for winter")
        notSee(home, "Jetpack Compose layouts in depth")
    }

    @Test
    fun aCategoryOpensItsPosts() {
        val home = AppHarness.launchToHome()
        assertTrue(AppHarness.click(home, "Categories"))
        see(home, "News", "Technology", "Travel", "Food")
        assertTrue(AppHarness.click(home, "Food"))
        see(home, "Five soups for winter", "Street food in Bangkok", "The perfect sourdough loaf")
        notSee(home, "Jetpack Compose layouts in depth")
    }

    @Test
    fun aTagOpensItsPosts() {
        val home = AppHarness.launchToHome()
        tap(home, R.id.relateHamburger1)
        assertTrue(AppHarness.click(home, "Tags"))
        see(home, "Android", "Kotlin", "Weekend")
        assertTrue(AppHarness.click(home, "Kotlin"))
        see(home, "Getting started with Kotlin coroutines", "Jetpack Compose layouts in depth")
        notSee(home, "Five soups for winter")
    }

    @Test
    fun sortOldestPutsTheFirstPostOnTop() {
        val home = AppHarness.launchToHome()
        see(home, "Premium: the future of travel")
        // Sort icon: the options open as a dialog, so Oldest is clicked inside that dialog's
        // window.
        tapIcon(home, R.id.post_view, 0)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(AppHarness.click(sheet, "Oldest"))
        // The older post's index must be at least 0 (shown) and below the premium post's index
        // (above it on screen).
        assertTrue(shown(home).toString(), AppHarness.waitFor { shown(home).let { it.indexOf("City council approves new park") in 0 until it.indexOf("Premium: the future of travel") } })
    }

    @Test
    fun anAttributeFilterNarrowsThePosts() {
        val home = AppHarness.launchToHome()
        see(home, "Five soups for winter")
        // Filter icon: choosing Difficulty, then Hard, then Apply narrows the list.
        tapIcon(home, R.id.post_view, 1)
        assertTrue(AppHarness.click(home, "Difficulty"))
        see(home, "Easy", "Hard")
        assertTrue(AppHarness.click(home, "Hard"))
        assertTrue(AppHarness.click(home, "Apply"))
        see(home, "Jetpack Compose layouts in depth", "Election results explained")
        notSee(home, "Five soups for winter")
    }

    @Test
    fun aGuestsBookmarkLeadsToLoginAndThenToTheServer() {
        val home = AppHarness.launchToHome()
        see(home, "Five soups for winter")
        // Tapping a bookmark as a guest opens the login screen; the bookmark reaches the server
        // once the new user is signed in.
        toggleBookmark(home, "Five soups for winter")
        signIn(home, "guestmark@example.com")
        assertTrue(AppHarness.waitFor { AppHarness.server.bookmarks("guestmark@example.com") == listOf("111") })
        // One login screen, closed by the login: the same list, which now adds for the user.
        notSee(home, "Email")
        toggleBookmark(home, "A weekend in Lisbon")
        // Compared as a set, because the order of the server's bookmark list is not relied on.
        assertTrue(AppHarness.waitFor { AppHarness.server.bookmarks("guestmark@example.com").toSet() == setOf("111", "104") })
        assertTrue(AppHarness.click(home, "Bookmarks"))
        see(home, "A weekend in Lisbon")
    }

    @Test
    fun aBookmarkAddedShowsInTheListAndOnTheServerAndRemovedLeavesBoth() {
        val home = AppHarness.launchToHome()
        tap(home, R.id.relateHamburger1)
        assertTrue(AppHarness.click(home, "Profile"))
        assertTrue(AppHarness.click(home, "Guest"))
        signIn(home, "marker@example.com")
        // Back to Home so the post list is showing again after the login.
        assertTrue(AppHarness.click(home, "Home"))
        see(home, "A weekend in Lisbon")
        toggleBookmark(home, "A weekend in Lisbon")
        assertTrue(AppHarness.waitFor { AppHarness.server.bookmarks("marker@example.com") == listOf("104") })
        assertTrue(AppHarness.click(home, "Bookmarks"))
        see(home, "A weekend in Lisbon")
        notSee(home, "Five soups for winter")
        toggleBookmark(home, "A weekend in Lisbon")
        assertTrue(AppHarness.waitFor { AppHarness.server.bookmarks("marker@example.com").isEmpty() })
        assertTrue(AppHarness.click(home, "Home"))
        assertTrue(AppHarness.click(home, "Bookmarks"))
        // Reads AppHarness.texts directly: after leaving and reopening Bookmarks, the removed post
        // must be gone from the list.
        assertTrue(AppHarness.waitFor { "A weekend in Lisbon" !in AppHarness.texts(home) })
    }

    @Test
    fun offlineModeShowsTheStoredListsWhenTheServerIsDown() {
        val home = AppHarness.launchToHome()
        assertTrue(AppHarness.click(home, "Settings"))
        see(home, "Offline mode")
        // Offline mode is expected to be on without any change by the test.
        assertEquals(ToggleableState.On, switchState(home, "Offline mode"))
        // Visiting these lists while the server is reachable lets the app store them for offline
        // use.
        assertTrue(AppHarness.click(home, "Categories"))
        see(home, "Food", "Travel")
        assertTrue(AppHarness.click(home, "Home"))
        see(home, "Five soups for winter")
        // Points ContentServer's base URL property away from the running server and clears the
        // active network, so the lists below must come from what was stored.
        System.setProperty(ContentServer.BASE_URL_PROPERTY, "http://127.0.0.1:9/")
        shadowOf(home.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertTrue(AppHarness.click(home, "Categories"))
        see(home, "Food", "Travel")
        assertTrue(AppHarness.click(home, "Home"))
        see(home, "Five soups for winter", "Jetpack Compose layouts in depth")
    }
}
