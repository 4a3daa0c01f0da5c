/*
 * Shows a paged product list that the caller can switch between a one-column list and a two-column
 * grid, with a Compose header row above it for sort, filter, an item-count badge and the list/grid
 * toggle. Each layout has its own RecyclerView and its own AMSProductListComposeAdapter. The
 * load-state listeners of both adapters feed gridLoadStates, which chooses between the list, a
 * spinner or shimmer, an empty image and a timeout or no-internet image. setListener must run
 * before createProductList, because the adapters are built with the listener; after that the
 * caller pushes PagingData through updateGridView and updateListView. The swipe gesture, the
 * no-internet image and the root layout all retry through onRefreshButtonClick, which hands the
 * reload back to the listener, while isProgressBarLoading blocks header taps during a load.
 */
package com.obvomex.baselibrary.custompost

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.product.AMSProductListComposeAdapter
import com.obvomex.baselibrary.shimmerCompose.AMSShimmerCompose
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSIconUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.CommonUtils

class AMSProductListComposeView : RelativeLayout {
    /**
     * Set to true by showProgressBar and back to false by hideProgressBar; while it is true, the
     * sort, filter and toggle taps in the header do nothing.
     */
    private var isProgressBarLoading = false
    private var productListView: RecyclerView? = null
    private var productGridView: RecyclerView? = null
    private var productListAdapter: AMSProductListComposeAdapter? = null
    private var productGridAdapter: AMSProductListComposeAdapter? = null
    private var appContext: Context? = null
    private var imgNoProduct: ImageView? = null
    private var imgNoInternet: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var rootLayout: ConstraintLayout? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var listCompose: ComposeView? = null
    /**
     * showFilter and showSort seed the remembered header state in CreateCompose, and
     * createProductList copies them from its arguments.
     */
    private var showFilter: Boolean = true
    private var showSort: Boolean = true
    /**
     * Text for the header's count badge; the badge is hidden when this is empty or "0".
     */
    private var showCount: String = ""
    private var isUpdateFilter: Boolean = false
    /**
     * Public flag for which RecyclerView is shown: true for the two-column grid, false for the
     * single column; the header toggle flips it.
     */
    var isGrid: Boolean = false
    private var isUpdateSort: Boolean = false
    /**
     * Set by updateData; the next NotLoading state with items scrolls both views to the top and
     * then clears it, so the scroll happens once per refresh.
     */
    private var isRefresh: Boolean = false
    /**
     * Read only once, in initView, to decide whether pull-to-refresh starts enabled.
     */
    private var isSwipeRefresh = true
    private var isWishlistScreen = false
    private var composeView: ComposeView? = null
    private var composeShimmer: ComposeView? = null
    private var relativeTop: RelativeLayout? = null
    /**
     * onRefresh calls refresh() on this when it is set.
     */
    internal var productList: LazyPagingItems<AMSPostListValue>? = null
    private var progressView: ComposeView? = null
    /**
     * These colours are read once from the theme, when the view is constructed.
     */
    private var countTextColor = AMSThemeColorUtils.productCountTextColor
    private var countBackColor = AMSThemeColorUtils.productCountBackColor
    private var productBackColor = AMSThemeColorUtils.productBackColor
    /**
     * When true, showProgressBar hides the spinner and draws a Compose shimmer that matches the
     * current layout in its place.
     */
    private var isShimmerOn = AMSColorUtils.isShimmerEffect()

