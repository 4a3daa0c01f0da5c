/*
 * Hosts a paged post feed as a custom view. It inflates a layout with a two-column grid
 * RecyclerView and a one-column list RecyclerView, each backed by its own paging adapter. Above
 * them sits a Compose header strip with sort, filter, a count pill and a grid/list toggle, plus a
 * shimmer or progress bar and empty or timeout images. The host sets a listener, calls a
 * createPostList overload, then feeds PagingData. Both adapters report load states to
 * gridLoadStates, which switches between list, empty image, progress and timeout. isGrid decides
 * which view shows and which adapter is read for counts and removals.
 */
package com.obvomex.baselibrary.custompost

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.shimmerCompose.AMSShimmerCompose
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSIconUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.CommonUtils

/**
 * Both constructors run initView, so the child views are looked up before any public method can
 * run. Every child is held as nullable and reached with safe calls, so a missing id in the layout
 * silently turns those steps into no-ops.
 */
class AMSPostListComposeView : RelativeLayout {

    private var amsListener: AMSPostListListener? = null
    private var postListGridView2: RecyclerView? = null
    private var postListGridView1: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var relativeTop: RelativeLayout? = null
    private var imgNoInternet: ImageView? = null
    private var imgNoBlog: ImageView? = null
    private var rootLayout: ConstraintLayout? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    /**
     * postRecList drives the one-column view and postRecGrid the two-column one. Both stay null
     * until a createPostList overload runs setUpGridView, so the update, submit and remove methods
     * do nothing before that.
     */
    private var postRecList: AMSPostListComposeAdapter? = null
    private var postRecGrid: AMSPostListComposeAdapter? = null
    /**
     * Selects which RecyclerView is visible and which adapter refreshCountFromAdapter,
     * removeItemById and gridLoadStates read. The header toggle flips it.
     */
    var isGrid = false
    /**
     * Set only by showTimeOut(Boolean) and cleared by showGridView. While true, the header's
     * grid/list toggle ignores taps.
     */
    private var isTimeOut = false
    private var isBookmarkScreen = false
    /**
     * Read only inside initView, which runs during construction, so assigning it afterwards does
     * not change whether pull-to-refresh is enabled.
     */
    var isSwipeRefresh = true
    private var listCompose: ComposeView? = null
    /**
     * Read once when the view is constructed. It decides whether showProgressBar swaps the plain
     * bar for the Compose shimmer.
     */
    private var isShimmerOn = AMSColorUtils.isShimmerEffect()
    private var composeShimmer: ComposeView? = null
    /**
     * isUpdateFilter draws the filter dot. Together with isUpdateSort it keeps the header on
     * screen when a load returns no posts.
     */
    private var isUpdateFilter: Boolean = false
    private var isUpdateSort: Boolean = false
    /**
     * True from showProgressBar (when mShowProgress is set) until hideProgressBar runs. The
     * header's sort, filter and toggle taps check it.
     */
    private var isProgressBarLoading = false
    /**
     * When false, showProgressBar does nothing at all, neither bar nor shimmer. The three- and
     * four-argument createPostList overloads force it back to true.
     */
    private var mShowProgress = true
    /**
     * isSort and isFilter decide whether the header draws those icons. They default to true and
     * change only through the three- and four-argument createPostList overloads.
     */
    private var isSort = true
    private var isFilter = true
    var showCount = false

    private var redSortColor: Color = AMSThemeColorUtils.getPostRedCircleColor()
    private var countTextColor: Color = AMSThemeColorUtils.getPostCountTextColor()

    private var countBackColor: Color = AMSThemeColorUtils.getPostCountBackColor()
    private var postBackColor: Color = AMSThemeColorUtils.getPostBackColor()
    private var imageColor: Color = AMSThemeColorUtils.getPostImageColor()
    /**
     * imageRatio and imageShape are passed only to the shimmer placeholder in showProgressBar.
     */
    var imageRatio: String = "1F"
    var imageShape: String = "soft_corner"

