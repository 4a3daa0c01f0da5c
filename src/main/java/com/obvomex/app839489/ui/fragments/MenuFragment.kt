/*
 * Builds the app's side menu from stored settings data and turns taps on it into dial, mail,
 * share, browser or in-app screen actions. onViewCreated loads the settings, picks the older
 * view-based menu or the newer compose-style menu from which side_menu fields are present, shows
 * only that one and fills it: the old one directly, the new one through amsComposeMenuValue, which
 * collects lists, nested children, colours and social links before createSideMenu. The fragment is
 * the listener for both menus and the sub-menu, so every tap comes back into its callbacks.
 * onItemClicked handles email, share and phone itself and hands every other item to HomeActivity
 * as a BottomMenuItem. The click handlers read data and isOldMenu, which onViewCreated sets, so
 * they depend on the view having been created first.
 */
package com.obvomex.app839489.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.databinding.FragmentMenuBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.response.settingsResponse.BottomMenuItem
import com.obvomex.app839489.network.response.settingsResponse.CustomProMenus
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.AuthActivity
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.model.AMSSideMenuItem
import com.obvomex.baselibrary.sidemenu.AMSComposeSideMenuValue
import com.obvomex.baselibrary.sidemenu.AMSNewSliderMenu
import com.obvomex.baselibrary.sidemenu.AMSSideMenu
import com.obvomex.baselibrary.sidemenu.AMSSideMenuListener
import com.obvomex.baselibrary.sidemenu.AMSSideSubMenu
import com.obvomex.baselibrary.sidemenu.AMSSocialValue
import com.obvomex.baselibrary.utils.CommonUtils
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Repository, view model and binding come from BaseFragment through the three overrides below.
 * Implementing AMSSideMenuListener lets the menu views report taps and sub-menu requests straight
 * into this fragment.
 */