    /**
     * Builds a new Typography on every read. h1 and h6 use the heading font, and fall back to the
     * paragraph font if there is none; the other styles use the paragraph font. Without dynamic
     * fonts, every style uses fontName. The header only reads h4, at 9 sp, for the count badge.
     */
    private val fontStyle: Typography
        get() {
            val h1 = Typography(
                h1 = TextStyle(
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = if (AMSFontUtils.hasDynamicFonts) AMSFontUtils.getCurrentHeadingFont()
                        ?: AMSFontUtils.getCurrentParagraphFont() else fontName
                ),
                h2 = TextStyle(
                    fontSize = 10.sp, fontWeight = FontWeight.Medium,
                    fontFamily = if (AMSFontUtils.hasDynamicFonts) AMSFontUtils.getCurrentParagraphFont() else fontName
                ),
                h3 = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = if (AMSFontUtils.hasDynamicFonts) AMSFontUtils.getCurrentParagraphFont() else fontName
                ),
                h4 = TextStyle(
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = if (AMSFontUtils.hasDynamicFonts) AMSFontUtils.getCurrentParagraphFont() else fontName
                ),
                h5 = TextStyle(
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = if (AMSFontUtils.hasDynamicFonts) AMSFontUtils.getCurrentParagraphFont() else fontName
                ),
                h6 = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = if (AMSFontUtils.hasDynamicFonts) AMSFontUtils.getCurrentHeadingFont()
                        ?: AMSFontUtils.getCurrentParagraphFont() else fontName
                )
            )
            return h1
        }

    /**
     * Both constructors store the context for the internet checks and the adapters, then inflate
     * the layout and wire it up.
     */
    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }

    /**
     * Inflates ams_postlist_view with attachToRoot true, so the findViewById calls below resolve
     * children of this view, and then attaches the refresh and retry handlers.
     */
    private fun initView(context: Context) {
        fitsSystemWindows = true
        val view = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view.inflate(R.layout.ams_postlist_view, this, true)
        imgNoProduct = findViewById(R.id.img_no_blog)
        imgNoInternet = findViewById(R.id.img_no_internet)
        listCompose = findViewById(R.id.post_view)
        rootLayout = findViewById(R.id.timeout_root)
        swipeRefresh = findViewById(R.id.swipeRefresh)
        productListView = findViewById(R.id.postListGridView1)
        productGridView = findViewById(R.id.postListGridView2)
        progressBar = findViewById(R.id.progressBar)
        composeShimmer = findViewById(R.id.composeShimmerView)
        relativeTop = findViewById(R.id.relativeTop)
        if (isSwipeRefresh) {
            swipeRefresh?.isEnabled = true
            swipeRefresh?.setOnRefreshListener {
                // The swipe spinner is stopped at once; the view's own progress bar or shimmer
                // shows the reload instead.
                swipeRefresh?.isRefreshing = false
                if (CommonUtils.checkForInternet(
                        appContext
                    )
                ) {
                    // onRefreshButtonClick makes its own connectivity check before it reloads.
                    onRefreshButtonClick()
                } else {
                    showTimeOut(true)
                }
            }
        } else {
            swipeRefresh?.isEnabled = false
        }
        // A tap on the no-internet or timeout image retries only when the device is online and a
        // listener is set; without a listener there is nobody to reload the data.
        imgNoInternet?.setOnClickListener { view ->

            CommonUtils.showLogsError("Time Out Clicked")
            if (CommonUtils.checkForInternet(
                    appContext
                ) && amsProductListener != null
            ) {
                onRefreshButtonClick()
            }
        }
        // A tap anywhere on the root layout also retries, but only while the no-internet or
        // timeout image is visible.
        rootLayout?.setOnClickListener { view ->
            if (CommonUtils.checkForInternet(
                    appContext
                ) && (imgNoInternet != null) && imgNoInternet?.visibility == VISIBLE && amsProductListener != null
            ) {
                onRefreshButtonClick()
            }
        }
        // Starts with the product background; getProductDataSort later switches it to
        // postBackColor.
        this.setBackgroundColor(productBackColor.toArgb())
    }

    /**
     * Both adapters register this handler, so it runs for load-state changes from either one. It
     * reads only source.refresh, so only the first load and refresh loads change the views;
     * appending more pages does not. For example, NotLoading with 12 items shows the view for the
     * current mode, hides the timeout image and redraws the header, while NotLoading with 0 items
     * hides both views and shows the empty image.
     */
    private fun gridLoadStates(loadStates: CombinedLoadStates) {
        when (loadStates.source.refresh) {
            is LoadState.NotLoading -> {
                if ((productListAdapter?.itemCount ?: 0) > 0) {

                    CommonUtils.showLogs("Inside Notloading 1")
                    // showGridView runs next and sets the final visibility of both views from
                    // isGrid.
                    productListView?.visibility = VISIBLE
                    showGridView()
                    clearTimeOut()
                    if (isRefresh) {
                        scrolltoPostion()
                        isRefresh = false
                    }
                    showHeader()
                } else {
                    CommonUtils.showLogs("Inside Notloading 2")
                    productGridView?.visibility = GONE
                    productListView?.visibility = GONE
                    // Wishlist screens show their own empty picture instead of the generic
                    // no-products one.
                    if(isWishlistScreen) showEmptyWishList() else showEmptyProducts()
                    showHeader()
                }
                hideProgressBar()
            }
            is LoadState.Loading -> {
                // During a refresh load both lists are hidden and any timeout image is cleared, so
                // only the spinner or shimmer is visible.
                CommonUtils.showLogsError("Inside Load State Loading")
                productListView?.visibility = GONE
                productGridView?.visibility = GONE
                clearTimeOut()
                showProgressBar()
            }
            is LoadState.Error -> {
                // A failed load shows the timeout picture; showTimeOut(true) is the call that
                // shows the no-internet picture.
                CommonUtils.showLogsError("Inside Load State Error")
                productListView?.visibility = GONE
                productGridView?.visibility = GONE
                hideProgressBar()
                showTimeOut()
            }
        }
    }

    /**
     * Turns off item animators on both views, shows exactly one of the two views according to
     * isGrid, and resets isTimeOut.
     */
    private fun showGridView() {
        productGridView?.itemAnimator = null
        productListView?.itemAnimator = null

        if (isGrid) {
            productGridView?.visibility = VISIBLE
            productListView?.visibility = GONE
        } else {
            productGridView?.visibility = GONE
            productListView?.visibility = VISIBLE
        }
        isTimeOut = false
    }

    /**
     * Runs only when the grid view has an adapter. refresh() makes the paging adapter reload from
     * its source, and that reload reaches gridLoadStates through the load-state listener. Both
     * views are hidden until the new data arrives.
     */
    private fun clearAdapter() {
        if (productGridView?.adapter != null) {
            var adapter = productGridView?.adapter as AMSProductListComposeAdapter
            adapter.refresh()
            productGridView?.visibility = GONE
            productListView?.visibility = GONE
            scrolltoPostion()
        }
    }

    /**
     * post() delays each scroll until the queued layout pass has run, so it acts on the new
     * content; the grid jumps to the top, while the list scrolls there smoothly.
     */
    private fun scrolltoPostion() {
        productGridView?.post {
            productGridView?.scrollToPosition(0)
        }
        productListView?.post {
            // Call smooth scroll
            productListView?.smoothScrollToPosition(0)
        }
    }

    /**
     * Shows the view for the current isGrid mode and asks both adapters to rebind everything
     * visible; it submits no data and fetches nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun loadDataPaging() {
        try {
            if (isGrid) {
                productGridView?.visibility = VISIBLE
                productListView?.visibility = GONE
            } else {
                productGridView?.visibility = GONE
                productListView?.visibility = VISIBLE
            }
            productGridAdapter?.notifyDataSetChanged()
            productListAdapter?.notifyDataSetChanged()
        } catch (ex: Exception) {
            CommonUtils.showException(ex)
            hideProgressBar()
        }
    }

    /**
     * Used by every retry path. It continues only when checkInternetOffline returns true and
     * otherwise shows the no-internet picture. Before it calls the listener, it shows progress
     * first, then rebinds, then clears the timeout image, so header taps are already blocked when
     * the reload starts.
     */
    private fun onRefreshButtonClick() {
        if (CommonUtils.checkInternetOffline(appContext)) {
            showProgressBar()
            loadDataPaging()
            clearTimeOut()
            amsProductListener?.onRefreshButtonClick()
        } else {
            showTimeOut(true)
        }
    }

    /**
     * Does nothing when mShowProgress is false. The shimmer is built from isGrid, imageShape and
     * imageRatio as they are at call time, so set those before a load starts. composeShimmer
     * becomes visible once its content is composed.
     */
    private fun showProgressBar() {
        if (mShowProgress) {
            isProgressBarLoading = true
            progressBar?.visibility = VISIBLE
            if (isShimmerOn) {
                progressBar?.visibility = GONE
                composeShimmer?.setContent {
                    AMSShimmerCompose.ProductListShimmer(isGrid, imageShape, imageRatio)
                    composeShimmer?.visibility = VISIBLE
                }
            }

        }

    }

    /**
     * Sets up a scale that goes from 1 to 1.2 and back, taking 1000 ms each way and repeating
     * forever.
     */
    @Composable
    private fun WishListAnim() {
        val infiniteTransition = rememberInfiniteTransition()
        val wishListScale by infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = 1.2f,
            animationSpec = infiniteRepeatable(
                animation = tween(1000),
                repeatMode = RepeatMode.Reverse
            )
        )
    }

    /**
     * Puts the grid shimmer or the list shimmer into composeView, depending on the argument, not
     * on the isGrid field.
     */
    private fun showShimmer(isGrid: Boolean) {
        composeView?.setContent {
            if (isGrid) {
                AMSShimmerUtils.GridShimmerList(true)
            } else {
                AMSShimmerUtils.ListShimmerView(
                    true
                )
            }
        }
    }

    /**
     * Hides progress, then draws a clickable full-size box with a 218 by 119.8 dp picture in the
     * centre: the timeout drawable when isTimeOut is true, otherwise the no-internet one. A tap on
     * the box retries when online with a listener set; a tap on the picture also needs
     * imgNoInternet to be visible.
     */
    @Composable
    fun SetTimeOut(isTimeOut: Boolean = false) {
        hideProgressBar()
        composeView?.setContent {
            Box(
                modifier = Modifier
                    .fillMaxSize().clickable {
                        if (CommonUtils.checkForInternet(appContext) && amsProductListener != null) {
                            onRefreshButtonClick()
                        }
                    }
            ) {
                Image(
                    painter = painterResource(id = if (isTimeOut) AMSThemeColorUtils.getTimeOut() else AMSThemeColorUtils.getNoInternet()),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.Center).width(218.dp).height(119.8f.dp).clickable {
                            if (CommonUtils.checkForInternet(appContext) && (imgNoInternet != null) && imgNoInternet?.visibility == VISIBLE && amsProductListener != null) {
                                onRefreshButtonClick()
                            }
                        })
            }
        }
    }

    //Stop Showing Progress Bar
    fun hideProgressBar() {
        progressView?.visibility = GONE
        progressBar?.visibility = GONE
        composeShimmer?.visibility = GONE
        isProgressBarLoading = false
        composeView?.visibility = VISIBLE
    }

    /**
     * true shows the no-internet picture in imgNoInternet and hides both lists; false falls
     * through to the timeout variant. Both branches set isTimeOut afterwards.
     */
    fun showTimeOut(isNoInternet: Boolean) {
        if (isNoInternet) {
            imgNoInternet?.setImageResource(AMSThemeColorUtils.getNoInternet())
            imgNoProduct?.visibility = GONE
            imgNoInternet?.visibility = VISIBLE
            productGridView?.visibility = GONE
            productListView?.visibility = GONE
            hideProgressBar()
        } else {
            showTimeOut()
        }
        isTimeOut = true

    }

    /**
     * Set to true by the showTimeOut overloads and back to false by showGridView.
     */
    private var isTimeOut = false
    /**
     * Puts the timeout drawable into the same ImageView that is used for no-internet, so the retry
     * click handlers in initView work for both states.
     */
    fun showTimeOut() {
        imgNoInternet?.setImageResource(AMSThemeColorUtils.getTimeOut())
        imgNoInternet?.visibility = VISIBLE
        imgNoProduct?.visibility = GONE
        productGridView?.visibility = GONE
        productListView?.visibility = GONE
        hideProgressBar()

    }

    /**
     * imageRatio and imageShape are passed to the product-list shimmer, so it matches the layout
     * of the real items.
     */
    var imageRatio: String = "1F"
    var imageShape: String = "soft_corner"
    /**
     * Must be set before createProductList: setUpGridView reads it with !!. If it is null, the
     * exception is caught and logged, both adapters stay null, and updateGridView and
     * updateListView then do nothing.
     */
    internal var amsProductListener: AMSProductListener? = null

    fun setListener(amsProductListener: AMSProductListener) {
        this.amsProductListener = amsProductListener
    }

    fun clearProductList() {
        composeView?.setContent { }
    }

    /**
     * Gates showProgressBar; createProductList sets it back to true.
     */
    private var mShowProgress: Boolean = true
    private var isSort: Boolean = true
    private var isFilter: Boolean = true
    /**
     * postBackColor becomes the view background from the first updateData call on, and imageColor
     * tints the header icons.
     */
    private var postBackColor: Color = AMSThemeColorUtils.getPostBackColor()
    private var imageColor: Color = AMSThemeColorUtils.getPostImageColor()
    /**
     * Entry point after setListener: stores the layout and header flags, draws the header, then
     * builds both adapters and RecyclerViews.
     */
    fun createProductList(
        isgrid: Boolean,
        isFilter: Boolean,
        isSort: Boolean
    ) {
        this.isGrid = isgrid
        this.isFilter = isFilter
        this.showFilter = isFilter
        this.isSort = isSort
        this.showSort = isSort
        this.mShowProgress = true
        showHeader()
        setUpGridView()
    }

    /**
     * Controls the red dot on the filter icon. It is a plain field, not Compose state, so a change
     * appears only when the header is composed again, for example by count() or showHeader().
     */
    private var isFilterIconOn: Boolean = false
    fun updateFilterIcon(isFilterApplied: Boolean) {
        isUpdateFilter = isFilterApplied
        isFilterIconOn = isFilterApplied
    }

    /**
     * true turns the filter dot on, false leaves it unchanged; then productList is refreshed if it
     * is set.
     */
    fun onRefresh(refreshFilter: Boolean) {
        if (refreshFilter) {
            isFilterIconOn = refreshFilter
        }
        productList?.refresh()
    }

    /**
     * Scrolls both views, including the one that is hidden.
     */
    fun scrollToTop() {
        productListView?.smoothScrollToPosition(0)
        productGridView?.smoothScrollToPosition(0)
    }

    /**
     * Decides whether an empty result shows the empty-wishlist picture or the no-products picture.
     */
    fun isWishlist(isWishlist: Boolean) {
        isWishlistScreen = isWishlist
    }
    /**
     * Replaces the header content with nothing; a later showHeader or count call draws it again.
     */
    fun disableHeader() {
        listCompose?.setContent { }
    }

    /**
     * Stores isRefresh before getProductDataSort reads it; with true, the adapter is refreshed and
     * the list returns to the top once the data arrives.
     */
    fun updateData(isRefresh: Boolean) {
        CommonUtils.showLogsError("Inside Update Data")
        this.isRefresh = isRefresh
        getProductDataSort()
    }

    /**
     * Progress started here stays on screen until gridLoadStates sees NotLoading or Error and
     * hides it.
     */
    private fun getProductDataSort() {
        if (isRefresh)
            clearAdapter()
        clearTimeOut()
        this.setBackgroundColor(postBackColor.toArgb())
        showGridView()
        showProgressBar()
    }

    private fun onFilterClick() {
        amsProductListener?.onFilterClicked()
    }

    private fun onSortClick() {
        // isUpdateSort is set before the listener is told to show its sort options.
        isUpdateSort = true
        amsProductListener?.onSortingClicked()
    }

    /**
     * Composes the header again from the current fields, such as showCount and isFilterIconOn.
     */
    private fun showHeader() {
        listCompose?.setContent {
            CreateCompose()
        }
        listCompose?.isEnabled = false
    }

    /**
     * Hides both the empty picture and the no-internet or timeout picture; it does not change the
     * lists.
     */
    fun clearTimeOut() {
        imgNoProduct?.visibility = GONE
        imgNoInternet?.visibility = GONE
    }

    /**
     * Local remembered state is seeded from isGrid, showFilter and showSort. The toggle changes
     * both isGridView and the isGrid field, so the icon and the shown RecyclerView stay in step.
     * Every tap is ignored while isProgressBarLoading is true. isSortIconOn starts as true and is
     * only ever set to true, so the sort dot shows whenever the sort icon does.
     */
    @Composable
    private fun CreateCompose() {
        var isGridView by remember { mutableStateOf(isGrid) }
        var isFilterOn by remember { mutableStateOf(showFilter) }
        var isSortOn by remember { mutableStateOf(showSort) }
        var isSortIconOn by remember { mutableStateOf(true) }
        Box {
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.background(
                    color = productBackColor
                ).wrapContentHeight().align(Alignment.TopStart)
            ) {
                Row(
                    Modifier.fillMaxWidth().height(50.dp).padding(16.dp, 0.dp, 16.dp, 0.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    if (isSortOn) {
                        Box(
                            modifier = Modifier.padding(0.dp, 0.dp, 15.dp, 0.dp)
                                .align(alignment = Alignment.CenterVertically).clickable(
                                   onClick = {if (!isProgressBarLoading) {
                                       isSortIconOn = true
                                       onSortClick()
                                   }
                                   })
                        ) {
                            // Loads the remote sort icon and uses the bundled drawable if it
                            // fails; the tint depends on whether the configured icon is marked
                            // black.
                            Image(
                                painter = rememberAsyncImagePainter(
                                    model = AMSIconUtils.listingSortIcon.iconUrl,
                                    error = painterResource(id = R.drawable.ic_sort_new)
                                ),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(20.dp),
                                colorFilter =
                                AMSIconUtils.getTintColor(
                                    AMSIconUtils.listingSortIcon.isBlack,
                                    imageColor
                                )
                            )
                            if (isSortIconOn) {
                                Box(
                                    modifier = Modifier
                                        .size(4.dp)
                                        .background(
                                            color = AMSThemeColorUtils.getPostRedCircleColor(),
                                            shape = CircleShape
                                        )
                                        .align(Alignment.TopEnd)
                                )
                            }
                        }
                    }
                    Spacer(
                        modifier = Modifier
                            .width(15.dp)
                    )
                    if (isFilterOn) {
                        Box(
                            modifier = Modifier.padding(0.dp, 0.dp, 15.dp, 0.dp)
                                .align(alignment = Alignment.CenterVertically).clickable(
                                    onClick = {
                                        if (!isProgressBarLoading) {
                                            onFilterClick()
                                        }
                                    },
                                )
                        ) {
                            // Same load-with-fallback pattern as the sort icon, using the filter
                            // icon settings.
                            Image(
                                painter = rememberAsyncImagePainter(
                                    model = AMSIconUtils.listingFilterIcon.iconUrl,
                                    error = painterResource(id = R.drawable.ic_product_list_filter)
                                ),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(20.dp),
                                colorFilter =
                                AMSIconUtils.getTintColor(
                                    AMSIconUtils.listingFilterIcon.isBlack,
                                    imageColor
                                )
                            )

                            if (isFilterIconOn) {
                                Box(
                                    modifier = Modifier
                                        .size(4.dp)
                                        .background(
                                            color = AMSThemeColorUtils.getPostRedCircleColor(),
                                            shape = CircleShape
                                        )
                                        .align(Alignment.TopEnd)
                                )
                            }
                        }
                    }

                    // The inner row fills the rest of the width and right-aligns the count badge
                    // and the toggle.
                    Row(
                        modifier = Modifier.fillMaxWidth().fillMaxHeight().height(50.dp),
                        horizontalArrangement = Arrangement.End
                    ) {
                        // For example, "24" shows a rounded pill with that text, while "" or "0"
                        // shows no badge.
                        if (showCount.isNotEmpty() && showCount != "0") {
                            Box(
                                modifier = Modifier
                                    .padding(0.dp, 0.dp, 16.dp, 0.dp)
                                    .align(alignment = Alignment.CenterVertically)
                                    .background(
                                        color = countBackColor,
                                        shape = RoundedCornerShape(20.dp)
                                    )
                            ) {
                                Text(
                                    text = showCount,
                                    modifier = Modifier.padding(
                                        10.dp,
                                        3.dp,
                                        10.dp,
                                        3.dp
                                    ).align(alignment = Alignment.Center),
                                    color = countTextColor,
                                    style = fontStyle.h4
                                )
                            }

                        }
                        // The remote icon is the one for the other mode: in grid mode it loads the
                        // list-view icon, because a tap switches to the list.
                        val viewTypePainter = rememberAsyncImagePainter(
                            model = if (isGridView) AMSIconUtils.listingListViewIcon.iconUrl else AMSIconUtils.listingGridViewIcon.iconUrl
                        )
                        Image(
                            // Fall back to the bundled icon when the remote icon fails to load
                            painter = if (viewTypePainter.state is AsyncImagePainter.State.Error) painterResource(
                                id = if (!isGridView) R.drawable.menu_list else R.drawable.menu_grid
                            ) else viewTypePainter,
                            contentDescription = "",
                            modifier = Modifier
                                .size(20.dp).align(alignment = Alignment.CenterVertically).clickable(
                                    onClick = {
                                        if (!isProgressBarLoading) {
                                            // The order is: flip the local state so the icon
                                            // recomposes, flip the field that drives visibility,
                                            // tell the listener, then show the matching
                                            // RecyclerView.
                                            isGridView = !isGridView
                                            isGrid = !isGrid
                                            amsProductListener?.toggleProductsUi(isGridView)
                                            loadDataPaging()

                                        }
                                    }
                                ),
                            colorFilter =
                            if (!isGridView)
                                AMSIconUtils.getTintColor(
                                    AMSIconUtils.listingListViewIcon.isBlack,
                                    imageColor
                                )
                            else
                                AMSIconUtils.getTintColor(
                                    AMSIconUtils.listingGridViewIcon.isBlack,
                                    imageColor
                                ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the generic no-products picture, hides the timeout picture and both lists, and ends
     * any progress.
     */
    private fun showEmptyProducts() {
        imgNoProduct?.setImageResource(AMSThemeColorUtils.getNoPost())
        imgNoProduct?.visibility = VISIBLE
        imgNoInternet?.visibility = GONE
        productGridView?.visibility = GONE
        productListView?.visibility = GONE
        hideProgressBar()

    }

    /**
     * Same as showEmptyProducts, but with the empty-wishlist drawable.
     */
    private fun showEmptyWishList() {
        imgNoProduct?.setImageResource(AMSThemeColorUtils.emptyWishList)
        imgNoProduct?.visibility = VISIBLE
        imgNoInternet?.visibility = GONE
        productGridView?.visibility = GONE
        productListView?.visibility = GONE
        hideProgressBar()


    }

    /**
     * Hides progress and clears composeView.
     */
    @Composable
    fun CreateEmptyProducts() {
        hideProgressBar()
        composeView?.setContent {
        }
    }

    /**
     * Stores the count and composes the header again, so the badge shows the new value.
     */
    fun count(count: String) {
        this.showCount = count
        listCompose?.setContent {
            CreateCompose()
        }
    }


    /**
     * Starts the translator, then builds two adapters from the same listener: the second argument
     * is true for the grid adapter and false for the list adapter. Both listeners route to
     * gridLoadStates. The two RecyclerViews are set up in a second try block, so a failure in the
     * first block does not stop that setup.
     */
    private fun setUpGridView() {
        try {
            AMSLanguageUtils.initTranslator()

            appContext?.let {
                productListAdapter =
                    AMSProductListComposeAdapter(it, false, amsProductListener!!)
                productGridAdapter =
                    AMSProductListComposeAdapter(it, true, amsProductListener!!)
                productListAdapter?.addLoadStateListener { loadStates ->
                    gridLoadStates(loadStates)
                }
                productGridAdapter?.addLoadStateListener { loadStates ->

                    gridLoadStates(loadStates)
                }
            }

        } catch (ex: Exception) {
            CommonUtils.showException(ex)
            hideProgressBar()
        }

        try {
            // Two columns for the grid, with auto-measure on, and a rounded-corner decoration with
            // radius 20 drawn in the item background colour.
            val manager = GridLayoutManager(appContext, 2).apply {
                this.isAutoMeasureEnabled = true
            }
            productGridView?.layoutManager = manager
            productGridView?.adapter = productGridAdapter
            productGridView?.addItemDecoration(
                RoundedCornerItemDecoration(
                    20f,
                    AMSThemeColorUtils.getPostItemBackColor().toArgb(), isGrid = true
                )
            )
            productGridView?.setHasFixedSize(false)
            // Pull-to-refresh is allowed only at the very top: canScrollVertically(-1) is false
            // when nothing lies above, so after scrolling down the swipe is turned off. This
            // overrides the enabled state that initView set.
            productGridView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val isAtTop = !recyclerView.canScrollVertically(-1)
                    swipeRefresh?.isEnabled = isAtTop
                }
            })

            // A one-column GridLayoutManager gives the plain list layout.
            val manager1 = GridLayoutManager(appContext, 1)
            productListView?.layoutManager = manager1
            productListView?.adapter = productListAdapter

            productListView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val isAtTop = !recyclerView.canScrollVertically(-1)
                    swipeRefresh?.isEnabled = isAtTop
                }
            })

            // Clears any progress left over from earlier and shows the view for the starting mode.
            hideProgressBar()
            loadDataPaging()


        } catch (ex: Exception) {
            CommonUtils.showException(ex)
            hideProgressBar()
        }
    }

    /**
     * Does nothing while the grid adapter has not been built. The paging library's submitData
     * suspends while it collects from the given PagingData, so each of the two submit calls should
     * run in its own coroutine.
     */
    suspend fun updateGridView(item: PagingData<AMSPostListValue>) {
        if (productGridAdapter != null) {
            CommonUtils.showLogsError("Inside Submit Grid -")
            productGridAdapter?.submitData(item)
        }
    }

    /**
     * Same as updateGridView, for the single-column adapter.
     */
    suspend fun updateListView(item: PagingData<AMSPostListValue>) {
        if (productListAdapter != null) {
            CommonUtils.showLogsError("Inside Submit list")
            productListAdapter?.submitData(item)
        }
    }


    /**
     * With dynamic fonts on, it uses the current paragraph font, or a bundled family that maps
     * Light, Normal and Medium to outfit_regular and Bold to outfit_bold. With dynamic fonts off,
     * it uses a family of four bundled weights: Normal, Light, Medium and SemiBold, with no Bold
     * entry.
     */
    private val fontName: FontFamily
        get() {
            val product_fontFamily: FontFamily?
            product_fontFamily = if (AMSFontUtils.hasDynamicFonts) {
                AMSFontUtils.getCurrentParagraphFont() ?: FontFamily(
                    Font(
                        R.font.outfit_regular,
                        FontWeight.Light
                    ),
                    Font(
                        R.font.outfit_regular,
                        FontWeight.Normal
                    ),
                    Font(
                        R.font.outfit_regular,
                        FontWeight.Medium
                    ),

                    Font(
                        R.font.outfit_bold,
                        FontWeight.Bold
                    )
                )
            } else {
                FontFamily(
                    Font(
                        R.font.outfit_regular,
                        FontWeight.Normal
                    ),
                    Font(
                        R.font.outfit_light,
                        FontWeight.Light
                    ),
                    Font(
                        R.font.outfit_medium,
                        FontWeight.Medium
                    ),

                    Font(
                        R.font.outfit_semi_bold,
                        FontWeight.SemiBold
                    )
                )
            }

            return product_fontFamily
        }


}
