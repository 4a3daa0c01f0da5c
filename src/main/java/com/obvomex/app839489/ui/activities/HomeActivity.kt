/*
 * Runs the home screen. onCreate reads the stored settings, builds the bottom bar from the active
 * bottom menu items, sets up the floating chat icon and then opens the first tab behind its
 * premium gates. Screens shown inside home_container form a stack: one tab fragment at the bottom
 * and pushed sub-fragments above it, with the last one being the visible one. showTab replaces the
 * whole stack, addFragment pushes onto it, and removeSubFragment pops from it. The companion
 * functions are static entry points that the callback, runnable and action objects created here
 * call back into.
 */
package com.obvomex.app839489.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseActivity
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.response.settingsResponse.BottomMenuItem
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse
import com.obvomex.app839489.premium.PremiumAccessHelper
import com.obvomex.app839489.premium.ProductIdMapper
import com.obvomex.app839489.ui.fragments.BookmarkFragment
import com.obvomex.app839489.ui.fragments.CustomChatFragment
import com.obvomex.app839489.ui.fragments.CustomWebFragment
import com.obvomex.app839489.ui.fragments.LanguageComposeFragment
import com.obvomex.app839489.ui.fragments.MenuFragment
import com.obvomex.app839489.ui.fragments.MyOrdersFragment
import com.obvomex.app839489.ui.fragments.PageDetailFragment
import com.obvomex.app839489.ui.fragments.PageListComposeFragment
import com.obvomex.app839489.ui.fragments.PostBlogListFragment
import com.obvomex.app839489.ui.fragments.PostCategoryComposeFragment
import com.obvomex.app839489.ui.fragments.PostSearchFragment
import com.obvomex.app839489.ui.fragments.PostTagsComposeFragment
import com.obvomex.app839489.ui.fragments.ProductDetailsFragment
import com.obvomex.app839489.ui.fragments.ProfileFragment
import com.obvomex.app839489.ui.fragments.SettingsFragmentCompose
import com.obvomex.app839489.ui.viewmodel.ProfileSharedViewModel
import com.obvomex.baselibrary.bottombar.AMSBottomBarView
import com.obvomex.baselibrary.bottombar.AMSBottomEventListener
import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetModel
import com.obvomex.baselibrary.floatingIcon.AMSFloatingModel
import com.obvomex.baselibrary.floatingIcon.AMSFloatingView
import com.obvomex.baselibrary.model.AMSBottomBarValue
import com.obvomex.baselibrary.model.AMSBottomMenuList
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.NetworkViewModel
import com.obvomex.baselibrary.viewFragment.OnSubFragmentVisibleListener

/**
 * Home screen: the bottom bar tabs from settings (appearance.bottom_menu), the side menu, the
 * screens pushed over a tab, the floating chat icon and the routing of a push notification.
 */
class HomeActivity : BaseActivity(), AMSBottomEventListener {

    /** Where the app goes when the first tab is premium and the purchase screen is closed. */
    sealed class InitialPremiumFallbackDestination {
        /**
         * position indexes menuItems directly.
         */
        data class Bottom(val position: Int) : InitialPremiumFallbackDestination()
        /**
         * position indexes the More list, which is menuItems minus 5; a fallback at menuItems
         * index 7 becomes More(2).
         */
        data class More(val position: Int) : InitialPremiumFallbackDestination()
    }