class MenuFragment : BaseFragment<SplashViewModel, FragmentMenuBinding, SplashRepository>(),
    AMSSideMenuListener {
    /**
     * Settings snapshot loaded in onViewCreated. Until then it is null, and every handler that
     * checks it does nothing.
     */
    private var data: SettingsResponse? = null
    private var sideMenu: AMSSideMenu? = null
    private var newSideMenu: AMSNewSliderMenu? = null
    private var sideSubMenu: AMSSideSubMenu? = null
    /**
     * After onViewCreated this holds the old menu's custom_cms_items, sorted in place by
     * item_position.
     */
    private var sideMenuList: ArrayList<BottomMenuItem> = ArrayList()
    /**
     * Starts as true and is replaced once in onViewCreated. The email and item handlers branch on
     * it later, so it must match the menu that is actually visible.
     */
    private var isOldMenu = true
    /**
     * Set by openSubMenu and cleared by removeSubMenu to track whether the sub-menu view is
     * showing.
     */
    private var isSubMenuOpened = false
    /**
     * Collects the new menu's lists, colours, flags and social links while onViewCreated runs. It
     * is passed to createSideMenu only after everything is filled in.
     */
    private var amsComposeMenuValue = AMSComposeSideMenuValue()

    /**
     * Listener callback with no item: it takes the number from the settings' business phone.
     * ACTION_DIAL only opens the dialer with "tel:" plus that number already entered. If no app
     * can handle it, the exception is printed and the tap does nothing.
     */
    override fun onCallClicked() {
        if (data?.appearance?.customer_information?.business_phone_value?.isNotEmpty() == true) {
            val uri =
                Uri.parse(
                    "tel:" + data?.appearance?.customer_information?.business_phone_value.toString()
                )
            val dialIntent = Intent(Intent.ACTION_DIAL, uri)
            try {
                startActivity(dialIntent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uses the settings' business email for either menu style and does nothing when it is empty.
     * ACTION_SENDTO with a mailto: URI targets mail apps only. Failures such as no handler are
     * passed to AMSUtils.showException.
     */
    override fun onEmailClicked() {
        try {
            if (isOldMenu) {
                if (data?.appearance?.customer_information?.business_email_value?.isNotEmpty() == true) {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data =
                        Uri.parse("mailto:" + data?.appearance?.customer_information?.business_email_value)
                    requireActivity().startActivity(intent)
                }
            } else {
                if (data?.appearance?.customer_information?.business_email_value?.isNotEmpty() == true) {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data =
                        Uri.parse("mailto:" + data?.appearance?.customer_information?.business_email_value)
                    requireActivity().startActivity(intent)
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    /**
     * Sends share_app_value as plain text through the system chooser. Nothing happens when the
     * value is null or empty.
     */
    override fun onShareClicked() {
        if (data?.appearance?.customer_information?.share_app_value?.isNotEmpty() == true) {
            ShareCompat.IntentBuilder(requireContext()).setType("text/plain")
                .setChooserTitle("Share URL")
                .setText(data?.appearance?.customer_information?.share_app_value).startChooser()
        }
    }

    /**
     * attachToParent is false because the fragment framework attaches the returned root itself.
     */
    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMenuBinding = FragmentMenuBinding.inflate(inflater, container, false)


    /**
     * Builds the repository on the ApiInterface service created by BaseFragment's
     * remoteDataSource.
     */
    override fun getFragmentRepository(): SplashRepository {
        return SplashRepository(remoteDataSource.buildApi(ApiInterface::class.java))
    }

    override fun getViewModel(): Class<SplashViewModel> = SplashViewModel::class.java

    /**
     * Opens AuthActivity with FromStartUp set to false in the extras, but only when CommonUtils
     * reports a connection. When offline the tap is ignored without any message.
     */
    override fun onAppMenuClicked() {
        if (CommonUtils.checkForInternet(requireContext())) {
            SentryLogcatAdapter.e("APpSam", "On Menu Clicked")
            val intent = Intent(requireActivity(), AuthActivity::class.java)
            val b = Bundle()
            b.putBoolean("FromStartUp", false)
            intent.putExtras(b)
            startActivity(intent)
        }
    }

    /**
     * Closing asks the host HomeActivity to remove this fragment. If the host is another activity,
     * the cast throws and the error is shown instead.
     */
    override fun onCloseButtonClicked() {
        try {
            (requireActivity() as HomeActivity).removeSubFragment(this)

        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    /**
     * Routes by itemType without regard to case. A null type becomes "" and falls to the else
     * branch with every other type, which resolves the browser flag and product id and then opens
     * the item in the app.
     */
    override fun onItemClicked(position: AMSSideMenuItem) {
        try {
            val type = position.itemType ?: ""
            when {
                type.equals("email", ignoreCase = true) -> {
                    onEmailClicked(position)
                }

                type.equals("share", ignoreCase = true) -> {
                    onShareClicked(position)
                }

                type.equals("phone", ignoreCase = true) -> {
                    onCallClicked(position)
                }

                else -> {
                    // --- Resolve external-browser flag and IAP product id for web view items ---
                    var isSideMenuIapUrl = false
                    // Filled from the matching menu entry here and, if still empty, from the
                    // fallback lookup further down.
                    var sideMenuIapProductId: String? = null
                    // This check is case-sensitive, unlike the routing above, so only an exact
                    // "web_view" with a non-empty URL looks for an external-browser flag.
                    if (type == "web_view" && !position.itemUrl.isNullOrEmpty()) {
                        // New menu: an active web_view entry with the same URL is searched in
                        // primary_menu first. The secondary list is consulted only when the
                        // primary match is missing or did not ask for the external browser. In
                        // that case a secondary match can overwrite the product id already taken
                        // from the primary entry.
                        if (!isOldMenu) {
                            val primaryList = data?.appearance?.side_menu?.primary_menu
                            val secondaryList = data?.appearance?.side_menu?.secondary_menu
                            primaryList?.find {
                                it.web_view_url == position.itemUrl && it.item_type == "web_view" && it.status == 1
                            }?.let {
                                isSideMenuIapUrl = it.open_in_external_browser ?: false
                                sideMenuIapProductId = it.iap_product_id
                            }
                            if (!isSideMenuIapUrl) {
                                secondaryList?.find {
                                    it.web_view_url == position.itemUrl && it.item_type == "web_view" && it.status == 1
                                }?.let {
                                    isSideMenuIapUrl = it.open_in_external_browser ?: false
                                    sideMenuIapProductId = it.iap_product_id
                                }
                            }
                        } else {
                            // Old menu: matches custom_cms_items by URL and type only. Unlike the
                            // new-menu search, the status is not checked here.
                            data?.appearance?.side_menu?.custom_cms_items?.find {
                                it.web_view_url == position.itemUrl && it.item_type == "web_view"
                            }?.let {
                                isSideMenuIapUrl = it.open_in_external_browser ?: false
                                sideMenuIapProductId = it.iap_product_id
                            }
                        }
                    }

                    // --- Open in external browser and return ---
                    if (isSideMenuIapUrl) {
                        val url = position.itemUrl?.trim()
                        if (!url.isNullOrEmpty()) {
                            val uriString = when {
                                url.startsWith("http://") || url.startsWith("https://") -> url
                                else -> "https://$url"
                            }
                            val uri = Uri.parse(uriString)
                            // The return skips the in-app screen entirely. If no app can view the
                            // URI, the exception reaches the outer catch.
                            startActivity(Intent(Intent.ACTION_VIEW, uri))
                            return
                        }
                    }

                    // --- In-App Purchase product id fallback from the matching menu item ---
                    if (sideMenuIapProductId.isNullOrEmpty()) {
                        sideMenuIapProductId = if (isOldMenu) {
                            // Null values on either side count as "", and the entry id is read
                            // from individual_selected_item_id, or from invidual_selected_item_id
                            // when the first is null.
                            data?.appearance?.side_menu?.custom_cms_items
                                ?.find {
                                    (it.item_type == position.itemType) &&
                                        ((it.web_view_url ?: "") == (position.itemUrl ?: "")) &&
                                        ((it.individual_selected_item_id ?: it.invidual_selected_item_id ?: "") == (position.individual_id ?: ""))
                                }?.iap_product_id
                        } else {
                            // New menu: nulls on the menu entry are not turned into "" here, so an
                            // entry whose web_view_url or individual_selected_item_id is null
                            // never equals the right-hand side. Only active entries (status 1)
                            // count.
                            val primaryList = data?.appearance?.side_menu?.primary_menu
                            val secondaryList = data?.appearance?.side_menu?.secondary_menu
                            val p = primaryList?.find {
                                it.status == 1 && it.item_type == position.itemType &&
                                    it.web_view_url == (position.itemUrl ?: "") &&
                                    it.individual_selected_item_id == (position.individual_id ?: "")
                            }
                            val s = secondaryList?.find {
                                it.status == 1 && it.item_type == position.itemType &&
                                    it.web_view_url == (position.itemUrl ?: "") &&
                                    it.individual_selected_item_id == (position.individual_id ?: "")
                            }
                            // The primary entry's product id is used when it is non-null;
                            // otherwise the secondary entry's id is used, which may also be null.
                            if (p?.iap_product_id != null) p.iap_product_id else s?.iap_product_id
                        }
                    }

                    // Rebuilds the tapped item in the BottomMenuItem shape that HomeActivity works
                    // with, keeping the browser flag and product id found above. itemPosition must
                    // be present and numeric. For example, "3" (made from
                    // item_position.toString()) becomes 3, but null or non-numeric text throws,
                    // and the outer catch shows the error so nothing opens.
                    val items = BottomMenuItem(
                        position.positionId.toString(),
                        position.individual_id,
                        position.individual_id,
                        "",
                        0,
                        position.itemImageUrl,
                        null,
                        null,
                        null,
                        position.itemName.toString(),
                        position.itemPosition!!.toInt(),
                        position.itemPosition!!.toInt(),
                        position.itemTitle.toString(),
                        position.itemType.toString(),
                        1, null, position.itemUrl, null,
                        open_in_external_browser = isSideMenuIapUrl,
                        iap_product_id = sideMenuIapProductId
                    )
                    // Switches to the bottom bar tab if the item is there, otherwise loads its screen
                    val sideMenuAction: () -> Unit = {
                        val index = (requireActivity() as HomeActivity).checkBottomBarMenu(items)
                        if (index == -1) {
                            // loadScreen may return null, for example for a type it has no screen
                            // for, and then nothing is added.
                            val screen: Fragment? = (requireActivity() as HomeActivity).loadScreen(false, items)
                            if (screen != null) {
                                addFragment(screen)
                            }
                        } else if (isAdded) {
                            (requireActivity() as HomeActivity).loadFromMenu(index)
                        }
                    }
                    // The activity receives the action as a callback. When it returns false, the
                    // action runs here right away. When it returns true, this method does not run
                    // the action itself.
                    if (!(requireActivity() as HomeActivity).handleSideMenuClickWithPremium(items, sideMenuAction)) {
                        sideMenuAction()
                    }
                }
            }
        } catch (e: Exception) {
            // Catches everything thrown while routing, including a failed HomeActivity cast, and
            // shows it through AMSUtils instead of crashing.
            AMSUtils.showException(e)
        }
    }

    /**
     * Item-level phone action: it dials the item's own itemValue, not the settings' business phone
     * used by the listener callback above.
     */
    private fun onCallClicked(position: AMSSideMenuItem) {
        if (position.itemValue?.isNotEmpty() == true) {
            val uri = Uri.parse("tel:" + position.itemValue.toString())
            val dialIntent = Intent(Intent.ACTION_DIAL, uri)
            try {
                startActivity(dialIntent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shares the tapped item's own itemValue as plain text; an empty value does nothing.
     */
    private fun onShareClicked(position: AMSSideMenuItem) {
        if (position.itemValue?.isNotEmpty() == true) {
            ShareCompat.IntentBuilder(requireContext()).setType("text/plain")
                .setChooserTitle("Share URL")
                .setText(position.itemValue.toString()).startChooser()
        }
    }

    /**
     * For the old menu the address comes from the settings' business email whatever the item
     * holds. For the new menu it comes from the item's itemValue, which is only filled for
     * new-menu items.
     */
    private fun onEmailClicked(position: AMSSideMenuItem) {
        try {
            if (isOldMenu) {
                if (data?.appearance?.customer_information?.business_email_value?.isNotEmpty() == true) {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data =
                        Uri.parse("mailto:" + data?.appearance?.customer_information?.business_email_value)
                    requireActivity().startActivity(intent)
                }
            } else {
                if (position.itemValue?.isNotEmpty() == true) {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse("mailto:" + position.itemValue.toString())
                    requireActivity().startActivity(intent)
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    /**
     * The settings button pushes SettingsFragmentCompose through BaseFragment's addFragment.
     */
    override fun onSettingButtonClicked() {
        addFragment(SettingsFragmentCompose())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The settings are read from the APIData singleton. If they are null, most steps below
            // are skipped and the menus stay empty.
            data = APIData.getInstance().getSettingsData(requireContext())
            sideMenu = binding.sidemenuView
            newSideMenu = binding.amsNewSideMenu
            sideSubMenu = binding.amsSideSubMenu
            // The old menu is used when primary_menu_status is absent, or when primary_menu,
            // secondary_menu and settings are all null. For example, status 1 with all three null
            // gives the old menu, while status 0 with a secondary_menu present gives the new one.
            isOldMenu =
                data?.appearance?.side_menu?.primary_menu_status == null || (data?.appearance?.side_menu?.primary_menu == null && data?.appearance?.side_menu?.secondary_menu == null && data?.appearance?.side_menu?.settings == null)
            if (!isOldMenu) {
                binding.sidemenuView.visibility = View.GONE
                binding.amsNewSideMenu.visibility = View.VISIBLE
            } else {
                binding.sidemenuView.visibility = View.VISIBLE
                binding.amsNewSideMenu.visibility = View.GONE
            }
            AMSUtils.showLogs("Side Menu --- " + isOldMenu)
            // Both menus get the listener, version text and all-apps flag whichever one is
            // visible, so neither is left unconfigured.
            sideMenu!!.setAMSSideMenuListener(this)
            sideMenu!!.setVersion(API.APP_CODE_VERSION + " ")
            sideMenu!!.setVersionText("Version")
            val args = arguments
            // The all-apps button is enabled only when API.IS_DEMO is true.
            sideMenu!!.enableAllApps(API.IS_DEMO)
            newSideMenu!!.setAMSSideMenuListener(this)
            newSideMenu!!.setVersion(API.APP_CODE_VERSION + " ")
            newSideMenu!!.setVersionText("Version")
            newSideMenu!!.enableAllApps(API.IS_DEMO)

            // The containsKey check keeps the default close button when the argument is missing.
            // FROM_BOTTOM set to true hides the close button on both menus.
            args?.let {
                try {
                    if (it.containsKey(API.FROM_BOTTOM)) {
                        if (it.getBoolean(API.FROM_BOTTOM)) {
                            sideMenu!!.enableClose(false)
                            newSideMenu!!.enableClose(false)
                        }
                    }
                } catch (e: Exception) {
                    AMSUtils.showException(e)
                }
            }
            // The title falls back to the app_name resource when general1.title is null or empty.
            // This applies to the old menu only; the new menu's title comes from
            // settings.menu_text.
            if (data?.general1?.title != null && data?.general1?.title!!.isNotEmpty()) {
                sideMenu?.setTitleName(data?.general1?.title!!)
            } else {
                sideMenu?.setTitleName(resources.getString(R.string.app_name))
            }
            val list = ArrayList<AMSSideMenuItem>()
            // The old menu is built only when custom_cms_items exists and menu_type is non-empty;
            // otherwise the view-based menu gets no items.
            if (isOldMenu) {
                if (data?.appearance?.side_menu?.custom_cms_items != null) {
                    // The cast does not copy, and sortBy reorders that same list. The loop below
                    // therefore indexes custom_cms_items in item_position order. If the list is
                    // not an ArrayList, the cast throws and the outer catch ends setup.
                    sideMenuList = data?.appearance?.side_menu?.custom_cms_items!! as ArrayList<BottomMenuItem>
                    sideMenuList.sortBy { it.item_position }
                    if (data?.appearance?.side_menu?.menu_type != null && data?.appearance?.side_menu?.menu_type!!.isNotEmpty()) {
                        for (i in 0 until (data?.appearance?.side_menu?.custom_cms_items?.size
                            ?: 0)) {
                            val items = data?.appearance?.side_menu?.custom_cms_items!![i]
                            // Inactive entries are skipped, but positionId keeps the index in the
                            // sorted list. For example, statuses [1, 0, 1] give positionIds 0 and
                            // 2.
                            if (items.status == 1) {
                                val item = AMSSideMenuItem()
                                item.positionId = i
                                // The icon URL depends on item_icon_type; see getUrl.
                                item.itemImageUrl = getUrl(items)
                                item.itemName = items.item_name
                                item.itemPosition = items.item_position.toString()
                                item.itemStatus = items.status
                                item.itemType = items.item_type
                                item.itemUrl = items.web_view_url
                                item.individual_id = items.individual_selected_item_id
                                if (i != 1) item.tree = "0"

                                // In the old menu flatIcon is decided per item, only when its own
                                // colour is exactly "black".
                                if (items.item_icon_flaticon_color != null && items.item_icon_flaticon_color.isNotEmpty() && items.item_icon_flaticon_color == "black")
                                    item.flatIcon = true
                                list.add(item)
                            }
                        }
                        // The items are handed to the view-based menu in one call once the loop
                        // has finished.
                        if (isOldMenu) {
                            sideMenu!!.createMenuItems(list)
                        } else {
                            amsComposeMenuValue.primaryList = list
                        }
                    }
                }
            } else {
                // Primary items are built only when primary_menu_status is 1 and the list is
                // non-empty. Otherwise amsComposeMenuValue keeps its default primaryList.
                val primaryList = data?.appearance?.side_menu?.primary_menu
                if (data?.appearance?.side_menu?.primary_menu_status != null && data?.appearance?.side_menu?.primary_menu_status == 1 && primaryList != null && primaryList.isNotEmpty()) {
                    // Flat icons only when every active item uses black icons
                    val flatStatus = primaryList.all {
                        // Inactive entries pass automatically. For example, active colours
                        // ["black", "white"] give false, while ["black"] plus an inactive "white"
                        // give true.
                        it.status != 1 || (it.item_icon_flaticon_color != null && it.item_icon_flaticon_color.isNotEmpty() && it.item_icon_flaticon_color == "black")
                    }
                    primaryList.forEachIndexed { i, items ->
                        if (items.status == 1) {
                            val item = AMSSideMenuItem()
                            item.positionId = i
                            item.itemImageUrl = getUrlNew(items)
                            item.itemName = items.item_name
                            item.itemPosition = items.item_position.toString()
                            item.itemStatus = items.status
                            item.itemType = items.item_type
                            item.itemUrl = items.web_view_url
                            item.itemValue = items.value
                            item.individual_id = items.individual_selected_item_id
                            if (i != 1) item.tree = "0"
                            // flatIcon is list-wide, while blackIcon below reflects only this
                            // item's own colour.
                            item.flatIcon = flatStatus
                            if (items.item_icon_flaticon_color != null && items.item_icon_flaticon_color.isNotEmpty() && items.item_icon_flaticon_color == "black")
                                item.blackIcon = true
                            // Children go through addSubItem2 with the parent list's flatStatus,
                            // so a whole tree shares one flat-icon setting. Null children become
                            // an empty list.
                            item.sideMenuSubItemList = addSubItem2(items.children ?: emptyList(), flatStatus)
                            list.add(item)
                        }
                    }
                    amsComposeMenuValue.primaryList = list
                }

                // The secondary list follows the same rules as the primary one, with its own
                // status flag and its own list-wide flatStatus.
                val list1 = ArrayList<AMSSideMenuItem>()
                val secondaryList = data?.appearance?.side_menu?.secondary_menu
                if (data?.appearance?.side_menu?.secondary_menu_status != null && data?.appearance?.side_menu?.secondary_menu_status == 1 && secondaryList != null && secondaryList.isNotEmpty()) {
                    val flatStatus = secondaryList.all {
                        it.status != 1 || (it.item_icon_flaticon_color != null && it.item_icon_flaticon_color.isNotEmpty() && it.item_icon_flaticon_color == "black")
                    }
                    secondaryList.forEachIndexed { i, items ->
                        if (items.status == 1) {
                            val item = AMSSideMenuItem()
                            item.positionId = i
                            item.itemImageUrl = getUrlNew(items)
                            item.itemName = items.item_name
                            item.itemPosition = items.item_position.toString()
                            item.itemStatus = items.status
                            item.itemType = items.item_type
                            item.itemUrl = items.web_view_url
                            item.itemValue = items.value
                            item.individual_id = items.individual_selected_item_id
                            if (i != 1) item.tree = "0"
                            if (items.item_icon_flaticon_color != null && items.item_icon_flaticon_color.isNotEmpty() && items.item_icon_flaticon_color == "black")
                                item.blackIcon = true
                            item.flatIcon = flatStatus
                            item.sideMenuSubItemList = addSubItem2(items.children ?: emptyList(), flatStatus)
                            list1.add(item)
                        }
                    }
                    amsComposeMenuValue.secondaryList = list1
                }
            }

            // Email, call and share rows exist only in the old menu, and only when
            // enable_customer_information_bool is 1.
            if (isOldMenu) {
                if (data?.appearance?.customer_information != null && data?.appearance?.customer_information!!.enable_customer_information_bool == 1) {
                    var emailIcon = ""
                    var phoneIcon = ""
                    var shareIcon = ""
                    // An icon name that is not empty becomes AMSFlatIconUrl plus the name; an
                    // empty name leaves the icon "".
                    if (data?.appearance?.customer_information!!.business_email_icon.length > 0) emailIcon =
                        AMSUtils.AMSFlatIconUrl + "" + data?.appearance?.customer_information!!.business_email_icon
                    if (data?.appearance?.customer_information!!.business_phone_icon.length > 0) phoneIcon =
                        AMSUtils.AMSFlatIconUrl + "" + data?.appearance?.customer_information!!.business_phone_icon
                    if (data?.appearance?.customer_information!!.share_app_icon.length > 0) shareIcon =
                        AMSUtils.AMSFlatIconUrl + "" + data?.appearance?.customer_information!!.share_app_icon

                    // Each row needs its enable flag at 1, a non-empty title and a non-empty
                    // value. If any is missing the row is not added, and the icon colour is black
                    // only for exactly "black".
                    if (data?.appearance?.customer_information != null && data?.appearance?.customer_information!!.enable_business_email_bool == 1) {
                        if (data?.appearance?.customer_information!!.business_email_title != null && data?.appearance?.customer_information!!.business_email_title!!.isNotEmpty()) {
                            if (data?.appearance?.customer_information!!.business_email_value != null && data?.appearance?.customer_information!!.business_email_value!!.isNotEmpty()) {
                                var isEmailColorBlack = false
                                if (data?.appearance?.customer_information != null && data?.appearance?.customer_information!!.business_email_iconcolor != null && data?.appearance?.customer_information!!.business_email_iconcolor!!.length > 0) {
                                    isEmailColorBlack = data?.appearance?.customer_information!!.business_email_iconcolor == "black"
                                }

                                sideMenu!!.enableEmail(
                                    data?.appearance?.customer_information!!.business_email_title!!,
                                    emailIcon,
                                    isEmailColorBlack
                                )
                            }
                        }
                    }
                    if (data?.appearance?.customer_information != null && data?.appearance?.customer_information!!.enable_business_phone_bool == 1) {
                        if (data?.appearance?.customer_information!!.business_phone_title != null && data?.appearance?.customer_information!!.business_phone_title!!.isNotEmpty()) {
                            if (data?.appearance?.customer_information!!.business_phone_value != null && data?.appearance?.customer_information!!.business_phone_value!!.isNotEmpty()) {
                                var isPhoneColorBlack = false
                                if (data?.appearance?.customer_information != null && data?.appearance?.customer_information!!.business_phone_iconcolor != null && data?.appearance?.customer_information!!.business_phone_iconcolor!!.length > 0) {
                                    isPhoneColorBlack =
                                        data?.appearance?.customer_information!!.business_phone_iconcolor == "black"
                                }

                                sideMenu!!.enableCall(
                                    data?.appearance?.customer_information!!.business_phone_title!!,
                                    phoneIcon,
                                    isPhoneColorBlack
                                )
                                // Logs the phone icon URL through Sentry's logcat adapter.
                                SentryLogcatAdapter.e("CallUrl", phoneIcon)
                            }
                        }
                    }
                    if (data?.appearance?.customer_information != null && data?.appearance?.customer_information!!.enable_share_app_bool == 1) {
                        if (data?.appearance?.customer_information!!.share_app_title != null && data?.appearance?.customer_information!!.share_app_title!!.isNotEmpty()) {
                            if (data?.appearance?.customer_information!!.share_app_value != null && data?.appearance?.customer_information!!.share_app_value!!.isNotEmpty()) {
                                var isShareColorBlack = false
                                if (data?.appearance?.customer_information != null && data?.appearance?.customer_information!!.share_app_iconcolor != null && data?.appearance?.customer_information!!.share_app_iconcolor!!.length > 0) {
                                    isShareColorBlack =
                                        data?.appearance?.customer_information!!.share_app_iconcolor == "black"
                                }

                                sideMenu!!.enableShare(
                                    data?.appearance?.customer_information!!.share_app_title!!,
                                    shareIcon,
                                    isShareColorBlack
                                )
                            }
                        }
                    }
                }
            } else {
                // New-menu appearance is read only when settings exists. menu_bar_type must be
                // non-null; if it is null the !! throws, the catch ends onViewCreated, and
                // createSideMenu below is never reached.
                if (data?.appearance?.side_menu?.settings != null) {
                    amsComposeMenuValue.mainBackgroundColor =
                        AMSCustomColorUtils.getCustomBackgroundColor(data?.appearance?.side_menu?.settings?.menu_bg_colour_object?.app_data)
                    amsComposeMenuValue.menuBarType =
                        data?.appearance?.side_menu?.settings?.menu_bar_type!!
                    amsComposeMenuValue.titleName =
                        data?.appearance?.side_menu?.settings?.menu_text
                    var menuIcon = ""
                    // The logo path is aws_url, user_id and app_id joined by "/", followed
                    // directly by the flaticon directory and menu_logo with no separator between
                    // those two.
                    if (data?.appearance?.side_menu?.settings!!.menu_logo.isNotEmpty()) {
                        menuIcon =
                            data?.aws_url + "/" + data?.user_id + "/" + data?.app_id + "/" + data?.aws_directory?.icons?.flaticon + data?.appearance?.side_menu?.settings!!.menu_logo
                    }
                    amsComposeMenuValue.statusImage = menuIcon
                    amsComposeMenuValue.enableProfile = false
                    amsComposeMenuValue.enableCloseButton = true
                    amsComposeMenuValue.enableAllAppsButton = API.IS_DEMO
                    amsComposeMenuValue.enableSettingsButton = false
                    amsComposeMenuValue.version = "Version ${API.APP_CODE_VERSION}"
                    // Only the first parsed colour is kept. An empty colour list makes get(0)
                    // throw, which also skips building the menu.
                    amsComposeMenuValue.mainBorderColor =
                        AMSCustomColorUtils.getCustomBackgroundColor(data?.appearance?.side_menu?.settings?.menu_border_colour_object?.app_data).colorList?.get(
                            0
                        )
                    amsComposeMenuValue.statusTextColor =
                        AMSCustomColorUtils.getCustomBackgroundColor(data?.appearance?.side_menu?.settings?.menu_text_colour_object?.app_data).colorList?.get(
                            0
                        )
                    amsComposeMenuValue.textColorPrimary =
                        AMSCustomColorUtils.getCustomBackgroundColor(data?.appearance?.side_menu?.settings?.primary_menu_text_color_object?.app_data).colorList?.get(
                            0
                        )
                    amsComposeMenuValue.iconColorPrimary =
                        AMSCustomColorUtils.getCustomBackgroundColor(data?.appearance?.side_menu?.settings?.primary_menu_icon_color_object?.app_data).colorList?.get(
                            0
                        )
                    amsComposeMenuValue.iconBorderColorPrimary =
                        AMSCustomColorUtils.getCustomBackgroundColor(data?.appearance?.side_menu?.settings?.primary_menu_grid_border_colour_object?.app_data).colorList?.get(
                            0
                        )
                    // Grid backgrounds keep the whole parsed colour value instead of only its
                    // first colour.
                    amsComposeMenuValue.iconBackgroundPrimary =
                        AMSCustomColorUtils.getCustomBackgroundColor(data?.appearance?.side_menu?.settings?.primary_menu_grid_bg_colour_object?.app_data)
                    amsComposeMenuValue.imageShapePrimary =
                        data?.appearance?.side_menu?.settings?.primary_menu_icon_shape
                    // Each display flag is true only when the setting is exactly 1; null or any
                    // other number means false.
                    amsComposeMenuValue.isPrimaryGridEnabled =
                        data?.appearance?.side_menu?.settings?.primary_menu_show_grid_layout != null && data?.appearance?.side_menu?.settings?.primary_menu_show_grid_layout == 1
                    amsComposeMenuValue.isPrimaryShowTextEnabled =
                        data?.appearance?.side_menu?.settings?.primary_menu_show_text != null && data?.appearance?.side_menu?.settings?.primary_menu_show_text == 1
                    amsComposeMenuValue.isPrimaryShowIconsEnabled =
                        data?.appearance?.side_menu?.settings?.primary_menu_show_icons != null && data?.appearance?.side_menu?.settings?.primary_menu_show_icons == 1
                    amsComposeMenuValue.columnsPrimary =
                        data?.appearance?.side_menu?.settings?.primary_menu_grid_column
                    amsComposeMenuValue.textColorSecondary =
                        AMSCustomColorUtils.getCustomBackgroundColor(data?.appearance?.side_menu?.settings?.secondary_menu_text_color_object?.app_data).colorList?.get(
                            0
                        )
                    amsComposeMenuValue.iconColorSecondary =
                        AMSCustomColorUtils.getCustomBackgroundColor(data?.appearance?.side_menu?.settings?.secondary_menu_icon_color_object?.app_data).colorList?.get(
                            0
                        )
                    amsComposeMenuValue.iconBorderColorSecondary =
                        AMSCustomColorUtils.getCustomBackgroundColor(data?.appearance?.side_menu?.settings?.secondary_menu_grid_border_color_object?.app_data).colorList?.get(
                            0
                        )
                    amsComposeMenuValue.iconBackgroundSecondary =
                        AMSCustomColorUtils.getCustomBackgroundColor(
                            data?.appearance?.side_menu?.settings?.secondary_menu_grid_bg_color_object?.app_data
                                ?: null
                        )
                    amsComposeMenuValue.imageShapeSecondary =
                        data?.appearance?.side_menu?.settings?.secondary_menu_icon_shape
                    amsComposeMenuValue.isSecondaryGridEnabled =
                        data?.appearance?.side_menu?.settings?.secondary_menu_show_grid_layout != null && data?.appearance?.side_menu?.settings?.secondary_menu_show_grid_layout == 1
                    amsComposeMenuValue.isSecondaryShowTextEnabled =
                        data?.appearance?.side_menu?.settings?.secondary_menu_show_text != null && data?.appearance?.side_menu?.settings?.secondary_menu_show_text == 1
                    amsComposeMenuValue.isSecondaryShowIconsEnabled =
                        data?.appearance?.side_menu?.settings?.secondary_menu_show_icons != null && data?.appearance?.side_menu?.settings?.secondary_menu_show_icons == 1
                    amsComposeMenuValue.columnsSecondary =
                        data?.appearance?.side_menu?.settings?.secondary_menu_grid_column
                    amsComposeMenuValue.enableHaptics =
                        data?.appearance?.side_menu?.settings?.enable_haptic_on_touch != null && data?.appearance?.side_menu?.settings?.enable_haptic_on_touch == 1
                }

                // Social links are added before the menu is created, so createSideMenu receives
                // them too.
                data?.let {
                    checkSocialIcon(it)
                }
                // createSideMenu receives the full configuration, and setLists then passes the two
                // item lists. A list that was never built is passed as the default value it
                // started with.
                newSideMenu!!.createSideMenu(amsComposeMenuValue)
                newSideMenu!!.setLists(
                    amsComposeMenuValue.primaryList,
                    amsComposeMenuValue.secondaryList
                )
            }
        } catch (e: java.lang.Exception) {
            AMSUtils.showException(e)
        }
    }

    /**
     * Converts active menu entries and, recursively, their children into AMSSideMenuItem trees. An
     * inactive entry is dropped together with all of its children. positionId is the index among
     * siblings, counting inactive ones, and flatStatus from the top-level list is applied at every
     * depth.
     */
    private fun addSubItem2(list: List<CustomProMenus>, flatStatus: Boolean): List<AMSSideMenuItem> {
        val tempList: MutableList<AMSSideMenuItem> = mutableListOf()
        list.forEachIndexed { i, nestedList ->
            if (nestedList.status == 1) {
                var nestedItem: AMSSideMenuItem? = null
                nestedItem = AMSSideMenuItem()
                nestedItem.positionId = i
                nestedItem.itemImageUrl = getUrlNew(nestedList)
                nestedItem.itemName = nestedList.item_name
                nestedItem.itemPosition = nestedList.item_position.toString()
                nestedItem.itemStatus = nestedList.status
                nestedItem.itemType = nestedList.item_type
                nestedItem.itemUrl = nestedList.web_view_url
                nestedItem.itemValue = nestedList.value
                nestedItem.individual_id = nestedList.individual_selected_item_id
                if (i != 1) nestedItem.tree = "0"
                if (nestedList.item_icon_flaticon_color != null && nestedList.item_icon_flaticon_color.isNotEmpty() && nestedList.item_icon_flaticon_color == "black")
                    nestedItem.blackIcon = true
                nestedItem.flatIcon = flatStatus
                nestedItem.sideMenuSubItemList = addSubItem2(nestedList.children ?: emptyList(), flatStatus)
                tempList.add(nestedItem)
            }
        }
        return tempList
    }

    /**
     * Social links are built only when social_menu_status is 1. Active entries are sorted by
     * item_position, and nothing is assigned when none remain.
     */
    private fun checkSocialIcon(settingData: SettingsResponse) {
        if (settingData.appearance?.side_menu?.social_menu_status != null && settingData.appearance?.side_menu?.social_menu_status == 1) {
            val finalList =
                settingData.appearance?.side_menu?.social_menu?.filter { it.status == 1 }
                    ?.sortedBy { it.item_position } ?: emptyList()

            if (finalList.isNotEmpty()) {
                val socialList =
                    ArrayList<AMSSocialValue>()

                finalList.forEach {
                    // Only logs an icon URL under the default icons directory; it does not change
                    // the item.
                    settingData.aws_directory?.icons?.default?.let { iconDir ->
                        CommonUtils.showLogsError("${settingData.aws_url}$iconDir${it.item_icon}")
                    }
                    // A null item_icon gives a null image URL. An icon whose socialIcon default
                    // directory is missing gives "". Otherwise the URL is aws_url, the directory
                    // and the icon name.
                    val staticLogo = if (it.item_icon != null)
                        settingData.aws_directory?.socialIcon?.default?.let { socialDir ->
                            "${settingData.aws_url}$socialDir${it.item_icon}"
                        } ?: ""
                    else null

                    val link = it.item_value ?: ""
                    val item = AMSSocialValue(
                        imageUrl = staticLogo,
                        linkUrl = if (link.isNotEmpty() && !link.startsWith("http")) "https://$link" else link
                    )
                    socialList.add(item)
                }
                amsComposeMenuValue.socialList = socialList
            }
        }
    }

    /**
     * The base URL depends on item_icon_type: "regular", "light" and "bold" each have their own
     * AMSUtils prefix, and a null or any other type falls back to AMSFlatIconUrl. A null or empty
     * item_icon returns "".
     */
    private fun getUrl(items: BottomMenuItem): String {
        var url = ""
        if (items.item_icon != null && items.item_icon!!.isNotEmpty()) {
            url = if (items.item_icon_type != null) {
                when (items.item_icon_type) {
                    "regular" -> {
                        AMSUtils.AWSRegularUrl + items.item_icon
                    }

                    "light" -> {
                        AMSUtils.AWSLightUrl + items.item_icon
                    }

                    "bold" -> {
                        AMSUtils.AWSBoldUrl + items.item_icon
                    }

                    else -> {
                        AMSUtils.AMSFlatIconUrl + items.item_icon
                    }
                }
            } else {
                AMSUtils.AMSFlatIconUrl + items.item_icon
            }
        }

        return url
    }

    /**
     * Same mapping as getUrl, but for new-menu entries. A null item_icon_type reaches the else
     * branch directly and gets the flat-icon prefix.
     */
    private fun getUrlNew(items: CustomProMenus): String {
        var url = ""
        if (items.item_icon != null && items.item_icon!!.isNotEmpty()) {
            url = when (items.item_icon_type) {
                "regular" -> {
                    AMSUtils.AWSRegularUrl + items.item_icon
                }

                "light" -> {
                    AMSUtils.AWSLightUrl + items.item_icon
                }

                "bold" -> {
                    AMSUtils.AWSBoldUrl + items.item_icon
                }

                else -> {
                    AMSUtils.AMSFlatIconUrl + items.item_icon
                }
            }

        }

        return url
    }

    /**
     * Called by the menu when an item with children is tapped. The sub-menu is rebuilt from that
     * item and the current menu configuration, and this fragment becomes its listener so taps
     * inside it reach onItemClicked like top-level ones.
     */
    override fun openSubMenu(
        item: AMSSideMenuItem,
        menu: AMSComposeSideMenuValue,
        isPrimaryMenu: Boolean
    ) {
        binding.amsSideSubMenu.visibility = View.VISIBLE
        isSubMenuOpened = true
        sideSubMenu = binding.amsSideSubMenu
        sideSubMenu?.setTitleName(item.itemName ?: "")
        sideSubMenu?.createSubMenuItems(item, menu, isPrimaryMenu)
        sideSubMenu?.setAMSSideSubMenuListener(this)
        sideSubMenu?.setVersion(API.APP_CODE_VERSION + " ")
        sideSubMenu?.setVersionText("Version")
    }

    /**
     * Only hides the sub-menu; its items are rebuilt the next time openSubMenu runs.
     */
    override fun removeSubMenu() {
        binding.amsSideSubMenu.visibility = View.GONE
        isSubMenuOpened = false
    }


}
