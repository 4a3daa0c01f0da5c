/*
 * Models the app configuration payload. SettingsResponse is the root, with nested sections for
 * general and login options, appearance, post, category, tag and web-view screens, Android
 * permissions, billing add-ons and ads. Most switches are nullable Int or String values kept as
 * received. Colours arrive as ColorObject wrappers around AppData fills. Image paths are relative:
 * resolveIapImageUrl and BaseStyle's icon getters join aws_url, user_id, app_id and an
 * aws_directory folder with a file name, so both read their prefix from a SettingsResponse.
 */
package com.obvomex.app839489.network.response.settingsResponse

import com.google.gson.annotations.SerializedName

/**
 * The JSON key general is read into general1. aws_url, user_id and app_id, together with
 * aws_directory, supply the pieces of every asset URL built below. app_monetization_data arrives
 * as a JSON array and is read into AdsData. custom_translation is a String-to-String map kept as
 * received.
 */
data class SettingsResponse(
    val _id: String? = null,
    val app_id: Int? = null,
    val user_id: Int? = null,
    val aws_url: String? = null,
    val aws_directory: AwsDirectory? = null,
    @SerializedName("general") val general1: General? = null,
    val appearance: Appearance? = null,
    val post_settings: PostSettings? = null,
    val cms_settings: CmsSettings? = null,
    @SerializedName("category_settings") val categorySettings: CategorySettings? = null,
    @SerializedName("tags_settings") val tagsSettings: TagsSettings? = null,
    val web_view_settings: WebViewSettings? = null,
    @SerializedName("android_permissions") val androidPermissions: AndroidPermissions? = null,
    val billing: Billing? = null,
    val app_monetization: AppMonetization? = null,
    @SerializedName("app_monetization_data") val appMonetizationData: AdsData? = null,
    @SerializedName("app_monetization_settings") val appMonetizationSettings: AppMonetizationSettings? = null,
    val custom_translation: Map<String, String>? = null,
    @SerializedName("implementation_version") val implementationVersion: String? = null
)

/** Builds the image URL for an IAP screen image: an uploaded file, or a flat icon when [isIcon]. */
fun SettingsResponse.resolveIapImageUrl(imageObject: IapImageObject?, fallback: String?, isIcon: Boolean): String? {
    /**
     * The image object's name wins when it is not blank. Otherwise the fallback is used, and if
     * both are null or blank the function returns null.
     */
    val name = imageObject?.name?.takeIf { it.isNotBlank() } ?: fallback?.takeIf { it.isNotBlank() } ?: return null
    /**
     * A name starting with http, which includes https, is treated as absolute and returned
     * untouched with no prefix.
     */
    if (name.startsWith("http")) return name
    /**
     * The flat icon folder is chosen only for an icon whose object is not marked "upload". A null
     * imageObject counts as not "upload", so an icon known only by its fallback name also uses the
     * flat icon folder. Every other case uses the custom CMS folder with a slash appended, and a
     * missing folder stays null.
     */
    val dir = if (isIcon && imageObject?.type != "upload") aws_directory?.icons?.flaticon else aws_directory?.customCms?.customCms?.plus("/")
    /**
     * Example: aws_url A, user_id 5, app_id 9, flaticon folder F and name star.png give
     * A/5/9/Fstar.png, because the flaticon value is joined with no separator. A custom CMS folder
     * C gives A/5/9/C/star.png. With no folder at all, the name follows app_id directly, as in
     * A/5/9/star.png.
     */
    return "$aws_url/$user_id/$app_id/" + (dir ?: "") + name
}

/**
 * In resolveIapImageUrl, type picks the folder: only "upload" keeps an icon out of the flat icon
 * folder. is_black is kept as a raw Int.
 */
data class IapImageObject(val type: String? = null, val name: String? = null, val is_black: Int? = null)

/**
 * Holds folder names under the asset base URL, one entry per asset kind. social_icon reuses the
 * Icons shape.
 */
data class AwsDirectory(
    val icons: Icons? = null,
    @SerializedName("social_icon") val socialIcon: Icons? = null,
    @SerializedName("app_icon") val appIcon: AppIcon? = null,
    @SerializedName("countries_flag_url") val countriesFlagUrl: CountriesFlagUrl? = null,
    @SerializedName("custom_cms") val customCms: CustomCms? = null,
    val user_profile: UserProfileDirectory? = null,
    val login_screen: BackgroundDirectory? = null,
    val consent_screen: BackgroundDirectory? = null
)

