/*
 * Supplies the colours, hex strings and drawable ids of every screen area according to the current
 * colour mode. updateTheme sets the one shared mode. Every palette value is a getter computed on
 * each read, so a mode change shows on the next read with nothing cached. Area getters follow one
 * of three rules: themed colours and models use the configured value only in light mode, brand
 * colours use it in both modes, and plain getters return the palette alone. Configured colour
 * models are handed back as they are, while palette fallbacks are wrapped into one-item models by
 * modelOf.
 */
package com.obvomex.baselibrary.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.utils.AMSColorUtils.ColorMode

/**
 * Colours and images of each area by colour mode. In light mode a colour given by the settings
 * (the item or model passed in) is used and the light palette fills the rest; in dark mode the
 * dark palette replaces the configured text and surface colours. Button and brand colours keep
 * their configured values in both modes.
 */
object AMSThemeColorUtils {

    /**
     * Starts in light mode until updateTheme is called.
     */
    private var colorMode = ColorMode.LIGHT
    private val isDark get() = colorMode == ColorMode.DARK

    fun updateTheme(mode: ColorMode) {
        colorMode = mode
    }

    fun getColorMode(): ColorMode = colorMode

    /**
     * ARGB literals: the first for light mode, the second for dark.
     */
    private fun byMode(light: Long, dark: Long) = Color(if (isDark) dark else light)
    private val background get() = byMode(0xFFFFFFFF, 0xFF121212)
    private val surface get() = byMode(0xFFF6F6F6, 0xFF1E1E1E)
    private val text get() = byMode(0xFF1A1A1A, 0xFFFFFFFF)
    private val text2 get() = byMode(0xFF6F6F6F, 0xFFA1A1A1)
    private val hint get() = byMode(0xFFA1A1A1, 0xFF7A7A7A)
    private val border get() = byMode(0xFFE3E3E3, 0xFF333333)
    /**
     * The same in both modes; used for count badges and errors.
     */
    private val red = Color(0xFFFF3B30)
    /**
     * Drawable resource id for the current mode.
     */
    private fun image(light: Int, dark: Int) = if (isDark) dark else light

    /**
     * An item counts as configured only when its hex is non-empty.
     */
    private fun hasHex(item: AMSColorItem?) = !item?.hex.isNullOrEmpty()
    /**
     * E.g. a configured red title in light mode gives red; in dark mode, or with no hex, it gives
     * the palette default.
     */
    private fun themed(item: AMSColorItem?, default: Color) =
        if (isDark || !hasHex(item)) default else AMSComposeViewUtils.getComposeColor(item)
    /**
     * The configured colour wins in both modes; the palette colour is used only when no hex is
     * set.
     */
    private fun brand(item: AMSColorItem?, default: Color) =
        if (!hasHex(item)) default else AMSComposeViewUtils.getComposeColor(item)
    /**
     * The !! runs only when colorList is non-empty, which already means the model is non-null.
     */
    private fun themedModel(model: AMSColorModel?, default: Color) =
        if (isDark || model?.colorList.isNullOrEmpty()) modelOf(default) else model!!
    private fun brand(model: AMSColorModel?, default: Color) =
        if (model?.colorList.isNullOrEmpty()) modelOf(default) else model!!

    /**
     * Drops alpha: Color(0xFF1A1A1A).toArgb() masked with 0xFFFFFF gives 0x1A1A1A, printed as
     * "#1A1A1A".
     */
    private fun hexOf(color: Color) = String.format("#%06X", 0xFFFFFF and color.toArgb())

    /**
     * Alpha, which hexOf drops, travels in the item's alpha field.
     */
    private fun modelOf(color: Color) = AMSColorModel(
        0f, AMSViewUtils.ColorType.NORMAL,
        listOf(AMSColorItem().apply { hex = hexOf(color); alpha = color.alpha })
    )

    /**
     * An empty hex falls back to the mode's text colour.
     */
    fun stringColor(hex: String): Color = brand(AMSColorItem().apply { this.hex = hex }, text)

