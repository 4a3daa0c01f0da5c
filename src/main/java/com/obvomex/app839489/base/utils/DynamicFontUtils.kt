/*
 * Bridges the typefaces held by DynamicFontManager to the app's views and to the base library.
 * TextViews get the heading or paragraph Typeface through getFont. updateBaseLibraryFonts pushes
 * the same fonts into AMSFontUtils, together with their Compose FontFamily forms from
 * DynamicFontConverter and their URLs. After that push it logs the manager's state and runs every
 * callback registered through addFontUpdateListener, so screens can refresh once the shared fonts
 * change. The listener list is process-wide state held by this object, and every getter asks
 * DynamicFontManager.getInstance again, so results follow whatever the manager holds at call time.
 */
package com.obvomex.app839489.base.utils

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.obvomex.app839489.R
import com.obvomex.baselibrary.utils.AMSFontUtils

/**
 * Utility class for applying dynamic fonts to TextView elements
 * Also handles font changes in Jetpack Compose
 */
object DynamicFontUtils {

    // Listeners that are notified when fonts change
    private val fontUpdateListeners = mutableListOf<() -> Unit>()

    /**
     * Add a listener for font updates
     */
    fun addFontUpdateListener(listener: () -> Unit) {
        // Listeners are called in registration order, and a lambda added twice is called twice.
        // The object keeps a strong reference to each one until removeFontUpdateListener is
        // called.
        fontUpdateListeners.add(listener)
    }

    /**
     * Remove a font update listener
     */
    fun removeFontUpdateListener(listener: () -> Unit) {
        // Removal matches by equality, which for a lambda means the same instance that was passed
        // to addFontUpdateListener; a newly written identical lambda is not found and nothing is
        // removed.
        fontUpdateListeners.remove(listener)
    }

    /**
     * Notify all listeners that fonts have changed
     */
    private fun notifyFontUpdateListeners() {
        AMSUtils.showLogs("[DynamicFontManager] \ud83d\udd14 Notifying ${fontUpdateListeners.size} font update listeners")
        // Each listener runs inside its own try block, so one that throws is logged and skipped
        // while the rest are still called.
        fontUpdateListeners.forEach { listener ->
            try {
                listener.invoke()
            } catch (e: Exception) {
                AMSUtils.showLogs("[DynamicFontManager] \u274c Error in font update listener: ${e.message}")
            }
        }
    }

    /**
     * Apply heading font to a TextView
     */
    fun applyHeadingFont(context: Context, textView: TextView) {
        val beforeFont = textView.typeface?.toString() ?: "null"
        val typeface = getHeadingTypeface(context)
        AMSUtils.showLogs("[DynamicFontManager] \ud83d\udcdd === Applying Heading Font to TextView ===")
        AMSUtils.showLogs("[DynamicFontManager]    Before: $beforeFont")
        AMSUtils.showLogs("[DynamicFontManager]    After: $typeface")
        textView.typeface = typeface
        AMSUtils.showLogs("[DynamicFontManager] \u2705 Heading font applied successfully")
    }

    /**
     * Apply paragraph font to a TextView
     */
    fun applyParagraphFont(context: Context, textView: TextView) {
        val beforeFont = textView.typeface?.toString() ?: "null"
        val typeface = getParagraphTypeface(context)
        AMSUtils.showLogs("[DynamicFontManager] \ud83d\udcdd === Applying Paragraph Font to TextView ===")
        AMSUtils.showLogs("[DynamicFontManager]    Before: $beforeFont")
        AMSUtils.showLogs("[DynamicFontManager]    After: $typeface")
        textView.typeface = typeface
        AMSUtils.showLogs("[DynamicFontManager] \u2705 Paragraph font applied successfully")
    }

    /**
     * Check if dynamic fonts are available
     */
    fun areDynamicFontsAvailable(context: Context): Boolean {
        val manager = DynamicFontManager.getInstance(context)
        // Fonts count as available when at least one of them is not the default
        val hasHeadingFont = manager.headingFont != Typeface.DEFAULT
        val hasParagraphFont = manager.paragraphFont != Typeface.DEFAULT
        // For example, a downloaded heading font with the paragraph font still equal to
        // Typeface.DEFAULT gives true. Only when both equal Typeface.DEFAULT is the result false,
        // and updateBaseLibraryFonts then does nothing.
        val hasNonDefaultFonts = hasHeadingFont || hasParagraphFont

        AMSUtils.showLogs("[DynamicFontManager] \ud83d\udd0d Checking dynamic fonts availability: ${if (hasNonDefaultFonts) "\u2705 Available" else "\u2139\ufe0f Not available"}")
        return hasNonDefaultFonts
    }

    /**
     * Log current dynamic font status
     */
    fun logDynamicFontStatus(context: Context) {
        // An Exception raised while reading from the manager is caught and logged, so this
        // diagnostic call does not propagate it to the caller.
        try {
            val manager = DynamicFontManager.getInstance(context)
            val isDownloaded = manager.areFontsDownloaded()
            val headingFont = manager.headingFont
            val paragraphFont = manager.paragraphFont

            AMSUtils.showLogs("[DynamicFontManager] \ud83d\udd0d === Dynamic Font Status ===")
            AMSUtils.showLogs("[DynamicFontManager]    Downloaded: $isDownloaded")
            AMSUtils.showLogs("[DynamicFontManager]    Heading font: $headingFont")
            AMSUtils.showLogs("[DynamicFontManager]    Paragraph font: $paragraphFont")
            AMSUtils.showLogs("[DynamicFontManager]    =========================")
        } catch (e: Exception) {
            AMSUtils.showLogs("[DynamicFontManager] \u274c Error checking dynamic font status: ${e.message}")
        }
    }

