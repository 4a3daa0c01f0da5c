/*
 * Shows the saved search history for posts, tags or categories and opens a results screen for a
 * typed or tapped term. The boolean arguments pick the mode, and the mode decides which APIData
 * history list is read and written and which results fragment is opened. onUpdateUI loads the
 * history into the recycler on start and again whenever the search bar is touched or cleared. A
 * finished search puts the term at the front of the history, saves it, then calls getPostDataSort.
 * Tapping a history row goes to results the same way but leaves the history untouched.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.databinding.FragmentPostSearchBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.adapters.PostSearchListAdapter
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.CommonUtils

class PostSearchFragment : BaseFragment<SplashViewModel, FragmentPostSearchBinding, SplashRepository>(), AMSTitleBarListener {
    /**
     * Term sent to the results screen; getPostDataSort does nothing while this is null.
     */
    private var searchValue: String? = ""
    /**
     * Working copy of the history for the current mode; onUpdateUI replaces it from storage and
     * onSearchFinished edits it and writes it back.
     */
    private var storedSearch: ArrayList<String>? = null
    /**
     * A missing argument leaves each flag false, which selects the plain post mode everywhere.
     */
    private var fromSearch: Boolean = false
    /**
     * When both fromTags and fromCategory are true, the history code checks fromTags first, but
     * getPostDataSort checks fromCategory first.
     */
    private var fromTags: Boolean = false
    private var fromCategory: Boolean = false


    override fun getViewModel() = SplashViewModel::class.java

    override fun getFragmentBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ) = FragmentPostSearchBinding.inflate(inflater, container, false)

    override fun getFragmentRepository(): SplashRepository {
        val api = remoteDataSource.buildApi(ApiInterface::class.java)
        return SplashRepository(api)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each flag is read in its own try block, so a failure on one key is reported through
        // AMSUtils.showException and the other keys are still read.
        if (arguments != null) {
            try {
                if (requireArguments().containsKey(API.FROM_SEARCH)) {
                    fromSearch = requireArguments().getBoolean(API.FROM_SEARCH)

                }
            } catch (ex: Exception) {
                AMSUtils.showException(ex)
            }
        }
        if (arguments != null) {
            try {
                if (requireArguments().containsKey(API.FROM_TAGS)) {
                    fromTags = requireArguments().getBoolean(API.FROM_TAGS)
                }
            } catch (ex: Exception) {
                AMSUtils.showException(ex)
            }
        }
        if (arguments != null) {
            try {
                if (requireArguments().containsKey(API.FROM_CATEGORY)) {
                    fromCategory = requireArguments().getBoolean(API.FROM_CATEGORY)
                }
            } catch (ex: Exception) {
                AMSUtils.showException(ex)
            }
        }

        // In search mode the title bar shows a search field in the centre and no right button.
        if (fromSearch) {
            binding.titleBarPosts.setRightButton(AMSTitleBar.RightButtonType.NONE)
            binding.titleBarPosts.setCenterType(AMSTitleBar.CenterType.SEARCH)
        }

        binding.titleBarPosts.setTitleBarListener(this)
        binding.searchFrame.setBackgroundColor(AMSThemeColorUtils.getSearchDefaultBackColor().toArgb())
        // This runs after the flags are read because they pick which stored list is shown.
        onUpdateUI()
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        leftButtonHandle(leftButton,this@PostSearchFragment)
    }

    override fun onRightButtonClick(title: AMSTitleBar.RightButtonType) {
        super.onRightButtonClick(title)
    }

    override fun onSearchBarClicked() {
        super.onSearchBarClicked()
        // Reloads the list from storage so that it shows the latest saved history.
        onUpdateUI()
    }

    override fun onSearchClearClicked() {
        super.onSearchClearClicked()
        onUpdateUI()
    }

    override fun onSearchFinished(textValue: String) {
        super.onSearchFinished(textValue)
        searchValue = textValue
        // With history ["a","b"], typing "c" gives ["c","a","b"], and typing "a" again leaves the
        // order as it is. A null or empty history is replaced by a new list that holds only the
        // new term.
        if ((storedSearch?.size ?: 0) > 0) {
            if (searchValue != null) {
                if (!storedSearch!!.contains(searchValue!!)) {
                    storedSearch?.add(0, searchValue!!)
                }
            }
        } else {
            storedSearch = ArrayList<String>()
            if (searchValue != null) {
                storedSearch!!.add(searchValue!!)
            }
        }
        // Saves under the same mode that onUpdateUI reads from, so the new term shows when the
        // list is next loaded.
        if (fromTags) {
            APIData.getInstance().storeTagsSearchData(requireContext(), storedSearch!!)
        } else if (fromCategory) {
            APIData.getInstance().storeCategorySearchData(requireContext(), storedSearch!!)
        } else {
            APIData.getInstance().storePostSearchData(requireContext(), storedSearch!!)
        }

        getPostDataSort()
    }

    /**
     * All three branches build the same bundle, with the term as both search value and title and
     * FROM_SEARCH set to true. Only the fragment added with addFragment differs.
     */
    private fun getPostDataSort() {
        if (searchValue != null) {
            if (fromCategory) {
                val fragment: Fragment = PostCategoryComposeFragment()
                val bundle = Bundle()
                bundle.putString(API.SEARCH_VALUE, searchValue)
                bundle.putBoolean(API.FROM_SEARCH, true)
                bundle.putString(API.POST_TITLE, searchValue)
                fragment.arguments = bundle
                addFragment(fragment)
            } else if (fromTags) {
                val fragment: Fragment = PostTagsComposeFragment()
                val bundle = Bundle()
                bundle.putString(API.SEARCH_VALUE, searchValue)
                bundle.putBoolean(API.FROM_SEARCH, true)
                bundle.putString(API.POST_TITLE, searchValue)
                fragment.arguments = bundle
                addFragment(fragment)
            } else{
                val fragment: Fragment = PostBlogListFragment()
                val bundle = Bundle()
                bundle.putString(API.SEARCH_VALUE, searchValue)
                bundle.putBoolean(API.FROM_SEARCH, true)
                bundle.putString(API.POST_TITLE, searchValue)
                fragment.arguments = bundle
                addFragment(fragment)
            }
        }
    }

    private fun onUpdateUI() {
        binding.searchListRecycler.visibility = View.VISIBLE
        val searchList: ArrayList<String>?
        val type: String
        if (fromTags) {
            searchList = APIData.getInstance().getTagsSearchData(requireContext())
            type = "tag"
        } else if (fromCategory) {
            searchList = APIData.getInstance().getCategorySearchData(requireContext())
            type = "category"
        } else {
            searchList = APIData.getInstance().getPostSearchData(requireContext())
            type = "post"
        }
        // Falls back to an empty list, so the adapter and onSearchFinished get a list even when
        // nothing is stored.
        storedSearch = searchList ?: ArrayList()
        val adapter =
            PostSearchListAdapter(
                storedSearch ?: ArrayList(),
                requireContext(),
                type
            ) {
                // A tapped row opens results directly, without adding the term to the history or
                // moving it.
                CommonUtils.showLogs("Inside on search click")
                searchValue = it
                getPostDataSort()
            }
        // The layout manager and adapter are replaced on every call, so each reload rebuilds the
        // list from scratch.
        binding.searchListRecycler.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.searchListRecycler.adapter = adapter
    }
}
