/*
 * Hosts an AMSBrowser web page inside a RelativeLayout together with a title bar, a progress bar
 * or shimmer, a no-internet image and a SwipeRefreshLayout, and forwards the browser's events to
 * an AMSWebViewListener. The constructors inflate the layout and wire the title bar and browser
 * back to this class. The host then calls setConfig to copy settings and request permissions, and
 * after that loadWebUrl, which rewrites the URL to https, restores or injects cookies and starts
 * the load. Browser callbacks, chiefly onPageStarted and onPageFinished, drive the title, the
 * history arrows, cookie saving and pull-to-refresh. Pull-to-refresh is enabled only while the
 * page sits within 2px of the top and is not held back by the shared suppressEnableUntilTop flag.
 */
package com.obvomex.baselibrary.webview

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.model.AMSTitleBarModel
import com.obvomex.baselibrary.model.AMSWebViewModel
import com.obvomex.baselibrary.shimmerCompose.AMSShimmerCompose
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSWebTitleListener
import com.obvomex.baselibrary.titlebar.AMSWebViewTitleBar
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSSharePreferences
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils
import io.sentry.android.core.SentryLogcatAdapter
import java.net.HttpCookie
import java.net.URI
import okhttp3.Cookie

/**
 * Acts at once as the title bar's listener, as the AMSCustomWebView API used by hosts, and as the
 * AMSBrowser's listener. The browser therefore calls back into this class, and this class calls
 * into the browser.
 */
