package com.obvomex.app839489.posts

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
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
}
