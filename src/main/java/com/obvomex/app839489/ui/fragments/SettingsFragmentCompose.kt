/*
 * Builds the settings screen from the cached settings response. onViewCreated reads the fragment
 * arguments and that response to decide the title-bar button, the heading and which rows are
 * visible, stores everything in one AMSSettingsValue and passes it to the settings view. That
 * value object lasts as long as the fragment: onResume and the offline toggle change fields on it
 * and call createSettingsUi again to redraw. Row taps come back through AMSSettingsListener
 * callbacks, which mostly push another fragment. Appearance, language, offline mode and chat first
 * pass through PremiumAccessHelper's access check, and restoring purchases reports its result in a
 * bottom-sheet popup.
 */
package com.obvomex.app839489.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.databinding.FragmentSettingsComposeBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse
import com.obvomex.app839489.premium.PremiumAccessHelper
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetDualButtonListener
import com.obvomex.baselibrary.bottomsheet.BottomSheetModel
import com.obvomex.baselibrary.settings.AMSSettingsListener
import com.obvomex.baselibrary.settings.AMSSettingsValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar

class SettingsFragmentCompose : BaseFragment<SplashViewModel, FragmentSettingsComposeBinding,
        SplashRepository>(), AMSSettingsListener {

    /**
     * A single mutable model shared by onViewCreated, onResume and onOfflineModeClicked, so a
     * redraw keeps every field that was not changed.
     */
    private val amsSettingsValue: AMSSettingsValue = AMSSettingsValue()
    /**
     * True when the arguments say the screen was opened from the bottom navigation. It only
     * affects which left title-bar button is chosen.
     */
    private var fromBottom = false
    /**
     * Cached settings response, loaded in onViewCreated. Every visibility rule and access check
     * reads it, and when it is null those rows stay disabled.
     */
    private var data: SettingsResponse? = null
    /**
     * Custom chat link text from the settings response. It is kept here so onChatClicked can pass
     * it to the chat screen as that screen's title.
     */
    private var chatTitle = ""

    override fun getFragmentRepository(): SplashRepository {
        // The repository wraps an ApiInterface built by the base class's remote data source.
        val apiInterface = remoteDataSource.buildApi(ApiInterface::class.java)
        return SplashRepository(apiInterface)
    }

    override fun getViewModel(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSettingsComposeBinding = FragmentSettingsComposeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        data = APIData.getInstance().getSettingsData(requireContext())

        var title = getString(R.string.settings)
        // BACK is the default. It changes only when FROM_BOTTOM is present and true.
        var leftButton = AMSTitleBar.LeftButtonType.BACK

        val bundle = arguments
        try {
            if (bundle != null && bundle.containsKey(API.FROM_BOTTOM)) {
                fromBottom = bundle.getBoolean(API.FROM_BOTTOM)
                if (fromBottom) {
                    // If the host activity is not a HomeActivity, this cast throws. The outer
                    // catch then keeps BACK and the default title, and the POST_TITLE lookup below
                    // is skipped.
                    val activity = requireActivity() as HomeActivity
                    leftButton = if (activity.isMenuEnabled) {
                        AMSTitleBar.LeftButtonType.MENU
                    } else {
                        AMSTitleBar.LeftButtonType.NONE
                    }
                }
            }

            try {
                if (bundle != null && bundle.containsKey(API.POST_TITLE)) {
                    // A null stored title falls back to the localized "settings" string.
                    title = bundle.getString(API.POST_TITLE) ?: title
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (ignored: Exception) { }

        var chatLinkEnabled = false
        var chatLabel = getString(R.string.chat)
        var languageEnabled = false
        var languageText = ""
        try {
            val addOns = data?.billing?.subscription_add_ons
            if (addOns != null) {
                val modules = addOns.customer_support_modules
                if (modules != null && modules.status == 1 && modules.chatSetting?.showChatLinkInSettings == 1) {
                    chatLinkEnabled = modules.data?.any { it.module_status == 1 } == true
                    val text = modules.chatSetting?.chatLinkTextInSettings ?: ""
                    if (text.isNotEmpty()) {
                        chatLabel = text
                        chatTitle = text
                    }
                }

                // Language selection must be enabled both by APIData and by the response's
                // enable_language_selection flag.
                if (APIData.getInstance().isLanguageEnabled(requireContext())) {
                    languageEnabled = data?.general1?.enable_language_selection == 1
                    if (languageEnabled) {
                        var languageName = CMSSharePreferences.getStringSharedPreferences("languageName", requireContext())
                        var defLanguageName = CMSSharePreferences.getStringSharedPreferences("defLanguageName", requireContext())
                        var languageTitle = CMSSharePreferences.getStringSharedPreferences("languageTitle", requireContext())
                        var defLanguageTitle = CMSSharePreferences.getStringSharedPreferences("defLanguageTitle", requireContext())
                        // In these branches the stored string "0" is treated as having no value.
                        // For example, if languageName and defLanguageName are both "0",
                        // getLanguageName() returns "" and defLanguageTitle is "0", the result is
                        // API.languageAPI. If a language name was saved, its title wins unless the
                        // title is "0".
                        languageText = when {
                            languageName == "0" && defLanguageName == "0" -> {
                                defLanguageName = getLanguageName()
                                if (defLanguageName == "") {
                                    if (defLanguageTitle == "0") API.languageAPI else defLanguageTitle
                                } else {
                                    // Reads the stored default title again instead of using
                                    // defLanguageTitle. Both come from the same key.
                                    val savedTitle = CMSSharePreferences.getStringSharedPreferences("defLanguageTitle", requireContext())
                                    if (savedTitle == "0") defLanguageName else savedTitle
                                }
                            }
                            languageName == "0" -> if (defLanguageTitle != "0") defLanguageTitle else defLanguageName
                            else -> if (languageTitle != "0") languageTitle else languageName
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val multisiteFeature = data?.billing?.subscription_add_ons?.multisite_support_feature
        // Multisite appears only with an active feature and more than one connected store. Two
        // stores enable it, while one store or a missing list (counted as 0) does not.
        val multisiteEnabled = multisiteFeature != null && multisiteFeature.status == 1 &&
                (multisiteFeature.data?.multisite_connected_stores?.size ?: 0) > 1

        amsSettingsValue.apply {
            settingsListener = this@SettingsFragmentCompose
            titleBarLeftButton = leftButton
            titleHeading = title
            version = "Version ${API.APP_CODE_VERSION}"
            // The row's visibility comes from the server flag. Its checked state comes from the
            // locally saved selection on the next line.
            isOfflineModeEnabled = ViewUtils.isEnabled(data?.general1?.enable_offline_mode)
            offlineModeToggleChecked = AMSCustomColorUtils.isOfflineModeEnabled(requireContext())
            isNotificationsEnabled = API.isPushNotificationEnable() == 1
            // Reflects the system-level permission, not an in-app preference, so it can change
            // while the screen is in the background.
            notificationsToggleChecked = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
            isChatEnabled = chatLinkEnabled
            this.chatLabel = chatLabel
            // The terms row is shown only when the URL is non-empty, and onTermsConditionsClicked
            // relies on that.
            isTncEnabled = !data?.general1?.website_terms_conditions_page_url.isNullOrEmpty()
            this.isLanguageEnabled = languageEnabled
            this.languageText = languageText
            this.isMultisiteEnabled = multisiteEnabled
            mergeAppLabel = getString(R.string.save_my_fever_dream)
            mergeAppName = ""
            showCurrency = false
            currencyValue = ""
            isAppearanceEnabled = true
            val loginDisabled = data?.general1?.login_settings?.disable_login_signup_module == 1
            val iapConfigured = PremiumAccessHelper.isIapConfigured(data)
            isRestorePurchaseEnabled = iapConfigured
            // My Orders requires both that login/signup is disabled and that in-app purchases are
            // configured. Restore Purchase needs only the latter.
            isMyOrdersEnabled = loginDisabled && iapConfigured
            myOrdersLabel = getString(R.string.my_orders)
            pushNotificationsLabel = getString(R.string.push_notifications)
            offlineModeLabel = getString(R.string.offline_mode)
            notificationsLabel = getString(R.string.notifications)
            currencyLabel = ""
            languageLabel = getString(R.string.language)
            tncLabel = getString(R.string.terms_and_conditions)
        }

        // Draws the whole list from the model. Later changes to the model take effect only through
        // another call like this one.
        binding.settingsView.createSettingsUi(amsSettingsValue)
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume because the user may have changed notification permission in the
        // system settings opened by onPushNotificationClicked.
        amsSettingsValue.notificationsToggleChecked =
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        val loginDisabled = data?.general1?.login_settings?.disable_login_signup_module == 1
        val iapConfigured = PremiumAccessHelper.isIapConfigured(data)
        amsSettingsValue.isRestorePurchaseEnabled = iapConfigured
        amsSettingsValue.isMyOrdersEnabled = loginDisabled && iapConfigured
        // Rebuilds the list with the refreshed toggle and purchase-row flags.
        binding.settingsView.createSettingsUi(amsSettingsValue)
    }

    override fun onLeftButtonClicked(leftButton: AMSTitleBar.LeftButtonType) {
        leftButtonHandle(leftButton, this)
    }

    override fun onMyOrdersClicked() {
        addFragment(MyOrdersFragment())
    }

    override fun onRestorePurchaseClicked() {
        // Calls the interface's default implementation before starting the restore.
        super<AMSSettingsListener>.onRestorePurchaseClicked()
        PremiumAccessHelper.restorePurchases(requireContext()) { trialValue ->
            if (trialValue == 0) {
                showCustomPopup(
                    getString(R.string.transaction_failed),
                    getString(R.string.transaction_failed_msg),
                    getString(R.string.ok),
                    getString(R.string.cancel)
                ) {
                    onRestorePurchaseClicked()
                }
            } else {
                showCustomPopup(
                    getString(R.string.transaction_success),
                    getString(R.string.transaction_success_msg),
                    getString(R.string.done),
                    null
                )
            }
        }
    }

    override fun onMultiSiteClicked() {
        // Both flags are false, so the multisite screen is opened as a pushed page rather than
        // from the bottom bar or at startup.
        addFragment(MultiSiteFragment().apply {
            arguments = Bundle().apply {
                putBoolean(API.FROM_BOTTOM, false)
                putBoolean(API.FROM_START, false)
            }
        })
    }

    override fun onAppearanceClicked() {
        gateSettingsAccess("appearance") {
            addFragment(AppearanceFragment())
        }
    }

    override fun onLanguageClicked() {
        gateSettingsAccess("language") {
            addFragment(LanguageComposeFragment())
        }
    }

    override fun onChatClicked() {
        PremiumAccessHelper.handlePremiumAccess(
            this,
            "chat",
            data,
            onAccessGranted = {
                addFragment(CustomChatFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean(API.FROM_BOTTOM, false)
                        // The title is passed only when the settings response provided custom link
                        // text. Otherwise the chat screen chooses its own.
                        if (chatTitle.isNotEmpty()) {
                            putString(API.POST_TITLE, chatTitle)
                        }
                    }
                })
            }
        )
    }

    override fun onTermsConditionsClicked() {
        addFragment(CustomWebFragment().apply {
            arguments = Bundle().apply {
                // Uses the key "url", which CustomWebFragment reads for the page to load.
                putString("url", data?.general1?.website_terms_conditions_page_url!!)
            }
        })
    }

    override fun onDeleteAccountClicked() { }

    override fun onOfflineModeClicked(isEnabled: Boolean) {
        gateSettingsAccess("offline_mode") {
            // Saves the choice first. Then the value read back from storage drives both the
            // activity's network status and the toggle, so all three stay in agreement.
            AMSCustomColorUtils.saveOfflineModeSelection(isEnabled, requireContext())
            val activity = requireActivity() as HomeActivity
            activity.changeNetworkStatus(AMSCustomColorUtils.isOfflineModeEnabled(requireContext()))
            amsSettingsValue.offlineModeToggleChecked = AMSCustomColorUtils.isOfflineModeEnabled(requireContext())
            binding.settingsView.createSettingsUi(amsSettingsValue)
        }
    }

    override fun onPushNotificationClicked() {
        // Opens system settings only when push notifications are enabled for the app. Otherwise
        // the tap does nothing.
        if (API.isPushNotificationEnable() == 1)
            openAppNotificationSettings(requireContext())
    }

    /**
     * Runs [onAccessGranted] through the premium access check for the given settings module.
     */
    private fun gateSettingsAccess(moduleValue: String, onAccessGranted: () -> Unit) {
        // All settings-module checks share the feature key "settings". The module name goes in
        // additionalData, and the helper decides whether onAccessGranted runs.
        PremiumAccessHelper.handlePremiumAccess(
            fragment = this,
            featureKey = "settings",
            settingsData = data,
            additionalData = moduleValue,
            onAccessGranted = onAccessGranted
        )
    }

    private fun openAppNotificationSettings(context: Context) {
        val intent = Intent().apply {
            // Standard Android action for the app's notification settings page. The package extra
            // picks which app's page opens.
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        }
        context.startActivity(intent)
    }

    /**
     * Hides the floating chat icon when an active chat module exists, otherwise shows it.
     */
    fun toggleFloatingChatIcon() {
        // Exits without changing the icon if support modules are missing or inactive, or if
        // chatSetting is absent. The icon is only touched when the show-in-settings flag is 1.
        val modules = data?.billing?.subscription_add_ons?.customer_support_modules ?: return
        if (modules.status != 1) return
        val chatSetting = modules.chatSetting ?: return
        if (chatSetting.showChatLinkInSettings == 1) {
            if (modules.data?.any { it.module_status == 1 } == true) {
                (requireActivity() as HomeActivity).hideChatIcon()
            } else {
                (requireActivity() as HomeActivity).showChatIcon()
            }
        }
    }

    private fun showCustomPopup(
        title: String,
        message: String?,
        actionButtonTitle: String,
        canceButtonTitle: String?,
        onPositiveClick: (() -> Unit)? = null
    ) {
        // If showing the sheet throws, the catch falls back to a short Toast of the message, or
        // empty text when message is null.
        try {
            val bottomSheetFragment = BottomSheetCommonFragment()
            val bundle = Bundle().apply {
                // The "custom_popup" argument selects which layout BottomSheetCommonFragment
                // shows.
                putString("bottom_sheet", "custom_popup")
            }
            bottomSheetFragment.arguments = bundle
            bottomSheetFragment.config = BottomSheetModel().apply {
                dialogTitle = title
                dialogDescription = message
                showCrossButton = true
                positiveButtonText = actionButtonTitle
                negativeButtonText = canceButtonTitle
            }

            bottomSheetFragment.show(requireActivity().supportFragmentManager, bottomSheetFragment.tag)
            // The listener is assigned after show() is called, before any button can be tapped.
            // Both buttons dismiss the sheet, and only the positive one runs the optional
            // callback.
            bottomSheetFragment.listener = object : BottomSheetDualButtonListener {
                override fun onNegativeButtonClick() {
                    bottomSheetFragment.dismiss()
                }

                override fun onPositiveButtonClick() {
                    bottomSheetFragment.dismiss()
                    onPositiveClick?.let { it() }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            Toast.makeText(requireContext(), message ?: "", Toast.LENGTH_SHORT).show()
        }
    }

}