    /**
     * Both views are bound in onCreate right after setContentView and must not be touched before
     * that.
     */
    private lateinit var bottomBar: AMSBottomBarView
    private lateinit var chatIcon: AMSFloatingView
    private var settings: SettingsResponse? = null
    private var menuItems: List<BottomMenuItem> = emptyList()
    /**
     * Root of the stack and the fragment for currentPosition; it is never popped by
     * removeSubFragment.
     */
    private var tabFragment: Fragment? = null
    /**
     * Screens pushed over the tab, in push order; the last element is the one on screen.
     */
    private val subFragments = ArrayList<Fragment>()
    /**
     * Index into menuItems of the shown tab. It is -1 for the post list shown when there are no
     * menu items, and 4 while the More list is the tab.
     */
    private var currentPosition = -1
    private var isChatEnabled = false
    /**
     * Headless fragment that hosts premium gates when no screen is attached yet, as during launch.
     */
    private val premiumHost = Fragment()
    /**
     * Activity-scoped view models, created lazily on first access.
     */
    private val networkViewModel: NetworkViewModel by ViewModelLazy(
        NetworkViewModel::class, ActivityViewModelStore(this), ActivityViewModelFactory(this), ActivityCreationExtras(null, this)
    )
    private val profileSharedViewModel: ProfileSharedViewModel by ViewModelLazy(
        ProfileSharedViewModel::class, ActivityViewModelStoreCopy(this), ActivityViewModelFactoryCopy(this),
        ActivityCreationExtrasCopy(null, this)
    )

    /**
     * Set once in onCreate; the MENU title button does nothing while it is false.
     */
    var isMenuEnabled = false
        private set