    /**
     * Update base library fonts with the downloaded dynamic fonts
     * Falls back to the legacy Typeface-only update when conversion fails
     */
    fun updateBaseLibraryFonts(context: Context) {
        AMSUtils.showLogs("[DynamicFontManager] \ud83d\udd04 === updateBaseLibraryFonts called ===")
        // Nothing reaches AMSFontUtils and no listener is called unless at least one font differs
        // from Typeface.DEFAULT.
        if (areDynamicFontsAvailable(context)) {
            AMSUtils.showLogs("[DynamicFontManager] \ud83d\udd04 Updating base library fonts with dynamic fonts")

            val paragraphTypeface = getParagraphTypeface(context)
            val headingTypeface = getHeadingTypeface(context)

            // The converter results may be null, and the paragraph family decides which branch
            // below runs.
            val paragraphFontFamily = DynamicFontConverter.convertParagraphTypefaceToFontFamily(context)
            val headingFontFamily = DynamicFontConverter.convertHeadingTypefaceToFontFamily(context)

            AMSUtils.showLogs("[DynamicFontManager] \ud83d\udcdd paragraphTypeface: ${paragraphTypeface?.toString() ?: "null"}")
            AMSUtils.showLogs("[DynamicFontManager] \ud83d\udcdd headingTypeface: ${headingTypeface?.toString() ?: "null"}")
            AMSUtils.showLogs("[DynamicFontManager] \ud83d\udcdd paragraphFontFamily: ${paragraphFontFamily?.toString() ?: "null"}")
            AMSUtils.showLogs("[DynamicFontManager] \ud83d\udcdd headingFontFamily: ${headingFontFamily?.toString() ?: "null"}")

            // The combined update needs both paragraph values, while the heading values and both
            // URLs are passed as they are, possibly null. Otherwise only the paragraph typeface is
            // handed to the older single-Typeface entry point.
            if (paragraphTypeface != null && paragraphFontFamily != null) {
                AMSUtils.showLogs("[DynamicFontManager] \u2705 Successfully got both Typeface and FontFamily formats")

                // Get font URLs from DynamicFontManager
                val manager = DynamicFontManager.getInstance(context)
                val paragraphFontUrl = manager.paragraphFontUrl
                val headingFontUrl = manager.headingFontUrl

                AMSUtils.showLogs("[DynamicFontManager] \ud83d\udcdd paragraphFontUrl: ${paragraphFontUrl ?: "null"}")
                AMSUtils.showLogs("[DynamicFontManager] \ud83d\udcdd headingFontUrl: ${headingFontUrl ?: "null"}")

                AMSFontUtils.updateFontsWithBothFormats(
                    paragraphTypeface = paragraphTypeface,
                    headingTypeface = headingTypeface,
                    paragraphFontFamily = paragraphFontFamily,
                    headingFontFamily = headingFontFamily,
                    paragraphFontUrl = paragraphFontUrl,
                    headingFontUrl = headingFontUrl
                )
                AMSUtils.showLogs("[DynamicFontManager] \u2705 Base library fonts updated with both formats and URLs")
            } else {
                AMSUtils.showLogs("[DynamicFontManager] \u26a0\ufe0f Font conversion failed - using legacy method")
                AMSFontUtils.updateCurrentFontWithTypeface(paragraphTypeface)
            }
            // Status logging and the listener callbacks run after either branch has updated the
            // base library, so listeners that read fonts again see the new values.
            logDynamicFontStatus(context)

            // Notify all listeners that fonts have been updated
            notifyFontUpdateListeners()
        } else {
            AMSUtils.showLogs("[DynamicFontManager] \u2139\ufe0f No dynamic fonts available - keeping default fonts")
        }
    }

    /**
     * Get the appropriate Typeface for the specified font type
     */
    fun getFont(context: Context, isHeading: Boolean): Typeface {
        // The manager is looked up on every call rather than cached, so a font replaced in the
        // manager is returned on the next call.
        val typeface = if (isHeading) {
            DynamicFontManager.getInstance(context).headingFont
        } else {
            DynamicFontManager.getInstance(context).paragraphFont
        }
        val fontType = if (isHeading) "heading" else "paragraph"
        AMSUtils.showLogs("[DynamicFontManager] \ud83c\udfa8 Getting $fontType font: $typeface")
        return typeface
    }

    /**
     * Get the appropriate Typeface for headings
     */
    fun getHeadingTypeface(context: Context): Typeface {
        return getFont(context, isHeading = true)
    }

    /**
     * Get the appropriate Typeface for paragraphs
     */
    fun getParagraphTypeface(context: Context): Typeface {
        return getFont(context, isHeading = false)
    }

    /**
     * Get the font family for Jetpack Compose
     */
    fun getCurrentFontFamily(context: Context): FontFamily {
        // For Compose, we can't directly convert Android Typeface to FontFamily
        // So we'll use the default font family for now
        AMSUtils.showLogs("[DynamicFontManager] \ud83c\udfa8 Using default font family for Compose (Typeface conversion not supported)")
        // A fresh family is built each time from the bundled comfortaa regular and bold resources,
        // mapped to the Normal and Bold weights. Neither the dynamic fonts nor the context
        // argument are used, so Compose text with this family does not follow the downloaded
        // fonts.
        val fontFamily = FontFamily(
            Font(
                R.font.comfortaa_regular,
                weight = FontWeight.Normal
            ),
            Font(
                R.font.comfortaa_bold,
                weight = FontWeight.Bold
            )
        )
        AMSUtils.showLogs("[DynamicFontManager] \ud83d\udd24 Font family created: $fontFamily")
        return fontFamily
    }
}