    /** Tint an icon: black flat icons take the theme colour. */
    fun checkFlatTheme(isFlat: Boolean, isBlack: Boolean = true): Boolean = isFlat && isBlack

    /**
     * Background images show only in light mode.
     */
    fun displayBackgroundImage(): Boolean = !isDark

    fun displayLoginBackgroundImage(): Boolean = !isDark

    // Images
    val placeHolderImage get() = image(R.drawable.img_placeholder_light, R.drawable.img_placeholder_dark)
    fun getNoInternet() = image(R.drawable.img_no_internet, R.drawable.img_no_internet_dark)
    fun getTimeOut() = image(R.drawable.img_timeout, R.drawable.img_timeout_dark)
    fun getNoPost() = image(R.drawable.img_no_post, R.drawable.img_no_post_dark)
    fun getNoBookMark() = image(R.drawable.img_no_bookmark, R.drawable.img_no_bookmark_dark)
    val emptyWishList get() = image(R.drawable.ic_empty_wishlist, R.drawable.ic_empty_wishlist_dark)
    val settingEmpty get() = image(R.drawable.ic_empty_settings, R.drawable.ic_empty_settings_dark)
    fun getProfileImage() = image(R.drawable.ic_profile, R.drawable.ic_profile_dark)
    fun getLanguageCheckInt() = image(R.drawable.ic_radio_checked, R.drawable.ic_radio_checked_dark)
    fun getLanguageUnCheckInt() = image(R.drawable.ic_radio_unchecked, R.drawable.ic_radio_unchecked_dark)
    fun getDefaultCheckInt() = image(R.drawable.ic_radio_checked_2, R.drawable.ic_radio_checked_2_dark)
    fun getDefaultUnCheckInt() = image(R.drawable.ic_radio_unchecked, R.drawable.ic_radio_unchecked_dark)
    fun getTitleSearchBorderColor() = image(R.drawable.ams_search_border, R.drawable.ams_search_border_dark)
    val shimmerBackColorBox get() = byMode(0xFFE0E0E0, 0xFF2A2A2A)

    // Buttons
    fun getButtonBackColor(model: AMSColorModel?) = brand(model, text)
    /**
     * Button text defaults to the background colour, in contrast to the button's default
     * text-coloured fill.
     */
    fun getButtonTextColor(item: AMSColorItem?) = brand(item, background)
    fun getCursorColor() = text

    // Title bar
    fun getTitleTextColor() = if (isDark) text else Color(AMSColorUtils.getTitleTextColor())
    /**
     * In dark mode, or with no header icon colours, icons follow the title text colour.
     */
    fun getTitleImageColor(): Color = if (isDark || AMSColorUtils.headerIconColor?.colorList.isNullOrEmpty())
        getTitleTextColor() else Color(AMSColorUtils.getCustomColorInt(AMSColorUtils.headerIconColor!!))
    fun getTitleSecondaryColor() = text2
    fun getTitleBorderColor() = border
    fun getTitleSearchImageColor() = hint
    fun getTitleSearchTextColor() = text
    fun getTitleSearchHintTextColor() = hint
    /**
     * The configured title bar model applies in light mode; dark mode always uses the palette
     * background.
     */
    fun getTitleBackColor(model: AMSColorModel?) = themedModel(model, background)
    fun getWebTitleBackColor(model: AMSColorModel?) = themedModel(model, background)
    fun getWebTitleBorderColor(model: AMSColorModel?) = themedModel(model, border)
    fun getWebTitleImageColor(model: AMSColorModel?) = themedModel(model, text)
    fun getWebTitleTextColor(model: AMSColorModel?) = themedModel(model, text)