    private val fontStylePara = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AMSFontUtils.getCurrentParagraphFont()
    )

    /**
     * Shown in the count pill. It is a plain String, not Compose state, so a new value appears
     * only when showHeader sets the content again. Callers pad it with spaces: 12 items become "
     * 12 ".
     */
    var updateListCount: String = " - "
    /**
     * Kept for the connectivity checks and for building the adapters.
     */
    private var appContext: Context? = null

    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view. It must
     * look them up before wiring the listeners below, which reach them through the fields.
     */
    private fun initView(context: Context) {
        fitsSystemWindows = true

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.ams_postlist_view, this, true)

        imgNoBlog = findViewById(R.id.img_no_blog)
        imgNoInternet = findViewById(R.id.img_no_internet)
        listCompose = findViewById(R.id.post_view)
        rootLayout = findViewById(R.id.timeout_root)
        swipeRefresh = findViewById(R.id.swipeRefresh)
        postListGridView1 = findViewById(R.id.postListGridView1)
        postListGridView2 = findViewById(R.id.postListGridView2)
        progressBar = findViewById(R.id.progressBar)
        composeShimmer = findViewById(R.id.composeShimmerView)
        relativeTop = findViewById(R.id.relativeTop)

        if (isSwipeRefresh) {
            swipeRefresh?.isEnabled = true
            swipeRefresh?.setOnRefreshListener {
                // Stops the swipe spinner at once; loading feedback comes from this view's own
                // progress bar or shimmer instead.
                swipeRefresh?.isRefreshing = false
                // When CommonUtils.checkInternetOffline returns true, the refresh goes through
                // onRefreshButtonClick, which checks again. Otherwise the listener is told and the
                // no-internet image is shown.
                if (CommonUtils.checkInternetOffline(appContext)) {
                    onRefreshButtonClick()
                } else {
                    amsListener?.onRefreshButtonClick()
                    showTimeOut(true)
                }
            }
        } else {
            swipeRefresh?.isEnabled = false
        }

        imgNoInternet?.setOnClickListener {
            CommonUtils.showLogsError("Time Out Clicked")
            // The tap only retries once a listener is set, because the retry ends by asking the
            // listener to reload.
            if (amsListener != null) {
                onRefreshButtonClick()
            }
        }

        rootLayout?.setOnClickListener {
            // A tap anywhere on the root retries only while the image is visible. The same image
            // view shows both the timeout and the no-internet drawables.
            if (imgNoInternet?.visibility == View.VISIBLE && amsListener != null) {
                onRefreshButtonClick()
            }
        }

        setBackgroundColor(postBackColor.toArgb())
    }

    /**
     * The listener is read at the moment of each click or load, not captured, so it can be set or
     * replaced after createPostList.
     */
    fun setListener(amsListener: AMSPostListListener) {
        this.amsListener = amsListener
    }

    /**
     * There is no call that resets this flag. Once set, empty results show the bookmark image
     * instead of the no-post image.
     */
    fun isBookmarkFragment() {
        this.isBookmarkScreen = true
    }

    /**
     * Unlike the Boolean overload, this leaves isTimeOut unchanged, so the grid/list toggle keeps
     * working.
     */
    fun showTimeOut() {
        imgNoInternet?.setImageResource(AMSThemeColorUtils.getTimeOut())
        imgNoInternet?.visibility = View.VISIBLE
        imgNoBlog?.visibility = View.GONE
        postListGridView2?.visibility = View.GONE
        postListGridView1?.visibility = View.GONE
        hideProgressBar()
    }

    /**
     * true shows the no-internet drawable; false falls through to the timeout drawable. Either way
     * isTimeOut is set afterwards, which locks the toggle until showGridView runs.
     */
    fun showTimeOut(isNoInternet: Boolean) {
        if (isNoInternet) {
            imgNoInternet?.setImageResource(AMSThemeColorUtils.getNoInternet())
            imgNoBlog?.visibility = View.GONE
            imgNoInternet?.visibility = View.VISIBLE
            postListGridView2?.visibility = View.GONE
            postListGridView1?.visibility = View.GONE
            hideProgressBar()
        } else {
            showTimeOut()
        }
        isTimeOut = true
    }

    /**
     * Setting empty content removes the header composables. showHeader puts them back.
     */
    fun disableHeader() {
        listCompose?.setContent {
        }
    }

    /**
     * With the default hide=false, a bare call shows relativeTop.
     */
    fun hideProductListHeader(hide: Boolean = false) {
        if (hide) relativeTop?.visibility = View.GONE else {
            relativeTop?.visibility = View.VISIBLE
        }
    }

    fun showEmptyBookmark() {
        showNoBookmark()
    }

    private fun showNoBookmark() {
        imgNoBlog?.setImageResource(AMSThemeColorUtils.getNoBookMark())
        imgNoBlog?.visibility = View.VISIBLE
        imgNoInternet?.visibility = View.GONE
        postListGridView2?.visibility = View.GONE
        postListGridView1?.visibility = View.GONE
        hideProgressBar()
    }

    /**
     * Mirrors showNoBookmark with the no-post drawable; gridLoadStates and the removal methods
     * pick between the two using isBookmarkScreen.
     */
    private fun showNoPost() {
        imgNoBlog?.setImageResource(AMSThemeColorUtils.getNoPost())
        imgNoBlog?.visibility = View.VISIBLE
        imgNoInternet?.visibility = View.GONE
        postListGridView2?.visibility = View.GONE
        postListGridView1?.visibility = View.GONE
        hideProgressBar()
    }

    /**
     * Hides only the two images. It neither resets isTimeOut nor shows a RecyclerView;
     * showGridView does that.
     */
    fun clearTimeOut() {
        imgNoBlog?.visibility = View.GONE
        imgNoInternet?.visibility = View.GONE
    }

    /**
     * Every overload stores its flags before showHeader, because the header composable reads
     * isSort, isFilter and showCount when it composes. Each call also builds fresh adapters, and
     * setUpGridView adds another decoration and pair of scroll listeners to the same
     * RecyclerViews.
     */
    fun createPostList(isgrid: Boolean) {
        this.isGrid = isgrid
        showHeader()
        setUpGridView()
    }

    /**
     * Leaves isFilter, isSort and showCount at their current values.
     */
    fun createPostList(isgrid: Boolean, showProgress: Boolean) {
        this.isGrid = isgrid
        this.mShowProgress = showProgress
        showHeader()
        setUpGridView()
    }

    fun createPostList(isgrid: Boolean, isFilter: Boolean, isSort: Boolean) {
        this.isGrid = isgrid
        this.isFilter = isFilter
        this.isSort = isSort
        this.mShowProgress = true
        showHeader()
        setUpGridView()
    }

    fun createPostList(isgrid: Boolean, isFilter: Boolean, isSort: Boolean, showCount: Boolean) {
        this.isGrid = isgrid
        this.isFilter = isFilter
        this.isSort = isSort
        this.showCount = showCount
        this.mShowProgress = true
        showHeader()
        setUpGridView()
    }

    /**
     * Only the grid adapter receives this data; the list adapter keeps what it had. The suspending
     * submitData keeps collecting the given PagingData, so it should run in a coroutine scoped to
     * the screen.
     */
    suspend fun updateGridView(item: PagingData<AMSPostListValue>) {
        if (postRecGrid != null) {
            CommonUtils.showLogsError("Inside Submit Grid -")
            postRecGrid?.submitData(item)
        }
    }

    /**
     * Same as updateGridView, but only for the list adapter.
     */
    suspend fun updateListView(item: PagingData<AMSPostListValue>) {
        if (postRecList != null) {
            CommonUtils.showLogsError("Inside Submit list")
            postRecList?.submitData(item)
        }
    }

    /**
     * isRefresh is consumed twice: clearAdapter resets the adapters, and gridLoadStates scrolls to
     * the top and clears the flag on the first non-empty load.
     */
    fun updateData(isRefresh: Boolean) {
        CommonUtils.showLogsError("Inside Update Data")
        this.isRefresh = isRefresh
        getPostDataSort()
    }

    /**
     * Has two separate try blocks. If building the adapters throws, the second block still wires
     * the RecyclerViews, just with null adapters.
     */
    private fun setUpGridView() {
        try {
            CommonUtils.showLogsError("Inside Set Up Grid")
            AMSLanguageUtils.initTranslator() //Translator
            appContext?.let { context ->
                postRecList = AMSPostListComposeAdapter(
                    context, false, {
                        // Both adapters route item taps through onItemClickedPageDetail with
                        // isAdded false, so the listener's one-argument overload is called.
                        onItemClickedPageDetail(it, false, 0)
                    }, { isBookmarked, itemId, callback ->
                        amsListener?.onBookmarkClicked(itemId, isBookmarked) { callback(it) }
                    }, {
                        amsListener?.onLoginClicked()
                    })

                postRecGrid = AMSPostListComposeAdapter(
                    context, true, {
                        onItemClickedPageDetail(it, false, 0)
                    }, { isBookmarked, itemId, callback ->
                        amsListener?.onBookmarkClicked(itemId, isBookmarked) { callback(it) }
                    }, {
                        amsListener?.onLoginClicked()
                    })
                // Both adapters feed the same handler, so a load-state change in the hidden
                // adapter also redraws the visible UI.
                postRecList?.addLoadStateListener { loadStates ->
                    gridLoadStates(loadStates)
                }
                postRecGrid?.addLoadStateListener { loadStates ->
                    gridLoadStates(loadStates)
                }
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
            hideProgressBar()
        }

        try {
            val glm = GridLayoutManager(appContext, 2)
            glm.isAutoMeasureEnabled = true
            postListGridView2?.layoutManager = glm
            postListGridView2?.adapter = postRecGrid
            // Adds a decoration with corner radius 20 in the item background colour, on the grid
            // view only.
            postListGridView2?.addItemDecoration(
                RoundedCornerItemDecoration(
                    20f,
                    AMSThemeColorUtils.getPostItemBackColor().toArgb()
                )
            )
            postListGridView2?.setHasFixedSize(false)
            // canScrollVertically(-1) is false only at the very top, so pull-to-refresh is enabled
            // there and nowhere else.
            postListGridView2?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val canScrollUp = recyclerView.canScrollVertically(-1)
                    swipeRefresh?.isEnabled = !canScrollUp
                }
            })

            // A one-span GridLayoutManager lays out a plain vertical list.
            val linearLayoutManager = GridLayoutManager(appContext, 1)
            postListGridView1?.layoutManager = linearLayoutManager
            postListGridView1?.adapter = postRecList

            postListGridView1?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val canScrollUp = recyclerView.canScrollVertically(-1)
                    swipeRefresh?.isEnabled = !canScrollUp
                }
            })

            // The progress bar is hidden here; loadDataPaging then shows the RecyclerView matching
            // isGrid.
            hideProgressBar()
            loadDataPaging()
        } catch (e: Exception) {
            CommonUtils.showException(e)
            hideProgressBar()
        }
    }

    private var isRefresh = false

    /**
     * When isAdded is true, the three-argument listener overload is used. Adapter clicks always
     * pass false and 0.
     */
    private fun onItemClickedPageDetail(
        itemId: AMSPostListValue, isAdded: Boolean, quantity: Int
    ) {
        amsListener?.let {
            if (isAdded) {
                it.onItemClickedPageDetail(itemId, isAdded, quantity)
            } else {
                it.onItemClickedPageDetail(itemId)
            }
        }
    }

    /**
     * Sets visibility from isGrid and rebinds both adapters. This is what a grid/list toggle
     * relies on to show the other view with its current data.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun loadDataPaging() {
        try {
            if (isGrid) {
                postListGridView2?.visibility = View.VISIBLE
                postListGridView1?.visibility = View.GONE

            } else {
                postListGridView2?.visibility = View.GONE
                postListGridView1?.visibility = View.VISIBLE
            }
            postRecGrid?.notifyDataSetChanged()
            postRecList?.notifyDataSetChanged()
        } catch (e: Exception) {
            CommonUtils.showException(e)
            hideProgressBar()
        }
    }

    /**
     * The sort dot itself follows the composable's currentSortStatus, which turns on at tap.
     * isUpdateSort only keeps the header visible on empty results.
     */
    fun updateSortIcon(isSelected: Boolean) {
        isUpdateSort = isSelected
        showHeader()
    }

    fun updateFilterIcon(isSelected: Boolean) {
        isUpdateFilter = isSelected
        showHeader()
    }

    /**
     * Only stores the text; it appears once showHeader runs again.
     */
    fun updatePostListCount(count: String) {
        this.updateListCount = count
    }

    /**
     * The composable reads these colour fields at composition time, so new theme colours take
     * effect on the next showHeader.
     */
    fun updateUI() {
        redSortColor = AMSThemeColorUtils.getPostRedCircleColor()
        countTextColor = AMSThemeColorUtils.getPostCountTextColor()
        countBackColor = AMSThemeColorUtils.getPostCountBackColor()
        postBackColor = AMSThemeColorUtils.getPostBackColor()
        imageColor = AMSThemeColorUtils.getPostImageColor()
        setBackgroundColor(postBackColor.toArgb())
    }

    @Composable
    private fun CreateCompose() {
        var currentFilterStatus by remember { mutableStateOf(false) }
        var currentSortStatus by remember { mutableStateOf(false) }
        // Starts from isGrid and picks the toggle's icon. In list mode (false) the grid icon is
        // shown, offering the switch.
        var currentGridStatus by remember { mutableStateOf(isGrid) }

        val cardIconSize = 20.dp

        Box {
            Row(
                modifier = Modifier
                    .background(Color.Transparent)
                    .padding(16.dp)
                    .height(20.dp), horizontalArrangement = Arrangement.Start
            ) {
                if (isSort) {
                    Box(modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 30.dp, bottom = 0.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            currentSortStatus = true
                            // currentSortStatus is set before the loading check, so the dot can
                            // appear even when the tap is ignored during loading.
                            if (!isProgressBarLoading) {
                                if (amsListener != null) {
                                    amsListener?.onSortingClicked()
                                }
                            }
                        }
                    ) {
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = AMSIconUtils.listingSortIcon.iconUrl,
                                error = painterResource(id = R.drawable.nc_post_sort)
                            ),
                            contentDescription = "",
                            modifier = Modifier
                                .size(cardIconSize),
                            colorFilter = AMSIconUtils.getTintColor(
                                AMSIconUtils.listingSortIcon.isBlack,
                                imageColor
                            )
                        )
                        // The dot appears only after a sort tap within this composition.
                        if (currentSortStatus){
                            Box (modifier = Modifier
                                .size(4.dp)
                                .background(color = redSortColor, shape = CircleShape)
                                .align(Alignment.TopEnd)
                            )
                        }
                    }
                }
                if (isFilter) {
                    Box(modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 15.dp, bottom = 0.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            currentFilterStatus = true
                            if (!isProgressBarLoading) {
                                if (amsListener != null) {
                                    amsListener?.onFilterClicked()
                                }
                            }
                        }) {
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = AMSIconUtils.listingFilterIcon.iconUrl,
                                error = painterResource(id = R.drawable.nc_post_filter)
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(cardIconSize),
                            colorFilter = AMSIconUtils.getTintColor(
                                AMSIconUtils.listingFilterIcon.isBlack,
                                imageColor
                            )
                        )
                        // Follows isUpdateFilter, which the host sets through updateFilterIcon.
                        if (isUpdateFilter) {
                            Box(modifier = Modifier
                                .size(4.dp)
                                .background(color = redSortColor, shape = CircleShape)
                                .align(Alignment.TopEnd)
                            )
                        }
                    }
                }

                // Fills the remaining width with End arrangement, which pushes the count pill and
                // the toggle to the right edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(), horizontalArrangement = Arrangement.End
                ) {

                    if (showCount) {
                        Box(modifier = Modifier
                            .padding(end = 16.dp)
                            .align(Alignment.CenterVertically)
                            .defaultMinSize(minWidth = 30.dp, minHeight = cardIconSize)
                            .background(countBackColor, RoundedCornerShape(50)), contentAlignment = Alignment.Center) {
                            Text(
                                text = updateListCount,
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(horizontal = 8.dp, vertical = 1.5.dp),
                                color = countTextColor,
                                maxLines = 1,
                                style = fontStylePara
                            )
                        }
                    }

                    val painter = rememberAsyncImagePainter(model = if (!currentGridStatus) AMSIconUtils.listingGridViewIcon.iconUrl else
                        AMSIconUtils.listingListViewIcon.iconUrl)
                    // Switches to the bundled drawable only after Coil reports Error. While the
                    // remote icon is still loading, its painter is drawn as is.
                    val iconDrawable: Painter = if (painter.state is AsyncImagePainter.State.Error) {
                        painterResource(id = if (!currentGridStatus) { R.drawable.nc_post_grid } else { R.drawable.nc_post_list })
                    } else {
                        painter
                    }
                    val iconColor = if (!currentGridStatus) AMSIconUtils.getTintColor(AMSIconUtils.listingGridViewIcon.isBlack, imageColor) else
                        AMSIconUtils.getTintColor(AMSIconUtils.listingListViewIcon.isBlack, imageColor)

                    Image(
                        painter = iconDrawable,
                        contentDescription = "",
                        modifier = Modifier
                            .size(cardIconSize)
                            .align(Alignment.CenterVertically)
                            .clickable {
                                // Flips both the field and the remembered state so the icon and
                                // the view stay in step. Taps are ignored during loading and after
                                // showTimeOut(Boolean).
                                if (!isProgressBarLoading && !isTimeOut) {
                                    isGrid = !isGrid
                                    currentGridStatus = !currentGridStatus
                                    loadGridView()
                                }
                            },
                        colorFilter = iconColor
                    )
                }
            }
        }
    }

    /**
     * updateUI runs first so the recomposed header picks up current colours. The host's
     * ComposeView itself is then disabled.
     */
    private fun showHeader() {
        updateUI()
        listCompose?.setContent {
            CreateCompose()
        }
        listCompose?.isEnabled = false
    }

    private fun loadGridView() {
        loadDataPaging()
    }


    /**
     * The default empty list clears the Long list and bumps the shared trigger, so observers
     * re-read bookmark state.
     */
    fun refreshAdapterData() {
        Log.e("BookMarkReSync", "AMSPostList: refreshAdapterData() called - triggering global bookmark update")
        triggerBookmarkUpdate()
    }

    fun refreshAdapterData(bookmarkList: List<Long>) {
        Log.e("BookMarkReSync", "AMSPostList: refreshAdapterData(Long) called - triggering global bookmark update")
        triggerBookmarkUpdate(bookmarkList)
    }

    fun refreshAdapterDataString(bookmarkList: List<String>) {
        Log.e("BookMarkReSync", "AMSPostList: refreshAdapterData(String) called - triggering global bookmark update")
        triggerBookmarkUpdateString(bookmarkList)
    }

    /**
     * Counts only the loaded items in the current mode's snapshot. For example, 0 items removes
     * the header and shows the bookmark or no-post image; 5 items sets " 5 " and redraws the
     * header.
     */
    fun refreshCountFromAdapter() {
        val adapter = if (isGrid) {
            postRecGrid
        } else {
            postRecList
        }
        val snapshot = adapter?.snapshot()
        val size = snapshot?.items?.size ?: 0
        updatePostListCount(" $size ")
        if (size > 0) {
            showHeader()
        } else {
            disableHeader()
            if (isBookmarkScreen) {
                showNoBookmark()
            } else {
                showNoPost()
            }
        }
    }

    /**
     * The !! throws if the inflated layout has no view with this id; the same holds for topAdView.
     */
    val bottomAdView: LinearLayout get() = findViewById<LinearLayout>(R.id.adViewBottom)!!

    val topAdView: LinearLayout get() = findViewById<LinearLayout>(R.id.adView)!!

    /** Hands the paged posts to both adapters, tied to the owner's lifecycle. */
    fun submitData(item: PagingData<AMSPostListValue>, owner: LifecycleOwner) {
        // The Lifecycle overload returns at once and collects in the owner's lifecycle scope. A
        // later call replaces the previous generation.
        postRecGrid?.submitData(owner.lifecycle, item)
        postRecList?.submitData(owner.lifecycle, item)
    }

    /**
     * The order matters. The adapters are reset only on refresh, images are cleared, the current
     * view and progress are shown, and only then is the listener asked for posts.
     */
    private fun getPostDataSort() {
        updateUI()
        if (isRefresh) {
            clearAdapter()
        }
        clearTimeOut()
        setBackgroundColor(postBackColor.toArgb())
        showGridView()
        showProgressBar()
        amsListener?.getPostResponse()
    }

    private fun clearAdapter() {
        // Refreshes the grid adapter through the grid view, and the list adapter, which may still
        // hold the current paging generation while the grid was handed an empty one.
        if(postListGridView2?.adapter != null) {
            (postListGridView2?.adapter as AMSPostListComposeAdapter).refresh()
            postRecList?.refresh()
            // Hides both views; gridLoadStates shows the right one again once the refreshed load
            // finishes.
            postListGridView2?.visibility = View.GONE
            postListGridView1?.visibility = View.GONE
            scrolltoPostion()
        }
    }

    private fun showGridView() {
        // Removing the item animators stops change animations when whole pages are swapped in.
        postListGridView2?.itemAnimator = null
        postListGridView1?.itemAnimator = null
        if (isGrid) {
            postListGridView2?.visibility = VISIBLE
            postListGridView1?.visibility = View.GONE
        } else {
            postListGridView2?.visibility = View.GONE
            postListGridView1?.visibility = VISIBLE
        }
        // Clears the flag that locks the grid/list toggle after showTimeOut(Boolean).
        isTimeOut = false
    }

    private fun showProgressBar() {
        // When mShowProgress is false, nothing changes, including isProgressBarLoading, so header
        // taps stay live.
        if(mShowProgress) {
            isProgressBarLoading = true
            progressBar?.visibility = VISIBLE
            if (isShimmerOn) {
                progressBar?.visibility = View.GONE
                // With shimmer on, the plain progress bar is hidden again at once.
                composeShimmer?.visibility = VISIBLE
                // The shimmer follows the current isGrid, image shape and ratio, so it matches the
                // layout that is about to load.
                composeShimmer?.setContent {
                    AMSShimmerCompose.PostListShimmer(isGrid, imageShape, imageRatio)
                }
            }
        }
    }

    /**
     * Also releases the loading lock that the header's sort, filter and toggle taps check.
     */
    private fun hideProgressBar() {
        progressBar?.visibility = View.GONE
        composeShimmer?.visibility = View.GONE
        isProgressBarLoading = false
    }


    /**
     * On the online path, the current view is shown and rebound first, then progress appears,
     * images clear, and the listener reloads. Otherwise the no-internet image is shown.
     */
    private fun onRefreshButtonClick() {
        if (CommonUtils.checkInternetOffline(appContext)) {
            CommonUtils.showLogsError("In refresh")
            loadDataPaging()
            showProgressBar()
            clearTimeOut()
            amsListener?.onRefreshButtonClick()
        } else {
            showTimeOut(true)
        }
    }


    private fun scrolltoPostion() {
        // Posting defers the scroll until pending layout passes run. The grid jumps to the top
        // while the list scrolls there with animation.
        postListGridView2?.post(Runnable { postListGridView2?.scrollToPosition(0) })
        postListGridView1?.post(Runnable { postListGridView1?.smoothScrollToPosition(0) })
    }

    /**
     * Returns early if the current adapter is null. The remaining items go to both adapters as
     * static PagingData, so no further pages load after this. An id that is null or not numeric
     * gives null and is kept. For example, ids "5", "abc", "7" with itemId 7 leave "5" and "abc".
     */
    suspend fun removeItemById(itemId: Long) {
        val adapter = if (isGrid) postRecGrid else postRecList
        val currentData: List<AMSPostListValue> = adapter?.snapshot()?.items ?: return
        val newData = currentData.filter { it.itemId?.toLongOrNull() != itemId }
        postRecList?.submitData(PagingData.from(newData))
        postRecGrid?.submitData(PagingData.from(newData))

        if (newData.isEmpty()) {
            // Handle case when all items are removed
            disableHeader()
            if (isBookmarkScreen) {
                showNoBookmark()
            } else {
                showNoPost()
            }
        } else {
            updatePostListCount(" ${newData.size} ")
            showHeader()
        }
    }
    
    /**
     * Uses exact string equality, so "07" does not match "7"; null ids are always kept.
     */
    suspend fun removeItemById(itemId: String) {
        val adapter = if (isGrid) postRecGrid else postRecList
        val currentData: List<AMSPostListValue> = adapter?.snapshot()?.items ?: return
        val newData = currentData.filter { 
            it.itemId != itemId 
        }
        postRecList?.submitData(PagingData.from(newData))
        postRecGrid?.submitData(PagingData.from(newData))

        if (newData.isEmpty()) {
            // Handle case when all items are removed
            disableHeader()
            if (isBookmarkScreen) {
                showNoBookmark()
            } else {
                showNoPost()
            }
        } else {
            updatePostListCount(" ${newData.size} ")
            showHeader()
        }
    }

    /**
     * Both adapters report through this one listener, and the non-empty check reads the
     * itemCount of the adapter for the current mode.
     */
    private fun gridLoadStates(loadStates: CombinedLoadStates) {
        // Only the source refresh state is checked. Append and prepend states, and remote mediator
        // states, are ignored here.
        if (loadStates.source.refresh is LoadState.NotLoading) {
            // Reads the current mode's adapter only. In grid mode, an empty grid takes the empty
            // branch even if the list adapter holds items.
            if (((if (isGrid) postRecGrid else postRecList)?.itemCount ?: 0) > 0) {
                CommonUtils.showLogs("Inside Notloading 1")
                postListGridView2?.visibility = VISIBLE
                showGridView()
                clearTimeOut()
                // A refresh requested through updateData scrolls to the top once, on the first
                // non-empty result.
                if (isRefresh) {
                    scrolltoPostion()
                    isRefresh = false
                }
                showHeader()
            } else {
                CommonUtils.showLogs("Inside Notloading 2")
                postListGridView2?.visibility = View.GONE
                postListGridView1?.visibility = View.GONE
                if (isBookmarkScreen) {
                    showNoBookmark()
                } else {
                    showNoPost()
                }
                // With a filter or sort active, the header stays on screen so the user can change
                // it even when nothing matches.
                if (isUpdateFilter || isUpdateSort) {
                    showHeader()
                } else {
                    disableHeader()
                }
            }
            hideProgressBar()
        } else if (loadStates.source.refresh is LoadState.Loading) {
            CommonUtils.showLogsError("Inside Load State Loading")
            postListGridView2?.visibility = View.GONE
            postListGridView1?.visibility = View.GONE
            clearTimeOut()
            // The refresh spinner here is still subject to mShowProgress, like any other
            // showProgressBar call.
            showProgressBar()
        } else if (loadStates.source.refresh is LoadState.Error) {
            CommonUtils.showLogsError("Inside Load State Error")
            postListGridView2?.visibility = View.GONE
            postListGridView1?.visibility = View.GONE
            hideProgressBar()
            // The no-argument showTimeOut leaves isTimeOut unchanged, so the toggle still works
            // after a load error.
            showTimeOut()
        }
    }
    /**
     * Companion state is shared by every instance in the process, so one update reaches every
     * observing adapter.
     */
    companion object {
        // Global state for reactive bookmark updates
        private val _bookmarkUpdateTrigger = mutableStateOf(0L)
        val bookmarkUpdateTrigger: State<Long> = _bookmarkUpdateTrigger
        
        // Store current bookmark list for all adapters
        private val _currentBookmarkList = mutableStateOf<List<Long>>(emptyList())
        val currentBookmarkList: State<List<Long>> = _currentBookmarkList
        
        // Global bookmark list for String IDs
        private val _currentBookmarkListString = mutableStateOf<List<String>>(emptyList())
        val currentBookmarkListString: State<List<String>> = _currentBookmarkListString
        
        fun triggerBookmarkUpdate(bookmarkList: List<Long> = emptyList()) {
            _currentBookmarkList.value = bookmarkList
            // The timestamp serves only as a changing value. Two updates in the same millisecond
            // store an equal value, which a default mutableStateOf does not report as a change.
            _bookmarkUpdateTrigger.value = System.currentTimeMillis()
            // Write to logs
            Log.e("BookMarkReSync", "AMSPostList: Global bookmark update (Long) - ts: ${_bookmarkUpdateTrigger.value}, size: ${bookmarkList.size}")
        }
        
        /**
         * Shares the same trigger as the Long variant, so observers of either list are woken by
         * both.
         */
        fun triggerBookmarkUpdateString(bookmarkList: List<String> = emptyList()) {
            _currentBookmarkListString.value = bookmarkList
            _bookmarkUpdateTrigger.value = System.currentTimeMillis()
            // Write to logs
            Log.e("BookMarkReSync", "AMSPostList: Global bookmark update (String) - ts: ${_bookmarkUpdateTrigger.value}, size: ${bookmarkList.size}")
        }
    }
}
