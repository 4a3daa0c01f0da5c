package com.obvomex.baselibrary.custompages

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.custompost.AMSPostListComposeAdapter
import com.obvomex.baselibrary.custompost.AMSPostListListener
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.CommonUtils
import com.obvomex.baselibrary.webview.JavaScriptInterface
import com.facebook.shimmer.ShimmerFrameLayout
import kotlin.jvm.internal.F_2

class AMSPageDetailView(context: Context) : LinearLayout(context), AMSTitleBarListener, AMSCustomPage {

    private lateinit var imgTimeout: ImageView
    private lateinit var imgNoBlog: ImageView
    private var progressBar: ProgressBar? = null

    var adapter: AMSCustomPageAdapter? = null
    lateinit var titleBar: AMSTitleBar

    var appContext: Context? = null

    private var postRecGrid: AMSPostListComposeAdapter? = null
    var amsCustomPageListener: AMSCustomPageListener? = null
    private var amsListener: AMSPostListListener? = null

    private var postGridView: RecyclerView? = null

    private var progressBar1: ProgressBar? = null
    private var composeProgressBar: ComposeView? = null

    lateinit var scrollPage: NestedScrollView

    lateinit var childPageRoot: LinearLayout
    lateinit var mainPageRoot: LinearLayout

    private var swipeRefresh: SwipeRefreshLayout? = null

    private var webVideoView: WebView? = null

    private var leftComposePadding: Int = 16
    private var rightComposePadding: Int = 16
    private var topComposePadding: Int = 8
    private var bottomComposePadding: Int = 8
    private var leftPadding: Int = 25
    private var rightPadding: Int = 25
    private var topPadding: Int = 10
    private var bottomPadding: Int = 10

    var isKeyboardShowing = false
    var paddingBottomWebview = 0