    // Bottom bar (hex strings)
    fun getSelectedTextColor(item: AMSColorItem?) = hexOf(themed(item, text))
    /**
     * Hex form without alpha, for the bottom bar; unselected items default to the hint grey.
     */
    fun getNormalTextColor(item: AMSColorItem?) = hexOf(themed(item, hint))
    fun getSelectedImageColor(item: AMSColorItem?) = hexOf(themed(item, text))
    fun getNormalImageColor(item: AMSColorItem?) = hexOf(themed(item, hint))
    /**
     * Unlike its neighbours, returns a Color rather than a hex string.
     */
    fun getBottomBorderColor(item: AMSColorItem?) = themed(item, border)
    fun getBottomBackgroundColor(model: AMSColorModel?) = themedModel(model, background)

    // Defaults of plain screens
    fun getDefaultBackgroundColor() = background
    fun getDefaultItemBackColor() = surface
    fun getDefaultBorderColor() = border
    fun getDefaultPrimaryColor() = text
    fun getDefaultSecondaryColor() = text2
    fun getDefaultImageColor() = background
    fun getCategoryDefaultBackColor() = background
    fun getGalleryDotSelectedColor() = text
    /**
     * The floating button follows the button rule: its configured fill applies in both modes.
     */
    fun getFloatingBackColor(model: AMSColorModel?) = brand(model, text)

    // Login
    fun getLoginBackgroundColor() = background
    fun getLoginButtonBackColor(model: AMSColorModel?) = brand(model, text)
    fun getLoginButtonTextColor(item: AMSColorItem?) = brand(item, background)
    /**
     * Login texts use the configured colour only in light mode.
     */
    fun getLoginPrimaryColor(item: AMSColorItem?) = themed(item, text)
    fun getLoginSecondaryColor(item: AMSColorItem?) = themed(item, text2)
    fun getLoginForgetPasswordTextColor(item: AMSColorItem?) = themed(item, text)
    fun getLoginGoogleBackColor() = background
    fun getLoginGoogleBorderColor() = border
    fun getLoginGoogleTextColor() = text
    fun getLoginCloseBackColor() = surface

    // Change password, edit profile
    fun getCPBackgroundColor() = background
    fun getCPBorderColor() = border
    fun getCPPrimaryColor(item: AMSColorItem?) = themed(item, text)
    fun getCPButtonBackColor(model: AMSColorModel?) = brand(model, text)
    fun getCPButtonTextColor(item: AMSColorItem?) = brand(item, background)
    fun getEPBackgroundColor() = background
    fun getEPBorderColor() = border
    fun getEPPrimaryColor() = text
    fun getEPSecondaryColor() = text2
    fun getEPButtonBackColor(model: AMSColorModel?) = brand(model, text)
    fun getEPButtonTextColor(item: AMSColorItem?) = brand(item, background)

    // Consent
    fun getContentBackgroundColor() = background
    fun getContentPrimaryColor(item: AMSColorItem?) = themed(item, text)
    fun getContentSecondaryColor(item: AMSColorItem?) = themed(item, text2)
    /**
     * Accept and close buttons keep their configured fills in both modes, while the close text
     * follows the mode.
     */
    fun getContentButtonBackColor(item: AMSColorItem?) = brand(item, text)
    fun getContentAcceptTextColor(item: AMSColorItem?) = brand(item, background)
    fun getContentCloseBackColor(item: AMSColorItem?) = brand(item, text)
    fun getContentCloseTextColor(item: AMSColorItem?) = themed(item, text2)

    // Filter
    fun getFilterLeftBackColor() = surface
    fun getFilterLeftBackSelColor() = background
    fun getFilterLeftTextColor() = text2
    fun getFilterLeftTextSelColor() = text
    fun getFilterLeftNumColor() = text2
    fun getFilterRightBackColor() = background
    fun getFilterRightTextColor() = text2
    fun getFilterRightTextSelColor() = text
    fun getFilterRightImageColor() = hint
    fun getFilterRightImageSelColor() = text
    fun getFilterBorderColor() = border
    fun getFilterButtonTextColor() = text
    fun getFilterButtonBorderColor() = border
    fun getFilterBottomBackColor() = background
    fun getFilterButtonBackColor(model: AMSColorModel?) = brand(model, text)
    fun getFilterButtonText2Color(item: AMSColorItem?) = brand(item, background)