/**
 * Three separate folder names. resolveIapImageUrl and BaseStyle's icon getters read only flaticon.
 */
data class Icons(val default: String? = null, val flaticon: String? = null, val window: String? = null)

data class AppIcon(val display: String? = null)

data class CountriesFlagUrl(val flag_url: String? = null)

/**
 * The folder string sits one level down, at aws_directory.customCms.customCms. resolveIapImageUrl
 * follows it with a slash.
 */
data class CustomCms(@SerializedName("custom_cms") val customCms: String? = null)

data class UserProfileDirectory(val profile_image: String? = null)

data class BackgroundDirectory(val background: String? = null)

/**
 * One colour entry: a hex string with an optional alpha.
 */
data class Color(val hex: String? = null, val alpha: Float? = null)

/**
 * A colour fill. type is free text and angle defaults to 0. colors and locations are separate
 * lists, and the locations arrive as strings, not numbers.
 */
data class AppData(
    val type: String? = null,
    val angle: Float = 0f,
    val colors: List<Color>? = null,
    val locations: List<String>? = null
)

/**
 * Every *_color_object and *_colour_object field wraps its fill in app_data, so reading colours
 * takes obj?.app_data?.colors.
 */
data class ColorObject(val app_data: AppData? = null)

/**
 * The switches here are nullable Ints, except prevent_screenshot, which is a String. The
 * privacy-policy and terms links are LinkObjects holding a type and a value rather than plain URL
 * strings.
 */
data class General(
    val title: String? = null,
    val default_language: String? = null,
    val enable_language_selection: Int? = null,
    val enable_auto_translate: Int? = null,
    val enable_offline_mode: Int? = null,
    val enable_prompt_on_exit: Int? = null,
    val force_app_to_update_latest_version: Int? = null,
    val prevent_screenshot: String? = null,
    val website_terms_conditions_page_url: String? = null,
    val privacy_policy_object: LinkObject? = null,
    val terms_and_conditions_object: LinkObject? = null,
    val login_settings: LoginSettings? = null
)

data class LinkObject(val type: String? = null, val value: String? = null)

/**
 * Each login option is a nullable Int, so an absent key reads as null, which is distinct from 0.
 */
data class LoginSettings(
    val disable_login_signup_module: Int? = null,
    val guest_browsing_allowed_bool: Int? = null,
    val is_login_first_screen: Int? = null,
    val login_with_otp: Int? = null,
    val user_registration_allowed_bool: Int? = null,
    val social_login_google_allowed_bool: Int? = null,
    val social_login_fb_allowed_bool: Int? = null,
    val enable_login_with_email: Int? = null
)

/**
 * The listing switches are nullable Ints, while image ratio, image shape and view style are
 * free-form strings.
 */
data class PostSettings(
    @SerializedName("enable_bookmarking") val enableBookmarking: Int? = null,
    @SerializedName("enable_post_search") val enablePostSearch: Int? = null,
    @SerializedName("show_bookmark_icon_on_post_listing_page") val showBookmarkIconOnPostListingPage: Int? = null,
    @SerializedName("show_excerpt") val showExcerpt: Int? = null,
    @SerializedName("show_filter") val showFilter: Int? = null,
    @SerializedName("show_sort") val showSort: Int? = null,
    @SerializedName("show_total_count") val showTotalCount: Int? = null,
    @SerializedName("show_publish_date_listing") val showPublishDateListing: Int? = null,
    @SerializedName("show_author_on_post") val showAuthorOnPost: Int? = null,
    @SerializedName("show_center_crop_images_on_post_listing_page") val showCenterCropImagesOnPostListingPage: Int? = null,
    @SerializedName("image_ratio_on_post_listing_page") val imageRatioOnPostListingPage: String? = null,
    @SerializedName("image_shape_on_post_listing_page") val imageShapeOnPostListingPage: String? = null,
    @SerializedName("posts_view_style") val postsViewStyle: String? = null
)