    var imageRatio: String = ""
    var imageShape: String = ""
    var backColor = Color.Transparent

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        // On a tablet turned to ROTATION_90 the side padding widens from 16 to 68 before it is
        // converted, so updatePagePadding must run after this check or the wider value is lost.
        if (AMSPosts.isTablet(context) && AMSPosts.rotation == Surface.ROTATION_90) {
            leftComposePadding = 68
            rightComposePadding = 68
        }
        updatePagePadding()
    }

    private fun onItemClickedPageDetail(itemId: AMSPostListValue) {

        amsCustomPageListener?.onItemPostClick(itemId)
    }

    /**
     * Removing the global layout listener before detaching keeps the decor view from holding this
     * page after it leaves the window.
     */
    override fun onDetachedFromWindow() {
        removeLayoutListener()
        super.onDetachedFromWindow()
    }

    /**
     * The listener was registered on the activity's decor view, so it must be removed from that
     * same tree. When layoutListener is set, appContext is cast to Activity, and a non-Activity
     * context throws ClassCastException here.
     */
    private fun removeLayoutListener() {
        if (layoutListener == null) return
        val activity = appContext as Activity
        val contentView = activity.window.decorView
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setUpGridView(isGrid: Boolean) {

        try {
            appContext?.let {

                CommonUtils.showLogsError("Inside Set Up Grid")

                val onItemClicked: (amsPostListValue: AMSPostListValue) -> Unit = { item ->
                    onItemClickedPageDetail(item)
                }

                // The first lambda argument is passed on as the second listener argument, in that
                // order. Both listeners are told, and each wraps the same callBack, so callBack
                // may be invoked twice.
                val onBookmarkClicked: (isAddBookmark: Boolean, itemId: String, callBack: (Boolean) -> Unit) -> Unit =
                    { isBookMarkIsNotAdded, itemId, callBack ->

                        amsListener?.onBookmarkClicked(
                            itemId,
                            isBookMarkIsNotAdded,
                            AMSPageDetailViewBookmarkPost(callBack)
                        )
                        amsCustomPageListener?.onBookmarkClicked(itemId, isBookMarkIsNotAdded,
                            AMSPageDetailViewBookmarkPage(callBack))

                    }

                val onLoginClicked: (Boolean) -> Unit = {
                    amsListener?.onLoginClicked()
                    amsCustomPageListener?.onLoginClicked()
                }

                // The adapter is only built when appContext is set. Otherwise postRecGrid stays
                // null and the grid is still given a layout manager with a null adapter below.
                postRecGrid = AMSPostListComposeAdapter(
                    appContext!!,
                    isGrid,
                    onItemClicked,
                    onBookmarkClicked,
                    onLoginClicked
                )
                postRecGrid?.addLoadStateListener { loadState ->
                    gridLoadStates(loadState)
                }
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }

        progressBar?.visibility = View.GONE

        // Two columns for grid mode and one for list mode. The divider decoration is added only in
        // grid mode.
        val grids = if (isGrid) {
            2
        } else {
            1
        }
        try {
            val gridLayoutManager = GridLayoutManager(appContext, grids)
            postGridView?.layoutManager = gridLayoutManager
            postGridView?.adapter = postRecGrid
            if (isGrid) {
                val layoutResourceID = resources.getDrawable(R.drawable.dr_divider_line)
                val itemDecor =
                    DividerItemDecoration(
                        appContext,
                        DividerItemDecoration.HORIZONTAL
                    )
                itemDecor.setDrawable(layoutResourceID)
                // Each call to setUpGridView adds another decoration, so calling it again in grid
                // mode stacks dividers.
                postGridView?.addItemDecoration(itemDecor)
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
            progressBar?.visibility = View.GONE
        }
    }

    private fun updatePagePadding() {
        // Converts the dp paddings to pixels with round-half-up: at density 2.75, 16dp gives 16 *
        // 2.75 + 0.5 = 44.5, which becomes 44 px; at density 3, 8dp gives 24.5, which becomes 24
        // px. This reads the system display metrics, not the context's, so a per-context density
        // override is ignored.
        val scale = Resources.getSystem().displayMetrics.density
        leftPadding = (leftComposePadding * scale + 0.5f).toInt()
        rightPadding = (rightComposePadding * scale + 0.5f).toInt()
        topPadding = (topComposePadding * scale + 0.5f).toInt()
        bottomPadding = (bottomComposePadding * scale + 0.5f).toInt()
    }

    @SuppressLint("SetJavaScriptEnabled", "InflateParams")
    private fun webVideoView(
        dataUrl: String,
        dimensionRatio: String,
        imageShape: String = "",
        baseURL: String = "",
        onWebViewFinished: () -> Unit
    ) {

        try {
            appContext?.let {
                val inflater: LayoutInflater = context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater
                var view: View =
                    inflater.inflate(R.layout.ams_webview_iframe, null)
                view.layoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )

                // In right-to-left layouts the left and right paddings are swapped, so the start
                // side keeps the start padding.
                if (AMSColorUtils.isRTL()) {
                    view.setPadding(
                        rightPadding,
                        topPadding,
                        leftPadding,
                        bottomPadding
                    )
                } else {
                    view.setPadding(
                        leftPadding,
                        topPadding,
                        rightPadding,
                        bottomPadding
                    )
                }

                val webView =
                    view.findViewById<WebView>(R.id.webView_iframe)

                val constraintImage =
                    view.findViewById<ConstraintLayout>(R.id.const_web_view)

                val shimmerLay =
                    view.findViewById<ShimmerFrameLayout>(R.id.shimmerLay1)

                val constraintSet = ConstraintSet()
                constraintSet.clone(constraintImage)
                // dimensionRatio is handed to ConstraintSet unchanged, for example "16:9". The
                // layout ratio of the iframe depends on this string.
                constraintSet.setDimensionRatio(R.id.webView_iframe, dimensionRatio)

                constraintSet.applyTo(constraintImage)

                // Every shape except "sharp_corner", including the empty default, gets clipped
                // through the outline provider.
                if (imageShape != "sharp_corner") {
                    webView.clipToOutline = true
                    webView.outlineProvider = AMSPageDetailViewOutline()
                }

                // Every touch is consumed, so the WebView never scrolls or gets taps itself. Only
                // ACTION_UP triggers loadVideoUrl and performClick.
                webView.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        amsCustomPageListener?.loadVideoUrl(dataUrl)
                        v.performClick()
                    }

                    return@setOnTouchListener true
                }

                val wmbPreference: WebSettings = webView.settings
                // The interface is added under the name "Android" before JavaScript is turned on
                // and before the content loads, so the page script can reach it during loading.
                webView.addJavascriptInterface(JavaScriptInterface(appContext!!), "Android")
                wmbPreference.javaScriptEnabled = true
                webView.isNestedScrollingEnabled = true
                webView.isHorizontalScrollBarEnabled = true
                webView.isVerticalScrollBarEnabled = true
                wmbPreference.loadWithOverviewMode = true
                wmbPreference.useWideViewPort = true
                wmbPreference.domStorageEnabled = true
                // A color value of 0 is fully transparent, so the page background shows behind the
                // iframe.
                webView.setBackgroundColor(0)
                webView.webViewClient = AMSPageDetailViewWebClient(
                    onWebViewFinished,
                    webView,
                    shimmerLay
                )
                val chromeState = F_2(0)
                webView.webChromeClient = AMSPageDetailViewChromeClient(webView, this, chromeState)
                // dataUrl is loaded as HTML markup, not fetched as a URL. The touch handler passes
                // this same string to loadVideoUrl.
                webView.loadDataWithBaseURL(
                    baseURL,
                    dataUrl,
                    "text/html",
                    "UTF-8",
                    null
                )
                webVideoView = webView
                // When offline, the inflated placeholder replaces the WebView view, but
                // webVideoView still points to the WebView built above. The placeholder is 700 px
                // tall with 20 px margins on the top and sides.
                if (!CommonUtils.checkForInternet(context)) {
                    view = inflater.inflate(R.layout.dumy_media_layout, null)
                    val rlParent = view.findViewById<RelativeLayout>(R.id.rl_parent)
                    val params = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        700
                    )

                    params.setMargins(20, 20, 20, 0)
                    rlParent.layoutParams = params
                }

                childPageRoot.addView(view)
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    /**
     * Known presets give width over height, for example "16:9" gives 1.777. Other "a:b" strings
     * give b/a instead, so "3:2" gives 0.666. A malformed value, or one with no colon, gives 1.0.
     */
    fun calcAspectRation(value: String): Float {
        return when (value) {
            "16:9" -> 16f / 9f
            "9:16" -> 9f / 16f
            "2:1" -> 2f / 1f
            "4:3" -> 4f / 3f
            "3:4" -> 3f / 4f
            else -> {
                try {
                    val values = value.split(":")
                    values[1].toFloat() / values[0].toFloat()
                } catch (e: Exception) {
                    1.0f
                }
            }
        }
    }

    override fun setLeftButton(leftButton: AMSTitleBar.LeftButtonType) {
        titleBar.setLeftButton(leftButton)
    }

    fun clearTimeOut() {
        imgTimeout.visibility = View.GONE
        imgNoBlog.visibility = View.GONE
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        amsCustomPageListener?.onLeftButtonClick(leftButton)
    }

    override fun onRightButtonClick(leftButton: AMSTitleBar.RightButtonType) {
        amsCustomPageListener?.onRightButtonClick(leftButton)
    }

    override fun getBottomAdView(): LinearLayout = findViewById(R.id.adViewBottom)

    override fun getTopAdView(): LinearLayout = findViewById(R.id.adView)


    override fun setPageListener(amsCustomListener: AMSCustomPageListener) {
        amsCustomPageListener = amsCustomListener
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    fun hideKeyboard() {
        CommonUtils.showLogsError("Inside Hide Keyboard -- $isKeyboardShowing --- $paddingBottomWebview")
        // The listener is notified of the hide even when the keyboard was not open.
        if (isKeyboardOpen()) {
            hideKeyboard123()
        }
        amsCustomPageListener?.onKeyboarddHide()
    }

    fun hideProgressBar() {
        imgNoBlog.visibility = View.GONE
        imgTimeout.visibility = View.GONE
        mainPageRoot.visibility = View.VISIBLE
        postGridView?.visibility = View.VISIBLE
        scrollPage.visibility = View.VISIBLE
        swipeRefresh?.visibility = View.VISIBLE
        progressBar1?.visibility = View.GONE
        composeProgressBar?.visibility = View.GONE
    }

    fun updateUI() {
        val percentageMult60 = 0.6f
        val percentageMult80 = 0.8f

        // The title and the left container swap their weights, 0.6 and 0.8, depending on whether
        // the title is centered. Only ConstraintLayout params are changed; other parameter types
        // pass through unchanged.
        titleBar.findViewById<TextView>(R.id.txt_title).layoutParams =
            titleBar.findViewById<TextView>(R.id.txt_title).layoutParams.apply {
                (this as? ConstraintLayout.LayoutParams)?.horizontalWeight =
                    if (AMSPageSettings.TITLE_BAR_LAYOUT == AMSPageSettings.TITLE_CENTER) {
                        percentageMult60
                    } else {
                        percentageMult80
                    }
            }

        titleBar.onUIChange(context)

        titleBar.findViewById<ConstraintLayout>(R.id.const_left).layoutParams =
            titleBar.findViewById<ConstraintLayout>(R.id.const_left).layoutParams.apply {
                (this as? ConstraintLayout.LayoutParams)?.horizontalWeight =
                    if (AMSPageSettings.TITLE_BAR_LAYOUT == AMSPageSettings.TITLE_CENTER) {
                        percentageMult80
                    } else {
                        percentageMult60
                    }
            }
        // The refresh spinner uses the page background color, the same color applied to this view
        // below.
        swipeRefresh?.setColorSchemeColors(AMSBaseColors.pagebackgroundColor)

        setBackgroundColor(AMSBaseColors.pagebackgroundColor)

        onUIChange(context)
    }


    fun onUIChange(context: Context) {
        titleBar.updateUI()
        composeProgressBar?.setContent {
            CircularProgressIndicator()
        }
    }

    fun setListener(amsListener: AMSPostListListener) {
        this.amsListener = amsListener
    }

    fun refreshAdapter() {
        // The cast assumes any adapter set on the grid is an AMSPostListComposeAdapter; any other
        // adapter type throws here.
        if (postGridView?.adapter != null) {
            (postGridView?.adapter as AMSPostListComposeAdapter).refresh()
            createPostList(false)
        }
    }

    /**
     * Refreshes the UI and re-renders the page views so updated fonts are applied.
     */
    fun refreshFonts() {
        CommonUtils.showLogs("[DynamicFontManager] 🔄 refreshFonts() called")
        
        updateUI()
        
        // Re-render existing page views only when the adapter has any
        adapter?.let { adapterData ->
            if (adapterData.viewCount > 0) {
                CommonUtils.showLogs("[DynamicFontManager] 🔄 Refreshing existing views")
                getPageView()
            }
        }
    }
}
