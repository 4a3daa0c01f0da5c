/*
 * Shows the tag list, either as a paged Compose list or as a plain list filled from one request,
 * chosen by the tags layout in the stored settings. onViewCreated checks the master token and sets
 * up the title bar from arguments and settings. It copies any search arguments into queryData,
 * builds the list through createTagListView and observes two LiveData results from the view model.
 * Successful results pass through getPageResponseList, which turns Tags into AMSPageListValue
 * rows. A tapped tag goes through a premium-access check before PostBlogListFragment opens for
 * that tag id.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.paging.compose.collectAsLazyPagingItems
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.databinding.FragmentPostTagsComposeBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.models.ValueListFilter
import com.obvomex.app839489.network.response.GetAllPagesResponseList
import com.obvomex.app839489.network.response.Tags
import com.obvomex.app839489.network.response.settingsResponse.TagsSettings
import com.obvomex.app839489.premium.PremiumAccessHelper
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.listener.PostPagingListener
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeListener
import com.obvomex.baselibrary.tagsCat.AMSCategoryValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.CommonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Acts as the listener for the title bar, the tag view and paging, so every callback from those
 * views lands here.
 */
class PostTagsComposeFragment(
) : BaseFragment<SplashViewModel, FragmentPostTagsComposeBinding, SplashRepository>(),
    AMSTitleBarListener, AMSCategoryComposeListener, PostPagingListener {
    /**
     * Read again from APIData before setup and before each non-paged request; nothing is built
     * unless it is non-empty and not "0".
     */
    private var token: String? = null

    /**
     * Maps tag id to parsed Tags and is replaced on every successful response; if two tags share
     * an id, the later one wins.
     */
    private var pageListMain = HashMap<String, Tags>()
    private var pageList: MutableList<AMSPageListValue> = ArrayList()
    /**
     * Holds the rows in response order and is handed to the non-paged tag view; rows with
     * duplicate ids all stay here.
     */
    private var levelList: MutableList<AMSPageListValue> = ArrayList()
    /**
     * Maps tag id to the same row objects that levelList holds.
     */
    private var tagPageList: HashMap<String, AMSPageListValue> = HashMap()
    /**
     * Set only from the FROM_SEARCH argument.
     */
    private var fromSearch = false
    private var searchValue: String? = ""
    /**
     * Holds the display settings (uiType and colours) that createTagListView fills and both list
     * builders receive.
     */
    var value = AMSCategoryValue()
    /**
     * Holds the query parameters shared by both paths: it becomes viewModel.queryMap and is sent
     * with getAllTagsSearch, and holds "search" only when SEARCH_VALUE was passed.
     */
    private var queryData = HashMap<String, String>()


    /**
     * Rebuilds the list without the refresh flag, so the paged view is not told to refresh.
     */
    override fun onTimeOutClicked() {
        AMSUtils.showLogs("On Time out clicked")
        createTagListView(false)
    }


    override fun getViewModel() = SplashViewModel::class.java
    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentPostTagsComposeBinding.inflate(inflater, container, false)

    override fun getFragmentRepository(): SplashRepository {
        val remoteDataSource = remoteDataSource.buildApi(
            ApiInterface::class.java
        )
        return SplashRepository(remoteDataSource, database, networkManager)
    }

    override fun showTimeOut() {}

    /**
     * Treats a network status change like a refresh click.
     */
    override fun observeNetworkStatus() {
        CommonUtils.showLogsError("--------Tag List Network monitor")
        onRefreshButtonClick()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        token = APIData.getInstance().getMasterToken(requireContext())
        // `and` evaluates both sides, and `!!` throws if getMasterToken returned null; with an
        // empty or "0" token the screen gets no title bar setup and no observers.
        if (token!!.isNotEmpty() and (token != "0")) {
            binding.titleBarPage.setTitleBarHeading("Tags")
            binding.titleBarPage.setTitleBarListener(this)
            try {

                // The heading defaults to "Tags" and is replaced only by a non-null POST_TITLE
                // argument.
                val bundle: Bundle? = arguments
                try {
                    binding.titleBarPage.setTitleBarHeading("Tags")
                    if (bundle != null) {
                        if (bundle.containsKey(API.POST_TITLE)) {
                            bundle.getString(API.POST_TITLE)?.let {
                                binding.titleBarPage.setTitleBarHeading(
                                    it
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    AMSUtils.showException(e)
                }
                if (bundle != null) {
                    // The left button changes only when FROM_BOTTOM is present and true. MENU is
                    // then kept or replaced by NONE depending on the host's isMenuEnabled. The
                    // cast needs a HomeActivity host; any other host throws, and the outer catch
                    // absorbs it.
                    if (bundle.containsKey(API.FROM_BOTTOM)) {
                        if (bundle.getBoolean(API.FROM_BOTTOM)) {
                            binding.titleBarPage.setLeftButton(
                                AMSTitleBar.LeftButtonType.MENU
                            )
                            if ((requireActivity() as HomeActivity).isMenuEnabled) {
                                binding.titleBarPage.setLeftButton(
                                    AMSTitleBar.LeftButtonType.MENU
                                )
                            } else {
                                binding.titleBarPage.setLeftButton(AMSTitleBar.LeftButtonType.NONE)
                            }
                        }
                    }
                }
                val settingsResponse =
                    APIData.getInstance().getSettingsData(requireContext())
                if (settingsResponse != null) {
                    // The search button appears only when showSearchInHeader is exactly 1; null or
                    // any other value gives NONE, and a missing tagsSettings leaves the right
                    // button untouched.
                    if (settingsResponse.tagsSettings != null) {
                        if (settingsResponse.tagsSettings?.showSearchInHeader != null) {
                            if (settingsResponse.tagsSettings?.showSearchInHeader == 1) {
                                binding.titleBarPage.setRightButton(AMSTitleBar.RightButtonType.SEARCH)
                            } else {
                                binding.titleBarPage.setRightButton(
                                    AMSTitleBar.RightButtonType.NONE
                                )
                            }
                        } else {
                            binding.titleBarPage.setRightButton(
                                AMSTitleBar.RightButtonType.NONE
                            )
                        }
                    }
                    // Search arguments are read only when settings data exists, so without
                    // settings queryData stays empty.
                    try {
                        if (bundle != null) {
                            if (bundle.containsKey(API.FROM_SEARCH)) {
                                fromSearch = bundle.getBoolean(API.FROM_SEARCH)
                            }
                        }
                        if (bundle != null) {
                            if (bundle.containsKey(API.SEARCH_VALUE)) {
                                searchValue = bundle.getString(API.SEARCH_VALUE)
                                queryData["search"] = searchValue.toString()
                            }
                        }

                    } catch (e: Exception) {
                        AMSUtils.showException(e)
                    }
                }
            } catch (e: Exception) {
                AMSUtils.showException(e)
            }
            // The listener is set before the first build so clicks and timeout taps from the view
            // reach this fragment.
            binding.custAllTagsView.setListener(this@PostTagsComposeFragment)
            createTagListView(false)

            // Any Resource that is neither Success nor Failure also shows the timeout view.
            viewModel.getAllTags2.observe(viewLifecycleOwner) {
                if (it is Resource.Success<*>) {
                    // The value is typed only as Success<*>, so it is serialised back to JSON and
                    // re-parsed as a Tags collection in getPageResponseList.
                    val json = Gson().toJson(it.value)
                    getPageResponseList(json)
                    binding.custAllTagsView.hideProgressBarTag("From Main")
                } else if (it is Resource.Failure) {
                    // A failure while the device is online shows the timeout view. A failure while
                    // offline shows the no-internet state if offline mode is enabled, and the
                    // timeout view otherwise.
                    if (CommonUtils.checkForInternet(requireContext())) {
                        binding.custAllTagsView.showTimeOut()
                    } else {
                        if (isOfflineEnable) {
                            binding.custAllTagsView.showNoInternet()
                        } else {
                            binding.custAllTagsView.showTimeOut()
                        }
                    }
                } else {
                    binding.custAllTagsView.showTimeOut()
                }
            }

            // Handled like getAllTags2, except that no hideProgressBarTag call follows success
            // here; getPageResponseList hides the bar itself when parsing works.
            viewModel.getAllTags.observe(viewLifecycleOwner) {
                if (it is Resource.Success<*>) {
                    val json = Gson().toJson(it.value)
                    getPageResponseList(json)
                } else if (it is Resource.Failure) {
                    if (CommonUtils.checkForInternet(requireContext())) {
                        binding.custAllTagsView.showTimeOut()
                    } else {
                        if (isOfflineEnable) {
                            binding.custAllTagsView.showNoInternet()
                        } else {
                            binding.custAllTagsView.showTimeOut()
                        }
                    }

                } else {
                    binding.custAllTagsView.showTimeOut()
                }
            }
        }
    }


    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        leftButtonHandle(leftButton, this@PostTagsComposeFragment)
    }

    /**
     * Passes true so that the paged path calls isRefreshPagingClicked before recomposing.
     */
    override fun onRefreshButtonClick() {
        createTagListView(true)
    }


    /**
     * Layout mapping: "layout-1", null or any unknown value gives uiType 0, and "layout-2" gives
     * 1. Settings without tagsSettings give uiType 2 with black text. When no settings exist at
     * all, value keeps its earlier state. For example, "layout-2" gives 1, which leads to
     * createViewWithOutPaging if the device is online or offline mode is on.
     */
    private fun createTagListView(isRefresh: Boolean) {
        AMSUtils.showLogs("- $isRefresh")

        viewModel.setPageListener(this)
        val settingsResponse = APIData.getInstance().getSettingsData(requireContext())
        if (settingsResponse != null) {
            if (settingsResponse.tagsSettings != null) {
                val tagsSetting: TagsSettings? = settingsResponse.tagsSettings
                when (tagsSetting?.layout) {
                    "layout-1" -> {
                        value.uiType = 0
                    }

                    "layout-2" -> {
                        value.uiType = 1
                    }

                    else -> {
                        value.uiType = 0
                    }
                }
                val bgColor = tagsSetting?.backgroundColorObject
                value.backgroundColor = AMSCustomColorUtils.getCustomBackgroundColor(
                    tagsSetting?.backgroundColorObject?.app_data
                )
                val textColor = tagsSetting?.textColorObject

                // Uses the first entry of the custom text colour list, or a default AMSColorItem
                // when the lookup or its list is null.
                value.textColor = AMSCustomColorUtils.getCustomTextColor(
                    tagsSetting?.textColorObject?.app_data
                )?.colorList?.get(0) ?: AMSColorItem()
                val bgItemColor = tagsSetting?.textBgColorObject

                value.imageOverlayColor = AMSCustomColorUtils.getCustomBackgroundColor(
                    tagsSetting?.textBgColorObject?.app_data
                )
            } else {
                value.uiType = 2
                value.textColor = AMSCustomColorUtils
                    .getCustomColorString("#000000", "1").colorList?.get(
                        0
                    ) ?: AMSColorItem()

            }
        }
        // Only uiType 0 pages. queryMap and context1 are set on the view model before setContent,
        // so the paging data collected in the composable sees the current query.
        if (value.uiType == 0) {
            viewModel.queryMap = queryData
            if (isRefresh) {
                binding.custAllTagsView.isRefreshPagingClicked()
            }
            viewModel.context1 = requireContext()
            binding.custView.setContent {
                val posts =
                    viewModel.tagData.collectAsLazyPagingItems()
                binding.custAllTagsView.createTagPagingListView(
                    posts,
                    value
                )
            }
        } else {
            // Both uiType 1 and uiType 2 use one request, which needs a connection or offline
            // mode; otherwise the view shows no-internet at once.
            if (AMSUtils.checkForInternet(requireContext()) || isOfflineModeEnabled()) {
                createViewWithOutPaging()
            } else {
                binding.custAllTagsView.showNoInternet()
            }
        }
    }

    /**
     * Shows the progress bar and starts the request only with a valid token; queryMap is updated
     * either way.
     */
    private fun createViewWithOutPaging() {
        token = APIData.getInstance().getMasterToken(requireContext())
        if (token!!.isNotEmpty() and (token != "0")) {
            binding.custAllTagsView.showProgressBarTag(true, value)
            viewModel.getAllTagsSearch(token!!, queryData)
        }
        viewModel.queryMap = queryData
    }


    /**
     * itemId must be non-null, since `!!` throws otherwise. It is wrapped in a one-element list
     * because TAG_ID is stored as a string array list.
     */
    override fun onItemClick(positionItem: AMSPageListValue) {
        val listOfNumbers: ArrayList<String> = ArrayList()
        listOfNumbers.add(positionItem.itemId!!)
        gateDynamicOption("cms_tag", positionItem.itemId) {
            val fragment: Fragment = PostBlogListFragment()
            val bundle = Bundle()
            bundle.putStringArrayList(
                API.TAG_ID,
                listOfNumbers
            )
            bundle.putString(API.POST_TITLE, positionItem.itemTitle)
            fragment.arguments = bundle
            addFragment(fragment)
        }
    }

    /**
     * Trims the id and sends null when the result is blank, so "  12 " becomes "12" and "   "
     * becomes null. The item type and id go to PremiumAccessHelper under the "dynamic_options"
     * key, and the helper is handed onAccessGranted, so navigation happens only through it.
     */
    private fun gateDynamicOption(
        itemType: String,
        itemId: String? = null,
        onAccessGranted: () -> Unit,
    ) {
        val settings = APIData.getInstance().getSettingsData(requireContext())
        val sanitizedItemId = itemId?.trim()?.takeIf { it.isNotEmpty() }
        val itemData = HashMap<String, String?>().apply {
            put("item_type", itemType)
            put("item_id", sanitizedItemId)
        }
        PremiumAccessHelper.handlePremiumAccess(
            fragment = this,
            featureKey = "dynamic_options",
            settingsData = settings,
            additionalData = itemData,
            onAccessGranted = onAccessGranted,
        )
    }

    override fun onArrowClick(positionItem: AMSPageListValue) {

    }


    /**
     * Only SEARCH reacts. It opens the search screen flagged as coming from tags, and the other
     * button types do nothing.
     */
    override fun onRightButtonClick(leftButton: AMSTitleBar.RightButtonType) {
        if (leftButton == AMSTitleBar.RightButtonType.SEARCH) {
            val fragment: Fragment = PostSearchFragment()
            val bundle = Bundle()
            bundle.putBoolean(API.FROM_SEARCH, true)
            bundle.putBoolean(API.FROM_TAGS, true)
            fragment.arguments = bundle
            addFragment(fragment)
        }
    }

    override fun loadPostList(item: GetAllPagesResponseList) {

    }



    /**
     * Clears the three stored login entries and does no navigation here.
     */
    override fun onSessionExpired() {
        CMSSharePreferences.remove(requireContext(), "isLoggedIn")
        CMSSharePreferences.remove(requireContext(), "login_data")
        CMSSharePreferences.remove(requireContext(), "user_profile_data")
    }

    override fun loadCategoryandTags(valueList: ValueListFilter) {

    }

    /**
     * Delegates to AMSColorUtils so that this fragment and the view read one offline setting.
     */
    override fun isOfflineModeEnabled(): Boolean {
        return AMSColorUtils.isOfflineModeEnabled()
    }

    /**
     * Parses the JSON, replaces all four collections, builds one row per tag in order and passes
     * the rows to the view. For example, tags with ids "5" and "7" give two rows, and both maps
     * hold those two keys. Every tag needs a non-null id: the `!!` on the first map put throws,
     * and the outer catch then skips both createTagListView and hideProgressBarTag.
     */
    private fun getPageResponseList(pages: String) {
        try {
            val mainPageList: List<Tags> = Gson().fromJson(
                pages, object : TypeToken<Collection<Tags>>() {}.type
            )

            // Fresh collections mean a refresh or second response replaces earlier rows instead of
            // adding to them.
            pageListMain = HashMap()
            pageList = ArrayList()
            levelList = ArrayList()
            tagPageList = HashMap()

            for (item in mainPageList.indices) {
                pageListMain[mainPageList[item].id!!] = mainPageList[item]
                val pageResponseList =
                    AMSPageListValue()
                pageResponseList.itemTitle = mainPageList[item].name
                pageResponseList.itemId = mainPageList[item].id
                levelList.add(pageResponseList)
                try {
                    // This inner catch covers only the tagPageList put, and the row is already in
                    // levelList by then.
                    tagPageList[mainPageList[item].id!!] = pageResponseList
                } catch (e: Exception) {
                    AMSUtils.showException(e)
                }

            }

            binding.custAllTagsView.createTagListView(levelList, value)
            binding.custAllTagsView.hideProgressBarTag("From Main")

        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }


}
