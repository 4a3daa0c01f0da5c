/*
 * Hosts a title bar, a swipe-refreshable RecyclerView and one image that serves as the empty,
 * timeout and no-internet indicator, and passes title-bar and list events on to a single
 * AMSCustomPageListener. Callers pick one of two list modes: createPageList binds a fixed list
 * through AMSPageListAdapter, while createPagePagingList installs a paging adapter that
 * updateListView later fills with PagingData. In paging mode, gridLoadStates sets which of the
 * list and the indicator is visible from the adapter's refresh load state. Every call to the
 * listener uses a safe call, so events are silently dropped until setPageListener has been called.
 */
package com.obvomex.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obvomex.baselibrary.ResourceIds
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.CommonUtils

/**
 * Custom view showing a list of pages with a title bar, swipe refresh and paging support.
 */
class AMSCustomPageListView : ConstraintLayout,
    AMSCustomPageList, AMSTitleBarListener, AMSCustomRecyclerListener {
    private lateinit var titleBar: AMSTitleBar
    private lateinit var pageItemsRecycler: RecyclerView
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var imgNoPost: ImageView? = null

    /**
     * Read only once, inside initView during construction, before any caller can assign it, so its
     * default decides the initial state; later changes take effect only through
     * createPageList(list, isSwipeRefresh).
     */
    var isSwipeRefresh = true
    private var mPagePagingAdapter: AMSPageListPagingAdapter? = null

    private var amsCustomPageListener: AMSCustomPageListener? = null

    private var appContext: Context? = null

    constructor(context: Context) : super(context) {
        this.appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.appContext = context
        initView(context)
    }

    private fun initView(context: Context) {
        /** Lets the view apply padding for system windows such as the status bar. */
        fitsSystemWindows = true

        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        val inflaterView = layoutInflater.inflate(
            ResourceIds.layout.ams_page_list,
            this,
            true
        )
        titleBar = inflaterView.findViewById(ResourceIds.id.title_bar_page)
        titleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        titleBar.setTitleBarListener(this)

        pageItemsRecycler = inflaterView.findViewById(ResourceIds.id.page_items_recycler)
        swipeRefresh = inflaterView.findViewById(ResourceIds.id.swipeRefresh)
        imgNoPost = inflaterView.findViewById(ResourceIds.id.img_no_blog)
        if (isSwipeRefresh) {
            swipeRefresh!!.isEnabled = true
            // The spinner is stopped at once because the reload itself is left to the listener;
            // with no connection the no-internet image replaces the list and the listener is not
            // called.
            swipeRefresh!!.setOnRefreshListener {
                swipeRefresh!!.isRefreshing = false
                if (CommonUtils.checkForInternet(appContext!!)){
                    clearTimeOut()
                    amsCustomPageListener?.onRefreshButtonClick()
                } else showTimeOut(true)
            }
        } else swipeRefresh!!.isEnabled = false
    }

    override fun setLeftButton(buttonType: AMSTitleBar.LeftButtonType) {
        titleBar.setLeftButton(buttonType)
    }

    override fun setTitleHeading(msg: String) {
        titleBar.setTitleBarHeading(msg)
    }

    override fun createPageList(list: List<AMSPageListValue>) {
        // The click lambda is empty; the view registers itself through setAMSListener so that item
        // callbacks such as onItemClick reach it and are forwarded.
        val itemClick: (AMSPageListValue) -> Unit = {}
        val pageListAdapter = AMSPageListAdapter(list, appContext!!, 0, itemClick)
        pageListAdapter.setAMSListener(this)
        pageItemsRecycler.apply {
            layoutManager = LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false)
            setNestedScrollingEnabled(true)
            adapter = pageListAdapter
        }
        // An empty list hides the recycler and shows the no-post image, so the user never sees a
        // blank screen.
        if (list.size > 0) {
            pageItemsRecycler.setVisibility(VISIBLE)
            imgNoPost!!.setVisibility(GONE)
        } else {
            pageItemsRecycler.setVisibility(GONE)
            showNoPost()
        }
    }

    override fun createPageList(list: List<AMSPageListValue>, isSwipeRefresh: Boolean) {
        swipeRefresh!!.isEnabled = isSwipeRefresh
        createPageList(list)
    }

    private fun showNoPost() {
        imgNoPost?.setImageResource(AMSThemeColorUtils.getNoPost())
        imgNoPost?.setVisibility(VISIBLE)
    }

    override fun showTimeOut() {
        imgNoPost?.setImageResource(AMSThemeColorUtils.getTimeOut())
        imgNoPost?.setVisibility(VISIBLE)
        pageItemsRecycler.setVisibility(GONE)
    }


    fun clearTimeOut() {
        imgNoPost?.setVisibility(GONE)
    }

    /**
     * A GridLayoutManager with span count 1 gives a single column. An exception in either block
     * goes to CommonUtils.showException; if the adapter cannot be built, mPagePagingAdapter stays
     * as it was, and updateListView does nothing while it is null.
     */
    private fun setUpGridView() {
        try {
            mPagePagingAdapter = AMSPageListPagingAdapter(appContext!!)
            mPagePagingAdapter!!.setAMSListener(this)
                mPagePagingAdapter!!.addLoadStateListener { loadStates ->
                    gridLoadStates(loadStates)
                }
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }

        try {
            val manager = GridLayoutManager(appContext, 1)
            pageItemsRecycler.layoutManager = manager
            pageItemsRecycler.adapter = mPagePagingAdapter

        } catch (e: Exception) {
            CommonUtils.showException(e)
        }

    }

    /**
     * Only the source refresh state is checked, so append and prepend loads leave visibility
     * alone. Example: NotLoading with itemCount 0 hides the recycler and shows the no-post image;
     * Loading hides both; Error hides only the recycler, leaves the image as it was and notifies
     * the listener.
     */
    private fun gridLoadStates(loadStates: CombinedLoadStates) {
        when (loadStates.source.refresh) {
            is LoadState.NotLoading -> {
                amsCustomPageListener?.onItemLoaded()
                if (mPagePagingAdapter!!.itemCount > 0) {
                    pageItemsRecycler.setVisibility(VISIBLE)
                    imgNoPost?.setVisibility(GONE)
                } else {
                    pageItemsRecycler.setVisibility(GONE)
                    showNoPost()
                }
            }

            is LoadState.Loading -> {
                CommonUtils.showLogsError("Inside Load State Loading")
                pageItemsRecycler.setVisibility(GONE)
                imgNoPost?.setVisibility(GONE)
            }

            is LoadState.Error -> {
                amsCustomPageListener?.onErrorReceived()
                CommonUtils.showLogsError("Inside Load State Error")
                pageItemsRecycler.setVisibility(GONE)
            }
        }
    }

    /**
     * Assumes paging mode: the cast needs the adapter installed by setUpGridView. refresh()
     * reloads from the first page, and the later load states show the recycler again through
     * gridLoadStates.
     */
    private fun clearAdapter() {
        if (pageItemsRecycler.adapter != null) {
            val pagePagingAdapter =
                pageItemsRecycler.adapter as AMSPageListPagingAdapter
            pageItemsRecycler.setVisibility(GONE)
            pagePagingAdapter.refresh()
            pageItemsRecycler.scrollToPosition(0)
        }
    }

    private fun clearPageData() {
        clearAdapter()
        imgNoPost?.setVisibility(GONE)

    }

    override fun createPagePagingList() {
        setUpGridView()
    }

    /**
     * Must be called from a coroutine because submitData suspends. Data sent before
     * createPagePagingList is ignored.
     */
    override suspend fun updateListView(item: PagingData<AMSPageListValue>) {
        if (mPagePagingAdapter != null) {
            CommonUtils.showLogsError("Inside Submit list")
            mPagePagingAdapter!!.submitData(item)
        }
    }

    /**
     * The isRefresh flag is not read; every call hides the indicator and refreshes the paging
     * adapter.
     */
    override fun updateData(isRefresh: Boolean) {
        CommonUtils.showLogsError("Inside Update Data")
        clearPageData()
    }

    override fun onSearchBarClicked() {
        super.onSearchBarClicked()
    }

    override fun onSearchClearClicked() {
        super.onSearchClearClicked()
    }

    override fun setPageListener(amsCustomListener: AMSCustomPageListener) {
        this.amsCustomPageListener = amsCustomListener
    }

    /**
     * true shows the no-internet image; false falls back to the generic timeout image in
     * showTimeOut().
     */
    override fun showTimeOut(isNoInternet: Boolean) {
        if (isNoInternet) {
            imgNoPost?.setImageResource(AMSThemeColorUtils.getNoInternet())
            imgNoPost?.setVisibility(VISIBLE)
            pageItemsRecycler.setVisibility(GONE)
        } else {
            showTimeOut()
        }
    }

    override fun onSearchFinished(query: String) {
        super.onSearchFinished(query)
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        amsCustomPageListener?.onLeftButtonClick(leftButton)
    }

    override fun onRightButtonClick(type: AMSTitleBar.RightButtonType) {
        super.onRightButtonClick(type)
    }

    /**
     * Both ad containers are looked up in the inflated layout on each call, not cached.
     */
    override fun getTopAdView(): LinearLayout {
        return findViewById(ResourceIds.id.adView)
    }

    override fun getBottomAdView(): LinearLayout {
        return findViewById(ResourceIds.id.adViewBottom)
    }

    /**
     * Arrow clicks are not passed on to the page listener.
     */
    override fun onArrowClick(positionItem: AMSPageListValue) {
    }

    override fun onItemClick(positionItem: AMSPageListValue) {
        amsCustomPageListener?.onItemClick(positionItem)
    }

}
