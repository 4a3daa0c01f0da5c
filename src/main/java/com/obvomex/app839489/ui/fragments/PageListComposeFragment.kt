/*
 * Shows the app's published CMS pages as a nested list and opens a page's children or its detail
 * screen on tap. A root instance fetches every page with the master token, and the observer turns
 * the result into JSON that getPageResponseList parses. Pages are filtered to "publish", bucketed
 * by level through getLevelPage, and linked to parents through printLevel, and only level 0 is
 * drawn. An arrow tap stores the tapped page's children in the APIData singleton and opens a new
 * instance with FROM_PAGES set, which draws that stored list instead of fetching. The page hash
 * saved to APIData lets those child instances still resolve item taps.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.compose.runtime.internal.StabilityInferred

import com.obvomex.app839489.ads.AdClassView
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.AdViewUtils
import com.obvomex.app839489.databinding.FragmentPageListComposeBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.response.GetAllPagesResponseList
import com.obvomex.app839489.premium.PremiumAccessHelper
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.custompages.AMSPageListComposeListener
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.obvomex.baselibrary.custompages.AMSPageUIValue
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.CommonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Serves as its own AMSPageListComposeListener, so every refresh, timeout, arrow, item and
 * title-bar callback from custAllPagesView arrives here.
 */
@StabilityInferred(parameters = 0)
class PageListComposeFragment :
    BaseFragment<SplashViewModel, FragmentPageListComposeBinding, SplashRepository>(),AMSPageListComposeListener {

    private lateinit var adView: AdViewUtils
    /**
     * Master token read in onViewCreated; it stays null in a FROM_PAGES instance, so refresh and
     * network callbacks there do nothing.
     */
    private var token: String? = null
    /**
     * Published pages keyed by id, which onItemClick uses to find the full response for a tapped
     * entry.
     */
    private var pageListMain= HashMap<String,GetAllPagesResponseList>()

    private var pageList: MutableList<AMSPageListValue> = ArrayList()
    /**
     * Level-0 entries handed to createPageList; deeper pages reach the UI only through their
     * parents' pageSubList.
     */
    private var levelList: MutableList<AMSPageListValue> = ArrayList()
    /**
     * Pages grouped by level, e.g. A and B at level 0 and C (parent A) at level 1 give {0:[A,B],
     * 1:[C]}.
     */
    private var levelPageList: HashMap<Int, ArrayList<AMSPageListValue>> = HashMap()
    private var pagesValueForward:  List<AMSPageListValue>? = null
    private lateinit var adTopView: LinearLayout
    private lateinit var adBottomView: LinearLayout

    /**
     * Replaced by setPageUISettings and passed to both createPageList and showProgressBar, so the
     * settings call must come first.
     */
    private var pageUIValue = AMSPageUIValue()

    override fun getViewModel(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPageListComposeBinding = FragmentPageListComposeBinding.inflate(inflater, container, false)

    override fun getFragmentRepository() =
        SplashRepository(
            remoteDataSource.buildApi(
                ApiInterface::class.java
            ), database, networkManager
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears collections left over if the fragment instance outlives an earlier view.
        pageListMain = HashMap()
        pageList = ArrayList()
        levelList = ArrayList()
        levelPageList = HashMap()

        adTopView = binding.custAllPagesView.getTopAdView()
        adBottomView = binding.custAllPagesView.getBottomAdView()

        var FromPages=false

        try {
            try {
                binding.custAllPagesView.setTitleHeading("Pages")
                val bundleData = arguments
                // With no arguments the `!!` throws, the outer catch logs it, the rest of this
                // setup is skipped and FromPages stays false, so a fetch still runs.
                if (bundleData!!.getBoolean(API.FROM_BOTTOM)) {

                    // The cast throws if the host is not HomeActivity; the surrounding catch logs
                    // it and skips the remaining setup.
                    val homeActivity = requireActivity() as HomeActivity
                    if (homeActivity.isMenuEnabled) {
                        binding.custAllPagesView.setLeftButton(AMSTitleBar.LeftButtonType.MENU)
                    } else {
                        binding.custAllPagesView.setLeftButton(AMSTitleBar.LeftButtonType.NONE)
                    }
                }

                binding.custAllPagesView.setPageListener(this)

                setPageUISettings()

                if (bundleData.containsKey(API.POST_TITLE)) {
                    val pageTitle = bundleData.getString(API.POST_TITLE)
                    if (pageTitle != null) {
                        binding.custAllPagesView.setTitleHeading(pageTitle)
                    }
                }

                if (bundleData.containsKey(API.FROM_PAGES)) {
                    FromPages = bundleData.getBoolean(API.FROM_PAGES)
                    if (FromPages) {
                        // Reuses the hash stored by the root instance so item taps in this
                        // sub-list still find their pages, and draws the children that
                        // onArrowClicked put into AMSSubPageList1.
                        pageListMain = APIData.getInstance().getPageListHash()!!
                        pagesValueForward = APIData.getInstance().AMSSubPageList1
                        binding.custAllPagesView.createPageList(pagesValueForward as MutableList<AMSPageListValue>, pageUIValue, false)


                    }
                }
            } catch (e2: Exception) {
                try {
                    AMSUtils.showException(e2)
                } catch (e: Exception) {
                    AMSUtils.showException(e)
                }
            }

        } catch (e: Exception) {
            AMSUtils.showException(e)
        }


        // On success the value is turned back into JSON and parsed again as page objects. On
        // failure with a connection the timeout view shows, and without one it retries only when
        // offline mode is enabled. Any other state shows the timeout view, and the spinner is
        // hidden after every emission.
        viewModel.getAllPages.observe(viewLifecycleOwner) {resource ->
            if (resource is Resource.Success) {
                try {
                    val res = Gson().toJson(resource.value)
                    getPageResponseList(res)
                } catch (e: Exception) {
                    binding.custAllPagesView.showTimeOut()
                }
            } else if (resource is Resource.Failure) {
                if (CommonUtils.checkForInternet(requireContext())) {
                    binding.custAllPagesView.showTimeOut()
                } else {
                    if(isOfflineEnable){
                        onRefreshButtonClick()
                    }else{
                        binding.custAllPagesView.showTimeOut()
                    }
                }
            } else {
                binding.custAllPagesView.showTimeOut()
            }
            hideProgressBar()

        }

        // Only a root instance fetches; a null or empty token leaves the screen with no request
        // and no spinner.
        if (!FromPages) {
            //Get Master token
            token = APIData.getInstance().getMasterToken(requireContext())

            if (token != null && token!!.isNotEmpty()) {
                showProgressBar()
                callAllPages(token!!)
            }
        }



        try{
            adView= AdViewUtils(requireActivity())
            var newAdsEnabled= adView.isNewAds()

            // New-style ads load from the "page_list" configuration; otherwise the older
            // monetization settings are read below.
            if(newAdsEnabled) {
                adView.getAdsData(
                    "page_list",
                    adTopView,
                    adBottomView,
                    ""
                )
            }else{

                val data = APIData.getInstance().getSettingsData(requireContext())
                if (data!=null) {
                    if (data.app_monetization?.android?.pageListsToggle != null) {
                        if (data.app_monetization?.android?.pageListsToggle != null) {
                            // A toggle of 0 returns from onViewCreated; only ad setup follows, so
                            // nothing else is skipped.
                            if (data.app_monetization?.android?.pageListsToggle == 0) {
                                return
                            }
                        }
                        if (data.app_monetization?.android?.pageListsAds != null && data.app_monetization?.android?.pageListsAds?.size!! > 0) {

                            if (data.app_monetization?.android?.pageListsAds?.get(0)?.ad_unit_id != null) {
                                if (data.app_monetization?.android?.pageListsAds?.get(0)?.ad_unit_id?.isNotEmpty()!!) {

                                    // Only the first configured ad entry is used; a null
                                    // ad_position throws here and the outer catch logs it.
                                    val ad_unit_id = data.app_monetization?.android?.pageListsAds!!.get(0).ad_unit_id!!
                                    val ad_position = data.app_monetization?.android?.pageListsAds!!.get(0).ad_position!!

                                    val top = binding.custAllPagesView.getTopAdView()
                                    val bottom = binding.custAllPagesView.getBottomAdView()
                                    val adUtil = AdClassView()
                                    adUtil.AdInitalize(requireContext(),ad_unit_id, ad_position, top, bottom)

                                }
                            }
                        }}}
                }
                }catch (e :Exception){AMSUtils.showException(e)}

        }


    /**
     * Each network status change refetches through onRefreshButtonClick, which first clears the
     * list.
     */
    override fun observeNetworkStatus() {
        CommonUtils.showLogsError("--------Page List Network monitor")
        onRefreshButtonClick()
    }

    /**
     * Attaches each page to its parent one level up, working from the deepest level down to level
     * 1. Going bottom-up means a parent's `pageSubList` already holds its own children by the time
     * the parent is attached to its parent in turn. A level with no entries, such as none at 1
     * when pages sit at levels 0 and 2, is skipped, and pages just above it stay unattached.
     */
    private fun printLevel() {
        try{
            // An empty map makes maxOrNull give null, so the range becomes 0 downTo 1, which is
            // empty, and no linking runs.
            for (i in (levelPageList.keys.maxOrNull() ?: 0) downTo 1) {

                val parent = levelPageList[i] ?: continue
                val child = levelPageList[i - 1] ?: continue
                for ((_, childChild) in parent.withIndex()) {

                    AMSUtils.showLogs("Level Parent ID------- " + childChild.parentId)

                    val ff = childChild.parentId
                    val size = child.size

                    for (j in 0 until size) {

                        // Matching is by itemId against the page's parentId; if several entries
                        // one level up share that id, the page is attached to each of them.
                        if (child[j].itemId == ff) {
                            val childNode = child[j]
                            if (childNode.pageSubList != null) {
                                if (childNode.pageSubList?.isNotEmpty()!!) {
                                    // Builds a new list holding the old children plus this page
                                    // and assigns it, instead of appending to the existing list
                                    // object.
                                    val list= ArrayList<AMSPageListValue>()
                                    list.addAll(childNode.pageSubList!!)
                                    list.add(childChild)
                                    childNode.pageSubList = list
                                }
                            } else {
                                childNode.pageSubList = mutableListOf(childChild)
                                child[j] = childNode
                            }

                        }
                    }
                }
            }
        }catch (e:Exception){AMSUtils.showException(e)}
    }


    /**
     * Files a published page under the map entry for its own `level`. When the level doesn't match
     * `levelInt`, the method recurses with `levelInt + 1` until it does. A page whose `level` is
     * null or below the starting value is not filed.
     */
    private fun getLevelPage(resp: GetAllPagesResponseList, levelInt: Int) {

        var levelInt1 = levelInt
        try {


        val pageValue = AMSPageListValue()

        val level = resp.level
        // Worked case: a page at level 2 called with 0 fails here, recurses with 1, then with 2,
        // and is filed under key 2, so recursion depth equals the level.
        if (level != null && level == levelInt1) {
            // Only title, id and parent id are carried over; the full response stays in
            // pageListMain.
            pageValue.itemTitle = resp.title
            pageValue.itemId = resp.id
            pageValue.parentId = resp.parent
            pageList.add(pageValue)
            var returnList = ArrayList<AMSPageListValue>()
            try {
                // Reuses the existing bucket for this level or starts a new one, then writes it
                // back under the same key.
                if (levelPageList.containsKey(levelInt1)) {
                    returnList = levelPageList[levelInt1]!!
                }
                returnList.add(pageValue)


            } catch (e: Exception) {
                AMSUtils.showException(e)
            }
            levelPageList[levelInt1] = returnList
        } else if (level != null && level > levelInt1) {
            levelInt1++
            getLevelPage(resp, levelInt1)


        }
        }catch (e:Exception){AMSUtils.showException(e)}
    }
    /**
     * Layout "layout-1" maps to uiLayout "2" and every other value, null included, to "1". When
     * the settings or cms_settings are null, pageUIValue stays a fresh default, and the text color
     * falls back to a blank AMSColorItem when no color list is returned.
     */
    private fun setPageUISettings() {

        pageUIValue = AMSPageUIValue()

        var settingsData = APIData.getInstance().getSettingsData(requireContext())
        var screenLayout: String? = null
        if (settingsData != null && settingsData.cms_settings != null) {
            screenLayout = settingsData.cms_settings?.layout

            if (screenLayout == "layout-1") {
                pageUIValue.uiLayout = "2"
            }else if (screenLayout == "layout-0") {
                pageUIValue.uiLayout = "1"
            }else{
                pageUIValue.uiLayout = "1"
            }

            pageUIValue.backgroundColor = AMSCustomColorUtils.getCustomBackgroundColor(settingsData.cms_settings?.backgroundColorObject?.app_data)

            pageUIValue.textColor = AMSCustomColorUtils.getCustomTextColor(settingsData.cms_settings?.textColorObject?.app_data)?.colorList?.get(0) ?: AMSColorItem()


            pageUIValue.tileBackColor = AMSCustomColorUtils.getCustomBackgroundColor(settingsData.cms_settings?.tileBackColorObject?.app_data)

        }
    }
    /**
     * Rebuilds all the page collections from the JSON text, then draws the level-0 pages. Any
     * exception, such as a published page with a null id hitting `!!`, is logged and leaves the
     * list undrawn.
     */
    private fun getPageResponseList(pagesValue: String) {
        try {

        val gson = Gson()
        var size: Int
        val getAllPagesResponse: Collection<GetAllPagesResponseList> = gson.fromJson(
            pagesValue,
            object : TypeToken<Collection<GetAllPagesResponseList?>?>() {}.type
        )
        pageListMain = HashMap()
        pageList = ArrayList()
        levelList = ArrayList()
        levelPageList = HashMap()

        val start = 0
        size = getAllPagesResponse.size
        for (j in start until size) {
            val resp = getAllPagesResponse.elementAt(j)
            // Status must equal "publish" exactly and case-sensitively; pages with other or null
            // statuses are neither stored nor shown.
            if (resp.status != null && resp.status.equals("publish", ignoreCase = false)) {
                pageListMain[resp.id!!] = resp
                getLevelPage(resp, 0)
            }
        }

        // Stored globally so child instances and onItemClick can look pages up by id after this
        // fragment's data is gone.
        APIData.getInstance().setPageListHash(pageListMain)

        // Must run after every page is bucketed, since linking needs each parent's level to be
        // complete.
        printLevel()

        // The loop body runs at most once and breaks after copying level 0; with no level-0 pages
        // it never runs and an empty list is drawn.
        start@ while (levelPageList[0] != null) {
            if (levelPageList[0] != null) {
                val child = levelPageList[0]
                for ((_, childChild) in child!!.withIndex()) {
                    levelList.add(childChild)
                }
                break@start
            }
        }

            binding.custAllPagesView.createPageList(levelList, pageUIValue, true)
        }catch (e:Exception){AMSUtils.showException(e)}

    }


    /**
     * Sends the request when online or when offline mode is on, so offline data can be served.
     * Otherwise it shows the timeout view with the flag set to true and hides the spinner.
     */
    private fun callAllPages(token: String) {
        if (AMSUtils.checkForInternet(requireContext()) || AMSCustomColorUtils.isOfflineMode()) {
            showProgressBar()
            viewModel.getAllPages(token)
        } else {
            binding.custAllPagesView.showTimeOut(true)
            hideProgressBar()
        }
    }

    override fun onRefreshButtonClick() {
        // A FROM_PAGES instance has no token, so refresh and timeout taps do nothing there.
        if (token != null) {
             binding.custAllPagesView.clearUI()
            callAllPages(token!!)
        }
    }

    override fun onTimeOutClicked() {
        AMSUtils.showLogs("Time out")
        onRefreshButtonClick()
    }

    override fun onArrowClicked(positionItem: AMSPageListValue) {
        AMSUtils.showLogs("Arrow clicked")
        if (positionItem.pageSubList != null) {
            if (positionItem.pageSubList?.isNotEmpty()!!) {
                APIData.getInstance().AMSSubPageList1 = positionItem.pageSubList!!

                val fragment = PageListComposeFragment()
                val bundle = Bundle()
                bundle.putBoolean(API.FROM_PAGES, true)
                bundle.putString(API.POST_TITLE, positionItem.itemTitle)
                fragment.arguments = bundle

                addFragment(fragment)
            }
        }
    }

    override fun onItemClick(positionItem: AMSPageListValue) {
        val itemId = positionItem.itemId
        // Only pages known to this instance open; in a sub-list instance the map comes from the
        // hash the root saved.
        if (pageListMain.containsKey(itemId)) {
            val resList = pageListMain[itemId]!!
            resList.let {
                // The detail screen opens only if PremiumAccessHelper grants the "dynamic_options"
                // feature for this cms_page.
                gateDynamicOption(itemType = "cms_page", itemId = itemId) {
                    val onItemFragment = PageDetailFragment()
                    val bundle = Bundle()
                    val pageListHash = APIData.getInstance().getPageListHash()
                    if (pageListHash!!.isEmpty()) {
                        val pageListHash = HashMap<String, GetAllPagesResponseList>()
                        pageListHash[itemId!!] = it
                    } else {
                        pageListHash[itemId!!] = it
                    }

                    // The detail fragment receives only the page id in its arguments.
                    bundle.putString(API.PAGE_ID, itemId)
                    onItemFragment.arguments = bundle

                    addFragment(onItemFragment)
                }
            }
        }
    }
    /**
     * Sends the item type and a trimmed item id, with blank ids sent as null; PremiumAccessHelper
     * decides whether onAccessGranted runs.
     */
    private fun gateDynamicOption(
        itemType: String,
        itemId: String? = null,
        onAccessGranted: () -> Unit
    ) {
        val settingsData = APIData.getInstance().getSettingsData(requireContext())
        PremiumAccessHelper.handlePremiumAccess(
            fragment = this,
            featureKey = "dynamic_options",
            settingsData = settingsData,
            additionalData = hashMapOf(
                "item_type" to itemType,
                "item_id" to itemId?.trim()?.takeIf { it.isNotEmpty() }
            ),
            onAccessGranted = onAccessGranted
        )
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        AMSUtils.showLogs("Left button clicked")
        // Hands the pressed button to leftButtonHandle, which is not defined in this class.
        leftButtonHandle(leftButton, this)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType) {

    }


    private fun showProgressBar() {
        binding.custAllPagesView.showProgressBar(pageUIValue)
    }

    private fun hideProgressBar() {
        binding.custAllPagesView.hideProgressBar()
    }
}
