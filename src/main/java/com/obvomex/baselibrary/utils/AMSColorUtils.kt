/*
 * Holds app-wide theme, font and layout settings in one mutable singleton, and turns color strings
 * and color models into Android color ints and typefaces. convertColorStringToInt sends
 * "rgba(...)" text to adjustAlphaRGB, expands three-digit hex through convert3DigToHex, and passes
 * other strings to Color.parseColor, returning white on any failure. Color models are read through
 * their first color item, whose alpha scales the hex color's own alpha. Getters return the
 * defaults below until the setters run. The typeface getters use the dynamic paragraph typeface
 * when AMSFontUtils reports dynamic fonts, and otherwise load the bundled outfit fonts.
 */
package com.obvomex.baselibrary.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.roundToInt

object AMSColorUtils {

    var primaryColor: AMSColorModel? = null
    var secondaryColor: AMSColorModel? = null
    var headerIconColor: AMSColorModel? = null
    var titleBackColorValue: AMSColorModel? = null
    private var buttonCustomTextColor: AMSColorModel? = null
    var buttonCustomBackgroundColor: AMSColorModel? = null
    var bottomBackgroundColor: AMSColorModel? = null
    private var isRTL = false
    /**
     * A value of -1 stands for no chosen button font, and getButtonTextFont also maps null to -1.
     */
    var buttonFontValue: Int? = -1
    var buttonTextSize: Float? = 16F
    private var titleHeight: Float = 0F
    private var isFreePlan: Boolean = false
    var titleFontSize: Float = 16F
    private var isOfflineModeEnabled: Boolean = false
    private var isShimmerEffect: Boolean = false
    private var navigationHeight: Int = 10
    private var colorMode: ColorMode = ColorMode.LIGHT
    var colorModeFullDark: Boolean = true

    fun getButtonCustomTextColor() = buttonCustomTextColor
    fun setButtonCustomTextColor(value: AMSColorModel?) { buttonCustomTextColor = value }
    fun isRTL() = isRTL
    fun setRTL(value: Boolean) { isRTL = value }
    fun getTitleHeight() = titleHeight
    fun setTitleHeight(value: Number) { titleHeight = value.toFloat() }
    fun isFreePlan() = isFreePlan
    fun isOfflineModeEnabled() = isOfflineModeEnabled
    fun setOfflineModeEnabled(value: Boolean) { isOfflineModeEnabled = value }
    fun isShimmerEffect() = isShimmerEffect
    fun setShimmerEffect(value: Boolean) { isShimmerEffect = value }
    fun getNavigationHeight() = navigationHeight
    fun setNavigationHeight(value: Int) { navigationHeight = value }
    fun getColorMode() = colorMode

    /**
     * toString returns statusString, so string concatenation produces "Dark", "Light" or "Default"
     * and not the constant name.
     */
    enum class ColorMode(val statusString: String) {
        DARK("Dark"),
        LIGHT("Light"),
        DEFAULT("Default");

        override fun toString(): String {
            return statusString
        }
    }

    /**
     * Returns white when the item or its hex is null. A missing alpha counts as 1f, which keeps
     * the hex color's own alpha unchanged.
     */
    private fun getIndividualColor(colorItem: AMSColorItem?): Int {
        return colorItem?.hex?.let { hex ->
            val alpha = colorItem?.alpha ?: 1f
            val adjustedColor = adjustAlpha(hex, alpha)
            if (adjustedColor == Color.WHITE) Color.parseColor("#FFFFFF") else adjustedColor
        } ?: Color.parseColor("#FFFFFF")
    }


