/*
 * Builds a scrollable page from an adapter of typed content blocks, and can also show a paged list
 * of posts in a RecyclerView. After an adapter is set, createPageView makes the content visible
 * again and empties both child containers. callView then walks the blocks in order and adds one
 * native view, WebView or ComposeView per block to childPageRoot. Title blocks go to the title bar
 * instead, and video blocks continue the walk only when their page finishes loading. Title bar
 * clicks, button presses, gallery taps, post taps and link taps are all passed to the
 * AMSCustomPageListener set through setPageListener. The timeout and no-internet states hide the
 * content and show a single image in its place.
 */
package com.obvomex.baselibrary.custompages

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.shimmerCompose.AMSShimmerCompose
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import kotlin.jvm.internal.Ref
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obvomex.app839489.ui.adapters.ViewClickRouter
import com.obvomex.baselibrary.ResourceIds
import com.obvomex.baselibrary.button.AMSButtonView
import com.obvomex.baselibrary.composeview.AmsComposeView
import com.obvomex.baselibrary.custompost.AMSPostListAdapter
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.gridview.AMSGalleryAdapter
import com.obvomex.baselibrary.gridview.AMSGridView
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils
import com.facebook.shimmer.ShimmerFrameLayout
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * Implements AMSCustomPage so callers drive it through that interface, and AMSTitleBarListener so
 * that initView can register this view with its own title bar. The lateinit views are assigned in
 * initView and are valid only once a constructor has finished. The colours c to c5 and the
 * TextStyles fontStyle_h1 to fontStyle_h5 are property initialisers, so they run before either
 * constructor body. Their font family is taken from getFiraSansFamily once, at that moment, and
 * these vals do not follow later font changes.
 */
class AMSCustomPageView : LinearLayout, AMSTitleBarListener, AMSCustomPage {

    /**
     * [appContext] - context of the page
     */
    internal var appContext: Context? = null

    /**
     * [mainPageRoot] - Main Linear Layout
     */
    private lateinit var mainPageRoot: LinearLayout

    /**
     * [childPageRoot] - Child Layout inside [mainPageRoot] Linear Layout
     */
    private lateinit var childPageRoot: LinearLayout

    /**
     * [childPageRoot1] - Child Layout inside [mainPageRoot] Linear Layout
     */
    private lateinit var childPageRoot1: LinearLayout

    /**
     * [custPages] - Custom Page Value
     */
    private var custPages: AMSCustomPagesValue? = null

    /**
     * [mShowProgress] - show Progressbar
     */
    private var mShowProgress: Boolean = false

    /**
     * [isNewFont] - use the larger heading font size
     */
    private var isNewFont: Boolean = false

    /**
     * [isSwipeRefresh] - enable pull to refresh
     */
    private var isSwipeRefresh: Boolean = false

    /**
     * [titleBar] - Title bar for the page
     */
    internal lateinit var titleBar: AMSTitleBar

    /**
     * [amsCustomPageListener] - listener for custom page
     */
    internal var amsCustomPageListener: AMSCustomPageListener? = null

    /**
     * [adapter] - Adapter for custom page
     */
    private var adapter: AMSCustomPageAdapter? = null

    /**
     * [postGridView] - Recycler  for custom page
     */
    private var postGridView: RecyclerView? = null

    /**
     * [postRecGrid] - RecyclerView Adapter
     */
    private var postRecGrid: AMSPostListAdapter? = null

    /**
     * [progressBar] - Progress Bar for the Page
     */
    private var progressBar: ProgressBar? = null

    /**
     * [swipeRefresh] - Pull to refresh page
     */
    private var swipeRefresh: SwipeRefreshLayout? = null

    /**
     * [scrollPage] - Scroll view for page
     */
    private lateinit var scrollPage: NestedScrollView

    /**
     * [imgTimeout] - Timeout error image for the page
     */
    private lateinit var imgTimeout: ImageView

    /**
     * [viewLines] - Line divider view for grid page
     */
    private var viewLines: View? = null

    /**
     * [topPadding] - top padding
     */
    private var topPadding = 25

    /**
     * [bottomPadding] - bottom padding
     */
    private var bottomPadding = 5

    /**
     * [leftPadding] - left padding
     */
    private var leftPadding = 0

    /**
     * [rightPadding] - right padding
     */
    private var rightPadding = 0

    /**
     * [leftMargin] - left margin
     */
    private var leftMargin = 30

    /**
     * [rightMargin] - right margin
     */
    private var rightMargin = 30

    /**
     * [topMargin] - top margin
     */
    private var topMargin = 15

    /**
     * [bottomMargin] - bottom margin
     */
    private var bottomMargin = 5

    /**
     * [webVideoView] - Video web view
     */
    private var webVideoView: WebView? = null

    /**
     * [alphas] - alpha value for the colors
     */
    private val alphas = 255f

    /**
     * [c] - Grey Color
     */
    val c: Int = ColorUtils.setAlphaComponent(Color.parseColor("#a1a1a1"), alphas.roundToInt())

    /**
     * [c1] - Light Grey Color
     */
    val c1: Int = ColorUtils.setAlphaComponent(Color.parseColor("#f3f3f3"), alphas.roundToInt())
    /**
     * [c2] - Silver Color
     */
    val c2: Int = ColorUtils.setAlphaComponent(Color.parseColor("#e3e3e3"), alphas.roundToInt())

    /**
     * [c3] - Blue Color
     */
    val c3: Int = ColorUtils.setAlphaComponent(Color.parseColor("#3064f9"), alphas.roundToInt())

    /**
     * [c4] - Black Color
     */
    val c4: Int = ColorUtils.setAlphaComponent(Color.parseColor("#000000"), alphas.roundToInt())

    /**
     * [c5] - Dark Grey Color
     */
    val c5: Int = ColorUtils.setAlphaComponent(Color.parseColor("#333333"), alphas.roundToInt())

    /**
     * [fontStyle_h1]- Text Style for h1
     */
    val fontStyle_h1 = TextStyle(
        fontSize = 10.sp, fontWeight = FontWeight.Normal, fontFamily = getFiraSansFamily()
    )
    /**
     * [fontStyle_h2]- Text Style for h2
     */
    val fontStyle_h2 = TextStyle(
        fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = getFiraSansFamily()
    )
    /**
     * [fontStyle_h3]- Text Style for h3
     */
    val fontStyle_h3 = TextStyle(
        fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = getFiraSansFamily()
    )
    /**
     * [fontStyle_h4]- Text Style for h4
     */
    val fontStyle_h4 = TextStyle(
        fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = getFiraSansFamily()
    )
    /**
     * [fontStyle_h5]- Text Style for h5
     */
    val fontStyle_h5 = TextStyle(
        fontSize = 14.sp, fontWeight = FontWeight.Light, fontFamily = getFiraSansFamily()
    )

