/*
 * Hosts a configurable web page screen. On view creation it maps the cached settings into an
 * AMSWebViewModel, applies it to the AMSWebView, loads the "url" argument and then fills the web
 * view's top and bottom ad containers using either the new or the old ad model. File uploads go
 * through a loop: the web view calls onStartFilePickerActivity, filePickerLauncher opens the
 * chooser, and its result goes back to webViewMain.handleFilePickerResult. Lifecycle callbacks and
 * hide/show changes are forwarded to the web view, while listener callbacks drive HomeActivity's
 * bottom bar, custom view and fragment stack. webViewCus is assigned in onViewCreated, so every
 * later callback depends on that having run.
 */
package com.obvomex.app839489.ui.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import com.obvomex.app839489.ads.AdClassView
import com.obvomex.app839489.ads.WebViewAdRegistrar
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.AdViewUtils
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.databinding.FragmentCustomWebBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.response.settingsResponse.AppData
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.model.AMSWebViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar.LeftButtonType
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils
import com.obvomex.baselibrary.webview.AMSWebView
import com.obvomex.baselibrary.webview.AMSWebViewListener

class CustomWebFragment : BaseFragment<SplashViewModel, FragmentCustomWebBinding, SplashRepository>(),
    AMSWebViewListener {
    /**
     * Assigned from the binding early in onViewCreated; the lifecycle overrides and listener
     * callbacks all dereference it.
     */
    private lateinit var webViewCus: AMSWebView
    /**
     * Settings snapshot read once in onViewCreated; when it is null, every config field keeps its
     * AMSWebViewModel default.
     */
    private var data: SettingsResponse? = null
    /**
     * Decides where a back press goes once web history is used up: BACK removes this sub-fragment,
     * while MENU or NONE hands the press to HomeActivity. It becomes MENU or NONE only when the
     * fragment is opened with the API.FROM_BOTTOM flag.
     */
    var leftButtonType = LeftButtonType.BACK
    /**
     * Ad containers taken from the web view in onViewCreated and used by the new-ads path.
     */
    private lateinit var adTopView: LinearLayout
    private lateinit var adBottomView: LinearLayout

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires for registration.
     */
    private val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data: Intent? = result.data
            val resultCode = result.resultCode
            
            AMSUtils.showLogs("[FilePicker] ActivityResult received: resultCode=$resultCode, data=$data")
            
            // Cancelled results are forwarded too, so the web view can finish its pending chooser
            // request; nothing is delivered if webViewMain is null.
            webViewCus.webViewMain?.handleFilePickerResult(resultCode, data)
        }

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentCustomWebBinding.inflate(inflater, container, false)

    override fun getFragmentRepository(): SplashRepository {
        return SplashRepository(remoteDataSource.buildApi(ApiInterface::class.java))
    }


    /**
     * Builds the page in a fixed order: register ads and listeners, map settings into config,
     * apply the config, choose the left button, then load the URL. The ad setup comes last and
     * sits outside the try.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any failure inside is only logged, so the screen may show with partial config; the ad
        // block below still runs.
        try {
            // Starts from the model's defaults; below, fields are overwritten only when settings
            // exist.
            val config = AMSWebViewModel()
            AMSUtils.showLogs("WebviewMain", "ActivityCreated")
            val bundle = this.arguments
            webViewCus = binding.customWebview

            // Register the browser with the ad registrar
            webViewCus.webViewMain?.let {
                WebViewAdRegistrar.register(it)
            }

            // Routes AMSWebViewListener callbacks, such as file picker, keyboard and back events,
            // to this fragment.
            webViewCus.onSetWebViewListener(this)
            // Default button; it may be replaced once the arguments are read.
            webViewCus.setLeftButton(LeftButtonType.BACK)

            // Set file picker launcher
            webViewCus.webViewMain?.setFilePickerLauncher(filePickerLauncher)
            
            // Set permission request callback
            webViewCus.webViewMain?.setPermissionRequestCallback {
                // Picks permissions by API level: READ_MEDIA_IMAGES on Android 13 and later,
                // READ_EXTERNAL_STORAGE below it, plus CAMERA on any level, each only if the
                // manifest declares it. For example, a manifest declaring only CAMERA on API 34
                // requests just CAMERA.
                CommonUtils.showLogsError("[FilePicker] Permission request callback invoked")
                
                // Check permissions and build request dynamically
                val permissionsToRequest = mutableListOf<String>()
                
                // Add storage permission if declared
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    if (isPermissionDeclared(Manifest.permission.READ_MEDIA_IMAGES)) {
                        permissionsToRequest.add(Manifest.permission.READ_MEDIA_IMAGES)
                    }
                } else {
                    if (isPermissionDeclared(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                }
                
                // Add camera permission if declared
                if (isPermissionDeclared(Manifest.permission.CAMERA)) {
                    permissionsToRequest.add(Manifest.permission.CAMERA)
                }
                
                if (permissionsToRequest.isNotEmpty()) {
                    CommonUtils.showLogsError("[FilePicker] Requesting permissions: $permissionsToRequest")
                    // The answer arrives in onRequestPermissionsResult under the same request
                    // code; this callback only asks and does not open the chooser itself.
                    requestPermissions(permissionsToRequest.toTypedArray(), REQUEST_CODE_FILE_PERMISSIONS)
                } else {
                    CommonUtils.showLogsError("[FilePicker] No permissions to request")
                }
            }

            data = APIData.getInstance().getSettingsData(requireContext())
            adTopView = webViewCus.getTopAdView()
            adBottomView = webViewCus.getBottomAdView()
            // The whole mapping is skipped when no settings are cached.
            data?.let { dataElement ->
                try {
                    // The "0" fallback applies only if reading throws; a null web_view_settings
                    // yields null, not "0". The same holds for the following header, footer,
                    // sidebar and element-hiding fields.
                    config.homeHeader = dataElement.web_view_settings?.show_app_header_bool
                } catch (e: Exception) {
                    config.homeHeader = "0"
                }
                try {
                    config.showWebsiteHeader = dataElement.web_view_settings?.show_web_view_header_bool
                } catch (e: Exception) {
                    config.showWebsiteHeader = "0"
                }

                try {
                    config.showWebsiteFooter = dataElement.web_view_settings?.show_web_view_footer_bool
                } catch (e: Exception) {
                    config.showWebsiteFooter = "0"
                }
                try {
                    config.showWebsiteSideBar = dataElement.web_view_settings?.show_web_view_sidebar_bool
                } catch (e: Exception) {
                    config.showWebsiteSideBar = "0"
                }
                try {
                    config.elementByClass = dataElement.web_view_settings?.hide_html_element_by_class
                } catch (e: Exception) {
                    config.elementByClass = ""
                }
                try {
                    config.elementById = dataElement.web_view_settings?.hide_html_element_by_id
                } catch (e: Exception) {
                    config.elementById = ""
                }

                config.showDomain = dataElement.web_view_settings?.show_domain
                config.showBackandForth = dataElement.web_view_settings?.show_back_and_forth_arrows
                config.showOption = dataElement.web_view_settings?.show_options_shortcut
                config.enablePinchToZoom = dataElement.web_view_settings?.enable_pinch_to_zoom_bool
                config.rememberCookies = dataElement.web_view_settings?.remember_cookies_bool
                // These Int flags are true only when exactly 1; null or any other value gives
                // false.
                config.showProgress = dataElement.web_view_settings?.show_loader == 1
                config.showWebSiteTitle = dataElement.web_view_settings?.show_website_title == 1
                config.showCustomTitle = dataElement.web_view_settings?.show_custom_title == 1
                config.customTitle = dataElement.web_view_settings?.custom_title ?: ""

                // A missing value defaults to "2". Empty or "default" keeps the model's own
                // duration. A number such as "5" sets 5, while text like "2s" throws
                // NumberFormatException, which is caught and logged and leaves the duration
                // unchanged.
                var nativeLoaderDuration =
                    dataElement.web_view_settings?.native_loader_duration ?: "2"
                try {
                    if (nativeLoaderDuration.isNotEmpty() && nativeLoaderDuration != "default") {
                        config.progressBarDuration = nativeLoaderDuration.toInt()
                    }
                } catch (e: Exception) {
                    AMSUtils.showException(e)
                }

                // Anything other than "center", including "right" or null, ends up as START.
                val titleAlign = dataElement.web_view_settings?.title_alignment ?: "left"

                if (titleAlign == "center") {
                    config.titleAlignment = AMSViewUtils.TitleTextAlign.CENTER
                } else {
                    config.titleAlignment = AMSViewUtils.TitleTextAlign.START
                }

                // Only overwritten when the key is present, so a missing value keeps the model
                // default while 0 turns swipe-refresh off.
                if (dataElement.web_view_settings?.pull_to_refresh != null)
                    config.isSwipeRefresh = dataElement.web_view_settings?.pull_to_refresh == 1

                val androidPermissions = dataElement.androidPermissions
                if (androidPermissions != null) {

                    // A missing camera or contacts flag counts as disabled.
                    config.isCameraEnable = androidPermissions.isEnableCameraPermission() == 1
                    config.isContactEnable = androidPermissions.isEnableContactsPermission() == 1
                    config.isMicrophoneEnable =
                        androidPermissions.isEnableMicrophonePermission() == 1
                    config.isPhotoEnable = androidPermissions.isEnablePhotoPermission() == 1
                    config.isVideoEnable = androidPermissions.isEnableVideoPermission() == 1
                }


                val bgAppData: AppData? =
                    dataElement.web_view_settings?.background_color?.app_data
                // With the app header shown ("1") the configured background color is used,
                // otherwise the title bar color. If background_color has no app_data, both are
                // skipped.
                if (bgAppData != null) {
                    if (dataElement.web_view_settings?.show_app_header_bool == "1") {
                        config.backgroundColor = AMSCustomColorUtils.getCustomBackgroundColor(
                            bgAppData
                        )
                    } else {
                        config.backgroundColor = AMSCustomColorUtils.getTitleBarColor()
                    }
                }
                val bdrColorAppData: AppData? =
                    dataElement.web_view_settings?.border_color?.app_data
                if (bdrColorAppData != null) {
                    // Border, icon and text colors are all resolved with getCustomTextColor, each
                    // only when its app_data exists.
                    config.borderColor = AMSCustomColorUtils.getCustomTextColor(bdrColorAppData)
                }
                val iconColorAppData: AppData? =
                    dataElement.web_view_settings?.icon_color?.app_data
                if (iconColorAppData != null) {
                    config.iconColor = AMSCustomColorUtils.getCustomTextColor(iconColorAppData)
                }
                val txtColorAppData: AppData? =
                    dataElement.web_view_settings?.text_color?.app_data
                if (txtColorAppData != null) {
                    config.textColor = AMSCustomColorUtils.getCustomTextColor(txtColorAppData)
                }

                val appendCodeVersion: Int? = dataElement.web_view_settings?.append_code_version
                if (appendCodeVersion != null) {
                    if (appendCodeVersion == 1) {
                        // Gives a string of the form "APICodeVersion/" plus API.APP_CODE_VERSION,
                        // set only when the flag is exactly 1.
                        config.appendCodeVersion = "APICodeVersion/${API.APP_CODE_VERSION}"
                    }
                }
                val enableWebsiteCachePolicy: Int? =
                    dataElement.web_view_settings?.enable_website_cache_policy
                // Both cache flags are only switched on here, never explicitly set to false.
                if (enableWebsiteCachePolicy == 1) {
                    config.enableWebsiteCachePolicy = true
                }
                val enableForcefulCacheWebpages: Int? =
                    dataElement.web_view_settings?.enable_forceful_cache_webpages
                if (enableForcefulCacheWebpages == 1) {
                    config.enableForcefulCacheWebpages = true
                }
                val numberOfDaysToCache: String? =
                    dataElement.web_view_settings?.number_of_days_to_cache
                if (numberOfDaysToCache != null) {
                    // An unparsable count becomes 0.
                    val convertToInt = ViewUtils.convertToInt(numberOfDaysToCache)
                    config.numberOfDaysCache = convertToInt ?: 0
                }

                val numberOfDaysToCacheFormat: String? =
                    dataElement.web_view_settings?.number_of_days_to_cache_format
                if (numberOfDaysToCacheFormat != null) {
                    // Unknown formats such as "years" fall back to DAYS, the same as "days".
                    val numberOfDaysToCacheFormat1 = when (numberOfDaysToCacheFormat) {
                        "weeks" -> AMSWebViewModel.CacheDurationFormat.WEEKS
                        "months" -> AMSWebViewModel.CacheDurationFormat.MONTH
                        "days" -> AMSWebViewModel.CacheDurationFormat.DAYS
                        "hours" -> AMSWebViewModel.CacheDurationFormat.HOURS
                        else -> AMSWebViewModel.CacheDurationFormat.DAYS

                    }
                    config.cacheDurationFormat = numberOfDaysToCacheFormat1
                }

                val enableOverrideCSS: Int? =
                    dataElement.web_view_settings?.enable_override_css
                if (enableOverrideCSS != null) {
                    // CSS override is enabled only for 1, and a missing stylesheet becomes an
                    // empty string.
                    if (enableOverrideCSS == 1) {
                        config.isOverrideCSS = 1
                        AMSUtils.showLogs("CSS - ${dataElement.web_view_settings?.css_to_override}")
                        config.overrideStringCSS =
                            dataElement.web_view_settings?.css_to_override ?: ""
                    }
                }
                // Set whenever settings were present, after all other fields are mapped.
                config.isNewChange = true
            }


            // Applied before loadWebUrl so the first page load already uses these settings.
            webViewCus.setConfig(config)
            var url: String? = bundle?.getString("url")
            try {
                // A missing FROM_BOTTOM key reads as false and keeps BACK. A null bundle makes !!
                // throw, which the catch logs, and the button also stays BACK.
                if (bundle?.getBoolean(API.FROM_BOTTOM)!!) {
                    // A host that is not HomeActivity throws ClassCastException here; it is caught
                    // and the button stays unchanged.
                    if ((requireActivity() as HomeActivity).isMenuEnabled) {
                        leftButtonType = LeftButtonType.MENU
                        webViewCus.setLeftButton(leftButtonType)
                    } else {
                        leftButtonType = LeftButtonType.NONE
                        webViewCus.setLeftButton(leftButtonType)
                    }
                }
            } catch (e: Exception) {
                AMSUtils.showException(e)
            }
            try {

                if (!URLUtil.isNetworkUrl(url)) {
                    url = "http://$url"
                }

                if (url != null) {
                    // Translation is on only when the language feature is enabled and the source
                    // language differs from the downloaded one. It is stored globally on
                    // AMSLanguageUtils before loading.
                    val isTranslate =
                        (AMSLanguageUtils.isLanguageEnabled() && AMSLanguageUtils.getSourceLanguage() != AMSLanguageUtils.getDownloadedLanguage())
                    AMSLanguageUtils.isTranslate = isTranslate
                    webViewCus.loadWebUrl(url, isTranslate)
                }
            } catch (e: Exception) {
                AMSUtils.showException(e)
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
        // add ads to webview
        val adUtils = AdViewUtils(requireActivity())
        // This runs even when the setup above failed, because it is outside the try.
        if (adUtils.isNewAds()) {
            // it means user has new ads model
            AMSUtils.showLogs("Inside new ads")
            // New ad model: the "web_view" placement is filled into the containers saved earlier.
            adUtils.getAdsData("web_view", adTopView, adBottomView,"")
        } else {
            // it means user has old ads model
            val settingsData = APIData.getInstance().getSettingsData(requireContext())
            val webToggle = settingsData?.app_monetization?.android?.webViewToggle
            // Old ad model: a toggle of 0 turns web view ads off, while a missing toggle lets them
            // through.
            if (webToggle != null && webToggle == 0) {
                return // return when value is 0
            }
            val bottomSheetAdUnit = APIData.getInstance().getSettingsData(requireContext())?.app_monetization?.android?.web_view_ads?.firstOrNull()?.ad_unit_id
            // Only the first web_view_ads entry is used; a missing or empty unit id skips ads, and
            // a missing position returns early.
            if (bottomSheetAdUnit != null && bottomSheetAdUnit.isNotEmpty()) {
                val adUnitId = APIData.getInstance().getSettingsData(requireContext())?.app_monetization?.android?.web_view_ads?.firstOrNull()?.ad_unit_id ?: return
                // Get the ad position
                var adPosition = APIData.getInstance().getSettingsData(requireContext())?.app_monetization?.android?.web_view_ads?.firstOrNull()?.ad_position ?: return
                // Get the ad containers from the web view
                val topAdView = webViewCus.getTopAdView()
                val bottomAdView = webViewCus.getBottomAdView()
                // Initialize the ad with the determined position and container
                AdClassView().AdInitalize(requireContext(), adUnitId, adPosition, topAdView, bottomAdView)
            }
        }

    }

    /**
     * Checks the manifest's requested permissions, not whether they are granted at runtime; a null
     * list or a failed package lookup gives false.
     */
    private fun isPermissionDeclared(permission: String): Boolean {
        val context = requireContext()
        return try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                android.content.pm.PackageManager.GET_PERMISSIONS
            )
            packageInfo.requestedPermissions?.contains(permission) == true
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        /**
         * Links the requestPermissions call in the picker callback with
         * onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_FILE_PERMISSIONS = 1001
    }

    /**
     * onPause, onStop, onStart and onResume forward to the web view so it follows the fragment's
     * lifecycle.
     */
    override fun onPause() {
        super.onPause()
        webViewCus.onPause()
    }

    override fun onStop() {
        super.onStop()
        webViewCus.onStop()
    }

    override fun onResume() {
        super.onResume()
        AMSUtils.showLogs("Current Url ----- ${webViewCus.getWebViewCurrentUrl()}")
        webViewCus.onResume()
    }


    /**
     * Entry point the host uses to pass location permission results through to the web view
     * unchanged.
     */
    fun locationCallback(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        AMSUtils.showLogs("Fragment location callback")
        webViewCus.locationCallback(requestCode, permissions, grantResults)
    }

    /**
     * requestCode is not used because the launcher routes its own result; a null intent makes !!
     * throw.
     */
    override fun onStartFilePickerActivity(intent: Intent?, requestCode: Int) {
        // Use the Activity Result API
        filePickerLauncher.launch(intent!!)
    }

    override fun onStart() {
        super.onStart()
        webViewCus.onStart()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        
        // Results are only logged and nothing reopens the picker. An empty grantResults, as from
        // an interrupted request, makes all() true and is logged as granted.
        if (requestCode == REQUEST_CODE_FILE_PERMISSIONS) {
            CommonUtils.showLogsError("[FilePicker] Permission result received: requestCode=$requestCode")
            val allGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            CommonUtils.showLogsError("[FilePicker] All permissions granted: $allGranted")
            
            if (allGranted) {
                CommonUtils.showLogsError("[FilePicker] All file picker permissions granted")
            } else {
                CommonUtils.showLogsError("[FilePicker] Some file picker permissions denied")
            }
        }
    }

    /**
     * Left empty; height changes are ignored.
     */
    override fun changeWebContentHeight(height: Int) {

    }

    /**
     * The isAdded check avoids requireActivity throwing when the callback arrives after detach.
     */
    override fun onShowCustomApp() {
        if (isAdded)
            (requireActivity() as HomeActivity).showCustomView()
    }

    /**
     * Brings back the bottom bar and chat icon that the custom view covered.
     */
    override fun onHideCustomApp() {
        if (isAdded)
            (requireActivity() as HomeActivity).run { showBottomBar(); showChatIcon() }
    }

    /**
     * The keyboard hides the bottom bar, and onKeyboarddHide shows it again; both log rather than
     * crash on failure.
     */
    override fun onKeyboardShow() {
        try {
            if (isAdded)
                (requireActivity() as HomeActivity).hideBottomBar()
        } catch (ex: Exception) {
            AMSUtils.showException(ex)
        }
    }

    override fun onKeyboarddHide() {
        try {
            if (isAdded)
                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).showBottomBar()
                }
        } catch (ex: Exception) {
            AMSUtils.showException(ex)
        }
    }

    /**
     * Goes back in web history only when history exists and the device is online. Otherwise it
     * leaves the screen based on leftButtonType. For example, a page opened from the bottom bar
     * with the menu enabled has MENU, so the press goes to activityBackPressed.
     */
    override fun BackActivityOverride() {
        try {
            webViewCus.hideKeyboard()
            if (webViewCus.canGoBack() && AMSUtils.checkForInternet(requireContext())) {
                webViewCus.goBack()
            } else {

                try {
                    if (leftButtonType == LeftButtonType.BACK) {
                        (requireActivity() as HomeActivity).removeSubFragment(this)
                    } else {
                        (requireActivity() as HomeActivity).activityBackPressed()
                    }
                } catch (ex: Exception) {
                    try {
                        AMSUtils.showException(ex)
                    } catch (e: Exception) {
                        AMSUtils.showException(e)
                    }
                }
            }
        } catch (ex: Exception) {
            try {
                AMSUtils.showException(ex)
            } catch (e: Exception) {
                AMSUtils.showException(e)
            }
        }
    }

    override fun noInternetTriggered() {

    }

    /**
     * The new instance gets only "url", with no FROM_BOTTOM, so it keeps BACK and closes through
     * removeSubFragment.
     */
    override fun onRedirectFragment(url: String) {
        AMSUtils.showLogs("Redirect Fragment")
        webViewCus.hideKeyboard()
        val fragment = CustomWebFragment()
        val bundle = Bundle()
        bundle.putString("url", url)
        fragment.arguments = bundle
        addFragment(fragment)
    }

    override fun onChangeUrlTriggered(url: String) {

    }

    override fun onBackPressed() {
        AMSUtils.showLogs("Back Pressed")
    }


    /**
     * The parameter shadows the property; leftButtonHandle receives the clicked type, not the
     * stored one.
     */
    override fun onLeftButtonClicked(leftButtonType: LeftButtonType) {
        webViewCus.hideKeyboard()
        leftButtonHandle(leftButtonType, this)

    }

    /**
     * Public hook for the host to reload the current page.
     */
    fun onRefreshClicked() {
        webViewCus.onRefresh()
    }

    /**
     * Hides the keyboard before removing this fragment so it does not stay open over the previous
     * screen.
     */
    override fun onClose() {
        super.onClose()
        webViewCus.hideKeyboard()
        if (isAdded)
            (requireActivity() as HomeActivity).removeSubFragment( this)
    }

    override fun getViewModel() = SplashViewModel::class.java

    /**
     * A fragment hide or show does not pause or resume it, so the web view is paused and resumed
     * here instead.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        CommonUtils.showLogsError("OnHidden")
        if (hidden) {
            webViewCus.onPause()
        } else {
            webViewCus.onResume()
        }
    }

}
