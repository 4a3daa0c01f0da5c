package com.obvomex.baselibrary.custompages

import android.content.Context
import android.content.res.Resources
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.core.widget.NestedScrollView
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obvomex.baselibrary.custompost.AMSPostListComposeAdapter
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.CommonUtils

class AMSPageDetailView(context: Context) : LinearLayout(context), AMSTitleBarListener, AMSCustomPage {

    /**
     * Receives web link redirections from CustomWebClient; while null, links are consumed and
     * nowhere forwarded.
     */
    internal var amsCustomPageListener: AMSCustomPageListener? = null

    internal lateinit var mainPageRoot: LinearLayout

    private lateinit var rootView1: LinearLayout
    internal lateinit var scrollPage: NestedScrollView
    private lateinit var imgTimeout: ImageView
    private lateinit var imgNoBlog: ImageView
    internal lateinit var titleBar: AMSTitleBar

    private var isNewFont = true

    internal var leftComposePadding = 16
    internal var rightComposePadding = 16
    internal var topComposePadding = 8
    internal var bottomComposePadding = 8

    private var leftPadding = 25
    private var rightPadding = 25

    private var topPadding = 10
    private var bottomPadding = 10

    private val isShimmerEffets = false

    private var backColor: Color = Color.Unspecified

    private val firaSansFamily: FontFamily

    internal var catColor: Color = Color.Unspecified
    private var authorColor: Color = Color.Unspecified

    internal lateinit var fontStylePostCat1: TextStyle

    internal lateinit var fontStylePostTag: TextStyle

    private var progressBar1: ProgressBar? = null

    private var composeProgressBar: ComposeView? = null

    private var postGridView: RecyclerView? = null

    private lateinit var fontStylePostTitle: TextStyle

    private lateinit var fontStyleTitle: TextStyle

    private lateinit var fontStyleAttTitle: TextStyle

    private lateinit var fontStyleAttText: TextStyle

    internal lateinit var fontStyleButtonText: TextStyle
    private var postRecGrid: AMSPostListComposeAdapter? = null
    private var adapter: AMSCustomPageAdapter? = null
    private var isPost = false
    private var swipeRefresh: SwipeRefreshLayout? = null

    override fun setRightButton(rightButtonList: List<AMSTitleBar.RightButtonType>) {
        titleBar.setRightButton(rightButtonList)
    }

    override fun setTitleVisibility(visibility: Int) {
        titleBar.setTitleVisibility(visibility)
    }

    override fun setViewAdapter(adapter: AMSCustomPageAdapter) {
        this.adapter = adapter
    }

    /**
     * Hides every other state view so only the no-post image shows; the timeout image is hidden
     * too, so the two empty states never appear together.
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
     * Hides content before showing a loader so stale page content is not visible while loading;
     * the no-post image is left as it is.
     */
    fun showProgressBar() {
        imgTimeout.visibility = GONE
        mainPageRoot.visibility = GONE
        postGridView?.visibility = GONE
        scrollPage.visibility = GONE

        // The shimmer flag is a constant false, so only the plain ProgressBar branch runs.
        if (isShimmerEffets) {
            progressBar1?.visibility = GONE
            composeProgressBar?.visibility = VISIBLE
            composeProgressBar?.setContent {
                loading()
            }
        } else {
            composeProgressBar?.visibility = GONE
            progressBar1?.visibility = VISIBLE
        }
    }

    /**
     * Suspends inside submitData until the data is handed to the adapter; the grid is made visible
     * only after that. With no adapter set nothing is submitted, but the grid is still shown.
     */
    suspend fun updateListView(item: PagingData<AMSPostListValue>) {
        postRecGrid?.submitData(item)

        postGridView?.visibility = VISIBLE

    }

    fun updateSectionPadding(
        leftSecPadding: Int,
        rightSecPadding: Int,
        topSecPadding: Int,
        bottomSecPadding: Int
    ) {
        // Uses the system display density rather than the view's context, so a per-context density
        // override is not applied here.
        val density = Resources.getSystem().displayMetrics.density
        // Rounds dp to px by adding 0.5 before truncating, e.g. 25 dp at density 2.625 gives
        // 65.625 + 0.5 = 66 px.
        leftPadding =
            ((leftSecPadding) * density + 0.5f).toInt()
        rightPadding =
            ((rightSecPadding) * density + 0.5f).toInt()
        topPadding =
            ((topSecPadding) * density + 0.5f).toInt()
        bottomPadding =
            ((bottomSecPadding) * density + 0.5f).toInt()

        // The Compose paddings keep the raw dp values because Compose applies density itself;
        // converting them here would scale them twice.
        leftComposePadding = leftSecPadding
        rightComposePadding = rightSecPadding
        topComposePadding = topSecPadding
        bottomComposePadding = bottomSecPadding

        // Setting section padding is what marks this page as a post page.
        isPost = true
    }

    /**
     * Must run after the views are created, since it writes scrollPage and rootView1 backgrounds,
     * and before any lateinit style is read, or reading one throws.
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

        // Falls back to the paragraph font when no heading font is set; the older fixed family is
        // used only when isNewFont is false.
        val defaultStylePostTitle = TextStyle(
            fontFamily = if (isNewFont) (AMSFontUtils.getCurrentHeadingFont() ?: AMSFontUtils.getCurrentParagraphFont()) else firaSansFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 24.sp,
            color = AMSThemeColorUtils.getPageDetailTextColor()
        )
        fontStylePostTitle = defaultStylePostTitle

        // Unlike the post styles, this one ignores isNewFont and always follows the current font
        // settings.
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

        // Calls the theme getter again instead of reusing backColor, so both views get the value
        // at the moment of this call.
        scrollPage.setBackgroundColor(AMSThemeColorUtils.getPageDetailBackColor().toArgb())
        rootView1.setBackgroundColor(AMSThemeColorUtils.getPageDetailBackColor().toArgb())

    }

    inner class CustomWebClient : WebViewClient() {
        /**
         * Always returns true, so the WebView never loads a link itself; every navigation is
         * handed to the listener, and a null request is swallowed the same way.
         */
        override fun shouldOverrideUrlLoading(webview: WebView?, request: WebResourceRequest?): Boolean {
            val uri = request?.url ?: return true
            // With no listener set, the tap is dropped and the page stays where it is.
            if (amsCustomPageListener != null) {
                amsCustomPageListener!!.onWebviewRedirection(uri.toString())
            }
            return true
        }
    }

}