data class CmsSettings(
    val layout: String? = null,
    @SerializedName("background_color_object") val backgroundColorObject: ColorObject? = null,
    @SerializedName("text_color_object") val textColorObject: ColorObject? = null,
    @SerializedName("tile_back_color_object") val tileBackColorObject: ColorObject? = null
)

/**
 * column_count is a nullable Int; as with the other switches, null means the key was absent or
 * null.
 */
data class CategorySettings(
    val layout: String? = null,
    @SerializedName("show_search_in_header") val showSearchInHeader: Int? = null,
    @SerializedName("show_bookmark_in_header") val showBookmarkInHeader: Int? = null,
    @SerializedName("show_center_crop") val showCenterCrop: Int? = null,
    @SerializedName("show_category_image") val showCategoryImage: Int? = null,
    @SerializedName("image_ratio") val imageRatio: String? = null,
    @SerializedName("image_shape") val imageShape: String? = null,
    @SerializedName("column_count") val columnCount: Int? = null,
    @SerializedName("background_color_object") val backgroundColorObject: ColorObject? = null,
    @SerializedName("text_color_object") val textColorObject: ColorObject? = null,
    @SerializedName("tile_back_color_object") val tileBackColorObject: ColorObject? = null,
    @SerializedName("image_overlay_color_object") val imageOverlayColorObject: ColorObject? = null
)

/**
 * Unlike CategorySettings, tags add a text background colour (text_bg_color_object) but no tile or
 * image overlay colour.
 */
data class TagsSettings(
    val layout: String? = null,
    @SerializedName("show_search_in_header") val showSearchInHeader: Int? = null,
    @SerializedName("background_color_object") val backgroundColorObject: ColorObject? = null,
    @SerializedName("text_color_object") val textColorObject: ColorObject? = null,
    @SerializedName("text_bg_color_object") val textBgColorObject: ColorObject? = null
)

/**
 * The *_bool fields and several others, such as show_domain and number_of_days_to_cache, are typed
 * String. show_loader, pull_to_refresh and the cache toggles are nullable Ints, so each field must
 * be read with its own type. Gson reads a JSON number or boolean into a String field as its text,
 * for example true becomes "true".
 */
data class WebViewSettings(
    val show_app_header_bool: String? = null,
    val show_web_view_header_bool: String? = null,
    val show_web_view_footer_bool: String? = null,
    val show_web_view_sidebar_bool: String? = null,
    val hide_html_element_by_class: String? = null,
    val hide_html_element_by_id: String? = null,
    val show_domain: String? = null,
    val show_back_and_forth_arrows: String? = null,
    val show_options_shortcut: String? = null,
    val enable_pinch_to_zoom_bool: String? = null,
    val remember_cookies_bool: String? = null,
    val show_loader: Int? = null,
    val show_website_title: Int? = null,
    val show_custom_title: Int? = null,
    val custom_title: String? = null,
    val native_loader_duration: String? = null,
    val title_alignment: String? = null,
    val pull_to_refresh: Int? = null,
    val append_code_version: Int? = null,
    val enable_website_cache_policy: Int? = null,
    val enable_forceful_cache_webpages: Int? = null,
    val number_of_days_to_cache: String? = null,
    val number_of_days_to_cache_format: String? = null,
    val enable_override_css: Int? = null,
    val css_to_override: String? = null,
    val background_color: ColorObject? = null,
    val border_color: ColorObject? = null,
    val icon_color: ColorObject? = null,
    val text_color: ColorObject? = null
)

/**
 * Each permission switch is a nullable Int read from its snake_case key.
 */
data class AndroidPermissions(
    val enable_location_permission: Int? = null,
    val enable_camera_permission: Int? = null,
    val enable_contacts_permission: Int? = null,
    val enable_microphone_permission: Int? = null,
    val enable_photo_permission: Int? = null,
    val enable_video_permission: Int? = null
) {
    // These six getters return the raw nullable Int unchanged, not a Boolean, so null still means
    // the key was missing.
    fun isEnableLocationPermission() = enable_location_permission
    fun isEnableCameraPermission() = enable_camera_permission
    fun isEnableContactsPermission() = enable_contacts_permission
    fun isEnableMicrophonePermission() = enable_microphone_permission
    fun isEnablePhotoPermission() = enable_photo_permission
    fun isEnableVideoPermission() = enable_video_permission
}

