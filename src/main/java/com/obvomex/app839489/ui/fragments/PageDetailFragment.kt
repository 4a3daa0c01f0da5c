/*
 * Shows one post or one page. onViewCreated works out which one from the arguments, sets up the
 * title bar and observers, and then, once the premium gate grants access, loadItem draws any
 * cached copy at once and asks the view model for a fresh one. Each result goes through showItem,
 * which rebuilds the whole block list; for a post it may also start a related-posts list, but only
 * once. Bookmarking writes the local bookmark set and the pending map before calling the server or
 * the local store. The shared APIData.postID is set while a post's related list runs and cleared
 * when the view is destroyed.
 */
package com.obvomex.app839489.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.databinding.FragmentPageDetailBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.models.ValueListFilter
import com.obvomex.app839489.network.response.GetAllPagesResponseList
import com.obvomex.app839489.premium.PremiumAccessHelper
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.listener.PostPagingListener
import com.obvomex.app839489.ui.viewmodel.BookmarkSharedViewModel
import com.obvomex.app839489.ui.viewmodel.ProfileSharedViewModel
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.custompages.AMSCustomPageAdapter
import com.obvomex.baselibrary.custompages.AMSCustomPageListener
import com.obvomex.baselibrary.custompages.AMSCustomPagesValue
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.posts.AMSFilterModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.CommonUtils
import kotlinx.coroutines.launch

