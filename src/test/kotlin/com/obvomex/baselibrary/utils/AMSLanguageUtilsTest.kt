/*
 * Exercises the shared AMSLanguageUtils object under Robolectric with English as the source
 * language. The object keeps its state across tests, so setUp points it at the test context and
 * tearDown turns languages off, drops the custom map and clears the target. ML Kit task callbacks
 * arrive on the main looper, so tests idle it before reading results.
 */
package com.obvomex.baselibrary.utils

import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AMSLanguageUtilsTest {

    @Before
    fun setUp() {
        AMSLanguageUtils.init(ApplicationProvider.getApplicationContext())
        AMSLanguageUtils.setSourceLanguage("en")
    }

    @After
    fun tearDown() {
        AMSLanguageUtils.languageEnabled = false
        AMSLanguageUtils.customTranslationMap = null
        AMSLanguageUtils.setDownloadedLanguage("")
    }

    /**
     * Idling the main looper lets pending task callbacks run. The result is null only if no
     * callback was delivered.
     */
    private fun staticText(text: String): String? {
        var out: String? = null
        AMSLanguageUtils.downloadLanguageStaticModel(text) { out = it }
        ShadowLooper.idleMainLooper()
        return out
    }

    @Test
    fun labelsTakeTheCustomTranslationOnlyWhileLanguagesAreOn() {
        AMSLanguageUtils.customTranslationMap = mapOf("Search" to "Rechercher")
        AMSLanguageUtils.setDownloadedLanguage("fr")
        // With languages off the custom entry is ignored and the text comes back unchanged.
        assertEquals("Search", staticText("Search"))
        AMSLanguageUtils.languageEnabled = true
        assertEquals("Rechercher", staticText("Search"))
        // A label without a custom entry goes to translate, and the test expects it back
        // unchanged.
        assertEquals("Settings", staticText("Settings"))
    }

    @Test
    fun aDownloadedModelIsRemembered() {
        var before: Boolean? = null
        AMSLanguageUtils.isLanguageAlreadyDownloaded("de") { before = it }
        var downloaded: Boolean? = null
        AMSLanguageUtils.downloadExplicitly("de") { downloaded = it }
        ShadowLooper.idleMainLooper()
        var after: Boolean? = null
        AMSLanguageUtils.isLanguageAlreadyDownloaded("de") { after = it }
        assertEquals(false, before)
        assertEquals(true, downloaded)
        assertEquals(true, after)
    }

    @Test
    fun anotherLanguageGetsItsModelBeforeItsFirstText() {
        AMSLanguageUtils.languageEnabled = true
        AMSLanguageUtils.setDownloadedLanguage("fr")
        // The main looper isn't idled here, so the test doesn't wait for this call's result.
        AMSLanguageUtils.downloadLanguageModelIfNeeded("Success") {}
        assertEquals("Search", staticText("Search"))
        // A new target changes the pair, which resets the ready flag. The next text therefore goes
        // through a model download that is recorded in preferences, which the check below reads.
        AMSLanguageUtils.setDownloadedLanguage("it")
        assertEquals("Settings", staticText("Settings"))
        var downloaded: Boolean? = null
        AMSLanguageUtils.isLanguageAlreadyDownloaded("it") { downloaded = it }
        assertEquals(true, downloaded)
    }

    @Test
    fun htmlKeepsItsTagsThroughTranslation() {
        AMSLanguageUtils.languageEnabled = true
        // Auto translation must be on as well, or translateHTML returns the input at once.
        AMSLanguageUtils.autoTranslateEnabled = true
        AMSLanguageUtils.setDownloadedLanguage("es")
        var out: String? = null
        AMSLanguageUtils.translateHTML("<p>Hello <b>world</b></p>") { out = it }
        ShadowLooper.idleMainLooper()
        // Tags and text are expected back exactly as given.
        assertEquals("<p>Hello <b>world</b></p>", out)
        assertTrue(AMSLanguageUtils.isLanguageEnabled())
        AMSLanguageUtils.autoTranslateEnabled = false
        assertFalse(AMSLanguageUtils.getDownloadedLanguage().isEmpty())
    }
}