data class Appearance(
    val base_style: BaseStyle? = null,
    val bottom_menu: BottomMenu? = null,
    val side_menu: SideMenu? = null,
    val login_module: LoginModule? = null,
    val customer_information: CustomerInformation? = null
)

/**
 * Colours come twice: as plain strings such as button_color and as ColorObject fills. icons maps a
 * fixed key such as header_back to a file name or an absolute URL, and the getters below resolve
 * it.
 */
data class BaseStyle(
    val button_shape: String? = null,
    val button_color: String? = null,
    val button_text_color: String? = null,
    val header_font_name: String? = null,
    val header_primary_color: String? = null,
    val header_secondary_color: String? = null,
    val button_color_object: ColorObject? = null,
    val button_background_color_object: ColorObject? = null,
    val button_text_color_object: ColorObject? = null,
    val header_background_color_object: ColorObject? = null,
    val header_icon_color_object: ColorObject? = null,
    val header_primary_color_object: ColorObject? = null,
    val header_secondary_color_object: ColorObject? = null,
    val header_text_color_object: ColorObject? = null,
    @SerializedName("header_separator_color_object") val headerSeparatorColor: ColorObject? = null,
    val theme_heading_font_url: String? = null,
    val theme_paragraph_font_url: String? = null,
    val all_header_icons_black: Int? = null,
    val icons: Map<String, String>? = null
) {
    /**
     * True only when the flag is exactly 1; null, 0 or any other value gives false.
     */
    fun areAllHeaderIconBlack() = all_header_icons_black == 1

    /** The flat icon URL of a configured icon, or "" when the icon is not set. */
    private fun icon(data: SettingsResponse?, key: String): String {
        // A missing key and an empty name both give "". A whitespace-only name is not empty, so it
        // passes on.
        val name = icons?.get(key)?.takeIf { it.isNotEmpty() } ?: return ""
        // An http or https name is returned as is. With no SettingsResponse there is no prefix to
        // add, so the bare name comes back.
        if (name.startsWith("http") || data == null) return name
        // Unlike resolveIapImageUrl, there is no "upload" case: every relative name goes under the
        // flat icon folder, joined with no separator. Example: aws_url A, user_id 5, app_id 9,
        // flaticon F and name back.png give A/5/9/Fback.png.
        return data.aws_url + "/" + data.user_id + "/" + data.app_id + "/" + data.aws_directory?.icons?.flaticon + name
    }

    /**
     * Each getter passes one fixed key to icon. Changing a key here changes which icons entry is
     * read, and a key absent from the map yields "".
     */
    fun getHeaderHamburgerIcon(data: SettingsResponse?) = icon(data, "header_hamburger")
    fun getHeaderBackIcon(data: SettingsResponse?) = icon(data, "header_back")
    fun getHeaderSearchIcon(data: SettingsResponse?) = icon(data, "header_search")
    fun getHeaderShareIcon(data: SettingsResponse?) = icon(data, "header_share")
    fun getHeaderWishlistIcon(data: SettingsResponse?) = icon(data, "header_wishlist")
    fun getHeaderBookmarkIcon(data: SettingsResponse?) = icon(data, "header_bookmark")
    fun getHeaderCartIcon(data: SettingsResponse?) = icon(data, "header_cart")
    fun getHeaderProfileIcon(data: SettingsResponse?) = icon(data, "header_profile")
    fun getListingSortIcon(data: SettingsResponse?) = icon(data, "listing_sort")
    fun getListingFilterIcon(data: SettingsResponse?) = icon(data, "listing_filter")
    fun getListingListViewIcon(data: SettingsResponse?) = icon(data, "listing_list_view")
    fun getListingGridViewIcon(data: SettingsResponse?) = icon(data, "listing_grid_view")
    fun getProfileRewardIcon(data: SettingsResponse?) = icon(data, "profile_reward")
    fun getProfileBookmarkIcon(data: SettingsResponse?) = icon(data, "profile_bookmark")
    fun getProfileWishlistIcon(data: SettingsResponse?) = icon(data, "profile_wishlist")
    fun getProfileOrderHistoryIcon(data: SettingsResponse?) = icon(data, "profile_order_history")
    fun getProfileSavedAddressIcon(data: SettingsResponse?) = icon(data, "profile_saved_address")
    fun getProfileChangePasswordIcon(data: SettingsResponse?) = icon(data, "profile_change_password")
    fun getProfileChatIcon(data: SettingsResponse?) = icon(data, "profile_chat")
    fun getProfileSettingsIcon(data: SettingsResponse?) = icon(data, "profile_settings")
    fun getProfileLogoutIcon(data: SettingsResponse?) = icon(data, "profile_logout")
    fun getProfileDeleteAccountIcon(data: SettingsResponse?) = icon(data, "profile_delete_account")
    fun getSettingPushNotificationIcon(data: SettingsResponse?) = icon(data, "setting_push_notification")
    fun getSettingNotificationIcon(data: SettingsResponse?) = icon(data, "setting_notification")
    fun getSettingSiteIcon(data: SettingsResponse?) = icon(data, "setting_site")
    fun getSettingCurrencyIcon(data: SettingsResponse?) = icon(data, "setting_currency")
    fun getSettingLanguageIcon(data: SettingsResponse?) = icon(data, "setting_language")
    fun getSettingTermsAndConditionsIcon(data: SettingsResponse?) = icon(data, "setting_terms_and_conditions")
    fun getSettingChatIcon(data: SettingsResponse?) = icon(data, "setting_chat")
    fun getSettingAppearanceIcon(data: SettingsResponse?) = icon(data, "setting_appearance")
    fun getSettingOfflineIcon(data: SettingsResponse?) = icon(data, "setting_offline")
    fun getSettingRestorePurchaseIcon(data: SettingsResponse?) = icon(data, "setting_restore_purchase")
}

