/*
 * Global icon settings filled from the app's appearance data and read by screens that draw
 * headers, listings, profile and settings pages. Header icons are stored as URLs and loaded into
 * ImageViews with Glide, with bundled drawables as the fallback. headerIconBlack decides whether
 * icons loaded from a URL get the title colour. The button shape is kept as a name and turned into
 * a Compose Shape on each read.
 */
package com.obvomex.baselibrary.utils

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.model.AMSIconModel

/**
 * Icons of the settings' appearance: header icon URLs (tinted with the title colour when all
 * header icons are black), listing, profile and settings icons, and the button shape.
 */
object AMSIconUtils {

    /**
     * Applies only to icons loaded from a URL; bundled fallback drawables are always tinted.
     */
    var headerIconBlack = false
    var headerSeparatorColorObject: AMSColorModel? = null
    /**
     * The default reaches the else branch of getButtonShape, giving 8 dp rounded buttons.
     */
    private var buttonShapeName = "midround"

    /**
     * A null or empty URL makes setWebviewIcon show the default drawable instead.
     */
    var headerHamburgerIconUrl: String? = null
    private var headerBackIcon: String? = null
    var headerSearchIcon: String? = null
    var headerShareIcon: String? = null
    var headerWishlistIcon: String? = null
    private var headerBookmarkIcon: String? = null
    var headerCartIcon: String? = null
    var headerProfileIcon: String? = null

    /**
     * Each starts as a fresh AMSIconModel and the type is non-null, so readers never get null.
     */
    var listingSortIcon = AMSIconModel()
    var listingFilterIcon = AMSIconModel()
    var listingListViewIcon = AMSIconModel()
    var listingGridViewIcon = AMSIconModel()

    private var profileRewardIcon = AMSIconModel()
    var profileBookmarkIcon = AMSIconModel()
    var profileWishlistIcon = AMSIconModel()
    var profileOrderHistoryIcon = AMSIconModel()
    var profileSavedAddressIcon = AMSIconModel()
    var profileChangePasswordIcon = AMSIconModel()
    var profileChatIcon = AMSIconModel()
    var profileSettingsIcon = AMSIconModel()
    var profileLogoutIcon = AMSIconModel()
    var profileDeleteAccountIcon = AMSIconModel()

    var settingPushNotificationsIcon = AMSIconModel()
    var settingNotificationIcon = AMSIconModel()
    var settingSiteIcon = AMSIconModel()
    var settingCurrencyIcon = AMSIconModel()
    var settingLanguageIcon = AMSIconModel()
    var settingTermsAndConditionsIcon = AMSIconModel()
    var settingChatIcon = AMSIconModel()
    var settingAppearanceIcon = AMSIconModel()
    var settingOfflineIcon = AMSIconModel()
    var settingRestorePurchaseIcon = AMSIconModel()

    fun getHeaderBackIcon(): String? = headerBackIcon

    fun setHeaderBackIcon(url: String?) {
        headerBackIcon = url
    }

    fun getHeaderBookmarkIcon(): String? = headerBookmarkIcon

    fun setHeaderBookmarkIcon(url: String?) {
        headerBookmarkIcon = url
    }

    fun getProfileRewardIcon(): AMSIconModel = profileRewardIcon

    fun setProfileRewardIcon(icon: AMSIconModel) {
        profileRewardIcon = icon
    }

    /** "square"/"sharp" corners, "round" pills, otherwise ("midround") softly rounded. */
    fun setButtonShape(name: String) {
        buttonShapeName = name
    }

    /**
     * Several aliases map to each shape. For example, "full_round" gives 50 percent corners, a
     * pill at any height, while an unknown name such as "midround" gives 8 dp.
     */
    fun getButtonShape(): Shape = when (buttonShapeName) {
        "square", "sharp", "sharp_corner" -> RectangleShape
        "round", "rounded", "full_round" -> RoundedCornerShape(50)
        else -> RoundedCornerShape(8.dp)
    }

    /** Black flat icons take the given colour; coloured icons keep their own. */
    fun getTintColor(isBlack: Boolean, color: Color): ColorFilter? =
        if (AMSThemeColorUtils.checkFlatTheme(isBlack, isBlack)) ColorFilter.tint(color) else null

    fun setIcon(imageView: ImageView, @DrawableRes icon: Int) {
        imageView.setImageResource(icon)
        // Bundled drawables are always tinted with the title colour.
        imageView.setColorFilter(AMSThemeColorUtils.getTitleImageColor().toArgb())
    }

    /** The header icon from the settings' URL, else the bundled default, in the title colour. */
    fun setIcon(imageView: ImageView?, url: String?, @DrawableRes placeholder: Int, @DrawableRes defaultIcon: Int) {
        // Same as setWebviewIcon, with the current title colour as the tint.
        setWebviewIcon(imageView, url, placeholder, defaultIcon, AMSThemeColorUtils.getTitleImageColor().toArgb())
    }

    fun setWebviewIcon(imageView: ImageView?, url: String?, @DrawableRes placeholder: Int, @DrawableRes defaultIcon: Int, color: Int) {
        if (imageView == null) return
        // Without a URL, the default drawable is set when its id is non-zero, and the tint applies
        // either way.
        if (url.isNullOrEmpty()) {
            if (defaultIcon != 0) imageView.setImageResource(defaultIcon)
            imageView.setColorFilter(color)
            return
        }
        // clearColorFilter removes a tint left by an earlier call on the same view, so coloured
        // URL icons keep their own colours.
        if (headerIconBlack) imageView.setColorFilter(color) else imageView.clearColorFilter()
        try {
            var request = Glide.with(imageView.context).load(url)
            // Resource id 0 means none, so placeholder and error drawables are added only when
            // given.
            if (placeholder != 0) request = request.placeholder(placeholder)
            if (defaultIcon != 0) request = request.error(defaultIcon)
            request.into(imageView)
        } catch (e: Exception) {
            // If building the Glide request throws, the error is reported and the view keeps the
            // image and filter it already had.
            CommonUtils.showException(e)
        }
    }
}