    companion object {

        /**
         * [handleButtonClick] - Button Action
         */
        @JvmStatic
        fun handleButtonClick(
            amsCustomPageView: AMSCustomPageView, custPage: AMSCustomPagesValue, view: View?
        ) {
            // The view argument is not read. The whole block value is handed on so the listener
            // can read its fields, and nothing happens when no listener has been set.
            amsCustomPageView.amsCustomPageListener?.onButtonClick(custPage)
        }

        /**
         * [handleRefresh] - Pull to refresh action
         */
        @JvmStatic
        fun handleRefresh(amsCustomPageView:AMSCustomPageView) {
            // The refresh spinner is stopped before the connectivity check, so it is cleared
            // whichever branch runs.
            amsCustomPageView.swipeRefresh!!.isRefreshing = false
            // appContext is assigned in both constructors, so the !! holds for any view that has
            // finished construction.
            if (CommonUtils.checkForInternet(amsCustomPageView.appContext!!)) {
                // Only the timeout image is hidden here. mainPageRoot and scrollPage, which
                // showTimeOut set to GONE, become visible again only when createPageView runs.
                amsCustomPageView.clearTimeOut()
                // The listener is expected to reload the data. Nothing happens if no listener is
                // set.
                amsCustomPageView.amsCustomPageListener?.onRefreshButtonClick()
            } else {
                // With no connection, the no-internet image replaces the content.
                amsCustomPageView.showTimeOut(true)
            }
        }

        /**
         * [handleGalleryItemClick] - Gallery item click
         */
        @JvmStatic
        fun handleGalleryItemClick(
            amsCustomPageView:AMSCustomPageView,
            imageList: List<String>,
            parent: AdapterView<*>?,
            view: View,
            position: Int,
            id: Long
        ) {
            // The position is an index into imageList, because createGalleryView builds the grid's
            // adapter from that same list. The img_gallery ImageView of the tapped cell is looked
            // up and passed along with it.
            amsCustomPageView.amsCustomPageListener?.onGalleyItemClick(
                imageList, position, view.findViewById<ImageView>(
                    ResourceIds.id.img_gallery
                )
            )
        }
    }

    /**
     * [initView] - initialising Posts and Pages
     */
    constructor(context: Context) : super(context) {
        // appContext must be set before initView runs, because createLinearLayout and
        // createLinearLayout1 build their containers from it.
        appContext = context
        initView(context)
    }