/**
 * Pairs the bottom bar's items with its style; both may be null.
 */
data class BottomMenu(
    val bottom_menu_items: List<BottomMenuItem>? = null,
    val bottom_menu_style: BottomMenuStyle? = null
)

/**
 * The same bottom bar parts have both plain colour strings and ColorObject versions, read from
 * separate keys.
 */
data class BottomMenuStyle(
    val bottom_menu_bg_colour: String? = null,
    val bottom_menu_border_colour: String? = null,
    val bottom_menu_icon_and_text_colour: String? = null,
    val bottom_menu_selected_item_colour: String? = null,
    val bottom_menu_bg_colour_object: ColorObject? = null,
    val bottom_menu_border_colour_object: ColorObject? = null,
    val bottom_menu_icon_colour_object: ColorObject? = null,
    val bottom_menu_selected_icon_colour_object: ColorObject? = null,
    val bottom_menu_text_colour_object: ColorObject? = null,
    val bottom_menu_selected_text_colour_object: ColorObject? = null
)

/** An item of the bottom bar, of the legacy side menu, or one that the side menu opens through the bottom bar's screens. */
data class BottomMenuItem(
    val id: String? = null,
    val individual_id: String? = null,
    val individual_selected_item_id: String? = null,
    val item_icon_flaticon_color: String? = null,
    val is_default: Int? = null,
    val item_icon: String? = null,
    val item_icon_type: String? = null,
    val item_value: String? = null,
    val invidual_selected_item_id: String? = null,
    val item_name: String? = null,
    val item_position: Int? = null,
    val position: Int? = null,
    val item_title: String? = null,
    val item_type: String? = null,
    val status: Int? = null,
    val rest_base: String? = null,
    val web_view_url: String? = null,
    val slug: String? = null,
    val open_in_external_browser: Boolean? = null,
    val iap_product_id: String? = null
)

/**
 * A side-menu entry that can nest: children holds further CustomProMenus of the same shape, to
 * whatever depth the JSON gives. item_position and status are nullable Ints.
 */
data class CustomProMenus(
    val id: String? = null,
    val item_name: String? = null,
    val item_title: String? = null,
    val item_type: String? = null,
    val item_icon: String? = null,
    val item_icon_type: String? = null,
    val item_icon_flaticon_color: String? = null,
    val item_position: Int? = null,
    val status: Int? = null,
    val value: String? = null,
    val web_view_url: String? = null,
    val individual_selected_item_id: String? = null,
    val invidual_selected_item_id: String? = null,
    val open_in_external_browser: Boolean? = null,
    val iap_product_id: String? = null,
    val children: List<CustomProMenus>? = null
)

