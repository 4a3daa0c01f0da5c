/*
 * Hosts one ComposeView whose whole content is replaced by each show or create call, so only the
 * latest state is visible: a spinner, the time-out or no-internet image, a row or grid list, or
 * tag chips. The showingProgress flag records whether the spinner is the current content, so
 * hideProgressBar clears only that state. Taps on rows, tiles, chips and images go to whichever
 * AMSCategoryComposeListener was set last. The paged variant is a composable that callers place in
 * their own content; it follows paging load states and consumes a refresh request flagged earlier
 * by isRefreshPagingClicked.
 */
package com.obvomex.baselibrary.tagsCat

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import coil.compose.AsyncImage
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils

/**
 * Lists categories or tags: rows (uiType 0), an image grid (uiType 1) or chips (uiType 2), with
 * a paged variant for tags and the loading, time-out and no-internet states.
 */
class AMSCategoryComposeView : FrameLayout {

    private val composeView: ComposeView
    /**
     * Null until a setter runs. Every tap handler calls it with ?., so taps are ignored when no
     * listener is set.
     */
    private var listener: AMSCategoryComposeListener? = null
    /**
     * Set by isRefreshPagingClicked and cleared when the paged list consumes it.
     */
    private var refreshPaging = false
    /**
     * True only while showProgressbar's spinner is the current content; every other content setter
     * resets it.
     */
    private var showingProgress = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        composeView = ComposeView(context)
        addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setPageListener(listener: AMSCategoryComposeListener) {
        this.listener = listener
    }

    /**
     * Writes the same field as setPageListener, so whichever is called last wins.
     */
    fun setListener(listener: AMSCategoryComposeListener) {
        this.listener = listener
    }

    fun showProgressbar(value: AMSCategoryValue) {
        showingProgress = true
        composeView.setContent {
            Box(Modifier.fillMaxSize().background(AMSComposeViewUtils.getComposeBackgroundColor(AMSThemeColorUtils.getPageBackColor(value.backgroundColor))), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }

    fun showProgressBarTag(show: Boolean, value: AMSCategoryValue) {
        // With show false this clears only a spinner; a list or image that is already showing
        // stays.
        if (show) showProgressbar(value) else hideProgressBar()
    }

    fun hideProgressBar() {
        // Keeps a list or image that replaced the spinner from being blanked. For example,
        // createTagListView followed by hideProgressBar leaves the list in place.
        if (showingProgress) {
            showingProgress = false
            composeView.setContent {}
        }
    }

    fun hideProgressBarTag(from: String) {
        hideProgressBar()
    }

    fun isRefreshPagingClicked() {
        // Only flags the request; the refresh itself happens in createTagPagingListView.
        refreshPaging = true
    }

    /**
     * Both names show the time-out image, and tapping it calls onTimeOutClicked.
     */
    fun showTimeOut() = showNoTimeOut()

    fun showNoTimeOut() = showImage(AMSThemeColorUtils.getTimeOut()) { listener?.onTimeOutClicked() }

    /**
     * Tapping the no-internet image calls onRefreshButtonClick instead.
     */
    fun showNoInternet() = showImage(AMSThemeColorUtils.getNoInternet()) { listener?.onRefreshButtonClick() }

    private fun showImage(id: Int, onClick: () -> Unit) {
        // Resetting the flag keeps a later hideProgressBar from removing the image.
        showingProgress = false
        composeView.setContent {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Image(painterResource(id), null, Modifier.size(180.dp, 100.dp).clickable { onClick() })
            }
        }
    }

    /** Categories; the name is the callers'. */
    fun openConsentScreen(list: List<AMSPageListValue>, value: AMSCategoryValue) {
        // Categories go through CategoryList, so uiType 1 gives the grid and any other value gives
        // rows.
        showingProgress = false
        composeView.setContent { CategoryList(list, value) }
    }

    fun createTagListView(list: List<AMSPageListValue>, value: AMSCategoryValue) {
        showingProgress = false
        composeView.setContent {
            // Here only uiType 0 gives rows; any other value gives chips. The grid is therefore
            // reachable only through openConsentScreen.
            if (value.uiType == 0) CategoryList(list, value) else TagChips(list, value)
        }
    }

    @Composable
    fun createTagPagingListView(items: LazyPagingItems<AMSPageListValue>, value: AMSCategoryValue) {
        // Keyed on items, so it runs when this composable enters composition or receives a new
        // LazyPagingItems. A pending flag triggers one items.refresh(), and the flag is cleared
        // first so the refresh fires once.
        LaunchedEffect(items) {
            if (refreshPaging) {
                refreshPaging = false
                items.refresh()
            }
        }
        when {
            // The full-screen states appear only when there are zero items. While refreshing with
            // items already loaded, or after a failed refresh, the existing list stays visible.
            items.loadState.refresh is LoadState.Loading && items.itemCount == 0 ->
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            items.loadState.refresh is LoadState.Error && items.itemCount == 0 ->
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Image(painterResource(AMSThemeColorUtils.getTimeOut()), null,
                        Modifier.size(180.dp, 100.dp).clickable { listener?.onTimeOutClicked() })
                }
            else -> LazyColumn(Modifier.fillMaxSize().background(backBrush(value))) {
                // A null entry, which is a not-yet-loaded placeholder, draws nothing. Paged tags
                // are always rows, whatever uiType says.
                items(items.itemCount) { index -> items[index]?.let { ItemRow(it, value) } }
            }
        }
    }

    private fun backBrush(value: AMSCategoryValue) =
        AMSComposeViewUtils.getComposeBackgroundColor(AMSThemeColorUtils.getPageBackColor(value.backgroundColor))

