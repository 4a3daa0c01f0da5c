/*
 * Shows a list of pages inside a ConstraintLayout by setting Compose content on an inflated
 * ComposeView, taking rows either from a plain List or from Paging's LazyPagingItems. Callers
 * start with a createPageList or createPagePagingList overload. These store the AMSPageUIValue,
 * show the ProgressBar or shimmer through showProgressBar, resolve colours and row modifiers, and
 * render a LazyColumn of createPageView rows. Pull-to-refresh, title taps and arrow taps go to the
 * AMSPageListComposeListener set through setPageListener. The same ComposeView is reused for error
 * states: showNoInternet, showNoPost and showNoTimeOut replace its content with a single image.
 */
package com.obvomex.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.shimmerCompose.AMSShimmerCompose
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBar.LeftButtonType
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils

/**
 * The OptIn covers the Compose Material pull-refresh API used by ShowImage and both list
 * renderers. The view is also its own title bar's listener, so back-button taps arrive at
 * onLeftButtonClick.
 */
@OptIn(ExperimentalMaterialApi::class)
class AMSPageListComposeView : ConstraintLayout, AMSCustomPageList,
    AMSTitleBarListener {

    /**
     * Assigned in initView, which both constructors call, so the title methods can be used right
     * after construction.
     */
    private lateinit var titleBar: AMSTitleBar
    /**
     * Set by both constructors. ShowImage's refresh callback dereferences it with !! for the
     * internet check.
     */
    internal var appContext: Context? = null
    private var progressBar: ProgressBar? = null
    /**
     * Decides whether the PullRefreshIndicator is drawn in the list and error screens. In the
     * error screen it also gates the refresh callback itself. The overloads that take an
     * isSwipeRefresh flag overwrite it.
     */
    private var isSwipeRefresh = true
    private var composeShimmer: ComposeView? = null
    /**
     * Holds the last non-empty list given to createPageList(list). The private createPageList()
     * renders from this field.
     */
    var list: List<AMSPageListValue> = ArrayList()
    /**
     * Holds the paging items last passed to the paging renderer. updateData and the error screen's
     * pull-to-refresh call refresh on it. It stays null on the plain-list path.
     */
    internal var mList : LazyPagingItems<AMSPageListValue>? = null
    internal var amsCustomPageListener: AMSPageListComposeListener? = null
    /**
     * Read once at construction. When true, both showProgressBar overloads hide the ProgressBar
     * again and show the shimmer ComposeView instead.
     */
    private var isShimmerOn = AMSColorUtils.isShimmerEffect()

    private var pageItemsCompose: ComposeView? = null

    /**
     * Starts from the theme default and is replaced by the page's text colour whenever a list is
     * rendered. fontStyleH1 captures the value at construction, but every Text also passes color =
     * textColor, and that argument takes precedence over the style's colour.
     */
    private var textColor =
        AMSThemeColorUtils.getPageTextColor()
    internal var pageBackColor = AMSComposeViewUtils.getComposeBackgroundColor(
        AMSThemeColorUtils.getPageBackColor(null)
    )
    /**
     * Assigned in both showProgressBar overloads and in both renderers, each time before that
     * method reads it. The shimmer and the layout "2" tile background use it.
     */
    internal lateinit var pageBoxColor: Brush
    private var pageArrowColor = AMSThemeColorUtils.getPageArrowColor()

    private var fontStyleH1: TextStyle = TextStyle(
        color = textColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AMSFontUtils.getCurrentParagraphFont()
    )

    /**
     * Holds the layout and colour choices. The overloads that take an AMSPageUIValue replace it
     * before rendering; the other paths use whatever is stored, which at first is a default
     * AMSPageUIValue.
     */
    private var pageUIValue = AMSPageUIValue()

    constructor(context: Context) : super(context) {
        this.appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.appContext = context
        initView(context)
    }

    override fun setTitleHeading(msg: String) {
        titleBar.setTitleBarHeading(msg)
    }

    override fun setLeftButton(buttonType: LeftButtonType) {
        titleBar.setLeftButton(buttonType)
    }

    /**
     * Inflates the layout into this view with attachToRoot true, then finds the title bar, the
     * list ComposeView, the ProgressBar and the shimmer ComposeView by id. The back button is the
     * default left button.
     */
    private fun initView(context: Context) {
        fitsSystemWindows = true
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.ams_page_compose_list, this, true)

        titleBar = findViewById<View>(R.id.title_bar_page) as AMSTitleBar
        titleBar.setLeftButton(LeftButtonType.BACK)
        titleBar.setTitleBarListener(this)
        pageItemsCompose = findViewById(R.id.page_items_recycler)
        progressBar = findViewById(R.id.progressBar)
        composeShimmer = findViewById(R.id.pageComposeShimmer)
    }

    /**
     * Only forwards to the paging renderer.
     */
    private fun setUpGridView(pageList : LazyPagingItems<AMSPageListValue>) {
        createPageList(pageList)
    }
    /**
     * Replaces the list content with an empty composition. The error screen's refresh calls it
     * first so the old image disappears before reloading.
     */
    fun clearUI() {
        pageItemsCompose!!.setContent {}
    }
    override fun showTimeOut() {
        showNoTimeOut()
    }

    /**
     * Shows the no-internet image when isNoInternet is true and the time-out image otherwise. Both
     * use the smaller image that retries when tapped.
     */
    override fun showTimeOut(isNoInternet:Boolean) {
        if (isNoInternet) {
            showNoInternet()
        }else{
            showNoTimeOut()
        }
    }

    /**
     * Each error screen first hides the loaders and then swaps the list content for one image.
     */
    private fun showNoInternet() {
        hideProgressBar()
        pageItemsCompose!!.setContent {
            ShowImage(AMSThemeColorUtils.getNoInternet(),true)
        }
    }

    /**
     * This is the only error screen that passes false to ShowImage. It gets the larger 219×120 dp
     * image with no tap action.
     */
    fun showNoPost() {
        hideProgressBar()
        pageItemsCompose!!.setContent {
            ShowImage(AMSThemeColorUtils.getNoPost(),false)
        }
    }

    private fun showNoTimeOut() {
        hideProgressBar()
        pageItemsCompose!!.setContent {
            ShowImage(AMSThemeColorUtils.getTimeOut(),true)
        }
    }

    /**
     * Draws a full-size box with one centred image. isInternet picks the size (180×100 dp when
     * true, 219×120 dp when false) and decides whether tapping the image calls
     * onRefreshButtonClick.
     */
    @Composable
    private fun ShowImage(id: Int, isInternet: Boolean) {
        val imageWidth = if (isInternet) 180.dp else 219.dp
        val imageHeight = if (isInternet) 100.dp else 120.dp
        // Passed to clickable together with indication = null, so tapping the image shows no
        // ripple.
        val interactionSource = remember { MutableInteractionSource() }
        var refreshing: Boolean by remember { mutableStateOf(false) }

        // Runs only while swipe refresh is enabled. If checkInternetOffline returns true, the
        // content is cleared, and when a listener exists mList is refreshed and the listener is
        // notified. Otherwise the no-internet screen is drawn again. refreshing is set and cleared
        // within this one call, so the indicator is not held in the refreshing state.
        val state = rememberPullRefreshState(refreshing, {
            if (isSwipeRefresh()) {
                CommonUtils.showLogsError("refresh2")
                refreshing = true
                if (CommonUtils.checkInternetOffline(appContext!!)) {
                    clearUI()
                    if (amsCustomPageListener != null) {
                        mList?.refresh()
                        amsCustomPageListener!!.onRefreshButtonClick()
                    }
                } else {
                    showTimeOut(true)
                }
                refreshing = false
            }
        })

        // pullRefresh reacts to nested scroll events. The verticalScroll below gives the box a
        // scrollable child, so a pull on the image screen reaches the refresh state.
        Box(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(pageBackColor)
                .pullRefresh(state)
                .verticalScroll(rememberScrollState())
        ) {
            if (isSwipeRefresh) {
                PullRefreshIndicator(
                    refreshing,
                    state,
                    Modifier.align(Alignment.TopCenter)
                )
            }
            if (isInternet) {
                    Image(
                        painter = painterResource(id = id),
                        contentDescription = "",
                        modifier = Modifier
                            .size(imageWidth, imageHeight)
                            .align(Alignment.Center)
                            .clickable(
                                interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                if (isInternet) {
                                    amsCustomPageListener?.onRefreshButtonClick()
                                }
                            }
                        )
                    )
            } else {
                Image(
                    painter = painterResource(id = id),
                    contentDescription = "",
                    modifier = Modifier
                        .size(imageWidth, imageHeight)
                        .align(Alignment.Center)
                )
            }
        }
    }

    /**
     * Hides both loading views and makes the list ComposeView visible. Every error screen calls
     * it, and so does the end of the plain-list renderer.
     */
    fun hideProgressBar() {
        CommonUtils.showLogsError("Hide Progress")
        progressBar?.visibility = GONE
        composeShimmer?.visibility = GONE
        pageItemsCompose?.let {
            it.visibility = VISIBLE
        }
    }

    /**
     * Asks the paging items to reload. It has no effect until the paging renderer has set mList.
     */
    fun updateData() {
        mList?.refresh()
    }

    override fun onLeftButtonClick(leftButton: LeftButtonType) {
        if (amsCustomPageListener != null) {
            CommonUtils.showLogsError("Inside page left")
            amsCustomPageListener!!.onLeftButtonClick(leftButton)
        }
    }

    /**
     * Both ad containers are looked up by id and cast on every call, so the layout must keep
     * LinearLayouts with these ids.
     */
    override fun getTopAdView(): LinearLayout {
        return findViewById<View>(R.id.adView) as LinearLayout
    }

    override fun getBottomAdView(): LinearLayout {
        return findViewById<View>(R.id.adViewBottom) as LinearLayout
    }

    override fun setPageListener(amsCustomListener: AMSCustomPageListener) {
    }

    override fun updateData(isRefresh: Boolean) {
    }

    override fun createPagePagingList() {
    }

    override suspend fun updateListView(item: PagingData<AMSPageListValue>) {
    }

    fun onItemClick(positionItem: AMSPageListValue) {
        if (amsCustomPageListener != null) {
            amsCustomPageListener!!.onItemClick(positionItem)
        }
    }

    fun setSwipeRefresh(isRefresh: Boolean) {
        isSwipeRefresh = isRefresh
    }

    fun isSwipeRefresh(): Boolean {
        return isSwipeRefresh
    }

    /**
     * Builds a recursive column of titles. Each level adds "- " to the front of the prefix: with
     * prefix "", a child shows "- Title" and a grandchild "- - Title". The top-level list must not
     * be null because of the !!. Nested calls happen only for non-empty sub lists.
     */
    @Composable
    fun CreateItemList(list: List<AMSPageListValue>?, prefix: String) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top
        ) {
            list!!.forEach { item ->
                CommonUtils.showLogs("Item list ---- " + item.itemTitle)
                // The 53 dp bottom padding spaces the entries apart. The whole width is clickable
                // and reports the item of this level, nested items included.
                val modifierText = Modifier
                    .padding(
                        top = 0.dp,
                        start = 0.dp,
                        end = 0.dp,
                        bottom = 53.dp
                    )
                    .fillMaxWidth()
                    .clickable { onItemClick(item) }

                Text(
                    text = prefix + item.itemTitle,
                    modifier = modifierText,
                    color = textColor,
                    style = fontStyleH1
                )
                if (item.pageSubList != null && item.pageSubList!!
                        .isNotEmpty()
                ) {
                    CreateItemList(item.pageSubList, "- $prefix")
                }
            }
        }
    }

    /**
     * Full entry point for the plain-list path. It stores the UI values and swipe flag, then shows
     * the loader in the new colours, then renders. At the end, the render (or showNoPost for an
     * empty list) hides the loader again.
     */
    fun createPageList(
        list: List<AMSPageListValue>,
        uiValue: AMSPageUIValue,
        isSwipeRefresh: Boolean
    ) {
        pageUIValue = uiValue
        this.isSwipeRefresh = isSwipeRefresh
        showProgressBar(uiValue)
        createPageList(list)
    }

    /**
     * Works like the overload below but reads the stored pageUIValue and always draws the shimmer
     * in layout 1.
     */
    fun showProgressBar() {
        progressBar?.visibility = VISIBLE
        pageBackColor = AMSComposeViewUtils.getComposeBackgroundColor(
            AMSThemeColorUtils.getPageBackColor(pageUIValue.getBackgroundColor())
        )
        pageBoxColor = AMSComposeViewUtils.getComposeBackgroundColor(
            AMSThemeColorUtils.getPageBoxColor(pageUIValue.getTileBackColor())
        )
        if (isShimmerOn) {
            CommonUtils.showLogsError("Show Progress")
            progressBar?.visibility = GONE
            composeShimmer?.visibility = VISIBLE
            composeShimmer?.setContent {
                AMSShimmerCompose.ComponentPageList(1, pageBackColor, pageBoxColor)
            }
        }
    }

    /**
     * Resolves the background and tile colours before loading, so the shimmer matches the list
     * that follows. With shimmer on, the ProgressBar is made visible and hidden again in the same
     * call, which leaves only the shimmer showing.
     */
    fun showProgressBar(value: AMSPageUIValue) {
        progressBar?.visibility = VISIBLE
        pageBackColor = AMSComposeViewUtils.getComposeBackgroundColor(
            AMSThemeColorUtils.getPageBackColor(value.getBackgroundColor())
        )
        pageBoxColor = AMSComposeViewUtils.getComposeBackgroundColor(
            AMSThemeColorUtils.getPageBoxColor(value.getTileBackColor())
        )
        if (isShimmerOn) {
            CommonUtils.showLogsError("Show Progress - " + pageBackColor)
            progressBar?.visibility = GONE
            composeShimmer?.visibility = VISIBLE
            // Any uiLayout other than "2", null included, gives shimmer layout 1.
            val auxLayout =
                if (value.getUiLayout() == "2") 2 else 1
            composeShimmer?.setContent {
                AMSShimmerCompose.ComponentPageList(auxLayout, pageBackColor, pageBoxColor)
            }
        }
    }

    /**
     * Renders with whatever pageUIValue is already stored and shows no loader first.
     */
    fun createPagePagingList(pageList: LazyPagingItems<AMSPageListValue>) {
        setUpGridView(pageList)
    }

    /**
     * The paging renderer never calls hideProgressBar. The loader shown here therefore stays
     * visible until hideProgressBar is called.
     */
    fun createPagePagingList(pageList: LazyPagingItems<AMSPageListValue>, uiValue: AMSPageUIValue) {
        pageUIValue = uiValue
        showProgressBar(uiValue)
        setUpGridView(pageList)
    }

    override fun setPageListener(amsCustomListener: AMSPageListComposeListener) {
        amsCustomPageListener = amsCustomListener
    }

    /**
     * Draws one row: a title that takes the remaining width and, when the item has a non-empty sub
     * list or hasChildren is set, a trailing arrow. Tapping the title calls onItemClick; tapping
     * the arrow calls onArrowClicked.
     */
    @Composable
    fun createPageView(i: AMSPageListValue, layoutBoxModifier: Modifier, layoutRowModifier: Modifier) {
        Box(modifier = layoutBoxModifier) {
            Row(
                modifier = layoutRowModifier
            ) {
                // A ready translation in itemTitleTrans is used as it is. Otherwise the title is
                // passed through asHtmlString2 and shown until the language callback supplies a
                // new string.
                val itemTitle = i.itemTitleTrans
                    ?: AMSViewUtils.asHtmlString2(i.itemTitle.toString())
                // The state is keyed on itemTitle. A row that is reused for a different title
                // therefore resets to the new text instead of keeping the old one.
                var newstring by remember(itemTitle) {
                    mutableStateOf(itemTitle)
                }

                // This call sits in the composable body, so it runs every time this row recomposes
                // while itemTitleTrans is null. Each callback writes into newstring, which
                // recomposes the Text.
                if (i.itemTitleTrans == null) {
                    AMSLanguageUtils.downloadLanguageModel(AMSViewUtils.asHtmlString2(i.itemTitle.toString())) {
                        newstring = it
                    }
                }

                Text(
                    text = newstring,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .clickable { onItemClick(i) },
                    color = textColor,
                    maxLines = 2,
                    style = fontStyleH1
                )

                // clickable comes before clip and padding in the chain, so the tappable area
                // includes the 20 dp start and 10 dp bottom padding around the arrow.
                if ((i.pageSubList != null && i.pageSubList!!.isNotEmpty()) || i.hasChildren) {
                    Box(
                        modifier = Modifier
                            .clickable {
                                if (amsCustomPageListener != null) {
                                    CommonUtils.showLogsError("call page Clicked")
                                    amsCustomPageListener!!.onArrowClicked(i)
                                }
                            }
                            .clip(CircleShape)
                            .padding(
                                top = 0.dp,
                                start = 20.dp,
                                end = 0.dp,
                                bottom = 10.dp
                            )

                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_arrow_next),
                            contentDescription = "",
                            modifier = Modifier
                                .size(15.dp)
                                .align(Alignment.CenterEnd),
                            colorFilter = ColorFilter.tint(
                                textColor.copy(alpha = 0.5f)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Uses the same colour and modifier setup as the plain-list renderer, but takes rows from
     * LazyPagingItems. Indexing list[index] inside items returns the loaded item and also tells
     * Paging which positions are being viewed, which drives further loads. Null placeholders are
     * skipped. Pull-to-refresh reloads the paging source and notifies the listener.
     */
    private fun createPageList(list : LazyPagingItems<AMSPageListValue>) {
        this.mList = list
        var uiLayout = pageUIValue.getUiLayout()
        // A missing layout counts as "1".
        if (uiLayout == null) uiLayout = "1"

        pageBoxColor = AMSComposeViewUtils.getComposeBackgroundColor(
            AMSThemeColorUtils.getPageBoxColor(pageUIValue.getTileBackColor())
        )
        this.textColor =
            AMSThemeColorUtils.getPageTextColor(pageUIValue.getTextColor())
        pageBackColor = AMSComposeViewUtils.getComposeBackgroundColor(
            AMSThemeColorUtils.getPageBackColor(pageUIValue.getBackgroundColor())
        )

        // Layout "2" shows each page as a rounded tile
        var layoutBoxModifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 10.dp,
                start = 16.dp,
                end = 16.dp,
                bottom = 0.dp
            )
            .background(pageBoxColor, RoundedCornerShape(10.dp))

        // In layout "2", each row gets 30.7 dp of padding above and below inside its tile.
        var layoutRayoutModifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 30.7.dp,
                start = 14.dp,
                end = 16.dp,
                bottom = 30.7.dp
            )

        // Every layout other than "2" draws rows with no tile background. The box keeps 16 dp side
        // margins, and the row gets 30 dp top and 21 dp bottom padding.
        if (uiLayout != "2") {
            layoutBoxModifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 0.dp,
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 0.dp
                )
                .background(Color.Transparent)

            layoutRayoutModifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = 21.dp,
                    start = 0.dp,
                    top = 30.dp,
                    end = 0.dp
                )
        }

        // setContent replaces whatever the view showed before, including an error image.
        if (pageItemsCompose != null) {
            pageItemsCompose!!.setContent {
                var refreshing: Boolean by remember { mutableStateOf(false) }

                // refreshing is set and cleared within one callback, so the indicator is not held
                // in the refreshing state while the reload runs.
                val stateRefresh = rememberPullRefreshState(refreshing, {
                    refreshing = true
                    list.refresh()
                    amsCustomPageListener?.onRefreshButtonClick()
                    refreshing = false
                })
                // background comes before padding in the chain, so the page colour also fills the
                // 10 dp padding at the top and bottom.
                Box(
                    modifier = Modifier
                        .background(pageBackColor)
                        .padding(
                            top = 10.dp,
                            start = 0.dp,
                            end = 0.dp,
                            bottom = 10.dp
                        )
                        .fillMaxWidth()
                        .pullRefresh(stateRefresh)
                ) {
                    // The 30 dp bottom content padding leaves empty space after the last row.
                    LazyColumn(
                        contentPadding = PaddingValues(
                            start = 0.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 30.dp
                        )
                    ) {
                        items(count = list.itemCount) { index ->
                            list[index]?.let {
                                createPageView(i = it, layoutBoxModifier, layoutRayoutModifier)
                            }
                        }
                    }

                    if (isSwipeRefresh) {
                        PullRefreshIndicator(
                            refreshing,
                            stateRefresh,
                            Modifier.align(Alignment.TopCenter)
                        )
                    }
                }
            }
        }
    }

    /**
     * An empty list shows the no-post image instead of an empty column. A non-empty list is stored
     * in the list field and rendered.
     */
    override fun createPageList(list: List<AMSPageListValue>) {
        if (list.size > 0) {
            this.list = list
            createPageList()
        } else {
            showNoPost()
        }
    }

    override fun createPageList(list: List<AMSPageListValue>, isSwipeRefresh: Boolean) {
        this.isSwipeRefresh = isSwipeRefresh
        createPageList(list)
    }

    /**
     * Renders the stored list field with the stored pageUIValue. Pull-to-refresh here only
     * notifies the listener, because a plain list has no source to reload.
     */
    private fun createPageList() {
        var uiLayout = pageUIValue.getUiLayout()
        if (uiLayout == null) uiLayout = "1"

        pageBoxColor = AMSComposeViewUtils.getComposeBackgroundColor(
            AMSThemeColorUtils.getPageBoxColor(pageUIValue.getTileBackColor())
        )
        this.textColor =
            AMSThemeColorUtils.getPageTextColor(pageUIValue.getTextColor())
        pageBackColor = AMSComposeViewUtils.getComposeBackgroundColor(
            AMSThemeColorUtils.getPageBackColor(pageUIValue.getBackgroundColor())
        )

        // Layout "2" shows each page as a rounded tile
        var layoutBoxModifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 10.dp,
                start = 16.dp,
                end = 16.dp,
                bottom = 0.dp
            )
            .background(pageBoxColor, RoundedCornerShape(10.dp))

        var layoutRayoutModifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 30.7.dp,
                start = 14.dp,
                end = 16.dp,
                bottom = 30.7.dp
            )

        if (uiLayout != "2") {
            layoutBoxModifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 0.dp,
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 0.dp
                )
                .background(Color.Transparent)

            layoutRayoutModifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = 21.dp,
                    start = 0.dp,
                    top = 30.dp,
                    end = 0.dp
                )
        }

        if (pageItemsCompose != null) {
            pageItemsCompose!!.setContent {
                var refreshing: Boolean by remember { mutableStateOf(false) }

                val stateRefresh = rememberPullRefreshState(refreshing, {
                    refreshing = true
                    amsCustomPageListener?.onRefreshButtonClick()
                    refreshing = false
                })
                Box(
                    modifier = Modifier
                        .background(pageBackColor)
                        .padding(
                            top = 10.dp,
                            start = 0.dp,
                            end = 0.dp,
                            bottom = 10.dp
                        )
                        .fillMaxWidth()
                        .pullRefresh(stateRefresh)
                ) {
                    LazyColumn(
                        contentPadding = PaddingValues(
                            start = 0.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 30.dp
                        )
                    ) {
                        // Only top-level items are drawn here. Sub lists are not expanded; their
                        // presence is only signalled by the arrow in createPageView.
                        items(list) {
                            createPageView(i = it, layoutBoxModifier, layoutRayoutModifier)
                        }
                    }

                    if (isSwipeRefresh) {
                        PullRefreshIndicator(
                            refreshing,
                            stateRefresh,
                            Modifier.align(Alignment.TopCenter)
                        )
                    }
                }
            }
        }
        // Runs after setContent. It hides the loader shown by the calling overload and makes the
        // list ComposeView visible.
        hideProgressBar()
    }
}
