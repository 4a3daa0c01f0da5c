/*
 * Process-wide font state shared by all screens. The setters store the downloaded paragraph and
 * heading fonts in both view and Compose form, plus their file URLs, and the getters hand them out
 * with fallbacks. Heading getters fall back to the paragraph font, while the Compose and CSS
 * helpers fall back to the bundled Outfit files. clearDynamicFonts returns everything to that
 * bundled state.
 */
package com.obvomex.baselibrary.utils

import android.graphics.Typeface
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.obvomex.baselibrary.R

/**
 * The fonts of the app: the dynamic fonts downloaded from the settings (paragraph and heading,
 * as Typeface for views and FontFamily for Compose) when the app gives them, else Outfit.
 */
object AMSFontUtils {

    /**
     * Writable only inside this object; true whenever the last update included a paragraph font.
     */
    var hasDynamicFonts = false
        private set
    private var currentParagraphFont: FontFamily? = null
    private var currentHeadingFont: FontFamily? = null
    private var currentParagraphTypeface: Typeface? = null
    private var currentHeadingTypeface: Typeface? = null
    private var paragraphFontUrl: String? = null
    private var headingFontUrl: String? = null

    private val outfitFamily = FontFamily(
        Font(R.font.outfit_light, FontWeight.Light),
        Font(R.font.outfit_regular, FontWeight.Normal),
        Font(R.font.outfit_medium, FontWeight.Medium),
        Font(R.font.outfit_semi_bold, FontWeight.SemiBold),
        Font(R.font.outfit_bold, FontWeight.Bold)
    )

    /**
     * Null when no font was downloaded. Compose treats a null fontFamily as the default family,
     * not as Outfit.
     */
    fun getCurrentParagraphFont(): FontFamily? = currentParagraphFont

    fun getCurrentHeadingFont(): FontFamily? = currentHeadingFont ?: currentParagraphFont

    fun getCurrentParagraphTypeface(): Typeface? = currentParagraphTypeface

    fun getCurrentHeadingTypeface(): Typeface? = currentHeadingTypeface ?: currentParagraphTypeface

    /**
     * Example: a paragraph Typeface was given but no FontFamily. hasDynamicFonts is then true, yet
     * currentParagraphFont is null, so Outfit is returned.
     */
    fun getDynamicFontFamily(): FontFamily =
        if (hasDynamicFonts) currentParagraphFont ?: outfitFamily else outfitFamily

    /** Font file for @font-face in web content: the downloaded font, else the bundled Outfit. */
    fun getCssFontUrl(isHeading: Boolean): String {
        // Example: a heading request with headingFontUrl null and a paragraph URL set uses the
        // paragraph URL. An empty URL, or no dynamic fonts, gives the bundled Outfit file.
        val url = if (isHeading) headingFontUrl ?: paragraphFontUrl else paragraphFontUrl
        if (hasDynamicFonts && !url.isNullOrEmpty()) return url
        return if (isHeading) "file:///android_res/font/outfit_bold.ttf"
        else "file:///android_res/font/outfit_regular.ttf"
    }

    fun getBottomTextInterface(): Int = R.font.outfit_regular

    fun getBottomTextSize(): Float = 12f

    fun updateFontsWithBothFormats(
        paragraphTypeface: Typeface?,
        headingTypeface: Typeface?,
        paragraphFontFamily: FontFamily?,
        headingFontFamily: FontFamily?,
        paragraphFontUrl: String?,
        headingFontUrl: String?
    ) {
        currentParagraphTypeface = paragraphTypeface
        currentHeadingTypeface = headingTypeface
        currentParagraphFont = paragraphFontFamily
        currentHeadingFont = headingFontFamily
        this.paragraphFontUrl = paragraphFontUrl
        this.headingFontUrl = headingFontUrl
        // Only the paragraph inputs count, so a heading font on its own leaves hasDynamicFonts
        // false.
        hasDynamicFonts = paragraphTypeface != null || paragraphFontFamily != null
    }

    fun updateCurrentFontWithTypeface(typeface: Typeface?) {
        currentParagraphTypeface = typeface
        // Wraps the Typeface for Compose; heading fonts and URLs keep their previous values.
        currentParagraphFont = typeface?.let { FontFamily(it) }
        hasDynamicFonts = typeface != null
    }

    fun updateAllServicesFontFamily(fontFamily: FontFamily) {
        // Ignored unless a dynamic font is already active.
        if (hasDynamicFonts) currentParagraphFont = fontFamily
    }

    fun clearDynamicFonts() {
        hasDynamicFonts = false
        currentParagraphFont = null
        currentHeadingFont = null
        currentParagraphTypeface = null
        currentHeadingTypeface = null
        paragraphFontUrl = null
        headingFontUrl = null
    }
}
