/*
 * Builds a scrolling detail page from a list of typed items and switches the screen between
 * loading, content, timeout, no-internet and no-post states. The host hands over an adapter with
 * setViewAdapter and a listener with setPageListener, then calls createPageView, which clears
 * earlier content and walks the items in order with callView, adding one view per item to
 * childPageRoot. Most builders add their view at once and the walk goes straight on, while video
 * items resume the walk from their web client's finish callback. Paddings are kept twice, in dp
 * for Compose builders and in pixels for classic views, and the text styles are rebuilt by
 * updateUI before each build. A paging post list (setUpGridView, updateListView, gridLoadStates)
 * shares the same page and uses its shimmer and progress views.
 */
package com.obvomex.baselibrary.custompages

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.ResourceIds
import com.obvomex.baselibrary.custompages.AMSCustomPagesValue.CustomPagesType
import com.obvomex.baselibrary.custompages.AMSCustomPagesValue.PageTextAlign
import com.obvomex.baselibrary.custompost.AMSPostListComposeAdapter
import com.obvomex.baselibrary.custompost.AMSPostListListener
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.gridview.AMSGalleryAdapter
import com.obvomex.baselibrary.gridview.AMSGalleryRecyclerAdapter
import com.obvomex.baselibrary.gridview.AMSGridView
import com.obvomex.baselibrary.gridview.AMSSpacesItemDecoration
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.shimmerCompose.AMSShimmerCompose
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSIconUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.AMSViewUtils.isLikelyEnglish
import com.obvomex.baselibrary.utils.CommonUtils
import com.obvomex.baselibrary.webview.JavaScriptInterface
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

class AMSPageDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs),

    AMSTitleBarListener, AMSCustomPage {

    /**
     * Padding in dp, read by every Compose builder when it composes. updatePagePadding converts it
     * into the pixel fields below. It defaults to 16 at the sides and 8 at top and bottom, and
     * init raises the sides to 68 on a tablet turned to ROTATION_90.
     */
    internal var leftComposePadding = 16
    internal var rightComposePadding = 16
    internal var topComposePadding = 8
    internal var bottomComposePadding = 8

    /**
     * Padding in pixels for classic views such as WebViews, grids and the code container. init
     * runs updatePagePadding twice (once directly, once through initView), so these starting
     * numbers are always replaced by the converted Compose values before any view is built.
     */
    private var leftPadding = 25
    private var rightPadding = 25
    private var topPadding = 10
    private var bottomPadding = 10

    /**
     * When true, the post styles take their fonts from AMSFontUtils instead of firaSansFamily.
     * createTextView reads it too, and so does the date dot in createPostView.
     */
    private var isNewFont = true


    /**
     * Read once when the view is constructed. showProgressBar uses it to choose between the
     * Compose shimmer and the classic progressBar1 spinner.
     */
    private val isShimmerEffets = AMSColorUtils.isShimmerEffect()
    private val alphas = 255f

    /**
     * This field and imageShape are the arguments handed to
     * AMSShimmerCompose.PostListDetailShimmer by showProgressBar and by the Loading branch of
     * gridLoadStates.
     */
    private var imageRatio = "1F"

    private var imageShape = "soft_corner"

    /**
     * Page background taken from the theme; updateUI reads it again so that a theme change is
     * picked up on the next build.
     */
    internal var backColor = AMSThemeColorUtils.getPageDetailBackColor()


    /**
     * Fallback font family built from bundled outfit fonts. The semi-bold file is registered under
     * FontWeight.Bold, so any bold text that uses this family is drawn with it.
     */
    private val firaSansFamily = FontFamily(
        Font(ResourceIds.font.outfit_light, FontWeight.Light),
        Font(ResourceIds.font.outfit_regular, FontWeight.Normal),
        Font(ResourceIds.font.outfit_medium, FontWeight.Medium),
        Font(ResourceIds.font.outfit_semi_bold, FontWeight.Bold),
    )

    /**
     * catColor is the background of the category chips in createPostView and authorColor is the
     * author text colour there. updateUI refreshes both from the theme.
     */
    internal var catColor = AMSThemeColorUtils.getPageDetailText2Color()
    private var authorColor = AMSThemeColorUtils.getPageDetailAuthorTextColor()


    /**
     * These starting styles are read when the object is constructed. getPageView calls updateUI
     * before building any item, and updateUI replaces every style with a fresh instance, so the
     * sizes and fonts defined in updateUI are the ones built items end up using.
     */
    var fontStylePostCat1 = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = if (isNewFont) AMSFontUtils.getCurrentParagraphFont() else firaSansFamily
    )

    var fontStylePostTag = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = if (isNewFont) AMSFontUtils.getCurrentParagraphFont() else firaSansFamily
    )

    private var fontStylePostTitle = TextStyle(
        color = AMSThemeColorUtils.getPageDetailTextColor(),
        fontSize =  24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = if (isNewFont) AMSFontUtils.getCurrentHeadingFont() ?: AMSFontUtils.getCurrentParagraphFont() else firaSansFamily,
        textAlign = if (AMSColorUtils.isRTL()) TextAlign.End else TextAlign.Start,
        textDirection = TextDirection.Ltr
    )

    private var fontStyleTitle = TextStyle(
        color = AMSThemeColorUtils.getPageDetailTextColor(),
        fontSize =  20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AMSFontUtils.getCurrentHeadingFont() ?: AMSFontUtils.getCurrentParagraphFont(),
        textDirection = TextDirection.Ltr,
    )

    /**
     * updateUI rebuilds this attribute-title style at 16sp, and the attribute-text style below at
     * 12sp, so the values written here do not reach views built through getPageView.
     */
    private var fontStyleAttTitle = TextStyle(
        color = AMSThemeColorUtils.getPageDetailTextColor(),
        fontSize =  17.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AMSFontUtils.getCurrentHeadingFont() ?: AMSFontUtils.getCurrentParagraphFont(),
    )

    private var fontStyleAttText = TextStyle(
        color = AMSThemeColorUtils.getPageDetailText2Color(),
        fontSize =  13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AMSFontUtils.getCurrentParagraphFont(),
    )

    var fontStyleButtonText = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AMSFontUtils.getCurrentParagraphFont()
    )

    /**
     * Found in the inflated layout. initView adds childPageRoot1 to it first and childPageRoot
     * second, so anything placed in childPageRoot1 shows above the built items.
     */
    internal lateinit var mainPageRoot: LinearLayout

    private var composeProgressBar: ComposeView? = null
    /**
     * Container that receives every view built by callView. getPageView empties it before each
     * rebuild.
     */
    internal lateinit var childPageRoot: LinearLayout
    private lateinit var childPageRoot1: LinearLayout
    internal lateinit var titleBar: AMSTitleBar
    private var progressBar: ProgressBar? = null
    private var progressBar1: ProgressBar? = null
    private var viewLines: View? = null
    private var webVideoView: WebView? = null
    /**
     * RecyclerView for the paging post list. It starts GONE and is shown by hideProgressBar,
     * updateListView or a NotLoading state that has items.
     */
    private var postGridView: RecyclerView? = null
    private var postRecGrid: AMSPostListComposeAdapter? = null
    /**
     * Set to the code WebView's bottom padding in createCodeView; in this class it is only printed
     * in hideKeyboard's log line.
     */
    internal var paddingBottomWebview = 0

    private lateinit var rootView1: LinearLayout
    internal lateinit var scrollPage: NestedScrollView
    private lateinit var imgTimeout: ImageView
    private lateinit var imgNoBlog: ImageView
    private var composeShimmer: ComposeView? = null
    /**
     * The item callView is handling right now. Every step overwrites it, including steps resumed
     * from a video callback, and createButton returns early while it is null.
     */
    private var custPages: AMSCustomPagesValue? = null
    var amsCustomPageListener: AMSCustomPageListener? = null
    private var adapter: AMSCustomPageAdapter? = null
    private var amsListener: AMSPostListListener? = null
    internal var appContext: Context? = null
    /**
     * Disabled in initView. createPageView(true, ...) enables it, and the refresh listener
     * switches it off and back on around each pull.
     */
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var isSwipeRefresh = false
    private var isPostView = false
    /**
     * Set to true only by updateSectionPadding. createLinearLayout gives a 10px top margin when it
     * is true, but childPageRoot is created during init while it is still false.
     */
    private var isPost = false
    /**
     * layoutListener holds the most recent code-view layout listener. codeLayoutListeners holds
     * all of them, so getPageView can detach each one before rebuilding, and onDetachedFromWindow
     * can do the same.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private val codeLayoutListeners = ArrayList<ViewTreeObserver.OnGlobalLayoutListener>()
    internal var isKeyboardShowing = false
    /**
     * Records the flag last passed to createPostList(isgrid, showProgressBar).
     */
    private var mShowProgress = false


    init {
        appContext = context
        orientation = VERTICAL
        clipChildren = false
        // On a tablet turned to ROTATION_90 the side padding grows to 68dp before
        // updatePagePadding runs. With density 2.0 that gives 68 * 2 + 0.5 = 136.5, which is
        // stored as 136px.
        if (AMSPosts.isTablet(context) && AMSPosts.rotation == Surface.ROTATION_90) {
            leftComposePadding = 68
            rightComposePadding = 68
        }
        updatePagePadding()
        // initView inflates the layout and finds the views that every later method uses through
        // lateinit fields, so it must finish before any public method is called.
        initView(context)
    }

    /**
     * Builds the page only when an adapter has been set through setViewAdapter. Otherwise it just
     * logs an error and leaves the current views as they are.
     */
    override fun createPageView() {

        if(adapter != null) {

            // Shows the scroll container and hides the timeout image before the build, so a page
            // that was showing a timeout gets its content area back.
            scrollPage.visibility = VISIBLE
            imgTimeout.visibility = GONE

            getPageView()

        }else {
            CommonUtils.showLogsError("The Adapter is not set")
        }
    }

    /**
     * Stores the swipe flag and turns pull-to-refresh on or off before delegating, so the flag
     * also governs later refreshes.
     */
    override fun createPageView(isSwipeRefresh: Boolean) {
        this.isSwipeRefresh = isSwipeRefresh
        swipeRefresh?.isEnabled = isSwipeRefresh

        createPageView()
    }

    /**
     * Same as the one-flag overload, and also records isPostView before building.
     */
    override fun createPageView(isSwipeRefresh: Boolean, isPostView: Boolean) {
        this.isSwipeRefresh = isSwipeRefresh
        swipeRefresh?.isEnabled = isSwipeRefresh

        this.isPostView = isPostView

        createPageView()
    }

    /**
     * Turns the aspect-ratio text into a float and a shape with AMSViewUtils, then composes
     * AMSPageDetailViewCreateImageView1 and appends it. A null URL or a null context adds nothing,
     * and the walk in callView still moves on. A missing ratio is treated as "1:1" and a missing
     * shape as an empty string.
     */
    private fun createImageView(
        url: String?,
        aspectRatio: String?,
        imageShape: String?,
        isCenterCrop: Boolean,
    ) {
        if (url != null && appContext != null) {
            try {

                val ratio = AMSViewUtils.calcAspectRation(aspectRatio ?: "1:1")

                val shape = AMSViewUtils.imageShape(imageShape ?: "", ratio)

                val composeView = ComposeView(appContext!!).apply {
                    setContent {
                        AMSPageDetailViewCreateImageView1(url, this@AMSPageDetailView, shape, ratio, isCenterCrop)()
                    }
                }

                childPageRoot.addView(composeView)

            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }
    }

    /**
     * Two-argument variant: it passes the raw ratio string, or an empty string when it is null, to
     * AMSPageDetailViewCreateImageView2 without converting it first.
     */
    @SuppressLint("ResourceType")
    private fun createImageView(url: String?, aspectRatio: String?) {
        if (url != null) {

            try {
                val composeView = ComposeView(appContext!!).apply {
                    setContent {
                        AMSPageDetailViewCreateImageView2(url, this@AMSPageDetailView, aspectRatio ?: "")()
                    }
                }

                childPageRoot.addView(composeView)
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }

        }
    }

    /**
     * Installs a new paging adapter through setUpGridView and then pads the list. In RTL the left
     * and right pixel paddings swap sides, so the larger padding stays on the same visual edge.
     */
    fun createPostList(isgrid: Boolean) {
        setUpGridView(isgrid)

        if (AMSColorUtils.isRTL()) {
            postGridView?.setPadding(
                rightPadding,
                topPadding,
                leftPadding,
                bottomPadding
            )
        } else {
            postGridView?.setPadding(
                leftPadding,
                topPadding,
                rightPadding,
                bottomPadding
            )
        }

        progressBar?.visibility = GONE
    }

    /**
     * Same setup as the one-argument overload, but the caller decides whether the small progress
     * bar stays visible. The flag is remembered in mShowProgress.
     */
    fun createPostList(isgrid: Boolean, showProgressBar: Boolean) {
        setUpGridView(isgrid)

        if (AMSColorUtils.isRTL()) {
            postGridView?.setPadding(
                rightPadding,
                topPadding,
                leftPadding,
                bottomPadding
            )
        } else {
            postGridView?.setPadding(
                leftPadding,
                topPadding,
                rightPadding,
                bottomPadding
            )
        }

        mShowProgress = showProgressBar

        if (showProgressBar) {
            progressBar?.visibility = VISIBLE
        } else {
            progressBar?.visibility = GONE
        }
    }

    /**
     * hideProgressBar runs first and makes the content visible and the images GONE. The lines
     * after it then hide the content and show the timeout image, so the order of these calls
     * decides what ends up on screen.
     */
    override fun showTimeOut() {

        hideProgressBar()

        imgTimeout.setImageResource(AMSThemeColorUtils.getTimeOut())
        imgTimeout.visibility = VISIBLE
        mainPageRoot.visibility = GONE
        postGridView?.visibility = GONE
        scrollPage.visibility = GONE
        composeProgressBar?.visibility = GONE
        progressBar1?.visibility = GONE
        swipeRefresh?.visibility = GONE

    }

    /**
     * With isNoInternet true it shows the no-internet image instead of the timeout image.
     * progressBar1 is not touched in that branch, but hideProgressBar has already set it to GONE.
     */
    override fun showTimeOut(isNoInternet: Boolean) {

        hideProgressBar()

        if (isNoInternet) {
            imgTimeout.setImageResource(AMSThemeColorUtils.getNoInternet())
            imgTimeout.visibility = VISIBLE
            mainPageRoot.visibility = GONE
            postGridView?.visibility = GONE
            scrollPage.visibility = GONE
            composeProgressBar?.visibility = GONE
            swipeRefresh?.visibility = GONE
        } else {
            showTimeOut()
        }
    }


    // Builds the item at the given position and moves on to the next one; video items
    // continue only once their web view has finished loading.
    private fun callView(position: Int) {
        // The index is a local copy, so the lambdas in the video branches capture it. Example: for
        // items HEADING, VIDEOYOUTUBE and PARAGRAPH, callView(0) builds the heading and calls
        // callView(1). That step starts the video load and returns, and the paragraph is only
        // built when the web client's finish callback runs callView(2).
        var index = position
        if (adapter == null) return
        // The walk stops once the index passes the last item. Each item that is not a video adds
        // one nested call, so the stack depth grows with the number of such items in a row.
        if (index >= adapter!!.viewCount) return
        custPages = adapter!!.getCustomView(index)
        when (custPages?.itemType) {
            // Sets the title bar heading and adds no view to the page.
            CustomPagesType.PAGELTITLE -> {
                if (custPages?.textValue != null) {
                    titleBar.setTitleBarHeading(custPages?.textValue ?: "")
                }
                callView(++index)
            }

            CustomPagesType.HEADING -> {
                if (custPages?.textValue != null) {
                    createHeadingView(
                        custPages?.textValue ?: "",
                        custPages?.textAlign ?: PageTextAlign.LEFT
                    )
                }
                callView(++index)
            }

            CustomPagesType.PARAGRAPH -> {
                if (custPages?.textValue != null) {
                    createTextView(custPages?.textValue ?: "")
                }
                callView(++index)
            }

            // HTML items are built even when textValue is null; the content then falls back to an
            // empty string. createWebView has no try block of its own, so an exception there ends
            // the walk inside getPageView's catch.
            CustomPagesType.HTML -> {
                createWebView(
                    custPages!!.slug,
                    custPages!!.date,
                    custPages!!.image,
                    custPages?.textValue ?: ""
                )
                callView(++index)
            }

            // The defaults apply when fields are missing: "1:1" ratio, an empty shape and center
            // crop on.
            CustomPagesType.SINGLEIMAGE -> {
                if (custPages?.imageLink != null) {
                    createImageView(
                        custPages?.imageLink,
                        custPages?.aspectRatio ?: "1:1",
                        custPages?.imageShape ?: "",
                        custPages?.isCenterCrop ?: true
                    )
                }
                callView(++index)
            }

            CustomPagesType.GRIDGALLERY -> {
                createGalleryView2(
                    custPages?.imageList ?: listOf(),
                    custPages?.imageShape ?: "",
                    custPages?.aspectRatio ?: "1:1",
                    custPages?.column ?: 2,
                    custPages?.isCenterCrop ?: true
                )
                callView(++index)
            }

            // Uses the same grid gallery as GRIDGALLERY, but with a fixed "rounded_corner" shape
            // and content fill turned off.
            CustomPagesType.CAROUSALGALLERY -> {
                createGalleryView2(
                    custPages?.imageList ?: listOf(),
                    "rounded_corner",
                    custPages?.aspectRatio ?: "1:1",
                    custPages?.column ?: 2,
                    false
                )
                callView(++index)
            }

            CustomPagesType.PRECODE -> {
                if (custPages?.textValue != null) {
                    createCodeView(
                        custPages?.textValue ?: ""
                    )
                }
                callView(++index)
            }

            // PRESENTENCE items are drawn as buttons through createButton, with textValue as the
            // label.
            CustomPagesType.PRESENTENCE -> {

                if (custPages?.textValue != null) {
                    createButton(
                        custPages!!,
                        custPages?.textValue ?: ""
                    )
                }
                callView(++index)
            }

            // The height text is parsed with toInt inside createSpacerView. A value that is not a
            // number is caught there, so no spacer is added and the walk still moves on.
            CustomPagesType.SPACER -> {
                createSpacerView(
                    custPages?.heightValue ?: "1",
                )
                callView(++index)
            }

            // Separators default to height "1" and an empty colour model; the colour is resolved
            // through AMSThemeColorUtils.getPageDetailSepColor.
            CustomPagesType.SEPERATOR -> {

                createSeparatorView(
                    custPages?.heightValue ?: "1",
                    custPages?.color ?: AMSColorModel()
                )
                callView(++index)
            }

            // The whole post header, with its categories, author and date, is built only when
            // textValue is not null.
            CustomPagesType.POST -> {

                if (custPages?.textValue != null) {
                    createPostView(
                        custPages!!
                    )
                }
                callView(++index)
            }

            CustomPagesType.TAGS -> {
                createTagView(
                    custPages!!
                )
                callView(++index)
            }

            CustomPagesType.FEATUREDIMAGE -> {
                if (custPages?.imageLink != null) {
                    createImageViewFeature(
                        custPages?.imageLink ?: "",
                        custPages?.aspectRatio ?: "1:1",
                        custPages?.imageShape ?: "",
                        custPages?.isCenterCrop ?: true
                    )
                }
                callView(++index)
            }

            // The next item is built only from the finish callback. If link is null no callback is
            // registered, callView is not called again, and no item after this one is built.
            CustomPagesType.VIDEOHTML -> {
                if (custPages?.link != null) {
                    createWebViewVideoView(
                        custPages?.imageShape ?: "",
                        custPages?.link,
                        custPages?.imageLink,
                        custPages?.imageHeight,
                        custPages?.imageWidth,
                    ) {
                        callView(++index)
                    }
                }
            }

            // YouTube links go through the iframe builder made for them, with a 16:9 ratio and an
            // https base URL. As with VIDEOHTML, a null link stops the walk here.
            CustomPagesType.VIDEOYOUTUBE -> {
                if (custPages?.link != null) {
                    createiFrameVideoForYoutube(
                        custPages?.imageShape ?: "",
                        custPages?.link ?: "",
                    ) {
                        callView(++index)
                    }
                }
            }

            CustomPagesType.VIDEOVIMEO -> {
                if (custPages?.link != null) {
                    createiFrameVideoView(
                        custPages?.imageShape ?: "",
                        custPages?.link ?: "",
                    ) {
                        callView(++index)
                    }
                }
            }

            // GIFT items use the same iframe path as Vimeo videos, and they resume the walk the
            // same way.
            CustomPagesType.GIFT -> {
                if (custPages?.link != null) {
                    createiFrameVideoView(
                        custPages?.imageShape ?: "",
                        custPages?.link ?: "",
                    ) {
                        callView(++index)
                    }
                }
            }

            CustomPagesType.ATTRIBUTE -> {
                // An item with null or empty attribute data builds nothing, and the walk still
                // moves on to the later items.
                if (custPages?.attributeData != null &&
                    custPages?.attributeData!!.isNotEmpty()
                ) {
                    createAttributeView(
                        custPages?.attributeData!!,
                        custPages?.isAttributList!!
                    )
                }
                callView(++index)
            }

            CustomPagesType.CUSTOMADS -> {
                // An ad item without a name adds no view, and the walk still moves on.
                if (custPages?.adName != null) {
                    createAdView(
                        custPages?.adId ?: "",
                        custPages?.adName ?: "",
                        CustomPagesType.CUSTOMADS
                    )
                }
                callView(++index)
            }

            CustomPagesType.BANNERADS -> {
                if (custPages?.adName != null) {
                    createAdView(
                        custPages?.adId ?: "",
                        custPages?.adName ?: "",
                        CustomPagesType.BANNERADS
                    )
                }
                callView(++index)
            }

            else -> {
                callView(++index)
            }
        }
    }

    /**
     * Asks the page for the body scroll height and the document client height, then only logs
     * whether the content is taller than its frame. It does not change any layout.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun checkScrollability(webView : WebView) {
        webView.evaluateJavascript(
            "(function() { return { scrollHeight: document.body.scrollHeight, clientHeight: document.documentElement.clientHeight }})();"
        ) { result: String? ->
            try {
                // evaluateJavascript hands back the script's value as JSON text. A result that is
                // not an object fails to parse, and the catch only prints the stack trace.
                val jsonResult :JSONObject?= if (result != null) JSONObject(result) else null
                if (jsonResult != null) {
                    val scrollHeight: Int = jsonResult.getInt("scrollHeight")
                    val clientHeight: Int = jsonResult.getInt("clientHeight")
                    if (scrollHeight > clientHeight) {
                        Log.e("WebView","WebView content is scrollable - $scrollHeight , $clientHeight")
                        Log.e("WebView","WebView View content is scrollable - ${webView.height} , ${webView.contentHeight}")
                    } else {
                        Log.e("WebView","WebView content is not scrollable - $scrollHeight , $clientHeight")
                        Log.e("WebView","WebView View content is not scrollable - ${webView.height} , ${webView.contentHeight}")
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Makes an empty full-width container with pixel margins and passes it to the listener's
     * onLoadAdsView so the host can fill it. The margins do not swap for RTL. The container is
     * added to the page even when no listener is set, in which case it stays empty.
     */
    private fun createAdView(adId: String, adName: String,adType : CustomPagesType) {
        try {
            val linearLayout = LinearLayout(appContext)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            params.setMargins(leftPadding, topPadding, rightPadding, bottomPadding)
            linearLayout.layoutParams = params
            linearLayout.isNestedScrollingEnabled = false

            amsCustomPageListener?.onLoadAdsView(adId,adName,adType,linearLayout)
            childPageRoot.addView(linearLayout)
        } catch (exception: Exception) {
            CommonUtils.showException(exception)
        }
    }



    /**
     * Draws one block per attribute: a label row with an optional 20dp icon, then its terms.
     * Nothing is added when the list is empty or appContext is null.
     */
    private fun createAttributeView(
        attributeData: ArrayList<AMSAttributeData>?,
        isList: Boolean) {
        try {
            custPages?.isAttributeHasIcon
            // Counts rendered attribute rows; kept outside the composable so it survives recomposition
            var counter = 0
            if(attributeData != null)
            appContext?.let { context ->

                val attributeViewComposable = ComposeView(context)
                // The size check keeps an empty attribute list from adding a blank ComposeView.
                if(attributeData.size > 0) {
                    attributeViewComposable.setContent {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    leftComposePadding.dp,
                                    topComposePadding.dp,
                                    rightComposePadding.dp,
                                    bottomComposePadding.dp
                                ),
                            verticalArrangement = Arrangement.Top
                        ) {
                            attributeData.forEach { entry ->
                                val space = if(counter==0) 0 else 20
                                counter = counter + 1
                                var topPaddingForIcon: Dp = 0.dp
                                var paddingStartLabel: Dp = 0.dp
                                var iconurl = entry.imageLink
                                var isIconPresent = !iconurl.isNullOrEmpty()
                                // With an icon, the label gets a 10dp start gap, and
                                // topPaddingForIcon becomes 30dp. That value is passed as the
                                // start padding of the term texts, so the terms line up past the
                                // 20dp icon and its gap.
                                if (isIconPresent) {
                                    topPaddingForIcon = 30.dp
                                    paddingStartLabel = 10.dp
                                }
                                Row(
                                    modifier = Modifier.padding(0.dp, space.dp, 0.dp, 8.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    if (isIconPresent) {

                                        val rememberAsyncImagePainter =
                                            rememberAsyncImagePainter(model = entry.imageLink ?: "")
                                        Image(
                                            painter = rememberAsyncImagePainter,
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(20.dp, 20.dp)
                                                .align(Alignment.CenterVertically)
                                                .padding(0.dp, 0.dp, 0.dp, 0.dp)
                                        )
                                    }
                                    // The label is shown untranslated at first and replaced when
                                    // downloadLanguageModel calls back. remember keeps the
                                    // translated text across recompositions, while the download is
                                    // requested again on each composition of this block.
                                    val termTitle =
                                        remember { mutableStateOf(entry.label ?: "") }
                                    AMSLanguageUtils.downloadLanguageModel(
                                        entry.label ?: ""
                                    ) { value ->
                                        termTitle.value = value ?: ""
                                    }
                                    Text(
                                        text = termTitle.value,
                                        modifier = Modifier.padding(paddingStartLabel, 0.dp, 2.dp, 0.dp),
                                        maxLines = 1,
                                        style = fontStyleAttTitle
                                    )
                                }
                                var value = ""
                                // This counter and the loop variable entry shadow the outer ones.
                                // The comma joining below therefore starts fresh for each
                                // attribute.
                                var counter: Int = 0
                                entry.terms.forEach { entry ->
                                    if (isList) {
                                        val termDescription =
                                            remember { mutableStateOf(entry.label ?: "") }
                                        AMSLanguageUtils.downloadLanguageModel(
                                            entry.label ?: ""
                                        ) { value ->
                                            termDescription.value = value ?: ""
                                        }
                                        Text(
                                            text = termDescription.value,
                                            modifier = Modifier.padding(topPaddingForIcon, 2.dp, 2.dp, 0.dp),
                                            maxLines = 1,
                                            style = fontStyleAttText
                                        )
                                    } else {
                                        if (counter == 0) {
                                            // toString turns a null first label into the text
                                            // "null", and string concatenation does the same for
                                            // later null labels.
                                            value = entry.label.toString()
                                        } else {
                                            value = value + ", " + entry.label
                                        }
                                    }
                                    counter += 1
                                }

                                // The joined text is translated as a single string and drawn once
                                // below the label.
                                if (!isList) {
                                    val termDescription =
                                        remember { mutableStateOf(value ?: "") }
                                    AMSLanguageUtils.downloadLanguageModel(
                                        value ?: ""
                                    ) { value ->
                                        termDescription.value = value ?: ""
                                    }
                                    Text(
                                        text = termDescription.value,
                                        modifier = Modifier.padding(topPaddingForIcon, 2.dp, 2.dp, 0.dp),
                                        maxLines = 1,
                                        style = fontStyleAttText
                                    )
                                }
                            }
                        }
                    }
                    childPageRoot.addView(attributeViewComposable)
                }
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @SuppressLint("ResourceType")
    private fun createButton(cust_page: AMSCustomPagesValue, strButtonName: String) {
        try {
            CommonUtils.showLogs("[DynamicFontManager] 🎯 Creating button with text: $strButtonName")
            CommonUtils.showLogs("[DynamicFontManager] 📝 Current font: ${AMSFontUtils.getCurrentParagraphFont()}")
            if (custPages == null || appContext == null) {
                return
            }
            if (cust_page.textValue == null) {
                return
            }
            
            val child: View = ComposeView(appContext!!)
            val backgroundColor =
                AMSComposeViewUtils.getComposeBackgroundColor(
                    AMSThemeColorUtils.getButtonBackColor(
                        cust_page.buttonColor
                    )
                )

            // Text colour defaults to black. When the item has a non-empty colour list, only its
            // first entry is used.
            var txtColor: Color = Color.Black
            if (cust_page.textColor != null) {
                if (!cust_page.textColor?.colorList.isNullOrEmpty()) {
                    val colorModel = cust_page.textColor?.colorList?.get(0) ?: AMSColorItem()
                    Log.e("ButtonColorT",cust_page.textColor?.colorList?.get(0).toString())
                    txtColor =
                        AMSThemeColorUtils.getButtonTextColor(colorModel)
                    Log.e("ButtonColorTxt",txtColor.toString())
                }
            }

            (child as ComposeView).setContent {

                Box(modifier = Modifier
                    .padding(
                        start = leftComposePadding.dp,
                        top = topComposePadding.dp,
                        end = rightComposePadding.dp,
                        bottom = bottomComposePadding.dp,
                    )
                    .background(
                        backgroundColor,
                        shape = AMSIconUtils.getButtonShape(),
                    )
                    .clickable { CreateButtonClick(cust_page) }) {
                        // The label starts as the raw text and changes to the translation when
                        // onTranslate fires. remember keeps that value across recompositions.
                        var onTranslation by remember {
                            mutableStateOf(strButtonName)
                        }
                        AMSLanguageUtils.downloadLanguageModel(strButtonName, onTranslate = { mText->
                            onTranslation = mText
                        })
                        Text(
                            text = onTranslation,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(
                                    start = leftComposePadding.dp,
                                    top = 11.dp,
                                    end = rightComposePadding.dp,
                                    bottom = 11.dp
                                ),
                            color = txtColor,
                            style = if (AMSFontUtils.hasDynamicFonts) {
                                fontStyleButtonText.copy(
                                    fontFamily = AMSFontUtils.getCurrentParagraphFont()
                                )
                            } else {
                                fontStyleButtonText
                            }
                        )
                        // ensureFontLoaded only writes the current paragraph font to the log.
                        LaunchedEffect(Unit) {
                           ensureFontLoaded()
                        }

                        LaunchedEffect(Unit) {
                           ensureFontLoaded()
                        }
                    }
                }
                childPageRoot.addView(child)
            
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    private fun ensureFontLoaded() {
        CommonUtils.showLogs("[DynamicFontManager] 📝 Current font: ${AMSFontUtils.getCurrentParagraphFont()}")
    }

    /**
     * Only an external link is acted on. A null or empty link makes the tap do nothing.
     */
    private fun CreateButtonClick(cust_page: AMSCustomPagesValue) {
        if(cust_page.linkValue?.externalLink !=null)
        {
            val url = cust_page.linkValue?.externalLink
            if (!url.isNullOrEmpty()) {
                openCustomTab(this@AMSPageDetailView.context, url)
            }
        }
    }

    /**
     * Shows a code or embed snippet in a WebView inside a card with rounded corners. The padded
     * container is added to the page before the WebView is set up, so it keeps its place in the
     * item order even if a later step fails.
     */
    private fun createCodeView(strCodeView: String) {
        var stringToBeLoaded = strCodeView
        try {
            val utils1 = CommonUtils
            utils1.showLogsError("Inside Code")
            if (appContext != null) {
                val codeLayout = LinearLayout(appContext)
                codeLayout.layoutParams =
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                if (AMSColorUtils.isRTL()) {
                    codeLayout.setPadding(rightPadding, topPadding, leftPadding, bottomPadding)
                } else {
                    codeLayout.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
                }
                codeLayout.isNestedScrollingEnabled = true
                childPageRoot.addView(codeLayout)

                // Plain snippets are wrapped in an iframe so they render in isolation
                if (!strCodeView.lowercase(Locale.ROOT).contains("<html".lowercase(Locale.ROOT)) && !strCodeView.lowercase(
                        Locale.ROOT
                    ).contains("<iframe".lowercase(Locale.ROOT))
                ) {
                    stringToBeLoaded =
                        "<div><iframe style=\"background-color: transparent;width: 100%; min-height: 198px; border: 0px;\"" +
                                "srcdoc=\"" + strCodeView.replace(
                            "\"",
                            "&quot;"
                        ) + "\"></iframe></div>"
                }
                val strcss =
                    ("<head><meta name=\\\"viewport\\\" content=\\\"width=device-width, initial-scale=1.0, shrink-to-fit=no\\\"><style  type=\"text/css\">" +
                            "\n" +
                            "                    @font-face {\n" +
                            "                        font-family: 'arial123';\n" +
                            "                        src: url('" + AMSFontUtils.getCssFontUrl(false) + "');\n" +
                            "                        font-weight: normal;\n" +
                            "                        } \n" +
                            "                        body {\n" +
                            "                         background-color: transparent;\n" +
                            "                         margin: 0;               \n" +
                            "                        }\n" +
                            "                         p\n" +
                            "                        {\n" +
                            "                            margin: 0;\n" +
                            "                        }\n" +
                            "                        </style>                        \n" +
                            "                        </head>").trimIndent()
                // Anything without "<html" is put inside an html document together with the style
                // head. A raw <iframe snippet gets the head too, but is not wrapped in srcdoc.
                if (!strCodeView.lowercase(Locale.ROOT).contains("<html".lowercase(Locale.ROOT))) {
                    stringToBeLoaded = "<html>" + strcss + "<body>" + stringToBeLoaded + "</body></html>"
                }
                val myWebView = WebView(appContext!!)
                myWebView.isNestedScrollingEnabled = true
                myWebView.settings.javaScriptEnabled = true
                myWebView.isVerticalScrollBarEnabled = true
                myWebView.isHorizontalScrollBarEnabled = true
                myWebView.settings.useWideViewPort = false
                myWebView.settings.javaScriptCanOpenWindowsAutomatically = true
                myWebView.settings.allowFileAccess = false
                myWebView.settings.databaseEnabled = true
                myWebView.settings.setGeolocationDatabasePath(
                    context.filesDir.path
                )
                myWebView.settings.savePassword = true
                myWebView.settings.allowUniversalAccessFromFileURLs = false
                myWebView.settings.domStorageEnabled = true
                myWebView.settings.allowContentAccess = true
                myWebView.settings.allowFileAccessFromFileURLs = false
                myWebView.settings.loadsImagesAutomatically = true
                myWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                myWebView.settings.setGeolocationEnabled(true)
                myWebView.settings.pluginState = WebSettings.PluginState.ON
                myWebView.settings.defaultTextEncodingName = "utf-8"
                myWebView.settings.mediaPlaybackRequiresUserGesture = false
                scrollBarStyle = SCROLLBARS_OUTSIDE_OVERLAY
                paddingBottomWebview = myWebView.paddingBottom
                myWebView.setBackgroundColor(Color.Transparent.toArgb())

                // On every layout pass, heightDiff is the root view height minus mainPageRoot's
                // height, and contentViewTop is mainPageRoot's bottom minus that difference.
                // Example: root 2400, page 1600, bottom 1800 gives heightDiff 800 and
                // contentViewTop 1000. These are sent as JSON to the page's whatsHeight function.
                layoutListener = object : OnGlobalLayoutListener {

                    override fun onGlobalLayout() {

                        val heightDiff: Int = mainPageRoot.getRootView().getHeight() - mainPageRoot.getHeight()
                        val contentViewTop: Int = mainPageRoot.getBottom() - heightDiff
                        val broundLayout = BroundKyKeyboard(contentViewTop, heightDiff)
                        myWebView.loadUrl("javascript:whatsHeight(" + Gson().toJson(broundLayout) + ")")
                    }
                }
                // The listener is tracked in codeLayoutListeners so that getPageView can remove it
                // on the next rebuild. Without that, listeners from earlier builds would keep
                // calling into old WebViews.
                mainPageRoot.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                codeLayoutListeners.add(layoutListener!!)
                // setFirst lets only the first progress event send whatsHeight with zero values;
                // later events skip this block.
                var setFirst = 0
                myWebView.webChromeClient = object : WebChromeClient() {
                    @SuppressLint("WebViewApiAvailability")
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        if (setFirst == 0) {
                            setFirst = 1
                            val d = Gson().fromJson(
                                "{\"contentViewTop\":0, \"heightDiff\":0}",
                                BroundKyKeyboard::class.java
                            )
                            myWebView.loadUrl("javascript:whatsHeight(" + Gson().toJson(d) + ")")
                        }
                    }
                }
                // When loading ends, checkScrollability measures the content and logs the result.
                myWebView.webViewClient = (object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        checkScrollability(myWebView)
                    }
                })
                val html: String
                html = stringToBeLoaded
                utils1.showLogsError(html)
                // Any document containing "height" gets this touch handler, and that includes
                // every wrapped snippet, because the injected iframe style has min-height. On a
                // move it stops parent views from taking the gesture, and returning false lets the
                // WebView still handle the touch.
                if (stringToBeLoaded.contains("height")) {
                    utils1.showLogsError("Webview Height is Scrollable")
                    myWebView.setOnTouchListener { v1, event ->
                        if (event.action == MotionEvent.ACTION_MOVE) {
                            v1.parent.requestDisallowInterceptTouchEvent(true)
                        }
                        false
                    }
                }
                // The localhost base URL gives relative links and resources in the snippet an http
                // origin to resolve against.
                myWebView.loadDataWithBaseURL(
                    "http://localhost/android/",
                    html,
                    "text/html",
                    "UTF-8",
                    null
                )
                val myCard = CardView(appContext!!)
                myCard.layoutParams =
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                myCard.radius = 20f
                myCard.isNestedScrollingEnabled = true
                myCard.addView(myWebView)
                codeLayout.addView(myCard)
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    /**
     * Classic grid gallery: an AMSGridView expanded to its full height with fixed spacings and
     * pixel padding swapped for RTL. A tap reports the list, the position and the tapped cell's
     * img_gallery view to the listener.
     */
    private fun createGalleryView(imageList: List<String>, columns: Int,aspectRatio: String) {
        try {
            CommonUtils.showLogs("aspect Ratio ---- $aspectRatio")
            val galleryLayout = LinearLayout(appContext)
            galleryLayout.layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            
            childPageRoot.addView(galleryLayout)
            val gridView = AMSGridView(appContext!!)
            gridView.setNumColumns(columns)
            gridView.adapter = AMSGalleryAdapter(imageList, appContext!!,aspectRatio)
            gridView.setHorizontalSpacing(25)
            gridView.setVerticalSpacing(12)
            gridView.setExpanded(true)
            if (AMSColorUtils.isRTL()) {
                gridView.setPadding(rightPadding, topPadding, leftPadding, bottomPadding)
            } else {
                gridView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
            }

            gridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                amsCustomPageListener?.onGalleyItemClick(imageList, position, view.findViewById<ImageView>(R.id.img_gallery))
            }

            galleryLayout.addView(gridView)
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }


    /**
     * Adds a container and a RecyclerView grid inside it. Nested scrolling is off, so the outer
     * NestedScrollView does the scrolling, and the margins swap for RTL. A tap reports the list,
     * the position and the shared element to the listener.
     */
    private fun createGalleryView2(
        mediaImageList: List<String>,
        imageShape: String,
        aspectRatio: String,
        columns: Int,
        isContentFill: Boolean
    ) {
        try {
            appContext?.let {
                val linearLayout = LinearLayout(it).apply {
                    layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                }
                childPageRoot.addView(linearLayout)
                val recyclerGalleryView = RecyclerView(it)
                val layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )

                if (AMSColorUtils.isRTL()) {
                    layoutParams.setMargins(
                        rightPadding,
                        topPadding,
                        leftPadding,
                        bottomPadding
                    )
                } else {
                    layoutParams.setMargins(
                        leftPadding,
                        topPadding,
                        rightPadding,
                        bottomPadding
                    )
                }

                recyclerGalleryView.apply {
                    this.layoutParams = layoutParams
                    isNestedScrollingEnabled = false
                    addItemDecoration(AMSSpacesItemDecoration(20, columns))
                    // GridLayoutManager rejects a span count below 1. With columns set to 0 the
                    // exception is caught, and the container added above stays empty on the page.
                    layoutManager = GridLayoutManager(appContext, columns)
                }

                // The ratio text is converted once and used both for the shape and by the adapter,
                // so the shape corners match the image size.
                val calculatedAspectRatio = AMSViewUtils.calcAspectRation(aspectRatio)
                val imageShape = AMSViewUtils.imageShape(imageShape, calculatedAspectRatio)

                recyclerGalleryView.adapter =
                    AMSGalleryRecyclerAdapter(
                        mediaImageList,
                        calculatedAspectRatio,
                        imageShape,
                        isContentFill,
                        columns
                    ) { position, sharedElement ->
                        amsCustomPageListener?.onGalleyItemClick(
                            mediaImageList,
                            position,
                            sharedElement
                        )
                    }
                linearLayout.addView(recyclerGalleryView)
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    /**
     * Same grid as createGalleryView, but set up in one apply block. The click handler reports to
     * the listener only when one is set.
     */
    private fun createGalleryView3(
        mediaImageList: List<String>,
        columns: Int,
        aspectRatio: String,
        imageShape: String
    ) {
        try {
            CommonUtils.showLogs("aspect Ratio ---- $aspectRatio")
            val linearLayout = LinearLayout(appContext).apply {
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            }

            childPageRoot.addView(linearLayout)
            val gridView = AMSGridView(appContext!!).apply {
                numColumns = columns
                adapter = AMSGalleryAdapter(mediaImageList, appContext!!, aspectRatio)
                horizontalSpacing = 25
                verticalSpacing = 12
                setExpanded(true)

                if (AMSColorUtils.isRTL()) {
                    setPadding(
                        rightPadding,
                        topPadding,
                        leftPadding,
                        bottomPadding
                    )
                } else {
                    setPadding(
                        leftPadding,
                        topPadding,
                        rightPadding,
                        bottomPadding
                    )
                }

                onItemClickListener =
                    AdapterView.OnItemClickListener { _, view, i, _ ->
                        amsCustomPageListener?.let {
                            val shareView: ImageView = view.findViewById(R.id.img_gallery)
                            it.onGalleyItemClick(
                                mediaImageList,
                                i,
                                shareView
                            )
                        }
                    }
            }
            linearLayout.addView(gridView)
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    /**
     * Adds nothing for an empty heading or a null context. Otherwise it draws the heading in
     * fontStyleTitle, aligned within a full-width padded column.
     */
    private fun createHeadingView(
        appTextValue: String,
        pageTextAlign: AMSCustomPagesValue.PageTextAlign
    ) {
        if (appTextValue.isNotEmpty() && appContext != null) {
            try {
                // Under an RTL layout direction Start is the right edge, so RIGHT maps to Start in
                // RTL and to End otherwise. The TextAlign choice below follows the same rule.
                val alignment = when (pageTextAlign) {
                    AMSCustomPagesValue.PageTextAlign.RIGHT -> {
                        if (AMSColorUtils.isRTL()) Alignment.Start else Alignment.End
                    }
                    AMSCustomPagesValue.PageTextAlign.LEFT -> {
                        Alignment.Start
                    }
                    AMSCustomPagesValue.PageTextAlign.CENTER -> {
                        Alignment.CenterHorizontally
                    }
                }
                val textAlign = when (pageTextAlign) {
                    AMSCustomPagesValue.PageTextAlign.RIGHT -> {
                        if (AMSColorUtils.isRTL()) TextAlign.Start else TextAlign.End
                    }
                    AMSCustomPagesValue.PageTextAlign.LEFT -> {
                        TextAlign.Start
                    }
                    AMSCustomPagesValue.PageTextAlign.CENTER -> {
                        TextAlign.Center
                    }
                }

                val headerCompose = ComposeView(appContext!!).apply {
                    setContent {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    leftComposePadding.dp,
                                    topComposePadding.dp,
                                    rightComposePadding.dp,
                                    bottomComposePadding.dp,
                                ),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // The heading shows the raw text until downloadLanguageModel supplies
                            // the translated string.
                            var updatedString by remember { mutableStateOf(appTextValue) }
                            // Updates the heading text when the language utility returns a result
                            AMSLanguageUtils.downloadLanguageModel(appTextValue) {
                                updatedString = it
                            }

                            Text(
                                text = updatedString,
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .align(alignment),
                                textAlign = textAlign,
                                style = fontStyleTitle
                            )
                        }
                    }
                }
                childPageRoot.addView(headerCompose)
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }
    }

    /**
     * Draws the featured image through AMSPageDetailViewCreateImageViewFeature1. The shape is
     * always built from "sharp_corner" with the computed ratio, and the imageShape argument is not
     * used for it.
     */
    private fun createImageViewFeature(
        imageUrl: String?,
        aspectRatio: String,
        imageShape: String,
        isContentFill: Boolean
    ) {
        if (imageUrl != null && appContext != null) {
            try {
                val imageRatio = AMSViewUtils.calcAspectRation(aspectRatio)
                val calculatedImageShape =
                    AMSViewUtils.imageShape("sharp_corner", imageRatio)
                val headerCompose = ComposeView(appContext!!).apply {
                    setContent {
                        AMSPageDetailViewCreateImageViewFeature1(
                            imageUrl,
                            calculatedImageShape,
                            imageRatio,
                            isContentFill,
                            this@AMSPageDetailView
                        )()
                    }
                }
                childPageRoot.addView(headerCompose)
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }
    }

    /**
     * Vertical container with a 10px top margin when isPost is true and none otherwise.
     */
    private fun createLinearLayout(): LinearLayout {
        return LinearLayout(appContext).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, if (isPost) 10 else 0, 0, 0)
            }
            orientation = VERTICAL
        }
    }

    private fun createLinearLayout1(): LinearLayout {
        return LinearLayout(appContext).apply {
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, 0)
            }
            layoutParams = params
            orientation = LinearLayout.VERTICAL
        }
    }


    /**
     * Builds a post header in one column: category chips, a title, and a meta row with avatar,
     * author, date dot, date and featured star. Each part appears only when its data is present.
     */
    private fun createPostView(custPage: AMSCustomPagesValue?) {
        custPage?.let { custPage ->
            try {
                appContext?.let {
                    val posView = ComposeView(it)
                    posView.setContent {
                        Column(modifier = Modifier.padding(leftComposePadding.dp, topComposePadding.dp, rightComposePadding.dp, 0.dp), verticalArrangement = Arrangement.Top) {
                            val listCat = custPage.categoryList ?: ArrayList()
                            if (listCat.isNotEmpty()) {
                                AMSComposeViewUtils.SimpleFlowRow(Modifier.padding(0.dp, 0.dp, 0.dp, bottomComposePadding.dp), Alignment.Start, 1.dp, 0.dp) {
                                    listCat.forEach {
                                        // Each chip starts with the raw name. The language
                                        // callback replaces it with the model's SingularName, or
                                        // puts back the raw name when that is null. A null model
                                        // leaves the chip unchanged.
                                        val catName = it.itemName ?: ""
                                        val downloadedCatTitle = remember { mutableStateOf(catName) }
                                        AMSLanguageUtils.downloadLanguageModel(catName) { languageModel: AMSLanguageModel? ->
                                            languageModel?.let {
                                                downloadedCatTitle.value = it.SingularName ?: catName
                                            }
                                        }
                                        val stringPadding = it.itemId.toString()
                                        Column(modifier = Modifier
                                            .height(25.dp)
                                            .background(catColor, RoundedCornerShape(14.dp))
                                            .padding(10.dp, 0.dp, 10.dp, 0.dp)
                                            .semantics(mergeDescendants = true) {
                                                // The test tag joins "category" with the item id,
                                                // for example category12, so UI tests can find each
                                                // chip.
                                                testTag = "category" + stringPadding
                                            }, verticalArrangement = Arrangement.Center) {
                                            Text(downloadedCatTitle.value, style = fontStylePostCat1, color = AMSThemeColorUtils.getPageDetailBackColor(), textAlign = TextAlign.Center)
                                        }
                                    }
                                }
                            }

                            if (!custPage.textValue.isNullOrEmpty()) {
                                val defaultTitle = custPage.textValue ?: ""
                                val downloadedTitle = remember { mutableStateOf(defaultTitle) }
                                // remember keeps a single callback instance, which writes the
                                // SingularName into downloadedTitle. A blank SingularName-less
                                // model sets an empty title.
                                val onTitleDownloaded = remember { DownloadedTitleCallback(downloadedTitle) }
                                AMSLanguageUtils.downloadLanguageModel(defaultTitle, onTitleDownloaded)
                                Text(text = downloadedTitle.value, modifier = Modifier.padding(0.dp, topComposePadding.dp, 0.dp, bottomComposePadding.dp), style = fontStylePostTitle)
                            }

                            // The meta row is drawn when there is an avatar link, a non-empty
                            // author or a non-empty date.
                            if (custPage.imageLink != null || (!custPage.author.isNullOrEmpty()) || (!custPage.createdDate.isNullOrEmpty())) {
                                Row(modifier = Modifier.padding(0.dp, topComposePadding.dp, 0.dp, bottomComposePadding.dp), horizontalArrangement = Arrangement.Start) {


                                    custPage.imageLink?.let {
                                        val painter = rememberAsyncImagePainter(it)
                                        val rowSize = 30
                                        var imageModifier = Modifier
                                            .size(rowSize.dp)
                                            .background(Color(207, 207, 207), CircleShape)
                                            .align(Alignment.CenterVertically)
                                            .clip(CircleShape)

                                        // The error check reads the painter state on each
                                        // composition. Once loading fails, the author background
                                        // colour is layered onto the grey circle.
                                        imageModifier = if (painter.state is AsyncImagePainter.State.Error) {
                                            imageModifier.background(
                                                AMSThemeColorUtils.pageDetailAuthorBackColor,
                                                CircleShape
                                            )
                                        } else {
                                            imageModifier.background(Color.Transparent)
                                        }
                                        Image(painter = painter, contentDescription = null, modifier = imageModifier)
                                        Spacer(Modifier.width(8.dp))
                                    }

                                    custPage.author?.let { author ->
                                        if (author.isNotEmpty()) {
                                            val textAuthor = custPage.author ?: ""
                                            val textAuthorDefault = remember { mutableStateOf(textAuthor) }
                                            // Keyed on the author, so the translation is requested
                                            // once for each author value. Example: Label0 "By "
                                            // and author Ann give "By Ann". With no Label0 and
                                            // Label1 "By", the label and the name are joined with
                                            // a space, again giving "By Ann".
                                            LaunchedEffect(custPage.author) {
                                                AMSLanguageUtils.downloadLanguageModel(textAuthor) { languageModel: AMSLanguageModel? ->
                                                    languageModel?.let {
                                                        val label0 = it.strings?.get("postAuthor")?.get("Label0")
                                                        val label1 = it.strings?.get("postAuthor")?.get("Label1") ?: ""
                                                        textAuthorDefault.value = if (label0 != null) {
                                                            label0 + textAuthor
                                                        } else {
                                                            label1 + " " + textAuthor
                                                        }
                                                    }
                                                }
                                            }
                                            Text(text = textAuthorDefault.value, modifier = Modifier.align(Alignment.CenterVertically), color = authorColor, textAlign = TextAlign.Center, style = fontStylePostCat1)
                                            // The small dot between author and date is drawn only
                                            // when both are present and the new fonts are on.
                                            if (isNewFont && (!custPage.createdDate.isNullOrEmpty())) {
                                                Box(modifier = Modifier
                                                    .padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
                                                    .size(3.dp)
                                                    .background(AMSThemeColorUtils.pageDetailDateDotColor, CircleShape)
                                                    .align(Alignment.CenterVertically))

                                            }
                                        }
                                    }

                                    custPage.createdDate?.let {
                                        if (it.isNotEmpty()) {
                                            Text(text = custPage.createdDate ?: "", modifier = Modifier
                                                .align(Alignment.CenterVertically)
                                                .padding(0.dp), color = AMSThemeColorUtils.pageDetailDateTextColor, textAlign = TextAlign.Center, style = fontStylePostCat1)
                                        }
                                    }

                                    // Featured posts get a 12dp star tinted with the theme's star
                                    // colour, placed after the date.
                                    if (custPage.isFeatured) {
                                        Image(painter = painterResource(R.drawable.nc_featured), contentDescription = "", modifier = Modifier
                                            .padding(6.dp, 0.dp, 0.dp, 3.dp)
                                            .width(12.dp)
                                            .height(12.dp)
                                            .align(Alignment.CenterVertically), colorFilter = ColorFilter.tint(AMSThemeColorUtils.pageDetailStarColor))
                                    }
                                }
                            }
                        }
                    }
                    childPageRoot.addView(posView)
                }
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }
    }

    /**
     * The height text is parsed before anything is added, so a value that is not a number skips
     * the separator through the catch. If the resolved colour is null, an empty ComposeView is
     * still added. Height "2" gives a 2dp bar inside the Compose paddings.
     */
    private fun createSeparatorView(height: String, bkColor: AMSColorModel?) {
        try {
            val sepView = ComposeView(appContext!!)
            val sepColor = AMSComposeViewUtils.getComposeBackgroundColor(AMSThemeColorUtils.getPageDetailSepColor(bkColor))
            val sepHeight = height.toInt()
            sepColor?.let {
                sepView.setContent {
                    Box(modifier = Modifier
                        .padding(leftComposePadding.dp, topComposePadding.dp, rightComposePadding.dp, bottomComposePadding.dp)
                        .height(sepHeight.dp)
                        .background(it))
                }
            }
            childPageRoot.addView(sepView)
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }


    /**
     * Adds a transparent box whose height in dp comes from the parsed text. A non-numeric height
     * is caught and adds nothing.
     */
    private fun createSpacerView(spacerViewHeightFromAMS: String) {
        try {
            appContext?.let { appContext ->
                val spacerViewCompose = ComposeView(appContext)
                val spacerHeight = spacerViewHeightFromAMS.toInt()
                spacerViewCompose.setContent {
                    Box(
                        modifier = Modifier
                            .padding(
                                start = leftPadding.dp,
                                top = 0.dp,
                                end = rightPadding.dp,
                                bottom = 0.dp
                            )
                            .height(spacerHeight.dp)
                            .background(color = Color.Transparent)
                    )
                }
                childPageRoot.addView(spacerViewCompose)
            }
        } catch (ex: Exception) {
            CommonUtils.showException(ex)
        }
    }

    /**
     * Tags are laid out in a wrapping flow row with 10dp gaps, using TagListContent. An empty tag
     * list adds no view.
     */
    private fun createTagView(custPage: AMSCustomPagesValue?) {
        try {
            if (custPage != null) {
                appContext?.let { appContext ->
                    val tagViewCompose = ComposeView(appContext)
                    if (custPage.tagsList.size > 0) {
                        val tagsList = custPage.tagsList
                        tagViewCompose.setContent {

                            Column(
                                modifier = Modifier.padding(
                                    start = 0.dp,
                                    top = 0.dp,
                                    end = 0.dp,
                                    bottom = bottomComposePadding.dp
                                ),
                                verticalArrangement = Arrangement.Top
                            ) {
                                AMSComposeViewUtils.SimpleFlowRow(
                                    modifier = Modifier.padding(
                                        start = leftComposePadding.dp,
                                        top = topComposePadding.dp,
                                        end = rightComposePadding.dp,
                                        bottom = 0.dp
                                    ),
                                    alignment = Alignment.Start,
                                    horizontalGap = 10.dp,
                                    verticalGap = 10.dp
                                ) {
                                    TagListContent(tagsList, this@AMSPageDetailView)()
                                }
                            }
                        }
                        childPageRoot.addView(tagViewCompose)
                    }
                }
            }
        } catch (ex: Exception) {
            CommonUtils.showException(ex)
        }
    }

    /**
     * Shows one paragraph of HTML in its own WebView, with a shimmer line until the translated
     * HTML arrives. The container's margins swap for RTL.
     */
    private fun createTextView(textHTML: String) {
        try {

            val textView = WebView(appContext!!)
            textView.settings.defaultFontSize = 14

            if (isNewFont) {
                textView.settings.standardFontFamily =
                    resources.getFont(R.font.outfit_regular).toString()
            } else {
                textView.settings.standardFontFamily =
                    resources.getFont(R.font.outfit_regular).toString()
            }

            textView.isVerticalScrollBarEnabled = false
            textView.isHorizontalScrollBarEnabled = false
            textView.setBackgroundColor(Color.Transparent.toArgb())
            var direction = "ltr"
            var textalign = "left"

            // In an RTL app the text is aligned right, and dir becomes rtl unless isLikelyEnglish
            // says the text is English. An English paragraph in an RTL app therefore gets dir ltr
            // with right alignment.
            if (AMSColorUtils.isRTL()) {
                CommonUtils.showLogsError(
                    "-----------left--- " + textHTML.isLikelyEnglish()
                )
                if (!textHTML.isLikelyEnglish()) {
                    direction = "rtl"
                }
                textalign = "right"
            }

            CommonUtils.showLogsError("-----------$textalign--- $direction")


            // This head sets up a font face from AMSFontUtils.getCssFontUrl and the 14px text in
            // the theme's HTML colour, and removes body and paragraph margins.
            val commonStyles = """<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, shrink-to-fit=no\"><style  type="text/css">
                    @font-face {
                        font-family: 'arial123';
                        src: url('${AMSFontUtils.getCssFontUrl(false)}');
                        font-weight: normal;
                        } 
                        body {
                        font-family: 'arial123';font-size:14px !important;color:${AMSThemeColorUtils.getPageDetailTextHtmlColor()};
                        margin: 0;
                        text-align: $textalign;
                        }
                         p
                        {
                            margin: 0;
                        }
                        </style>                        
                        </head>""".trimIndent()

            val imageStyles = commonStyles

            val detailWebPageHeader = imageStyles

            CommonUtils.showLogs("[HTMLBlockTranslation] Original HTML on AMSPageDetailsView: $textHTML")
            val textHTMLLayout = LinearLayout(appContext)
            textHTMLLayout.orientation = VERTICAL
            val textHTMLLayoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )

            CommonUtils.showLogsError("Text Padding - " + leftPadding + ", " + topPadding + ", " + rightPadding + ", " + bottomPadding)

            if (AMSColorUtils.isRTL()) {
                textHTMLLayoutParams.setMargins(
                    rightPadding,
                    topPadding,
                    leftPadding,
                    bottomPadding
                )
            } else {
                textHTMLLayoutParams.setMargins(
                    leftPadding,
                    topPadding,
                    rightPadding,
                    bottomPadding
                )
            }

            textHTMLLayout.layoutParams = textHTMLLayoutParams

            val placeholderImageView = ComposeView(context)
            placeholderImageView.setContent {
                AMSComposeViewUtils.Shimmer(
                    modifier = Modifier
                        .padding(0.dp)
                        .fillMaxWidth()
                        .height(20.dp)
                )
            }
            placeholderImageView.visibility = VISIBLE
            textView.visibility = GONE

            textHTMLLayout.addView(placeholderImageView)
            textHTMLLayout.addView(textView)

            childPageRoot.addView(textHTMLLayout)

            // Once translated, the HTML replaces the shimmer placeholder
            AMSLanguageUtils.translateHTML(textHTML) { translatedHTML ->
                textView.loadDataWithBaseURL(
                    null,
                    "<html dir=\"$direction\">$detailWebPageHeader<body>$translatedHTML</body></html>",
                    "text/html",
                    "UTF-8",
                    null
                )
                placeholderImageView.visibility = GONE
                textView.visibility = VISIBLE
            }
        } catch (ex: Exception) {
            CommonUtils.showException(ex)
        }
    }


    /**
     * Renders a block of rich HTML in a WebView with pixel margins. The content has bracketed
     * shortcodes stripped, and loading and translation go through loadHTMLContent.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(title: String, thumbnail: String, link: String, content: String) {
        val webView = WebView(appContext!!)
        val webViewLayoutParas = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        webViewLayoutParas.setMargins(
            leftPadding,
            topPadding,
            rightPadding,
            bottomPadding
        )
        webView.layoutParams = webViewLayoutParas
        webView.settings.useWideViewPort = false
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = false
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.allowFileAccess = false
        webView.settings.databaseEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowContentAccess = false


        webView.settings.loadsImagesAutomatically = true
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE


        webView.settings.pluginState = WebSettings.PluginState.ON

        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        val displaymetrics = DisplayMetrics()
        (appContext as Activity).windowManager
            .defaultDisplay
            .getMetrics(displaymetrics)
        // The viewport width is a third of the screen minus 10. A 1080px screen gives 350, passed
        // on as "350px".
        val width = displaymetrics.widthPixels / 3 - 10

        val titleText = AMSViewUtils.getPixelsForDp(resources, 5)

        // Strip shortcode-style [..] blocks from the content
        val pattern: Pattern = Pattern.compile("\\[(.*?)\\]")
        val text: Matcher = pattern.matcher(content)
        val text2 = text.replaceAll("")

        // The style sheet caps images, media, tables and iframes at full width, colours links blue
        // and sets the body font and colour from the theme.
        val detailWebPageHeader =
            "<style>\n" +
                    "                                                @font-face\n" +
                    "                                                {\n" +
                    "                                                    font-family: 'Poppins-Light';\n" +
                    "                                                    src: local('Poppins-Light'),url('${AMSFontUtils.getCssFontUrl(false)}') format('opentype');\n" +
                    "                                                    font-weight: normal;\n" +
                    "                                                }\n" +
                    "                                                \n" +
                    "                                                a\n" +
                    "                                                {\n" +
                    "                                                    text-decoration:none !important;\n" +
                    "                                                    color:blue !important;\n" +
                    "                                                    \n" +
                    "                                                }\n" +
                    "                                                img\n" +
                    "                                                {\n" +
                    "                                                    max-width: 100%;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                image\n" +
                    "                                                {\n" +
                    "                                                    max-width: 100%;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                object\n" +
                    "                                                {\n" +
                    "                                                    max-width: 100%;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                video\n" +
                    "                                                {\n" +
                    "                                                    max-width:  100% !important;;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                div\n" +
                    "                                                {\n" +
                    "                                                    max-width:  100% !important;;\n" +
                    "                                                    height: auto !important;;\n" +
                    "                                                }\n" +
                    "                                                table\n" +
                    "                                                {\n" +
                    "                                                    max-width: 100% !important;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                tbody\n" +
                    "                                                {\n" +
                    "                                                    max-width: 100% !important;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                td\n" +
                    "                                                {\n" +
                    "                                                    max-width: 100% !important;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                iframe\n" +
                    "                                                {\n" +
                    "                                                    max-width: 100%;\n" +
                    "                                                    width:100% !important;\n" +
                    "                                                    \n" +
                    "                                                }\n" +
                    "                                                \n" +
                    "                                                body\n" +
                    "                                                {\n" +
                    "                                                    font-family:Poppins-Light !important;font-size:14px !important;color: ${AMSThemeColorUtils.getPageDetailTextHtmlColor()};\n" +
                    "                                                    font-weight: normal !important;\n" +
                    "                                                    letter-spacing: normal !important;\n" +
                    "                                                    margin: 0;\n" +
                    "                                                    \n" +
                    "                                                }\n" +
                    "                                                \n" +
                    "                                                ul\n" +
                    "                                                {\n" +
                    "                                                    padding-left:15px!important\n" +
                    "                                                    \n" +
                    "                                                }\n" +
                    "                                                figure\n" +
                    "                                                {\n" +
                    "                                                    margin: 0;\n" +
                    "                                                    \n" +
                    "                                                }\n" +
                    "                                                </style>"

        webView.settings.javaScriptEnabled = true
        webView.setBackgroundColor(Color.Transparent.toArgb())
        loadHTMLContent(text2,detailWebPageHeader,webView,width.toString()+"px")
    }


    /**
     * Builds an HTML5 video page with rounded corners and a poster, then hands it to webVideoView
     * together with a ratio and the finish callback. With a null URL nothing is added and
     * onWebViewFinished never runs.
     */
    private fun createWebViewVideoView(
        mediaType: String, videoUrl: String?,
        thumbnail: String?, imageHeight: Float?, imageWidth: Float?, onWebViewFinished:()->Unit
    ) {
        if (videoUrl != null) {
            try {

                val html = """
            <!DOCTYPE html>
            <html>
            <head>
                <style>
                    .video-container {
                        margin:0;padding:0;
                        border-radius: 20px; /* Rounded corners */
                         /* Clip the video within the container */
                    }
                    .video-container video {
                        margin:0;padding:0;
                        width: 100%; /* Make the video fill the container */
                        height: 100%; /* Maintain aspect ratio */
                    }
                </style>
            </head>
            <body style=" background-color: transparent;margin:0;padding:0;overflow:hidden;border-radius: 20px;">
                <div class="video-container">
                    <video controls poster="${TextUtils.htmlEncode(thumbnail.orEmpty())}">
                    <source src="${TextUtils.htmlEncode(if (thumbnail == "") videoUrl + "#t=0.02" else videoUrl)}">
                        your browser does not support the video tag.
                    </video>
                </div>
            </body>
            </html>
        """.trimIndent()

                val imageShapeStyle =
                    "<html><body style=\"margin:0;padding:0;overflow:hidden;$mediaType\"><video width=\"100%\" height=\"100%\" preload=\"auto\" $mediaType"

                var messageBody = StringBuilder()
                if (thumbnail != "") messageBody.append("$imageShapeStyle poster = \"$thumbnail\"")
                else messageBody.append(imageShapeStyle)
                messageBody.append(" controls><source src=\"$videoUrl")
                if (thumbnail == "") messageBody.append("#t=0.02")

                // The ratio falls back to 16:9 when either size is 0. A 1280 by 720 video gives
                // "1280.0:720.0".
                var aspectRatio= "16:9"
                if(imageWidth != 0f && imageHeight != 0f){
                    aspectRatio= imageWidth.toString()+":"+(imageHeight)
                }

                 webVideoView(html, aspectRatio, mediaType, "", onWebViewFinished = onWebViewFinished)
            } catch (ex: Exception) {
                CommonUtils.showException(ex)
            }
        }
    }



    /**
     * updateUI runs first so that every item built in this pass uses the current fonts and
     * colours. The old code listeners and views are removed only when there is at least one item,
     * so an empty adapter leaves the earlier content in place.
     */
    private fun getPageView() {
        updateUI()
        try {
            if (adapter == null) {
                return
            }

            if (adapter!!.viewCount > 0) {
                try {
                    codeLayoutListeners.forEach { mainPageRoot.viewTreeObserver.removeOnGlobalLayoutListener(it) }
                    codeLayoutListeners.clear()
                    childPageRoot1.removeAllViews()
                    childPageRoot.removeAllViews()
                } catch (e: Exception) {
                    CommonUtils.showException(e)
                }
                callView(0)
            }
            // This runs once callView(0) returns, that is after the items before the first video
            // are built but before any video finishes loading.
            hideProgressBar()
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }

    }

    /**
     * dp to pixels using the system density, truncated. With density 2.75, getPx1(10) gives 27 and
     * getDp1(27) gives 9.
     */
    private fun getPx1(value: Int): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (value * scale).toInt()
    }

    private fun getDp1(value: Int): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (value / scale).toInt()
    }

    /**
     * Reacts to the paging source's refresh state. A completed load shows the list only when it
     * has items, a load in progress shows the shimmer, and an error just hides the shimmer.
     */
    private fun gridLoadStates(loadStates: CombinedLoadStates) {
        when (val refresh = loadStates.source.refresh) {
            is LoadState.NotLoading -> {
                // The !! throws if the list adapter was never created; the state listener is only
                // attached inside setUpGridView, after that adapter exists.
                if (this.postRecGrid?.itemCount!! > 0) {
                    CommonUtils.showLogs("Inside Notloading 1")
                    postGridView?.visibility = VISIBLE
                }
                composeShimmer?.visibility = GONE
            }

            is LoadState.Loading -> {
                CommonUtils.showLogsError("Inside Load State Loading")
                composeShimmer?.visibility = VISIBLE
                composeShimmer?.setContent {
                    AMSShimmerCompose.PostListDetailShimmer(
                        imageShape,
                        imageRatio
                    )
                    composeShimmer?.visibility = VISIBLE

                }
            }

            is LoadState.Error -> {
                CommonUtils.showLogsError("Inside Load State Error")
                composeShimmer?.visibility = GONE
            }
        }
    }


    /**
     * Hides the soft keyboard using mainPageRoot's window token.
     */
    private fun hideKeyboard123() {
        val imm = appContext?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(mainPageRoot.windowToken, 0)
    }

    private fun initView(context: Context) {
        fitsSystemWindows = true
        // The layout is inflated with this view as its parent and attached, so the findViewById
        // calls below search the inflated tree.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.ams_page_detail, this, true)
        mainPageRoot = findViewById(R.id.customPageRoot)
        rootView1 = findViewById(R.id.pageRootView)
        postGridView = findViewById(R.id.postView)
        progressBar = findViewById(R.id.progressBar)
        composeShimmer = findViewById(R.id.composeShimmerView)
        progressBar1 = findViewById(R.id.progressBarDetails)
        composeProgressBar = findViewById(R.id.composeProgressBarDetails)
        viewLines = findViewById(R.id.viewLines)
        imgTimeout = findViewById(R.id.img_timeout)
        imgNoBlog = findViewById(R.id.img_no_blog)
        scrollPage = findViewById(R.id.scrollView1)
        postGridView?.visibility = GONE

        // The child containers are created in code and put after whatever the layout already holds
        // in mainPageRoot.
        childPageRoot = createLinearLayout()
        childPageRoot.isNestedScrollingEnabled = true

        scrollPage.isNestedScrollingEnabled = true
        scrollPage.setBackgroundColor(
            AMSThemeColorUtils.getPageDetailBackColor().toArgb()
        )
        rootView1.setBackgroundColor(
            AMSThemeColorUtils.getPageDetailBackColor().toArgb()
        )

        childPageRoot1 = createLinearLayout1()

        mainPageRoot.addView(childPageRoot1)
        mainPageRoot.addView(childPageRoot)

        mainPageRoot.isNestedScrollingEnabled = true
        titleBar = findViewById(R.id.title_bar_page)

        titleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        titleBar.setTitleBarListener(this)

        swipeRefresh = findViewById(R.id.swipeRefresh)
        swipeRefresh?.isEnabled = false
        // A pull turns refresh off and stops the spinner, then shows the content area or the
        // no-internet state depending on connectivity, and tells the listener. Refresh is switched
        // back on at the end whatever isSwipeRefresh says.
        swipeRefresh?.setOnRefreshListener {
            swipeRefresh?.isEnabled = false
            swipeRefresh?.isRefreshing = false
            if (CommonUtils.checkForInternet(appContext!!)) {
                clearTimeOut()
            } else {
                showTimeOut(true)
            }

            amsCustomPageListener?.onRefreshButtonClick()
            swipeRefresh?.isEnabled = true
        }

        // Tapping the timeout image hides the error images and asks the host to reload.
        imgTimeout.setOnClickListener {
            clearTimeOut()
            amsCustomPageListener?.onRefreshButtonClick()
        }
        // The view starts in the loading state, with content hidden, until the host builds the
        // page or shows an error.
        showProgressBar()
        updatePagePadding()
    }

    /**
     * Treats the input method accepting text as the keyboard being open. It returns false when
     * there is no context.
     */
    fun isKeyboardOpen(): Boolean {
        if (appContext != null) {
            val imm = appContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            CommonUtils.showLogsError("Keoboard open - ${imm.isAcceptingText}")
            return imm.isAcceptingText
        }
        return false
    }


    /**
     * Places a WebView behind an empty ComposeView, sets its direction from childPageRoot's layout
     * direction and loads style, head and translated body once translation completes.
     */
    private fun loadHTMLContent(
        htmlString: String,
        style_tag: String,
        webView: WebView,
        deviceWidth: String
    ) {
        // Last progress reported by the chrome client, so completion is handled once
        var loadProgress = 0
        var is_rtl = "ltr"

        if (ViewCompat.getLayoutDirection(childPageRoot) == View.LAYOUT_DIRECTION_RTL) {
            is_rtl = "rtl"
        }
        // The style block sits before the HTML tag, and the viewport width is the value the caller
        // passes in.
        val style = "$style_tag <HTML dir=\"$is_rtl\"><HEAD>" + "<meta name=\"viewport\" content=\"width=$deviceWidth, initial-scale=1" + ".0, shrink-to-fit=no\">" + "</HEAD><BODY>"

        val footer = "</BODY></HTML>"

        // CustomWebClient takes every navigation, so link taps go to the listener instead of
        // loading inside the card.
        webView.webViewClient = CustomWebClient()

        val webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The progress bar is hidden when progress reaches 100 after having been lower.
                // Keeping the last value stops repeated 100 reports from calling hideProgressBar
                // again.
                if (newProgress == 100 && loadProgress < 100) {
                    hideProgressBar()
                }
                loadProgress = newProgress
            }
        }


        webView.webChromeClient = webChromeClient

        val lLayoutMain = LinearLayout(appContext)
        lLayoutMain.orientation = LinearLayout.VERTICAL
        lLayoutMain.layoutParams = webView.layoutParams

        val composeView = ComposeView(context).apply {
            setContent {
            }
            visibility = VISIBLE
        }
        webView.visibility = GONE
        lLayoutMain.addView(composeView)
        lLayoutMain.addView(webView)
        childPageRoot.addView(lLayoutMain)

        // The WebView stays hidden until the translated HTML is loaded; then the placeholder is
        // removed from view.
        AMSLanguageUtils.translateHTML(htmlString, onResponse = { translatedHtml ->
            webView.loadDataWithBaseURL(null, style + translatedHtml + footer, "text/html", "UTF-8", null)
            composeView.visibility = GONE
            webView.visibility = VISIBLE
        })

    }

    /**
     * Cancels every navigation, returning true even for a null request, and passes the URL to
     * onWebviewRedirection when a listener is set.
     */
    inner class CustomWebClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(webview: WebView?, rr: WebResourceRequest?): Boolean {
            if (rr == null) {
                return true
            }

            rr.url?.let {
                if (amsCustomPageListener != null) {
                    amsCustomPageListener?.onWebviewRedirection(it.toString())
                }
            }
            return true
        }
    }

    /**
     * Variant of the HTML5 video builder whose corner CSS comes from
     * AMSViewUtils.imageShapeForWebview. The ratio falls back to 16:9 when either size is 0, and
     * the page is loaded with no base URL.
     */
    private fun createWebViewVideoView2(
        imageShape: String?,
        VideoURL: String?,
        VideoPreview: String?,
        VideoHeight: Float?,
        VideoWidth: Float?,
        onWebViewFinished: () -> Unit
    ) {
        if (VideoURL != null) {
            try {

                // As in createWebViewVideoView, an empty preview adds "#t=0.02" so that a frame is
                // shown in place of a poster.
                var videoSource = VideoURL
                if (VideoPreview == "") {
                    videoSource += "#t=0.02"
                }

                val shape = AMSViewUtils.imageShapeForWebview(imageShape ?: "")


                val data2 = """
            <!DOCTYPE html>
            <html>
            <head>
                <style>
                    .video-container {
                        margin:0;padding:0;
                        $shape /* Rounded corners */
                         /* Clip the video within the container */
                    }
                    .video-container video {
                        margin:0;padding:0;
                        width: 100%; /* Make the video fill the container */
                        height: 100%; /* Maintain aspect ratio */
                    }
                </style>
            </head>
            <body style=" background-color: transparent;margin:0;padding:0;overflow:hidden;$shape">
                <div class="video-container">
                    <video controls poster="${TextUtils.htmlEncode(VideoPreview.orEmpty())}">
                    <source src="${TextUtils.htmlEncode(videoSource)}">
                        your browser does not support the video tag.
                    </video>
                </div>
            </body>
            </html>
        """.trimIndent()

                val data = "<html><body style=\"margin:0;padding:0;overflow:hidden;" +
                        "$imageShape\">" +
                        "<video width=\"100%\" height=\"100%\" preload=\"auto\" $imageShape"



                var dataKotlinResult = if (VideoPreview != "") {

                    data + " poster = \"" + TextUtils.htmlEncode(VideoPreview.orEmpty()) + "\"" + " controls><source src=\"" + TextUtils.htmlEncode(VideoURL)
                } else {
                    data + " controls><source src=\"" + TextUtils.htmlEncode(VideoURL)
                }


                if (VideoPreview == "") {
                    dataKotlinResult += "#t=0.02"
                }

                webVideoView(
                    data2,
                    if (VideoWidth != 0.0f && VideoHeight != 0.0f) "${VideoWidth}:${VideoHeight}" else "16:9",
                    "",
                    "",
                    onWebViewFinished
                )
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }
    }


    /**
     * Fills the page with a YouTube iframe; the shape CSS is applied to the iframe itself. Inline
     * play, the JS API and rel=0 are set as query parameters appended to the URL.
     */
    private fun createiFrameVideoForYoutube(
        imageShape: String?,
        VideoURL: String?,
        onWebViewFinished: () -> Unit
    ) {
        if (VideoURL != null) {
            try {
                val shape = AMSViewUtils.imageShapeForWebview(imageShape ?: "")
                val data = """
                <!DOCTYPE html>
                <html>
                  <head>
                    <meta name="viewport" content="width=device-width, initial-scale=1">
                    <style>
                      html, body { margin:0; padding:0; background-color:transparent; }
                      iframe { position:absolute; top:0; left:0; width:100%; height:100%; border:0; $shape }
                    </style>
                  </head>
                  <body>
                    <iframe
                      src="${TextUtils.htmlEncode(VideoURL + "?playsinline=1&enablejsapi=1&rel=0")}"
                      referrerpolicy="strict-origin-when-cross-origin"
                      allow="accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture; web-share"
                      allowfullscreen>
                    </iframe>
                  </body>
                </html>
            """.trimIndent()
                // The https base URL gives the document a real origin instead of an empty one, and
                // the ratio is fixed at 16:9.
                webVideoView(
                    data,
                    "16:9",
                    imageShape ?: "",
                    "https://www.google.com",
                    onWebViewFinished
                )
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }
    }


    /**
     * Loads a bare iframe filling the body with the shape CSS on both, at a fixed 16:9 ratio and
     * with no base URL.
     */
    private fun createiFrameVideoView(
        gallery_source: String?,
        VideoURL: String?,
        onWebViewFinished: () -> Unit
    ) {
        if (VideoURL != null) {
            try {
                val shape = AMSViewUtils.imageShapeForWebview(gallery_source ?: "")
                val data = "<html><body style=\" background-color: transparent;margin:0;padding:0;overflow:hidden;$shape\"><iframe " +
                "width=\"100%\" height=\"100%\"  src=\"" + TextUtils.htmlEncode(VideoURL) + "\" frameborder=\"0\" allowfullscreen style=\"$shape\"/></body></html>"
            val data2 = """
            <!DOCTYPE html>
            <html>
            <head>
                <style>
                    .video-container {
                        border: 2px solid #ccc; /* Border style */
                        $shape /* Rounded corners */
                        overflow: hidden; /* Clip the video within the container */
                    }
                   
                </style>
            </head>
            <body>
                <div class="video-container">
                    <iframe 
                    width="100%" height="100%" 
                       id="youtube-video"
                        src="${TextUtils.htmlEncode(VideoURL)}" 
                        frameborder="0" 
                        allowfullscreen>
                    </iframe>
                </div>
                 
            </body>
            </html>
        """.trimIndent()
                webVideoView(
                    data,
                    "16:9",
                    gallery_source ?: "",
                    "",
                    onWebViewFinished
                )
            } catch (e: Exception) {
                CommonUtils.showException(e)

            }
        }
    }



    /**
     * Forwards a tapped post to the page listener's onItemPostClick.
     */
    private fun onItemClickedPageDetail(itemId: AMSPostListValue) {

        amsCustomPageListener?.onItemPostClick(itemId)
    }

    /**
     * Detaches the code views' layout listeners before the view leaves the window, so they do not
     * keep firing on a detached page.
     */
    override fun onDetachedFromWindow() {
        removeLayoutListener()
        super.onDetachedFromWindow()
    }

    /**
     * Returns early when no code view was built. Otherwise it casts appContext to Activity and
     * removes the listeners from the decor view's observer.
     */
    private fun removeLayoutListener() {
        if (layoutListener == null) return
        val activity = appContext as Activity
        val contentView = activity.window.decorView
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        codeLayoutListeners.forEach { contentView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
    }

    /**
     * Creates a new paging adapter whose item, bookmark and login events go to the page listener.
     * Bookmark and login events also go to amsListener, and load states drive gridLoadStates. Then
     * it attaches the adapter with 2 columns for grid or 1 for list.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setUpGridView(isGrid: Boolean) {

        try {
            appContext?.let {

                CommonUtils.showLogsError("Inside Set Up Grid")

                val onItemClicked: (amsPostListValue: AMSPostListValue) -> Unit = { item ->
                    onItemClickedPageDetail(item)
                }

                // Both listeners receive the same callBack, so each of them can report the
                // bookmark result back to the adapter.
                val onBookmarkClicked: (isAddBookmark: Boolean, itemId: String, callBack: (Boolean) -> Unit) -> Unit =
                    { isBookMarkIsNotAdded, itemId, callBack ->

                        amsListener?.onBookmarkClicked(
                            itemId,
                            isBookMarkIsNotAdded,
                            { callBack(it) }
                        )
                        amsCustomPageListener?.onBookmarkClicked(itemId, isBookMarkIsNotAdded,
                            { callBack(it) })

                    }

                val onLoginClicked: () -> Unit = {
                    amsListener?.onLoginClicked()
                    amsCustomPageListener?.onLoginClicked()
                }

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

        val grids = if (isGrid) {
            2
        } else {
            1
        }
        try {
            val gridLayoutManager = GridLayoutManager(appContext, grids)
            postGridView?.layoutManager = gridLayoutManager
            postGridView?.adapter = postRecGrid
            // Grid mode adds a horizontal divider decoration from dr_divider_line to the
            // RecyclerView.
            if (isGrid) {
                val layoutResourceID = resources.getDrawable(R.drawable.dr_divider_line)
                val itemDecor =
                    DividerItemDecoration(
                        appContext,
                        DividerItemDecoration.HORIZONTAL
                    )
                itemDecor.setDrawable(layoutResourceID)
                postGridView?.addItemDecoration(itemDecor)
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
            progressBar?.visibility = View.GONE
        }
    }

    /**
     * dp to pixels rounded to the nearest whole number. At density 2.625, 16dp gives 16 * 2.625 +
     * 0.5 = 42.5, stored as 42, and 8dp gives 21.5, stored as 21.
     */
    private fun updatePagePadding() {
        val scale = Resources.getSystem().displayMetrics.density
        leftPadding = (leftComposePadding * scale + 0.5f).toInt()
        rightPadding = (rightComposePadding * scale + 0.5f).toInt()
        topPadding = (topComposePadding * scale + 0.5f).toInt()
        bottomPadding = (bottomComposePadding * scale + 0.5f).toInt()
    }

    /**
     * Inflates the iframe layout, sizes the WebView with a ConstraintSet dimension ratio and loads
     * the given HTML. The finish callback goes to AMSPageDetailViewWebClient, which also receives
     * the shimmer layout.
     */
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
                // The ratio string, such as "16:9", sets the WebView's height from its width
                // inside const_web_view.
                constraintSet.setDimensionRatio(R.id.webView_iframe, dimensionRatio)

                constraintSet.applyTo(constraintImage)

                // Every shape except "sharp_corner" clips the WebView to the outline from
                // AMSPageDetailViewOutline.
                if (imageShape != "sharp_corner") {
                    webView.clipToOutline = true
                    webView.outlineProvider = AMSPageDetailViewOutline()
                }

                // Every touch is consumed, so the page inside never receives taps. On finger up,
                // the HTML string itself (not a URL) goes to the listener's loadVideoUrl, and the
                // host handles playback.
                webView.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        amsCustomPageListener?.loadVideoUrl(dataUrl)
                        v.performClick()
                    }

                    return@setOnTouchListener true
                }

                val wmbPreference: WebSettings = webView.settings
                // Exposes a JavaScriptInterface to the page under the name Android.
                webView.addJavascriptInterface(JavaScriptInterface(appContext!!), "Android")
                wmbPreference.javaScriptEnabled = true
                webView.isNestedScrollingEnabled = true
                webView.isHorizontalScrollBarEnabled = true
                webView.isVerticalScrollBarEnabled = true
                wmbPreference.loadWithOverviewMode = true
                wmbPreference.useWideViewPort = true
                wmbPreference.domStorageEnabled = true
                webView.setBackgroundColor(0)
                webView.webViewClient = AMSPageDetailViewWebClient(
                    onWebViewFinished,
                    webView,
                    shimmerLay
                )
                val chromeState = Ref.ObjectRef<View?>()
                webView.webChromeClient = CodeViewChromeClient(webView, this, chromeState)
                webView.loadDataWithBaseURL(
                    baseURL,
                    dataUrl,
                    "text/html",
                    "UTF-8",
                    null
                )
                // Keeps a reference to the most recently built video WebView.
                webVideoView = webView
                // Without internet the inflated iframe view is replaced by the dummy media layout,
                // 700px tall with 20px margins, and only that layout is added to the page.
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
     * Known presets give width over height, for example "16:9" gives 1.777, and so do other
     * "a:b" strings, so "3:2" gives 1.5. A malformed value, or one with no colon, gives 1.0.
     */
    fun calcAspectRation(value: String): Float {
        return when (value) {
            "16:9" -> 16f / 9f
            "9:16" -> 9f / 16f
            "2:1" -> 2f / 1f
            "4:3" -> 4f / 3f
            "3:4" -> 3f / 4f
            else -> {
                // Any other "a:b" text is divided as floats, so "1:0" gives Infinity instead of an
                // error and "0:0" gives NaN. Text without a colon falls to the catch and gives
                // 1.0.
                try {
                    val values = value.split(":")
                    values[0].toFloat() / values[1].toFloat()
                } catch (e: Exception) {
                    1.0f
                }
            }
        }
    }

    override fun setLeftButton(leftButton: AMSTitleBar.LeftButtonType) {
        titleBar.setLeftButton(leftButton)
    }

    /**
     * Hides only the timeout and no-post images; it does not bring back the content views.
     */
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

    /**
     * Hides the keyboard only when the input method is taking text, but always tells the listener
     * that the keyboard is hidden.
     */
    fun hideKeyboard() {
        CommonUtils.showLogsError("Inside Hide Keyboard -- $isKeyboardShowing --- $paddingBottomWebview")
        if (isKeyboardOpen()) {
            hideKeyboard123()
        }
        amsCustomPageListener?.onKeyboarddHide()
    }

    /**
     * Shows the content views and hides every error image and progress view. showTimeOut and
     * showNoPost call it first and then hide parts of the content again.
     */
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


    /**
     * Refreshes the title bar and replaces the Compose progress content with a plain spinner; the
     * context argument is not read.
     */
    fun onUIChange(context: Context) {
        titleBar.updateUI()
        composeProgressBar?.setContent {
            CircularProgressIndicator()
        }
    }

    fun setListener(amsListener: AMSPostListListener) {
        this.amsListener = amsListener
    }

    /**
     * Acts only when the list has an adapter. It refreshes that adapter, then
     * createPostList(false) installs a new one-column adapter, which shows items once
     * updateListView submits data.
     */
    fun refreshAdapter() {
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

    override fun setRightButton(rightButtonList: List<AMSTitleBar.RightButtonType>) {
        titleBar.setRightButton(rightButtonList)
    }

    override fun setTitleVisibility(visibility: Int) {
        titleBar.setTitleVisibility(visibility)
    }

    /**
     * Only stores the adapter. Nothing is drawn until createPageView runs.
     */
    override fun setViewAdapter(adapter: AMSCustomPageAdapter) {
        this.adapter = adapter
    }

    /**
     * Same pattern as showTimeOut: reset with hideProgressBar, then show only the no-post image.
     */
    override fun showNoPost() {
        hideProgressBar()
        imgNoBlog.setImageResource(AMSThemeColorUtils.getNoPost())
        imgNoBlog.visibility = VISIBLE
        imgTimeout.visibility = GONE
        mainPageRoot.visibility = GONE
        postGridView?.visibility = GONE
        scrollPage.visibility = GONE
        composeProgressBar?.visibility = GONE
        progressBar1?.visibility = GONE
        swipeRefresh?.visibility = GONE
    }

    /**
     * Hides the content and shows either the Compose shimmer or the classic spinner, depending on
     * the shimmer setting read at construction. swipeRefresh keeps its current visibility.
     */
    fun showProgressBar() {
        imgTimeout.visibility = GONE
        mainPageRoot.visibility = GONE
        postGridView?.visibility = GONE
        scrollPage.visibility = GONE

        if (isShimmerEffets) {
            progressBar1?.visibility = GONE
            composeProgressBar?.visibility = VISIBLE
            composeProgressBar?.setContent {
                AMSShimmerCompose.PostListDetailShimmer(imageShape, imageRatio)
            }
        } else {
            composeProgressBar?.visibility = GONE
            progressBar1?.visibility = VISIBLE
        }
    }

    /**
     * The list is made visible only after submitData returns; if no list adapter exists, it is
     * made visible straight away.
     */
    suspend fun updateListView(item: PagingData<AMSPostListValue>) {
        postRecGrid?.submitData(item)

        postGridView?.visibility = VISIBLE

    }

    /**
     * Stores new section padding in dp and in pixels, with the same rounding as updatePagePadding;
     * for example 12dp at density 3.0 gives 36px. Only views built after this call use the new
     * values.
     */
    fun updateSectionPadding(
        leftSecPadding: Int,
        rightSecPadding: Int,
        topSecPadding: Int,
        bottomSecPadding: Int
    ) {
        val density = Resources.getSystem().displayMetrics.density
        leftPadding =
            ((leftSecPadding) * density + 0.5f).toInt()
        rightPadding =
            ((rightSecPadding) * density + 0.5f).toInt()
        topPadding =
            ((topSecPadding) * density + 0.5f).toInt()
        bottomPadding =
            ((bottomSecPadding) * density + 0.5f).toInt()

        leftComposePadding = leftSecPadding
        rightComposePadding = rightSecPadding
        topComposePadding = topSecPadding
        bottomComposePadding = bottomSecPadding

        // Marks post layout, which createLinearLayout reads when choosing its top margin.
        isPost = true
    }

    /**
     * Rebuilds the colours and every text style from the current theme and fonts, and repaints the
     * scroll and root backgrounds. It uses lateinit views, so it needs initView to have run.
     */
    fun updateUI() {
        catColor = AMSThemeColorUtils.getPageDetailText2Color()

        authorColor = AMSThemeColorUtils.getPageDetailAuthorTextColor()
        
        // Dynamic font text styles
        CommonUtils.showLogs("[DynamicFontManager] 🔄 updateUI() called - updating font styles")

        val defaultStylePostCat = TextStyle(
            fontFamily = if (isNewFont) AMSFontUtils.getCurrentParagraphFont() else firaSansFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 10.sp
        )
        fontStylePostCat1 = defaultStylePostCat

        val defaultStylePostTag = TextStyle(
            fontFamily = if (isNewFont) AMSFontUtils.getCurrentParagraphFont() else firaSansFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 10.sp
        )
        fontStylePostTag = defaultStylePostTag

        val defaultStylePostTitle = TextStyle(
            fontFamily = if (isNewFont) (AMSFontUtils.getCurrentHeadingFont() ?: AMSFontUtils.getCurrentParagraphFont()) else firaSansFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 24.sp,
            color = AMSThemeColorUtils.getPageDetailTextColor()
        )
        fontStylePostTitle = defaultStylePostTitle

        val defaultStyleTitle = TextStyle(
            fontFamily = AMSFontUtils.getCurrentHeadingFont() ?: AMSFontUtils.getCurrentParagraphFont(),
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp,
            color = AMSThemeColorUtils.getPageDetailTextColor()
        )
        fontStyleTitle = defaultStyleTitle

        val defaultStyleAttTitle = TextStyle(
            fontFamily = AMSFontUtils.getCurrentHeadingFont() ?: AMSFontUtils.getCurrentParagraphFont(),
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            color = AMSThemeColorUtils.getPageDetailTextColor()
        )
        fontStyleAttTitle = defaultStyleAttTitle

        val defaultStyleAttText = TextStyle(
            fontFamily = AMSFontUtils.getCurrentParagraphFont(),
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            color = AMSThemeColorUtils.getPageDetailText2Color()
        )
        fontStyleAttText = defaultStyleAttText

        val defaultStyleButtonText = TextStyle(
            fontFamily = AMSFontUtils.getCurrentParagraphFont(), // Dynamic font for buttons
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp
        )
        fontStyleButtonText = defaultStyleButtonText
        CommonUtils.showLogs("[DynamicFontManager] 🔄 Button text style updated: ${fontStyleButtonText.fontFamily}")

        backColor = AMSThemeColorUtils.getPageDetailBackColor()

        scrollPage.setBackgroundColor(AMSThemeColorUtils.getPageDetailBackColor().toArgb())
        rootView1.setBackgroundColor(AMSThemeColorUtils.getPageDetailBackColor().toArgb())

    }
}


/**
 * Remembered title callback for createPostView: a non-null model sets the title to its
 * SingularName, or to an empty string when that is null, and a null model leaves the current text.
 */
internal class DownloadedTitleCallback(private val downloadedTitle: MutableState<String>) : (AMSLanguageModel?) -> Unit {
    override fun invoke(languageModel: AMSLanguageModel?) {
        languageModel?.let {
            downloadedTitle.value = it.SingularName ?: ""
        }
    }
}