    /**
     * Multiplies the parsed alpha by the given factor. For example, "#80FF0000" with 0.5 gives 128
     * × 0.5 = 64, so the result is argb(64, 255, 0, 0). Strings that do not start with "#" give
     * white. Malformed hex makes Color.parseColor throw, and that exception is not caught here.
     */
    fun adjustAlpha(colorStr: String?, alpha: Float): Int {
        var returnColor = Color.WHITE
        if (colorStr != null && colorStr.startsWith("#")) {
            val color = Color.parseColor(colorStr)
            returnColor = Color.argb(
                (alpha * Color.alpha(color)).roundToInt(),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
        }
        return returnColor
    }

    /**
     * For example, "rgba(255, 0, 0, 0.5)" is cut to "255, 0, 0, 0.5" and gives argb(127, 255, 0,
     * 0), because 0.5 × 255 = 127.5 truncates to 127. The result is white when the count is not
     * four, a channel is out of range, parsing fails, or the string is shorter than six characters
     * and the substring throws.
     */
    fun adjustAlphaRGB(colorStr: String): Int {
        try {
            // strips the leading "rgba(" and the trailing ")"
            val processedColor = colorStr.substring(5, colorStr.length - 1)
            val split = processedColor.split(",")
            if (split.size == 4) {
                try {
                    val red = split[0].trim().toInt()
                    val green = split[1].trim().toInt()
                    val blue = split[2].trim().toInt()
                    val alpha = split[3].trim().toFloat()

                    if (red in 0..255 && green in 0..255 && blue in 0..255 && alpha in 0f..1f) {
                        return Color.argb((alpha * 255).toInt(), red, green, blue)
                    }
                } catch (e: Exception) {
                    CommonUtils.showException(e)
                }
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
        return Color.WHITE
    }

    /**
     * Doubles each digit, so "#abc" becomes "#aabbcc". Only four-character input is rewritten, and
     * a four-character string that does not match the pattern comes back unchanged.
     */
    fun convert3DigToHex(color1: String): String {
        var rgbString = color1
        if (color1.length == 4) {
            val pattern: Pattern = Pattern.compile("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])")
            val matcher: Matcher = pattern.matcher(color1)
            rgbString = matcher.replaceAll("#\$1\$1\$2\$2\$3\$3")
        }
        return rgbString
    }

    /**
     * Any exception, including one from Color.parseColor on unknown text, makes this return white.
     */
    fun convertColorStringToInt(colorStr: String): Int {
        val color = Color.parseColor("#FFFFFF")
        return try {
            if (colorStr.startsWith("rgba")) {
                adjustAlphaRGB(colorStr)
            } else {
                if (colorStr.length == 4) {
                    var convertedString = convert3DigToHex(colorStr)
                    Color.parseColor(convertedString)
                } else {
                    Color.parseColor(colorStr)
                }
            }
        } catch (e: Exception) {
            color
        }
    }

    /**
     * The result comes from AMSThemeColorUtils.getButtonBackColor, given the current custom
     * background model, which may be null.
     */
    fun getButtonBackgroundColor(): AMSColorModel {
        return if (buttonCustomBackgroundColor?.colorList != null && buttonCustomBackgroundColor?.colorList!!.isNotEmpty()) {
            AMSThemeColorUtils.getButtonBackColor(buttonCustomBackgroundColor)
        } else {
            AMSThemeColorUtils.getButtonBackColor(buttonCustomBackgroundColor)
        }
    }

    fun getButtonTextColor(): Int {
        // Once a text color model is set, it must hold at least one color item. Otherwise get(0)
        // or the non-null assertion below throws.
        val colorItem: AMSColorItem? = buttonCustomTextColor?.colorList?.get(0)
        return if (buttonCustomTextColor != null) getIndividualColor(colorItem!!) else Color.WHITE
    }

    fun getButtonTextFont(): Int {
        return buttonFontValue ?: -1
    }

    fun getTitleBackgroundColor(): AMSColorModel? {
        // Returns null unless the model has a non-empty color list, so callers can tell that no
        // title background has been set.
        return if (titleBackColorValue?.colorList != null && titleBackColorValue?.colorList!!.isNotEmpty()) titleBackColorValue else null
    }

    fun getTitleTextColor(): Int {
        val colorItem: AMSColorItem? = secondaryColor?.colorList?.get(0)
        // Same rule as the button text color: a set secondaryColor needs at least one color item.
        return if (secondaryColor != null) getIndividualColor(colorItem!!) else Color.parseColor("#FFFFFF")
    }

    fun getTitleFont(): String {
        return getTitleFontName()
    }

    /**
     * The chosen name depends only on AMSFontUtils.hasDynamicFonts and not on any stored field.
     */
    fun getTitleFontName(): String {
        return if (AMSFontUtils.hasDynamicFonts) {
            "dynamic_heading_font"
        } else {
            "outfit_bold"
        }
    }

    fun setTitleFontName(value: String) {
    }

    fun getTitleSize(): Float {
        return titleFontSize
    }

    fun setClientFreePlan(isFreePlan: Boolean) {
        this.isFreePlan = isFreePlan
    }

    /**
     * The dynamic typeface returns straight out of the try block. A fontId of 0 selects
     * outfit_regular, and a failed resource load gives Typeface.DEFAULT.
     */
    fun getTypeface(fontId: Int, resources: Resources, context: Context): Typeface {
        return try {
            if (AMSFontUtils.hasDynamicFonts) {
                AMSFontUtils.getCurrentParagraphTypeface()?.let { return it }
            }
            val font: Typeface = resources.getFont(if (fontId == 0) R.font.outfit_regular else fontId)
                ?: Typeface.DEFAULT
            font
        } catch (e: Exception) {
            CommonUtils.showException(e)
            Typeface.DEFAULT
        }
    }

    /**
     * Works like getTypeface but skips the dynamic-font check, so it always loads from resources.
     */
    fun getOutfitTypeface(fontId: Int, resources: Resources, context: Context): Typeface {
        return try {
            val font: Typeface =
                resources.getFont(if (fontId == 0) R.font.outfit_regular else fontId)
                    ?: Typeface.DEFAULT
            font
        } catch (e: Exception) {
            CommonUtils.showException(e)
            Typeface.DEFAULT
        }
    }


    fun setButtonTextFont(fontId: Int) {
        buttonFontValue = fontId
    }

    /**
     * The mode is stored before AMSThemeColorUtils.updateTheme runs, so getColorMode already
     * reports the new mode during that update.
     */
    fun updateColorMode(color1: ColorMode) {
        this.colorMode = color1
        AMSThemeColorUtils.updateTheme(color1)
    }

    /**
     * Logs the list size and the resolved color, then uses only the first item. A null or empty
     * list gives white.
     */
    fun getCustomColorInt(colorModel: AMSColorModel): Int {
        CommonUtils.showLogsError("Int - " + colorModel.colorList?.size)
        return if (colorModel.colorList != null && colorModel.colorList?.size!! > 0) {
            val colorItem: AMSColorItem? = colorModel.colorList?.get(0)
            CommonUtils.showLogsError("Int - " + getIndividualColor(colorItem) + " - " + colorItem?.hex)
            getIndividualColor(colorItem)
        } else {
            Color.WHITE
        }
    }

    /**
     * An empty name falls back to "fonts/outfit_regular.ttf". The final fallback load sits outside
     * the try, so a failure there reaches the caller.
     */
    fun getTypefaceFromAssets(context: Context, fName: String): Typeface {
        if (AMSFontUtils.hasDynamicFonts) {
            AMSFontUtils.getCurrentParagraphTypeface()?.let { return it }
        }
        try {
            val fileName = if (fName.isNotEmpty()) "$fName.ttf" else "outfit_regular.ttf"
            val font = Typeface.createFromAsset(context.assets, "fonts/$fileName")
            if (font != null) {
                return font
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
        return Typeface.createFromAsset(context.assets, "fonts/outfit_regular.ttf")
    }
}