/**
 * A social link: icon and value as strings, with position and status as nullable Ints.
 */
data class SocialMenu(
    val item_icon: String? = null,
    val item_value: String? = null,
    val item_position: Int? = null,
    val status: Int? = null
)

/**
 * Each menu block has its own status Int. The primary and secondary menus use the nesting
 * CustomProMenus shape, while custom_cms_items uses the flat BottomMenuItem shape.
 */
data class SideMenu(
    val menu_type: String? = null,
    val primary_menu_status: Int? = null,
    val secondary_menu_status: Int? = null,
    val social_menu_status: Int? = null,
    val primary_menu: List<CustomProMenus>? = null,
    val secondary_menu: List<CustomProMenus>? = null,
    val custom_cms_items: List<BottomMenuItem>? = null,
    val social_menu: List<SocialMenu>? = null,
    val settings: SideMenuSettings? = null
)

/**
 * menu_logo defaults to "" rather than null. The primary and secondary menus each have their own
 * grid column count, icon shape, show flags and colours.
 */
data class SideMenuSettings(
    val menu_bar_type: String? = null,
    val menu_logo: String = "",
    val menu_text: String? = null,
    val enable_haptic_on_touch: Int? = null,
    val primary_menu_grid_column: Int? = null,
    val primary_menu_icon_shape: String? = null,
    val primary_menu_show_grid_layout: Int? = null,
    val primary_menu_show_icons: Int? = null,
    val primary_menu_show_text: Int? = null,
    val secondary_menu_grid_column: Int? = null,
    val secondary_menu_icon_shape: String? = null,
    val secondary_menu_show_grid_layout: Int? = null,
    val secondary_menu_show_icons: Int? = null,
    val secondary_menu_show_text: Int? = null,
    val menu_bg_colour_object: ColorObject? = null,
    val menu_border_colour_object: ColorObject? = null,
    val menu_text_colour_object: ColorObject? = null,
    val primary_menu_grid_bg_colour_object: ColorObject? = null,
    val primary_menu_grid_border_colour_object: ColorObject? = null,
    val primary_menu_icon_color_object: ColorObject? = null,
    val primary_menu_text_color_object: ColorObject? = null,
    val secondary_menu_grid_bg_color_object: ColorObject? = null,
    val secondary_menu_grid_border_color_object: ColorObject? = null,
    val secondary_menu_icon_color_object: ColorObject? = null,
    val secondary_menu_text_color_object: ColorObject? = null
)

/**
 * Login screen styling: a background image name, a layout string, the social icon shape with a
 * stack switch, and four ColorObject fills.
 */
data class LoginModule(
    val login_screen_bg_image: String? = null,
    val login_screen_layout: String? = null,
    val login_screen_social_icons_shape: String? = null,
    val login_screen_social_icons_stack_status: Int? = null,
    val login_screen_button_color_object: ColorObject? = null,
    val login_screen_button_text_color_object: ColorObject? = null,
    val login_screen_primary_text_color_object: ColorObject? = null,
    val login_screen_secondary_text_color_object: ColorObject? = null
)

/**
 * The three icon fields default to "", while their colours, titles and values stay null when
 * absent.
 */
data class CustomerInformation(
    val enable_customer_information_bool: Int? = null,
    val enable_business_email_bool: Int? = null,
    val enable_business_phone_bool: Int? = null,
    val enable_share_app_bool: Int? = null,
    val business_email_icon: String = "",
    val business_email_iconcolor: String? = null,
    val business_email_title: String? = null,
    val business_email_value: String? = null,
    val business_phone_icon: String = "",
    val business_phone_iconcolor: String? = null,
    val business_phone_title: String? = null,
    val business_phone_value: String? = null,
    val share_app_icon: String = "",
    val share_app_iconcolor: String? = null,
    val share_app_title: String? = null,
    val share_app_value: String? = null
)

/**
 * status is a nullable Int beside the add-ons, and each add-on carries its own status.
 */
data class Billing(val status: Int? = null, val subscription_add_ons: SubscriptionAddOns? = null)

