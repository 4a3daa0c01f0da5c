/*
 * Shows post categories in the category list view in one of three modes picked from the fragment
 * arguments. In sub-level mode it shows a child list handed over through
 * APIData.AMSSubCategoryList1. In search mode it filters cached categories by title. Otherwise it
 * fetches the full list through the view model with the master token, parses it into Categories,
 * groups the entries by level and links children into their parents' pageSubList before sorting
 * and showing the top level. getValue rebuilds the display settings before each list is rendered,
 * and every item tap passes a premium gate before it drills into children or opens a post list.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.databinding.FragmentPostCategoryComposeBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.response.Categories
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse
import com.obvomex.app839489.premium.PremiumAccessHelper
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.viewmodel.ProfileSharedViewModel
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeListener
import com.obvomex.baselibrary.tagsCat.AMSCategoryValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar.LeftButtonType
import com.obvomex.baselibrary.titlebar.AMSTitleBar.RightButtonType
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.CommonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PostCategoryComposeFragment : BaseFragment<SplashViewModel, FragmentPostCategoryComposeBinding, SplashRepository>(), AMSCategoryComposeListener, AMSTitleBarListener {
    private var data: SettingsResponse? = null
    /**
     * Master token for the fetch; a request is only made when it is non-empty and not "0".
     */
    private var token: String? = null
    /**
     * Every parsed category keyed by id, rebuilt from scratch on each response.
     */
    private var pageListMain = HashMap<String, Categories>()
    /**
     * Child list taken from the shared APIData field when this screen is opened as a sub-level.
     */
    private var categoryValueForward: List<AMSPageListValue>? = null
    /**
     * Flat list of every converted category, in response order.
     */
    private var pageList = mutableListOf<AMSPageListValue>()
    private var fromCategory = false
    /**
     * Level-0 entries shown in full-fetch mode, sorted by title before display.
     */
    private var levelList = mutableListOf<AMSPageListValue>()
    /**
     * Level number mapped to (category id to entry). The entries are the same objects held in
     * levelList, so linking children in these maps also changes what levelList shows.
     */
    private var levelPageList = HashMap<Int, HashMap<String, AMSPageListValue>>()
    private val profileSharedViewModel: ProfileSharedViewModel by activityViewModels()
    private var fromSearch = false
    /**
     * Search text from the arguments; an empty string matches every category, including those with
     * a null title.
     */
    private var searchValue: String? = ""
    /**
     * Display settings passed to the list view; getUiType and isInverted also decide what a tap
     * does in onItemClick.
     */
    private var value: AMSCategoryValue = AMSCategoryValue()
    /**
     * False on sub-level screens, which have no fetch to repeat; getValue copies it into value.
     */
    private var showRefresh = true

    override fun getViewModel() = SplashViewModel::class.java

    override fun getFragmentBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentPostCategoryComposeBinding.inflate(inflater, container, false)

    override fun getFragmentRepository() = SplashRepository(
        remoteDataSource.buildApi(ApiInterface::class.java), database, networkManager
    )

    fun getToken(): String? {
        return token
    }

    fun setToken(mToken: String?) {
        this.token = mToken
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments

        // The listener is set before any list is built; createCategory sets it again after each
        // render.
        binding.custAllPagesView.setPageListener(this)

        data = APIData.getInstance().getSettingsData(requireContext())

        try {
            // Default heading. A POST_TITLE argument replaces it, and in sub-level mode the
            // categoryTitle argument replaces both.
            binding.titleBarPage.setTitleBarHeading("Category")
            binding.titleBarPage.setTitleBarListener(this)

            bundle?.let {
                if (it.containsKey(API.POST_TITLE)) {
                    val postTitle = it.getString(API.POST_TITLE)
                    postTitle?.let { title ->
                        binding.titleBarPage.setTitleBarHeading(title)
                    }
                }
            }

        } catch (e: Exception) {
            AMSUtils.showException(e)
        }

        try {
            // Sub-level mode takes its list from the shared APIData field written by clickArrow on
            // the previous screen, not from the bundle.
            bundle?.let {
                if (it.containsKey(API.FROM_CATEGORY)) {
                    fromCategory = it.getBoolean(API.FROM_CATEGORY)
                    val categoryTitle = it.getString("categoryTitle")
                    if (fromCategory) {
                        // Cleared before createCategory, because getValue reads it while building
                        // the settings for this render.
                        showRefresh = false
                        categoryValueForward = APIData.getInstance().AMSSubCategoryList1
                        // sortedBy returns a new list, so the shared child list itself keeps its
                        // order.
                        createCategory(
                            (categoryValueForward as MutableList<AMSPageListValue>).sortedBy { it.itemTitle }
                                .toMutableList()
                        )

                        // A missing categoryTitle throws here after the list is already shown; the
                        // catch below reports it and the default heading stays.
                        binding.titleBarPage.setTitleBarHeading(categoryTitle!!)

                    }
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
        val settingsData = APIData.getInstance().getSettingsData(requireContext())

        // Search is added when showSearchInHeader is 1. Bookmark is added only when the login
        // module is enabled and showBookmarkInHeader is 1. With no categorySettings the list stays
        // empty.
        val list = ArrayList<RightButtonType>()
        settingsData?.let {
            if (it.categorySettings != null) {
                if (it.categorySettings?.showSearchInHeader != null) {
                    if (it.categorySettings?.showSearchInHeader == 1) {
                        list.add(RightButtonType.SEARCH)
                    }
                }

                if (!ViewUtils.isEnabled(it.general1?.login_settings?.disable_login_signup_module)) {
                    if (it.categorySettings?.showBookmarkInHeader == 1) {
                        list.add(RightButtonType.BOOK)
                    }
                } else {
                    binding.titleBarPage.setRightButton(RightButtonType.NONE)
                }
            }
            binding.titleBarPage.setRightButton(list)

            try {
                bundle?.let {
                    if (it.containsKey(API.FROM_SEARCH)) {
                        fromSearch = it.getBoolean(API.FROM_SEARCH)
                    }
                }
                bundle?.let {
                    if (it.containsKey(API.SEARCH_VALUE)) {
                        searchValue = it.getString(API.SEARCH_VALUE)
                    }
                }
                // Search results screens show no right buttons.
                if (fromSearch) {
                    binding.titleBarPage.setRightButton(RightButtonType.NONE)
                }
            } catch (e: Exception) {
                AMSUtils.showException(e)
            }
        }
        // Search mode uses a case-insensitive substring match on the title: "new" matches "News"
        // and "Renewal". No match, or no cached data, shows the timeout view. A null searchValue
        // renders nothing.
        if (fromSearch) {
            val data = APIData.getInstance().getCategoriesData(requireContext())
            if (searchValue != null) {
                val finalList = data?.filter {
                    (it.itemTitle ?: "").lowercase().contains(searchValue!!.lowercase())
                }
                AMSUtils.showLogs("Inside ---- ${finalList?.size ?: "null"}")
                if (!finalList.isNullOrEmpty()) {
                    createCategory(finalList)
                } else {
                    binding.custAllPagesView.showNoTimeOut()
                }
            }
        } else if (!fromCategory) {
            // Full-fetch mode. If the token is empty or "0", no request is made.
            token = APIData.getInstance().getMasterToken(requireContext())
            if (token!!.isNotEmpty() && token != "0") callAllCategories(
                token!!
            )
            try {
                // arguments!! throws when there are no arguments, and the catch reports it. The
                // menu button appears only when the screen comes from the bottom bar and the
                // activity has its menu enabled.
                val isFromBottom = arguments!!.getBoolean(API.FROM_BOTTOM)
                if (isFromBottom) {
                    binding.titleBarPage.setLeftButton(LeftButtonType.MENU)
                    if ((requireActivity() as HomeActivity).isMenuEnabled) {
                        binding.titleBarPage.setLeftButton(LeftButtonType.MENU)
                    } else {
                        binding.titleBarPage.setLeftButton(LeftButtonType.NONE)
                    }
                }
            } catch (e: Exception) {
                AMSUtils.showException(e)
            }

            // Registered with the view lifecycle, so the observer is removed with the view. A
            // value LiveData already holds is still delivered when observing starts.
            viewModel.getAllCategories.observe(viewLifecycleOwner) {
                when (it) {
                    is Resource.Success -> {
                        // The success value is turned back into JSON so getPageResponseList can
                        // parse it as a list of Categories, whatever type the view model returns.
                        val data = Gson().toJson(it.value)
                        getPageResponseList(data)
                    }

                    is Resource.Failure -> {
                        // With no connection, the no-internet view appears only when offline mode
                        // is enabled; every other failure shows the timeout view.
                        if (!CommonUtils.checkForInternet(requireContext())) {
                            if (isOfflineEnable) {
                                binding.custAllPagesView.showNoInternet()
                            } else {
                                binding.custAllPagesView.showNoTimeOut()
                            }
                        } else {
                            binding.custAllPagesView.showNoTimeOut()
                        }
                    }

                    else -> {
                        // Any other Resource state shows an error screen and the timeout view. The
                        // progress bar is hidden after every state.
                        ViewUtils.showErrorScreen("Please try again later!", requireActivity())
                        binding.custAllPagesView.showNoTimeOut()
                    }
                }
                hideProgressBar()
            }
        }
        isNewFragment = false
    }

    /**
     * getValue runs first so the progress view is drawn with the current settings. The request
     * goes out when online or in offline mode; otherwise the no-internet view replaces the
     * progress bar.
     */
    private fun callAllCategories(token: String) {
        getValue()
        showProgressbar()
        if (AMSUtils.checkForInternet(requireContext()) || AMSCustomColorUtils.isOfflineMode()) {
            viewModel.getAllCategories(token)
        } else {
            binding.custAllPagesView.showNoInternet()
            hideProgressBar()
        }
    }

    /**
     * Builds the category display settings from the app settings.
     */
    private fun getValue() {
        // A fresh instance, so nothing from a previous layout survives. If there are no settings
        // data at all, this default is used as is.
        value = AMSCategoryValue()
        // The run fallback below is reached only when categorySettings is null, because the inner
        // let always returns a non-null Unit.
        APIData.getInstance().getSettingsData(requireContext())?.let { data ->
            data.categorySettings?.let { categorySettings ->
                data.categorySettings?.let {
                    value.setInverted(false)
                    // uiType 1 is used only for layout-2 and layout-3, and layout-3 also puts the
                    // text inside. layout-5 is the only inverted layout. An unknown layout string
                    // gets uiType 0 with no background change.
                    when (categorySettings.layout) {
                        "layout-1" -> {
                            value.setUiType(0)
                            value.setUiLayout(1)
                            value.setHasBackground(false)
                        }

                        "layout-2" -> {
                            value.setUiType(1)
                            value.setUiLayout(1)
                        }

                        "layout-3" -> {
                            value.setUiType(1)
                            value.setUiLayout(1)
                            value.setTextInSide(true)
                        }

                        "layout-4" -> {
                            value.setUiType(0)
                            value.setUiLayout(1)
                            value.setHasBackground(true)
                        }

                        "layout-5" -> {
                            value.setUiType(0)
                            value.setUiLayout(1)
                            value.setHasBackground(true)
                            value.setInverted(true)
                        }

                        else -> {
                            value.setUiType(0)
                            value.setUiLayout(1)
                        }
                    }
                    val backgroundColor =
                        AMSCustomColorUtils.getCustomBackgroundColor(categorySettings.backgroundColorObject?.app_data)
                    value.setBackgroundColor(backgroundColor)

                    // Uses the first colour of the configured text colour list, or a default
                    // AMSColorItem when there is none.
                    val txtColor =
                        AMSCustomColorUtils.getCustomTextColor(categorySettings.textColorObject?.app_data)?.colorList?.get(0)
                            ?: AMSColorItem()
                    value.setTextColor(txtColor)

                    // The overlay colour is set only when it is configured; otherwise value keeps
                    // its default.
                    if (categorySettings.imageOverlayColorObject?.app_data != null) {
                        value.setImageOverlayColor(
                            AMSCustomColorUtils.getCustomBackgroundColor(
                                categorySettings.imageOverlayColorObject?.app_data
                            )
                        )
                    }
                    val tileBackColor =
                        AMSCustomColorUtils.getCustomBackgroundColor(categorySettings.tileBackColorObject?.app_data)
                    value.setTileBackColor(tileBackColor)
                    value.setImageRatio(categorySettings.imageRatio)
                    value.setImageShape(categorySettings.imageShape)
                    value.setColCount(categorySettings.columnCount)
                    value.setShowImage(categorySettings.showCategoryImage == 1)
                    value.setShowRefresh(showRefresh)

                    // Center crop defaults to true when the setting is absent; only an explicit 1
                    // or another value decides it.
                    if (categorySettings.showCenterCrop != null) value.setCenterCrop(categorySettings.showCenterCrop == 1) else value.setCenterCrop(
                        true
                    )
                }
            }
                ?: run {
                    // Used when there are no category settings: plain layout, no images, no
                    // background and black text.
                    value.setUiType(0)
                    value.setUiLayout(1)
                    value.setHasBackground(false)
                    value.setShowImage(false)
                    value.setShowRefresh(showRefresh)
                    value.setTextColor(
                        AMSCustomColorUtils.getCustomColorString("#000000", "1").colorList?.get(0) ?: AMSColorItem()
                    )
                }
        }

    }

    private fun showProgressbar() {
        // Uses whatever value holds now, which may come from an earlier getValue.
        binding.custAllPagesView.showProgressbar(value)
    }

    private fun hideProgressBar() {
        binding.custAllPagesView.hideProgressBar()
    }

    /**
     * Walks level upward from the given start until it equals resp.level, then records the entry.
     * For example, a category with level 2 started at 0 recurses to 1, then 2, and is stored under
     * 2. A null or negative level is never recorded.
     */
    private fun getLevelPage(resp: Categories, level: Int) {
        try {
            var currentLevel = level
            val pageListValue = AMSPageListValue()
            if (resp.level == currentLevel) {
                pageListValue.itemTitle = resp.name
                pageListValue.itemId = resp.id
                pageListValue.parentId = resp.parent
                // The image URL is set only when the category has an image.
                if (resp.image != null) pageListValue.imageUrl =
                    APIData.getInstance().getAPIPageUrl(resp.image?.sourceFile, null)
                // The entry is added to the flat list before the id is read, so a null id leaves
                // it in pageList but out of the level map.
                pageList.add(pageListValue)
                var childPageList = HashMap<String, AMSPageListValue>()
                try {
                    if (levelPageList.containsKey(currentLevel)) childPageList =
                        levelPageList[currentLevel]!!
                    // A duplicate id on the same level replaces the earlier entry in the map.
                    childPageList[resp.id!!] = pageListValue
                } catch (e: Exception) {
                    AMSUtils.showException(e)
                }
                levelPageList[currentLevel] = childPageList
            } else if ((resp.level ?: -1) > currentLevel) {
                currentLevel++
                getLevelPage(resp, currentLevel)
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    private fun getPageResponseList(pagesValue: String) {
        try {
            val gson = Gson()
            val type = object : TypeToken<Collection<Categories>>() {}.type
            val pageResponse = gson.fromJson<List<Categories>>(pagesValue, type)
            AMSUtils.showLogs("${pageResponse.size}e")
            // Every collection is replaced so a refresh rebuilds the tree instead of appending to
            // it.
            pageListMain = HashMap()
            pageList = ArrayList()
            levelList = ArrayList()
            levelPageList = HashMap()
            for (resp in pageResponse) {
                // Each category needs an id; a null id throws, the catch below reports it, and
                // nothing is rendered.
                pageListMain[resp.id!!] = resp
                getLevelPage(resp, 0)
            }
            // Linking runs only after every category is grouped, since a child may come before its
            // parent in the response.
            printLevel()
            // Only level-0 entries become the visible list; deeper ones are reached through
            // pageSubList.
            val map = levelPageList[0]
            if (map != null) for ((key, value) in map) {
                levelList.add(value)
            }

            // Sorted by title, for example [Tech, Art] becomes [Art, Tech]. Children keep HashMap
            // order here; the sub-level screen sorts them when it opens.
            if (levelList.size > 1) {
                val sortedList = levelList.sortedBy { it.itemTitle }
                levelList.clear()
                levelList.addAll(sortedList)
            }

            createCategory(levelList)
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    /**
     * Links each category into its parent's pageSubList. It walks from the deepest level up to
     * level 1, so a category already holds its own children when it is attached to its parent.
     * A level with no entries is skipped, and categories just above it stay unattached.
     */
    private fun printLevel() {
        try {
            for (i in (levelPageList.keys.maxOrNull() ?: 0) downTo 1) {
                val firstList = levelPageList[i] ?: continue
                val secondList = levelPageList[i - 1] ?: continue
                for ((key, value) in firstList) {
                    // A category whose parentId is missing from the level above is left out of the
                    // tree.
                    if (secondList.containsKey(value.parentId)) {
                        val parentValue = secondList[value.parentId]
                        if (parentValue?.pageSubList != null) {
                            if (parentValue.pageSubList!!.isNotEmpty()) {
                                // A new list is built because pageSubList holds a read-only listOf
                                // list; for example [A] plus B becomes [A, B].
                                val list = mutableListOf<AMSPageListValue>()
                                list.addAll(parentValue.pageSubList!!)
                                list.add(value)
                                parentValue.pageSubList = list
                                secondList[value.parentId!!] = parentValue
                            }
                        } else {
                            // The first child gives the parent a one-element list.
                            parentValue!!.pageSubList = listOf(value)
                            secondList[value.parentId!!] = parentValue
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    private fun createCategory(catList: List<AMSPageListValue>) {
        // Settings are rebuilt on every render, so the current showRefresh and category settings
        // apply.
        getValue()
        binding.custAllPagesView.openConsentScreen(catList, value)
        binding.custAllPagesView.setPageListener(this)
    }

    /**
     * The single category id is sent as a one-element list under CATEGORY_ID, and the title
     * becomes the next screen's heading.
     */
    private fun openPostList(catId: ArrayList<String>, title: String) {

        val fragment = PostBlogListFragment()
        val bundle = Bundle()
        bundle.putStringArrayList(API.CATEGORY_ID, catId)
        bundle.putString(API.POST_TITLE, title)
        fragment.arguments = bundle
        addFragment(fragment)
    }

    override fun observeNetworkStatus() {
        CommonUtils.showLogsError("--------Category List Network monitor")
        // A network change triggers the same refresh as the refresh button, which does nothing on
        // a sub-level screen.
        onRefreshButtonClick()
    }

    /**
     * Children are handed over through the APIData singleton field, which the new instance reads
     * in onViewCreated. Each tap overwrites it. A leaf does nothing.
     */
    private fun clickArrow(positionItem: AMSPageListValue) {
        if (positionItem.pageSubList != null && positionItem.pageSubList!!.isNotEmpty()) {
            APIData.getInstance().AMSSubCategoryList1 = positionItem.pageSubList!!
            val fragment = PostCategoryComposeFragment()
            val bundle = Bundle()
            bundle.putBoolean(API.FROM_CATEGORY, true)
            bundle.putString("categoryTitle", positionItem.itemTitle)
            fragment.arguments = bundle
            addFragment(fragment)
        }
    }

    /**
     * For uiType 1, and for uiType 0 when inverted (layout-5), a tap on an item with children
     * drills down and a tap on a leaf opens its posts. Other layouts always open posts, and
     * onArrowClick handles drilling down. Every path goes through the premium gate first. itemId
     * must not be null.
     */
    override fun onItemClick(positionItem: AMSPageListValue) {
        val listCatId = positionItem.itemId!!
        val catId = arrayListOf(listCatId)
        if (value.getUiType() == 1) {
            if (positionItem.pageSubList != null && positionItem.pageSubList!!.isNotEmpty()) {
                gateDynamicOption("cms_category", listCatId) {
                    clickArrow(positionItem)
                }
            } else {
                gateDynamicOption("cms_category", listCatId) {
                    openPostList(
                        catId, positionItem.itemTitle ?: ""
                    )
                }
            }
        } else if (value.getUiType() == 0 && value.isInverted()) {
            if (positionItem.pageSubList != null && positionItem.pageSubList!!.isNotEmpty()) {
                gateDynamicOption("cms_category", listCatId) {
                    clickArrow(positionItem)
                }
            } else {
                gateDynamicOption("cms_category", listCatId) {
                    openPostList(
                        catId, positionItem.itemTitle ?: ""
                    )
                }
            }
        } else {
            gateDynamicOption("cms_category", listCatId) {
                openPostList(catId, positionItem.itemTitle ?: "")
            }
        }
    }

    /**
     * Gated with the raw itemId; after access is granted, clickArrow does nothing for a leaf.
     */
    override fun onArrowClick(positionItem: AMSPageListValue) {
        AMSUtils.showLogs("Arrow click")
        gateDynamicOption("cms_category", positionItem.itemId) {
            // Only arrow → open submenu
            clickArrow(positionItem)
        }
    }

    override fun onTimeOutClicked() {
        super.onTimeOutClicked()
        // Retrying from the timeout view repeats the fetch.
        onRefreshButtonClick()
    }

    override fun isOfflineModeEnabled(): Boolean {
        return super.isOfflineModeEnabled()
    }

    override fun onLeftButtonClick(leftButton: LeftButtonType) {
        leftButtonHandle(leftButton, this)
    }

    override fun onRefreshButtonClick() {
        // Sub-level screens never refetch. Otherwise the token is read again so a changed token is
        // used.
        if (!fromCategory) {
            showProgressbar()
            token = APIData.getInstance().getMasterToken(requireContext())
            if (token!!.isNotEmpty() && token != "0") callAllCategories(token!!)
        }
    }

    override fun onRightButtonClick(leftButton: RightButtonType) {
        if (leftButton == RightButtonType.SEARCH) {
            // Opens the search screen marked as a post search.
            val fragment = PostSearchFragment()
            val bundle = Bundle()
            bundle.putBoolean(API.FROM_SEARCH, true)
            bundle.putBoolean(API.FROM_POST, true)
            fragment.arguments = bundle
            addFragment(fragment)
        }
        if (leftButton == RightButtonType.BOOK) {
            // The logged-in flag comes from preferences. Logged-out users get the login screen
            // through the shared view model and a pushed LoginFragment.
            if (CMSSharePreferences.getBoolean(requireContext(), "isLoggedIn")) {
                openBookmarkScreenWithPremium()
            } else {
                profileSharedViewModel.openLoginScreen()
                val loginActivity = LoginFragment()
                addFragment(loginActivity)
            }
        }
    }

    private fun openBookmarkScreenWithPremium() {
        val settingsData = APIData.getInstance().getSettingsData(requireContext())
        // The bookmark screen opens only after the premium helper grants "bookmark" access.
        PremiumAccessHelper.handlePremiumAccess(
            this,
            "bookmark",
            settingsData,
            onAccessGranted = {
                addFragment(BookmarkFragment())
            }
        )
    }

    /**
     * Sends the item type and id to the "dynamic_options" check. The id is trimmed and a blank id
     * becomes null: " 12 " gives "12", "  " gives null.
     */
    private fun gateDynamicOption(itemType: String, itemId: String? = null, onAccessGranted: () -> Unit) {
        val settingsData = APIData.getInstance().getSettingsData(requireContext())
        PremiumAccessHelper.handlePremiumAccess(
            this,
            "dynamic_options",
            settingsData,
            hashMapOf("item_type" to itemType, "item_id" to itemId?.trim()?.takeIf { it.isNotEmpty() }),
            onAccessGranted = onAccessGranted
        )
    }

    override fun onSearchBarClicked() {
        super.onSearchBarClicked()
    }

    override fun onSearchFinished(query: String) {
        super.onSearchFinished(query)
    }

    override fun onSearchClearClicked() {
        super.onSearchClearClicked()
    }
}
