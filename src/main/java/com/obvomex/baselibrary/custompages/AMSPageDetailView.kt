package com.obvomex.baselibrary.custompages

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.sp
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obvomex.baselibrary.ResourceIds
import com.obvomex.baselibrary.custompost.AMSPostListComposeAdapter
import com.obvomex.baselibrary.custompost.AMSPostListListener
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils

class AMSPageDetailView @JvmOverloads constructor(context: Context) :
    LinearLayout(context),

    AMSTitleBarListener, AMSCustomPage {

    private var leftComposePadding = 16
    private var rightComposePadding = 16
    private var topComposePadding = 8
    private var bottomComposePadding = 8

    private var leftPadding = 25
    private var rightPadding = 25
    private var topPadding = 10
    private var bottomPadding = 10

    private var isNewFont = true


    private val isShimmerEffets = AMSColorUtils.isShimmerEffect()
    private val alphas = 255f

    private var imageRatio = "1F"

    private var imageShape = "soft_corner"

    private var backColor = AMSThemeColorUtils.pageDetailBackColor


    /**
     * Outfit fonts mapped by weight; semi-bold is registered as Bold, so FontWeight.Bold text
     * renders with the semi-bold file.
     */
    private val firaSansFamily = FontFamily(
        Font(ResourceIds.font.outfit_light, FontWeight.Light),
        Font(ResourceIds.font.outfit_regular, FontWeight.Normal),
        Font(ResourceIds.font.outfit_medium, FontWeight.Medium),
        Font(ResourceIds.font.outfit_semi_bold, FontWeight.Bold),
    )

    private var catColor = AMSThemeColorUtils.pageDetailText2Color
    private var authorColor = AMSThemeColorUtils.pageDetailAuthorTextColor


    /**
     * isNewFont is declared above these styles on purpose: property initializers run in
     * declaration order, and moving it below would read false here.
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
        color = AMSThemeColorUtils.pageDetailTextColor,
        fontSize =  24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = if (isNewFont) AMSFontUtils.getCurrentHeadingFont() ?: AMSFontUtils.getCurrentParagraphFont() else firaSansFamily,
        textAlign = if (AMSColorUtils.isRTL()) TextAlign.End else TextAlign.Start,
        textDirection = TextDirection.Ltr
    )

    private var fontStyleTitle = TextStyle(
        color = AMSThemeColorUtils.pageDetailTextColor,
        fontSize =  20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AMSFontUtils.getCurrentHeadingFont() ?: AMSFontUtils.getCurrentParagraphFont(),
        textDirection = TextDirection.Ltr,
    )

    private var fontStyleAttTitle = TextStyle(
        color = AMSThemeColorUtils.pageDetailTextColor,
        fontSize =  17.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AMSFontUtils.getCurrentHeadingFont() ?: AMSFontUtils.getCurrentParagraphFont(),
    )

    private var fontStyleAttText = TextStyle(
        color = AMSThemeColorUtils.pageDetailText2Color,
        fontSize =  13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AMSFontUtils.getCurrentParagraphFont(),
    )

    var fontStyleButtonText = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AMSFontUtils.getCurrentParagraphFont()
    )

    private lateinit var mainPageRoot: LinearLayout

    private var composeProgressBar: ComposeView? = null
    private lateinit var childPageRoot: LinearLayout
    private lateinit var childPageRoot1: LinearLayout
    private lateinit var titleBar: AMSTitleBar
    private var progressBar: ProgressBar? = null
    private var progressBar1: ProgressBar? = null
    private var viewLines: View? = null
    private var webVideoView: WebView? = null
    private var postGridView: RecyclerView? = null
    private var postRecGrid: AMSPostListComposeAdapter? = null
    private var paddingBottomWebview = 0

    private lateinit var rootView1: LinearLayout
    private lateinit var scrollPage: NestedScrollView
    private lateinit var imgTimeout: ImageView
    private lateinit var imgNoBlog: ImageView
    private var composeShimmer: ComposeView? = null
    private var custPages: AMSCustomPagesValue? = null
    var amsCustomPageListener: AMSCustomPageListener? = null
    private var adapter: AMSCustomPageAdapter? = null
    private var amsListener: AMSPostListListener? = null
    private var appContext: Context? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var isSwipeRefresh = false
    private var isPostView = false
    private var isPost = false
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var isKeyboardShowing = false
    private var mShowProgress = false


    /**
     * Runs after all property initializers, so the fonts, colors and paddings above are already
     * set when initView builds the layout.
     */
    init {
        appContext = context
        initView(context)
    }

    /**
     * Requires an adapter; without one nothing is built and only an error is logged, leaving the
     * current visibility unchanged.
     */
    override fun createPageView() {

        if(adapter != null) {

            scrollPage.visibility = VISIBLE
            imgTimeout.visibility = GONE

            getPageView()

        }else {
            CommonUtils.showLogsError("The Adapter is not set")
        }
    }

    /**
     * The flag is stored before building, so getPageView sees the same swipe state that the
     * refresh layout was given.
     */
    override fun createPageView(isSwipeRefresh: Boolean) {
        this.isSwipeRefresh = isSwipeRefresh
        swipeRefresh?.isEnabled = isSwipeRefresh

        createPageView()
    }

    /**
     * Both flags are stored first because createPageView reads them while building the page.
     */
    override fun createPageView(isSwipeRefresh: Boolean, isPostView: Boolean) {
        this.isSwipeRefresh = isSwipeRefresh
        swipeRefresh?.isEnabled = isSwipeRefresh

        this.isPostView = isPostView

        createPageView()
    }

    private fun createImageView(
        url: String?,
        aspectRatio: String?,
        imageShape: String?,
        isCenterCrop: Boolean,
    ) {
        // A null url or missing context adds nothing; any failure in ratio, shape or compose setup
        // is logged and the image is skipped.
        if (url != null && appContext != null) {
            try {

                // The ratio string is converted here and the shape is derived from it, so the
                // shape is sized for the same ratio the image uses.
                val ratio = AMSViewUtils.calcAspectRation(aspectRatio)

                val shape = AMSViewUtils.imageShape(imageShape, ratio)

                val composeView = ComposeView(appContext!!).apply {
                    setContent {
                        ImageViewCustomPage(
                            url = url,
                            aspectRatio = ratio,
                            shape = shape,
                            isCenterCrop = isCenterCrop
                        )
                    }
                }

                // Views are appended, so images appear in the order this method is called.
                childPageRoot.addView(composeView)

            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }
    }

    @SuppressLint("ResourceType")
    private fun createImageView(url: String?, aspectRatio: String?) {
        if (url != null) {

            try {
                // Unlike the overload above this one does not check appContext; a null context
                // throws inside the try and is only logged.
                val composeView = ComposeView(appContext!!).apply {
                    setContent {
                        ImageViewCustomPage(
                            url = url,
                            aspectRatio = aspectRatio
                        )
                    }
                }

                childPageRoot.addView(composeView)
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }

        }
    }

    /**
     * Grid setup comes first so the padding below applies to the view it creates, and the progress
     * bar is always hidden.
     */
    fun createPostList(isgrid: Boolean) {
        setUpGridView(isgrid)

        if (AMSColorUtils.isRTL()) {
            // In RTL the horizontal paddings are swapped, keeping the 25 px outer inset mirrored
            // on the leading side.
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

        // Remembered so later loading states can tell whether this list asked for a progress bar.
        mShowProgress = showProgressBar

        if (showProgressBar) {
            progressBar?.visibility = VISIBLE
        } else {
            progressBar?.visibility = GONE
        }
    }

    /**
     * Hides every content container and shows only the timeout image, so the page cannot show
     * stale content behind it.
     */
    override fun showTimeOut() {

        hideProgressBar()

        imgTimeout.setImageResource(AMSThemeColorUtils.timeOut)
        imgTimeout.visibility = VISIBLE
        mainPageRoot.visibility = GONE
        postGridView?.visibility = GONE
        scrollPage.visibility = GONE
        composeProgressBar?.visibility = GONE
        progressBar1?.visibility = GONE
        swipeRefresh?.visibility = GONE

    }

    override fun showTimeOut(isNoInternet: Boolean) {

        hideProgressBar()

        // The no-internet branch leaves progressBar1 as it is, unlike showTimeOut, which also
        // hides it.
        if (isNoInternet) {
            imgTimeout.setImageResource(AMSThemeColorUtils.noInternet)
            imgTimeout.visibility = VISIBLE
            mainPageRoot.visibility = GONE
            postGridView?.visibility = GONE
            scrollPage.visibility = GONE
            composeProgressBar?.visibility = GONE
            swipeRefresh?.visibility = GONE
        } else {
            // Any failure that is not a lost connection falls back to the generic timeout image.
            showTimeOut()
        }
    }

}