/**
 * language_support_feature and white_label_feature share the bare Feature shape, which holds only
 * a status.
 */
data class SubscriptionAddOns(
    val iap: Iap? = null,
    val consent_form_feature: ConsentFormFeature? = null,
    val multisite_support_feature: MultisiteSupportFeature? = null,
    val language_support_feature: Feature? = null,
    val white_label_feature: Feature? = null,
    val customer_support_modules: CustomerSupportModules? = null
)

data class Feature(val status: Int? = null)

/**
 * iap_settings holds the look of the purchase screen, and iap_linkings holds the module-to-product
 * entries.
 */
data class Iap(val iap_settings: IapSettings? = null, val iap_linkings: List<IapLinking>? = null)

/**
 * background_image and icon are plain names, while backgroundImageObject and iconObject are the
 * object forms. These pairs match resolveIapImageUrl's imageObject and fallback parameters.
 */
data class IapSettings(
    val heading: String? = null,
    val description: String? = null,
    val confirmation_button_text: String? = null,
    val cancel_button_text: String? = null,
    val background_image: String? = null,
    val icon: String? = null,
    @SerializedName("background_image_object") val backgroundImageObject: IapImageObject? = null,
    @SerializedName("icon_object") val iconObject: IapImageObject? = null,
    val button_background_color_object: ColorObject? = null,
    val button_text_color_object: ColorObject? = null,
    val primary_text_color_object: ColorObject? = null,
    val secondary_text_color_object: ColorObject? = null
)

/**
 * Each linking names a module by type and value and carries both product_id and iap_product_id. It
 * also has a select_all flag and a list of included module ids. module_identification_object adds
 * an item type.
 */
data class IapLinking(
    val module_type: String? = null,
    val module_value: String? = null,
    val module_status: Int? = null,
    val product_id: String? = null,
    val iap_product_id: String? = null,
    val select_all: Boolean? = null,
    val module_identification_object: ModuleIdentification? = null,
    val included_module_id_array: List<String>? = null
)

data class ModuleIdentification(val item_type: String? = null)

/**
 * The add-on's status is kept apart from its form data, and either may be null.
 */
data class ConsentFormFeature(val status: Int? = null, val data: ConsentData? = null)

/**
 * The on/off options are nullable Ints read from snake_case keys, while the texts and bg_image are
 * plain strings.
 */
data class ConsentData(
    val form_bool: Int? = null,
    val form_title: String? = null,
    val form_description: String? = null,
    val layout: String? = null,
    @SerializedName("enforce_consent_form") val enforceConsentForm: Int? = null,
    @SerializedName("prompt_consent_on_app_launch") val promptConsentOnAppLaunch: Int? = null,
    @SerializedName("bg_image") val bgImage: String? = null,
    @SerializedName("heading_text") val headingText: String? = null,
    @SerializedName("disclaimer_text") val disclaimerText: String? = null,
    @SerializedName("accept_button_text") val acceptButtonText: String? = null,
    @SerializedName("close_button_text") val closeButtonText: String? = null,
    @SerializedName("button_bg_colour_object") val buttonBgColourObject: ColorObject? = null,
    @SerializedName("button_text_colour_object") val buttonTextColourObject: ColorObject? = null,
    @SerializedName("primary_text_colour_object") val primaryTextColourObject: ColorObject? = null,
    @SerializedName("secondary_text_colour_object") val secondaryTextColourObject: ColorObject? = null,
    @SerializedName("cross_background_color_object") val crossBackGroundColorObject: ColorObject? = null
)

/**
 * The connected stores sit two levels down, at
 * multisite_support_feature.data.multisite_connected_stores.
 */
data class MultisiteSupportFeature(val status: Int? = null, val data: MultisiteData? = null)

data class MultisiteData(val multisite_connected_stores: List<MultisiteConnectedStores>? = null)

/**
 * A store's app_id and user_id are Strings here, unlike the Int fields of SettingsResponse. The
 * display switches are nullable Ints, and mapCoordinates may be null.
 */
