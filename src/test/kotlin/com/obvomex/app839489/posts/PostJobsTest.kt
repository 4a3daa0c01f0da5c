package com.obvomex.app839489.posts

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import com.obvomex.app839489.R
import com.obvomex.app839489.testing.AppHarness
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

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

    private fun notSee(a: Activity, vararg unwanted: String) = shown(a).let { s -> assertTrue(s.toString(), unwanted.none { w -> s.any { it.contains(w) } }) }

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
}
