package com.obvomex.baselibrary.custompost

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.CommonUtils
import io.sentry.android.core.SentryLogcatAdapter

class AMSPostListView : RelativeLayout {

    private var amsListener: AMSPostListListener? = null
    private var appContext: Context? = null
    private var imgGrid: ImageView? = null
    private var imgList: ImageView? = null
    private var imgSort: ImageView? = null
    private var imgFilter: ImageView? = null
    private var tvSort: TextView? = null
    private var tvFilter: TextView? = null
    private var imgNoBlog: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var relativeTop: RelativeLayout? = null
    private var isRefresh = false


    var isSwipeRefresh = true

    private var swipeRefresh: SwipeRefreshLayout? = null

    /**
     *
     * for paging data
     */
    private var postListGridView1: RecyclerView? = null
    private var postListGridView2: RecyclerView? = null
    private var postRecList: AMSPostListAdapter? = null
    private var relatedProductPagingList: AMSRelatedProductsPagingAdapter? = null
    private var postRecGrid: AMSPostListAdapter? = null
    private var productList: AMSProductListAdapter? = null
    private var productGrid: AMSProductListAdapter? = null

    /**
     * for product detail adapter
     */
    private var relatedProductList2: AMSRelatedProductAdapter? = null
    /**
     * end for Data
     */

    var isGrid = false
    private var mShowProgress = false

    private var isProductAdapter = false