data class MultisiteConnectedStores(
    val app_id: String? = null,
    val user_id: String? = null,
    val app_name: String? = null,
    val client_id: String? = null,
    val secret: String? = null,
    val site_url: String? = null,
    val country_iso: String? = null,
    val country_name: String? = null,
    val app_icon_image: String? = null,
    val is_parent: Int? = null,
    @SerializedName("show_on_every_launch") val showOnEveryLaunch: Int? = null,
    @SerializedName("show_on_first_launch") val showOnFirstLaunch: Int? = null,
    val show_app_icon: Int? = null,
    val show_app_name: Int? = null,
    val show_country_flag: Int? = null,
    val show_country_name: Int? = null,
    val show_site_url: Int? = null,
    val title: String? = null,
    val layout: String? = null,
    @SerializedName("show_locations") val showLocations: Int? = null,
    @SerializedName("show_distance") val showDistance: Int? = null,
    @SerializedName("map_coordinates") val mapCoordinates: MapCoordinates? = null,
    @SerializedName("location_marker_image") val locationMarkerImage: String? = null,
    @SerializedName("is_black_icon") val isBlackIcon: Int? = null,
    @SerializedName("location_marker_color_object") val locationMarkerColorObject: ColorObject? = null,
    @SerializedName("selected_location_marker_color_object") val selectedLocationMarkerColorObject: ColorObject? = null
)

/**
 * Latitude and longitude are separate nullable Doubles, so either one may be missing.
 */
data class MapCoordinates(val latitude: Double? = null, val longitude: Double? = null)

/**
 * status covers the support module group as a whole, while chatSetting and each SupportModule
 * carry their own values.
 */
data class CustomerSupportModules(
    val status: Int? = null,
    @SerializedName("chat_setting") val chatSetting: ChatSetting? = null,
    val data: List<SupportModule>? = null
)

/**
 * A module may give a chat_url, a chat_script, both or neither, all as strings.
 */
data class SupportModule(val module_name: String? = null, val module_status: Int? = null, val chat_url: String? = null, val chat_script: String? = null)

data class ChatSetting(
    @SerializedName("show_chat_link_in_settings") val showChatLinkInSettings: Int? = null,
    @SerializedName("chat_link_text_in_settings") val chatLinkTextInSettings: String? = null
)

/**
 * Only an android block is read from app_monetization.
 */
data class AppMonetization(val android: AndroidAds? = null)

/**
 * Each placement has a toggle Int and its own ad unit list. The camelCase keys are read as
 * written, and web_view_ads keeps its snake_case key.
 */
data class AndroidAds(
    val pageListsToggle: Int? = null,
    val blogListsPageToggle: Int? = null,
    val webViewToggle: Int? = null,
    val pageListsAds: List<AdUnit>? = null,
    val blogListsPageAds: List<AdUnit>? = null,
    val web_view_ads: List<AdUnit>? = null
)

/**
 * ad_position is a string, not a number.
 */
data class AdUnit(val ad_unit_id: String? = null, val ad_position: String? = null)

/**
 * A named subclass of ArrayList<AppMonetizationData>. Gson reads the JSON array under
 * app_monetization_data into it, taking the element type from the superclass. It adds no members
 * of its own.
 */
class AdsData : ArrayList<AppMonetizationData>()

/**
 * ad_position defaults to the string "0" and location to an empty list. custom_ad_height and
 * custom_ad_width are strings too, so any numeric use needs parsing.
 */
data class AppMonetizationData(
    val name: String? = null,
    val type: String? = null,
    @SerializedName("ad_status") val adStatus: String? = null,
    val ad_position: String = "0",
    @SerializedName("android_ad_unit_id") val androidAdUnitId: String? = null,
    @SerializedName("android_ad_custom_script") val androidAdCustomScript: String? = null,
    val custom_ad_height: String? = null,
    val custom_ad_width: String? = null,
    val location: List<Location> = emptyList()
)

/**
 * Each placement entry names a module, a position and an item, all as strings.
 */
data class Location(
    @SerializedName("ad_position") val adPosition: String? = null,
    @SerializedName("module_name") val moduleName: String? = null,
    val item: String? = null
)

/**
 * A single switch, read from fit_banner_ad_in_full_screen as a nullable Int.
 */
data class AppMonetizationSettings(@SerializedName("fit_banner_ad_in_full_screen") val fitBannerAdInFullScreen: Int? = null)
