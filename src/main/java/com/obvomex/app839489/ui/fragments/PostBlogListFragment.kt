/*
 * Shows a paged list of blog posts and keeps it in step with the user's sort, filter, search,
 * login and bookmark choices. onViewCreated reads settings and arguments first, then builds the
 * list view, and only after that calls getPostDataSort. getPostDataSort turns the current state
 * into a query map for SplashViewModel and collects its listData flow into the view. The view,
 * title bar, sort sheet and filter screen call back through the implemented listener methods,
 * which change that state and reload. Bookmarks live in two stores, an ordered id list and a map
 * of pending id-to-add/remove flags, and offline changes in that map are replayed by
 * observeNetworkStatus once a request can be made.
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
import com.obvomex.app839489.databinding.FragmentPostBlogListBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.models.AttributeValues
import com.obvomex.app839489.network.models.ValueListFilter
import com.obvomex.app839489.network.response.GetAllPagesResponseList
import com.obvomex.app839489.premium.PremiumAccessHelper
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.HomeActivity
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
import kotlinx.coroutines.launch

/**
 * Implements the callbacks of the title bar, the paging source, the post list view, the filter
 * screen and the sort sheet, so every user action on this screen arrives here as a listener call.
 */
class PostBlogListFragment : BaseFragment<SplashViewModel, FragmentPostBlogListBinding, SplashRepository>(),
    AMSTitleBarListener, PostPagingListener, AMSPostListListener
    , FilterListener, AMSSortingListener{
    // Both are scoped to the activity, so login, logout and bookmark events raised on other
    // screens reach the observers set up in onViewCreated.
    private val profileSharedViewModel: ProfileSharedViewModel by activityViewModels()
    private val bookmarkSharedViewModel: BookmarkSharedViewModel by activityViewModels()
    // Set in onViewCreated; category ids take precedence, so when both categories and tags are
    // passed only isCategory becomes true.
    private var isCategory: Boolean = false
    private var isTags: Boolean = false
    private var isSortClicked = false
    // Ids from the arguments; getPostDataSort joins each list with commas into filter[category]
    // and filter[post_tag], and leaves the key out when the list is null or empty.
    private var categoryArrayList: ArrayList<String>? = null
    private var tagsArrayList: ArrayList<String>? = null
    // Posts by id, filled by loadPostList as pages arrive and emptied at the start of each load
    // that passes the connection check; used to hand a post to the detail screen and to save it
    // for offline bookmarks.
    private var postList: HashMap<String, GetAllPagesResponseList> = HashMap()
    // Attributes keyed by aId as text; rebuilt in setAttributData and published through APIData.
    private var attributeData: HashMap<String, AttributeValues> = HashMap()
    // Guards updateData, which ignores the filter screen's result unless onFilterClicked opened
    // it.
    private var isFilterClicked = false
    private var isFilterValue = false
    // Grid by default; onViewCreated overrides it from postsViewStyle before createPostList reads
    // it.
    private var isGrid = true
    private var titleHeading: String? = "Blogs"
    // DESC matches the "Latest" entry, which is the one checked when the sorting list is first
    // built.
    private var sortingValue: APIData.SORTING = APIData.SORTING.DESC
    var postGridView: AMSPostListComposeView?= null
    private var sortingFragment: AMSSortingComposeView?= null
    private var token: String? = null
    private var fromSearch: Boolean = false
    private var searchValue: String? = ""
    // When true, onViewCreated skips reading category, tag and search arguments, so the list is
    // unfiltered.
    private var allPostsBool = false
    // False only for the first load, which starts both collectors; refresh, sort and filter set it
    // to true and nothing in this class sets it back.
    private var isRefresh = false
    private lateinit var adTopView: LinearLayout
    private lateinit var adBottomView: LinearLayout
    // Rebuilt on every load in getPostDataSort and also handed to viewModel.queryMap by
    // onRefreshButtonClick before that rebuild.
    private var queryData: HashMap<String, String> = HashMap()
    // Every filter option available (categories, tags, attributes), as loaded through
    // loadCategoryandTags.
    private var valueModelFilter = ValueListFilter()
    // Only the user's chosen attribute values; getPostDataSort turns each selected attribute into
    // a filter[...] query entry.
    private var selectedValueModelFilter = ValueListFilter()
    private val amsSortingList = AMSSortingValue()
    private var showFilter = true
    private var showSort = true
    private var showTotalCount = true
    // True only while onBookmarkClicked calls itself after premium access is granted, so the
    // nested call does not ask for access again.
    private var skipBookmarkPremiumGate = false
    // Held so a new load can cancel the collectors it replaces instead of leaving two collecting
    // the same flow.
    private var gridCollectJob: Job? = null
    private var listCollectJob: Job? = null

    // Builds the repository from the API client, the local database and the network manager held
    // by the base fragment.
    override fun getFragmentRepository(): SplashRepository {
        return SplashRepository(remoteDataSource.buildApi(ApiInterface::class.java),database, networkManager)
    }

    override fun getViewModel(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    override fun getFragmentBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentPostBlogListBinding.inflate(inflater, container, false)

    // Reloads from the first page. It needs either a connection or offline mode, empties the post
    // cache, and only with a non-empty master token builds the query and restarts collection;
    // updateData is called on the view either way. Example: "Latest" sort, categories ["3","7"],
    // no search gives sorting=desc, limit=POST_LIMIT, skip=0 and filter[category]=3,7.
    private fun getPostDataSort() {
        val sorting: String
        // Proceeds when there is a connection or offline mode is on; only when both are false is
        // the timeout view shown.
        if (!(AMSUtils.checkForInternet(requireContext()) || AMSCustomColorUtils.isOfflineMode())) {
            showNoInternet()
        } else {
            val catTagArray: String
            val tagsArray: String
            postList = HashMap()
            AMSUtils.showLogs("Inside Post")
            token = APIData.getInstance().getMasterToken(requireContext())
            if (token != null && !token.isNullOrEmpty()) {
                // Maps the three sort choices to the API's words; onItemClick picks the value, for
                // example id 2 gives ASC and so "asc".
                sorting = when (sortingValue) {
                    APIData.SORTING.ASC -> "asc"
                    APIData.SORTING.DESC -> "desc"
                    APIData.SORTING.FEATURE -> "featured"
                }

                // With a null or empty list the result is "", but the key is then not added to the
                // query at all.
                catTagArray = if (categoryArrayList != null && categoryArrayList!!.size > 0)
                    categoryArrayList!!.joinToString(",") { it -> it }
                else
                    ""

                tagsArray = if (tagsArrayList != null && tagsArrayList!!.size > 0)
                    tagsArrayList!!.joinToString(",") { it -> it }
                else
                    ""

                queryData = HashMap()
                queryData["sorting"] = sorting
                // Search is sent only when a non-empty value came from the arguments.
                if (!searchValue.isNullOrEmpty()) {
                    queryData["search"] = searchValue!!
                }
                queryData["limit"] = API.POST_LIMIT.toString()
                // Every call of this method starts again from offset 0.
                queryData["skip"] = "0"
                // One entry per attribute with at least one choice, its ids joined by commas.
                // Example: attribute aId 5 with chosen ids "a" and "b" gives filter[5]=a,b;
                // attributes with nothing chosen add no key.
                for (dataFor in selectedValueModelFilter.attributeList) {
                    val attributeSelectedValues = dataFor.selectedAttributeList
                    if (attributeSelectedValues.isNotEmpty()) {
                        var values = ""
                        for (i in attributeSelectedValues.indices) {
                            values = if (i == 0) {
                                attributeSelectedValues[i].id ?: ""
                            } else {
                                values + "," + attributeSelectedValues[i].id
                            }
                        }
                        queryData["filter[" + dataFor.aId + "]"] = values
                    }
                }

                if (!tagsArrayList.isNullOrEmpty()) {
                    queryData["filter[post_tag]"] = tagsArray
                }

                if (!categoryArrayList.isNullOrEmpty()) {
                    queryData["filter[category]"] = catTagArray
                }

                // The listener and query map are set before collection starts, so the paging
                // source reads the new query.
                viewModel.setPageListener(this)
                viewModel.queryMap = queryData
                // Clears the post id held in the shared APIData singleton before the list loads.
                APIData.getInstance().postID = ""

                // The first load feeds both the grid and the list adapter; a refresh feeds the
                // grid. Each call cancels the collectors it replaces, and they stop with the view.
                if (!isRefresh) {
                    gridCollectJob?.cancel()
                    gridCollectJob = viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.listData.collect(PostSubmitCollector<Any>(this@PostBlogListFragment))
                    }

                    listCollectJob?.cancel()
                    listCollectJob = viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.listData.collect(PostListCollector<Any>(this@PostBlogListFragment))
                    }

                } else {
                    gridCollectJob?.cancel()
                    gridCollectJob = viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.listData.collect(PostRefreshCollector<Any>(this@PostBlogListFragment))
                    }
                }
            }
            // Runs even when no token was found and no collector was started.
            postGridView?.updateData(isRefresh)
        }
    }

    // Hides the list header and switches the post view to its timeout state.
    private fun showNoInternet() {
        binding.postView.disableHeader()
        binding.postView.showTimeOut(true)
    }

    // Both callbacks are left empty; calls to them have no effect here.
    override fun getAdapterType(isProductList: Boolean) {

    }

    override fun getPostResponse() {

    }

    // Asks for premium access to the item first; once granted it stores the cached post, when
    // there is one, in APIData's post hash under its id, then opens PageDetailFragment with
    // POST_ID and FROM_POST. If the post isn't cached, only the id travels. Any exception is
    // logged and the screen stays.
    override fun onItemClickedPageDetail(itemId: AMSPostListValue) {
        try {
            gateDynamicOption(
                itemType = "cms_post",
                itemId = itemId.itemId
            ) {
                val bundle = Bundle()
                val fragment = PageDetailFragment()
                var postListHash = APIData.getInstance().getPostListHash()
                val getAllPageList = postList[itemId.itemId]
                // An empty hash is swapped for a new map before the post is put in it.
                if (postListHash.size == 0)
                    postListHash = HashMap()
                if (getAllPageList != null && itemId.itemId != null)
                    postListHash[itemId.itemId!!] = getAllPageList
                APIData.getInstance().setPostListHash(postListHash)
                bundle.putString(API.POST_ID, itemId.itemId)
                bundle.putBoolean(API.FROM_POST, true)
                fragment.arguments = bundle
                addFragment(fragment)
            }
        }
        catch (ex:Exception){
            AMSUtils.showException(ex)
        }

    }

    // Runs onAccessGranted once premium access to the item is granted.
    private fun gateDynamicOption(
        itemType: String,
        itemId: String? = null,
        onAccessGranted: () -> Unit,
    ) {
        // Sends the item type and id to the premium check; the id is trimmed and a blank id is
        // sent as null, so " " becomes null.
        val settings = APIData.getInstance().getSettingsData(requireContext())
        PremiumAccessHelper.handlePremiumAccess(
            fragment = this,
            featureKey = "dynamic_options",
            settingsData = settings,
            additionalData = hashMapOf(
                "item_type" to itemType,
                "item_id" to itemId?.trim()?.ifEmpty { null }
            ),
            onAccessGranted = onAccessGranted
        )
    }

    // Order matters here: settings and arguments decide isGrid, showFilter, showSort and
    // showTotalCount before createPostList builds the view, and the first load comes after that.
    override fun onViewCreated(view: View, savedInstanceState:
    Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var arguments = arguments

        // Starts each new view with an empty cache of posts.
        postList = HashMap()
        postGridView = binding.postView
        viewModel.context1 = requireContext()
        postGridView?.setListener(this)
        val settingsData = APIData.getInstance().getSettingsData(requireContext())
        // Settings drive what the list shows; without post_settings the defaults declared on the
        // fields stay.
        if (settingsData != null && settingsData.post_settings != null) {
            APIData.getInstance()
                .showPublishDateListing =settingsData.post_settings?.showPublishDateListing ?: 0
            APIData.getInstance().showAuthor =settingsData.post_settings?.showAuthorOnPost ?: 0

            // Each option stays on unless the settings turn it off explicitly
            showFilter = (settingsData.post_settings?.showFilter?.toInt() ?: 1) == 1
            showSort = (settingsData.post_settings?.showSort?.toInt() ?: 1) == 1
            showTotalCount = (settingsData.post_settings?.showTotalCount?.toInt() ?: 1) == 1

            if (settingsData.post_settings?.postsViewStyle != null) {
                // Only "grid", in any case, keeps the grid; any other value switches to a list,
                // and a missing value leaves the grid.
                isGrid =settingsData.post_settings?.postsViewStyle.equals("grid", false)
            }

            // Search appears only when enablePostSearch is 1. The bookmark button needs the login
            // module not disabled and both enableBookmarking and showBookmarkIconOnPostListingPage
            // equal to 1.
            val listOfRightButtonEnabled = ArrayList<AMSTitleBar.RightButtonType>()

            if (settingsData.post_settings?.enablePostSearch != null && settingsData.post_settings?.enablePostSearch== 1){
                listOfRightButtonEnabled.add(AMSTitleBar.RightButtonType.SEARCH)
            }

            if (
                !ViewUtils.isEnabled(settingsData.general1?.login_settings?.disable_login_signup_module)) {
                if (
                    settingsData.post_settings?.enableBookmarking?.toInt() == 1 &&
                    settingsData.post_settings?.showBookmarkIconOnPostListingPage?.toInt() == 1 ) {
                    listOfRightButtonEnabled.add(AMSTitleBar.RightButtonType.BOOK)
                }
            }

            binding.titleBarPosts.setRightButton(listOfRightButtonEnabled)
        }

        // Builds the bookmark auth header as "<token_type> <access_token>" from the stored login.
        if (CMSSharePreferences.getBoolean(requireContext(), "isLoggedIn")) {
            val loginData = APIData.getInstance().getLoginData(requireContext())
            viewModel.authToken = "${loginData?.token_type} ${loginData?.access_token}"
        }
        // Loads the stored bookmark ids into both the view model and the adapter so items show
        // their bookmark state at once.
        viewModel.setBookmarkList(APIData.getInstance().getBookmarkData(requireContext()))
        binding.postView.refreshAdapterDataString(viewModel.bookmarkList)
        // Assigns the lateinit ad containers here, before the ad code below reads them.
        adTopView = binding.postView.topAdView
        adBottomView = binding.postView.bottomAdView

        viewModel.setPageListener(this)
        if (arguments != null) {
            try {
                // Each argument is read in its own try so a bad value logs and leaves the field at
                // its default.
                if (arguments!!.containsKey(API.ALL_POSTS)) {
                    allPostsBool =arguments!!.getBoolean(API.ALL_POSTS)
                }
            } catch (e: Exception) {
                AMSUtils.showException(e)
                allPostsBool = false
            }
        }

        if (arguments != null) {
            try {
                if (arguments!!.containsKey(API.POST_TITLE)) {
                    titleHeading =arguments!!.getString(API.POST_TITLE)
                }
            } catch (e: Exception) {
                AMSUtils.showException(e)
            }
        }

        // Categories, tags and search are honoured only when the screen isn't showing all posts.
        if (!allPostsBool) {
            if (arguments != null) {
                try {
                    if (arguments!!.containsKey(API.CATEGORY_ID)) {
                        categoryArrayList =arguments!!.getStringArrayList(API.CATEGORY_ID)
                    }
                } catch (e: Exception) {
                    AMSUtils.showException(e)
                }
            }

            if (arguments != null) {
                try {
                    if (arguments!!.containsKey(API.TAG_ID)) {
                        tagsArrayList =arguments!!.getStringArrayList(API.TAG_ID)
                    }
                } catch (e: Exception) {
                    AMSUtils.showException(e)
                }
            }

            try {
                if (arguments != null && arguments!!.containsKey(API.FROM_SEARCH)) {
                    fromSearch =arguments!!.getBoolean(API.FROM_SEARCH)
                }
                val args = arguments
                if (args != null && args.containsKey(API.SEARCH_VALUE)) {
                    searchValue = args.getString(API.SEARCH_VALUE)
                }
            } catch (e: Exception) {
                AMSUtils.showException(e)
            }

            // Marks where the filter came from on valueModelFilter; a category list wins over tags
            // when both are present.
            if (categoryArrayList != null && categoryArrayList?.isNotEmpty() == true) {
                isCategory = true
                valueModelFilter.isFormCategory = true
            } else if (tagsArrayList != null && tagsArrayList?.isNotEmpty() == true) {
                isTags = true
                valueModelFilter.isFormTags = true
            }
        }

        // Falls back to a 1:1 ratio and soft corners when settings give no value.
        postGridView?.imageRatio = settingsData?.post_settings?.imageRatioOnPostListingPage ?: "1:1"

        postGridView?.imageShape = settingsData?.post_settings?.imageShapeOnPostListingPage ?: "soft_corner"

        // Builds the grid or list view with the toolbar options chosen above; it must run before
        // getPostDataSort, which calls updateData on the view it creates.
        postGridView?.createPostList(isGrid, showFilter, showSort, showTotalCount)
        // The paging source requests the "posts" endpoint.
        viewModel.endPoint = "posts"
        if (AMSUtils.checkForInternet(requireContext()) || AMSCustomColorUtils.isOfflineMode()) {
            getPostDataSort()
        } else {
            showNoInternet()
        }

        binding.titleBarPosts.setTitleBarHeading(titleHeading ?: "")
        binding.titleBarPosts.setTitleBarListener(this)
        if (arguments != null) {
            try {
                // When opened from the bottom bar, the left button becomes the menu if
                // HomeActivity enables it, else none; a host that isn't HomeActivity makes the
                // cast throw and the exception is only logged.
                if (arguments!!.containsKey(API.FROM_BOTTOM)) {
                    val fromBottom =
                        arguments!!.getBoolean(API.FROM_BOTTOM)
                    if (fromBottom) {
                        if ((requireActivity() as HomeActivity).isMenuEnabled) {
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
            val adViewUtils = AdViewUtils(requireActivity())
            // The new ad system fills the "post_list" slots; otherwise legacy settings are used.
            if (adViewUtils.isNewAds()) {
                adViewUtils.getAdsData("post_list", adTopView, adBottomView, "")
            } else {
                settingsData?.let {
                    // Legacy ads show only when the blog list toggle is set and non-zero, and only
                    // the first configured ad is used, provided its unit id is non-empty.
                    if (it.app_monetization?.android?.blogListsPageToggle != null && it.app_monetization?.android?.blogListsPageToggle != 0) {
                        val blogListsPageAds = it.app_monetization?.android?.blogListsPageAds
                        if (blogListsPageAds != null && blogListsPageAds.size > 0) {
                            if (!it.app_monetization?.android?.blogListsPageAds?.get(0)?.ad_unit_id.isNullOrEmpty()) {
                                val ads = blogListsPageAds[0]
                                val adUnitId = ads.ad_unit_id ?: ""
                                val adPosition = ads.ad_position ?: ""
                                val topView = postGridView?.topAdView
                                val bottomView = postGridView?.bottomAdView

                                val adClassView = AdClassView()
                                adClassView.AdInitalize(
                                    requireContext(),
                                    adUnitId,
                                    adPosition,
                                    topView,
                                    bottomView
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            AMSUtils.showException(e)
        }

        // Sort ids are what onItemClick switches on: 0 Featured, 1 Latest, 2 Oldest. Latest starts
        // checked to match the initial DESC sort.
        val list: List<AMSValueList> = arrayListOf(
            AMSValueList(sortId = 0, sortTitle = "Featured", isSortCheck = false),
            AMSValueList(sortId = 1, sortTitle = "Latest", isSortCheck = true),
            AMSValueList(sortId = 2, sortTitle = "Oldest", isSortCheck = false)
        )
        amsSortingList.setSortingList(list.toMutableList())

        // After a login the right buttons are rebuilt with the same rules as above, the auth
        // header is reloaded in the background and the bookmark ids are reloaded into the view
        // model and adapter.
        profileSharedViewModel.loginAction.observe(
            viewLifecycleOwner,
            Observer {
                if (it) {
                    val listOfRightButtonEnabled = ArrayList<AMSTitleBar.RightButtonType>()

                    if (settingsData?.post_settings?.enablePostSearch != null && settingsData.post_settings?.enablePostSearch == 1) {
                        listOfRightButtonEnabled.add(AMSTitleBar.RightButtonType.SEARCH)
                    }

                    if (!ViewUtils.isEnabled(settingsData?.general1?.login_settings?.disable_login_signup_module) && settingsData != null) {
                        if (
                            settingsData.post_settings?.enableBookmarking?.toInt() == 1 &&
                            settingsData.post_settings?.showBookmarkIconOnPostListingPage?.toInt() == 1 ) {
                            listOfRightButtonEnabled.add(AMSTitleBar.RightButtonType.BOOK)
                        }
                    }

                    binding.titleBarPosts.setRightButton(listOfRightButtonEnabled)

                    CoroutineScope(Dispatchers.IO).launch {
                        val loginData = APIData.getInstance().getLoginData(requireContext())
                        viewModel.authToken = "${loginData?.token_type} ${loginData?.access_token}"
                    }

                    val bookmarkData = APIData.getInstance().getBookmarkData(requireContext())
                    viewModel.setBookmarkList(bookmarkData)
                    binding.postView.refreshAdapterDataString(bookmarkData)
                }
            }
        )

        // On logout the stored bookmark ids, the view model list and the adapter are all cleared
        // so no item still looks bookmarked.
        profileSharedViewModel.logout.observe(
            viewLifecycleOwner,
            Observer { event ->
                if (event == true) {
                    APIData.getInstance().setBookmarkData(requireContext(), ArrayList())
                    viewModel.setBookmarkList(ArrayList())
                    binding.postView.refreshAdapterDataString(emptyList())
                }
            }
        )

        // Any bookmark change announced through the shared model reloads the ids from storage,
        // keeping this list in step with other screens.
        bookmarkSharedViewModel.updateBookmarks.observe(
            viewLifecycleOwner,
            Observer {
                val bookmarkData = APIData.getInstance().getBookmarkData(requireContext())
                viewModel.setBookmarkList(bookmarkData)
                binding.postView.refreshAdapterDataString(bookmarkData)
            }
        )
    }

    // Replays bookmark changes queued while offline. Example: pending {"11": true, "12": false}
    // sends an add for ["11"] and a remove for ["12"]; each success drops its keys, saves the rest
    // and reloads. A reload follows the add, or the remove when no adds were pending. An empty map
    // only reloads.
    override fun observeNetworkStatus() {
        CommonUtils.showLogsError("-------Post List Network monitor")
        val bookmarkTrue: ArrayList<String> = ArrayList()
        val bookmarkFalse: ArrayList<String> = ArrayList()
        val bookmarkKeyPair = APIData.getInstance().getBookmarkList(requireContext())

        // 1. Categorize Bookmark IDs
        if (bookmarkKeyPair.isNotEmpty()) {
            bookmarkKeyPair.forEach { (key, value) ->
                if (value) bookmarkTrue.add(key) else bookmarkFalse.add(key)
            }

            // 2. Handle ADD operation (Where value is TRUE)
            if (ViewUtils.hasData(bookmarkTrue)) { 
                val bookmarkBody = java.util.HashMap<String, ArrayList<String>>()
                bookmarkBody["post_ids"] = bookmarkTrue

                viewModel.addBookmark(
                    viewModel.authToken,
                    API.amsMasterToken,
                    bookmarkBody
                ) { result ->
                    if (result) {
                        // Synced ids no longer need to be kept pending
                        bookmarkTrue.forEach { key -> bookmarkKeyPair.remove(key) }
                        // Saving and reloading happen on the view's lifecycle scope, so the view
                        // must still exist when the response arrives.
                        viewLifecycleOwner.lifecycleScope.launch {
                            APIData.getInstance().saveBookmarkList(bookmarkKeyPair, requireContext())
                            onRefreshButtonClick()
                        }
                    }
                }
            }

            // 3. Handle REMOVE operation (Where value is FALSE)
            if (ViewUtils.hasData(bookmarkFalse)) {
                val bookmarkBody = HashMap<String, ArrayList<String>>()
                bookmarkBody["post_ids"] = bookmarkFalse

                viewModel.removeBookmark(
                    viewModel.authToken,
                    API.amsMasterToken,
                    bookmarkBody
                ) { result ->
                    if (result) {
                        // Synced ids no longer need to be kept pending
                        bookmarkFalse.forEach { key -> bookmarkKeyPair.remove(key) }
                        viewLifecycleOwner.lifecycleScope.launch {
                            APIData.getInstance().saveBookmarkList(bookmarkKeyPair, requireContext())
                            // When adds were also pending, the add path already triggers the
                            // reload.
                            if (!ViewUtils.hasData(bookmarkTrue)) {
                                onRefreshButtonClick()
                            }
                        }
                    }
                }
            }
        } else {
            onRefreshButtonClick()
        }
    }

    // Used after a login started from a bookmark tap: it updates the stored list, the view model
    // and the adapter, then runs the full bookmark flow with an empty result callback. A new id
    // goes to the front, and an id already present is not added again.
    private fun executeBookmarkAction(postId: String, isBookmark: Boolean) {
        // Read existing bookmark IDs from APIData
        val existingSet = APIData.getInstance().getBookmarkData(requireContext())
        val updatedSet = ArrayList(existingSet)

        if (isBookmark) {
            if (!updatedSet.contains(postId)) {
                updatedSet.add(0, postId)
            }
        } else {
            updatedSet.remove(postId)
        }

        // Save back to APIData
        APIData.getInstance().setBookmarkData(requireContext(), updatedSet)

        // Update ViewModel list so UI reflects changes
        viewModel.setBookmarkList(updatedSet)

        // Update Adapter
        binding.postView.refreshAdapterDataString(updatedSet)

        onBookmarkClicked(postId, isBookmark) { }
    }

    // Only additions need premium access; removals skip it. Logged-out users are sent to login
    // first. Otherwise the change is stored in the id list and in the pending map, then sent to
    // the server online or applied locally in offline mode. Example: adding "42" asks for access,
    // and on grant this method runs again with the gate skipped and the flag reset afterwards.
    override fun onBookmarkClicked(
        id: String, isAdded: Boolean,
        isSuccess: (Boolean) -> Unit,
    ) {
        val requiresBookmarkPremiumGate = isAdded && !skipBookmarkPremiumGate
        if (requiresBookmarkPremiumGate) {
            gateDynamicOption(
                itemType = "cms_post",
                itemId = id
            ) {
                // Access was granted, so the nested call must not gate again
                skipBookmarkPremiumGate = true
                try {
                    onBookmarkClicked(
                        id,
                        isAdded,
                        isSuccess
                    )
                } finally {
                    skipBookmarkPremiumGate = false
                }
            }
            // Returns now so the bookmark is changed only through the access-granted callback.
            return
        }

        if (!CMSSharePreferences.getBoolean(requireContext(), "isLoggedIn")) {
            // User not logged in
            val bookmarkLoginView = LoginFragment.newInstance(id, true)
            bookmarkLoginView.setBookmarkCompletionHandler { itemId, isBookmarked ->
                executeBookmarkAction(itemId, isBookmarked)
            }
            profileSharedViewModel.openLoginScreen()
            addFragment(bookmarkLoginView)
            return
        }

        // Read existing bookmark IDs from APIData
        val existingSet = APIData.getInstance().getBookmarkData(requireContext())
        val updatedSet = ArrayList(existingSet)

        if (isAdded) {
            // New bookmarks go to the front of the list; removing an id that isn't there leaves
            // the list as it was.
            if (!updatedSet.contains(id)) {
                updatedSet.add(0, id)
            }
        } else {
            updatedSet.remove(id)
        }

        // Save back to APIData
        APIData.getInstance().setBookmarkData(requireContext(), updatedSet)

        // Update bookmarkKeyPair similarly
        val existingMap = APIData.getInstance().getBookmarkList(requireContext()).toMutableMap()
        // Records the latest intent for this id, true for add and false for remove, so
        // observeNetworkStatus can replay it later.
        existingMap[id] = isAdded
        APIData.getInstance().saveBookmarkList(HashMap(existingMap), requireContext())

        if (CommonUtils.checkForInternet(requireContext())) {
            // Runs whatever the server answers: the caller gets the result and the shared screens
            // are told to refresh.
            val onNetworkResponse: (Boolean) -> Unit = { isUpdatedSuccessfully ->
                isSuccess(isUpdatedSuccessfully)

                // Update ViewModel list so UI reflects changes
                viewModel.setBookmarkList(updatedSet)

                bookmarkSharedViewModel.refreshBookmarkScreen()
                bookmarkSharedViewModel.updateBookmarks()
            }

            // Build request body
            val postIdsList = arrayListOf(id)
            val bodyMap = HashMap<String, ArrayList<String>>()
            bodyMap["post_ids"] = postIdsList

            if (isAdded) {
                viewModel.addBookmark(
                    viewModel.authToken,
                    API.amsMasterToken,
                    bodyMap
                ) { isSuccess ->
                    onNetworkResponse(isSuccess)
                }
            } else {
                viewModel.removeBookmark(
                    viewModel.authToken,
                    API.amsMasterToken,
                    bodyMap
                ) { isSuccess ->
                    onNetworkResponse(isSuccess)
                }
            }
        } else {
            // Without a connection, changes are applied locally only in offline mode; otherwise
            // only the stored changes above and the final shared update take effect.
            if (AMSColorUtils.isOfflineModeEnabled()) {
                // Mirror in bookmarkKeyPair
                val existingMap = APIData.getInstance().getBookmarkList(requireContext()).toMutableMap()
                existingMap[id] = isAdded
                APIData.getInstance().saveBookmarkList(HashMap(existingMap), requireContext())

                // Save back to APIData
                APIData.getInstance().setBookmarkData(requireContext(), updatedSet)

                // Split ids by bookmark state
                val postIdsToSubscribe = ArrayList(existingMap.filterValues { it }.keys)
                val postIdsToUnsubscribe = ArrayList(existingMap.filterValues { !it }.keys)

                // Save bookmarked post data in background
                if (isAdded) {
                    // Saves the post's data for offline reading only when it is in the cache; an
                    // uncached post saves nothing.
                    val post = postList[id]
                    if (post != null) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            viewModel.saveBookmarkPostData(post)
                        }
                    }
                }

                // Update bookmarks locally
                viewModel.updateBookmarkLocally(
                    postIdsToSubscribe,
                    postIdsToUnsubscribe
                )

                // Update UI
                binding.postView.refreshAdapterDataString(updatedSet)
                viewModel.setBookmarkList(updatedSet)
                bookmarkSharedViewModel.refreshBookmarkScreen()
            }
        }
        // Reached on every path that passes the premium and login checks, online or offline.
        bookmarkSharedViewModel.updateBookmark(id, isAdded)
    }


    // Caches each loaded post by id; a post without an id is skipped and a repeated id replaces
    // the earlier entry.
    override fun loadPostList(item: GetAllPagesResponseList) {
        val id = item.id
        if (id != null) {
            postList.put(id, item)
        }
    }

    // Reloads from the first page with isRefresh set, so only the grid collector is restarted.
    override fun onRefreshButtonClick() {
        APIData.getInstance().postID = ""
        viewModel.queryMap = queryData
        isRefresh = true
        getPostDataSort()
    }

    // With no connection and offline support on, the pending bookmark replay runs instead of the
    // timeout view.
    override fun showTimeOut() {
        if (CommonUtils.checkForInternet(requireContext())) {
            binding.postView.showTimeOut()
        } else {
            if (isOfflineEnable) {
                observeNetworkStatus()
            } else {
                binding.postView.showTimeOut()
            }
        }
    }

    override fun getMainValueListFilter(): ValueListFilter {
        return valueModelFilter
    }

    // Returns a new, empty AttributeValues whatever value is passed.
    override fun getAttributeListFilter(value: String): AttributeValues {
        return AttributeValues()
    }

    // Copies the loaded categories, tags and attributes into the full filter and republishes the
    // attribute hash.
    override fun loadCategoryandTags(valueList: ValueListFilter) {
        valueModelFilter.categoriesList = valueList.categoriesList
        valueModelFilter.tagList = valueList.tagList
        valueModelFilter.attributeList = valueList.attributeList
        setAttributData()
    }

    // An empty attribute list keeps the previous map, which is still saved to APIData.
    private fun setAttributData() {
        if (!valueModelFilter.attributeList.isEmpty()) {
            attributeData = HashMap<String, AttributeValues>()
            for (data in valueModelFilter.attributeList) {
                attributeData.put(data.aId.toString(), data)
            }
        }
        APIData.getInstance().setAttributeListHash(attributeData)
    }

    // Sets the flag that lets updateData accept the filter screen's result.
    override fun onFilterClicked() {
        isFilterClicked = true
        val ft = FilterFragment()
        ft.setFilterListener(this)
        addFragment(ft)
    }

    // Example: 12 gives " 12 "; null or 0 gives " - ".
    override fun updatePostCount(postCount: Int?) {
        var strPostCount = ""
        if (postCount != null && postCount != 0) {
            strPostCount = " $postCount "
        } else {
            strPostCount = " - "
        }

        postGridView?.updatePostListCount(strPostCount)
    }

    // Opens the sort sheet on the activity's fragment manager with the current checked state.
    override fun onSortingClicked() {
        isSortClicked = true
        sortingFragment = AMSSortingComposeView()
        sortingFragment?.setSortingList(amsSortingList, true)
        sortingFragment?.setListener(this)
        sortingFragment?.show(requireActivity().supportFragmentManager, sortingFragment?.tag)
    }

    // Checks only the chosen entry, maps the id to a sort and reloads. An id other than 0, 1 or 2
    // unchecks every entry and reloads with the sort unchanged.
    override fun onItemClick(id: Int, name: String, isCheck: Boolean) {
        CommonUtils.showLogsError("ItemClicked")
        isSortClicked = false
        val list = amsSortingList.sortingList
        if (list != null) {
            for (values in list) {
                values.isSortCheck = id == values.sortId
            }
            when (id) {
                0 -> {
                    sortingValue = APIData.SORTING.FEATURE
                }

                1 -> {
                    sortingValue = APIData.SORTING.DESC
                }

                2 -> {
                    sortingValue = APIData.SORTING.ASC
                }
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

    // Search opens PostSearchFragment marked with FROM_SEARCH. Bookmarks go through the premium
    // check when logged in and to the login screen otherwise.
    override fun onRightButtonClick(leftButton: AMSTitleBar.RightButtonType) {
        super.onRightButtonClick(leftButton)
        if (leftButton === AMSTitleBar.RightButtonType.SEARCH) {
            val ft = PostSearchFragment()
            val bundle = Bundle()
            bundle.putBoolean(API.FROM_SEARCH, true)
            ft.arguments = bundle
            addFragment(ft)
        }
        if (leftButton === AMSTitleBar.RightButtonType.BOOK) {
            if (CMSSharePreferences.getBoolean(
                    requireContext(),
                    "isLoggedIn"
                )
            ) {
                openBookmarkScreenWithPremium()
            } else {
                val fragment = LoginFragment.newInstance()
                profileSharedViewModel.openLoginScreen()
                addFragment(fragment)
            }
        }
    }

    // Opens the bookmark screen only once the "bookmark" feature's premium access is granted.
    private fun openBookmarkScreenWithPremium() {
        val settings = APIData.getInstance().getSettingsData(requireContext())
        PremiumAccessHelper.handlePremiumAccess(
            fragment = this,
            featureKey = "bookmark",
            settingsData = settings,
            onAccessGranted = { addFragment(BookmarkFragment()) }
        )
    }

    override fun onSearchBarClicked() {
        super.onSearchBarClicked()
    }

    // The base fragment handles left button actions such as the menu.
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        leftButtonHandle(leftButton, this)
    }


    // Opens login only when the login module isn't disabled and the user isn't already logged in.
    override fun onLoginClicked() {
        val settingsData = APIData.getInstance().getSettingsData(requireContext())
        if (!ViewUtils.isEnabled(settingsData
                ?.general1?.login_settings?.disable_login_signup_module)) {
            if (!CMSSharePreferences.getBoolean(
                    requireContext(),
                    "isLoggedIn"
                )
            ) {
                profileSharedViewModel.openLoginScreen()
                addFragment(LoginFragment())
            }
        }
    }

    override fun onSearchClearClicked() {
        super.onSearchClearClicked()
    }

    override fun onSearchFinished(searchText: String) {
        super.onSearchFinished(searchText)
    }

    // Clears the stored login flag, login data and profile, so later checks treat the user as
    // logged out.
    override fun onSessionExpired() {
        binding.postView.disableHeader()

        CMSSharePreferences.remove(requireContext(), "isLoggedIn")
        CMSSharePreferences.remove(requireContext(), "login_data")
        CMSSharePreferences.remove(requireContext(), "user_profile_data")
    }

    // Applies the filter screen's choice: it empties the grid, stores the selected attributes,
    // reloads, and lights the filter icon when any attribute has a selection. Example: one
    // attribute with two chosen values turns the icon on, and all empty turns it off.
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
            for (dataFor in attList) {
                if (dataFor.selectedAttributeList.size > 0) {
                    isFilterValue = true
                }
            }
            postGridView?.updateFilterIcon(isFilterValue)
        }
    }

    // Hands back the current selection while it has attributes; otherwise it starts a new
    // selection from valueModelFilter.deepCopy() and returns that.
    override fun getValueListFilter(): ValueListFilter {
        if (selectedValueModelFilter.attributeList.isNotEmpty()) {
            return selectedValueModelFilter
        } else {
            selectedValueModelFilter = ValueListFilter()
            selectedValueModelFilter = valueModelFilter.deepCopy()
            return selectedValueModelFilter
        }
    }


}