    //View constructor
    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    //View constructor
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }


    /**
     * Public method, Called to set list or Grid in page
     *
     * @param isgrid - if true displays products in grid else displays it as list
     */
    fun createPostList(isgrid: Boolean) {
        isGrid = isgrid
        setUpGridView()
    }


    /**
     * Public method, Called to set image for non availability of data
     */
    fun showTimeOut() {
        // The timeout image replaces both lists and the progress bar.
        imgNoBlog?.setImageResource(AMSThemeColorUtils.getTimeOut())

        imgNoBlog?.visibility = VISIBLE
        postListGridView2?.visibility = GONE
        postListGridView1?.visibility = GONE
        hideProgressBar()
    }


    /**
     * Public method, Called to set list or Grid in page, and to show or hide Progress bar.
     *
     * @param isgrid - if true displays products in grid else displays it as list.
     * @param showProgress - if true displays progress bar else hides progress bar.
     */
    fun createPostList(isgrid: Boolean, showProgress: Boolean) {
        isGrid = isgrid
        // This sets whether Loading states may show the progress bar; the one-argument
        // createPostList keeps the earlier value, which starts as false.
        mShowProgress = showProgress
        setUpGridView()
    }

    /**
     * Public method, Called to set image for no internet, or the timeout image otherwise.
     *
     * @param isNoInternet - if true shows the no internet image.
     */
    fun showTimeOut(isNoInternet: Boolean) {
        // Without a connection the no-internet image is shown; otherwise the timeout image is
        // shown.
        if (isNoInternet) {
            imgNoBlog?.setImageResource(AMSThemeColorUtils.getNoInternet())
            imgNoBlog?.visibility = VISIBLE
            postListGridView2?.visibility = GONE
            postListGridView1?.visibility = GONE
            hideProgressBar()
        } else {
            showTimeOut()
        }
    }


    /**
     * Initialise the elements from xml and setting them.
     *
     * @param context
     */
    private fun initView(context: Context) {
        // This lets the view pad itself for the system bars.
        fitsSystemWindows = true

        val li =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        li.inflate(R.layout.ams_post_list, this, true)

        imgList = findViewById(R.id.img_list)
        imgGrid = findViewById(R.id.img_grid)
        imgSort = findViewById(R.id.img_sort)
        imgFilter = findViewById(R.id.img_filter)
        imgNoBlog = findViewById(R.id.img_no_blog)
        swipeRefresh = findViewById(R.id.swipeRefresh)
        postListGridView1 = findViewById(R.id.postListGridView1)
        postListGridView2 = findViewById(R.id.postListGridView2)

        progressBar = findViewById(R.id.progressBar)
        relativeTop = findViewById(R.id.relativeTop)
        tvFilter = findViewById(R.id.tv_filter)
        tvSort = findViewById(R.id.tv_sort)

        // Property initializers run before this constructor body, so isSwipeRefresh is always true
        // here and setting it later does not remove the refresh listener.
        if (isSwipeRefresh) {
            swipeRefresh?.isEnabled = true
            swipeRefresh?.setOnRefreshListener {
                // The spinner is stopped at once; loading is shown by the progress bar from the
                // load states instead.
                swipeRefresh?.isRefreshing = false
                // With no connection, the no-internet image replaces the lists and nothing is
                // reloaded.
                if (CommonUtils.checkForInternet(appContext!!)) {
                    onRefreshButtonClick()
                } else {
                    showTimeOut(true)
                }
            }
        } else {
            swipeRefresh?.isEnabled = false
        }

        imgList?.setOnClickListener {
            // The mode changes only which view is visible; both adapters stay attached.
            isGrid = false
            imgList?.setImageDrawable(getResourceDrawable(R.drawable.menu_list_select))
            imgGrid?.setImageDrawable(getResourceDrawable(R.drawable.menu_grid))

            CommonUtils.showLogs("Inside List")
            loadGridView()
        }

        imgSort?.setOnClickListener {
            amsListener?.onSortingClicked()

            // After the listener has run, the list goes back to the top so newly sorted items are
            // seen from the start.
            scrolltoPostion()
        }

        imgGrid?.setOnClickListener {
            isGrid = true
            imgList?.setImageDrawable(getResourceDrawable(R.drawable.menu_list))
            imgGrid?.setImageDrawable(getResourceDrawable(R.drawable.menu_grid_select))

            CommonUtils.showLogs("Inside Grid")
            loadGridView()
        }

        imgFilter?.setOnClickListener {
            amsListener?.onFilterClicked()

            scrolltoPostion()
        }

        // The background comes from the theme color at creation time and is not updated later.
        setBackgroundColor(AMSThemeColorUtils.getPostItemBackColor().toArgb())
    }


    /**
     * Public method, Called to reload the posts.
     *
     * @param isRefresh - if true the list scrolls to the top once loaded.
     */
    fun updateData(isRefresh: Boolean) {
        CommonUtils.showLogsError("Inside Update Data")
        // This flag asks for a scroll to the top once the next non-empty page has loaded.
        this.isRefresh = isRefresh
        getPostDataSort()
    }


    /**
     * Public method, submits paging data to the list adapter.
     *
     * @param item - Paging data sent for displaying
     */
    suspend fun updateListView(item: PagingData<AMSPostListValue>) {
        // This does nothing until createPostList has made the adapters.
        postRecList?.let {
            CommonUtils.showLogsError("Inside Submit list")
            // submitData suspends while this page stream is being used and returns only once newer
            // data replaces it, so call it in a coroutine that can be cancelled.
            postRecList!!.submitData(item);
        }
    }

    /**
     * Public method, submits paging data to the grid adapter.
     *
     * @param item - Paging data sent for displaying
     */
    suspend fun updateGridView(item: PagingData<AMSPostListValue>) {
        postRecGrid?.let {
            CommonUtils.showLogsError("Inside Submit Grid")
            postRecGrid!!.submitData(item)
        }
    }

    /**
     * Public method, submits paging data to the product list adapter.
     *
     * @param item - Paging data sent for displaying
     */
    suspend fun updateProductListView(item: PagingData<AMSPostListValue>) {
        productList?.let {
            CommonUtils.showLogsError("Inside Submit list")
            productList!!.submitData(item);
        }
    }

    /**
     * Public method, submits paging data to the product grid adapter.
     *
     * @param item - Paging data sent for displaying
     */
    suspend fun updateProductGridView(item: PagingData<AMSPostListValue>) {
        productGrid?.let {
            CommonUtils.showLogsError("Inside Submit Grid")
            productGrid!!.submitData(item)
        }
    }


    /**
     * Sets up the post adapters and attaches them to the list and grid views.
     */

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setUpGridView() {
        /**
         * PAGING sets scope for list of data to be displayed
         */

        try {
            CommonUtils.showLogsError("Inside Set Up Grid")
            // Each call builds new adapters, so paging data submitted earlier is not carried over
            // and must be submitted again.
            postRecList = AMSPostListAdapter(appContext!!, false) {
                onItemClickedPageDetail(it, false, 0)
            }
            postRecGrid = AMSPostListAdapter(appContext!!, true) {
                onItemClickedPageDetail(it, false, 0)
            }
            // Both adapters share one load state handler.
            postRecList!!.addLoadStateListener { loadState ->
                gridLoadStates(loadState);

            }
            postRecGrid!!.addLoadStateListener { loadState ->
                gridLoadStates(loadState)
            }


        } catch (e: Exception) {
            CommonUtils.showException(e)
            hideProgressBar()
        }
        try {
            // The grid view uses two columns; the list view below uses the same manager type with
            // one column.
            val layoutManagerGrid: GridLayoutManager = GridLayoutManager(appContext, 2)
            layoutManagerGrid.isAutoMeasureEnabled = true
            postListGridView2?.layoutManager = layoutManagerGrid
            postListGridView2?.adapter = postRecGrid
            val decoration = DividerItemDecoration(appContext, DividerItemDecoration.HORIZONTAL)
            decoration.setDrawable(
                resources.getDrawable(
                    R.drawable.dr_divider_line
                )
            )
            // Each setup call adds one more divider decoration to the grid view.
            postListGridView2?.addItemDecoration(decoration)


            val layoutManagerList: GridLayoutManager = GridLayoutManager(appContext, 1)
            postListGridView1?.layoutManager = layoutManagerList
            postListGridView1?.adapter = postRecList
            hideProgressBar()
            // This only updates icons and visibility; data arrives through the update methods.
            loadDataPaging()
        } catch (e: Exception) {
            CommonUtils.showException(e)
            hideProgressBar()
        }


    }


    /**
     * Used to set items clicked and items added to a listener in a page.
     *
     * @param item - AMSPostListValue of the product clicked.
     * @param isAdded - Tells if the item added to cart or not.
     * @param quantity - Quantity of the product added to cart.
     */
    private fun onItemClickedPageDetail(
        item: AMSPostListValue,
        isAdded: Boolean,
        quantity: Int
    ) {
        // Without a listener, clicks are dropped.
        if (amsListener != null) {
            // When nothing was added, the one-argument callback is used and quantity is not passed
            // on.
            if (isAdded) amsListener!!.onItemClickedPageDetail(item, isAdded, quantity) else amsListener?.onItemClickedPageDetail(
                item
            )
        }
    }


    /**
     * used to set view and its properties in a particular element in UI.
     */
    private fun loadDataPaging() {
        try {
            if (isGrid) {
                imgList?.setImageDrawable(getResourceDrawable(R.drawable.menu_list))
                imgGrid?.setImageDrawable(getResourceDrawable(R.drawable.menu_grid_select))
                postListGridView2?.visibility = VISIBLE
                postListGridView1?.visibility = GONE
            } else {
                imgList?.setImageDrawable(getResourceDrawable(R.drawable.menu_list_select))
                imgGrid?.setImageDrawable(getResourceDrawable(R.drawable.menu_grid))
                postListGridView2?.visibility = GONE
                postListGridView1?.visibility = VISIBLE
            }
        } catch (e: java.lang.Exception) {
            CommonUtils.showException(e)
            hideProgressBar()
        }
    }

    /**
     * Called on click of list, grid view buttons.
     */
    private fun loadGridView() {
        loadDataPaging()
    }


    /**
     * Updates the views for the refresh load state of the paging adapters.
     */
    private fun gridLoadStates(loadState: CombinedLoadStates) {
        // Only the source refresh state drives the screen, so append and prepend loads never show
        // the empty image or the progress bar.
        val loadState = loadState.source.refresh
        // Both the list and grid adapters report here, so whichever adapter reports last decides
        // what is visible.
        if (loadState is androidx.paging.LoadState.NotLoading) {
            // both views must already have their layout managers
            postListGridView1!!.layoutManager!!
            postListGridView2!!.layoutManager!!
            // The count always comes from the grid adapter, even while the list view is the one
            // shown.
            val count = if (isProductAdapter) productGrid!!.itemCount else postRecGrid!!.itemCount
            if (count > 0) {
                CommonUtils.showLogs("Inside Notloading 1")
                postListGridView2?.visibility = VISIBLE
                showGridView()
                imgNoBlog?.visibility = GONE

                // isRefresh is used once: the first non-empty result after updateData(true)
                // scrolls to the top, then the flag is cleared.
                if (isRefresh) {
                    scrolltoPostion()
                    isRefresh = false
                }
            } else {
                CommonUtils.showLogs("Inside Notloading 2")
                postListGridView2?.visibility = GONE
                postListGridView1?.visibility = GONE
                // An empty result hides both lists and shows the no-post image instead.
                showNoPost()
            }
            hideProgressBar()
        } else if (loadState is LoadState.Loading) {
            CommonUtils.showLogsError("Inside Load State Loading")
            postListGridView2?.visibility = GONE
            postListGridView1?.visibility = GONE
            imgNoBlog?.visibility = GONE

            // This only shows the bar when createPostList was called with showProgress true.
            showProgressBar()
        } else if (loadState is LoadState.Error) {
            CommonUtils.showLogsError("Inside Load State Error")
            postListGridView2?.visibility = GONE
            postListGridView1?.visibility = GONE
            hideProgressBar()
        }
    }


    /**
     * used to set view and its properties in a particular element in UI.
     */
    private fun showNoPost() {
        imgNoBlog?.setImageResource(AMSThemeColorUtils.getNoPost())

        imgNoBlog?.visibility = VISIBLE
        postListGridView2?.visibility = GONE
        postListGridView1?.visibility = GONE
        hideProgressBar()
    }

    /**
     * used to hide progress loader.
     */
    private fun hideProgressBar() {
        progressBar?.visibility = GONE
    }


    /**
     * used to to show progress loader.
     */
    private fun showProgressBar() {
        // A Loading state shows no bar unless showProgress was set.
        if (mShowProgress) {
            progressBar?.visibility = VISIBLE
        }
    }

    /**
     * Public method, Called to change Adapter to Product Adapter.
     *
     * @param isgrid - If true inflate product in grid view
     */
    fun createProductList(isgrid: Boolean) {
        isGrid = isgrid
        // Once set, the refresh paths treat the grid adapter as a product adapter.
        isProductAdapter = true
        setUpProductListGridView()
    }


    /**
     * used to to show product list in grid and list view.
     */
    private fun setUpProductListGridView() {
        /**
         * PAGING sets scope for list of data to be displayed
         */

        try {
            CommonUtils.showLogsError("Inside Set Up Grid")
            productList = AMSProductListAdapter(appContext!!, false) { item, isAdded, quantity ->
                onItemClickedPageDetail(item, isAdded, quantity)
            }
            productGrid = AMSProductListAdapter(appContext!!, true) { item, isAdded, quantity ->
                onItemClickedPageDetail(item, isAdded, quantity)
            }
            productList!!.addLoadStateListener { loadState ->
                gridLoadStates(loadState);

            }
            productGrid!!.addLoadStateListener { loadState ->
                gridLoadStates(loadState)
            }


        } catch (e: Exception) {
            CommonUtils.showException(e)
            hideProgressBar()
        }
        try {
            val layoutManagerGrid: GridLayoutManager = GridLayoutManager(appContext, 2)
            layoutManagerGrid.isAutoMeasureEnabled = true
            postListGridView2?.layoutManager = layoutManagerGrid
            postListGridView2?.adapter = productGrid
            val decoration = DividerItemDecoration(appContext, DividerItemDecoration.HORIZONTAL)
            decoration.setDrawable(
                resources.getDrawable(
                    R.drawable.dr_divider_line
                )
            )
            postListGridView2?.addItemDecoration(decoration)



            val layoutManagerList: GridLayoutManager = GridLayoutManager(appContext, 1)
            postListGridView1?.layoutManager = layoutManagerList
            postListGridView1?.adapter = productList

            hideProgressBar()
            loadDataPaging()
        } catch (e: Exception) {
            CommonUtils.showException(e)
            hideProgressBar()
        }
    }


    /**
     * Sets up the related products paging adapter in the list view.
     *
     * @param listener - AMSProductListener passed to the adapter
     */
    private fun setupRelatedProductsListView(listener: AMSProductListener) {
        /**
         * PAGING
         */
        relatedProductPagingList =
            AMSRelatedProductsPagingAdapter(appContext!!, false, listener) { item, isAdded, quantity ->
                onItemClickedPageDetail(item, isAdded, quantity)
            }

        try {
            val layoutManagerList: GridLayoutManager = GridLayoutManager(appContext, 1)
            // Only the list view gets the paging adapter; the grid view keeps whatever adapter it
            // had before.
            postListGridView1?.layoutManager = layoutManagerList
            postListGridView1?.adapter = relatedProductPagingList
            hideProgressBar()
            loadDataPaging()
        } catch (e: Exception) {
            CommonUtils.showException(e)
            hideProgressBar()
        }
    }

    /**
     * Public method, Called to show related products as a paging list.
     */
    fun createRelatedProductPagingList(listener: AMSProductListener) {
        // The related paging list always uses the list view and one column.
        isGrid = false
        isProductAdapter = true
        setupRelatedProductsListView(listener)
    }


    /**
     * Public method used to get a drawable from resources
     *
     * @param idValue - Resource id of the drawable
     */
    fun getResourceDrawable(idValue: Int): Drawable {
        return resources.getDrawable(idValue)
    }

    /**
     *  Public method to get Advertisement view to be displayed as top
     */
    fun getTopAdView(): LinearLayout {
        // This is found on every call and is not cached, so it needs the inflated layout to
        // contain this id.
        return findViewById(R.id.adView)
    }


    /**
     *  Public method to get Advertisement view to be displayed as bottom
     */
    fun getBottomAdView(): LinearLayout {
        return findViewById(R.id.adViewBottom)
    }


    /**
     * Public method, Listener for actions on it and to perform actions.
     *
     * @param amsListener - AMSPostListListener to listen
     */
    fun setListener(amsListener: AMSPostListListener) {
        this.amsListener = amsListener
    }


    /**
     * used to to show products in grid view.
     */
    private fun showGridView() {
        // The view chosen here follows isGrid, so the list and grid buttons must update isGrid
        // before they call loadDataPaging.
        if (isGrid) {
            postListGridView2?.visibility = VISIBLE
            postListGridView1?.visibility = GONE
        } else {
            postListGridView2?.visibility = GONE
            postListGridView1?.visibility = VISIBLE
        }
    }


    /**
     * used to refresh the list on swipe refresh.
     */
    private fun onRefreshButtonClick() {
        // The order is: update icons and visibility, clear the error image, let the listener
        // refetch, then refresh the adapter and scroll to the top.
        loadDataPaging()

        clearTimeOut()
        if (amsListener != null)
            amsListener!!.onRefreshButtonClick()

        clearAdapter()

        CommonUtils.showLogs(isProductAdapter.toString())
        SentryLogcatAdapter.e("-------------->", isProductAdapter.toString())

        // The cast follows isProductAdapter; a grid view holding no product adapter is not
        // refreshed in that case.
        if (isProductAdapter) {
            (postListGridView2?.adapter as? AMSProductListAdapter)?.refresh()
        } else {
            (postListGridView2?.adapter as AMSPostListAdapter).refresh()
        }

        scrolltoPostion()
    }

    /**
     * used to to show top position in the page.
     */
    private fun scrolltoPostion() {
        // The grid jumps to the top while the list scrolls there smoothly.
        postListGridView2?.scrollToPosition(0)
        postListGridView1?.smoothScrollToPosition(0)
    }


    /**
     * used to to refresh adapter of the availble products.
     */
    private fun clearAdapter() {
        // Nothing happens before a setup method has given the grid view an adapter.
        if (postListGridView2?.adapter != null) {
            if (isProductAdapter) {
                (postListGridView2?.adapter as? AMSProductListAdapter)?.refresh()
            } else {
                (postListGridView2?.adapter as AMSPostListAdapter).refresh()
            }
            // Both lists stay hidden until the next NotLoading state with items shows them again.
            postListGridView2?.visibility = GONE
            postListGridView1?.visibility = GONE
            scrolltoPostion()
        }
    }

    /**
     * used to reload the posts through the listener.
     */
    private fun getPostDataSort() {
        // The listener is asked for new data only after the old pages are cleared and the progress
        // bar is shown.
        clearAdapter()
        imgNoBlog?.visibility = GONE
        showGridView()
        showProgressBar()

        if (amsListener != null) {
            amsListener!!.getPostResponse()
        }
    }

    /**
     *  Public method to hide filter and sort of the same used to perform product filter.
     *
     */

    fun hideFilterAndSort(isFilterHidden: Boolean, isSortHidden: Boolean) {
        if (isFilterHidden) imgFilter?.visibility = GONE else imgFilter?.visibility = VISIBLE
        if (isSortHidden) imgSort?.visibility = GONE else imgSort?.visibility = VISIBLE
    }


    /**
     * Public method used to hide or show the header above the list.
     *
     * @param hide - if true the header is hidden.
     */
    fun hideProductListHeader(hide: Boolean = false) {
        if (hide) relativeTop?.visibility = GONE else relativeTop?.visibility = VISIBLE
    }


    /**
     * Public method used to set filter icon used for filter list similar to products.
     *
     * @param idValue - To get resourceId of the filter icon, passed as int.
     */

    fun updateFilterIcon(idValue: Int) {
        imgFilter?.setImageDrawable(getResourceDrawable(idValue))
    }


    /**
     * Public method used to set sort icon used for filter list similar to products.
     *
     * @param idValue - To get resourceId of the sort icon, passed as int.
     */

    fun updateSortIcon(idValue: Int) {
        imgSort?.setImageDrawable(getResourceDrawable(idValue))
    }


    /**
     * Public method used to clear the timeout view.
     *
     */

    fun clearTimeOut() {
        imgNoBlog?.visibility = GONE
    }


    /**
     * Public method used to display products applied with filter and sort.
     *
     * @param isFilterApplied - Set filter icon to indicate filter is applied.
     * @param isSortApplied - Set sort icon to indicate sort is applied.
     */
    fun applyFilterAndSort(isFilterApplied: Boolean, isSortApplied: Boolean) {
        SentryLogcatAdapter.e("applyFilterAndSort", "$isFilterApplied :: $isSortApplied")

        if (isFilterApplied) tvFilter?.visibility = VISIBLE else tvFilter?.visibility = GONE
        if (isSortApplied) tvSort?.visibility = VISIBLE else tvSort?.visibility = GONE
    }


    /**
     * used to show related products from a list.
     */
    fun updateRelatedProductListView2(
        list: List<AMSPostListValue>,
        listener: AMSProductListener
    ) {
        // This adapter takes a fixed list instead of paging data, so no load states are reported
        // for it.
        relatedProductList2 =
            AMSRelatedProductAdapter(appContext!!, false, listener, list) { item, isAdded, quantity ->
                onItemClickedPageDetail(item, isAdded, quantity)
            }

        CommonUtils.showLogsError("Inside line 479 of related products - " + list.size)

        try {
            val layoutManagerList: GridLayoutManager = GridLayoutManager(appContext, 1)
            layoutManagerList.isAutoMeasureEnabled = true
            postListGridView1?.layoutManager = layoutManagerList
            // loadDataPaging is not called here, so which list is visible stays the same as
            // before.
            postListGridView1?.adapter = relatedProductList2
            CommonUtils.showLogsError("Inside line 486 of related products -- " + layoutManagerList.height)
            hideProgressBar()

        } catch (e: Exception) {
            CommonUtils.showException(e)
            hideProgressBar()
        }
    }

    /**
     * used to update view of product using pagination.
     */
    suspend fun updateRelatedProductListView(item: PagingData<AMSPostListValue>) {
        relatedProductPagingList?.let {
            CommonUtils.showLogsError("Inside Submit list")
            relatedProductPagingList!!.submitData(item);
        }
    }


    /**
     * refresh the related products paging list.
     */
    fun updatedRelatedProductsList() {
        // Nothing happens before createRelatedProductPagingList has made the adapter.
        relatedProductPagingList?.refresh()
    }


}
