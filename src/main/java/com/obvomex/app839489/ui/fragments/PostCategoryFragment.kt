/*
 * Shows a tree of post categories in one of two modes chosen by the arguments. When FROM_CATEGORY
 * is true it shows the sublist that a parent instance left in APIData's AMSSubCategoryList1.
 * Otherwise it fetches every category with the master token, caches the JSON under "getCategory",
 * groups entries by level, links children into their parent's pageSubList and shows the sorted
 * level-0 entries. Each click first goes through gateDynamicOption. It then opens either a nested
 * PostCategoryFragment or a PostBlogListFragment.
 */
package com.obvomex.app839489.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.databinding.FragmentPostCategoryBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.response.Categories
import com.obvomex.app839489.premium.PremiumAccessHelper
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.custompages.AMSCustomCategotyListener
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.collections.HashMap

class PostCategoryFragment :
    BaseFragment<SplashViewModel, FragmentPostCategoryBinding, SplashRepository>(),
    AMSCustomCategotyListener {

    /**
     * Set only on the fetch path of onViewCreated; onRefreshButtonClick reuses it with a non-null
     * assertion.
     */
    var token: String? = null
    private var categoryValueForward: List<AMSPageListValue>? = null
    /**
     * Category id to response object, rebuilt on each parse; a duplicate id keeps the last entry.
     */
    private var pageListMain = HashMap<String, Categories>()
    /**
     * Flat list of every entry that getLevelPage placed at its level, in response order.
     */
    private var pageList: MutableList<AMSPageListValue> = ArrayList()
    /**
     * Level-0 entries handed to the list view after sorting.
     */
    private var levelList: MutableList<AMSPageListValue> = ArrayList()
    /**
     * Level number to a map of id to entry; printLevel uses it to link each entry to its parent.
     */
    private var levelPageList: HashMap<Int, HashMap<String, AMSPageListValue>> = HashMap()
    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPostCategoryBinding {
        return FragmentPostCategoryBinding.inflate(inflater, container, false)
    }

    override fun getFragmentRepository(): SplashRepository {
        val remoteDataSource = remoteDataSource
        val api = remoteDataSource.buildApi(ApiInterface::class.java)
        return SplashRepository(api)
    }

    override fun getViewModel(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    /**
     * override methods
     */
    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        binding.custAllPagesView.setPageListener(this)
        // isCreateList drops to false when the FROM_CATEGORY key is absent, which skips the
        // sublist block; isCategory alone decides whether to fetch.
        var isCategory = false
        var isCreateList = true
        try {
            // Default heading, replaced below when the arguments carry POST_TITLE.
            binding.custAllPagesView.setTitleHeading("Category")
            if (bundle != null) {
                if (bundle.containsKey(API.POST_TITLE)) {
                    val postTitle = bundle.getString(API.POST_TITLE)
                    if (postTitle != null) {
                        binding.custAllPagesView.setTitleHeading(postTitle)
                    }
                }
            }
        } catch (e: Exception) {
            try {
                AMSUtils.showException(e)
            } catch (e1: Exception) {
                AMSUtils.showException(e1)
                isCreateList = false
            }
        }
        if (isCreateList) {
            try {
                // A missing key means this is the top-level screen, so the fetch branch runs
                // further down.
                if (bundle != null && bundle.containsKey(API.FROM_CATEGORY)) {
                    isCategory = bundle.getBoolean(API.FROM_CATEGORY)
                } else {
                    isCategory = false
                    isCreateList = false
                }
            } catch (e: Exception) {
                AMSUtils.showException(e)
                isCategory = false
                isCreateList = false
            }
        }
        if (isCreateList) {
            try {
                val string = bundle?.getString("categoryTitle")
                if (isCategory) {
                    // Filled by onArrowClick of the parent instance just before it pushed this
                    // one.
                    categoryValueForward = APIData.getInstance().AMSSubCategoryList1

                    binding.custAllPagesView.createPageList(categoryValueForward as MutableList<AMSPageListValue>)
                    binding.custAllPagesView.setPageListener(this)
                    // categoryTitle is put by onArrowClick; if it is absent, the assertion throws
                    // and the catch only logs it.
                    binding.custAllPagesView.setTitleHeading(string!!)
                }
            } catch (e: Exception) {
                AMSUtils.showException(e)
            }
        }
        if (!isCategory) {
            token = APIData.getInstance().getMasterToken(requireContext())
            // Fetch only for a non-empty token other than "0"; otherwise the progress bar stays
            // hidden and the list stays empty.
            if (token!!.isNotEmpty() && token != "0") {
                binding.progressBar.visibility = View.VISIBLE
                callAllCategories(token!!)
            }
            try {
                // With no arguments, the bundle assertion throws and is logged. FROM_BOTTOM picks
                // a menu or no left button from the activity's menu state.
                if (bundle!!.getBoolean(API.FROM_BOTTOM)) {
                    val activity = requireActivity() as HomeActivity
                    if (activity.isMenuEnabled) {
                        binding.custAllPagesView.setLeftButton(
                            AMSTitleBar.LeftButtonType.MENU)
                    } else {
                        binding.custAllPagesView.setLeftButton(
                            AMSTitleBar.LeftButtonType.NONE)
                    }
                }
            } catch (e: Exception) {
                AMSUtils.showException(e)
            }
            // Registered on the view lifecycle, so results stop arriving once the view is
            // destroyed.
            viewModel.getAllCategories.observe(viewLifecycleOwner) {
                if (it is Resource.Success) {
                    // The response is serialized back to JSON so the same string can be cached and
                    // then parsed into Categories.
                    val jsonVal = Gson().toJson(it.value)
                    CMSSharePreferences.saveStringSharedPreferences(
                        jsonVal,
                        "getCategory", requireContext()
                    )
                    getPageResponseList(jsonVal)
                } else if (it is Resource.Failure) {
                    // Failure and any other state both show the timeout view, and the progress bar
                    // is hidden in every case.
                    binding.custAllPagesView.showTimeOut()
                } else {
                    binding.custAllPagesView.showTimeOut()
                }

                binding.progressBar.visibility = View.GONE
            }
        }
    }

    private fun callAllCategories(token: String) {
        // Offline, no request is made; the timeout view is shown with its true flag instead.
        if (AMSUtils.checkForInternet(requireContext())) {
            viewModel.getAllCategories(token)
        } else {
            binding.custAllPagesView.showTimeOut(true)
            binding.progressBar.visibility = View.GONE
        }
    }

    override fun onRefreshButtonClick() {
        super.onRefreshButtonClick()
        binding.progressBar.visibility = View.VISIBLE
        // Repeats the same fetch; the observer registered in onViewCreated handles the new result.
        callAllCategories(token!!)
    }

    /**
     * Builds an item description of type and trimmed id and passes it to PremiumAccessHelper under
     * the "dynamic_options" key, with the navigation as onAccessGranted.
     */
    private fun gateDynamicOption(
        itemType: String,
        itemId: String? = null,
        onAccessGranted: () -> Unit,
    ) {
        val settingsResponse = APIData.getInstance().getSettingsData(requireContext())
        // "item_id" is always present; it is null when the id is missing or blank
        val item = hashMapOf(
            "item_type" to itemType,
            "item_id" to itemId?.trim()?.takeIf { it.isNotEmpty() }
        )

        PremiumAccessHelper.handlePremiumAccess(
            fragment = this,
            featureKey = "dynamic_options",
            settingsData = settingsResponse,
            additionalData = item,
            onAccessGranted = onAccessGranted,
        )
    }

    /**
     * Recurses until levelInt equals the entry's level, then records it there. For level 2 the
     * calls go 0, 1, 2 and the entry is added at 2. A null or negative level is never greater than
     * 0, so that entry is dropped.
     */
    private fun getLevelPage(resp: Categories, levelInt: Int) {
        try {
            val pagesList = AMSPageListValue()
            if (resp.level != null && resp.level == levelInt) {
                pagesList.itemTitle = resp.name
                pagesList.itemId = resp.id
                pagesList.parentId = resp.parent
                pageList.add(pagesList)
                var pageListNew: HashMap<String, AMSPageListValue> = HashMap()
                try {
                    if (levelPageList.containsKey(levelInt)) {
                        // Reuse the map already holding this level so earlier siblings are kept.
                        pageListNew = levelPageList[levelInt] as HashMap<String, AMSPageListValue>
                    }
                    // A null id throws here. The entry is already in pageList but not in the level
                    // map, which is still stored below.
                    pageListNew[resp.id!!] = pagesList
                } catch (e: Exception) {
                    AMSUtils.showException(e)
                }
                levelPageList[levelInt] = pageListNew
            } else if ((resp.level ?: -1) > levelInt) {
                getLevelPage(resp, levelInt + 1)
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    private fun getPageResponseList(pagesList: String) {
        try {
            val gson = Gson()
            // The TypeToken tells Gson the element type, which erasure would otherwise lose.
            val type: Type = object : TypeToken<Collection<Categories>>() {}.type
            val enums: List<Categories> = gson.fromJson(pagesList, type)
            AMSUtils.showLogs(enums.size.toString() + "e")
            // Reset all state so a refresh rebuilds the tree from scratch instead of appending to
            // the old one.
            pageListMain = HashMap<String, Categories>()
            pageList = ArrayList()
            levelList = ArrayList<AMSPageListValue>()
            levelPageList = HashMap()
            for (`val` in enums) {
                // A null id throws and the outer catch aborts the whole build, so nothing is
                // shown.
                pageListMain[`val`.id!!] = `val`
                getLevelPage(`val`, 0)
            }
            // Runs only after every entry is in levelPageList, since linking needs both levels
            // filled.
            printLevel()
            if (levelPageList[0] != null) {
                val hmap = levelPageList[0]
                if (hmap != null && hmap.isNotEmpty()) {
                    // HashMap order is arbitrary, which is why the list is sorted by title below.
                    for ((_, value) in hmap) {
                        levelList.add(value)
                    }
                }
            }
            if (levelList.size > 1) {
                // sortBy puts entries with a null title first.
                levelList.sortBy { it.itemTitle }
            }
            binding.custAllPagesView.createPageList(levelList)
            binding.custAllPagesView.setPageListener(this)
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    override fun onArrowClick(positionItem: AMSPageListValue) {
        AMSUtils.showLogs("Arrow click")

        gateDynamicOption(
            itemType = "cms_category",
            itemId = positionItem.itemId,
            onAccessGranted = {
                if (positionItem.pageSubList != null && positionItem.pageSubList!!.isNotEmpty()) {
                    // The sublist is handed over through the singleton rather than the bundle; the
                    // new instance reads it in onViewCreated.
                    APIData.getInstance().AMSSubCategoryList1 = positionItem.pageSubList!!
                    val fragment: Fragment = PostCategoryFragment()
                    val bundle = Bundle()
                    bundle.putBoolean(API.FROM_CATEGORY, true)
                    bundle.putString("categoryTitle", positionItem.itemTitle)
                    fragment.arguments = bundle
                    addFragment(fragment)
                }
            }
        )
    }

    override fun onItemClick(positionItem: AMSPageListValue) {
        val itemId = positionItem.itemId
        var idList = ArrayList<String>()
        // A null id throws here, before the access check runs.
        idList.add(itemId!!)
        gateDynamicOption(
            itemType = "cms_category",
            itemId = positionItem.itemId,
            onAccessGranted = {
                val fragPostBlog: Fragment = PostBlogListFragment()
                val bundle = Bundle()
                bundle.putStringArrayList(API.CATEGORY_ID, idList)
                bundle.putString(API.POST_TITLE, positionItem.itemTitle)
                fragPostBlog.arguments = bundle
                addFragment(fragPostBlog)
            }
        )
    }

    /**
     * Links each category into its parent's pageSubList. It walks from the deepest level up to
     * level 1 and looks for the parent only in the level just above. A level with no entries is
     * skipped, and categories just above it stay unattached.
     * Each append builds a new list rather than changing the old one.
     */
    private fun printLevel() {
        try {
            // Start at the deepest level; with no levels the key is 0 and the loop does not run.
            var j = levelPageList.keys.maxOrNull() ?: 0
            while (j > 0) {
                val hmapFirst = levelPageList[j]
                val hmapSecond = levelPageList[j - 1]
                // Example: A (level 0, id 1), B (level 1, id 2, parent 1) and C (level 2, parent
                // 2). At j=2, C joins B's sublist; at j=1, B joins A's sublist. B is the same
                // object, so A's child already carries C.
                if (hmapFirst != null && hmapSecond != null) for ((_, value) in hmapFirst) {
                    val parentId = value.parentId
                    if (parentId != null && hmapSecond.containsKey(parentId)) {
                        val parentObj = hmapSecond[parentId]
                        if (parentObj?.pageSubList == null) {
                            // A parent with no sublist yet gets a one-element list.
                            parentObj!!.pageSubList = listOf(value)
                            hmapSecond[parentId] = parentObj
                        } else if (parentObj.pageSubList!!.isNotEmpty()) {
                            // Copies into a new mutable ArrayList because pageSubList may hold a
                            // read-only list, such as the one made by listOf.
                            val tempStoryList = java.util.ArrayList(parentObj.pageSubList!!)
                            tempStoryList.add(value)
                            parentObj.pageSubList = tempStoryList
                            hmapSecond[parentId] = parentObj
                        }
                    }
                }
                j--
            }
        } catch (e: java.lang.Exception) {
            AMSUtils.showException(e)
        }
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        // Passes this fragment along so the shared handler can act on it.
        leftButtonHandle(leftButton, this)
    }

    /**
     * The remaining listener callbacks have no action on this screen.
     */
    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType) {
    }

    override fun onGalleyItemClick(imageList: List<String>, position: Int, imageView: ImageView) {
    }

    override fun onBookmarkClicked(id: String, isAdded: Boolean, isSuccess: (Boolean) -> Unit) {
    }

    override fun onLoginClicked() {
    }

}