/** Post or page detail: reads POST_ID or PAGE_ID, loads the item and draws its content blocks. */
class PageDetailFragment : BaseFragment<SplashViewModel, FragmentPageDetailBinding, SplashRepository>(),
    AMSCustomPageListener, PostPagingListener {
    /**
     * These view models are shared with the activity, so login, logout and bookmark events raised
     * by other screens reach this fragment.
     */
    private val profileSharedViewModel: ProfileSharedViewModel by activityViewModels()
    private val bookmarkSharedViewModel: BookmarkSharedViewModel by activityViewModels()
    private var itemId: String? = null
    private var isPost = true
    private var item: GetAllPagesResponseList? = null
    /**
     * Mirrors whether the current item's id is in the stored bookmark set; a toggle flips it only
     * after success.
     */
    private var isBookmarked = false
    /**
     * Set once the related list has started, because showItem can run twice (cached copy, then
     * server copy) and must not start a second list.
     */
    private var relatedLoaded = false

    override fun getFragmentRepository() =
        SplashRepository(remoteDataSource.buildApi(ApiInterface::class.java), database, networkManager)

    override fun getViewModel() = SplashViewModel::class.java

    override fun getFragmentBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPageDetailBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // A non-empty PAGE_ID makes this a page; anything else, even missing arguments, is treated
        // as a post read from POST_ID.
        isPost = args?.getString(API.PAGE_ID).isNullOrEmpty()
        itemId = if (isPost) args?.getString(API.POST_ID) else args?.getString(API.PAGE_ID)
        viewModel.context1 = requireContext()
        setLoginAuthToken()
        binding.custPagesView.setPageListener(this)
        binding.custPagesView.setTitleVisibility(View.VISIBLE)
        val fromBottom = args?.getBoolean(API.FROM_BOTTOM) == true
        binding.custPagesView.setLeftButton(
            if (!fromBottom) AMSTitleBar.LeftButtonType.BACK
            else if ((activity as? HomeActivity)?.isMenuEnabled == true) AMSTitleBar.LeftButtonType.MENU
            else AMSTitleBar.LeftButtonType.NONE
        )
        binding.custPagesView.setRightButton(rightButtons())

        // Each observer hands its value to a PageDetailResultHandler built with its own index. All
        // observers are attached before loadItem can fire a request.
        viewModel.getPostDetails.observe(viewLifecycleOwner, Observer { PageDetailResultHandler(this, 0).invoke(it) })
        viewModel.getPagesDetails.observe(viewLifecycleOwner, Observer { PageDetailResultHandler(this, 1).invoke(it) })
        profileSharedViewModel.loginAction.observe(viewLifecycleOwner, Observer { PageDetailResultHandler(this, 2).invoke(it) })
        profileSharedViewModel.logout.observe(viewLifecycleOwner, Observer { PageDetailResultHandler(this, 3).invoke(it) })
        bookmarkSharedViewModel.refreshBookmarkScreen.observe(viewLifecycleOwner, Observer { PageDetailResultHandler(this, 4).invoke(it) })

        // Nothing is loaded until the premium check for dynamic options grants access.
        gateDynamicOption { loadItem() }
    }

    /**
     * Share is always offered. Bookmark is offered only for posts, only when bookmarking is set to
     * 1, and only when the login and sign-up module is not disabled, because onBookmarkClicked
     * requires a login.
     */
    private fun rightButtons(): List<AMSTitleBar.RightButtonType> {
        val list = arrayListOf(AMSTitleBar.RightButtonType.SHARE)
        val settings = APIData.getInstance().getSettingsData(requireContext())
        if (isPost && settings?.post_settings?.enableBookmarking?.toInt() == 1 &&
            !ViewUtils.isEnabled(settings.general1?.login_settings?.disable_login_signup_module)
        ) list.add(AMSTitleBar.RightButtonType.BOOK)
        return list
    }

    /**
     * Sends the item type and the trimmed id; a blank id such as " " becomes null in the extra
     * data.
     */
    private fun gateDynamicOption(onAccessGranted: () -> Unit) {
        PremiumAccessHelper.handlePremiumAccess(
            fragment = this,
            featureKey = "dynamic_options",
            settingsData = APIData.getInstance().getSettingsData(requireContext()),
            additionalData = hashMapOf(
                "item_type" to if (isPost) "cms_post" else "cms_page",
                "item_id" to itemId?.trim()?.ifEmpty { null }
            ),
            onAccessGranted = onAccessGranted
        )
    }

    /** Shows the copy a list already loaded at once, then asks the server (or Room when offline). */
    private fun loadItem() {
        // With no id there is nothing to load and no time-out view is shown.
        val id = itemId ?: return
        val cached = if (isPost) APIData.getInstance().getPostListHash()[id] else APIData.getInstance().getPageListHash()[id]
        if (cached != null) showItem(cached)
        // With neither a connection nor offline mode, a cached copy already on screen stays; only
        // an empty screen gets the time-out view.
        if (!(CommonUtils.checkForInternet(requireContext()) || isOfflineEnable)) {
            if (cached == null) binding.custPagesView.showTimeOut(true)
            return
        }
        val token = APIData.getInstance().getMasterToken(requireContext())
        // The result arrives through the getPostDetails or getPagesDetails observer set up in
        // onViewCreated.
        if (isPost) viewModel.getPostDetails(token, id) else viewModel.getPagesDetails(token, id)
    }

    private fun onDetailResult(result: Resource<GetAllPagesResponseList>) {
        when (result) {
            is Resource.Success -> showItem(result.value)
            is Resource.Failure -> if (item == null) {
                if (result.errorCode == 401) onSessionExpired() else binding.custPagesView.showTimeOut(result.isNetworkError)
            }
        }
    }

    private fun showItem(data: GetAllPagesResponseList) {
        item = data
        isBookmarked = data.id?.let { APIData.getInstance().getBookmarkData(requireContext()).contains(it) } ?: false
        val adapter = AMSCustomPageAdapter()
        // Positions count up as blocks are added. A post with an image gets title 0, image 1,
        // heading 2 and content from 3; a page starts its content at 1.
        var position = 0
        // The title falls back to the POST_TITLE argument and then to an empty string.
        val title = data.title ?: arguments?.getString(API.POST_TITLE) ?: ""
        adapter.addCustomView(position++, block(AMSCustomPagesValue.CustomPagesType.TITLE) { textValue = title })
        if (isPost) {
            if (!data.featuredMedia?.sourceFile.isNullOrEmpty()) {
                adapter.addCustomView(position++, block(AMSCustomPagesValue.CustomPagesType.FEATURE_IMAGE) {
                    imageLink = APIData.getInstance().getAPIPageUrl(data.featuredMedia?.sourceFile, requireContext())
                    aspectRatio = "16:9"
                })
            }
            adapter.addCustomView(position++, block(AMSCustomPagesValue.CustomPagesType.POST_HEADING) {
                textValue = title
                // Author, date and categories are shown only when their flag is exactly 1;
                // otherwise null is passed.
                author = if (data.showAuthor == 1) data.authorData?.name else null
                createdDate = if (data.showPublishDate == 1) AMSUtils.getDateString(data.createdAt) else null
                categoryList = if (data.showCategories == 1) ArrayList(data.categories.orEmpty().map { filterModel(it.id, it.name) }) else null
            })
        }
        // Content blocks are drawn in ascending position order. A block with a null value is
        // skipped and does not use up a position.
        for (content in data.content.orEmpty().sortedBy { it.position }) {
            val value = content.value?.toString() ?: continue
            // Type matching ignores case, so "Heading" and "TITLE" both give a heading; a null or
            // unknown type is shown as plain text.
            val pageValue = when (content.type?.lowercase()) {
                "heading", "title" -> block(AMSCustomPagesValue.CustomPagesType.HEADING) {
                    textValue = value; textAlign = AMSCustomPagesValue.PageTextAlign.LEFT
                }
                "image" -> block(AMSCustomPagesValue.CustomPagesType.IMAGE) {
                    imageLink = APIData.getInstance().getAPIPageUrl(value, requireContext()); aspectRatio = "16:9"
                }
                "html" -> block(AMSCustomPagesValue.CustomPagesType.WEBVIEW) { textValue = value }
                else -> block(AMSCustomPagesValue.CustomPagesType.TEXT) { textValue = value }
            }
            adapter.addCustomView(position++, pageValue)
        }
        if (isPost && data.showTags == 1 && !data.tags.isNullOrEmpty()) {
            // The tag list is always the last block, so its position is not advanced.
            adapter.addCustomView(position, block(AMSCustomPagesValue.CustomPagesType.TAG_LIST) {
                tagsList = ArrayList(data.tags.orEmpty().map { filterModel(it.id, it.name) })
            })
        }
        // Clears any earlier time-out before the new adapter replaces the whole view.
        binding.custPagesView.clearTimeOut()
        binding.custPagesView.setViewAdapter(adapter)
        binding.custPagesView.createPageView()
        if (isPost && data.showRelatedPost == 1) loadRelatedPosts(data)
    }

    /**
     * Every block carries this fragment's itemId. The qualified this is needed because
     * AMSCustomPagesValue has an itemId of its own.
     */
    private fun block(type: AMSCustomPagesValue.CustomPagesType, fill: AMSCustomPagesValue.() -> Unit) =
        AMSCustomPagesValue().apply { itemType = type; itemId = this@PageDetailFragment.itemId; fill() }

    private fun filterModel(id: String?, name: String?) = AMSFilterModel().apply { itemId = id; itemName = name }

    /** Posts of the same categories, without this one (PostPagingSource skips APIData.postID). */
    private fun loadRelatedPosts(data: GetAllPagesResponseList) {
        // Categories without an id are dropped. If none are left, nothing loads and relatedLoaded
        // stays false, so a later showItem may try again.
        val categoryIds = data.categories.orEmpty().mapNotNull { it.id }
        if (categoryIds.isEmpty() || relatedLoaded) return
        relatedLoaded = true
        // Must be set before createPostList so the first page already leaves this post out;
        // onDestroyView resets it.
        APIData.getInstance().postID = data.id
        viewModel.setPageListener(this)
        viewModel.endPoint = "posts"
        // For categories "3" and "7", this asks the posts endpoint for the first API.POST_LIMIT
        // posts, sorted descending, with filter[category] set to "3,7".
        viewModel.queryMap = hashMapOf(
            "sorting" to "desc", "limit" to API.POST_LIMIT.toString(), "skip" to "0",
            "filter[category]" to categoryIds.joinToString(",")
        )
        binding.custPagesView.createPostList(false, false)
        // Collection runs in the fragment's lifecycle scope, so it stops when the fragment is
        // destroyed.
        lifecycleScope.launch { viewModel.listData.collect(PostDataSortCollector<Any>(this@PageDetailFragment)) }
    }

    private fun share() {
        val data = item ?: return
        // A null title or an empty excerpt is left out; title "A" and excerpt "B" give "A\nB".
        val text = listOfNotNull(data.title, data.excerpt?.takeIf { it.isNotEmpty() }).joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, data.title))
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        leftButtonHandle(leftButton, this)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType) {
        when (rightButton) {
            // Share and bookmark each go through PageDetailAction with their own index.
            AMSTitleBar.RightButtonType.SHARE -> PageDetailAction(this, 1).invoke()
            AMSTitleBar.RightButtonType.BOOK -> PageDetailAction(this, 0).invoke()
            else -> {}
        }
    }

    override fun onItemClick(positionItem: AMSPageListValue) {}

    override fun onGalleyItemClick(imageList: List<String>, position: Int, imageView: ImageView) {}

    override fun onCatTagItemClick(itemId: String, name: String, isCategory: Boolean) {
        val bundle = Bundle()
        // Opens a post list filtered by this one category or tag, titled with its name.
        bundle.putStringArrayList(if (isCategory) API.CATEGORY_ID else API.TAG_ID, arrayListOf(itemId))
        bundle.putString(API.POST_TITLE, name)
        addFragment(PostBlogListFragment().apply { arguments = bundle })
    }

    override fun onItemPostClick(positionItem: AMSPostListValue) {
        val id = positionItem.itemId ?: return
        // A related post passes the same premium gate as this item before a new detail screen is
        // pushed.
        PremiumAccessHelper.handlePremiumAccess(
            fragment = this,
            featureKey = "dynamic_options",
            settingsData = APIData.getInstance().getSettingsData(requireContext()),
            additionalData = hashMapOf("item_type" to "cms_post", "item_id" to id.trim().ifEmpty { null }),
        ) {
            addFragment(PageDetailFragment().apply {
                arguments = Bundle().apply { putString(API.POST_ID, id); putBoolean(API.FROM_POST, true) }
            })
        }
    }

    override fun onWebviewRedirection(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)))
    }

    override fun onRefreshButtonClick() {
        // Retries the whole load, including the cached copy.
        loadItem()
    }

    /** Adds or removes this post as a bookmark, locally and on the server, as the lists do. */
    override fun onBookmarkClicked(id: String, isAdded: Boolean, isSuccess: (Boolean) -> Unit) {
        // A logged-out user is sent to the login screen, and nothing is stored.
        if (!CMSSharePreferences.getBoolean(requireContext(), "isLoggedIn")) {
            profileSharedViewModel.openLoginScreen()
            addFragment(LoginFragment.newInstance())
            return
        }
        val updatedSet = ArrayList(APIData.getInstance().getBookmarkData(requireContext()))
        // Adding puts the id first unless it is already present; removing drops it.
        if (isAdded) { if (!updatedSet.contains(id)) updatedSet.add(0, id) } else updatedSet.remove(id)
        APIData.getInstance().setBookmarkData(requireContext(), updatedSet)
        // The pending map keeps only the latest add or remove for each id, replacing any earlier
        // entry for the same id.
        val pending = HashMap(APIData.getInstance().getBookmarkList(requireContext()))
        pending[id] = isAdded
        APIData.getInstance().saveBookmarkList(pending, requireContext())
        bookmarkSharedViewModel.updateBookmark(id, isAdded)
        if (CommonUtils.checkForInternet(requireContext())) {
            val body = hashMapOf("post_ids" to arrayListOf(id))
            val onResult: (Boolean) -> Unit = { ok ->
                isSuccess(ok)
                bookmarkSharedViewModel.refreshBookmarkScreen()
                bookmarkSharedViewModel.updateBookmarks()
            }
            if (isAdded) viewModel.addBookmark(viewModel.authToken, API.amsMasterToken, body, onResult)
            else viewModel.removeBookmark(viewModel.authToken, API.amsMasterToken, body, onResult)
        } else if (isOfflineEnable) {
            // Only an added post's data is stored locally. The local update receives every pending
            // add and every pending remove, not only this one.
            if (isAdded) item?.let { viewModel.saveBookmarkPostData(it) }
            viewModel.updateBookmarkLocally(
                ArrayList(pending.filterValues { it }.keys), ArrayList(pending.filterValues { !it }.keys)
            )
            isSuccess(true)
        }
    }

    override fun loadCategoryandTags(valueList: ValueListFilter) {}

    override fun loadPostList(item: GetAllPagesResponseList) {
        val id = item.id ?: return
        // Posts loaded by the related list go into the shared post cache, so opening one later
        // shows it at once through loadItem.
        APIData.getInstance().getPostListHash()[id] = item
    }

    override fun showTimeOut() {}

    override fun onSessionExpired() {
        // Drops the stored login, so the next bookmark tap sends the user to the login screen.
        CMSSharePreferences.remove(requireContext(), "isLoggedIn")
        CMSSharePreferences.remove(requireContext(), "login_data")
        CMSSharePreferences.remove(requireContext(), "user_profile_data")
    }

    override fun onDestroyView() {
        // Clears the excluded post id so other post lists stop skipping this post.
        if (isPost) APIData.getInstance().postID = ""
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun observePrimaryResource(fragment: PageDetailFragment, value: Resource<GetAllPagesResponseList>): Any {
            fragment.onDetailResult(value)
            return Unit
        }

        @JvmStatic
        fun observeSecondaryResource(fragment: PageDetailFragment, value: Resource<GetAllPagesResponseList>): Any {
            fragment.onDetailResult(value)
            return Unit
        }

        /** After a login the bookmark calls carry the new token. */
        @JvmStatic
        fun observePrimaryFlag(fragment: PageDetailFragment, value: Boolean?): Any {
            if (value == true) fragment.setLoginAuthToken()
            return Unit
        }

        @JvmStatic
        fun observeSecondaryFlag(fragment: PageDetailFragment, value: Boolean?): Any {
            // On logout the token is cleared so bookmark calls stop using the old login.
            if (value == true) fragment.viewModel.authToken = ""
            return Unit
        }

        @JvmStatic
        fun observeUnitValue(fragment: PageDetailFragment, value: Unit?): Any {
            // Re-reads the stored set after another screen changed bookmarks; it does nothing
            // before an item is shown.
            fragment.item?.id?.let {
                fragment.isBookmarked = APIData.getInstance().getBookmarkData(fragment.requireContext()).contains(it)
            }
            return Unit
        }

        @JvmStatic
        fun onBookmarkToggle(fragment: PageDetailFragment): Any {
            val id = fragment.item?.id ?: return Unit
            // The flag changes only when the click handler reports success.
            val add = !fragment.isBookmarked
            val apply = { fragment.onBookmarkClicked(id, add) { ok -> if (ok) fragment.isBookmarked = add } }
            // Adding passes the premium gate first, as in the lists; removing never does.
            if (add) fragment.gateDynamicOption(apply) else apply()
            return Unit
        }

        @JvmStatic
        fun onShareAction(fragment: PageDetailFragment): Any {
            fragment.share()
            return Unit
        }
    }
}