    /**
     * With more than five items, bottom slot 4 becomes the More button and items from index 5 are
     * reached through the More list.
     */
    private val hasMore get() = menuItems.size > 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The language is applied before setContentView so the layout inflates with the stored
        // locale.
        setLanguage(CMSSharePreferences.getStringSharedPreferences(API.LANG, this))
        setContentView(R.layout.activity_home)
        bottomBar = findViewById(R.id.home_bottom_bar)
        chatIcon = findViewById(R.id.chat_icon)
        settings = APIData.getInstance().getSettingsData(this)
        // Offline mode as stored (on until switched off in settings), where the settings allow it.
        AMSCustomColorUtils.saveOfflineModeSelection(AMSCustomColorUtils.isOfflineModeEnabled(this), this)
        // commitNow attaches the host synchronously, so it is already added when the initial
        // premium gate uses it later in onCreate.
        supportFragmentManager.beginTransaction().add(premiumHost, "premium_host").commitNow()
        val sideMenu = settings?.appearance?.side_menu
        // The side menu counts as enabled when at least one of its three lists has entries; a
        // missing side_menu disables it.
        isMenuEnabled = sideMenu != null && (!sideMenu.primary_menu.isNullOrEmpty() ||
                !sideMenu.secondary_menu.isNullOrEmpty() || !sideMenu.custom_cms_items.isNullOrEmpty())
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = activityBackPressed()
        })
        // The observers are registered before the first connection value is pushed on the next
        // lines.
        networkViewModel.networkConnection.observe(this, ObserverFunctionAdapter { HomeActivityCallback(this, 6).invoke(it) })
        profileSharedViewModel.retryAppLaunchPremiumGate.observe(this, ObserverFunctionAdapter { HomeActivityCallback(this, 2).invoke(it) })
        networkViewModel.updateNetworkConnection(AMSUtils.checkForInternet(this))
        HomeActivityProvider(this, 3).invoke()
        setupChatIcon()
        if (API.IS_DEMO) setAllApps(findViewById(R.id.all_apps_icon), findViewById(R.id.home_parent))
        HomeActivityProvider(this, 2).invoke()
    }

    private fun setupBottomBar() {
        // Only items whose status is null or 1 are kept; statuses [1, 0, null] keep the first and
        // third items. The order comes from BottomBarItemComparator, and every index used in this
        // class refers to this filtered, sorted list.
        menuItems = settings?.appearance?.bottom_menu?.bottom_menu_items
            ?.filter { it.status == null || it.status == 1 }
            ?.sortedWith(BottomBarItemComparator()) ?: emptyList()
        // With no active items the bar stays GONE, and showBottomBar will never show it again.
        if (menuItems.isEmpty()) {
            bottomBar.visibility = View.GONE
            return
        }
        // indexOfFirst returns -1 when no item is flagged, so coerceAtLeast turns that into tab 0.
        // openInitialScreen, activityBackPressed and invokeHomeAction repeat the same rule and
        // must stay in step with it.
        val default = menuItems.indexOfFirst { it.is_default == 1 }.coerceAtLeast(0)
        val list = menuItems.mapIndexed { index, item ->
            AMSBottomMenuList().apply {
                textValue = item.item_title ?: item.item_name
                // An icon URL is built only for a non-empty icon name; otherwise imageUrl stays
                // unset.
                imageUrl = item.item_icon?.takeIf { it.isNotEmpty() }?.let { APIData.getInstance().getAPIPageIconUrl(it) }
                isDefault = if (index == default) 1 else 0
                isFlatIcon = item.item_icon_type == "flaticon"
            }
        }
        val value = AMSBottomBarValue(
            list,
            colorItem(AMSCustomColorUtils.getBottomBarSelectedTextColor()),
            colorItem(AMSCustomColorUtils.getBottomBarNormalTextColor()),
            colorItem(AMSCustomColorUtils.getBottomBarSelectedIconColor()),
            colorItem(AMSCustomColorUtils.getBottomBarNormalIconColor()),
            colorItem(AMSCustomColorUtils.getBottomBarBorderColor()),
            true,
            true
        )
        bottomBar.showBottom(true)
        bottomBar.setBottomMenuConfig(value)
        // The More configuration is needed only when slot 4 becomes the More button.
        if (hasMore) bottomBar.setMoreBottomMenuConfig(AMSBottomBarValue.MoreBuilder.build())
        bottomBar.setBottomBackgroundColor(AMSCustomColorUtils.getBottomBarBackgroundColor())
        bottomBar.setBottomBarEvent(this)
        // createBottomBar comes last, after the items, colours and listener are set.
        bottomBar.createBottomBar()
    }

    private fun colorItem(hex: String) = AMSColorItem().apply { this.hex = hex }

    private fun setupChatIcon() {
        isChatEnabled = ViewUtils.isChatEnabled(this)
        val model = AMSFloatingModel()
        // The fixed hex is the colour passed to getCustomColorString when no custom colour is
        // used.
        model.viewBackgroundColor = AMSCustomColorUtils.getCustomColorString("#3064F9", "1")
        chatIcon.createFloatIcon(model, R.drawable.ic_home_chat)
        chatIcon.setOnIconClick(findViewById(R.id.home_parent), bottomBar, this) { openChat() }
        // When chat is disabled the icon is always GONE; enableChatFloatingIcon keeps this rule
        // afterwards.
        chatIcon.visibility = if (isChatEnabled) View.VISIBLE else View.GONE
    }

    private fun openChat() {
        // Chat is pushed as a sub-screen, not shown as a tab, behind the CHAT premium rule and
        // hosted by whatever screen is on top.
        PremiumAccessHelper.handlePremiumAccess(hostFragment(), ProductIdMapper.ModuleType.CHAT, settings) {
            addFragment(CustomChatFragment().apply { arguments = Bundle().apply { putBoolean(API.FROM_BOTTOM, false) } })
        }
    }

    /** The visible fragment, used as the host of premium gates; the headless host when none is shown. */
    private fun hostFragment(): Fragment = subFragments.lastOrNull() ?: tabFragment ?: premiumHost

    /** The first tab: the default bottom item, gated by the home screen and bottom menu premium rules. */
    private fun openInitialScreen() {
        if (menuItems.isEmpty()) {
            // With no menu there is nothing to gate, so a post list becomes the tab at position
            // -1.
            showTab(PostBlogListFragment().apply { arguments = Bundle().apply { putBoolean(API.FROM_BOTTOM, true) } }, -1)
        } else {
            val default = menuItems.indexOfFirst { it.is_default == 1 }.coerceAtLeast(0)
            // The default tab waits for the HOME_SCREEN gate. On access it is posted to the main
            // looper, so it runs after this call has returned.
            PremiumAccessHelper.handlePremiumAccess(premiumHost, ProductIdMapper.ModuleType.HOME_SCREEN, settings, isEditMode = true) {
                Handler(Looper.getMainLooper()).post(HomeActivityRunnable(this, default, 0))
            }
        }
        // Notification routing does not wait for the gate; it runs as soon as openInitialScreen is
        // called.
        routeNotification()
    }

    private fun initialPremiumCheck(position: Int) {
        val item = menuItems.getOrNull(position) ?: return
        // The fallback is the first other item that is neither the More slot nor gated. With 7
        // items where 0 to 3 are gated, index 4 is skipped and index 5 is chosen.
        val fallback = menuItems.indices.firstOrNull { it != position && !(hasMore && it == 4) && !isGated(menuItems[it]) }
        val onClose: (() -> Unit)? = when {
            // No free item means no close action; an index of 5 or more goes through the More
            // list, since it has no bottom slot.
            fallback == null -> null
            hasMore && fallback >= 5 -> HomeActivityMoreFallbackAction(this, InitialPremiumFallbackDestination.More(fallback - 5), 1)
            else -> HomeActivityFallbackAction(this, InitialPremiumFallbackDestination.Bottom(fallback), 0)
        }?.let { action -> { action.invoke(); Unit } }
        // The flag passed after item is true when no free fallback exists. Access opens the item
        // itself as the tab.
        PremiumAccessHelper.handlePremiumAccess(
            premiumHost, ProductIdMapper.ModuleType.BOTTOM_MENU, settings, item, fallback == null, onClose
        ) { selectTab(position) }
    }

    /**
     * An item is gated exactly when a product id is mapped to it under BOTTOM_MENU.
     */
    private fun isGated(item: BottomMenuItem) =
        ProductIdMapper.getProductIdForModuleType(ProductIdMapper.ModuleType.BOTTOM_MENU, settings, item) != null

    /** Shows the screen of bottom item [position] as the current tab. */
    private fun selectTab(position: Int) {
        val item = menuItems.getOrNull(position) ?: return
        // An unknown type, a missing web URL or an external-browser link returns null and leaves
        // the current tab in place.
        val screen = loadScreen(true, item) ?: return
        // The highlight is updated only for positions 0 to 4; the condition inside maps position 4
        // to slot 4 when More is present.
        if (position < 5) bottomBar.updateButtonUI(if (hasMore && position >= 4) 4 else position)
        showTab(screen, position)
    }

    /**
     * One transaction removes every pushed screen and the old tab and adds the new one.
     * commitAllowingStateLoss lets this run after state is saved, but then the change may be lost
     * on restore.
     */
    private fun showTab(fragment: Fragment, position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        subFragments.forEach { transaction.remove(it) }
        subFragments.clear()
        tabFragment?.let { transaction.remove(it) }
        transaction.add(R.id.home_container, fragment)
        transaction.commitAllowingStateLoss()
        // The fields are updated right after the commit call, and the bar and chat icon come back
        // because no pushed screen remains.
        tabFragment = fragment
        currentPosition = position
        showBottomBar()
        enableChatFloatingIcon(View.VISIBLE)
    }

    /** Opens the bottom tab at [index] (as from a tap on the bar). */
    fun loadFromMenu(index: Int) {
        // A copy is iterated because removeSubFragment changes subFragments; each pop commits its
        // own transaction before selectTab replaces the tab.
        subFragments.toList().forEach { removeSubFragment(it) }
        selectTab(index)
    }

    /** Index of the bottom bar item that opens the same screen as [item], or -1. */
    fun checkBottomBarMenu(item: BottomMenuItem): Int = menuItems.indexOfFirst {
        // Ids are compared through the same three-field fallback as loadScreen. Null and empty
        // values are both read as "", so an item with no id matches another item of that type with
        // no id and the same URL.
        it.item_type == item.item_type &&
                (it.individual_selected_item_id ?: it.invidual_selected_item_id ?: it.individual_id ?: "") ==
                (item.individual_selected_item_id ?: item.invidual_selected_item_id ?: item.individual_id ?: "") &&
                (it.web_view_url ?: "") == (item.web_view_url ?: "")
    }

    /**
     * The screen an item of the bottom bar or side menu opens, chosen by item_type; a single
     * selected post, page, category or tag opens that item.
     */
    fun loadScreen(isFromBottom: Boolean, item: BottomMenuItem): Fragment? {
        // An empty id counts as none, so the type opens its list screen, such as
        // PageListComposeFragment for cms_page, instead of one entry.
        val itemId = (item.individual_selected_item_id ?: item.invidual_selected_item_id ?: item.individual_id)
            ?.takeIf { it.isNotEmpty() }
        val title = item.item_title ?: item.item_name
        val args = Bundle().apply {
            putBoolean(API.FROM_BOTTOM, isFromBottom)
            title?.let { putString(API.POST_TITLE, it) }
        }
        // args is shared by every branch, and the id keys added through also are put in before
        // arguments is set below.
        val fragment: Fragment = when (item.item_type) {
            "cms_post" -> if (itemId != null) PageDetailFragment().also { args.putString(API.POST_ID, itemId) }
            else PostBlogListFragment()
            "cms_page" -> if (itemId != null) PageDetailFragment().also { args.putString(API.PAGE_ID, itemId) }
            else PageListComposeFragment()
            "cms_category" -> if (itemId != null) PostBlogListFragment().also {
                args.putStringArrayList(API.CATEGORY_ID, arrayListOf(itemId))
            } else PostCategoryComposeFragment()
            "cms_tag" -> if (itemId != null) PostBlogListFragment().also {
                args.putStringArrayList(API.TAG_ID, arrayListOf(itemId))
            } else PostTagsComposeFragment()
            "bookmark", "bookmarks" -> BookmarkFragment()
            "settings" -> SettingsFragmentCompose()
            "profile", "account" -> ProfileFragment()
            "orders", "my_orders" -> MyOrdersFragment()
            "language" -> LanguageComposeFragment()
            "search" -> PostSearchFragment()
            "chat" -> CustomChatFragment()
            "product" -> ProductDetailsFragment()
            "web_view" -> {
                val url = item.web_view_url?.takeIf { it.isNotEmpty() } ?: return null
                // An external link opens the browser and returns null, so callers push or select
                // nothing.
                if (item.open_in_external_browser == true) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return null
                }
                args.putString("url", url)
                CustomWebFragment()
            }
            else -> return null
        }
        fragment.arguments = args
        return fragment
    }

    /**
     * Runs [action] behind the side menu premium rule of [item] (web views by their URL). Returns
     * false when the item is free, so the caller runs the action itself.
     */
    fun handleSideMenuClickWithPremium(item: BottomMenuItem, action: () -> Unit): Boolean {
        // A web view with no product id of its own is gated by its URL under WEB_VIEW; every other
        // item is gated as itself under SIDE_MENU.
        val (moduleType, key) = if (item.item_type == "web_view" && item.iap_product_id.isNullOrEmpty())
            ProductIdMapper.ModuleType.WEB_VIEW to item.web_view_url
        else ProductIdMapper.ModuleType.SIDE_MENU to item
        // A free item returns false without running action; the caller must run it.
        if (ProductIdMapper.getProductIdForModuleType(moduleType, settings, key) == null) return false
        PremiumAccessHelper.handlePremiumAccess(hostFragment(), moduleType, settings, key, onAccessGranted = action)
        return true
    }

    /** Pushes [fragment] over the current screen. */
    fun addFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        (subFragments.lastOrNull() ?: tabFragment)?.let { transaction.hide(it) }
        transaction.add(R.id.home_container, fragment)
        transaction.commitAllowingStateLoss()
        subFragments.add(fragment)
    }

    /** Removes a pushed screen and shows the one below it again. */
    fun removeSubFragment(fragment: Fragment) {
        // The tab cannot be popped this way; only showTab replaces it.
        if (fragment === tabFragment) return
        val wasTop = subFragments.lastOrNull() === fragment
        subFragments.remove(fragment)
        val transaction = supportFragmentManager.beginTransaction().remove(fragment)
        val below = subFragments.lastOrNull() ?: tabFragment
        // The screen below is shown again only when the top one was removed. Removing a screen
        // from the middle leaves the visible one unchanged.
        if (wasTop && below != null) transaction.show(below)
        transaction.commitAllowingStateLoss()
        // onVisibleAgain is called after the commit call, and only on screens that implement the
        // listener.
        if (wasTop) (below as? OnSubFragmentVisibleListener)?.onVisibleAgain()
        // The bar and chat icon return only when the stack is empty again.
        if (subFragments.isEmpty()) {
            showBottomBar()
            enableChatFloatingIcon(View.VISIBLE)
        }
    }

    fun leftButtonHandle(leftButton: AMSTitleBar.LeftButtonType, fragment: Fragment) {
        when (leftButton) {
            // The side menu is pushed as an ordinary sub-screen, so BACK and CLOSE pop it like any
            // other.
            AMSTitleBar.LeftButtonType.MENU -> if (isMenuEnabled) addFragment(MenuFragment())
            AMSTitleBar.LeftButtonType.BACK, AMSTitleBar.LeftButtonType.CLOSE -> removeSubFragment(fragment)
            else -> {}
        }
    }

    /** Back on a tab: pushed screens first, then the default tab, then a confirmation to leave. */
    fun activityBackPressed() {
        val top = subFragments.lastOrNull()
        val default = menuItems.indexOfFirst { it.is_default == 1 }.coerceAtLeast(0)
        when {
            // Back first pops a pushed screen, then leaves a non-default tab, and only on the
            // default tab or with no menu asks to exit. The More list counts as a non-default tab
            // at position 4.
            top != null -> removeSubFragment(top)
            menuItems.isNotEmpty() && currentPosition != default -> HomeActivityProvider(this, 0).invoke()
            else -> showExitSheet()
        }
    }

    private fun showExitSheet() {
        val sheet = BottomSheetCommonFragment()
        // The "exit" argument marks which sheet this is for BottomSheetCommonFragment.
        sheet.arguments = Bundle().apply { putString("bottom_sheet", "exit") }
        sheet.setConfig(BottomSheetModel().apply {
            dialogTitle = getString(R.string.exit)
            dialogDescription = getString(R.string.exit_app_message)
            positiveButtonText = getString(R.string.exit)
            negativeButtonText = getString(R.string.cancel_core)
            showCrossButton = true
        })
        sheet.setListener(BottomSheetPositiveListener(sheet, this))
        sheet.show(supportFragmentManager, sheet.tag)
    }

    fun showBottomBar() {
        // A bar without items stays GONE.
        if (menuItems.isNotEmpty()) bottomBar.visibility = View.VISIBLE
    }

    fun hideBottomBar() {
        bottomBar.visibility = View.GONE
    }

    fun enableChatFloatingIcon(visibility: Int) {
        // With chat disabled the requested visibility is ignored and the icon stays GONE.
        chatIcon.visibility = if (isChatEnabled) visibility else View.GONE
    }

    fun showChatIcon() = enableChatFloatingIcon(View.VISIBLE)

    fun hideChatIcon() = enableChatFloatingIcon(View.GONE)

    /** A web view went full screen (video): the bar and the chat icon make room. */
    fun showCustomView() {
        hideBottomBar()
        hideChatIcon()
    }

    /** Offline mode was switched in settings: screens re-read the connection state. */
    fun changeNetworkStatus(isOfflineMode: Boolean) {
        AMSUtils.showLogs("HomeActivity", "Offline mode: $isOfflineMode")
        // The isOfflineMode flag is only logged; observers receive a freshly checked connection
        // state and react to it.
        networkViewModel.updateNetworkConnection(AMSUtils.checkForInternet(this))
    }

    /** Opens the screen a push notification names (MainActivity copied it to AMSUtils). */
    private fun routeNotification() {
        if (!AMSUtils.isFromNotification) return
        // The flag is cleared first, so a notification is routed only once even if
        // openInitialScreen runs again.
        AMSUtils.isFromNotification = false
        val data = AMSUtils.notificationData
        // The string "null" is treated as absent here and for the id, title and URL below; an
        // empty or "null" type routes nothing.
        if (data.item_type.isEmpty() || data.item_type == "null") return
        val item = BottomMenuItem(
            individual_selected_item_id = data.item_id.takeIf { it != "null" },
            item_title = data.item_title.takeIf { it != "null" },
            item_type = data.item_type,
            web_view_url = data.web_view_url.takeIf { it != "null" },
            rest_base = data.rest_base,
            slug = data.slug,
            open_in_external_browser = data.open_in_external_browser == "1" || data.open_in_external_browser == "true"
        )
        val screen = loadScreen(false, item) ?: return
        // The screen is pushed from a posted message, so it lands on top of the stack that exists
        // when the main looper runs it.
        Handler(Looper.getMainLooper()).post { addFragment(screen) }
    }

    override fun onErrorReceived(msg: String) {
        AMSUtils.showLogs("HomeActivity", msg)
    }

    override fun onBottomBarClick(v: View) {
        // The view id is the slot index. Slot 4 with More present shows the bar's More list as the
        // tab at position 4, with no gate.
        if (hasMore && v.id == 4) {
            showTab(bottomBar.getMoreFragment(), 4)
            return
        }
        menuItems.getOrNull(v.id)?.let { HomeActivityViewAction(this, v, it, 4).invoke() }
    }

    /**
     * A double tap acts like a single tap and returns true.
     */
    override fun onBottomBarDoubleClick(v: View): Boolean {
        onBottomBarClick(v)
        return true
    }

    override fun onMoreFragmentClick(item: AMSBottomMenuList, position: Int) {
        // A row in the More list maps to menuItems at position + 5, so row 0 is item 5.
        menuItems.getOrNull(position + 5)?.let { HomeActivityBottomMenuAction(this, position, it, 2).invoke() }
    }

    private fun gateBottomItem(item: BottomMenuItem, onAccessGranted: () -> Unit) {
        // Bottom items are gated under BOTTOM_MENU, hosted by the screen currently on top.
        PremiumAccessHelper.handlePremiumAccess(hostFragment(), ProductIdMapper.ModuleType.BOTTOM_MENU, settings, item,
            onAccessGranted = onAccessGranted)
    }

    companion object {
        /**
         * Gates the item, then hands the tap to a view action created with mode 1.
         */
        @JvmStatic
        fun handleBottomBarItemClick(activity: HomeActivity, view: View, menuItem: BottomMenuItem): Any =
            activity.gateBottomItem(menuItem) { HomeActivityViewAction(activity, view, menuItem, 1).invoke() }

        /**
         * Selects the tab named by the view id; menuItem is not read.
         */
        @JvmStatic
        fun onBottomBarTabClick(activity: HomeActivity, view: View, menuItem: BottomMenuItem): Any =
            activity.selectTab(view.id)

        @JvmStatic
        fun onBottomBarMenuClick(activity: HomeActivity, view: View, menuItem: BottomMenuItem): Any =
            onBottomBarTabClick(activity, view, menuItem)

        @JvmStatic
        fun forwardBottomBarClick(activity: HomeActivity, view: View, menuItem: BottomMenuItem): Any =
            handleBottomBarItemClick(activity, view, menuItem)

        @JvmStatic
        fun onBottomBarItemClick(activity: HomeActivity, view: View, menuItem: BottomMenuItem): Any =
            handleBottomBarItemClick(activity, view, menuItem)

        /**
         * Gates a More-list item, then hands it to a bottom-menu action created with mode 0.
         */
        @JvmStatic
        fun dispatchMoreFragmentClick(activity: HomeActivity, position: Int, menuItem: BottomMenuItem): Any =
            activity.gateBottomItem(menuItem) { HomeActivityBottomMenuAction(activity, position, menuItem, 0).invoke() }

        /**
         * Pushes the item over the current screen instead of replacing the tab; it returns Unit
         * when loadScreen gives null.
         */
        @JvmStatic
        fun forwardMoreFragmentClickPrimary(activity: HomeActivity, position: Int, menuItem: BottomMenuItem): Any =
            activity.loadScreen(true, menuItem)?.let { activity.addFragment(it) } ?: Unit

        @JvmStatic
        fun forwardMoreFragmentClickSecondary(activity: HomeActivity, position: Int, menuItem: BottomMenuItem): Any =
            dispatchMoreFragmentClick(activity, position, menuItem)

        @JvmStatic
        fun forwardMoreFragmentClickTertiary(activity: HomeActivity, position: Int, menuItem: BottomMenuItem): Any =
            dispatchMoreFragmentClick(activity, position, menuItem)

        @JvmStatic
        fun forwardMoreFragmentClickQuaternary(activity: HomeActivity, position: Int, menuItem: BottomMenuItem): Any =
            dispatchMoreFragmentClick(activity, position, menuItem)

        /**
         * The initial premium fallback for a bottom item selects its tab by menu index.
         */
        @JvmStatic
        fun applyBottomPremiumFallback(activity: HomeActivity, destination: InitialPremiumFallbackDestination.Bottom): Any =
            activity.selectTab(destination.position)

        @JvmStatic
        fun forwardMenuFallbackBottom(activity: HomeActivity, destination: InitialPremiumFallbackDestination.Bottom): Any =
            applyBottomPremiumFallback(activity, destination)

        /**
         * The More list becomes the tab first; the runnable for the More-list position is posted
         * so it runs after that tab change is queued.
         */
        @JvmStatic
        fun applyMorePremiumFallback(activity: HomeActivity, destination: InitialPremiumFallbackDestination.More): Any {
            activity.showTab(activity.bottomBar.getMoreFragment(), 4)
            return Handler(Looper.getMainLooper()).post(HomeActivityRunnable(activity, destination.position, 1))
        }

        @JvmStatic
        fun forwardInitialFallbackMore(activity: HomeActivity, destination: InitialPremiumFallbackDestination.More): Any =
            applyMorePremiumFallback(activity, destination)

        @JvmStatic
        fun forwardInitialPremiumCheck(activity: HomeActivity, position: Int) = activity.initialPremiumCheck(position)

        /**
         * Converts a More-list position back to its menu index with the same offset of 5.
         */
        @JvmStatic
        fun navigateToMorePosition2(activity: HomeActivity, position: Int) {
            activity.menuItems.getOrNull(position + 5)?.let { forwardMoreFragmentClickPrimary(activity, position, it) }
        }

        /**
         * Clears the pushed screens and opens the default tab, found by the same rule as
         * setupBottomBar.
         */
        @JvmStatic
        fun invokeHomeAction(activity: HomeActivity): Any =
            activity.loadFromMenu(activity.menuItems.indexOfFirst { it.is_default == 1 }.coerceAtLeast(0))

        @JvmStatic
        fun onAllAppsClick(activity: HomeActivity): Any = activity.handleAllApps()

        @JvmStatic
        fun forwardOnCreateCompletion(activity: HomeActivity): Any = activity.openInitialScreen()

        @JvmStatic
        fun forwardSetupNavigation(activity: HomeActivity): Any = activity.setupBottomBar()

        @JvmStatic
        fun addBookmarkFragment(activity: HomeActivity): Any = activity.addFragment(BookmarkFragment())

        @JvmStatic
        fun showErrorToast(activity: HomeActivity, message: String): Any =
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()

        @JvmStatic
        fun forwardOnCreateMessage(activity: HomeActivity, message: String): Any = showErrorToast(activity, message)

        @JvmStatic
        fun forwardOnCreateStringSelection(activity: HomeActivity, language: String): Any = activity.setLanguage(language)

        /** A login that a premium tab asked for succeeded: the first screen is gated again. */
        @JvmStatic
        fun handleRetryAppLaunchPremium(activity: HomeActivity, retry: Boolean?): Any {
            if (retry != true) return Unit
            activity.profileSharedViewModel.consumeRetryAppLaunchPremiumGate()
            return activity.openInitialScreen()
        }

        @JvmStatic
        fun forwardOneSignalFlag(activity: HomeActivity, granted: Boolean): Any =
            AMSUtils.showLogs("HomeActivity", "Notification permission granted: $granted")

        @JvmStatic
        fun forwardOnCreateLong(activity: HomeActivity, value: Long): Any =
            AMSUtils.showLogs("HomeActivity", "onCreate value: $value")

        /**
         * A lost connection is logged only outside offline mode; true or null does nothing.
         */
        @JvmStatic
        fun forwardOnCreateToggle(activity: HomeActivity, connected: Boolean?): Any {
            if (connected == false && !AMSCustomColorUtils.isOfflineMode()) {
                AMSUtils.showLogs("HomeActivity", "Network lost")
            }
            return Unit
        }
    }
}
