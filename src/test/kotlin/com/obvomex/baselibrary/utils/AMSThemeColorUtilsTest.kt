/*
 * Checks AMSThemeColorUtils in light and dark mode. Light mode passes configured colours through
 * and returns the same model object for page backgrounds. Dark mode swaps text and page colours
 * for fixed dark ones, keeps button colours, and picks the dark no-internet image. The colour mode
 * is global, so it is reset to light after each test.
 */
package com.obvomex.baselibrary.utils

import androidx.compose.ui.graphics.Color
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AMSThemeColorUtilsTest {

    /**
     * Pure red at full alpha: as a Compose colour it equals Color.Red, and as hex it stays
     * #FF0000.
     */
    private val red = AMSColorItem().apply { hex = "#FF0000"; alpha = 1f }
    private val redModel = AMSColorModel(0f, AMSViewUtils.ColorType.NORMAL, listOf(red))

    @After
    fun lightAgain() = AMSColorUtils.updateColorMode(AMSColorUtils.ColorMode.LIGHT)

    @Test
    fun lightModeUsesTheConfiguredColoursAndTheLightPalette() {
        AMSColorUtils.updateColorMode(AMSColorUtils.ColorMode.LIGHT)
        assertEquals(Color.Red, AMSThemeColorUtils.getLoginPrimaryColor(red))
        assertEquals(Color.White, AMSThemeColorUtils.getDefaultBackgroundColor())
        // assertSame, because light mode returns the very model passed in.
        assertSame(redModel, AMSThemeColorUtils.getPageBackColor(redModel))
        assertEquals("#FF0000", AMSThemeColorUtils.getSelectedTextColor(red))
        assertEquals(R.drawable.img_no_internet, AMSThemeColorUtils.getNoInternet())
    }

    @Test
    fun darkModeReplacesTextAndSurfacesButKeepsButtonColours() {
        AMSColorUtils.updateColorMode(AMSColorUtils.ColorMode.DARK)
        assertEquals(AMSColorUtils.ColorMode.DARK, AMSThemeColorUtils.getColorMode())
        assertEquals(Color.White, AMSThemeColorUtils.getLoginPrimaryColor(red))
        assertEquals(Color(0xFF121212), AMSThemeColorUtils.getDefaultBackgroundColor())
        // Dark mode builds a new model whose first colour is #121212, the same as the default
        // background Color(0xFF121212).
        assertEquals("#121212", AMSThemeColorUtils.getPageBackColor(redModel).colorList!![0].hex)
        assertSame(redModel, AMSThemeColorUtils.getButtonBackColor(redModel))
        assertEquals(Color.Red, AMSThemeColorUtils.getButtonTextColor(red))
        assertEquals(R.drawable.img_no_internet_dark, AMSThemeColorUtils.getNoInternet())
        // Background images are switched off in dark mode.
        assertEquals(false, AMSThemeColorUtils.displayBackgroundImage())
    }
}
