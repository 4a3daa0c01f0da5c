/*
 * Shows the bookmarked posts in a paged grid or list and keeps the local and server copies of the
 * bookmarks in step. onViewCreated reads settings, the login token and the fragment arguments,
 * sets up the post view, title bar and ads, then calls getPostDataSort. getPostDataSort builds a
 * query map and starts collectors on the view model's bookmark paging flow, which push each
 * PagingData into the view. A bookmark toggle updates two local stores (an ordered id list and an
 * id-to-flag map) and the shared view models, then either calls the server or, offline, records
 * the change locally. Filter, sort, login and shared-refresh events all reload through
 * getPostDataSort with isRefresh set, so only the grid collector is restarted.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import com.obvomex.app839489.ads.AdClassView
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.AdViewUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.databinding.FragmentBookmarkBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.models.AttributeValues
import com.obvomex.app839489.network.models.ValueListFilter
import com.obvomex.app839489.network.response.GetAllPagesResponseList
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.interfaces.BookmarkInterface
import com.obvomex.app839489.ui.listener.FilterListener
import com.obvomex.app839489.ui.listener.PostPagingListener
import com.obvomex.app839489.ui.viewmodel.BookmarkSharedViewModel
import com.obvomex.app839489.ui.viewmodel.ProfileSharedViewModel
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.custompost.AMSPostListComposeView
import com.obvomex.baselibrary.custompost.AMSPostListListener
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.posts.AMSSortingComposeView
import com.obvomex.baselibrary.posts.AMSSortingListener
import com.obvomex.baselibrary.posts.AMSSortingValue
import com.obvomex.baselibrary.posts.AMSValueList
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements several callback interfaces so the post view, filter screen, sort sheet, title bar
 * and view model can all call back into this one fragment.
 */
