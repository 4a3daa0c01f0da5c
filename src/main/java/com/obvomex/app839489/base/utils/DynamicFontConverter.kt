package com.obvomex.app839489.base.utils

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.obvomex.app839489.R
import com.obvomex.baselibrary.utils.CommonUtils.showLogs
import java.io.File

/**
 * Converts dynamic Typeface objects to Compose FontFamily objects
 */
object DynamicFontConverter {
    /**
     * Converts heading Typeface to Compose FontFamily
     * Always returns a valid FontFamily (dynamic font or fallback)
     */
    fun convertHeadingTypefaceToFontFamily(context: Context): FontFamily? {
        // The nullable return type is never used: every path, including an exception, ends in
        // either the downloaded font or the bundled fallback.
        return try {
            val headingFontFile = getHeadingFontFile(context)
            // getHeadingFontFile has already checked existence. The second check covers the file
            // being removed between the two calls.
            if (headingFontFile != null && headingFontFile.exists()) {
                // The downloaded file is registered only at Bold weight. Compose will synthesize
                // or pick the nearest face for other weights.
                val fontFamily = FontFamily(
                    Font(
                        file = headingFontFile,
                        weight = FontWeight.Bold,
                        style = FontStyle.Normal
                    )
                )

                showLogs("[DynamicFontManager] \u2705 Created heading FontFamily from actual dynamic font file")
                showLogs("[DynamicFontManager] \ud83d\udcdd Font file: ${headingFontFile.absolutePath}")
                showLogs("[DynamicFontManager] \ud83c\udfa8 FontFamily: $fontFamily")
                fontFamily
            } else {
                showLogs("[DynamicFontManager] \u26a0\ufe0f Heading font file not found - using fallback")
                // Always return fallback font instead of null
                createFallbackHeadingFontFamily()
            }
        } catch (e: Exception) {
            showLogs("[DynamicFontManager] \u274c Error converting heading Typeface to FontFamily: ${e.message}")
            // Always return fallback font instead of null
            createFallbackHeadingFontFamily()
        }
    }

    /**
     * Converts paragraph Typeface to Compose FontFamily
     * Always returns a valid FontFamily (dynamic font or fallback)
     */
    fun convertParagraphTypefaceToFontFamily(context: Context): FontFamily? {
        // Same contract as the heading variant, but it uses Normal weight and the ubuntu_regular
        // fallback.
        return try {
            val paragraphFontFile = getParagraphFontFile(context)
            if (paragraphFontFile != null && paragraphFontFile.exists()) {
                val fontFamily = FontFamily(
                    Font(
                        file = paragraphFontFile,
                        weight = FontWeight.Normal,
                        style = FontStyle.Normal
                    )
                )

                showLogs("[DynamicFontManager] \u2705 Created FontFamily from actual dynamic font file")
                showLogs("[DynamicFontManager] \ud83d\udcdd Font file: ${paragraphFontFile.absolutePath}")
                showLogs("[DynamicFontManager] \ud83c\udfa8 FontFamily: $fontFamily")
                fontFamily
            } else {
                showLogs("[DynamicFontManager] \u26a0\ufe0f Font file not found - using fallback")
                // Always return fallback font instead of null
                createFallbackFontFamily()
            }
        } catch (e: Exception) {
            showLogs("[DynamicFontManager] \u274c Error converting Typeface to FontFamily: ${e.message}")
            // Always return fallback font instead of null
            createFallbackFontFamily()
        }
    }

    /**
     * Creates a fallback FontFamily from the bundled font when dynamic fonts are not available
     */
    private fun createFallbackFontFamily(): FontFamily {
        // Bundled resource font, so this cannot fail for a missing file the way the dynamic path
        // can.
        return FontFamily(
            Font(
                resId = R.font.ubuntu_regular,
                weight = FontWeight.Normal,
                style = FontStyle.Normal
            )
        )
    }

    /**
     * Creates a fallback heading FontFamily from the bundled font when dynamic fonts are not available
     */
    private fun createFallbackHeadingFontFamily(): FontFamily {
        // The medium face is registered as Bold, so Bold heading text resolves to it without
        // synthetic emboldening.
        return FontFamily(
            Font(
                resId = R.font.ubuntu_medium,
                weight = FontWeight.Bold,
                style = FontStyle.Normal
            )
        )
    }

