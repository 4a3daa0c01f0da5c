/*
 * Holds mutable display, caching, permission and styling settings for a web view screen as plain
 * properties with defaults; it has no methods, so callers read and write each value directly.
 */
package com.obvomex.baselibrary.model

import com.obvomex.baselibrary.utils.AMSViewUtils

class AMSWebViewModel {
    var showWebSiteTitle: Boolean = true
    var customTitle: String? = null
    var showCustomTitle: Boolean = true
    var showWebsiteHeader:String?=""
    var showWebsiteFooter:String?=""
    var showWebsiteSideBar:String?=""
    var elementByClass:String?=""
    var elementById:String?=""
    var showDomain:String?=""
    var showBackandForth:String?=""
    var showOption:String?=""
    /**
     * Kept as a nullable String rather than a Boolean, with a default of "0"; enablePinchToZoom
     * below follows the same pattern.
     */
    var rememberCookies:String?="0"
    var enablePinchToZoom:String?="0"
    var numberOfDaysCache: Int = 0
    var textColor: AMSColorModel? = null

    var backgroundColor: AMSColorModel? = null

    var iconColor: AMSColorModel? = null

    var borderColor: AMSColorModel? = null
    var homeHeader: String? = ""
    /**
     * An Int flag, unlike the Boolean flags below; it starts at 0, and overrideStringCSS starts
     * empty.
     */
    var isOverrideCSS: Int = 0
    var overrideStringCSS: String? = ""
    var isLocationEnable: Boolean = false
    var isCameraEnable: Boolean = false
    var isMicrophoneEnable: Boolean = false
    var isPhotoEnable: Boolean = false
    var isContactEnable: Boolean = false
    var isVideoEnable: Boolean = false
    var progressBarDuration:Int? = 0
    var appendCodeVersion:String? = null
    var isNewChange: Boolean = false
    /**
     * Supplies the values for cacheDurationFormat, which defaults to DAYS while numberOfDaysCache
     * defaults to 0.
     */
    enum class CacheDurationFormat {
        HOURS,
        DAYS,
        MONTH,
        WEEKS
    }
    var cacheDurationFormat: CacheDurationFormat = CacheDurationFormat.DAYS
    var enableForcefulCacheWebpages: Boolean = false
    var enableWebsiteCachePolicy: Boolean = true
    var showProgress: Boolean = true
    var isSwipeRefresh: Boolean = true
    var titleAlignment: AMSViewUtils.TitleTextAlign = AMSViewUtils.TitleTextAlign.START
}