    // Pages
    fun getPageBackColor(model: AMSColorModel?) = themedModel(model, background)
    fun getPageBoxColor(model: AMSColorModel?) = themedModel(model, surface)
    /**
     * Without an item, gives the mode's text colour.
     */
    fun getPageTextColor(item: AMSColorItem? = null) = themed(item, text)
    fun getPageArrowColor() = text2
    fun getPageDetailBackColor() = background
    fun getPageDetailTextColor() = text
    fun getPageDetailText2Color() = text2
    fun getPageDetailAuthorTextColor() = text
    /**
     * Hex without alpha, for colouring HTML text.
     */
    fun getPageDetailTextHtmlColor() = hexOf(text)
    fun getPageDetailSepColor(model: AMSColorModel?) = themedModel(model, border)
    val pageDetailAuthorBackColor get() = surface
    val pageDetailTagBackColor get() = surface
    val pageDetailDateTextColor get() = text2
    val pageDetailDateDotColor get() = text2
    /**
     * The star colour is the same in both modes.
     */
    val pageDetailStarColor get() = Color(0xFFFFB800)

    // Posts and products
    fun getPostBackColor() = background
    fun getPostItemBackColor() = background
    fun getPostImageColor() = text
    /**
     * White on the fixed red badge in both modes.
     */
    fun getPostCountTextColor() = Color.White
    fun getPostCountBackColor() = red
    fun getPostRedCircleColor() = red
    val productBackColor get() = background
    val productCountTextColor get() = Color.White
    val productCountBackColor get() = red

    // Search
    fun getSearchDefaultBackColor() = background
    fun getSearchTextColor() = text
    fun getSearchLeftImageColor() = hint
    fun getSearchCloseImageColor() = hint

    // Profile, settings, language, rewards
    fun getProfileBackColor() = background
    fun getProfileBoxBackColor() = surface
    fun getProfileBorderColor() = border
    fun getProfileTextColor() = text
    fun getProfileText2Color() = text2
    fun getProfileArrowColor() = text2
    fun getProfileImageColor() = text
    fun getProfileVersionColor() = hint
    val settingsBackColor get() = background
    val settingsBoxBackColor get() = surface
    val settingsBorderColor get() = border
    val settingsTextColor get() = text
    val settingsText2Color get() = text2
    val settingsArrowColor get() = text2
    val settingsImageColor get() = text
    val settingsVersionColor get() = hint
    fun getLanguageBackColor() = background
    fun getLanguageTextColor() = text
    fun getLanguageText2Color() = text2
    fun getRewardsBackColor() = background
    fun getRewardsBorderColor() = border
    fun getRewardsPrimaryColor() = text
    fun getRewardsSecondaryColor() = text2
    fun getRewardsSecondarySubColor() = hint
    fun getRewardsErrorColor() = red

    // Side menu
    fun getMenuBackgroundColor(model: AMSColorModel?) = themedModel(model, background)
    /**
     * Menu texts and separators use configured colours only in light mode.
     */
    fun getMenuTitleTextColor(item: AMSColorItem?) = themed(item, text)
    fun getMenuSeparatorColor(item: AMSColorItem?) = themed(item, border)
    fun getPrimaryMenuTextColor(item: AMSColorItem?) = themed(item, text)
    fun getPrimaryMenuIconColor(item: AMSColorItem?) = themed(item, text)
    fun getSecondaryMenuTextColor(item: AMSColorItem?) = themed(item, text2)

    // Store picker
    fun getMergeBackColor() = background
    fun getMergeBackColor2() = surface
    fun getMergeTextColor() = text
    fun getMergeText2Color() = text2
    /**
     * A colour passed by the caller wins in both modes; null falls back to the palette.
     */
    fun getMergeLocationSelectedTextColor(color: Color?) = color ?: text
    fun getMergeLocationUnSelectedTextColor(color: Color?) = color ?: text2
    fun getMergeLocationUnSelectedImageColor(color: Color?) = color ?: text
}