    /**
     * Gets the actual heading font file path
     */
    private fun getHeadingFontFile(context: Context): File? {
        // Returns null when there is no stored path, when the path points to a missing file, or on
        // any exception. It never returns a non-existent file.
        return try {
            val headingFontPath = DynamicFontManager.getInstance(context).headingFontFilePath
            if (headingFontPath != null) {
                val file = File(headingFontPath)
                if (file.exists()) {
                    showLogs("[DynamicFontManager] \ud83d\udcc1 Found heading font file: ${file.absolutePath}")
                    file
                } else {
                    showLogs("[DynamicFontManager] \u26a0\ufe0f Heading font file doesn't exist: $headingFontPath")
                    null
                }
            } else {
                showLogs("[DynamicFontManager] \u26a0\ufe0f No heading font path found")
                null
            }
        } catch (e: Exception) {
            showLogs("[DynamicFontManager] \u274c Error getting heading font file: ${e.message}")
            null
        }
    }

    /**
     * Gets the actual paragraph font file path
     */
    private fun getParagraphFontFile(context: Context): File? {
        // Same rules as getHeadingFontFile, applied to the paragraph path.
        return try {
            val paragraphFontPath = DynamicFontManager.getInstance(context).paragraphFontFilePath
            if (paragraphFontPath != null) {
                val file = File(paragraphFontPath)
                if (file.exists()) {
                    showLogs("[DynamicFontManager] \ud83d\udcc1 Found paragraph font file: ${file.absolutePath}")
                    file
                } else {
                    showLogs("[DynamicFontManager] \u26a0\ufe0f Paragraph font file doesn't exist: $paragraphFontPath")
                    null
                }
            } else {
                showLogs("[DynamicFontManager] \u26a0\ufe0f No paragraph font path found")
                null
            }
        } catch (e: Exception) {
            showLogs("[DynamicFontManager] \u274c Error getting paragraph font file: ${e.message}")
            null
        }
    }

    /**
     * Gets the paragraph Typeface for use in traditional Android views
     */
    fun getParagraphTypeface(context: Context): Typeface? {
        // Unlike the FontFamily converters, this returns null rather than a fallback when fonts
        // are not downloaded, so View-based callers must supply their own default.
        return try {
            val manager = DynamicFontManager.getInstance(context)
            if (manager.areFontsDownloaded()) {
                // This is gated on areFontsDownloaded, not on the file-path lookup, so its result
                // can differ from convertParagraphTypefaceToFontFamily for the same state.
                val typeface = manager.paragraphFont
                showLogs("[DynamicFontManager] \ud83d\udcdd Paragraph typeface: $typeface")
                typeface
            } else {
                showLogs("[DynamicFontManager] \u2139\ufe0f No dynamic fonts downloaded")
                null
            }
        } catch (e: Exception) {
            showLogs("[DynamicFontManager] \u274c Error getting paragraph typeface: ${e.message}")
            null
        }
    }

    /**
     * Checks if dynamic fonts are available
     */
    fun areDynamicFontsAvailable(context: Context): Boolean {
        // Any exception from the manager is reported as "not available" rather than propagated.
        return try {
            val manager = DynamicFontManager.getInstance(context)
            val available = manager.areFontsDownloaded()
            showLogs("[DynamicFontManager] \ud83d\udd0d Dynamic fonts available: $available")
            available
        } catch (e: Exception) {
            showLogs("[DynamicFontManager] \u274c Error checking dynamic fonts: ${e.message}")
            false
        }
    }

    /**
     * Helper method to extract font file from Typeface instance using reflection
     */
    private fun getFontFileFromTypeface(typeface: Typeface): File? {
        return try {
            // This is a workaround to get the actual font file from Typeface
            // Note: This uses reflection and may not work on all devices/API levels
            val field = typeface.javaClass.getDeclaredField("mFont")
            field.isAccessible = true
            val fontValue = field.get(typeface)
            // The method yields a file only when the field holds a java.io.File that exists. Any
            // other value type gives null.
            if (fontValue is File && fontValue.exists()) {
                showLogs("[DynamicFontManager] \ud83d\udcc1 Found font file: ${fontValue.absolutePath}")
                return fontValue
            }

            // As a last resort, return null and let the caller handle it
            showLogs("[DynamicFontManager] \u26a0\ufe0f Could not extract font file from Typeface")
            null
        } catch (e: Exception) {
            showLogs("[DynamicFontManager] \u26a0\ufe0f Reflection failed, trying alternative method: ${e.message}")

            // The inner block only logs and returns null, so the e2 branch is not reached by the
            // shown code.
            try {
                showLogs("[DynamicFontManager] \u26a0\ufe0f Alternative method not implemented yet")
                null
            } catch (e2: Exception) {
                showLogs("[DynamicFontManager] \u26a0\ufe0f Alternative method also failed: ${e2.message}")
                null
            }
        }
    }
}
