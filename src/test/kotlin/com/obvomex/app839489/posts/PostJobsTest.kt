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

/** The post and page jobs of issue 6, driven from the home screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class PostJobsTest {
    /** Texts on screen plus the HTML the screen's web views were given to show. */
    private fun shown(a: Activity): List<String> {
        val out = AppHarness.texts(a).toMutableList()
        fun walk(v: View) {
            if (v is WebView) shadowOf(v).run { lastLoadData?.data?.let { out += it }; lastLoadDataWithBaseURL?.data?.let { out += it } }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(a.window.decorView)
        return out
    }

    private fun shows(a: Activity, vararg wanted: String) = AppHarness.waitFor { shown(a).let { s -> wanted.all { w -> s.any { it.contains(w) } } } }

    private fun see(a: Activity, vararg wanted: String) = assertTrue(shown(a).toString(), shows(a, *wanted))

    private fun notSee(a: Activity, vararg unwanted: String) =
        assertTrue(shown(a).toString(), AppHarness.waitFor { shown(a).let { s -> unwanted.none { w -> s.any { it.contains(w) } } } })

    /** Taps the shown view with [id] (a title bar button). */
    private fun tap(a: Activity, id: Int) {
        fun walk(v: View): View? = if (v.id == id && v.isShown) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        assertTrue(walk(a.window.decorView)!!.performClick())
        AppHarness.waitFor(2_000) { false }
    }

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

    /** Taps the [n]th clickable Compose node inside the shown view with [id] (icons carry no text). */
    private fun tapNode(a: Activity, id: Int, n: Int) {
        fun view(v: View): View? = if (v.id == id && v.isShown) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { view(g.getChildAt(it)) } }
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun clicks(node: SemanticsNode): List<SemanticsNode> = listOfNotNull(node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }) + node.children.flatMap(::clicks)
        clicks(root(view(a.window.decorView)!!)!!.semanticsOwner.unmergedRootSemanticsNode)[n].config[SemanticsActions.OnClick].action!!.invoke()
        AppHarness.waitFor(2_000) { false }
    }

    /** Taps the bookmark icon (the card's last clickable) of the post titled [title]. */
    private fun toggleBookmark(a: Activity, title: String) {
        fun has(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == title } == true || n.children.any(::has)
        fun clicks(n: SemanticsNode): List<SemanticsNode> = listOfNotNull(n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }) + n.children.flatMap(::clicks)
        fun card(v: View): SemanticsNode? = if (!v.isShown) null else (v as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.takeIf(::has)
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { card(g.getChildAt(it)) } }
        clicks(card(a.window.decorView)!!).last().config[SemanticsActions.OnClick].action!!.invoke()
        AppHarness.waitFor(2_000) { false }
    }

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

    /** The state of the first switch after the label [text]. */
    private fun switchState(a: Activity, text: String): ToggleableState? {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        fun walk(v: View): List<SemanticsNode> = if (!v.isShown) emptyList() else (v as? ViewRootForTest)?.let { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList()
        val nodes = walk(a.window.decorView)
        val label = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        return nodes.drop(label).firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
    }

    @Test
    fun postListShowsTheServersPublishedPosts() {
        val home = AppHarness.launchToHome()
        see(home, "Premium: the future of travel", "Five soups for winter", "Jetpack Compose layouts in depth")
        notSee(home, "Draft: upcoming features")
    }

    @Test
    fun searchNarrowsThePosts() {
        val home = AppHarness.launchToHome()
        see(home, "Jetpack Compose layouts in depth")
        tap(home, R.id.relateSearch)
        val edit = generateSequence(listOf(home.window.decorView)) { l -> l.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<EditText>().first { it.id == R.id.edt_search_bar && it.isShown }
        edit.setText("soup")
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
        tapNode(home, R.id.post_view, 0)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(AppHarness.click(sheet, "Oldest"))
        assertTrue(shown(home).toString(), AppHarness.waitFor { shown(home).let { it.indexOf("City council approves new park") in 0 until it.indexOf("Premium: the future of travel") } })
    }

    @Test
    fun anAttributeFilterNarrowsThePosts() {
        val home = AppHarness.launchToHome()
        see(home, "Five soups for winter")
        tapNode(home, R.id.post_view, 1)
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
        toggleBookmark(home, "Five soups for winter")
        signIn(home, "guestmark@example.com")
        assertTrue(AppHarness.waitFor { AppHarness.server.bookmarks("guestmark@example.com") == listOf("111") })
    }

    @Test
    fun aBookmarkAddedShowsInTheListAndOnTheServerAndRemovedLeavesBoth() {
        val home = AppHarness.launchToHome()
        tap(home, R.id.relateHamburger1)
        assertTrue(AppHarness.click(home, "Profile"))
        assertTrue(AppHarness.click(home, "Guest"))
        signIn(home, "marker@example.com")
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
        assertTrue(AppHarness.waitFor { "A weekend in Lisbon" !in AppHarness.texts(home) })
    }

    @Test
    fun offlineModeShowsTheStoredListsWhenTheServerIsDown() {
        val home = AppHarness.launchToHome()
        assertTrue(AppHarness.click(home, "Settings"))
        see(home, "Offline mode")
        assertEquals(ToggleableState.On, switchState(home, "Offline mode"))
        assertTrue(AppHarness.click(home, "Categories"))
        see(home, "Food", "Travel")
        assertTrue(AppHarness.click(home, "Home"))
        see(home, "Five soups for winter")
        System.setProperty(ContentServer.BASE_URL_PROPERTY, "http://127.0.0.1:9/")
        shadowOf(home.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertTrue(AppHarness.click(home, "Categories"))
        see(home, "Food", "Travel")
        assertTrue(AppHarness.click(home, "Home"))
        see(home, "Five soups for winter", "Jetpack Compose layouts in depth")
    }
}
