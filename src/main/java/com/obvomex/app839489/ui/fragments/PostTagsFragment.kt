/*
 * Shows a sorted, tappable list of post tags and opens a filtered post list when a tag is picked,
 * after a premium-access check. onViewCreated reads the master token, asks the view model for all
 * tags and observes the result. A successful result is turned into JSON, cached in shared
 * preferences under "getTags", then parsed back by getPageResponseList, which rebuilds the tag
 * collections through getTagsPage and hands them to the page view. Tapping a tag goes through
 * gateDynamicOption, and PostBlogListFragment is added only inside its granted callback.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.databinding.FragmentPostTagsBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.response.Tags
import com.obvomex.app839489.premium.PremiumAccessHelper
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.custompages.AMSCustomPageListener
import com.obvomex.baselibrary.custompages.AMSCustomPagesValue
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Acts as its own AMSCustomPageListener, so custAllTagsView reports item, refresh and title-bar
 * clicks back here.
 */
class PostTagsFragment : BaseFragment<SplashViewModel, FragmentPostTagsBinding, SplashRepository>(),
    AMSCustomPageListener {

    /**
     * Set in onViewCreated and reused by onRefreshButtonClick, which force-unwraps it, so it must
     * be assigned before a refresh arrives.
     */
    private var token: String? = null
    /**
     * Tag responses keyed by id, replaced with a fresh map on each successful load.
     */
    private var pageListMain: HashMap<String, Tags> = HashMap<String, Tags>()
    private var pageList: MutableList<AMSPageListValue> = ArrayList<AMSPageListValue>()
    private var levelList: MutableList<AMSPageListValue> = ArrayList<AMSPageListValue>()
    /**
     * Keyed by tag id, so several tags sharing an id leave only the last one here; its values
     * become the displayed list.
     */
    private var tagPageList: HashMap<String, AMSPageListValue> =
        HashMap<String, AMSPageListValue>()

    /**
     * Overload taking an ImageView; its body is empty, so these gallery clicks do nothing in this
     * screen.
     */
    override fun onGalleyItemClick(imageList: List<String>, position: Int, imageView: ImageView) {

    }

    override fun getViewModel() = SplashViewModel::class.java

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentPostTagsBinding.inflate(inflater, container, false)

    override fun getFragmentRepository() =
        SplashRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    private fun callAllTags(token: String) {
        // When offline the progress bar is hidden here, because no response will reach the
        // observer that normally hides it.
        if (AMSUtils.checkForInternet(requireContext())) {
            viewModel.getAllTags(token)
        } else {
            binding.custAllTagsView.showTimeOut(true)
            binding.progressBar.visibility = View.GONE
        }
    }

    override fun onItemClick(positionItem: AMSPageListValue) {

        val itemId = positionItem.itemId

        var list = ArrayList<String>()
        // A list item without an id throws here, before the access check runs.
        list.add(itemId!!)

        // Navigation happens only in the callback, so denied access leaves the user on this
        // screen.
        gateDynamicOption("cms_tag", positionItem.itemId) {
            val frag = PostBlogListFragment()
            val extras = Bundle()
            // The single tag id is passed as a one-element list, which is the shape stored under
            // TAG_ID.
            extras.putStringArrayList(API.TAG_ID, list)
            extras.putString(API.POST_TITLE, positionItem.itemTitle)
            frag.arguments = extras
            addFragment(frag)
        }


    }

    override fun onWebviewRedirection(url: String) {
        super.onWebviewRedirection(url)
    }

    override fun onItemPostClick(value: AMSPostListValue) {
        super.onItemPostClick(value)
    }

    override fun onItemLoaded() {
        super.onItemLoaded()
    }

    override fun onErrorReceived() {
        super.onErrorReceived()
    }

    override fun onRefreshButtonClick() {
        super.onRefreshButtonClick()

        binding.progressBar.visibility = View.VISIBLE
        // Re-runs the fetch with the token captured in onViewCreated; the observer clears the
        // progress bar when the result arrives.
        callAllTags(token!!)
    }

    override fun onLoginClicked() {
    }

    override fun onButtonClick(positionItem: AMSCustomPagesValue) {
    }

    override fun onBookmarkClicked(id: String, isAdded: Boolean, isSuccess: (Boolean) -> Unit) {
    }


    override fun loadVideoUrl(url: String) {
        super.loadVideoUrl(url)
    }

    override fun onKeyboardShow() {
        super.onKeyboardShow()
    }

    override fun onKeyboarddHide() {
        super.onKeyboarddHide()
    }

    override fun onLoadAdsView(
        adid: String,
        size: String,
        type: AMSCustomPagesValue.CustomPagesType,
        mLinear: LinearLayout
    ) {
        super.onLoadAdsView(adid, size, type, mLinear)
    }

    override fun onCatTagItemClick(id: String, type: String, isFromCat: Boolean) {
        super.onCatTagItemClick(id, type, isFromCat)
    }

    override fun onImageButtonClick(url: String) {
        super.onImageButtonClick(url)
    }

    override fun onGalleyItemClick(list: List<String>, i: Int, view: View) {
        super<AMSCustomPageListener>.onGalleyItemClick(list, i, view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        token = APIData.getInstance().getMasterToken(requireContext())
        // An empty token or the literal "0" skips the fetch, leaving the list empty with no
        // progress shown; a null token throws on the force-unwrap.
        if (token!!.isNotEmpty() && token != "0") {
            binding.progressBar.visibility = View.VISIBLE
            callAllTags(token!!)
        }


        // Default heading, replaced below when the arguments carry a POST_TITLE.
        binding.custAllTagsView.setTitleHeading("Tags")
        binding.custAllTagsView.setPageListener(this)

        try {
            val b = arguments
            try {
                binding.custAllTagsView.setTitleHeading("Tags")
                if (b != null && b.containsKey(API.POST_TITLE)) {
                    val title = b.getString(API.POST_TITLE)
                    if (title != null) binding.custAllTagsView.setTitleHeading(title)
                }
            } catch (e: Exception) {
                AMSUtils.showException(e)
            }

            if (b != null && b.containsKey(API.FROM_BOTTOM)) {
                if (b.getBoolean(API.FROM_BOTTOM)) {
                    // The cast throws if the host is not HomeActivity; the outer catch then logs
                    // it and the left button is left as it was.
                    if ((requireActivity() as HomeActivity).isMenuEnabled) binding.custAllTagsView.setLeftButton(
                        AMSTitleBar.LeftButtonType.MENU
                    )
                    else binding.custAllTagsView.setLeftButton(AMSTitleBar.LeftButtonType.NONE)
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }

        //gettags
        viewModel.getAllTags.observe(viewLifecycleOwner) { it: Resource<List<Tags>>? ->
            when (it) {
                is Resource.Success -> {
                    val apiResponse = it.value
                    // The list makes a round trip: serialized here, cached, then deserialized
                    // again in getPageResponseList.
                    val userJson = Gson().toJson(apiResponse)
                    CMSSharePreferences.saveStringSharedPreferences(
                        userJson,
                        "getTags",
                        requireContext()
                    )
                    getPageResponseList(userJson)
                }
                is Resource.Failure -> {
                    // Failure and every other state both show the timeout view.
                    binding.custAllTagsView.showTimeOut()
                }
                else -> {
                    binding.custAllTagsView.showTimeOut()
                }
            }
            // Runs after any emission, so the progress bar is hidden whatever the outcome.
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Builds the parameter map for the premium check. The id is trimmed and a blank one is sent as
     * null, e.g. " 42 " becomes "42" and "   " becomes null.
     */
    private fun gateDynamicOption(
        itemType: String,
        itemId: String? = null,
        onAccessGranted: () -> Unit
    ) {
        val settingsData = APIData.getInstance().getSettingsData(requireContext())
        PremiumAccessHelper.handlePremiumAccess(
            this,
            "dynamic_options",
            settingsData,
            hashMapOf(
                "item_type" to itemType,
                "item_id" to itemId?.trim()?.takeIf { it.isNotEmpty() }
            ),
            onAccessGranted = onAccessGranted
        )
    }

    private fun getPageResponseList(pagesValue: String) {
        try {
            val gson = Gson()
            // A TypeToken carries the generic element type so Gson builds a list of Tags rather
            // than untyped maps.
            val listType = object : TypeToken<Collection<Tags?>?>() {}.type
            val customPages: List<Tags> = gson.fromJson(pagesValue, listType)
            AMSUtils.showLogs(customPages.size.toString() + "e")
            // All four collections are replaced, so a refresh does not append duplicates to an
            // earlier load.
            pageListMain = HashMap<String, Tags>()
            pageList = ArrayList<AMSPageListValue>()
            levelList = ArrayList<AMSPageListValue>()
            tagPageList = HashMap<String, AMSPageListValue>()

            for (customPage in customPages) {
                // A tag with a null id throws here, aborting the whole list; the catch below logs
                // it and nothing is shown.
                pageListMain[customPage.id!!] = customPage
                getTagsPage(customPage)
            }

            for (entry in tagPageList.entries) {
                levelList.add(entry.value)
            }

            // Case-insensitive sort by title, e.g. "apple", "Banana", "cherry"; a null title
            // throws and is caught below.
            if (levelList.size > 1) levelList.sortBy { s: AMSPageListValue -> s.itemTitle!!.lowercase() }

            // The listener is set again after the list is rebuilt, so clicks on the new items
            // reach onItemClick.
            binding.custAllTagsView.createPageList(levelList)
            binding.custAllTagsView.setPageListener(this)
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    /**
     * Wraps one tag as a page-list item; pageList keeps every tag, while tagPageList keeps only
     * one entry per id.
     */
    private fun getTagsPage(resp: Tags) {
        try {
            val pageListValue = AMSPageListValue()
            pageListValue.itemTitle = resp.name
            pageListValue.itemId = resp.id
            pageList.add(pageListValue)
            try {
                tagPageList[resp.id!!] = pageListValue
            } catch (e: Exception) {
                AMSUtils.showException(e)
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        // Delegates to the base class handler, passing this fragment as the context for the button
        // action.
        leftButtonHandle(leftButton, this)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType) {
    }
}