    /**
     * [initView] - initialising Posts and Pages
     */
    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs) {
        // Same order as the one-argument constructor. attrs is passed only to the LinearLayout
        // superclass.
        appContext = context
        initView(context)
    }

    /**
     * [initView] - initialising Posts and Pages
     */
    private fun initView(context: Context) {
        // Asks the view to apply system window insets as padding.
        fitsSystemWindows = true
        val inf = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout, and
        // the findViewById calls below search inside it.
        inf.inflate(ResourceIds.layout.ams_custom_pages, this, true)
        mainPageRoot = findViewById(ResourceIds.id.customPageRoot)
        postGridView = findViewById(ResourceIds.id.postView)
        progressBar = findViewById(ResourceIds.id.progressBar)
        viewLines = findViewById(ResourceIds.id.viewLines)
        imgTimeout = findViewById(ResourceIds.id.img_timeout)
        scrollPage = findViewById(ResourceIds.id.scrollView1)
        // The post list starts hidden. gridLoadStates or updateListView makes it visible later.
        postGridView!!.visibility = View.GONE
        // Both block containers are built in code, not inflated. childPageRoot gets a 10 px bottom
        // margin and childPageRoot1 gets none.
        childPageRoot = createLinearLayout()
        childPageRoot1 = createLinearLayout1()
        // childPageRoot1 is added first, so it sits above childPageRoot. The shown code only ever
        // clears childPageRoot1, and it adds every block to childPageRoot.
        mainPageRoot.addView(childPageRoot1)
        mainPageRoot.addView(childPageRoot)
        // The back button is the default left button. setLeftButton can replace it later.
        titleBar = findViewById(ResourceIds.id.title_bar_page)
        titleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        titleBar.setTitleBarListener(this)
        swipeRefresh = findViewById(ResourceIds.id.swipeRefresh)
        // isSwipeRefresh is initialised to false and initView runs from the constructor, so at
        // construction the else branch runs and pull to refresh starts out disabled.
        if (isSwipeRefresh) {
            swipeRefresh!!.isEnabled = true
            swipeRefresh!!.setOnRefreshListener {
                handleRefresh(this)
            }
        } else {
            swipeRefresh!!.isEnabled = false
        }
    }

    /**
     * [createLinearLayout] - linear layout for creating dynamic ui
     */
    private fun createLinearLayout(): LinearLayout {
        val maintext: LinearLayout = LinearLayout(appContext)
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        // setMargins takes pixels, so this gap does not scale with screen density.
        params.setMargins(0, 0, 0, 10)
        maintext.layoutParams = params
        maintext.orientation = LinearLayout.VERTICAL
        return maintext
    }

    /**
     * [createLinearLayout1] - linear layout without bottom margin
     */
    private fun createLinearLayout1(): LinearLayout {
        // Same as createLinearLayout, except that all four margins are zero.
        val maintext: LinearLayout = LinearLayout(appContext)
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 0, 0, 0)
        maintext.layoutParams = params
        maintext.orientation = LinearLayout.VERTICAL
        return maintext
    }

    /**
     * [getPageView] - get the views based on adapter position
     */
    private fun getPageView() {
        try {
            // A viewCount of zero returns without clearing, so whatever was built before stays on
            // screen.
            val arrData = adapter!!.viewCount
            if (arrData > 0) {
                try {
                    // Both containers are emptied before building, so a second createPageView
                    // rebuilds the page rather than appending a second copy of every block.
                    childPageRoot1.removeAllViews()
                    childPageRoot.removeAllViews()
                } catch (e: Exception) {
                    CommonUtils.showException(e)
                }
                // The walk starts at block 0, and callView moves through the remaining blocks by
                // calling itself.
                callView(0)
            }
        } catch (e: Exception) {
            // The outer catch also covers a null adapter at the !! above, although createPageView
            // checks for that before calling here.
            CommonUtils.showException(e)
        }
    }

    /**
     * [callView] - call views based on adapter position
     */
    private fun callView(position: Int) {
        // callView calls itself once per block, so every synchronous block adds one stack frame.
        // The guard ends the chain once index reaches viewCount. For example, with three blocks
        // TITLE, TEXT and IMAGE, the calls run for 0, 1, 2 and 3, and the call for 3 returns at
        // once.
        var index = position
        if (index >= adapter!!.viewCount) return
        // custPages is a field, not a local, and it is overwritten on every call. createButton and
        // createAttributeView read it while handling the current block.
        custPages = adapter!!.getCustomView(index)
        // Each branch adds at most one view and then moves to the next index. A branch whose
        // required text, image or link is null adds nothing. callView has no try of its own, so an
        // exception thrown directly in a branch ends the whole walk in getPageView's catch.
        when (custPages!!.itemType) {
            AMSCustomPagesValue.CustomPagesType.TITLE -> {
                if (custPages!!.textValue != null) {
                    val textNew = custPages!!.textValue!!
                    titleBar.setTitleBarHeading(textNew)
                }
                // ++index increments the local copy before the call, so the next call handles
                // position + 1.
                callView(++index)
            }
            AMSCustomPagesValue.CustomPagesType.HEADING -> {
                if (custPages!!.textValue != null) {
                    val textNew = custPages!!.textValue!!
                    // textAlign must be non-null whenever textValue is. A null here throws outside
                    // any helper's try, so the walk stops at this block.
                    val align = custPages!!.textAlign!!
                    createHeadingView(textNew, align)
                }
                callView(++index)
            }
            AMSCustomPagesValue.CustomPagesType.TEXT -> {
                if (custPages!!.textValue != null) {
                    val textNew = custPages!!.textValue!!
                    createTextView(textNew)
                }
                callView(++index)
            }
            AMSCustomPagesValue.CustomPagesType.WEBVIEW -> {
                // Here textValue is forced non-null with no prior check, so a WEBVIEW block
                // without text throws and ends the walk. slug, date and image are accepted but
                // only blogContent is used to build the page.
                createWebView(
                    custPages!!.slug,
                    custPages!!.date,
                    custPages!!.image,
                    custPages!!.textValue!!
                )
                callView(++index)
            }
            AMSCustomPagesValue.CustomPagesType.IMAGE -> {
                if (custPages!!.imageLink != null) {
                    // aspectRatio goes to ConstraintSet.setDimensionRatio, so it must be in that
                    // format, such as "16:9" or "1:1".
                    createImageView(custPages!!.imageLink, custPages!!.aspectRatio!!)
                }
                callView(++index)
            }
            AMSCustomPagesValue.CustomPagesType.GALLERY -> {
                // imageList, column and aspectRatio are all required. column sets the number of
                // grid columns, so 5 images in 3 columns give 2 rows.
                createGalleryView(custPages!!.imageList, custPages!!.column!!, custPages!!.aspectRatio!!)
                callView(++index)
            }
            AMSCustomPagesValue.CustomPagesType.CODE -> {
                if (custPages!!.textValue != null) {
                    createCodeView(custPages!!.textValue!!)
                }
                callView(++index)
            }
            AMSCustomPagesValue.CustomPagesType.BUTTON -> {
                if (custPages!!.textValue != null) {
                    createButton(custPages!!)

                }
                callView(++index)
            }
            AMSCustomPagesValue.CustomPagesType.SPACER -> {
                // heightValue is a whole number of dp held as a string. createSpacerView converts
                // it to pixels and scales it by 1.5.
                createSpacerView(custPages!!.heightValue!!)
                callView(++index)
            }
            AMSCustomPagesValue.CustomPagesType.SEPARATOR -> {
                // Both the height string and the colour model must be set. A bad height string
                // throws inside createSeparatorView and is caught there, so the walk continues.
                createSeparatorView(custPages!!.heightValue!!, custPages!!.color!!)
                callView(++index)
            }
            AMSCustomPagesValue.CustomPagesType.DATE -> {
                if (custPages!!.textValue != null) {
                    createDateView(custPages!!.textValue!!)
                }
                callView(++index)
            }
            AMSCustomPagesValue.CustomPagesType.POST_HEADING -> {
                if (custPages!!.textValue != null) {
                    // Only blocks with text get a post heading. The whole block is passed so the
                    // composable can read its other fields.
                    createPostView(custPages!!)
                }
                callView(++index)
            }
            AMSCustomPagesValue.CustomPagesType.TAG_LIST -> {
                createTagView(custPages!!)
                callView(++index)
            }
            AMSCustomPagesValue.CustomPagesType.FEATURE_IMAGE -> {
                if (custPages!!.imageLink != null) {
                    createImageViewFeature(custPages!!.imageLink, custPages!!.aspectRatio!!)
                }
                callView(++index)
            }
            AMSCustomPagesValue.CustomPagesType.VIDEO -> {
                if (custPages!!.link != null) {
                    // Video branches do not call callView directly. They hand it over as a
                    // completion callback, so the next block is added only after onPageFinished
                    // fires for this video. When link is null, nothing is registered and the walk
                    // ends at this block.
                    createWebViewVideoView(
                        custPages?.link,
                        custPages?.imageLink,
                        custPages?.imageHeight,
                        custPages?.imageWidth
                    ) {
                        // The lambda captures index and increments it only when it runs, so the
                        // walk continues from the block after this video.
                        callView(++index)
                    }
                }
            }
            AMSCustomPagesValue.CustomPagesType.YOUTUBE_VIDEO -> {
                if (custPages!!.link != null) {
                    // The three iframe video types share createiFrameVideoView and always use a
                    // 16:9 frame. They differ only in their enum value.
                    createiFrameVideoView(custPages?.link!!) {
                        callView(++index)
                    }
                }
            }
            AMSCustomPagesValue.CustomPagesType.FACEBOOK_VIDEO -> {
                if (custPages!!.link != null) {
                    createiFrameVideoView(custPages?.link!!) {
                        callView(++index)
                    }
                }
            }
            AMSCustomPagesValue.CustomPagesType.VIMEO_VIDEO -> {
                if (custPages!!.link != null) {
                    createiFrameVideoView(custPages?.link!!) {
                        callView(++index)
                    }
                }
            }
            AMSCustomPagesValue.CustomPagesType.ATTRIBUTES -> {
                // After the attributes are appended, the chain moves on to the next block.
                if (custPages?.attributeData != null && custPages?.attributeData!!.isNotEmpty()
                ) {
                    // isAttributList must be non-null whenever attributeData has entries, or the
                    // !! throws here and ends the walk.
                    createAttributeView(
                        custPages?.attributeData!!,
                        custPages?.isAttributList!!
                    )
                }
                // An empty or null attributeData list adds nothing, and the walk continues.
                callView(++index)
            }
            else -> callView(++index)
        }
    }

    /**
     * [createAttributeView] - attribute view - compose
     */
    private fun createAttributeView(
        attributeData: ArrayList<AMSAttributeData>,
        isList: Boolean
    ) {
        try {
            CommonUtils.showLogsError(
                "--Inside Attributes----- " + attributeData.size + "-- isList - " + isList
            )
            // isIcon comes from the custPages field, not from a parameter, so this relies on
            // callView having just set that field to the block being drawn.
            val isIcon = custPages!!.isAttributeHasIcon
            // An empty list adds no view. The inner size check below tests the same condition.
            if (attributeData.isNotEmpty()) {
                val composeView = ComposeView(appContext!!)
                if (attributeData.size > 0) {
                    // These are dp values. Only their raw floats (15 and 5) reach the content
                    // function, wrapped in Ref.FloatRef holders.
                    var boxWidth = 15.dp
                    var boxBottom = 5.dp
                    // setContent only stores the composable. The content is composed once the
                    // ComposeView is attached to a window, after the addView below.
                    composeView.setContent {
                        LazyColumn(modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.SpaceEvenly,
                            content = {
                                item {
                                    // AMSAttributeViewContent returns a composable function, and
                                    // the trailing () invokes it inside this item.
                                    AMSAttributeViewContent(
                                        attributeData, isIcon, Ref.FloatRef().apply { element = boxWidth.value },
                                        Ref.FloatRef().apply { element = boxBottom.value }, isList, this@AMSCustomPageView
                                    )()
                                }
                            })
                    }
                    childPageRoot.addView(composeView)
                }
            }
        } catch (e: java.lang.Exception) {
            CommonUtils.showException(e)
        }
    }

    /**
     * [createButton] - Button View for Custom Page View
     */
    @SuppressLint("ResourceType")
    private fun createButton(custPage: AMSCustomPagesValue) {
        try {
            // The check reads the custPages field but then uses the custPage parameter. callView
            // passes the field itself, so both refer to the same block here.
            if (custPages != null && custPage.textValue != null) {
                val button = AMSButtonView(appContext!!)
                val params = LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                )
                params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
                button.layoutParams = params
                button.setTextSize(16f)
                button.gravity = Gravity.CENTER
                // The click handler is attached before the button content exists. It receives the
                // value 2, this page view and the block.
                button.setOnClickListener(
                    ViewClickRouter(
                        2, this@AMSCustomPageView, custPage
                    )
                )
                // The button is added to the page before createButtonView, so its text and colours
                // are applied to a view that is already attached.
                childPageRoot.addView(button)
                button.createButtonView(custPage.textValue!!)
                // buttonColor and textColor must be non-null. A null throws and is caught, which
                // leaves the button on the page without those colours applied.
                button.setButtonBackgroundColor(
                    custPage.buttonColor!!, 5f
                )
                button.setTextColor(
                    AMSColorUtils.getCustomColorInt(
                        custPage.textColor!!
                    )
                )
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    /**
     * [createCodeView] - Code View for Custom Page
     */
    private fun createCodeView(textValue: String) {
        try {
            // The outer LinearLayout carries the page margins, and the WebView inside it adds a
            // further 10 px on each side.
            val codeLayout: LinearLayout = LinearLayout(appContext)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
            codeLayout.layoutParams = params
            childPageRoot.addView(codeLayout)
            val smallHorizontalLayout = HorizontalScrollView(appContext)
            val params2 = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
            smallHorizontalLayout.layoutParams = params2
            val webView = WebView(appContext!!)
            // With JavaScript and DOM storage enabled in this WebView, scripts contained in the
            // shown code run when the page loads.
            webView.settings.javaScriptEnabled = true
            webView.isVerticalScrollBarEnabled = true
            webView.isHorizontalScrollBarEnabled = false
            webView.settings.allowFileAccess = false
            webView.settings.databaseEnabled = true
            webView.settings.setGeolocationDatabasePath(context.filesDir!!.path)
            webView.settings.savePassword = true
            webView.settings.allowUniversalAccessFromFileURLs = false
            webView.settings.domStorageEnabled = true
            webView.settings.allowContentAccess = true
            webView.settings.allowFileAccessFromFileURLs = false
            webView.settings.loadsImagesAutomatically = true
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            webView.settings.setGeolocationEnabled(true)
            webView.settings.pluginState = WebSettings.PluginState.ON
            webView.settings.defaultTextEncodingName = "utf-8"
            webView.settings.mediaPlaybackRequiresUserGesture = false
            // This call has no receiver, so it sets the scrollbar style of the custom page view
            // itself, not of the WebView.
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            val parameters = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            parameters.setMargins(10, 10, 10, 10)
            webView.layoutParams = parameters
            // Returning false leaves file chooser requests to the WebView's default handling, and
            // this client never calls filePathCallback.
            webView.webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri?>?>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    return false
                }
            }
            val cssEncode = "<html><body>"
            var finalblog = ""
            // Code without an iframe is shown inside a srcdoc iframe. Double quotes become &quot;
            // first because the code is placed inside a double quoted attribute; a raw quote would
            // end the attribute early.
            if (!textValue.contains("<iframe")) {
                var contentHtml = textValue
                contentHtml = contentHtml.replace("\"", "&quot;")
                // For example, the text <b class="x">hi</b> becomes <b class=&quot;x&quot;>hi</b>
                // inside the srcdoc attribute, and the iframe shows it as a rendered document.
                val myStringDiv = myStringDiv(contentHtml) + ""
                finalblog = cssEncode + myStringDiv
            } else {
                // Content that already contains an iframe is inserted as raw HTML, with no quote
                // escaping and no extra wrapper.
                finalblog = cssEncode + textValue
            }
            finalblog = finalblog + "</body></html>"
            // Relative URLs in the code resolve against this base URL. No history URL is given.
            webView.loadDataWithBaseURL(
                "http://localhost/android/", finalblog, "text/html", "UTF-8", null
            )
            codeLayout.addView(webView)
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    /**
     * [createDateView] - Date view for Custom Page
     */
    private fun createDateView(textValue: String) {
        try {
            val textview = TextView(appContext)
            textview.setTextSize(10f)
            var font: Typeface? = null
            // When AMSFontUtils reports dynamic fonts, the current paragraph typeface is used.
            // Otherwise the bundled regular font is used.
            font = if (AMSFontUtils.hasDynamicFonts) {
                AMSFontUtils.getCurrentParagraphTypeface()
            } else {
                resources.getFont(ResourceIds.font.outfit_regular)
            }
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            // Only a 5 px top margin is set here. The 20 px bottom padding below provides the gap
            // to the next block.
            params.setMargins(leftMargin, 5, rightMargin, 0)
            textview.layoutParams = params
            textview.typeface = font
            textview.text = textValue
            textview.setTextColor(Color.parseColor("#a1a1a1"))
            textview.setPadding(0, 0, 0, 20)
            childPageRoot.addView(textview)
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    /**
     * [createGalleryView] - Gallery view for Custom Page
     */
    private fun createGalleryView(
        imageList: List<String>, column: Int, aspect_ratio: String
    ) {
        try {
            CommonUtils.showLogs("aspect Ratio ---- $aspect_ratio")
            val galleryLayout: LinearLayout = LinearLayout(appContext)
            val galleyParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            galleyParams.setMargins(leftMargin, 5, rightMargin, 0)
            galleryLayout.layoutParams = galleyParams
            childPageRoot.addView(galleryLayout)
            val gridview = AMSGridView(appContext!!)
            // The column count comes straight from the block. The spacing values that follow are
            // in pixels.
            gridview.setNumColumns(column)
            gridview.adapter =
                AMSGalleryAdapter(imageList, appContext!!, aspect_ratio)
            gridview.setHorizontalSpacing(25)
            gridview.setVerticalSpacing(12)
            gridview.setExpanded(true)
            // The grid uses the padding fields (25 px on top, 5 px at the bottom, none at the
            // sides), while its container uses the side margins.
            gridview.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
            gridview.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                handleGalleryItemClick(
                    this@AMSCustomPageView,
                    imageList,
                    parent,
                    view,
                    position,
                    id
                )
            }
            galleryLayout.addView(gridview)
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    /**
     * [createHeadingView] - Heading view for Custom Page
     */
    private fun createHeadingView(textValue: String, textAlign: AMSCustomPagesValue.PageTextAlign) {
        try {
            val textview = TextView(appContext)
            // With the larger heading setting the size is 20 sp, otherwise 16 sp. The black colour
            // and the semi-bold or dynamic heading font are the same in both cases.
            if (isNewFont == true) {
                textview.setTextSize(20f)
            } else {
                textview.setTextSize(16f)
            }
            textview.text = textValue
            textview.setTextColor(Color.parseColor("#000000"))
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
            textview.layoutParams = params
            val font =
                if (AMSFontUtils.hasDynamicFonts) AMSFontUtils.getCurrentHeadingTypeface() else resources.getFont(
                    ResourceIds.font.outfit_semi_bold
                )
            textview.typeface = font
            // textAlignment and gravity are set together so both agree. START and END follow the
            // layout direction, so LEFT ends up right-aligned on an RTL layout. Any other
            // alignment value keeps the TextView defaults.
            when (textAlign) {
                AMSCustomPagesValue.PageTextAlign.LEFT -> {
                    textview.textAlignment = TEXT_ALIGNMENT_TEXT_START
                    textview.gravity = Gravity.START
                }
                AMSCustomPagesValue.PageTextAlign.CENTER -> {
                    textview.textAlignment = TEXT_ALIGNMENT_CENTER
                    textview.gravity = Gravity.CENTER
                }

                AMSCustomPagesValue.PageTextAlign.RIGHT -> {
                    textview.textAlignment = TEXT_ALIGNMENT_TEXT_END
                    textview.gravity = Gravity.END
                }
                else -> {}
            }
            childPageRoot.addView(textview)

        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    /**
     * [createImageView] - Image view for Custom Page
     */

    @SuppressLint("ResourceType", "InflateParams")
    private fun createImageView(url: String?, aspect_ratio: String) {
        if (url != null) {
            try {
                val layoutInflater: LayoutInflater =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // The view is inflated without a parent, so the layout params are built here
                // rather than taken from the XML root.
                val myView = layoutInflater.inflate(ResourceIds.layout.ams_grid_gallery, null)
                val constraintLayoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                constraintLayoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
                myView.layoutParams = constraintLayoutParams
                val imgView: ImageView = myView.findViewById(ResourceIds.id.img_gallery)
                val constraintLayout: ConstraintLayout =
                    myView.findViewById(ResourceIds.id.const_img_view)
                // The ConstraintSet copies the inflated constraints, changes only the image's
                // ratio, and writes them back. With "16:9" and an image 1080 px wide, the height
                // comes to 1080 × 9 / 16 = 607.5, so about 608 px.
                val constraintSet = ConstraintSet()
                constraintSet.clone(constraintLayout)
                constraintSet.setDimensionRatio(
                    imgView.id, aspect_ratio
                )
                constraintSet.applyTo(constraintLayout)
                AMSViewUtils.setImage(context, url, imgView)
                childPageRoot.addView(myView)
            } catch (e: java.lang.Exception) {
                CommonUtils.showException(e)
            }
        }
    }

    /**
     * [createImageViewFeature] - Feature image view for Custom Page
     */
    @SuppressLint("InflateParams")
    private fun createImageViewFeature(url: String?, aspect_ratio: String) {
        if (url != null) {
            try {
                val layoutInflater: LayoutInflater =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val myView = layoutInflater.inflate(ResourceIds.layout.ams_grid_gallery, null)
                val constraintLayoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                // Unlike createImageView, the feature image sets no margins of its own.
                constraintLayoutParams.setMargins(0, 0, 0, 0)
                myView.layoutParams = constraintLayoutParams
                val imgView: ImageView = myView.findViewById(ResourceIds.id.img_gallery)
                val constraintLayout: ConstraintLayout =
                    myView.findViewById(ResourceIds.id.const_img_view)
                val constraintSet = ConstraintSet()
                constraintSet.clone(constraintLayout)
                constraintSet.setDimensionRatio(
                    imgView.id, aspect_ratio
                )
                constraintSet.applyTo(constraintLayout)
                AMSViewUtils.setImage(context, url, imgView)
                childPageRoot.addView(myView)
            } catch (e: java.lang.Exception) {
                CommonUtils.showException(e)
            }
        }
    }

    /**
     * [loadHTMLContent] - web view code
     */
    private fun loadHTMLContent(
        htmlContent: String, style: String, webView: WebView, width: String
    ) {
        // The direction is read from childPageRoot, so the HTML follows the view's resolved layout
        // direction. An RTL layout produces <HTML dir="rtl">.
        val dir =
            if (ViewCompat.getLayoutDirection(childPageRoot) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                "rtl"
            } else {
                "ltr"
            }
        // width is a CSS length used in the viewport meta tag. createWebView passes a third of the
        // screen width minus 10, so a 1080 px screen gives "350px".
        val imageTag =
            "<HTML dir=\"$dir\"><HEAD><meta name=\"viewport\" content=\"width=$width, initial-scale=1.0, shrink-to-fit=no\"></HEAD><BODY>"
        // The style block is placed in front of the <HTML> tag, outside the head.
        val htmlHead = "$style $imageTag"
        val finalHadFotter = "</BODY></HTML>"
        // CustomWebClient stops the WebView from following link taps and reports each tapped URL
        // to the listener instead.
        webView.webViewClient = CustomWebClient()
        val layout = LinearLayout(appContext)
        layout.orientation = LinearLayout.VERTICAL
        // The wrapper takes over the WebView's layout params, so the margins from createWebView
        // apply to the wrapper as well.
        layout.layoutParams = webView.layoutParams
        val loaderView = ComposeView(context)
        loaderView.setContent {
            AMSShimmerCompose.CreateWebViewShimmer()
        }
        // The shimmer shows and the WebView stays hidden until translated HTML arrives.
        loaderView.visibility = View.VISIBLE
        webView.visibility = View.GONE
        layout.addView(loaderView)
        layout.addView(webView)
        childPageRoot.addView(layout)
        // The result comes back through callbacks. An empty translated text leaves the shimmer
        // showing and the WebView hidden. onError reveals the WebView without loading anything
        // into it.
        AMSLanguageUtils.translateHTML(htmlContent, onResponse = { text ->
            if (text != "") {
                CommonUtils.showLogs("rawData------$htmlHead$text-----")
                webView.loadDataWithBaseURL(
                    "", htmlHead + text + finalHadFotter, "text/html", "UTF-8", null
                )
                webView.visibility = View.VISIBLE
                loaderView.visibility = View.GONE
            }
        }, onError = {
            webView.visibility = View.VISIBLE
            loaderView.visibility = View.GONE
        })
    }

    /**
     * [createPostView] - post heading view - compose
     */
    private fun createPostView(custPage: AMSCustomPagesValue?) {
        // A null block adds nothing.
        if (custPage != null) {
            try {
                val composeView = ComposeView(appContext!!)
                composeView.setContent {
                    AMSCustomPageViewCreatePostContent(custPage, this@AMSCustomPageView)
                }
                childPageRoot.addView(composeView)
            } catch (e: java.lang.Exception) {
                CommonUtils.showException(e)
            }
        }
    }

    /**
     * [createSeparatorView] - Separator view for Custom Page
     */
    private fun createSeparatorView(height: String, bkColor: AMSColorModel) {
        try {
            val composeView = AmsComposeView(appContext!!)
            // height is a whole number of dp held as a string, and toInt throws on anything else;
            // that exception is caught below. Example: "2" on a density-3 screen gives 2 × 3 = 6
            // px, then × 1.5 = 9 px.
            val heightNew = (height.toInt().px1 * 1.5).toInt()
            val viewParams = LayoutParams(
                LayoutParams.MATCH_PARENT, heightNew
            )
            // Only vertical margins are set, so the separator spans the full width of
            // childPageRoot.
            viewParams.setMargins(0, topMargin, 0, bottomMargin)

            composeView.layoutParams = viewParams
            // This inner catch means a colour that cannot be applied still leaves the separator in
            // the page, just without the background from this call.
            try {
                composeView.createBackgroundColor(bkColor)
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
            childPageRoot.addView(composeView)
        } catch (e: java.lang.Exception) {
            CommonUtils.showException(e)
        }
    }


    /**
     * [createSpacerView] - Spacer view for Custom Page
     */
    private fun createSpacerView(height: String) {
        try {
            val spacerLayout: View = View(appContext)
            // Pixels are truncated twice. Example: "10" at density 2.75 gives 27.5, which px1
            // truncates to 27; 27 × 1.5 = 40.5, and toInt makes it 40 px.
            val heightNew = (height.toInt().px1 * 1.5)
            spacerLayout.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, heightNew.toInt()
            )
            childPageRoot.addView(spacerLayout)
        } catch (e: java.lang.Exception) {
            CommonUtils.showException(e)
        }
    }

    /**
     * [createTagView] - tags view - compose
     */
    private fun createTagView(custPage: AMSCustomPagesValue) {
        try {
            val composeView = ComposeView(appContext!!)
            // With no tags, nothing is added to the page, even though a ComposeView has already
            // been created above.
            if (custPage.tagsList.size > 0) {
                val tagsList = custPage.tagsList
                composeView.setContent {
                    // The tags wrap onto new rows as needed, with 8 dp gaps in both directions.
                    AMSComposeViewUtils.SimpleFlowRow(verticalGap = 8.dp, horizontalGap = 8.dp) {
                        AMSCustomPageViewCreateTagContent(tagsList, this@AMSCustomPageView)
                    }
                }
                childPageRoot.addView(composeView)
            }
        } catch (e: java.lang.Exception) {
            CommonUtils.showException(e)
        }
    }

    /**
     * [createTextView] - Text view for Custom Page
     */
    private fun createTextView(textValue: String) {
        try {
            val mWebview = WebView(appContext!!)
            // The default WebView font size is 14 CSS px for text that sets no size of its own.
            mWebview.settings.defaultFontSize = 14
            val font =
                if (AMSFontUtils.hasDynamicFonts) AMSFontUtils.getCurrentParagraphTypeface() else resources.getFont(
                    ResourceIds.font.outfit_regular
                )
            mWebview.settings.standardFontFamily = font.toString()
            val direction =
                if (ViewCompat.getLayoutDirection(childPageRoot) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    "rtl"
                } else {
                    "ltr"
                }
            CommonUtils.showLogsError("Direction-----------$direction")
            // The URL from getCssFontUrl(false) is loaded through @font-face under the alias
            // arial123, which the body then uses.
            val css = AMSFontUtils.getCssFontUrl(false)
            val head =
                "<head><style  type=\"text/css\">@font-face {font-family: 'arial123';src: url('$css');}body {font-family: 'arial123';}</style></head>"
            // textValue is inserted into the body as raw HTML, and the dir attribute follows the
            // layout direction computed above.
            val text =
                "<html dir = \"$direction\">" + head + "<body style=font-family: 'arial123'>$textValue</body></html>"
            val webviewLayoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            // The left margin is a fixed 15 px rather than leftMargin, while the other three sides
            // use the shared margin fields.
            webviewLayoutParams.setMargins(15, topMargin, rightMargin, bottomMargin)
            mWebview.layoutParams = webviewLayoutParams
            mWebview.loadDataWithBaseURL("", text, "text/html", "UTF-8", null)
            childPageRoot.addView(mWebview)
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    /**
     * [createTitleView] - Title view for Custom Page
     */
    private fun createTitleView(textValue: String) {
        val textview = TextView(appContext)
        textview.setTextSize(16f)
        val font =
            if (AMSFontUtils.hasDynamicFonts) AMSFontUtils.getCurrentHeadingTypeface() else resources.getFont(
                ResourceIds.font.outfit_semi_bold
            )
        textview.typeface = font
        textview.text = textValue
        // Padding, not margins, spaces this text: 25 px above, 5 px below and nothing at the
        // sides.
        textview.setPadding(
            leftPadding, topPadding, rightPadding, bottomPadding
        )
        childPageRoot.addView(textview)
    }

    /**
     * [createWebView] - For web view
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(
        slug: String?, date: String?, image: String?, blogContent: String
    ) {
        val mWebview = WebView(appContext!!)
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        // The side margins are a fixed 30 px here, and this same params object later becomes the
        // wrapper's params in loadHTMLContent.
        params.setMargins(30, topMargin, 30, bottomMargin)
        mWebview.layoutParams = params
        val displayMetrics = DisplayMetrics()
        val windowmanager =
            (appContext as Activity).windowManager
        windowmanager.defaultDisplay.getMetrics(displayMetrics)
        val deviceWidth = displayMetrics.widthPixels
        // Example: a 1080 px wide display gives 1080 / 3 − 10 = 350, which loadHTMLContent
        // receives as "350px".
        val deviceWidthPx = (deviceWidth / 3) - 10
        val margin = AMSViewUtils.getPixelsForDp(resources, 5)
        val cssurl = AMSFontUtils.getCssFontUrl(false)
        var cssEncode = ""
        // The stylesheet caps embedded images, video, tables and iframes at the container width.
        // It loads the body font from cssurl, sets body text to 14px black, and forces links to
        // blue with no underline.
        cssEncode =
            "<style>\n" + "                                                @font-face\n" + "                                                {\n" + "                                                    font-family: 'Poppins-Light';\n" + "                                                    src: local('Poppins-Light'),url('$cssurl') format('opentype');\n" + "                                                    font-weight: normal;\n" + "                                                }\n" + "                                                \n" + "                                                a\n" + "                                                {\n" + "                                                    text-decoration:none !important;\n" + "                                                    color:blue !important;\n" + "                                                    \n" + "                                                }\n" + "                                                img\n" + "                                                {\n" + "                                                    max-width: 100%;\n" + "                                                    height: auto;\n" + "                                                }\n" + "                                                image\n" + "                                                {\n" + "                                                    max-width: 100%;\n" + "                                                    height: auto;\n" + "                                                }\n" + "                                                object\n" + "                                                {\n" + "                                                    max-width: 100%;\n" + "                                                    height: auto;\n" + "                                                }\n" + "                                                video\n" + "                                                {\n" + "                                                    max-width:  100% !important;;\n" + "                                                    height: auto;\n" + "                                                }\n" + "                                                div\n" + "                                                {\n" + "                                                    max-width:  100% !important;;\n" + "                                                    height: auto !important;;\n" + "                                                }\n" + "                                                table\n" + "                                                {\n" + "                                                    max-width: 100% !important;\n" + "                                                    height: auto;\n" + "                                                }\n" + "                                                tbody\n" + "                                                {\n" + "                                                    max-width: 100% !important;\n" + "                                                    height: auto;\n" + "                                                }\n" + "                                                td\n" + "                                                {\n" + "                                                    max-width: 100% !important;\n" + "                                                    height: auto;\n" + "                                                }\n" + "                                                iframe\n" + "                                                {\n" + "                                                    max-width: 100%;\n" + "                                                    width:100% !important;\n" + "                                                    \n" + "                                                }\n" + "                                                \n" + "                                                body\n" + "                                                {\n" + "                                                    font-family:Poppins-Light !important;font-size:14px !important;color: #000000;\n" + "                                                    font-weight: normal !important;\n" + "                                                    letter-spacing: normal !important;\n" + "                                                    margin: 0;\n" + "                                                    \n" + "                                                }\n" + "                                                \n" + "                                                ul\n" + "                                                {\n" + "                                                    padding-left:15px!important\n" + "                                                    \n" + "                                                }\n" + "                                                </style>"
        mWebview.settings.javaScriptEnabled = true
        val pattern = Pattern.compile("href")
        var matcher = pattern.matcher(blogContent)
        var content = matcher.replaceAll("h")
        val pattern2 = Pattern.compile("\\[[^\\]]+\\]")
        matcher = pattern2.matcher(content)
        content = matcher.replaceAll("")
        val pattern3 = Pattern.compile("\\[(.*?)\\]")
        matcher = pattern3.matcher(blogContent)
        // The content that is loaded is blogContent with every bracketed run removed, shortest
        // match first. For example, "a [x] b [y] c" becomes "a  b  c".
        content = matcher.replaceAll("")
        // Building the view continues in loadHTMLContent, which adds the view to childPageRoot.
        loadHTMLContent(content, cssEncode, mWebview, "$deviceWidthPx" + "px")
    }

    /**
     * [myStringDiv] - wraps the code in an iframe srcdoc
     */
    private fun myStringDiv(mString: String?): String {
        var strDocCode = ""
        // mString is placed into srcdoc without escaping, so callers must already have turned
        // double quotes into &quot;, as createCodeView does. A null argument produces the text
        // srcdoc="null".
        strDocCode =
            "<div><iframe style=\"width: 100%; min-height: 198px; border: 1px solid rgb(218, 218, 218);\"" + "srcdoc=\"$mString\"></iframe></div>"

        return strDocCode
    }

    /**
     * [px1] - converts a dp value to pixels
     */
    private val Int.px1: Int
        get() {
            // This uses the system display density, not this view's resources. At density 2.0 the
            // value 8 becomes 16, and fractional results are truncated toward zero.
            val scaleF1 = Resources.getSystem().displayMetrics.density
            val px12 = this * scaleF1
            return px12.toInt()
        }

    /**
     * [getFiraSansFamily] - font family for the compose text styles
     */
    private fun getFiraSansFamily(): FontFamily {
        // With dynamic fonts, the current paragraph font is used when there is one. Otherwise a
        // fallback maps Light, Normal and Medium to the regular file and Bold to the bold file.
        return if (AMSFontUtils.hasDynamicFonts) {
            AMSFontUtils.getCurrentParagraphFont() ?: FontFamily(
                Font(ResourceIds.font.outfit_regular, FontWeight.Light),
                Font(ResourceIds.font.outfit_regular, FontWeight.Normal),
                Font(ResourceIds.font.outfit_regular, FontWeight.Medium),
                Font(ResourceIds.font.outfit_bold, FontWeight.Bold)
            )
        } else {
            // The bundled set gives each weight its own file, with semi-bold standing in for Bold.
            FontFamily(
                Font(ResourceIds.font.outfit_light, FontWeight.Light),
                Font(ResourceIds.font.outfit_regular, FontWeight.Normal),
                Font(ResourceIds.font.outfit_medium, FontWeight.Medium),
                Font(ResourceIds.font.outfit_semi_bold, FontWeight.Bold)
            )
        }
    }

    /**
     * [createWebViewVideoView] - video view for custom page
     */

    private fun createWebViewVideoView(
        videoUrl: String?,
        imageUrl: String?,
        imageHeight: Float?,
        imageWidth: Float?,
        onWebViewFinished: () -> Unit
    ) {

        if (videoUrl != null) {
            try {
                var videoHtmlTag: String?
                videoHtmlTag = "<html><body><center>"
                // A null imageUrl is not equal to "", so it takes the poster branch, and orEmpty
                // then writes an empty poster value.
                videoHtmlTag += if (imageUrl != "") {
                    val imgAttr = "<video width=\"100%\" height=\"100%\" preload=\"auto\""
                    "$imgAttr" + "poster = \"${TextUtils.htmlEncode(imageUrl.orEmpty())}\""
                } else {
                    "<video width=\"100%\" height=\"100%\" preload=\"auto\""
                }

                // htmlEncode escapes quotes, angle brackets and ampersands so the URL cannot end
                // the src attribute early. For example, a&b is written as a&amp;b, and the HTML
                // parser decodes it back.
                videoHtmlTag += " controls><source src=\"${TextUtils.htmlEncode(videoUrl)}"
                // Only when the poster is an empty string is #t=0.01 appended. This is a media
                // fragment that asks playback to start at 0.01 s.
                if (imageUrl == "") {
                    videoHtmlTag += "#t=0.01"
                }
                videoHtmlTag += "\">html5 format not supported</video></center></body></html>"
                var aspectRatio = "16:9"
                // Null dimensions pass this check, since null is not equal to 0.0f. Sizes of 200
                // and 100 give "200.0:100.0", and a zero in either dimension keeps "16:9".
                if (imageWidth != 0.0f && imageHeight != 0.0f) {
                    aspectRatio = "$imageWidth:$imageHeight"
                }
                webVideoView(videoHtmlTag, aspectRatio, onWebViewFinished)
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }
    }

    /**
     * [createiFrameVideoView] - youtube,facebook and vimeo video view for custom page
     */

    private fun createiFrameVideoView(videoUrl: String?, onWebViewFinished: () -> Unit) {
        if (videoUrl != null) {
            try {
                // The URL is HTML-escaped before it goes into src, and the frame ratio is always
                // 16:9.
                val videoHtmlTag =
                    "<html><body><iframe width=\"100%\" height=\"100%\"  src=\"${TextUtils.htmlEncode(videoUrl)}\" frameborder=\"0\" allowfullscreen/></body></html>"
                webVideoView(videoHtmlTag, "16:9", onWebViewFinished)
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }
    }

    /**
     * [webVideoView] - webview to show video
     */
    @SuppressLint("SetJavaScriptEnabled", "InflateParams")
    private fun webVideoView(
        dataUrl: String, dimensionRatio: String, onWebViewFinished: () -> Unit
    ) {
        try {
            val layoutInflater: LayoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The view is inflated without a parent, so its layout params are built in code below.
            val myView = layoutInflater.inflate(ResourceIds.layout.ams_webview_iframe, null)
            val constraintLayoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            constraintLayoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
            myView.layoutParams = constraintLayoutParams
            val webView: WebView = myView.findViewById(ResourceIds.id.webView_iframe)
            val constraintLayout: ConstraintLayout =
                myView.findViewById(ResourceIds.id.const_web_view)
            val shimmer: ShimmerFrameLayout = myView.findViewById(ResourceIds.id.shimmerLay1)
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)
            // The ratio is applied to the WebView inside the inflated ConstraintLayout.
            constraintSet.setDimensionRatio(
                webView.id, dimensionRatio
            )
            constraintSet.applyTo(constraintLayout)
            val lp = myView.layoutParams as ConstraintLayout.LayoutParams
            lp.dimensionRatio = "16:9"
            // These settings let the embedded player page run scripts, use DOM storage, and scale
            // to the WebView's width.
            webView.settings.javaScriptEnabled = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.useWideViewPort = true
            webView.settings.domStorageEnabled = true
            // onPageFinished makes the WebView visible, stops the shimmer animation and hands
            // control back to callView's walk through onWebViewFinished.
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    view?.visibility = View.VISIBLE
                    shimmer.stopShimmer()
                    onWebViewFinished()
                }
            }
            webView.webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri?>?>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    return false
                }
            }

            webView.loadDataWithBaseURL(
                "", dataUrl, "text/html", "UTF-8", null
            )
            // Only the most recent video WebView is kept, and each new video replaces the
            // reference.
            webVideoView = webView
            childPageRoot.addView(myView)
        } catch (e: java.lang.Exception) {
            CommonUtils.showException(e)
        }
    }

    /**
     * [showNoPost] - not used for the custom page
     */
    override fun showNoPost() {}

    /**
     * [showTimeOut] - timeout or no internet error for Custom page
     */
    override fun showTimeOut(isNoInternet: Boolean) {

        // The no-internet branch swaps in its image and hides the scroll view, the block root and
        // the post list.
        if (isNoInternet) {
            imgTimeout.setImageResource(AMSThemeColorUtils.getNoInternet())

            imgTimeout.visibility = View.VISIBLE
            mainPageRoot.visibility = View.GONE
            postGridView?.visibility = View.GONE
            scrollPage.visibility = View.GONE
        }
        else{
            // Any failure that is not a connectivity problem falls through to the plain timeout
            // image.
            showTimeOut()
        }
    }

    /**
     * [clearTimeOut] - Clear timeout error
     */
    fun clearTimeOut() {
        // Only the image is hidden. The content stays hidden until createPageView runs.
        imgTimeout.visibility = View.GONE
    }

    /**
     * [showTimeOut] - timeout error for Custom page
     */
    override fun showTimeOut() {
        // Same hiding steps as the no-internet branch, but with the timeout image.
        imgTimeout.setImageResource(AMSThemeColorUtils.getTimeOut())

        imgTimeout.visibility = View.VISIBLE
        mainPageRoot.visibility = View.GONE
        postGridView?.visibility = View.GONE
        scrollPage.visibility = View.GONE
    }

    /**
     * [gridLoadStates] - update the views for the paging load state
     */
    private fun gridLoadStates(loadStates: CombinedLoadStates) {
        // Only source.refresh drives these views. Append and prepend states are not read.
        when (val refreshState = loadStates.source.refresh) {
            is LoadState.Loading -> {
                CommonUtils.showLogsError("Inside Load State Loading")
                // The spinner shows while loading only if createPostList(isgrid, true) set
                // mShowProgress.
                if (mShowProgress) {
                    progressBar?.visibility = View.VISIBLE
                }
            }
            is LoadState.Error -> {
                CommonUtils.showLogsError("Inside Load State Error")
                progressBar?.visibility = View.GONE
            }
            else -> {
                // On NotLoading, the list and the divider are shown only when at least one post
                // has arrived. An empty result leaves their visibility as it was.
                if (postRecGrid!!.itemCount > 0) {
                    CommonUtils.showLogs("Inside Notloading 1")
                    postGridView?.visibility = View.VISIBLE
                    viewLines?.visibility = View.VISIBLE
                }
                progressBar?.visibility = View.GONE
            }
        }
    }

    /**
     * [setUpGridView] - setup post grid or list view
     */
    private fun setUpGridView(isGrid: Boolean) {
        try {
            CommonUtils.showLogsError("Inside Set Up Grid")
            // Each tapped post goes through onItemClickedPageDetail to the listener. If building
            // the adapter throws, postRecGrid keeps its previous value.
            postRecGrid = AMSPostListAdapter(appContext!!, isGrid) { itemId ->
                onItemClickedPageDetail(itemId)
            }
            postRecGrid!!.addLoadStateListener { loadStates ->
                gridLoadStates(loadStates)
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
        progressBar?.visibility = View.GONE
        // Grid mode uses two columns plus a horizontal divider. List mode is a GridLayoutManager
        // with one column.
        val columns = if (isGrid) 2 else 1
        try {
            postGridView?.layoutManager = GridLayoutManager(appContext, columns)
            postGridView?.adapter = postRecGrid
            if (isGrid) {
                val mDividerItemDecoration = DividerItemDecoration(
                    appContext, DividerItemDecoration.HORIZONTAL
                )
                mDividerItemDecoration.setDrawable(
                    resources.getDrawable(
                        ResourceIds.drawable.dr_divider_line
                    )
                )
                // addItemDecoration appends, so calling setUpGridView twice in grid mode draws two
                // dividers.
                postGridView?.addItemDecoration(mDividerItemDecoration)
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
            progressBar?.visibility = View.GONE
        }
    }

    /**
     * [createPageView] - create view for the Custom Page View
     */
    override fun createPageView() {
        // Without an adapter, nothing is built and only a log line is written. With one, the
        // visibility that showTimeOut removed is restored before the rebuild.
        if (adapter != null) {
            scrollPage.visibility = View.VISIBLE
            mainPageRoot.visibility = View.VISIBLE
            imgTimeout.visibility = View.GONE
            getPageView()
        } else {
            CommonUtils.showLogsError("The Adapter is not set")
        }
    }

    /**
     * [createPostList] - create Posts for the Pages on tabs
     */
    fun createPostList(isgrid: Boolean) {
        // This form shows the spinner but leaves mShowProgress unchanged, so a later Loading state
        // shows it again only if an earlier call set the flag.
        setUpGridView(isgrid)
        progressBar?.visibility = View.VISIBLE
    }

    /**
     * [createPostList] - create Posts for the Pages with condition
     */
    fun createPostList(isgrid: Boolean, showProgressBar: Boolean) {
        setUpGridView(isgrid)
        // The flag is set after the adapter's load-state listener is installed. It is read only
        // when a load state arrives.
        mShowProgress = showProgressBar
        if (showProgressBar) {
            progressBar?.visibility = View.VISIBLE
        } else {
            progressBar?.visibility = View.GONE
        }
    }

    /**
     * [onLeftButtonClick] - left button click listener
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        // Title bar clicks are forwarded unchanged, and nothing happens without a listener.
        amsCustomPageListener?.onLeftButtonClick(leftButton)
    }

    /**
     * [onRightButtonClick] - right button click listener
     */
    override fun onRightButtonClick(leftButton: AMSTitleBar.RightButtonType) {
        amsCustomPageListener?.onRightButtonClick(leftButton)
    }

    /**
     * [updateListView] - update the view after loading the page or list
     */
    suspend fun updateListView(item: PagingData<AMSPostListValue>) {
        // submitData suspends while this PagingData is collected, so the lines after it run only
        // once that stream ends or a newer submitData replaces it.
        if (postRecGrid != null) {
            CommonUtils.showLogsError("Inside Submit Grid")
            postRecGrid!!.submitData(item)
        }
        CommonUtils.showLogsError("Item ---- $item")
        // The list is made visible even when there is no adapter to submit to.
        postGridView!!.visibility = View.VISIBLE
    }

    /**
     * [getBottomAdView] - bottom banner advertise
     */
    override fun getBottomAdView(): LinearLayout {
        // The !! throws if the inflated layout lacks this view. The same holds for getTopAdView.
        return findViewById<LinearLayout>(ResourceIds.id.adViewBottom)!!
    }

    /**
     * [getTopAdView] - top banner advertise
     */
    override fun getTopAdView(): LinearLayout {
        return findViewById<LinearLayout>(ResourceIds.id.adView)!!
    }

    /**
     * [setViewAdapter] - set page view  adapter
     */
    override fun setViewAdapter(adapter: AMSCustomPageAdapter) {
        // Setting an adapter does not rebuild the page. createPageView must be called afterwards.
        this.adapter = adapter
    }

    /**
     * [getAdapter] - get current adapter value
     */
    fun getAdapter(): AMSCustomPageAdapter? {
        return adapter
    }

    /**
     * [setAdapter] - set adapter value
     */
    fun setAdapter(adapter: AMSCustomPageAdapter?) {
        this.adapter = adapter
    }

    /**
     * [setRightButton] - set right button for adding action
     */
    override fun setRightButton(rightButtonList: List<AMSTitleBar.RightButtonType>) {
        titleBar.setRightButton(rightButtonList)
    }

    /**
     * [setLeftButton] - set left button for adding action
     */
    override fun setLeftButton(leftButton: AMSTitleBar.LeftButtonType) {
        titleBar.setLeftButton(leftButton)
    }

    /**
     * [onPause] - Pause the page
     */
    override fun onPause() {
    }

    /**
     * [onResume] - Resume the page
     */
    override fun onResume() {
    }

    /**
     * [setTitleVisibility] - hide or show the title
     */
    override fun setTitleVisibility(visibility: Int) {
        titleBar.setTitleVisibility(visibility)
    }

    /**
     * [setPageListener] - action listener for custom page
     */
    override fun setPageListener(amsCustomListener: AMSCustomPageListener) {
        // A later call replaces the listener, and every callback from then on goes to the new one.
        this.amsCustomPageListener = amsCustomListener
    }

    private fun onItemClickedPageDetail(itemId: AMSPostListValue) {
        amsCustomPageListener?.onItemPostClick(itemId)
    }

    /**
     * Only loadHTMLContent installs this client, so it governs WEBVIEW blocks. Code, text and
     * video WebViews use other clients or none.
     */
    inner class CustomWebClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            webview: WebView?, request: WebResourceRequest?
        ): Boolean {
            // A null request or a null URL is passed through as null, and nothing is reported for
            // it.
            val url =
                if (request != null && request.url != null) request.url.toString() else null
            if (amsCustomPageListener != null && url != null) {
                amsCustomPageListener?.onWebviewRedirection(url)
            }
            // Returning true for every request keeps the WebView on its loaded content. The URL
            // reaches the listener only when both the listener and the URL exist.
            return true
        }
    }

}
