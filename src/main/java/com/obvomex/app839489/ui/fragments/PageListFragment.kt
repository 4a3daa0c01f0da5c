/*
 * Shows the published CMS pages as a tree of titles and opens a page's detail screen when one is
 * tapped. onViewCreated sets up the title bar, observes the view model's page result and requests
 * pages with the stored master token. A successful result is turned back into JSON, parsed into
 * page records, kept only if published, grouped by level and linked to their parents, and the
 * sorted top level goes to the custom view. A tap first passes a premium-access check, then stores
 * the page in the shared page map and opens PageDetailFragment. Ads are set up after the request,
 * either through AdViewUtils or from the first page-list ad entry in the monetization settings.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.obvomex.app839489.ads.AdClassView
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.AdViewUtils
import com.obvomex.app839489.databinding.FragmentPagesListBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.response.GetAllPagesResponseList
import com.obvomex.app839489.premium.PremiumAccessHelper
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.custompages.AMSCustomPageListener
import com.obvomex.baselibrary.custompages.AMSCustomPagesValue
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PageListFragment : BaseFragment<SplashViewModel, FragmentPagesListBinding, SplashRepository>(), AMSCustomPageListener {

    private var token: String? = null
    /**
     * Published pages keyed by id; onItemClick reads this map with !!, so any id shown in the list
     * must be present here.
     */
    private var pageListMain: HashMap<String, GetAllPagesResponseList> = HashMap()
    /**
     * Every page that getLevelPage places, in response order.
     */
    private var pageList: MutableList<AMSPageListValue> = ArrayList()
    /**
     * The level-0 pages after sorting, which are what createPageList receives.
     */
    private var levelList: MutableList<AMSPageListValue> = ArrayList()
    /**
     * Pages grouped by level number; printLevel nests each level's entries under matching parents
     * in the level above.
     */
    private var levelPageList: HashMap<Int, ArrayList<AMSPageListValue>> = HashMap()

    private lateinit var adView: AdViewUtils
    private lateinit var adTopView: LinearLayout
    private lateinit var adBottomView: LinearLayout


    override fun getFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPagesListBinding {
        return FragmentPagesListBinding.inflate(inflater, container, false)
    }

    override fun getFragmentRepository() = SplashRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun getViewModel(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        AMSUtils.showLogs("Left button clicked")
        leftButtonHandle(leftButton, this@PageListFragment)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType) {
    }

    override fun onItemClick(positionItem: AMSPageListValue) {
        val pageId = positionItem.itemId
        // Throws if the tapped id was never stored as a published page.
        val resp = pageListMain[pageId]!!
        gateDynamicOption("cms_page", pageId) {
            val fragmentPageDetail = PageDetailFragment()
            val bundle = Bundle()
            // Both branches put the tapped page into the shared map, so the detail screen can find
            // it by the PAGE_ID passed in the bundle.
            var pageList = APIData.getInstance().getPageListHash()
            if (pageList.size == 0) {
                pageList = hashMapOf()
                pageList[pageId!!] = resp
            } else {
                pageList[pageId!!] = resp
            }
            APIData.getInstance().setPageListHash(pageList)
            bundle.putString(API.PAGE_ID, pageId)
            fragmentPageDetail.arguments = bundle
            addFragment(fragmentPageDetail)
        }
    }

    /**
     * Wraps PremiumAccessHelper under the "dynamic_options" key and runs onAccessGranted only if
     * the helper grants access; the id is trimmed and a blank id becomes null, so " 42 " is sent
     * as "42" and "  " as null.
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

    override fun onButtonClick(positionItem: AMSCustomPagesValue) {
    }

    override fun onGalleyItemClick(imageList: List<String>, position: Int, imageView: ImageView) {
    }

    override fun onBookmarkClicked(id: String, isAdded: Boolean, isSuccess: (Boolean) -> Unit) {
    }

    override fun onLoginClicked() {
    }

    override fun onWebviewRedirection(url: String) {
    }

    override fun onRefreshButtonClick() {
        super.onRefreshButtonClick()
        // token!! throws if onViewCreated found no master token.
        callAllPages(token!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts each new view with empty collections so entries from an earlier view are not
        // carried over.
        pageListMain = hashMapOf()
        pageList = arrayListOf()
        levelList = arrayListOf()
        levelPageList = hashMapOf()
        adTopView = binding.custAllPagesView.getTopAdView()
        adBottomView = binding.custAllPagesView.getBottomAdView()

        try {
            binding.custAllPagesView.setTitleHeading("Pages")
            // Missing arguments throw here, and the outer catch then skips the left button,
            // listener and custom title setup.
            val bundle = arguments!!

            if (bundle.getBoolean(API.FROM_BOTTOM)) {
                // The cast throws inside the try if the host is not HomeActivity.
                if ((requireActivity() as HomeActivity).isMenuEnabled) {
                    binding.custAllPagesView.setLeftButton(AMSTitleBar.LeftButtonType.MENU)
                } else {
                    binding.custAllPagesView.setLeftButton(AMSTitleBar.LeftButtonType.NONE)
                }
            }

            binding.custAllPagesView.setPageListener(this);

            try {
                if (bundle.containsKey(API.POST_TITLE)) {
                    val postTitle = bundle.getString(API.POST_TITLE)
                    if (postTitle != null) {
                        binding.custAllPagesView.setTitleHeading(postTitle)
                    }
                }
            } catch (e: Exception) {
                AMSUtils.showException(e)
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }

        // On success the payload is serialized to JSON so getPageResponseList can parse it as a
        // typed collection. Every other state shows the timeout view, and the progress bar is
        // hidden in all cases.
        viewModel.getAllPages.observe(viewLifecycleOwner) { pageList ->
            if (pageList is Resource.Success) {
                val jsonValue = Gson().toJson(pageList.value)
                getPageResponseList(jsonValue)
            } else if (pageList is Resource.Failure) {
                binding.custAllPagesView.showTimeOut()
            } else {
                binding.custAllPagesView.showTimeOut()
            }
            binding.progressBar.visibility = View.GONE
        }

        token = APIData.getInstance().getMasterToken(requireContext())

        // With a null or empty token no request is made, so the observer never fires and only the
        // ad setup below runs.
        if (token != null && token!!.isNotEmpty()) {
            binding.progressBar.visibility = View.VISIBLE
            callAllPages(token!!)
        }

            try {

                adView = AdViewUtils(requireActivity())

                // With new ads enabled, AdViewUtils fills the top and bottom slots for
                // "page_list", and the settings-based branch is skipped.
                if (adView.isNewAds()) {
                    adView.getAdsData("page_list", adTopView, adBottomView, "");

                } else {

                    val settingsData = APIData.getInstance().getSettingsData(requireContext())
                    // A null toggle skips ads entirely. A toggle of 0 returns early, which is
                    // harmless because ad setup is the last step of onViewCreated.
                    if (settingsData?.app_monetization?.android?.pageListsToggle != null) {
                        if (settingsData.app_monetization?.android?.pageListsToggle == 0) {
                            return
                        }

                        if (settingsData.app_monetization?.android?.pageListsAds != null &&
                            settingsData.app_monetization?.android?.pageListsAds!!.size > 0
                        ) {
                            // Only the first pageListsAds entry is used, and a null or empty ad
                            // unit id stops the setup.
                            if (settingsData.app_monetization?.android?.pageListsAds?.get(0)?.ad_unit_id == null || settingsData.app_monetization?.android?.pageListsAds?.get(
                                    0
                                )?.ad_unit_id!!.isEmpty()
                            ) {
                                return
                            }
                            val adUnitID =
                                settingsData.app_monetization?.android?.pageListsAds?.get(0)?.ad_unit_id!!
                            // A null ad_position throws here, and the catch below logs it.
                            val adPosition =
                                settingsData.app_monetization?.android?.pageListsAds?.get(0)?.ad_position!!
                            val ad_view = binding.custAllPagesView.getTopAdView()
                            val ad_view2 = binding.custAllPagesView.getBottomAdView()

                            AdClassView().AdInitalize(
                                requireContext(), adUnitID, adPosition, ad_view, ad_view2
                            )

                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                AMSUtils.showException(e)
            }
    }

    /**
     * The result always arrives through the getAllPages observer. When offline, the timeout view
     * is shown with true and no request is sent.
     */
    private fun callAllPages(token: String) {
        if (AMSUtils.checkForInternet(requireContext())) {
            binding.progressBar.visibility = View.VISIBLE
            viewModel.getAllPages(token)
        } else {
            binding.custAllPagesView.showTimeOut(true)
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Recurses one level at a time from 0 until level equals resp.level, so a page at level 2
     * passes through calls at 0, 1 and 2 and lands in bucket 2. A page with a null or negative
     * level is placed nowhere, though it stays in pageListMain.
     */
    private fun getLevelPage(resp: GetAllPagesResponseList, level: Int) {
        try {
            val pageListValue = AMSPageListValue()
            val postLevel = resp.level
            if (postLevel != null && postLevel == level) {
                pageListValue.itemTitle = resp.title
                pageListValue.itemId = resp.id
                pageListValue.parentId = resp.parent
                pageList.add(pageListValue)
                // This local list shadows the field; the field pageList was already appended
                // above.
                var pageList = arrayListOf<AMSPageListValue>()
                try {
                    // Reuses the existing bucket for this level, or starts a new one; the
                    // write-back below is what stores a new bucket for the first page of a level.
                    if (levelPageList.containsKey(level)) {
                        pageList = levelPageList[level]!!
                    }
                    pageList.add(pageListValue)
                } catch (e: Exception) {
                    AMSUtils.showException(e)
                }
                levelPageList[level] = pageList
            } else if (postLevel != null && postLevel > level) {
                getLevelPage(resp, level + 1)
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    private fun getPageResponseList(pageList: String) {
        try {
            val listType = object : TypeToken<Collection<GetAllPagesResponseList>>() {}.type
            val collection: Collection<GetAllPagesResponseList> = Gson().fromJson(pageList, listType)
            // Rebuilds every collection, so a refresh replaces the earlier results instead of
            // adding to them.
            pageListMain = hashMapOf()
            this.pageList = arrayListOf()
            levelList = arrayListOf()
            levelPageList = hashMapOf()
            for (i in collection.indices) {
                val pageResponse = collection.elementAt(i)
                val pageStatus = pageResponse.status
                // The check is case-sensitive, so only an exact "publish" passes. A published page
                // with a null id throws at the next line, and the catch then drops the whole list.
                if (pageStatus != null && pageStatus.equals("publish", false)) {
                    pageListMain[pageResponse.id!!] = pageResponse
                    getLevelPage(pageResponse, 0)
                }
            }
            // Nesting must finish before level 0 is copied out, so that top-level items already
            // carry their pageSubList.
            printLevel()
            // Only level-0 pages appear at the top; deeper pages are reached through the sub-lists
            // of their parents.
            if (levelPageList[0] != null) {
                val levelAllList = levelPageList[0]!!
                levelAllList.forEach { level -> levelList.add(level) }
            }
            if (levelList.size > 1) {
                // Sorts by title; sortBy puts pages with a null title first.
                levelList.sortBy { it.itemTitle }
            }
            binding.custAllPagesView.createPageList(levelList)
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    // Attaches each page to its parent's sub-list, from the deepest level up.
    private fun printLevel() {
        try {
            // Walks from the highest level down to 1. For levels {0, 1, 2}, i=2 first attaches
            // level-2 pages to level-1 items, then i=1 attaches those level-1 items, with their
            // children, to level-0 items. If a level or the level above it has no bucket, that
            // level is skipped and its pages stay unattached.
            for (i in (levelPageList.keys.maxOrNull() ?: 0) downTo 1) {
                val levelAllList = levelPageList[i] ?: continue
                val prevAllList = levelPageList[i - 1] ?: continue
                levelAllList!!.forEach { level ->
                    AMSUtils.showLogs("Level Parent ID------- ${level.parentId}")
                    val prevId = level.parentId
                    for (j in prevAllList.indices) {
                        // Matches by comparing the parent's itemId with the child's parentId; a
                        // child whose parentId matches nothing at the level above is never
                        // attached.
                        if (prevAllList[j].itemId == prevId) {
                            val prevLevelObj = prevAllList[j]
                            if (prevLevelObj.pageSubList != null) {
                                if (prevLevelObj.pageSubList!!.isNotEmpty()) {
                                    // Builds a new list holding the old sub-list plus this child
                                    // and assigns it, rather than adding to the existing sub-list.
                                    val prevPageSubList: MutableList<AMSPageListValue> =
                                        mutableListOf()
                                    prevPageSubList.addAll(prevLevelObj.pageSubList!!)
                                    prevPageSubList.add(level)
                                    prevLevelObj.pageSubList = prevPageSubList
                                }
                            } else {
                                // The first child of a parent gets a fresh one-item sub-list.
                                prevLevelObj.pageSubList = mutableListOf(level)
                                prevAllList[j] = prevLevelObj
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }
}
