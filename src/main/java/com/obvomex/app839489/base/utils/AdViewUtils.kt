/*
 * Places the app's monetization ads into a page's top and bottom containers. getAdsData keeps the
 * active, non-app_open ads that have a location on the page. loadAd then walks that list one ad at
 * a time, and showAd walks each ad's locations. Each step moves on either directly or from a
 * completion callback handed to AdClassView, so placements happen in list order.
 * getAdsDataInPageDetails instead picks ads by name and adds banner or custom ones straight into a
 * single container. Settings come from APIData and are cached by getResponse, and getAdsData must
 * set the page, item id and containers before showAd reads them.
 */
package com.obvomex.app839489.base.utils

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout

import com.obvomex.app839489.ads.AdClassView
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.response.settingsResponse.AdsData
import com.obvomex.app839489.network.response.settingsResponse.AppMonetizationData
import com.obvomex.app839489.network.response.settingsResponse.AppMonetizationSettings
import com.obvomex.app839489.network.response.settingsResponse.Location
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse

class AdViewUtils(private val appActivity: Activity) {
    /**
     * adsPage, adTopView and adBottomView are assigned only in getAdsData; reaching showAd before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var adsPage: String
    private lateinit var adTopView: LinearLayout
    private lateinit var adBottomView: LinearLayout
    /**
     * True only when fitBannerAdInFullScreen equals 1; each entry point recomputes it before any
     * banner is initialized with it.
     */
    private var isFullWidth = false
    /**
     * Filled lazily by getResponse; the entry points read it directly only after calling
     * getResponse, so it is non-null by then.
     */
    private var settingData: SettingsResponse? = null
    private var itemId: String = ""
    /*
     * Method to convert px to dp
     * */
    private fun getDp(px: Int): Int {
        // Divides by the system display density and truncates, e.g. 180 px at density 3.0 gives
        // 60.
        return (px / Resources.getSystem().displayMetrics.density).toInt()
    }

    /*
     * Method to convert dp to px
     * */
    private fun getPx(dp: Int): Int {
        // Multiplies by the system density and truncates, e.g. 60 dp at density 2.75 gives 165.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * Asks APIData only while the cache is null; once cached, later changes to APIData's settings
     * are not seen by this instance.
     */
    private fun getResponse(): SettingsResponse {
        if (settingData == null) {
            settingData = APIData.getInstance().settingsData
        }
        // This throws if both the cached value and APIData.getInstance().settingsData are null. The
        // callers catch that inside their try blocks.
        return settingData!!
    }

    /*
    * Method to show the ads of the list one after another.
    * Adds each ad in the designated layout according to ads type
    * */
    private fun loadAd(adsList: ArrayList<AppMonetizationData>, ind: Int) {
        // Reaching the end of the list finishes the chain; callers only start it with a non-empty
        // list.
        if (ind == adsList.size) {
            return
        }

        val adsData: AppMonetizationData = adsList[ind]
        AMSUtils.showLogs("-----------------Ads------------------")
        // The lambda advances to the next ad only after every location of this ad has been
        // handled.
        showAd(adsData, adsData.location, 0) { loadAd(adsList, ind + 1) }
    }

    private fun showAd(adsData: AppMonetizationData, locationList: List<Location>, ind: Int, function: () -> Unit) {
        AMSUtils.showLogs("-----------------Show Ads------------------")
        // All locations of this ad are done, so control returns to loadAd through the callback.
        if (ind == locationList.size ) {
            function.invoke()
            return
        }

        // This comparison is exact, while the filter in getAdsData ignores case.
        if (locationList[ind].moduleName != adsPage) {
            showAd(adsData, locationList, ind + 1) { function.invoke() }
            return
        }

        //On detail pages show the ad only for the matching item or for all items
        if ((adsPage == "page_details" || adsPage == "post_details")) {
            // Both checks are case-sensitive: the location's item must equal itemId exactly or be
            // the literal "all".
            if (!locationList[ind].item.equals(itemId, ignoreCase = false) && !locationList[ind].item.equals("all", ignoreCase = false)) {
                showAd(adsData, locationList, ind + 1) { function.invoke() }
                return
            }
        }

        when (adsData.type) {
            "custom" -> {
                val adLinearLayout = LinearLayout(appActivity.baseContext)
                val resourceWidth: Float =
                    appActivity.resources.displayMetrics.widthPixels.toFloat()
                // Keeps the ad's aspect ratio at full screen width: with 1080 px width and the
                // defaults 60 and 320, 1080 * 60 / 320 = 202.5, truncated to 202. The defaults
                // apply only to null fields; a non-numeric string throws NumberFormatException,
                // which getAdsData catches.
                val customHeight: Int =
                    ((resourceWidth * (adsData.custom_ad_height?:"60").toFloat()) / (adsData.custom_ad_width?:"320").toFloat()).toInt()
                val customAdsParam = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    customHeight
                )
                adLinearLayout.layoutParams = customAdsParam
                val adView: WebView = WebView(appActivity.baseContext)
                val heightInPX = (adsData.custom_ad_height?:"60").toInt()
                AMSUtils.showLogs("-- Ads -- " + getPx(heightInPX) + " --- " + getDp(heightInPX))
                adLinearLayout.addView(adView)
                // Any position other than "top", null included, goes to the bottom container; the
                // banner branch instead treats null as top.
                if (locationList[ind].adPosition == "top") {
                    adTopView.visibility = View.VISIBLE
                    adTopView.addView(adLinearLayout)
                } else {
                    adBottomView.visibility = View.VISIBLE
                    adBottomView.addView(adLinearLayout)
                }
                val adObj = AdClassView()
                // The height handed to the script is in dp, e.g. 202 px at density 3.0 becomes 67.
                adObj.scriptAdInitialize(appActivity.baseContext, adView, adsData.androidAdCustomScript?:"", getDp(customHeight))
                // Custom ads continue at once, whereas banner and interstitial ads continue only
                // when AdClassView invokes their callback.
                showAd(adsData, locationList, ind + 1) { function.invoke() }
            }
            "banner" -> {
                val adPosition: String = locationList[ind].adPosition ?: "top"
                AdClassView().AdInitalize(
                    appActivity, adsData.androidAdUnitId ?: "",
                    adPosition,
                    adTopView, adBottomView, isFullWidth
                ) {
                    showAd(adsData, locationList, ind + 1) { function.invoke() }
                }
            }
            "interstitial" -> {
                AdClassView().interstitialAdInitialize(appActivity, adsData.androidAdUnitId ?: "") {
                    showAd(adsData, locationList, ind + 1) { function.invoke() }
                }
            }
            else -> {

            }
        }
    }