class BookmarkFragment : BaseFragment<SplashViewModel, FragmentBookmarkBinding, SplashRepository>(), AMSTitleBarListener,
    PostPagingListener,
    AMSPostListListener, FilterListener, AMSSortingListener, BookmarkInterface {
    /**
     * Posts reported through loadPostList, keyed by id. It is emptied on every getPostDataSort and
     * read by onItemClickedPageDetail to hand the tapped post to the detail screen.
     */
    private var postList = HashMap<String, GetAllPagesResponseList>()
    /**
     * Attribute lookup by attribute id string. It is rebuilt only when the full filter has
     * attributes; otherwise the previous map, empty at first, is published again.
     */
    private var attributeData = HashMap<String, AttributeValues>()
    var postGridView: AMSPostListComposeView? = null

    /**
     * Starts as grid; the settings field postsViewStyle overrides it, and the value is passed to
     * createPostList.
     */
    private var isGrid: Boolean = true
    /**
     * When true, the category, tag and search arguments are not read at all.
     */
    private var allPostsBool = false
    private var isCategory = false
    private var isTags = false
    private var fromSearch = false

    /**
     * Category ids from the arguments. Joined with commas, they are sent as filter[category].
     */
    private var categoryArrayList: ArrayList<String>? = null
    private var tagsArrayList: ArrayList<String>? = null

    /**
     * True when any attribute in the last filter result has at least one selected value; it drives
     * the filter icon.
     */
    private var isFilterValue = false
    private var titleHeading: String = "Bookmarks"
    private var sortingValue: APIData.SORTING = APIData.SORTING.DESC
    /**
     * Nullable because Bundle.getString can return null. It is sent as "search" only when
     * non-empty.
     */
    private var searchValue: String? = ""
    /**
     * Rebuilt on every getPostDataSort. onRefreshButtonClick hands the previous map to the view
     * model just before the rebuild.
     */
    private var queryData = HashMap<String, String>()
    /**
     * The full set of filter choices, filled by loadCategoryandTags.
     */
    private var valueModelFilter = ValueListFilter()

    /**
     * The user's current filter selection. getValueListFilter seeds it with a deep copy of
     * valueModelFilter, and updateData replaces its attribute list.
     */
    private var selectedValueModelFilter = ValueListFilter()
    /**
     * Gate so that updateData acts only after onFilterClicked opened the filter screen. It is
     * reset after one use.
     */
    private var isFilterClicked = false
    private val amsSortingList = AMSSortingValue()
    private var sortingFragment: AMSSortingComposeView? = null
    private var isSortClicked = false
    private var token: String? = null
    /**
     * Starts false and is only ever set to true, so every load after the first restarts only the
     * grid collector.
     */
    private var isRefresh = false
    /**
     * Set by the logout observer. The removal itself waits until onHiddenChanged.
     */
    private var isLogout = false
    private var showTotalCount = true
    /**
     * Kept so that each reload can cancel the collectors it replaces before starting new ones.
     */
    private var gridCollectJob: Job? = null
    private var listCollectJob: Job? = null

    private lateinit var adTopView: LinearLayout
    private lateinit var adBottomView: LinearLayout
    /**
     * Both view models are scoped to the host activity, so other fragments share the same
     * instances and their LiveData.
     */
    private val bookmarkSharedViewModel: BookmarkSharedViewModel by activityViewModels()
    private val profileSharedViewModel: ProfileSharedViewModel by activityViewModels()


    /**
     * Builds the repository from the base class's remote data source, database and network
     * manager.
     */
    override fun getFragmentRepository(): SplashRepository {
        return SplashRepository(remoteDataSource.buildApi(ApiInterface::class.java), database, networkManager)
    }

    override fun getFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBookmarkBinding =
        FragmentBookmarkBinding.inflate(inflater, container, false)

    override fun getViewModel() = SplashViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // Starts with an empty post cache for this view.
        postList = HashMap()
        postGridView = binding.postView
        viewModel.context1 = requireContext()
        postGridView?.setListener(this)
        viewModel.bookmarkListener = this
        // Seeds the view model with the stored, ordered bookmark ids before any load runs.
        viewModel.setBookmarkList(APIData.getInstance().getBookmarkData(requireContext()))
        val settingsData = APIData.getInstance().getSettingsData(requireContext())
        if (settingsData?.post_settings != null) {
            val postSettings = settingsData.post_settings
            // Missing settings fall back to 0 for the publish date and author flags.
            APIData.getInstance().showPublishDateListing = postSettings?.showPublishDateListing ?: 0
            APIData.getInstance().showAuthor = postSettings?.showAuthorOnPost ?: 0
            // A missing setting counts as showing the total
            showTotalCount = (postSettings?.showTotalCount?.toInt() ?: 1) == 1
            if (postSettings?.postsViewStyle != null) {
                // The comparison is case-sensitive: "grid" selects the grid, while "Grid" or any
                // other value selects the list.
                isGrid = postSettings?.postsViewStyle.equals("grid", false)
            }
        }

        // The header value is built as "<token_type> <access_token>", with a single space between
        // the two parts.
        if (CMSSharePreferences.getBoolean(requireContext(), "isLoggedIn")) {
            val loginDataModel = APIData.getInstance().getLoginData(requireContext())
            viewModel.authToken = "${loginDataModel?.token_type} ${loginDataModel?.access_token}"
        }

        adTopView = binding.postView.topAdView
        adBottomView = binding.postView.bottomAdView
        viewModel.setPageListener(this)

        // If Bundle gets posts from Title of the Page and CategoryId, get Data Accordingly
        if (bundle != null) {
            try {
                // A value of the wrong type throws here; the catch logs it and falls back to
                // showing bookmarks only.
                if (bundle.containsKey(API.ALL_POSTS)) {
                    allPostsBool = bundle.getBoolean(API.ALL_POSTS)
                }
            } catch (e: Exception) {
                AMSUtils.showException(e)
                allPostsBool = false
            }
        }
        // Category, tag and search arguments are considered only when all posts were not
        // requested.
        if (!allPostsBool) {
            if (bundle != null) {
                try {
                    if (bundle.containsKey(API.CATEGORY_ID)) {
                        categoryArrayList = bundle.getStringArrayList(API.CATEGORY_ID)
                    }
                } catch (e: Exception) {
                    AMSUtils.showException(e)
                }
            }
            if (bundle != null) {
                try {
                    if (bundle.containsKey(API.TAG_ID)) {
                        tagsArrayList = bundle.getStringArrayList(API.TAG_ID)
                    }
                } catch (e: Exception) {
                    AMSUtils.showException(e)
                }
            }
            try {
                if (bundle != null) {
                    if (bundle.containsKey(API.FROM_SEARCH)) {
                        fromSearch = bundle.getBoolean(API.FROM_SEARCH)
                    }
                }
                if (bundle != null) {
                    if (bundle.containsKey(API.SEARCH_VALUE)) {
                        searchValue = bundle.getString(API.SEARCH_VALUE)
                    }
                }
            } catch (e: Exception) {
                AMSUtils.showException(e)
            }

            // Categories win: if both lists are present, only the category flags are set, but
            // getPostDataSort still sends both filter[category] and filter[post_tag].
            if (!categoryArrayList.isNullOrEmpty()) {
                isCategory = true
                valueModelFilter.isFormCategory = true
            } else if (!tagsArrayList.isNullOrEmpty()) {
                isTags = true
                valueModelFilter.isFormTags = true
            }
        }

        // The post view must be created before getPostDataSort pushes paging data into it.
        postGridView?.createPostList(isGrid, false, false, showTotalCount)
        postGridView?.showTimeOut()
        postGridView?.isBookmarkFragment()
        // The endpoint is set before the first load so that the view model queries bookmarks.
        viewModel.endPoint = "bookmarks"
        // Loads when a connection exists or offline mode is on; otherwise the no-internet state is
        // shown.
        if (AMSUtils.checkForInternet(requireContext()) || AMSCustomColorUtils.isOfflineMode()) {
            getPostDataSort()
        } else {
            showNoInternet()

        }
        binding.titleBarPosts.setTitleBarHeading(titleHeading)
        binding.titleBarPosts.setTitleBarListener(this)
        if (bundle != null) {
            try {
                // When opened from the bottom bar, the left button is a menu if the activity
                // enables one, and none otherwise. A host that is not HomeActivity makes the cast
                // throw, and the exception is caught.
                if (bundle.containsKey(API.FROM_BOTTOM)) {
                    if (bundle.getBoolean(API.FROM_BOTTOM)) {
                        val homeActiivity = requireActivity() as HomeActivity
                        if (homeActiivity.isMenuEnabled) {
                            binding.titleBarPosts.setLeftButton(AMSTitleBar.LeftButtonType.MENU)
                        } else {
                            binding.titleBarPosts.setLeftButton(AMSTitleBar.LeftButtonType.NONE)
                        }
                    }
                }
            } catch (e: Exception) {
                AMSUtils.showException(e)
            }
        }
        try {
            val adsUtils = AdViewUtils(requireActivity())
            // Two ad paths are possible: the newer ad data call, or the older settings-based path,
            // which uses only the first configured entry.
            if (adsUtils.isNewAds()) {
                adsUtils.getAdsData("post_list", adTopView, adBottomView, "")
            } else {
                // The older path requires the blog-list toggle to be present and non-zero.
                if (settingsData != null && settingsData.app_monetization?.android?.blogListsPageToggle != null && (settingsData.app_monetization?.android?.blogListsPageToggle != 0)) {
                    if (settingsData.app_monetization?.android?.blogListsPageAds != null) {
                        val ads = settingsData.app_monetization?.android?.blogListsPageAds
                        if (ads!!.isNotEmpty()) {
                            val adId = ads[0].ad_unit_id
                            // Check if adId is not empty
                            if (!adId.isNullOrEmpty()) {
                                // Proceed with loading the ad
                                val adId = ads!![0].ad_unit_id ?: ""
                                // A missing position becomes an empty string before it is passed
                                // to the ad initializer.
                                val adPosition: String = ads!![0].ad_position ?: ""
                                val topAdView = postGridView?.topAdView
                                val bottomAdView = postGridView?.bottomAdView
                                val adClassView = AdClassView()
                                // Ads are placed into the post view's own top and bottom slots.
                                adClassView.AdInitalize(requireContext(), adId, adPosition, topAdView, bottomAdView)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
        // The sort ids 0, 1 and 2 are the ones onItemClick maps to a sorting value.
        val latestSort = AMSValueList(0, "Latest", false)
        val featureSort = AMSValueList(1, "Featured", false)
        val oldestSort = AMSValueList(2, "Oldest", true)
        val sortingList = arrayListOf(latestSort, featureSort, oldestSort)
        amsSortingList.sortingList = sortingList.toList()
        // On a successful login, the auth token is refreshed and the list is reloaded.
        profileSharedViewModel.loginAction.observe(
            viewLifecycleOwner,
            Observer { isLoginSuccesfull ->
                if (isLoginSuccesfull == true) {
                    // The token is reloaded on a background thread, and onRefreshButtonClick runs on
                    // the main thread once the new authToken has been set.
                    CoroutineScope(Dispatchers.IO).launch {
                        if (CMSSharePreferences.getBoolean(requireContext(), "isLoggedIn")) {
                            val loginDataModel = APIData.getInstance().getLoginData(requireContext())
                            viewModel.authToken = "${loginDataModel?.token_type} ${loginDataModel?.access_token}"
                        }
                        withContext(Dispatchers.Main) {
                            onRefreshButtonClick()
                        }
                    }
                }
            }
        )
        // A logout only records the flag here; onHiddenChanged removes the fragment later.
        profileSharedViewModel.logout.observe(
            viewLifecycleOwner,
            Observer { isloggedOut ->

            if (isloggedOut==true){
                isLogout = true
            }
        })
        // Every emission triggers a reload, whatever value it carries.
        bookmarkSharedViewModel.refreshBookmarkScreen.observe(viewLifecycleOwner, Observer {
            onRefreshButtonClick()
        })
    }

    /**
     * Builds the query and attaches the paging collectors. When no connection exists and offline
     * mode is off, it shows the no-internet state instead.
     */
    private fun getPostDataSort() {
        if (AMSUtils.checkForInternet(requireContext()) || AMSCustomColorUtils.isOfflineMode()) {
            // Clears the post cache so that posts from an earlier query do not linger.
            postList = HashMap()
            viewModel.setBookmarkList(APIData.getInstance().getBookmarkData(requireContext()))
            AMSUtils.showLogs("Inside Post")
            token = APIData.getInstance().getMasterToken(requireContext())
            // With no master token, nothing is queried, but updateData at the end still runs.
            if (token == null || token!!.isEmpty()) {
            } else {
                // Joins the ids with commas, for example ["3","7"] becomes "3,7"; a null list
                // becomes "".
                val filterCollectionCate = categoryArrayList?.joinToString(",") ?: ""
                val filterCollectionTag = tagsArrayList?.joinToString(",") ?: ""
                queryData = HashMap()
                if (!searchValue.isNullOrEmpty()) {
                    queryData["search"] = searchValue!!
                }
                // Each load starts at skip 0, with the page size taken from API.POST_LIMIT.
                queryData["limit"] = API.POST_LIMIT.toString()
                queryData["skip"] = "0"
                // For each attribute with selections, the ids are joined with commas. For example,
                // attribute aId color with selections r and b gives filter[color] = "r,b". A null
                // first id starts the string as empty.
                selectedValueModelFilter.attributeList.forEach { attributeModel ->
                    if (attributeModel.selectedAttributeList.isNotEmpty()) {
                        var filterCollection = ""
                        attributeModel.selectedAttributeList.forEachIndexed { index, selectedAtt ->
                            filterCollection = if (index == 0) {
                                selectedAtt.id ?: ""
                            } else {
                                filterCollection + "," + selectedAtt.id
                            }
                        }
                        queryData["filter[" + attributeModel.aId + "]"] = filterCollection
                    }
                }
                if (tagsArrayList.isNullOrEmpty()) {
                } else {
                    queryData["filter[post_tag]"] = filterCollectionTag
                }
                if (!categoryArrayList.isNullOrEmpty()) {
                    queryData["filter[category]"] = filterCollectionCate
                }
                viewModel.setPageListener(this)
                viewModel.queryMap = queryData
                // Clears the shared post id before the new list loads.
                APIData.getInstance().postID = ""
                // On the first load, one collector feeds the grid and another feeds the list. On a
                // refresh, only the grid is fed. Each call cancels the collectors it replaces, and
                // they stop with the view.
                if (!isRefresh) {
                    gridCollectJob?.cancel()
                    gridCollectJob = viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.bookmarkPagingList.collect { pagingData ->
                            AMSUtils.showLogs("submit Data called")
                            postGridView?.updateGridView(pagingData)
                        }
                    }
                    listCollectJob?.cancel()
                    listCollectJob = viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.bookmarkPagingList.collect { pagingData ->
                            postGridView?.updateListView(pagingData)
                        }
                    }
                } else {
                    gridCollectJob?.cancel()
                    gridCollectJob = viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.bookmarkPagingList.collect { pagingData ->
                            AMSUtils.showLogs("submit Data called refresh")
                            postGridView?.updateGridView(pagingData)
                        }
                    }
                }
            }
            // Runs even when the token check skipped the query, passing whether this load is a
            // refresh.
            postGridView?.updateData(isRefresh)
        } else {
            showNoInternet()
        }
    }

    /**
     * Fill Attribute Data Hash map from main categories And tags api
     */
    private fun setAttributData() {
        // Leaves the map unchanged when there are no attributes. The map is published to APIData
        // either way.
        if (valueModelFilter.attributeList.isNotEmpty()) {
            attributeData = HashMap()
            for (valueData in valueModelFilter.attributeList) {
                attributeData[valueData.aId.toString()] = valueData
            }
        }
        APIData.getInstance().setAttributeListHash(attributeData)
    }

    /**
     * Delegates to the base class's handler, passing this fragment.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        leftButtonHandle(leftButton, this)
    }

    override fun onRightButtonClick(leftButton: AMSTitleBar.RightButtonType) {
        // The interface's default handling runs first. Only the search button then opens the
        // search screen, flagged with FROM_SEARCH.
        super<AMSTitleBarListener>.onRightButtonClick(leftButton)
        if (leftButton == AMSTitleBar.RightButtonType.SEARCH) {
            val fragment = PostSearchFragment()
            val bundle = Bundle()
            bundle.putBoolean(API.FROM_SEARCH, true)
            fragment.arguments = bundle
            addFragment(fragment)
        }
    }

    /**
     * Merges the tapped post into the shared post hash so the detail screen can read it by id. If
     * the post was never reported through loadPostList, the hash is passed on unchanged.
     */
    override fun onItemClickedPageDetail(itemId: AMSPostListValue) {
        try {
            val fragment = PageDetailFragment()
            val bundle = Bundle()
            val list = APIData.getInstance().getPostListHash()
            val response = postList[itemId.itemId]
            val mList = if (list.isNullOrEmpty()) {
                HashMap()
            } else {
                list
            }
            if (response != null) {
                itemId.itemId?.let { mList[it] = response }
            }
            APIData.getInstance().setPostListHash(mList)
            bundle.putString(API.POST_ID, itemId.itemId as String?)
            bundle.putBoolean(API.FROM_POST, true)
            fragment.arguments = bundle
            addFragment(fragment)
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    /**
     * Hides the header and shows the post view's timeout state in its no-connection form.
     */
    private fun showNoInternet() {
        binding.postView.disableHeader()
        binding.postView.showTimeOut(true)
    }

    /**
     * With a connection, or without one while offline mode is off, the timeout view is shown.
     * Offline with offline mode enabled, it instead syncs pending bookmarks through
     * observeNetworkStatus.
     */
    override fun showTimeOut() {
        if (CommonUtils.checkForInternet(requireContext())) {
            binding.postView.showTimeOut()
        } else if (isOfflineEnable) {
            observeNetworkStatus()
        } else {
            binding.postView.showTimeOut()
        }
    }

    /**
     * Clears the grid with an empty PagingData, stores the new selection and reloads as a refresh.
     * The filter icon is lit if any attribute ends up with a selected value.
     */
    override fun updateData(attList: ArrayList<AttributeValues>) {
        if (isFilterClicked) {
            CommonUtils.showLogsError("-----" + attList.size)
            lifecycleScope.launch {
                postGridView?.updateGridView(PagingData.empty())
            }
            selectedValueModelFilter.attributeList = attList
            isRefresh = true
            getPostDataSort()
            isFilterClicked = false
            isFilterValue = false
            attList.forEach {
                if (it.selectedAttributeList.size > 0) {
                    isFilterValue = true
                }
            }
            postGridView?.updateFilterIcon(isFilterValue)
        }
    }

    override fun onFilterClicked() {
        // Arms updateData for the result of the filter screen opened next.
        isFilterClicked = true
        val filterFragment = FilterFragment()
        filterFragment.setFilterListener(this)
        addFragment(filterFragment)
    }

    /**
     * Once a logout has been seen, the next show or hide removes this fragment.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isLogout) {
            removeFragment()
        }
    }

    /**
     * Items without an id are ignored, and a repeated id replaces the earlier entry.
     */
    override fun loadPostList(item: GetAllPagesResponseList) {
        item.id?.let { pageId ->
            postList[pageId] = item
        }
    }

    /**
     * Copies the categories, tags and attributes into the full filter, then rebuilds the attribute
     * lookup.
     */
    override fun loadCategoryandTags(valueList: ValueListFilter) {
        valueModelFilter.categoriesList = valueList.categoriesList
        valueModelFilter.tagList = valueList.tagList
        valueModelFilter.attributeList = valueList.attributeList
        setAttributData()
    }

    override fun getBookmarkList(): HashMap<String, Boolean> {
        return APIData.getInstance().getBookmarkList(requireContext())
    }

    /**
     * Adding inserts the id at the front unless it is already present; removing deletes it and
     * removes the card from the view. Both stores are written before any network call, so the
     * local state changes even if the server call fails.
     */
    override fun onBookmarkClicked(id: String, isAdded: Boolean, isSuccess: (Boolean) -> Unit) {
        val bookMarkLocalList = APIData.getInstance().getBookmarkData(requireContext())
        val localList = ArrayList(bookMarkLocalList)
        if (isAdded) {
            if (!localList.contains(id)) {
                localList.add(0, id)
            }
        } else {
            localList.remove(id)

            lifecycleScope.launch {
                try {
                    binding.postView.removeItemById(id)
                } catch (e: Exception) {
                    // If the card cannot be removed, the empty-state check and the count refresh
                    // are skipped.
                    return@launch
                }

                try {
                    // An empty list after removal switches the view to the empty-bookmark state.
                    if (localList.isEmpty()) {
                        binding.postView.showEmptyBookmark()
                    }
                    binding.postView.refreshCountFromAdapter()
                } catch (_: Exception) {
                }
            }
        }
        APIData.getInstance().setBookmarkData(requireContext(), localList)
        // The map records the latest action per id: true for added, false for removed.
        // observeNetworkStatus later removes the entries that synced.
        val map = APIData.getInstance().getBookmarkList(requireContext()).toMutableMap()
        map[id] = isAdded
        APIData.getInstance().saveBookmarkList(HashMap(map), requireContext())
        // Pushes the new ordered list to the post view.
        AMSPostListComposeView.triggerBookmarkUpdateString(localList)

        viewModel.setBookmarkList(localList)
        // Tells other screens about this change through the activity-scoped view model.
        bookmarkSharedViewModel.updateBookmark(id, isAdded)
        bookmarkSharedViewModel.updateBookmarks()
        // Online, a single-id body {"post_ids": [id]} is sent, and the server result is passed to
        // isSuccess.
        if (CommonUtils.checkForInternet(requireContext())) {
            if (isAdded) {
                val detailID = ArrayList<String>()
                detailID.add(id)
                val newList = HashMap<String, ArrayList<String>>()
                newList.put("post_ids", detailID)
                viewModel.addBookmark(
                    viewModel.authToken,
                    API.amsMasterToken,
                    newList,
                    { success -> isSuccess(success) }
                )
            } else {
                val detailID = ArrayList<String>()
                detailID.add(id)
                val newList = HashMap<String, ArrayList<String>>()
                newList.put("post_ids", detailID)
                viewModel.removeBookmark(
                    viewModel.authToken,
                    API.amsMasterToken,
                    newList,
                    { success -> isSuccess(success) }
                )
            }
        } else {
            // Offline, isSuccess is not invoked. With offline mode on, the map is split into added
            // and removed ids for the local update.
            if (AMSColorUtils.isOfflineModeEnabled()) {
                val bookMarkLocalHashList = APIData.getInstance().getBookmarkList(requireContext()).toMutableMap()
                bookMarkLocalHashList[id] = isAdded

                APIData.getInstance().saveBookmarkList(HashMap(bookMarkLocalHashList), requireContext())
                APIData.getInstance().setBookmarkData(requireContext(), localList)

                val bookmarkArray = ArrayList<String>()
                val unBookmarkArray = ArrayList<String>()
                // For example, {a: true, b: false} gives bookmarkArray [a] and unBookmarkArray
                // [b].
                for ((key, value) in bookMarkLocalHashList) {
                    if (value) {
                        bookmarkArray.add(key)
                    } else {
                        unBookmarkArray.add(key)
                    }
                }
                viewModel.updateBookmarkLocally(bookmarkArray, unBookmarkArray)
            }
        }
    }

    /**
     * Reloads as a refresh with the stored bookmark ids. getPostDataSort rebuilds the query map
     * after the previous one is assigned here.
     */
    override fun onRefreshButtonClick() {
        APIData.getInstance().postID = ""
        viewModel.setBookmarkList(APIData.getInstance().getBookmarkData(requireContext()))
        viewModel.queryMap = queryData
        isRefresh = true
        getPostDataSort()
    }

    /**
     * Returns a new empty AttributeValues for any value.
     */
    override fun getAttributeListFilter(value: String): AttributeValues {
        return AttributeValues()
    }

    override fun getPostResponse() {
    }

    override fun getAdapterType(isProductList: Boolean) {
    }

    override fun getMainValueListFilter(): ValueListFilter {
        return valueModelFilter
    }

    /**
     * Returns the current selection if it has attributes. Otherwise it replaces the selection with
     * a deep copy of the full filter, so the filter screen's edits do not change valueModelFilter.
     */
    override fun getValueListFilter(): ValueListFilter {
        if (selectedValueModelFilter.attributeList.isNotEmpty()) {
            return selectedValueModelFilter
        } else {
            selectedValueModelFilter = ValueListFilter()
            selectedValueModelFilter = valueModelFilter.deepCopy()
        }
        return selectedValueModelFilter
    }

    /**
     * Creates a new sort sheet on each click and shows it on the activity's fragment manager.
     */
    override fun onSortingClicked() {
        isSortClicked = true
        sortingFragment = AMSSortingComposeView()
        sortingFragment?.setSortingList(amsSortingList)
        sortingFragment?.setListener(this)
        sortingFragment?.show(requireActivity().supportFragmentManager, sortingFragment?.tag);
    }

    override fun updatePostCount(postCount: Int?) {
        // For example, 12 becomes " 12 " and null becomes " - ".
        val data = if(postCount!= null)
       " $postCount " else " - "
        postGridView?.updatePostListCount(data)
    }

    override fun onItemClick(id: Int, name: String, isCheck: Boolean) {
        CommonUtils.showLogsError("ItemClicked")
        isSortClicked = false
        // Only the option whose sortId equals id is marked checked. The list returned by map is
        // discarded, and the flags are changed in place.
        amsSortingList.sortingList?.let { list ->
            list.map {
                it.isSortCheck = run {
                    id == it.sortId
                }
            }

            // An id outside 0 to 2 leaves sortingValue unchanged, but the list is still reloaded.
            when(id){
                0-> sortingValue = APIData.SORTING.DESC
                1-> sortingValue = APIData.SORTING.FEATURE
                2-> sortingValue = APIData.SORTING.ASC
            }

            isRefresh = true
            AMSUtils.showLogs("Latest Sort Called")
            getPostDataSort()
            postGridView?.updateSortIcon(true)
        }
    }

    override fun onCloseClick() {
        isSortClicked = false
    }

    /**
     * Removes the login flag, login data and stored profile from preferences.
     */
    override fun onSessionExpired() {
        CMSSharePreferences.remove(requireContext(), "isLoggedIn")
        CMSSharePreferences.remove(requireContext(), "login_data")
        CMSSharePreferences.remove(requireContext(), "user_profile_data")
    }

    override fun onLoginClicked() {
        val settingsData = APIData.getInstance().getSettingsData(requireContext())
        val isDisabled = settingsData?.general1?.login_settings?.disable_login_signup_module

        // Opens login only when the login module is not disabled and no user is logged in.
        if (!ViewUtils.isEnabled(isDisabled)) {
             val isLoggedIn = CMSSharePreferences.getBoolean(requireContext(), "isLoggedIn")
            if (!isLoggedIn) {
                profileSharedViewModel.openLoginScreen()
                addFragment(LoginFragment())
            }
        }
    }

    /**
     * Sends the pending adds and removes from the id-to-flag map as two separate batch calls. Each
     * successful call drops its ids from the map, saves it and reloads, so two successes cause two
     * reloads.
     */
    override fun observeNetworkStatus() {
        CommonUtils.showLogsError("-------Post List Network monitor")
        val bookmarkArray = ArrayList<String>()
        val unBookmarkArray = ArrayList<String>()
        val bookMarkLocalHashList =
            APIData.getInstance().getBookmarkList(requireContext())
        // With no pending entries, the list is simply reloaded.
        if (bookMarkLocalHashList.isNotEmpty()) {

            for ((key, value) in bookMarkLocalHashList) {
                if (value) {
                    bookmarkArray.add(key)
                } else {
                    unBookmarkArray.add(key)
                }
            }
            if (ViewUtils.hasData(bookmarkArray)) {
                val newList = HashMap<String, ArrayList<String>>()
                newList.put("post_ids", bookmarkArray)
                viewModel.addBookmark(
                    viewModel.authToken,
                    API.amsMasterToken,
                    newList,
                    { success ->
                        // Synced entries no longer need to be kept locally
                        if (success) {
                            bookmarkArray.forEach { bookMarkLocalHashList.remove(it) }
                            APIData.getInstance().saveBookmarkList(HashMap(bookMarkLocalHashList), requireContext())
                            onRefreshButtonClick()
                        }
                    }
                )
            }
            if (ViewUtils.hasData(unBookmarkArray)) {
                val newList = HashMap<String, ArrayList<String>>()
                newList.put("post_ids", unBookmarkArray)
                // Removals are sent even if the add call above fails. Both callbacks edit the same
                // map instance.
                viewModel.removeBookmark(
                    viewModel.authToken,
                    API.amsMasterToken,
                    newList,
                    { success ->
                        if (success) {
                            unBookmarkArray.forEach { bookMarkLocalHashList.remove(it) }
                            APIData.getInstance().saveBookmarkList(HashMap(bookMarkLocalHashList), requireContext())
                            onRefreshButtonClick()
                        }
                    }
                )
            }
        } else {
            onRefreshButtonClick()
        }
    }
}