    private fun textStyle(value: AMSCategoryValue) = TextStyle(
        fontSize = 15.sp,
        fontFamily = AMSFontUtils.getCurrentParagraphFont(),
        color = AMSThemeColorUtils.getPageTextColor(value.textColor)
    )

    private fun hasSub(item: AMSPageListValue) = !item.pageSubList.isNullOrEmpty() || item.hasChildren

    @Composable
    private fun CategoryList(list: List<AMSPageListValue>, value: AMSCategoryValue) {
        if (value.uiType == 1) {
            // Column count: null gives 2, and 0 or a negative value is raised to 1. For example,
            // colCount 0 gives maxOf(0, 1) = 1 column.
            LazyVerticalGrid(GridCells.Fixed(maxOf(value.colCount ?: 2, 1)), Modifier.fillMaxSize().background(backBrush(value))) {
                items(list) { GridItem(it, value) }
            }
        } else {
            LazyColumn(Modifier.fillMaxSize().background(backBrush(value))) {
                items(list) { ItemRow(it, value) }
            }
        }
    }

    @Composable
    private fun ItemRow(item: AMSPageListValue, value: AMSCategoryValue) {
        // With hasBackground, the outer 8 by 4 dp padding comes before clip, so each row becomes a
        // separated rounded card. Without it the row runs edge to edge.
        val tile = if (value.hasBackground) Modifier.padding(8.dp, 4.dp).clip(RoundedCornerShape(8.dp))
            .background(AMSComposeViewUtils.getComposeBackgroundColor(AMSThemeColorUtils.getPageBoxColor(value.tileBackColor)))
        else Modifier
        Row(
            tile.fillMaxWidth().clickable { listener?.onItemClick(item) }.padding(16.dp, 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            if (value.showImage && item.imageUrl.isNotEmpty()) {
                AsyncImage(item.imageUrl, null, Modifier.size(40.dp).clip(RoundedCornerShape(6.dp)), contentScale = ContentScale.Crop)
            }
            // Uses the translated title first, then itemTitle, then empty. weight(1f) gives the
            // title all spare width, which keeps the count and the arrow at the right end.
            Text(AMSViewUtils.asHtmlString2(item.itemTitleTrans ?: item.itemTitle ?: ""), Modifier.weight(1f).padding(horizontal = 8.dp), style = textStyle(value))
            if (item.count.isNotEmpty()) Text(item.count, style = textStyle(value))
            if (hasSub(item)) {
                // The arrow has its own clickable, which takes the tap, so pressing > calls
                // onArrowClick rather than the row's onItemClick.
                Text(">", Modifier.clickable { listener?.onArrowClick(item) }.padding(8.dp, 0.dp), style = textStyle(value))
            }
        }
    }

    @Composable
    private fun GridItem(item: AMSPageListValue, value: AMSCategoryValue) {
        // A null ratio falls back to square and a null shape to soft corners. The same ratio sizes
        // both the image box and its shape.
        val ratio = AMSViewUtils.calcAspectRation(value.imageRatio ?: "1:1")
        val shape = AMSViewUtils.imageShape(value.imageShape ?: "soft_corner", ratio)
        Column(Modifier.padding(6.dp).clickable { listener?.onItemClick(item) }) {
            if (value.showImage) {
                Box(Modifier.fillMaxWidth().aspectRatio(ratio).clip(shape)
                    .background(AMSComposeViewUtils.getComposeBackgroundColor(AMSThemeColorUtils.getPageBoxColor(value.tileBackColor)))) {
                    AsyncImage(item.imageUrl, null, Modifier.fillMaxSize(),
                        contentScale = if (value.centerCrop) ContentScale.Crop else ContentScale.Fit)
                    if (value.textInSide) {
                        // A 40 % overlay sits over the image, in imageOverlayColor or the default
                        // box colour when that is null, with the title centred on top.
                        Box(Modifier.fillMaxSize().background(AMSComposeViewUtils.getComposeBackgroundColor(value.imageOverlayColor ?: AMSThemeColorUtils.getPageBoxColor(null)), alpha = 0.4f))
                        Text(AMSViewUtils.asHtmlString2(item.itemTitle ?: ""), Modifier.align(Alignment.Center).padding(4.dp), style = textStyle(value))
                    }
                }
            }
            // The title goes below the image unless it was already drawn inside, so it appears
            // exactly once.
            if (!value.showImage || !value.textInSide) {
                Text(AMSViewUtils.asHtmlString2(item.itemTitle ?: ""), Modifier.padding(4.dp), style = textStyle(value))
            }
        }
    }

    @Composable
    private fun TagChips(list: List<AMSPageListValue>, value: AMSCategoryValue) {
        Box(Modifier.fillMaxSize().background(backBrush(value)).padding(12.dp)) {
            // Chips are laid out by SimpleFlowRow with two 8 dp spacing arguments. Every chip tap
            // goes to onItemClick, since chips have no arrow.
            AMSComposeViewUtils.SimpleFlowRow(Modifier.fillMaxWidth(), Alignment.Start, 8.dp, 8.dp) {
                list.forEach { item ->
                    Text(AMSViewUtils.asHtmlString2(item.itemTitle ?: ""),
                        Modifier.clip(RoundedCornerShape(14.dp))
                            .background(AMSComposeViewUtils.getComposeBackgroundColor(AMSThemeColorUtils.getPageBoxColor(value.tileBackColor)))
                            .clickable { listener?.onItemClick(item) }.padding(12.dp, 6.dp),
                        style = textStyle(value))
                }
            }
        }
    }
}