    fun getAdsData(adsPage: String, topView: LinearLayout, bottomView: LinearLayout, itemId: String) {
        try {
            // When isAdsBuild is false, nothing is read or shown.
            if (AdClassView().isAdsBuild) {
                this.itemId = itemId

                this.adsPage = adsPage
                this.adTopView = topView
                this.adBottomView = bottomView

                val appMonetizationSettings : AppMonetizationSettings? = getResponse().appMonetizationSettings
                isFullWidth = appMonetizationSettings?.fitBannerAdInFullScreen == 1

                val adsList: ArrayList<AppMonetizationData> = arrayListOf()
                // Falls back to getAdvertisementsData when the settings list is null or empty.
                var appMonetizations: AdsData? = settingData?.appMonetizationData
                if (appMonetizations == null || appMonetizations.isEmpty()) {
                    appMonetizations =
                        APIData.getInstance().getAdvertisementsData(appActivity.baseContext)
                }
                if (appMonetizations != null) {
                    for (ad: AppMonetizationData in appMonetizations) {
                        // The break adds an ad once even when several of its locations match the
                        // page; showAd later visits every matching location.
                        if (ad.adStatus == "active" && ad.type != "app_open") {
                            for (item: com.obvomex.app839489.network.response.settingsResponse.Location in ad.location) {
                                if (item.moduleName.equals(adsPage, ignoreCase = true)) {
                                    adsList.add(ad)
                                    break
                                }
                            }
                        }
                    }
                }

                if(adsList.isNotEmpty()) {
                    loadAd(adsList, 0)
                }
            }
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Ads are matched by exact name rather than by page. Banners receive topView as both
     * containers with position "top", and their completion callback is empty, so nothing is
     * chained.
     */
    fun getAdsDataInPageDetails(adId: String, adsName: String, topView: LinearLayout) {
        try {
            AMSUtils.showLogs("Ads - $adId")
            if (AdClassView().isAdsBuild) {
                val appMonetizationSettings : AppMonetizationSettings? = getResponse().appMonetizationSettings
                isFullWidth = appMonetizationSettings?.fitBannerAdInFullScreen == 1

                val adsList: ArrayList<AppMonetizationData> = arrayListOf()
                var appMonetizations: AdsData? = settingData?.appMonetizationData
                if (appMonetizations == null || appMonetizations.isEmpty()) {
                    appMonetizations =
                        APIData.getInstance().getAdvertisementsData(appActivity.baseContext)
                }
                if (appMonetizations != null) {
                    for (ad: com.obvomex.app839489.network.response.settingsResponse.AppMonetizationData in appMonetizations) {
                        if (ad.adStatus == "active" && ad.type != "app_open" && ad.name.equals(adsName)) {
                            when (ad.type) {
                                "banner" -> {
                                    AMSUtils.showLogs("Inside Banner Ads")
                                    AdClassView().AdInitalize(
                                        appActivity, ad.androidAdUnitId?:"",
                                        "top",
                                        topView, topView, isFullWidth
                                    ) {}
                                }
                                "custom" -> {
                                    val adLinearLayout = LinearLayout(appActivity.baseContext)
                                    val resourceWidth: Float =
                                        appActivity.resources.displayMetrics.widthPixels.toFloat()
                                    val customHeight: Int =
                                        ((resourceWidth * (ad.custom_ad_height?:"60").toFloat()) / (ad.custom_ad_width?:"320").toFloat()).toInt()
                                    val customAdsParam = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        customHeight
                                    )
                                    adLinearLayout.layoutParams = customAdsParam
                                    val adView: WebView = WebView(appActivity.baseContext)
                                    val heightInPX = (ad.custom_ad_height?:"60").toInt()
                                    AMSUtils.showLogs("-- Ads -- " + getPx(heightInPX) + " --- " + getDp(heightInPX))

                                    // Keeps the fixed-height WebView from scrolling or showing
                                    // scrollbars inside the page.
                                    adView.isNestedScrollingEnabled = false
                                    adView.isVerticalScrollBarEnabled = false
                                    adView.isHorizontalScrollBarEnabled = false

                                    adLinearLayout.addView(adView)
                                    topView.addView(adLinearLayout)
                                    val adManger = AdClassView()
                                    // Unlike showAd, this uses the page-section initializer with
                                    // no context, after the WebView is already in topView.
                                    adManger.scriptAdInitializePageSection(adView, ad.androidAdCustomScript?:"", getDp(customHeight))
                                }
                                else -> {}
                            }
                        }
                    }
                }

                if(adsList.isNotEmpty()) {
                    loadAd(adsList, 0)
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Returns true for any implementation version other than "1" and false for null. Nothing here
     * catches the exception getResponse throws when no settings exist.
     */
    fun isNewAds(): Boolean {
        val version = getResponse().implementationVersion
        return (version != null && version != "1")
    }

}
