/*
 * Checks that AMSFontUtils falls back to the bundled outfit font when no fonts were downloaded,
 * and that updateFontsWithBothFormats replaces it. The fonts are held globally, so they are
 * cleared after every test.
 */
package com.obvomex.baselibrary.utils

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AMSFontUtilsTest {

    @After
    fun clear() = AMSFontUtils.clearDynamicFonts()

    @Test
    fun withoutDynamicFontsTheBundledOutfitIsUsed() {
        // Cleared at the start as well, since @After only runs after a test.
        AMSFontUtils.clearDynamicFonts()
        assertFalse(AMSFontUtils.hasDynamicFonts)
        assertEquals("file:///android_res/font/outfit_regular.ttf", AMSFontUtils.getCssFontUrl(false))
        assertNotSame(FontFamily.Serif, AMSFontUtils.getDynamicFontFamily())
    }

    @Test
    fun downloadedFontsReplaceOutfitAndTheHeadingFallsBackToTheParagraph() {
        // Only paragraph values are passed; the null heading values must fall back to the
        // paragraph ones.
        AMSFontUtils.updateFontsWithBothFormats(
            paragraphTypeface = Typeface.SERIF, headingTypeface = null,
            paragraphFontFamily = FontFamily.Serif, headingFontFamily = null,
            paragraphFontUrl = "https://fonts.example/p.ttf", headingFontUrl = null
        )
        assertTrue(AMSFontUtils.hasDynamicFonts)
        assertSame(FontFamily.Serif, AMSFontUtils.getDynamicFontFamily())
        assertSame(Typeface.SERIF, AMSFontUtils.getCurrentHeadingTypeface())
        // With only a paragraph URL set, the CSS font URL is that URL.
        assertEquals("https://fonts.example/p.ttf", AMSFontUtils.getCssFontUrl(true))
    }
}