class AMSWebView : RelativeLayout, AMSWebTitleListener, AMSCustomWebView,
    AMSBrowserListener {
    /**
     * Holds the constructor context. removeLayoutListener, checkPermission, onShowCustomView and
     * onHideCustomView cast it to Activity, so those paths throw ClassCastException when the view
     * is built with any other context.
     */
    var appContext: Context? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    /**
     * Set to true by disableSwipe(true). While true, pull-to-refresh stays disabled even at the
     * top. Any scroll listener clears it once scrollY passes 2, and the posted block in
     * onPageFinished also clears it.
     */
    private var suppressEnableUntilTop: Boolean = false
    /**
     * Records whether the page was at the top when disableSwipe(true) ran, or whatever the host
     * reports through setWasAtTopBeforePicker. disableSwipe(false) reads it to decide whether to
     * re-enable at once.
     */
    private var wasAtTopBeforePicker: Boolean = false
    private var titleWebview: AMSWebViewTitleBar? = null
    /**
     * This reference is replaced in onRenderProcessGoneReload, so code must read it afresh each
     * time instead of holding on to an older browser.
     */
    var webViewMain: AMSBrowser? = null
    /**
     * Set to true by showProgress1 and to false by hideProgressBar. showProgressBar checks it
     * before scheduling a timed hide.
     */
    private var isProgressVisible = false


    /**
     * Defaults to true, but setConfig overwrites it with `config.isSwipeRefresh == true`, so a
     * null config value turns pull-to-refresh off.
     */
    private var isSwipeRefresh: Boolean = true

    private var progressBar: ProgressBar? = null
    private var composeProgress: ComposeView? = null
    private var img_noInternet: ImageView? = null
    private var fullscreen: View? = null
    /**
     * Holds the decor view's systemUiVisibility bits, saved in onShowCustomView and written back
     * in onHideCustomView.
     */
    private var mOriginalOrientation: Int? = 0
    private var isKeyboardShowing = false
    var amsWebListener: AMSWebViewListener? = null
    /**
     * Assigned in initView. The keyboard listener changes this view's bottom padding.
     */
    private lateinit var rootView1: LinearLayout
    /**
     * When true, opening the keyboard does not call onKeyboardShow. Closing it still calls
     * onKeyboarddHide.
     */
    private var isNestedWebview = false
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Taken from the browser's bottom padding at init. It becomes rootView1's bottom padding each
     * time the keyboard closes.
     */
    private var paddingBottomWebview = 0
    private var webViewConfig: AMSWebViewModel? = null
    private var showDomain: String? = ""
    private var showBackandForth: String? = ""
    private var showOption: String? = ""
    /**
     * Flags from config stored as strings. Only the exact text "1" turns the feature on.
     */
    private var rememberCookies: String? = "0"

    /**
     * Only "1" turns on built-in pinch zoom in getData. Any error while applying it resets the
     * value to "0".
     */
    private var enablePinchToZoomBool: String? = "0"
    /**
     * Chooses the cookie path. When true, loadWebUrl injects WordPress login cookies; when false,
     * cookies are saved in onPageFinished and restored in loadWebUrl.
     */
    var isWordPress = false
    private var homeHeader: String? = ""
    /**
     * The value of the cookie named "wordpress_logged_in_" followed by cookieName.
     */
    var cookieValue = ""
    /**
     * The value of the cookie named "wordpress_" followed by cookieName. That cookie is written
     * only when this value is non-empty.
     */
    var cookieValue2 = ""
    /**
     * Suffix for both WordPress cookie names. If it is empty, loadWebUrl injects no cookies at
     * all.
     */
    var cookieName = ""
    /**
     * Passed as maxAge on both WordPress HttpCookie objects. The cookie strings actually written
     * hold only name, value, domain and path.
     */
    var expDate : Long = 0
    /**
     * The last URL given to loadWebUrl, with "http:" rewritten to "https:". It is the cookie
     * preference key, the source of the domain, and the fallback reload target.
     */
    var myValue: String? = null
    /**
     * Pushed to the browser on every loadWebUrl, on setshouldLoadUrlOnSameScreen, and when the
     * browser is rebuilt.
     */
    var shouldLoadUrlOnSameScreen = true // Default value is true

    /**
     * Feature flags copied from config in setConfig. checkPermission reads them to choose which
     * runtime permissions to request.
     */
    private var isContactEnable = false
    private var isLocationEnable = false
    private var isMicrophoneEnable = false
    private var isCameraEnable = false
    private var isPhotoEnable = false
    private var isVideoEnable = false
    /**
     * When false, showProgressBar shows no indicator and keeps the browser visible.
     */
    private var showProgress = true
    /**
     * Updated by shouldBrowserOverrideUrlLoading and by the options menu actions. onResume and
     * onRenderProcessGoneReload read it to know what to reload.
     */
    private var currentUrl: String? = ""

    /**
     * Makes the scroll-to-top and pull-to-refresh setup in onPageFinished run only once per fresh
     * load. onPageStarted sets it to false for new loads and to true for history steps.
     */
    private var isPageFinishedHandled = false
    private var isScrollStart = false

    /**
     * Compose content placed into composeProgress by showProgress1 when the shimmer effect is on.
     */
    @Composable
    fun HomeScreen() {
        AMSShimmerCompose.CreateWebViewShimmer()

    }

    // Shimmer control for ProgressBar replacement
    private var isShimmerOn = AMSColorUtils.isShimmerEffect()


    /**
     * Both constructors store the context before initView, because initView's helpers and later
     * callbacks read appContext.
     */
    constructor(context: Context) : super(context) {
        this.appContext = context
        initView(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.appContext = context
        initView(context)
    }

    // Public API: allow hosts to hide/show title area via the internal AMSWebViewTitleBar
    override fun setWebViewVisibility(visibility: Int) {
        // Delegates to the title bar. Nothing happens if the layout lacks title_webview.
        titleWebview?.setWebViewVisibility(visibility)
    }

    /**
     * Same as the single-argument form, but passes isFreePlan through to the title bar unchanged.
     */
    override fun setWebViewVisibility(visibility: Int, isFreePlan: Boolean) {
        titleWebview?.setWebViewVisibility(visibility,isFreePlan)
    }

    /**
     * Sets up the WebView with theme support and keyboard detection.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initView(context: Context) {
        // Lets this layout receive system window insets, such as the status and navigation bar
        // areas.
        setFitsSystemWindows(true)
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates with attachToRoot set to true, so the inflated views become children of this
        // layout. Every findViewById below depends on that.
        inflater.inflate(R.layout.ams_web_view_main, this, true)

        webViewMain =
            findViewById(R.id.fragmentwebView)

        // Give the inner WebView an activity context
        (context as? android.app.Activity)?.let { act ->
            webViewMain?.setActivity(act)
        }

        // Initialize views
        progressBar = findViewById(R.id.progressBar)
        // Root of the inflated layout. The keyboard listener measures and pads it.
        rootView1 = findViewById(R.id.rootView)
        // Image shown by noInternet and hidden again whenever a load starts with connectivity.
        img_noInternet =
            findViewById(R.id.img_timeout)
        // Holds the Compose shimmer. hideProgressBar and showProgress1 toggle it together with
        // progressBar.
        composeProgress=findViewById(R.id.composeProgressBar)
        // Null when the layout has no swipeRefresh view. Every pull-to-refresh method then returns
        // without doing anything.
        swipeRefresh = findViewById(R.id.swipeRefresh)
        
        // Hide progress bars initially
        hideProgressBar()

        // Title bar whose heading, colors, arrows and visibility are driven from getData,
        // onPageFinished and the history checks.
        titleWebview =
            findViewById(R.id.title_webview)
        // Routes title bar clicks to onBackArrowClick, onForwardArrowClick, onOptionsClick,
        // onRefresh and onLeftButtonClick.
        titleWebview?.setTitleBarListener(this)

        // Routes page lifecycle events to onPageStarted, onPageFinished, onShowCustomView and the
        // other callbacks below.
        webViewMain?.setAMSBrowserListener(this)

        // Read before the keyboard listener can change any padding, so it holds the layout's
        // original value.
        paddingBottomWebview = webViewMain?.paddingBottom ?: 0

        // Set default background color and NoInternet image
        setBackgroundColor(AMSThemeColorUtils.getDefaultBackgroundColor().toArgb())
        // The no-internet image resource depends on the current theme.
        img_noInternet?.setImageResource(AMSThemeColorUtils.getNoInternet())

        // Set title background color if needed
        AMSColorUtils.getTitleBackgroundColor()?.let { 
            // Applies the global title color at once. Colors from config applied later in getData
            // replace it.
            setWebViewTitleColor(it)
        }

        // Keyboard detection: pad the root view by the keyboard height while it is shown
        var keyboardDiff = 0
        // Detects the soft keyboard from the visible window height. Example: height 2000 with
        // r.bottom 1900 gives 100, which is at most 15% (300) while the keyboard is closed, so 100
        // is kept as the baseline. If r.bottom later drops to 1100, 900 exceeds 300, the keyboard
        // counts as open, and the padding becomes 900 - 100 = 800.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            try {
                val r = Rect()
                // Fills r with the part of the window not covered by system UI, so r.bottom
                // shrinks when the keyboard covers the screen.
                rootView1.getWindowVisibleDisplayFrame(r)
                val screenHeight = rootView1.height
                // Height hidden below the visible frame. It includes the keyboard and any fixed
                // inset such as a navigation bar.
                val keypadHeight = screenHeight - r.bottom

                // remember the baseline difference while the keyboard is closed
                if (keypadHeight <= screenHeight * 0.15 && !isKeyboardShowing) {
                    // Updated only while the keyboard is closed. It removes the fixed inset from
                    // the keyboard height measured later.
                    keyboardDiff = screenHeight - r.bottom
                }

                // Heights above 15% of the root count as a keyboard. Smaller gaps are treated as
                // system bars.
                if (keypadHeight > screenHeight * 0.15) {
                    // keyboard considered open
                    if (webViewMain != null && !isKeyboardShowing) {
                        // The check on isKeyboardShowing above makes this fire once per opening,
                        // not on every layout pass.
                        if (amsWebListener != null && !isNestedWebview) amsWebListener?.onKeyboardShow()
                        isKeyboardShowing = true
                        // Subtracts the closed-keyboard baseline so the padding matches only the
                        // keyboard.
                        val actualKeyboardHeight = keypadHeight - keyboardDiff
                        SentryLogcatAdapter.e(
                            "KeyBoardOpenedWebView", "$screenHeight-$actualKeyboardHeight- " +
                                    AMSColorUtils.getNavigationHeight() + " -  " + paddingBottomWebview
                        )
                        // Padding the root pushes the browser up so the content above the keyboard
                        // stays reachable.
                        rootView1.setPadding(0, 0, 0, actualKeyboardHeight)
                        rootView1.fitsSystemWindows = true

                        // Scroll focused element into view after keyboard opens
                        webViewMain?.evaluateJavascript("if (document.activeElement) { document.activeElement.scrollIntoView({behavior: \"smooth\", block: \"center\", inline: \"nearest\"}); }", null)
                    }
                } else if (isKeyboardShowing) {
                    // Runs only when the keyboard was marked as shown, so repeated layout passes
                    // with the keyboard closed do nothing.
                    amsWebListener?.onKeyboarddHide()
                    isKeyboardShowing = false
                    // Restores the padding captured at init, not zero.
                    rootView1.setPadding(0, 0, 0, paddingBottomWebview)
                }
            } catch (e: Exception) {
                // Exceptions are swallowed so a failure never escapes into the layout pass.
                e.printStackTrace()
            }
        }
        // The same listener instance is added again in onStart and removed in onStop.
        webViewMain?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        
        // Apply dynamic fonts to all text elements
        applyDynamicFontsToAllTextElements()
    }
    
    /**
     * Applies the dynamic paragraph font to the no-internet text
     */
    private fun applyDynamicFontsToAllTextElements() {
        // Without dynamic fonts, the layout's own typeface for the text is kept.
        if (AMSFontUtils.hasDynamicFonts) {
            val paragraphFont = AMSFontUtils.getCurrentParagraphTypeface()
            // Null if the layout lacks this text view. The let below then does nothing.
            val noInternetText = findViewById<TextView>(R.id.NoInternetText)

            noInternetText?.let { it.typeface = paragraphFont }
        }
    }

    /**
     * Must run before loadWebUrl, because getData and the cookie logic read the fields set here.
     * It copies display options into the browser and mirrors the string flags. Pull-to-refresh is
     * rebuilt when enabled, or turned off through disableSwipe(true), which also sets
     * suppressEnableUntilTop. It ends with a permission request.
     */
    override fun setConfig(config: AMSWebViewModel) {
        webViewConfig = config
        webViewMain?.showWebsiteHeader = config.showWebsiteHeader
        webViewMain?.showWebsiteFooter = config.showWebsiteFooter
        webViewMain?.showWebsiteSidebar = config.showWebsiteSideBar
        webViewMain?.elementByClass = config.elementByClass
        webViewMain?.elementById = config.elementById
        webViewMain?.appendCode = config.appendCodeVersion
        // Passed through a setter, unlike the other browser properties, which are assigned
        // directly.
        webViewMain?.setOverrideCSS(config.isOverrideCSS)
        webViewMain?.overrideStringCSS = config.overrideStringCSS
        showDomain = webViewConfig?.showDomain
        showBackandForth = webViewConfig?.showBackandForth
        showOption = webViewConfig?.showOption
        rememberCookies = webViewConfig?.rememberCookies
        enablePinchToZoomBool = webViewConfig?.enablePinchToZoom
        homeHeader = webViewConfig?.homeHeader
        // `== true` maps a null config value to false.
        isSwipeRefresh = webViewConfig?.isSwipeRefresh == true

        CommonUtils.showLogsError("[PullToRefresh] setConfig called. config.isSwipeRefresh=${isSwipeRefresh}")
        // On the enabled path the layout is first disabled with its spinner stopped, then the
        // refresh listener and scroll gating are installed. Enabling waits for the scroll
        // listeners or onPageFinished.
        if (isSwipeRefresh) {
            CommonUtils.showLogsError("[PullToRefresh] Enabling pull-to-refresh. Calling resetPullToRefresh() and setupPullToRefresh()")
            resetPullToRefresh()
            setupPullToRefresh()
        } else {
            CommonUtils.showLogsError("[PullToRefresh] Disabling pull-to-refresh via disableSwipe(true)")
            // Leaves suppressEnableUntilTop set. It clears only if a scroll listener installed
            // elsewhere later sees scrollY above 2.
            disableSwipe(true)
        }
        // Each permission flag becomes false unless config holds exactly true.
        isContactEnable = webViewConfig?.isContactEnable == true
        isLocationEnable = webViewConfig?.isLocationEnable == true
        isMicrophoneEnable = webViewConfig?.isMicrophoneEnable == true
        isCameraEnable = webViewConfig?.isCameraEnable == true
        isPhotoEnable = webViewConfig?.isPhotoEnable == true
        isVideoEnable = webViewConfig?.isVideoEnable == true
        showProgress = webViewConfig?.showProgress == true


        // Cache settings pass to the browser exactly as configured.
        webViewMain?.updateCachePolicy(
            config.enableWebsiteCachePolicy,
            config.enableForcefulCacheWebpages,
            config.numberOfDaysCache,
            config.cacheDurationFormat
        )

        // Called after the permission flags above are set, since it reads them. Its Boolean result
        // is not used here.
        checkPermission()

    }

    /**
     * Gathers every permission that an enabled feature lacks and, when the list is not empty, asks
     * for all of them in one Activity request with code 100. It returns false when appContext is
     * null or nothing is missing.
     */
    private fun checkPermission(): Boolean {
        CommonUtils.showLogsError("Permission check")

        var returnValue = false
        val permissionArrayList: ArrayList<String> = ArrayList<String>()

        // With a null appContext nothing is checked or requested.
        appContext?.let {
            if (isCameraEnable) {
                CommonUtils.showLogsError("Permission check - Camera")
                // A missing camera permission also adds both storage permissions, plus
                // READ_MEDIA_IMAGES on API 33 (TIRAMISU) and later.
                if (ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionArrayList.add(Manifest.permission.CAMERA)
                    permissionArrayList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    permissionArrayList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionArrayList.add(Manifest.permission.READ_MEDIA_IMAGES)
                    }
                }
            }
            // On API 33 and later, photos need READ_MEDIA_IMAGES. Below 33 the storage pair is
            // requested instead.
            if (isPhotoEnable) {
                CommonUtils.showLogsError("Permission check - Images")
                if (ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionArrayList.add(Manifest.permission.READ_MEDIA_IMAGES)
                    } else {
                        permissionArrayList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        permissionArrayList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }

                }
            }
            // Same split as photos, but with READ_MEDIA_VIDEO on API 33 and later.
            if (isVideoEnable) {
                CommonUtils.showLogsError("Permission check - Video")
                if (ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionArrayList.add(Manifest.permission.READ_MEDIA_VIDEO)
                    } else {
                        permissionArrayList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        permissionArrayList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }

                }
            }

            // Adds RECORD_AUDIO, and READ_MEDIA_AUDIO too on API 33 and later.
            if (isMicrophoneEnable) {
                CommonUtils.showLogsError("Permission check - MicroPhone")
                if (ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionArrayList.add(Manifest.permission.RECORD_AUDIO)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionArrayList.add(Manifest.permission.READ_MEDIA_AUDIO)
                    }
                }
            }

            if (isContactEnable) {
                CommonUtils.showLogsError("Permission check - Contact")
                if (ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.READ_CONTACTS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionArrayList.add(Manifest.permission.READ_CONTACTS)
                }

            }

            // Only coarse location is checked, but both coarse and fine are requested together.
            if (isLocationEnable) {
                CommonUtils.showLogsError("Permission check - location ")
                if (ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionArrayList.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                    permissionArrayList.add(Manifest.permission.ACCESS_FINE_LOCATION)
                }


            }
            // The list may repeat entries. With camera and photo enabled on API 30 and neither
            // granted, it holds CAMERA, WRITE, READ, WRITE, READ.
            if (permissionArrayList.size > 0) {
                val permission = permissionArrayList.toTypedArray()
                if (ContextCompat.checkSelfPermission(
                        it, ""
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Casts appContext to Activity, so any other context type throws here.
                    ActivityCompat.requestPermissions(
                        it as Activity, permission, 100
                    )
                } else {
                    returnValue = true
                }
            }
        }
        return returnValue
    }

    /**
     * Rebuilds the cookies for myValue when WordPress mode and rememberCookies are both on. It
     * removes all cookies, writes back each earlier pair, and adds the two WordPress cookies: the
     * plain one before the old pairs and the logged-in one after them.
     */
    private fun cookieHandling() {
        val fixedString: String = myValue?: ""
        val cookieVal =CookieManager.getInstance().getCookie(fixedString)
        android.util.Log.e("Cookie value Start 11 ", "${cookieVal?.length}---")

        val cookie = CookieManager.getInstance()
        /*Create domain name by removing www. and https:// */

        val domainName: String = getDomainName(fixedString)
        // Nothing happens unless rememberCookies is "1", WordPress mode is on and cookieName is
        // not empty.
        if (rememberCookies == "1") {
            if (isWordPress) {
                if (cookieName.isNotEmpty()) {
                    val cookieValue1 = CookieManager.getInstance().getCookie(fixedString)
                    val cookieCustom1 =
                        Cookie.Builder()
                            .domain(domainName)
                            .name("wordpress_logged_in_$cookieName")
                            .path("/")
                            .value(cookieValue)
                            .build()

                    val cookieCustom2 =
                        Cookie.Builder()
                            .domain(domainName)
                            .name("wordpress_$cookieName")
                            .path("/")
                            .value(
                                cookieValue2
                            )
                            .build()


                    // Takes effect only when cookies already exist for the URL. Otherwise nothing
                    // is rebuilt.
                    if (cookieValue1 != null) {

                        // CookieSyncManager.getInstance throws unless createInstance has been
                        // called, so create comes before the sync below.
                        CookieSyncManager
                            .createInstance(context)
                        val cookieManager1 = CookieManager.getInstance()
                        val cookieString1: String =
                            "${cookieCustom1.name}=${cookieCustom1.value}; "
                        val cookieString2: String =
                            "${cookieCustom2.name}=${cookieCustom2.value}; "
                        // removeAllCookies runs asynchronously, and its callback here is empty.
                        CookieManager.getInstance()
                            .removeAllCookies { value: Boolean? ->
                            }

                        // Splitting "a=1; b=2" on ";" gives "a=1" and " b=2". Each piece is
                        // written back as it is.
                        val cookieArray = cookieVal!!.split(";")

                        if (cookieValue2.isNotEmpty()) {
                            cookieManager1.setCookie(fixedString, cookieString2)
                        }
                        for (string in cookieArray) {
                            cookieManager1.setCookie(fixedString, string)
                        }
                        // The logged-in cookie is written after the earlier pairs.
                        cookieManager1.setCookie(fixedString, cookieString1)
                        CookieSyncManager.getInstance().sync()
                        // flush writes the in-memory cookie store to disk.
                        cookieManager1.flush()
                        android.util.Log.e(
                            "Cookie value after remove ",
                            "${CookieManager.getInstance().getCookie(
                                fixedString
                            )?.length}---"
                        )



                    }
                }
            }

        }
    }

    /**
     * Builds the title bar model from config and applies colors, the heading and subtitle, pinch
     * zoom and title visibility. loadWebUrl calls it before each load, and noInternet calls it
     * when the offline state is shown.
     */
    private fun getData() {
        try {
            CommonUtils.showLogsError("Get Data Called")
            val titleBarModel = AMSTitleBarModel()
            // Only the exact text "0" turns an option off. Null, empty or other values keep the
            // model's defaults.
            if (!TextUtils.isEmpty(showDomain) && showDomain == "0") {
                titleBarModel.showDomain = false
            }
            if (!TextUtils.isEmpty(showBackandForth) && showBackandForth == "0") {
                titleBarModel.showBackandForth = false
            }
            if (!TextUtils.isEmpty(showOption) && showOption == "0") {
                titleBarModel.showOption = false
            }
            // Either the website title or the custom title makes the title area visible.
            if (webViewConfig?.showWebSiteTitle == true) {
                titleBarModel.showTitle = true
            } else if (webViewConfig?.showCustomTitle == true) {
                titleBarModel.showTitle = true
            }
            // Missing alignment falls back to START.
            val titleAlignment =
                webViewConfig?.titleAlignment ?: AMSViewUtils.TitleTextAlign.START
            titleBarModel.titleAlignment = titleAlignment
            titleBarModel.isNewChange = (webViewConfig?.isNewChange) ?: false
            // The model is applied before the colors below.
            titleWebview?.setTitleConfig(titleBarModel)

            // Each color is applied only when config supplies it, so a missing one keeps the
            // earlier color.
            webViewConfig?.backgroundColor?.let {
                setWebViewTitleColor(it)
            }
            webViewConfig?.borderColor?.let {
                setWebViewTitleBorderColor(it)
            }
            webViewConfig?.iconColor?.let {
                setWebViewTitleIconColor(it)
            }
            webViewConfig?.textColor?.let {
                setWebViewTitleTextColor(it)
            }
            val domainName = getDomainName(myValue ?: "")
                .replace("https://", "")
                .replace("http://", "")
            // Without a custom title the heading starts empty, and onPageFinished later fills it
            // from the page title.
            if (webViewConfig?.showCustomTitle == true) {
                titleWebview?.setTitleBarHeading(
                    (webViewConfig?.customTitle) ?: ""
                )
            } else {
                titleWebview?.setTitleBarHeading("")
            }
            titleWebview?.setTitleBarHeading2(domainName)

        } catch (ex: Exception) {
            CommonUtils.showException(ex)
        }

        // Built-in zoom is switched off first so a reused browser does not keep an older setting.
        // For "1" it is switched back on with the on-screen zoom buttons still hidden.
        try {
            webViewMain?.settings?.setBuiltInZoomControls(false)
            webViewMain?.settings?.setDisplayZoomControls(false)
            if (enablePinchToZoomBool.equals("1")) {
                webViewMain?.settings?.setBuiltInZoomControls(true)
                webViewMain?.settings?.setDisplayZoomControls(false)
            }
        } catch (ex: Exception) {
            // If applying zoom fails, the stored flag is reset to "0".
            enablePinchToZoomBool = "0"
        }

        try {
            // "0" hides the title bar. Any other value, including the empty default, shows it.
            if (homeHeader == "0") {
                titleWebview?.setWebViewVisibility(View.GONE)
            } else {
                titleWebview?.setWebViewVisibility(View.VISIBLE)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Hides the soft keyboard using the window token of the root view. appContext must not be
     * null, or the cast to InputMethodManager throws.
     */
    private fun hideKeyboard123() {
        val `is`: InputMethodManager =
            appContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        `is`.hideSoftInputFromWindow(rootView1.rootView.windowToken, 0)

    }

    /**
     * Removes the keyboard listener from the Activity decor view's observer. Does nothing when no
     * listener exists, and appContext must be an Activity.
     */
    private fun removeLayoutListener() {
        if (layoutListener == null) {
            return
        }
        val decorView = (appContext as Activity).window.decorView
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Stops any spinner and disables the layout. The scroll listeners and onPageFinished decide
     * when it becomes enabled again.
     */
    private fun resetPullToRefresh() {
        swipeRefresh?.let {
            it.isRefreshing = false
            // Keep disabled until page measured and at top
            it.isEnabled = false
            CommonUtils.showLogsError("[PullToRefresh] resetPullToRefresh: isRefreshing=false, isEnabled=false (awaiting measurement)")
        }

    }

    /**
     * Installs the refresh behaviour. The gesture starts disabled and its trigger distance is set
     * to 120dp in pixels: at density 3.0 that is 360px, with a raw 120px as the fallback. The
     * refresh handler checks the top condition again because the enabled state can lag behind
     * scrolling, and scroll-based gating is attached at the end.
     */
    private fun setupPullToRefresh() {
        swipeRefresh?.let {
            CommonUtils.showLogsError("[PullToRefresh] setupPullToRefresh start. Existing enabled=${it.isEnabled}")
            // start disabled until we have WebView's scrollY
            it.isEnabled = false
            CommonUtils.showLogsError("[PullToRefresh] setupPullToRefresh: force isEnabled=false initially")
            try {
                val disPx = (120 * resources.displayMetrics.density).toInt()
                it.setDistanceToTriggerSync(disPx)
                CommonUtils.showLogsError("[PullToRefresh] setDistanceToTriggerSync=${disPx} px (~120dp)")
            } catch (ex: Exception) {
                it.setDistanceToTriggerSync(120)
                CommonUtils.showLogsError("[PullToRefresh] setDistanceToTriggerSync fallback=120 px")
            }
            // The enabled flag may not match the current position yet, so the handler re-checks
            // scrollY, canScrollVertically and suppression before reloading.
            it.setOnRefreshListener{
                val scrollY = webViewMain?.scrollY ?: 0
                val curCanScrollUp = webViewMain?.canScrollVertically(-1) == true
                CommonUtils.showLogsError("[PullToRefresh] onRefresh triggered. curScrollY=${scrollY} curCanScrollUp=${curCanScrollUp} suppress=${suppressEnableUntilTop} enabled=${it.isEnabled}")
                if (scrollY <= 2 && !curCanScrollUp && !suppressEnableUntilTop) {
                    // A pull clears the offline image and shows the browser before reloading.
                    img_noInternet?.visibility = View.GONE
                    webViewMain?.visibility = View.VISIBLE
                    webViewMain?.reload()
                    // If onPageFinished never arrives, this task stops the spinner after 10
                    // seconds.
                    val runnable = RefreshTimeoutTask(it)
                    it.postDelayed(runnable, 10000)
                } else {
                    CommonUtils.showLogsError("[PullToRefresh] onRefresh guard: cancelling (not at top or suppressed)")
                    // Pulls that are not at the top, or are suppressed, only stop the spinner.
                    it.isRefreshing = false
                }
            }

            // Also enable/disable based on scroll position
            attachScrollListeners()
        }
    }

    /**
     * Ends the refresh animation once the 10-second delay passes. It does nothing if
     * onPageFinished has already stopped it.
     */
    private class RefreshTimeoutTask(private val refreshLayout: SwipeRefreshLayout) : Runnable {
        override fun run() {
            if (refreshLayout.isRefreshing) {
                CommonUtils.showLogsError("[PullToRefresh] Timeout reached (10s). Stopping refresh animation")
                refreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * Called at the start of onPageFinished so each finished load ends the spinner.
     */
    private fun stopRefreshAnimation() {
        swipeRefresh?.let {
            if (it.isRefreshing) {
                CommonUtils.showLogsError("[PullToRefresh] stopRefreshAnimation: stopping animation")
                it.isRefreshing = false
            }
        }
    }

    // Scroll listener that gates pull-to-refresh
    private var mOnScrollChangedListener: ViewTreeObserver.OnScrollChangedListener? =null


    // source 0: attached by attachScrollListeners, source 1: attached by disableSwipe(false)
    private class ScrollChangedListener(private val host: AMSWebView, private val swipeRefresh: SwipeRefreshLayout, private val source: Int) : ViewTreeObserver.OnScrollChangedListener {
        /**
         * Clears suppression first once the page moves past 2px, then enables the gesture only at
         * the top. Example after disableSwipe(true) at scrollY 0: it stays disabled; scrolling to
         * 50 clears suppression but stays disabled; scrolling back to 0 enables it. The source
         * value only changes the log text.
         */
        override fun onScrollChanged() {
            val scrollY = host.webViewMain?.scrollY ?: 0
            val canScrollUp = host.webViewMain?.canScrollVertically(-1) == true
            if (host.suppressEnableUntilTop && scrollY > 2) {
                host.suppressEnableUntilTop = false
                if (source == 1) {
                    CommonUtils.showLogsError("[PullToRefresh] disableSwipe(false) listener: suppress cleared due to scrollY=$scrollY")
                } else {
                    CommonUtils.showLogsError("[PullToRefresh] suppressEnableUntilTop cleared due to scrollY=$scrollY")
                }
            }
            val shouldEnable = scrollY <= 2 && !canScrollUp && !host.suppressEnableUntilTop
            // isEnabled is written only when it changes, which keeps scroll events cheap.
            if (swipeRefresh.isEnabled != shouldEnable) {
                if (source == 1) {
                    CommonUtils.showLogsError("[PullToRefresh] disableSwipe(false) listener: scrollY=${scrollY} canScrollUp=${canScrollUp} suppress=${host.suppressEnableUntilTop} -> set isEnabled=${shouldEnable}")
                } else {
                    CommonUtils.showLogsError("[PullToRefresh] Scroll changed. scrollY=${scrollY} canScrollUp=${canScrollUp} suppress=${host.suppressEnableUntilTop} -> set isEnabled=${shouldEnable}")
                }
                swipeRefresh.isEnabled = shouldEnable
            }
        }
    }

    /**
     * When the last two history entries share a URL, this steps back twice so the user does not
     * land on the same page again. Otherwise the browser's own goBackPressed handles it.
     * webViewMain must not be null.
     */
    override fun goBack() {
        val webView: WebView = webViewMain!!
        if (checkIfLastUrlIsDuplicate(webView)) {
            goBackTwoPages(webView)
        } else {
            webViewMain?.goBackPressed()
        }
    }

    /**
     * A missing browser reports false.
     */
    override fun canGoBack(): Boolean {
        return webViewMain?.canGoBack() == true
    }

    override fun canGoForward(): Boolean {
        return webViewMain?.canGoForward() == true
    }

    /**
     * Attaches the scroll listeners that enable pull-to-refresh only while the page is at the top.
     */
    private fun attachScrollListeners() {
        // Can be called many times, from setup, onPageStarted and onPageFinished. The stored
        // ViewTreeObserver listener is removed before a new one is added so they do not pile up.
        // On API 23 and later the view's own OnScrollChangeListener is also set, and that replaces
        // any earlier one.
        try {
            // Without a SwipeRefreshLayout no gating is installed.
            val refreshLayout = swipeRefresh ?: return
            // ViewTreeObserver-based scroll listener
            try { mOnScrollChangedListener?.let { listener -> try { webViewMain?.viewTreeObserver?.removeOnScrollChangedListener(listener) } catch (_: Exception) {} } } catch (_: Exception) {}
            webViewMain?.viewTreeObserver?.let { vto ->
                val newListener = ScrollChangedListener(this, refreshLayout, 0)
                mOnScrollChangedListener = newListener
                vto.addOnScrollChangedListener(newListener)
            }
            CommonUtils.showLogsError("[PullToRefresh] Scroll listener attached (ViewTreeObserver)")

            // Additionally, the view's own OnScrollChangeListener (API 23+)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    // This callback gets the new scrollY directly and applies the same top and
                    // suppression rule as ScrollChangedListener.
                    webViewMain?.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                        val canScrollUp = webViewMain?.canScrollVertically(-1) == true
                        // Clear suppression once user scrolls below top threshold
                        if (suppressEnableUntilTop && scrollY > 2) {
                            suppressEnableUntilTop = false
                            CommonUtils.showLogsError("[PullToRefresh] suppressEnableUntilTop cleared (OnScrollChangeListener) scrollY=$scrollY")
                        }
                        val shouldEnable = scrollY <= 2 && !canScrollUp && !suppressEnableUntilTop
                        if (swipeRefresh?.isEnabled != shouldEnable) {
                            CommonUtils.showLogsError("[PullToRefresh] Scroll changed (OnScrollChangeListener). scrollY=${scrollY} canScrollUp=${canScrollUp} suppress=$suppressEnableUntilTop -> set isEnabled=${shouldEnable}")
                            swipeRefresh?.isEnabled = shouldEnable
                        }
                    }
                    CommonUtils.showLogsError("[PullToRefresh] Scroll listener attached (OnScrollChangeListener API23+)")
                } catch (_: Exception) {
                }
            }
        } catch (ex: Exception) {
            CommonUtils.showException(ex)
        }
    }


    /**
     * Steps back twice only when the list holds at least three entries, for example A, B, B. With
     * fewer entries it steps back once.
     */
    fun goBackTwoPages(webView: WebView) {
        val webBackForwardList = webView.copyBackForwardList()
        // Check if there are at least 3 items in the history (current + 2 to go back)
        if (webBackForwardList.size > 2) {
            webView.goBack()
            webView.goBack()
        } else {
            webView.goBack()
            CommonUtils.showLogsError("Not enough history to go back 2 pages.")
        }
    }

    /**
     * Compares the URLs of the last two entries in the copied history list. For A, B, B it returns
     * true. A list with zero or one entries returns false.
     */
    fun checkIfLastUrlIsDuplicate(webView: WebView): Boolean {
        val webBackForwardList = webView.copyBackForwardList()
        if (webBackForwardList.size > 1) {
            val lastItem = webBackForwardList.getItemAtIndex(webBackForwardList.size - 1)
            val lastUrl = lastItem.url
            val secondLastItem = webBackForwardList.getItemAtIndex(webBackForwardList.size - 2)
            val secondLastUrl = secondLastItem.url

            if (lastUrl == secondLastUrl) {
                val siteURL =
                    "Continuous duplicate URL found: $lastUrl"
                println(siteURL)
                return true
            }
        }
        println("No continuous duplicate URLs found")
        return false
    }

    /**
     * Does nothing when the browser is null.
     */
    override fun goForward() {
        webViewMain?.goForward()
    }

    /**
     * The background color passes as a model. The border, icon and text setters below first
     * resolve their model to a color int through the theme utilities.
     */
    override fun setWebViewTitleColor(amsColorModel: AMSColorModel) {
        titleWebview?.setTitleBackgroundColor(amsColorModel)
    }

    override fun setWebViewTitleBorderColor(amsColorModel: AMSColorModel) {
        val borderColor =
            AMSColorUtils.getCustomColorInt(
                AMSThemeColorUtils.getWebTitleBorderColor(
                    amsColorModel
                )
            )
        titleWebview?.setTitleBorderColor(borderColor)
    }

    override fun setWebViewTitleIconColor(amsColorModel: AMSColorModel) {
        val imageColor =
            AMSColorUtils.getCustomColorInt(
                AMSThemeColorUtils.getWebTitleImageColor(
                    amsColorModel
                )
            )
        titleWebview?.setTitleIconColor(imageColor)
    }

    override fun setWebViewTitleTextColor(amsColorModel: AMSColorModel) {
        val imageColor =
            AMSColorUtils.getCustomColorInt(
                AMSThemeColorUtils.getWebTitleTextColor(
                    amsColorModel
                )
            )
        // The text color resolved from the model is sent to the title bar.
        titleWebview?.setTitleTextColor(imageColor)
    }

    /**
     * Must be set before onStartFilePickerActivity, which throws without a listener.
     */
    override fun onSetWebViewListener(amsWebListener: AMSWebViewListener) {
        this.amsWebListener = amsWebListener
    }

    /**
     * The browser's offline signal goes through noInternet, which also refreshes the title and
     * tells the listener.
     */
    override fun noInternetTriggered() {
        noInternet()
    }

    /**
     * Clears the cache including disk files. Cookie removal is asynchronous, and the flush inside
     * the callback persists it.
     */
    override fun clearCookies() {
        webViewMain?.clearCache(true)
        CookieManager.getInstance().removeAllCookies {
            CookieManager.getInstance().flush()
        }
    }

    @SuppressLint("MissingPermission")
    override fun getTopAdView(): LinearLayout {
        // Returns the layout's top ad container. The layout must contain adView.
        return findViewById(R.id.adView)
    }

    override fun getBottomAdView(): LinearLayout {
        return findViewById(R.id.adViewBottom)
    }

    /**
     * Runs before the browser follows a link: it shows the progress indicator, hides the offline
     * image, updates the arrow alphas and remembers the target URL for later reloads.
     */
    override fun shouldBrowserOverrideUrlLoading(webview: WebView?, request: WebResourceRequest?) {
        showProgressBar()
        val webUrl = request?.url
        if (img_noInternet != null) {
            img_noInternet?.visibility = View.GONE
        }
        onCheckBackHistory()
        onCheckForwardHistory()
        currentUrl = webUrl.toString()
    }

    /**
     * History steps keep isPageFinishedHandled true, so onPageFinished will not force the page to
     * the top. The gesture's enabled state is recomputed from the restored position right away.
     */
    override fun onPageStarted(isHistoryTraversal: Boolean) {
        if (isHistoryTraversal) {
            // Back/forward history navigation: preserve scroll position and pull-to-refresh state.
            isPageFinishedHandled = true
            CommonUtils.showLogsError("[PullToRefresh] onPageStarted: history traversal, preserving scroll position")

            // Re-attach scroll listeners and update swipe state for history pages
            if (isSwipeRefresh) {
                attachScrollListeners()
                val scrollY = webViewMain?.scrollY ?: 0
                val canScrollUp = webViewMain?.canScrollVertically(-1) == true
                swipeRefresh?.isEnabled = scrollY <= 2 && !canScrollUp && !suppressEnableUntilTop
            }
        } else {
            // A fresh load lets onPageFinished perform the one-time scroll reset again.
            isPageFinishedHandled = false
            CommonUtils.showLogsError("[PullToRefresh] onPageStarted: isPageFinishedHandled=false")
        }
    }

    /**
     * Reloads the original URL through loadWebViewUrl, which checks connectivity and shows
     * progress. onRefreshWebview calls the browser's plain reload instead.
     */
    override fun onRefresh() {
        myValue?.let { loadWebViewUrl(it) }
    }

    override fun onRefreshWebview() {
        webViewMain?.reload()
    }

    /**
     * Progress percentages are ignored. The indicator follows load start, onPageFinished and the
     * optional timed hide.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
    }

    /**
     * Always stops the spinner first. History steps return early after updating gating, title and
     * arrows, so that branch skips the height report, cookie saving and hideProgressBar. A fresh
     * load runs the one-time top reset, then title, height, cookies and arrows.
     */
    override fun onPageFinished(view: WebView?, isHistoryTraversal: Boolean) {
        stopRefreshAnimation()
        
        if (isHistoryTraversal) {
            CommonUtils.showLogsError("[PullToRefresh] onPageFinished: history traversal, skipping scrollTo(0,0)")
            if (isSwipeRefresh) {
                attachScrollListeners()
                val scrollY = webViewMain?.scrollY ?: 0
                val canUp = webViewMain?.canScrollVertically(-1) == true
                swipeRefresh?.isEnabled = scrollY <= 2 && !canUp && !suppressEnableUntilTop
            }

            if (webViewConfig?.showCustomTitle != true) {
                val title = view?.title ?: ""
                if (title.isNotEmpty()) {
                    titleWebview?.setTitleBarHeading(title)
                }
            }
            onCheckBackHistory()
            onCheckForwardHistory()
            return
        }

        // Runs once per fresh load. It sets the enabled state from the current position, then
        // posts a block that runs after layout.
        if (isSwipeRefresh && !isPageFinishedHandled) {
            CommonUtils.showLogsError("[PullToRefresh] onPageFinished: enabling pull-to-refresh and forcing scrollTo(0,0)")
            isPageFinishedHandled = true
            // Allow drag only when at top
            val scrollY = webViewMain?.scrollY ?: 0
            val canScrollUp = webViewMain?.canScrollVertically(-1) == true
            val shouldEnable = scrollY <= 2 && !canScrollUp && !suppressEnableUntilTop
            swipeRefresh?.isEnabled = shouldEnable
            CommonUtils.showLogsError("[PullToRefresh] onPageFinished pre-post: scrollY=${scrollY} canScrollUp=${canScrollUp} suppress=${suppressEnableUntilTop} -> set isEnabled=${shouldEnable}")
            // enforce the view to the top and update enable state after layout pass
            webViewMain?.post {
                // Scrolling inside the posted block happens after the new content is laid out, so
                // the reset to the top takes effect.
                webViewMain?.scrollTo(0, 0)
                CommonUtils.showLogsError("[PullToRefresh] onPageFinished post: scrolled to top; clearing suppressEnableUntilTop")
                // Clear suppression on page finish
                suppressEnableUntilTop = false
                val afterY = webViewMain?.scrollY ?: 0
                val afterCanScrollUp = webViewMain?.canScrollVertically(-1) == true
                val enable = (afterY <= 2 && !afterCanScrollUp && !suppressEnableUntilTop)
                val wasEnabled = swipeRefresh?.isEnabled
                swipeRefresh?.isEnabled = enable
                CommonUtils.showLogsError("[PullToRefresh] onPageFinished post: scrollY=${afterY} canScrollUp=${afterCanScrollUp} suppress=${suppressEnableUntilTop} wasEnabled=${wasEnabled} -> set isEnabled=${enable}")
                // Listeners are attached again after the reset so gating follows later scrolling.
                attachScrollListeners()
            }
        }
        
        // The page title replaces the heading only when no custom title is set and the title is
        // not empty.
        if (webViewConfig?.showCustomTitle != true) {
            val title = view?.title ?: ""
            CommonUtils.showLogsError("Title----- $title")
            if (title.isNotEmpty()) {
                titleWebview?.setTitleBarHeading(title)
            }
        }

        // Online: report the content height, save cookies and update the arrows. Offline: switch
        // to the no-internet view.
        appContext?.let {
            if (CommonUtils.checkForInternet(it)) {
                if (amsWebListener != null) {
                    // scrollHeight comes back as a JSON string in CSS pixels and is multiplied by
                    // density. For example, "1500" at density 2.75 reports 4125 device pixels.
                    // Values that are not numbers throw and are caught below.
                    webViewMain?.evaluateJavascript(
                        "document.documentElement.scrollHeight"
                    ) { value ->
                        if (value != null) {
                            try {
                                if (value.isNotEmpty()) {
                                    val height = (value.toInt() * resources.displayMetrics.density).toInt()
                                    CommonUtils.showLogsError("Javascript height webview is ----- $value--- $height")
                                    amsWebListener?.changeWebContentHeight(height)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                // For non-WordPress pages the whole cookie string for the domain is saved under
                // the URL key, replacing any earlier entry. loadWebUrl restores it when
                // CookieManager has none.
                if (rememberCookies.equals("1") && !isWordPress) {
                    val fixedString: String = myValue ?: ""
                    val domainName = getDomainName(fixedString)
                    val myValue = (myValue ?: "")

                    val cookies = CookieManager.getInstance().getCookie(domainName)
                    android.util.Log.e("Cookie value Finish 1 ", "${cookies?.length}---")

                    if (cookies != null) {
                        AMSSharePreferences.removeSharedPreferences(
                            myValue,
                            it
                        )
                        AMSSharePreferences.saveStringSharedPreferences(
                            cookies.toString(),
                            myValue,
                            it
                        )

                    }
                }
                onCheckBackHistory()
                onCheckForwardHistory()
            } else {
                noInternet()
            }
        }
        // These lines only log the cookie length for the domain.
        val fixedString1: String = myValue ?: ""
        val domainName1 = getDomainName(fixedString1)
        val cookieCustom1 = CookieManager.getInstance().getCookie(domainName1)
        android.util.Log.e("Cookie value Finish 1 ", "${cookieCustom1?.length}---")

        // Hides both indicators and makes the browser visible again.
        hideProgressBar()
    }

    /**
     * Adds back the keyboard listener removed in onStop.
     */
    override fun onStart() {
        webViewMain?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop() {
        // Removes both observers. The scroll listener reference is kept, and attachScrollListeners
        // removes it again harmlessly before adding a new one.
        webViewMain?.viewTreeObserver?.removeOnScrollChangedListener(mOnScrollChangedListener)
        webViewMain?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Destroys the browser whenever this layout leaves the window. A destroyed WebView cannot load
     * again, so the layout should not be reattached expecting the old page.
     */
    override fun onDetachedFromWindow() {
        removeLayoutListener()
        webViewMain?.destroy()
        super.onDetachedFromWindow()
    }

    /**
     * Reverses onShowCustomView. It restores the saved system UI bits, removes the full-screen
     * view from the decor, locks the screen to portrait, shows the browser and title again, and
     * clears keep-screen-on. The Activity cast happens outside the try, so another context type
     * throws to the caller.
     */
    override fun onHideCustomView() {
        val activity = appContext as Activity
        try {
            amsWebListener?.onHideCustomApp()
            try {
                activity.window?.decorView?.systemUiVisibility = mOriginalOrientation ?: 0
            } catch (_: Exception) { }

            try {
                val decor = activity.window?.decorView as? android.widget.FrameLayout
                decor?.let { d -> fullscreen?.let { d.removeView(it) } }
            } catch (_: Exception) { }
            
            fullscreen = null

            // Always returns to portrait, whatever orientation was requested before.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            webViewMain?.visibility = View.VISIBLE
            titleWebview?.visibility = View.VISIBLE

            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (ex: Exception) {
            CommonUtils.showException(ex)
        }
    }

    /**
     * Close requests from the page are forwarded to the host listener.
     */
    override fun onClose() {
        amsWebListener?.onClose()
    }

    /**
     * Shows page-requested full-screen content, such as video, over the Activity. It hides the
     * browser and title, replaces any earlier full-screen view, adds the new one to the decor
     * FrameLayout at full size, unlocks orientation, keeps the screen on and enters immersive
     * mode.
     */
    override fun onShowCustomView(view: View) {
        try {
            CommonUtils.showLogs("Inside Custom View")

            webViewMain?.visibility = View.GONE
            titleWebview?.visibility = View.GONE

            amsWebListener?.onShowCustomApp()

            val activity = appContext as Activity

            // Remove any previously added fullscreen view
            fullscreen?.let {
                val decor = activity.window?.decorView as android.widget.FrameLayout
                decor.removeView(it)
            }

            // Kept so onHideCustomView and onPause can remove it later.
            fullscreen = view
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            
            (activity.window?.decorView as android.widget.FrameLayout).addView(
                fullscreen,
                android.widget.FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )

            fullscreen?.visibility = View.VISIBLE
            activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            
            // Saved before the next line overwrites the flags, so onHideCustomView can restore
            // them.
            mOriginalOrientation = activity.window?.decorView?.systemUiVisibility ?: 0
            activity.window?.decorView?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Throws IllegalStateException when no listener has been set through onSetWebViewListener.
     */
    override fun onStartFilePickerActivity(intent: Intent?, requestCode: Int) {
        amsWebListener?.onStartFilePickerActivity(intent, 32)
            ?: throw IllegalStateException("WebView Listener is not added.")
    }

    /**
     * Empty text when there is no browser or it has no URL.
     */
    override fun getWebViewCurrentUrl(): String {
        return webViewMain?.currentUrl ?: ""
    }

    /**
     * Replaces a browser whose render process has died. It leaves full-screen mode, drops the
     * scroll listener, removes and destroys the old view, and inserts a fresh AMSBrowser at the
     * same child index with the same id. It then re-applies config and loads the given URL, or the
     * last known one.
     */
    override fun onRenderProcessGoneReload(url: String?) {
        // Hide custom views safely
        try { onHideCustomView() } catch (_: Exception) { }

        // Clear scroll listeners safely
        try { mOnScrollChangedListener?.let { webViewMain?.viewTreeObserver?.removeOnScrollChangedListener(it) } } catch (_: Exception) { }
        mOnScrollChangedListener = null

        try {
            // Capture current state
            val prevUrl = currentUrl ?: myValue
            val currentView = webViewMain
            val parent = currentView?.parent as? ViewGroup
            val childIndex = parent?.indexOfChild(currentView) ?: -1

            // Safely remove and destroy old WebView
            try { parent?.removeView(currentView) } catch (_: Exception) { }
            try { currentView?.destroy() } catch (_: Exception) { }

            // Create a fresh internal browser
            val newBrowser = AMSBrowser(context).apply {
                // Reusing the same id keeps findViewById(R.id.fragmentwebView) lookups working.
                id = R.id.fragmentwebView
                // Pass an Activity context when available
                (this@AMSWebView.appContext as? android.app.Activity)?.let { setActivity(it) }
            }
            newBrowser.setAMSBrowserListener(this)
            newBrowser.setShouldLoadUrlOnSameScreen(shouldLoadUrlOnSameScreen)
            // The new browser must learn the base URL and same-screen setting, because it starts
            // with default state.
            newBrowser.myValue = myValue

            // Insert into the same parent container
            val lp = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Reinserting at the old index keeps sibling order. An index of -1 appends instead.
            if (childIndex >= 0) parent?.addView(newBrowser, childIndex, lp) else parent?.addView(newBrowser, lp)

            // setConfig below now targets the new browser. It also rebuilds pull-to-refresh and
            // runs checkPermission again.
            webViewMain = newBrowser

            // Reapply config and listeners using the new WebView
            webViewConfig?.let { setConfig(it) } ?: run {
                // Without a stored config, only pull-to-refresh is rebuilt, following the last
                // isSwipeRefresh value.
                if (isSwipeRefresh) {
                    resetPullToRefresh()
                    setupPullToRefresh()
                } else {
                    disableSwipe(true)
                }
            }

            // An explicit url argument wins over the saved one. After the isEmpty check, target
            // cannot be null.
            val target = url ?: prevUrl
            if (!TextUtils.isEmpty(target)) {
                loadWebViewUrl(target!!)
            }
        } catch (ex: Exception) {
            CommonUtils.showException(ex)
        }
    }

    /**
     * true disables the gesture, turns on suppression and records whether the page was at the top.
     * false re-enables at once only if the page was at the top and still is. Otherwise it waits
     * until the user scrolls past 2px and back. Example: opened at 400, released at 0, it stays
     * disabled until a scroll to 10 and back to 0. A fresh source-1 scroll listener is installed
     * afterwards.
     */
    override fun disableSwipe(isDisable: Boolean) {
        val refreshLayout = swipeRefresh ?: return
        CommonUtils.showLogsError("[PullToRefresh] disableSwipe called. isDisable=$isDisable currentEnabled=${refreshLayout.isEnabled}")
        if (isDisable) {
            // Disable immediately
            refreshLayout.isEnabled = false
            // Enter suppression mode until the user scrolls away from the top
            suppressEnableUntilTop = true
            val startY = webViewMain?.scrollY ?: 0
            val canUpStart = webViewMain?.canScrollVertically(-1) == true
            // Counts as the top when within 2px and unable to scroll further up.
            wasAtTopBeforePicker = (startY <= 2 && !canUpStart)
            CommonUtils.showLogsError("[PullToRefresh] disableSwipe(true): scrollY=$startY canScrollUp=$canUpStart wasAtTopBeforePicker=$wasAtTopBeforePicker suppressEnableUntilTop=$suppressEnableUntilTop")
        } else {
            // On release: if suppression active, keep disabled unless the page was and still is at top
            val currY = webViewMain?.scrollY ?: 0
            val canUpNow = webViewMain?.canScrollVertically(-1) == true
            CommonUtils.showLogsError("[PullToRefresh] disableSwipe(false) entry: scrollY=$currY canScrollUp=$canUpNow suppress=$suppressEnableUntilTop wasAtTopBeforePicker=$wasAtTopBeforePicker")
            // While suppression is active, a release re-enables only through the special
            // picker-at-top case.
            if (suppressEnableUntilTop) {
                // Special case: picker flow started at top; allow immediate enable on release
                if (wasAtTopBeforePicker && currY <= 2 && !canUpNow) {
                    suppressEnableUntilTop = false
                    refreshLayout.isEnabled = true
                    CommonUtils.showLogsError("[PullToRefresh] disableSwipe(false): immediate re-enable at top (from picker path)")
                } else {
                    // Keep disabled until user scrolls away and then back to top
                    refreshLayout.isEnabled = false
                    CommonUtils.showLogsError("[PullToRefresh] disableSwipe(false): keep disabled until user scrolls away and back to top")
                }
            } else {
                val scrollY = webViewMain?.scrollY ?: 0
                val canScrollUp = webViewMain?.canScrollVertically(-1) == true
                // Without suppression, the gesture simply follows the current position.
                val shouldEnable = scrollY <= 2 && !canScrollUp
                refreshLayout.isEnabled = shouldEnable
                CommonUtils.showLogsError("[PullToRefresh] disableSwipe(false): suppression off -> set isEnabled=$shouldEnable (scrollY=$scrollY canScrollUp=$canScrollUp)")
            }

            // Re-attach scroll listener to keep gating correct after the picker
            try {
                mOnScrollChangedListener?.let { listener ->
                    try {
                        webViewMain?.viewTreeObserver?.removeOnScrollChangedListener(listener)
                    } catch (_: Exception) { }
                }
            } catch (_: Exception) { }
            // Cleared before the replacement is added, so a missing observer leaves no stale
            // reference behind.
            mOnScrollChangedListener = null
            webViewMain?.viewTreeObserver?.let { vto ->
                val newListener = ScrollChangedListener(this, refreshLayout, 1)
                mOnScrollChangedListener = newListener
                vto.addOnScrollChangedListener(newListener)
            }
            CommonUtils.showLogsError("[PullToRefresh] disableSwipe(false): re-attached scroll listener")
        }
    }

    /**
     * Resumes the browser, then calls the platform WebView.onResume through reflection and logs
     * any failure. A blank page reloads currentUrl through the browser directly, skipping the
     * connectivity check. If the offline image is showing and the network is back, currentUrl is
     * reloaded through loadWebViewUrl.
     */
    override fun onResume() {
        webViewMain?.onResume()
        try { webViewMain?.let { Class.forName("android.webkit.WebView").getMethod("onResume").invoke(it) } } catch (ex: Exception) { CommonUtils.showException(ex) }
        webViewMain?.let { wv ->
            wv.isWebViewBlank { blank ->
                if (blank) {
                    // Reload the cached currentUrl
                    val toLoad = currentUrl ?: ""
                    if (toLoad.isNotEmpty()) {
                        wv.loadWebViewUrl(toLoad)
                    }
                }
            }
        }
        ///Load website on resume if network issue occurs
        img_noInternet?.let {
            if (it.visibility == View.VISIBLE) { 
                appContext?.let { ctx ->
                    if (CommonUtils.checkForInternet(ctx)) { 
                        currentUrl?.let { url ->
                            if (url.isNotEmpty()) {
                                loadWebViewUrl(url)
                            }
                        }
                    } 
                }
            }
        }
    }

    /**
     * Pauses the browser both directly and through reflection, and leaves full-screen mode so the
     * Activity is not kept in immersive mode while paused.
     */
    override fun onPause() {
        webViewMain?.onPause()
        try { webViewMain?.let { Class.forName("android.webkit.WebView").getMethod("onPause").invoke(it) } } catch (ex: Exception) { CommonUtils.showException(ex) }
        try { if (fullscreen != null) { onHideCustomView() } } catch (_: Exception) {}
    }

    /**
     * Changes only the browser's visibility, not the title bar's.
     */
    override fun setViewVisibility(visibility: Int) {
        webViewMain?.visibility = visibility
    }

    /**
     * Redirect URLs are handed to the host to open as a fragment.
     */
    override fun onRedirectUrl(url: String) {
        amsWebListener?.onRedirectFragment(url)
    }

    override fun onDeepLinkingUrl(model: DeepLinkingUrlModel) {
        // Deep links open through UrlOpener with the stored context. The false flag is passed as
        // it is.
        UrlOpener.openUrl(appContext, model.redirectUrl, false)
    }
    /**
     * Moves forward only when online and history allows it. Offline clicks show the no-internet
     * view.
     */
    override fun onForwardArrowClick() {
        try {
            appContext?.let {
                if (CommonUtils.checkForInternet(it)) {
                    if (webViewMain?.canGoForward() == true) webViewMain!!.goForward()
                    onCheckBackHistory()
                    onCheckForwardHistory()
                } else {
                    noInternet()
                }
            }
        } catch (ex: Exception) {
            CommonUtils.showException(ex)
        }
    }

    override fun onBackArrowClick() {
        try {
            appContext?.let {
                if (CommonUtils.checkForInternet(it)) {
                    // Uses the browser's plain goBack, not this class's duplicate-skipping goBack.
                    if (webViewMain?.canGoBack() == true) webViewMain!!.goBack()
                    onCheckBackHistory()
                    onCheckForwardHistory()
                } else {
                    noInternet()
                }
            }
        } catch (ex: Exception) {
            CommonUtils.showException(ex)
        }
    }

    /**
     * The left button type is forwarded unchanged.
     */
    override fun onLeftButtonClick(leftButtonType: AMSTitleBar.LeftButtonType) {
        amsWebListener?.onLeftButtonClicked(leftButtonType)
    }

    /**
     * Forward arrow alpha is 1.0 when the browser can go forward and 0.4 when it cannot.
     */
    private fun onCheckForwardHistory() {
        try {
            if (webViewMain?.canGoForward() == true) {
                titleWebview?.setImageForwardAlpha(1.0f)
            } else {
                titleWebview?.setImageForwardAlpha(0.4f)
            }
        } catch (ex: Exception) {
            CommonUtils.showException(ex)
        }
    }

    /**
     * Back arrow alpha is 0.9 when the browser can go back and 0.4 otherwise.
     */
    private fun onCheckBackHistory() {
        if (webViewMain?.canGoBack() == true) {
            titleWebview?.setImageBackwardAlpha(0.9f)
        } else {
            titleWebview?.setImageBackwardAlpha(0.4f)
        }
    }

    /**
     * Returns true when web history consumed the press. Otherwise it notifies the listener and
     * returns false so the caller may handle the press.
     */
    override fun onBackPressed(): Boolean {
        if (webViewMain?.canGoBack() == true) {
            webViewMain?.goBack()
            return true
        } else {
            amsWebListener?.onBackPressed()
        }
        return false
    }

    /**
     * Shows the options popup using a dark or light style. Item titles start as resource strings
     * and may be replaced later, possibly after the popup is shown, by translated text delivered
     * through AMSLanguageUtils callbacks.
     */
    override fun onOptionsClick(v: View) {
        val modeColor = if (AMSColorUtils.getColorMode() == AMSColorUtils.ColorMode.DARK) {
            R.style.popupMenuStyle2
        } else
            R.style.popupMenuStyle1

        val contextThemeWrapper: Context = ContextThemeWrapper(context, modeColor)
        val popup = PopupMenu(contextThemeWrapper, v)
        //inflating menu from xml resource
        popup.inflate(R.menu.web_menu)

        // An empty string is used when appContext is null.
        val reload =
            appContext?.resources?.getString(R.string.refresh)
                ?: ""
        val copyCurrentUrl =
            appContext?.resources?.getString(R.string.web_copy)
                ?: ""
        val shareCurrentUrl =
            appContext?.resources?.getString(R.string.web_share)
                ?: ""
        val openInWebURL =
            appContext?.resources?.getString(R.string.web_open)
                ?: ""
        val clearCache =
            appContext?.resources?.getString(R.string.purge_cache)
                ?: ""

        AMSLanguageUtils.downloadLanguageStaticModel(
            reload,
            object : AMSLanguageUtils.LanguageListener {
                override fun onLanguageApiResponse(message: String?) {
                    // Each callback retitles one menu item with whatever message arrives,
                    // including null.
                    popup.menu.findItem(R.id.refresh).title = message
                }
            })
        AMSLanguageUtils.downloadLanguageStaticModel(
            copyCurrentUrl,
            object : AMSLanguageUtils.LanguageListener {
                override fun onLanguageApiResponse(message: String?) {
                    popup.menu.findItem(R.id.link).title = message
                }
            })
        AMSLanguageUtils.downloadLanguageStaticModel(
            shareCurrentUrl,
            object : AMSLanguageUtils.LanguageListener {
                override fun onLanguageApiResponse(message: String?) {
                    popup.menu.findItem(R.id.share).title = message
                }
            })
        AMSLanguageUtils.downloadLanguageStaticModel(
            openInWebURL,
            object : AMSLanguageUtils.LanguageListener {
                override fun onLanguageApiResponse(message: String?) {
                    popup.menu.findItem(R.id.browser).title = message
                }
            })
        AMSLanguageUtils.downloadLanguageStaticModel(
            clearCache,
            object : AMSLanguageUtils.LanguageListener {
                override fun onLanguageApiResponse(message: String?) {
                    popup.menu.findItem(R.id.cache1).title = message
                }
            })

        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.link -> {
                    // Reads the browser's current URL at click time and stores it in currentUrl
                    // before copying.
                    currentUrl = webViewMain?.currentUrl
                    val clipboard: ClipboardManager? =
                        appContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("Copied Text", currentUrl ?: "")
                    // appContext must not be null here. The toast text is fixed English.
                    clipboard!!.setPrimaryClip(clip)
                    Toast.makeText(
                        appContext,
                        "Link copied to clipboard", Toast.LENGTH_SHORT
                    ).show()
                    true
                }

                R.id.share -> {
                    currentUrl = webViewMain?.currentUrl
                    // FLAG_ACTIVITY_NEW_DOCUMENT lets the chooser open as its own task document.
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, currentUrl ?: "")
                    }
                    try {
                        appContext?.startActivity(Intent.createChooser(shareIntent, "Share via"))
                    } catch (ex: ActivityNotFoundException) {
                        appContext?.startActivity(Intent.createChooser(shareIntent, "Share via"))
                    }
                    true
                }

                // Reloads the current page through loadWebViewUrl, or myValue when the current URL
                // is empty.
                R.id.refresh -> {
                    try {
                        currentUrl = webViewMain?.currentUrl
                        if (!TextUtils.isEmpty(currentUrl)) {
                            loadWebViewUrl(currentUrl!!)
                        } else {
                            myValue?.let { loadWebViewUrl(it) }
                        }
                    } catch (ex: Exception) {
                        CommonUtils.showException(ex)
                    }
                    true
                }

                R.id.browser -> {
                    try {
                        currentUrl = webViewMain?.currentUrl
                        // Exceptions, such as no app handling the URL, are logged and the popup
                        // still closes.
                        if (currentUrl != null) {
                            appContext?.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(currentUrl)
                                )
                            )
                        }
                    } catch (ex: Exception) {
                        CommonUtils.showException(ex)
                    }
                    true
                }

                R.id.cache1 -> {
                    CommonUtils.showLogsError("Clear Cahce")
                    try {
                        currentUrl = webViewMain?.currentUrl
                        // Clears the cache, including disk, before reloading the same page.
                        webViewMain?.clearCache(true)
                        if (!TextUtils.isEmpty(currentUrl)) {
                            loadWebViewUrl(currentUrl!!)
                        } else {
                            myValue?.let { loadWebViewUrl(it) }
                        }
                    } catch (ex: Exception) {
                        CommonUtils.showException(ex)
                    }
                    true
                }

                else -> false
            }
        }
        // The popup appears before the translated titles arrive.
        popup.show() //showing popup menu
    }

    /**
     * Checks connectivity before every load. Online: show progress, hide the offline image, and
     * use the translating path only when isTranslate is set and language support is on. Offline:
     * hide progress and show noInternet. Nothing happens when appContext is null.
     */
    private fun loadWebViewUrl(url: String, isTranslate: Boolean = false) {
       val webUrl=url
        appContext?.let {

            if (CommonUtils.checkForInternet(it)) {
                showProgressBar()
                if (img_noInternet != null) {
                    img_noInternet?.visibility = View.GONE
                }
                // Translate only if explicitly requested by loadWebUrl's isTranslate param
                if (isTranslate && AMSLanguageUtils.isLanguageEnabled()){
                    webViewMain?.loadWebViewUrlFromMain(webUrl)
                }
                else
                    webViewMain?.loadWebViewUrl(webUrl)
            } else {
                hideProgressBar()
                noInternet()
            }
        }
    }

    override fun loadWebUrl(url: String, isTranslate: Boolean) {
        // Pass the same-screen loading setting to the nested browser
        webViewMain?.setShouldLoadUrlOnSameScreen(shouldLoadUrlOnSameScreen)

        // Construct the map with the Cookie header
        val headers: MutableMap<String, String> = HashMap()

        if (url.isNotEmpty()) {
            CommonUtils.showLogsError("Inside URL - $url - $rememberCookies")
            // Only the first "http:" pattern matters in practice. All occurrences are replaced.
            myValue = url.replace("http:", "https:")

            webViewMain?.myValue = myValue
            // Runs before cookie handling so the title reflects the new URL during the load.
            getData()
            val fixedString: String = myValue ?: ""
            val domainName = getDomainName(fixedString)
            // A non-null local copy that shadows the field for the cookie calls below.
            val myValue = (myValue ?: "")
            CommonUtils.showLogsError("Domain ------ $domainName")

            if (rememberCookies.equals("1")){
                if (!isWordPress) {

                    // "0" stands for no saved cookies, and is also used when appContext is null.
                    val cookiesSharedPreference : String = appContext?.let { AMSSharePreferences.getStringSharedPreferences(
                        myValue,
                        it
                    )} ?: "0"

                    val cookies = CookieManager.getInstance().getCookie(domainName)
                    // If CookieManager already holds cookies for the domain, they are kept as they
                    // are and only their lengths are logged.
                    if (cookies != null) {
                        SentryLogcatAdapter.e(
                            "Remember cookie webview@@@@",
                            cookies.length.toString()
                        )
                        SentryLogcatAdapter.e(
                            "Remember cookie store webview@@@@",
                            cookiesSharedPreference.length.toString()
                        )
                    } else {
                        val pref= appContext?.let {
                            AMSSharePreferences.getStringSharedPreferences(myValue,
                                it
                            )
                        }
                        if (cookiesSharedPreference != "0"){
                            // Restores the saved string pair by pair. "a=1; b=2" becomes
                            // setCookie(url, "a=1") and setCookie(url, "b=2"), and flush then
                            // persists them.
                            pref?.split(";")?.forEach { part ->
                                if (part.isNotBlank()) {
                                    CookieManager.getInstance()
                                        .setCookie(myValue, part.trim())
                                }
                            }
                            CookieManager.getInstance().flush()
                        }
                    }
                    if(cookiesSharedPreference != "0"){
                        headers["Cookie"] = cookiesSharedPreference
                    }
                }
            }


            // Writes two WordPress cookies for the domain. Example with cookieName "abc":
            // "wordpress_logged_in_abc=<cookieValue>; domain=shop.com;Path=/;". Nothing is written
            // when cookieName is empty.
            if (isWordPress){
                if (cookieName.isNotEmpty()) {
                    val cookieValue1 = CookieManager.getInstance().getCookie(domainName)
                    android.util.Log.e("Cookie value 1", "${cookieValue1?.length}-")

                    /*create cookie*/

                    val cookieCustom1 = HttpCookie("wordpress_logged_in_$cookieName", cookieValue)
                    cookieCustom1.domain = domainName
                    cookieCustom1.path = "/"
                    cookieCustom1.secure = true
                    cookieCustom1.maxAge = expDate
                    cookieCustom1.comment = "Cookie for wordpress logged in"

                    val cookieCustom2 = HttpCookie("wordpress_$cookieName", cookieValue2)
                    cookieCustom2.domain = domainName
                    cookieCustom2.path = "/"
                    cookieCustom2.secure = true
                    cookieCustom2.comment = "Cookie for wordpress"
                    cookieCustom2.maxAge = expDate

                    CookieSyncManager
                        .createInstance(context)
                    val cookieManager1 = CookieManager.getInstance()
                    // When cookies are not remembered, every cookie is cleared before the
                    // WordPress ones are written.
                    if (!rememberCookies.equals("1")) {
                        cookieManager1.removeAllCookie()
                    }
                    // Both branches write the same cookies. The else branch, reached when the
                    // domain had no cookies, clears every cookie first regardless of
                    // rememberCookies.
                    if (cookieValue1 != null) {
                        CookieSyncManager
                            .createInstance(context)
                        val cookieManager1 = CookieManager.getInstance()
                        val cookieString1: String =
                            "${cookieCustom1.name}=${cookieCustom1.value}; domain=${cookieCustom1.domain};Path=/;"
                        cookieManager1.setCookie(domainName, cookieString1)

                        // The plain wordpress_ cookie is written only when its value is not empty.
                        if (cookieValue2.isNotEmpty()) {
                            val cookieString2 = "${cookieCustom2.name}=${cookieCustom2.value}; domain=${cookieCustom2.domain}"
                            cookieManager1.setCookie(domainName, cookieString2)
                        }
                        SentryLogcatAdapter.e("ValueOfCookie", cookieCustom1.name)
                        CookieSyncManager.getInstance().sync()
                        // flush persists the new cookies before the page requests them.
                        cookieManager1.flush()
                    } else {
                        CookieSyncManager
                            .createInstance(context)
                        val cookieManager1 = CookieManager.getInstance()
                        cookieManager1.removeAllCookie()
                        val cookieString1 = "${cookieCustom1.name}=${cookieCustom1.value}; domain=${cookieCustom1.domain};Path=/;"
                        cookieManager1.setCookie(domainName, cookieString1)

                        if (cookieValue2.isNotEmpty()) {
                            val cookieString2 = "${cookieCustom2.name}=${cookieCustom2.value}; domain=${cookieCustom2.domain}"
                            cookieManager1.setCookie(domainName, cookieString2)
                        }
                        SentryLogcatAdapter.e("ValueOfCookie", cookieCustom1.name)
                        CookieSyncManager.getInstance().sync()
                        cookieManager1.flush()


                    }

                }


            }

            // Load URL according to desired translation flag
            myValue?.let { loadWebViewUrl(it, isTranslate) }
        }
    }

    private fun getDomainName(myValue: String): String {
        val name: String = try {
            val domain: String = URI(myValue).host
            domain
        } catch (ex: Exception) {
            val domain = myValue.split("?")
            if (domain.isNotEmpty()) {
                try {
                    URI(domain[0]).host ?: myValue
                } catch (e: Exception) {
                    myValue
                }
            } else {
                myValue
            }
        }
        return if (name.startsWith("www.")) name.replace("www.", "") else name
    }

    /**
     * Reports whether the input method is attached to an editable field, which this class takes to
     * mean the keyboard is open. Returns false when appContext is null.
     */
    private fun isKeyboardOpen(): Boolean {
        appContext?.let {
            val inputMethodManager =
                it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            CommonUtils.showLogsError("Keoboard open - " + inputMethodManager.isAcceptingText)
            return inputMethodManager.isAcceptingText
        }
        return false
    }

    override fun locationCallback(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Location permission results are forwarded to the browser unchanged.
        webViewMain?.locationCallback(requestCode, permissions, grantResults)
    }

    /**
     * Refreshes the title so the domain still shows, swaps the browser for the offline image and
     * notifies the host.
     */
    fun noInternet() {
        getData()
        webViewMain?.visibility = View.GONE
        img_noInternet?.visibility = View.VISIBLE

        amsWebListener?.noInternetTriggered()

    }

    /**
     * Animates the "scrollY" property from the current position to 0 over 300ms. webViewMain must
     * not be null.
     */
    fun scrollToTop() {
        val startY = webViewMain?.scrollY
        val endY = 0

        val animator = ObjectAnimator.ofInt(
            webViewMain,
            "scrollY",
            startY!!,
            endY
        )
        animator.duration = 300 // Set the duration of the animation in milliseconds
        animator.start()
    }

    fun hideKeyboard() {
        CommonUtils.showLogsError("Inside Hide Keyboard -- $isKeyboardShowing --- $paddingBottomWebview")
        // Acts only when an input connection is active. The padding is reset by the layout
        // listener once the keyboard actually closes.
        if (isKeyboardOpen()) {
            hideKeyboard123()
            if (amsWebListener != null) {
                amsWebListener?.onKeyboarddHide()
            }
        }
    }

    /**
     * Call this before the keyboard opens for the setting to take effect.
     */
    fun isNestedWebview(isNested: Boolean) {
        isNestedWebview = isNested
    }

    /**
     * Also makes the browser visible, since showProgressBar may have hidden it.
     */
    override fun hideProgressBar() {
        CommonUtils.showLogsError(" Hide Progress bar delay12")
        isProgressVisible=false
        progressBar?.visibility = View.GONE
        composeProgress?.visibility=View.GONE
        webViewMain?.visibility=View.VISIBLE
    }


    /**
     * Picks the Compose shimmer or the plain ProgressBar using isShimmerOn, which was read once at
     * construction. The shimmer content is set again on every call.
     */
    fun showProgress1() {
        CommonUtils.showLogsError(" Show Progress bar delay12")
        isProgressVisible=true
        if (isShimmerOn){
            progressBar?.visibility = View.GONE
            composeProgress?.setContent {
                this.HomeScreen()
            }
            composeProgress?.visibility=View.VISIBLE
        }
        else {
            progressBar?.visibility = View.VISIBLE
            composeProgress?.visibility=View.GONE
        }
    }
    /**
     * With showProgress off, the browser stays visible and both indicators are hidden. Otherwise
     * the indicator is shown. A timed hide is scheduled only when config has a non-zero duration
     * and isProgressVisible is false at the check. The duration is in seconds: 3 gives 3000ms.
     */
    private fun showProgressBar() {

        webViewMain?.visibility = View.GONE
        if (showProgress) {
            showProgress1()
            try {
                if (webViewConfig != null && webViewConfig?.progressBarDuration != 0
                    && webViewConfig?.progressBarDuration != null && !isProgressVisible
                ) {
                    val duration = webViewConfig?.progressBarDuration ?: 1
                    val timeout = (duration * 1000).toLong()
                    CommonUtils.showLogsError("Progress bar delay - $timeout")
                    // The no-argument Handler posts to the calling thread's looper, so this must
                    // be called from the main thread.
                    Handler().postDelayed(
                        {
                            hideProgressBar()
                        }, timeout)
                    isProgressVisible=true
                    return
                }
                CommonUtils.showLogsError("Progress bar delay inside default")
                // On the default path the browser stays visible under the indicator, which is
                // shown again.
                webViewMain?.visibility = View.VISIBLE
                showProgress1()
            }
            catch (ex:Exception){
                CommonUtils.showException(ex)
            }
        }
        else {
            webViewMain?.visibility = View.VISIBLE
            progressBar?.visibility = View.GONE
            composeProgress?.visibility=View.GONE
        }
    }

    /**
     * The status bar height is passed to the title bar unchanged.
     */
    override fun setStatusHeight(titleHeight: Float) {
        titleWebview?.setStatusHeight(titleHeight)
    }

    override fun setLeftButton(leftButton: AMSTitleBar.LeftButtonType) {
        // The left button type is applied to the title bar unchanged.
        titleWebview?.setLeftButton(leftButton)
    }

    // Allow callers (e.g., Activity) to report that a picker was opened while the WebView was at top
    override fun setWasAtTopBeforePicker(wasAtTop: Boolean) {
        // Read only by disableSwipe(false) while suppression is active.
        wasAtTopBeforePicker = wasAtTop
        CommonUtils.showLogsError("[PullToRefresh] setWasAtTopBeforePicker called. wasAtTop=${wasAtTop}")
    }

    fun setshouldLoadUrlOnSameScreen(value: Boolean) {
        // Stored so loadWebUrl and a rebuilt browser receive it, and also pushed to the current
        // browser right away.
        shouldLoadUrlOnSameScreen = value
        webViewMain?.setShouldLoadUrlOnSameScreen(value)
    }


}
