/*
 * Shows the signed-in or guest profile screen and routes each profile action to its screen or to a
 * confirmation sheet. createProfileScreenData rebuilds the whole view from the settings snapshot
 * taken in onViewCreated and from the profile cached in APIData, so every observer that sees new
 * state simply calls it again. A background profile fetch, logout, account deletion and shared
 * login events all end in that rebuild, or in LoginFragment when guest browsing is off. Chat and
 * bookmarks go through PremiumAccessHelper, and their fragments open only from its access-granted
 * callback.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.databinding.FragmentProfileBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.models.userProfile.ProfileData
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse
import com.obvomex.app839489.premium.PremiumAccessHelper
import com.obvomex.app839489.repository.ProfileRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.viewmodel.ProfileSharedViewModel
import com.obvomex.app839489.ui.viewmodel.ProfileViewModel
import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetDualButtonListener
import com.obvomex.baselibrary.bottomsheet.BottomSheetModel
import com.obvomex.baselibrary.profile.AMSProfileListener
import com.obvomex.baselibrary.profile.AMSProfileValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.google.gson.Gson

class ProfileFragment : BaseFragment<ProfileViewModel, FragmentProfileBinding, ProfileRepository>(),
    AMSProfileListener {

    private val profileSharedViewModel: ProfileSharedViewModel by activityViewModels()

    private var settingsData: SettingsResponse? = null

    private var settingText: String? = null
    override fun getFragmentBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentProfileBinding {
        return FragmentProfileBinding.inflate(inflater, container, false)
    }

    override fun getFragmentRepository(): ProfileRepository {
        return ProfileRepository(remoteDataSource.buildApi(ApiInterface::class.java))
    }

    override fun getViewModel(): Class<ProfileViewModel> {
        return ProfileViewModel::class.java
    }

    fun toggleFloatingChatIcon() {
        if (ViewUtils.isChatEnabled(requireContext())) {
            (requireActivity() as HomeActivity).hideChatIcon()
        } else {
            (requireActivity() as HomeActivity).showChatIcon()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once per view, so later closures see this snapshot; a settings change after the
        // view is created shows only when the view is created again.
        settingsData = APIData.getInstance().getSettingsData(requireContext())

        // Draws from the cache right away so the screen is filled while the background refresh is
        // still running.
        createProfileScreenData()

        viewModel.logout.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    // The spinner is hidden in every branch because the confirm handler shows it
                    // before the request and nothing else hides it.
                    ViewUtils.gone(binding.progressBar)
                    profileSharedViewModel.onLogout()

                    val guestBrowsingAllowed =
                        settingsData?.general1?.login_settings?.guest_browsing_allowed_bool
                    // With guest browsing allowed the user stays here as a guest; otherwise the
                    // login screen is pushed on top.
                    if (!ViewUtils.isEnabled(guestBrowsingAllowed)) {
                        addFragment(LoginFragment())
                    }

                }
                is Resource.Failure -> {
                    ViewUtils.gone(binding.progressBar)
                    // A 401 means the server no longer accepts the session, so it is handled like
                    // a completed logout and also raised as unauthorizedUser, which clears the
                    // stored login in the observer below. Other failures only hide the spinner.
                    if (resource.errorCode == 401) {
                        profileSharedViewModel.onLogout()
                        profileSharedViewModel.unauthorizedUser()
                    }
                }

                else -> ViewUtils.gone(binding.progressBar)
            }
        }
        // Only success ends the session here; any failure just hides the spinner and leaves the
        // user signed in.
        viewModel.deleteAccount.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    ViewUtils.gone(binding.progressBar)
                    profileSharedViewModel.onLogout()
                }

                else -> ViewUtils.gone(binding.progressBar)
            }
        }
        viewModel.userProfile.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    // Assumes the profile call yields ProfileData; any other value type throws
                    // ClassCastException here.
                    val profileData = resource.value as ProfileData
                    // A response without a user does not overwrite the cached profile, so the
                    // screen keeps the last good data.
                    if (profileData.user != null) {
                        // The whole response is stored as JSON so that createProfileScreenData,
                        // which reads back through getUserProfileData, picks it up on the next
                        // line.
                        APIData.getInstance()
                            .setUserProfileData(requireContext(), Gson().toJson(resource.value))
                        createProfileScreenData()
                    }
                }
                is Resource.Failure -> {
                    if (resource.errorCode == 401) {
                        // Rebuilds from whatever is still cached; clearing the session is left to
                        // the unauthorizedUser path.
                        createProfileScreenData()
                    }
                }

                else -> {}
            }
        }
        profileSharedViewModel.profileUpdated.observe(viewLifecycleOwner) {
            createProfileScreenData()
        }
        profileSharedViewModel.loginAction.observe(viewLifecycleOwner) {
            createProfileScreenData()
        }
        // Clears the local session; a previously logged-in user goes to login unless guest browsing is allowed
        profileSharedViewModel.unauthorizedUser.observe(viewLifecycleOwner) {
            // Read before the removals below, which would otherwise always make it false and send
            // every user down the guest branch.
            val wasLoggedIn = CMSSharePreferences.getBoolean(requireContext(), "isLoggedIn")
            CMSSharePreferences.remove(requireContext(), "isLoggedIn")
            CMSSharePreferences.remove(requireContext(), "login_data")
            CMSSharePreferences.remove(requireContext(), "user_profile_data")
            if (wasLoggedIn) {
                val guestBrowsingAllowed =
                    settingsData?.general1?.login_settings?.guest_browsing_allowed_bool
                if (!ViewUtils.isEnabled(guestBrowsingAllowed)) {
                    addFragment(LoginFragment())
                } else {
                    createProfileScreenData()
                }
            } else {
                createProfileScreenData()
            }
        }
        // Started after all observers are registered so the result reaches the userProfile
        // observer above.
        refreshUserProfileInBackground()

    }


    /**
     * Safe to call repeatedly: each call reads fresh cached data and prefs and hands a new
     * AMSProfileValue to the view.
     */
    private fun createProfileScreenData() {

        val userProfileData =
            APIData.getInstance().getUserProfileData(requireContext())
        // Missing names become empty, so a user with firstName "X" and no lastName shows as "X "
        // and a guest's name is a single space.
        val firstName = userProfileData?.user?.firstName ?: ""
        val lastName = userProfileData?.user?.lastName ?: ""

        val fromBottomMenu = arguments?.getBoolean(API.FROM_BOTTOM) ?: false
        // Opened from the bottom menu with the activity menu enabled gives MENU, with it disabled
        // gives NONE; any other entry gives BACK. The casts require a HomeActivity host.
        val leftButtonType = if (fromBottomMenu) {
            val activity = requireActivity() as HomeActivity
            if (activity.isMenuEnabled) {
                AMSTitleBar.LeftButtonType.MENU
            } else {
                AMSTitleBar.LeftButtonType.NONE
            }
        } else {
            AMSTitleBar.LeftButtonType.BACK
        }

        var titleBarHeading = getString(R.string.profile)
        arguments?.let {
            if (it.containsKey(API.POST_TITLE)) {
                val title = it.getString(API.POST_TITLE)
                // An empty or null POST_TITLE keeps the default profile heading.
                if (!title.isNullOrEmpty()) {
                    titleBarHeading = title
                }
            }
        }
        // Default label, replaced once the translated text is available
        settingText = getString(R.string.settings)

        // The callback can run after this method returns; the translated text is used only as the
        // settings screen title in openSettingsScreen, while the row label below takes the
        // resource string.
        AMSLanguageUtils.downloadLanguageStaticModel(
            getString(R.string.settings)
        ) {
            settingText = it
        }

        val enableBookmarking = settingsData?.post_settings?.enableBookmarking
        val isBookmarkingEnabled = ViewUtils.isEnabled(enableBookmarking)

        val profileSetting = AMSProfileValue().apply {
            listener = this@ProfileFragment
            this.leftButtonType = leftButtonType
            // This property reflects the login module setting; the local declared next holds the
            // stored logged-in flag instead, and the orders and bookmark flags below read that
            // local.
            this.isLoginEnabled = !ViewUtils.isEnabled(settingsData?.general1?.login_settings?.disable_login_signup_module)
            val isLoginEnabled = CMSSharePreferences.getBoolean(requireContext(), "isLoggedIn")
            isLoggedIn = isLoginEnabled
            isChatEnabled = ViewUtils.isChatEnabled(requireContext())
            isWishlistEnabled = false
            isRewardsEnabled = false
            isAddressEnabled = false
            // Orders need a logged-in user and a configured in-app purchase setup; bookmarks need
            // a logged-in user and bookmarking switched on in post settings.
            isOrdersEnabled = isLoginEnabled && PremiumAccessHelper.isIapConfigured(settingsData)
            isBookmarkEnabled = isLoginEnabled && isBookmarkingEnabled
            // With no cached user the value is null, which is not 0, so change password stays
            // hidden.
            isChangePasswordEnabled = userProfileData?.user?.registerType == 0
            this.titleBarHeading = titleBarHeading
            guestLabel = getString(R.string.guest_label)
            loginLabel = getString(R.string.login_label)
            name = "$firstName $lastName"
            email = userProfileData?.user?.email_address ?: ""
            rewardsLabel = getString(R.string.rewards)
            rewardsPoints = "250 pts"
            wishlistLabel = getString(R.string.wishlist)
            ordersLabel = getString(R.string.orders)
            addressLabel = getString(R.string.address)
            changePasswordLabel = getString(R.string.change_password)
            logoutLabel = getString(R.string.logout)
            deleteAccountLabel = getString(R.string.delete_account)
            settingsLabel = getString(R.string.settings)
            chatLabel = getString(R.string.chat)
            chatImageUrl = ""

            bookmarkLabel = getString(R.string.bookmark)
            appVersion = "Version ${API.APP_CODE_VERSION}"
        }

        binding.profileView.createProfileView(profileSetting)
    }

    override fun onTitleBarLeftButtonClick(buttonType: AMSTitleBar.LeftButtonType) {
        leftButtonHandle(buttonType, this)
    }

    override fun editProfile() {
        val fragment = EditProfileFragment()
        addFragment(fragment)

    }

    override fun logout(onLogoutSuccess: () -> Unit) {
        // Login data is captured when the sheet opens, not when the user confirms, and a missing
        // token is sent as an empty string.
        val loginData = APIData.getInstance().getLoginData(requireContext())
        val fragment = BottomSheetCommonFragment()
        val bundle = Bundle()
        bundle.putString("bottom_sheet", "logout")
        fragment.arguments = bundle
        // show() only schedules the fragment transaction, so config and listener assigned right
        // after it are set before the sheet is attached.
        fragment.show(requireActivity().supportFragmentManager, fragment.tag)
        fragment.config = BottomSheetModel().apply {
            dialogTitle = getString(R.string.logout_title)
            dialogDescription = getString(R.string.are_you_sure_you_want_to_logout)
            negativeButtonText = getString(R.string.cancel)
            positiveButtonText = getString(R.string.logout)
        }
        fragment.listener = object : BottomSheetDualButtonListener {
            override fun onPositiveButtonClick() {
                ViewUtils.show(binding.progressBar)
                // The spinner is hidden by the logout observer; the callback clears the three
                // stored session keys before letting the caller update its view.
                viewModel.performLogout(
                    API.amsMasterToken,
                    loginData?.access_token ?: ""
                ) {
                    CMSSharePreferences.remove(requireContext(), "isLoggedIn")
                    CMSSharePreferences.remove(requireContext(), "login_data")
                    CMSSharePreferences.remove(requireContext(), "user_profile_data")
                    onLogoutSuccess.invoke()
                }
            }

            override fun onNegativeButtonClick() {
            }
        }
    }

    override fun deleteAccount(onDeleteSuccess: () -> Unit) {
        val loginData = APIData.getInstance().getLoginData(requireContext())
        val fragment = BottomSheetCommonFragment()
        val bundle = Bundle()
        // Same flow as logout with a different sheet type and texts; the deleteAccount observer,
        // not this callback, hides the spinner.
        bundle.putString("bottom_sheet", "delete")
        fragment.arguments = bundle
        fragment.show(requireActivity().supportFragmentManager, fragment.tag)
        fragment.config = BottomSheetModel().apply {
            dialogTitle = getString(R.string.delete_account_title)
            dialogDescription = getString(R.string.are_you_sure_you_want_to_delete_this_account)
            negativeButtonText = getString(R.string.cancel)
            positiveButtonText = getString(R.string.delete)
        }
        fragment.listener = object : BottomSheetDualButtonListener {

            override fun onPositiveButtonClick() {
                ViewUtils.show(binding.progressBar)
                // The callback clears the same three session keys as logout before notifying the
                // caller.
                viewModel.deleteAccount(
                    API.amsMasterToken,
                    loginData?.access_token ?: ""
                ) {
                    CMSSharePreferences.remove(requireContext(), "isLoggedIn")
                    CMSSharePreferences.remove(requireContext(), "login_data")
                    CMSSharePreferences.remove(requireContext(), "user_profile_data")
                    onDeleteSuccess.invoke()
                }
            }

            override fun onNegativeButtonClick() {
            }
        }
    }

    override fun openChangePasswordScreen() {
        addFragment(ChangePasswordFragment())
    }

    override fun openWishlistScreen() {
    }

    override fun openOrdersScreen() {
        addFragment(MyOrdersFragment())
    }

    override fun openAddressScreen() {
    }

    /**
     * Does nothing when the login and signup module is disabled; otherwise the shared model is
     * told first so other observers can react, and then the login screen is pushed.
     */
    override fun openLoginScreen() {
        val disableLoginSignupModule =
            settingsData?.general1?.login_settings?.disable_login_signup_module
        if (!ViewUtils.isEnabled(disableLoginSignupModule)) {
            profileSharedViewModel.openLoginScreen()
            addFragment(LoginFragment())
        }
    }

    override fun openSettingsScreen() {
        val fragment = SettingsFragmentCompose()
        val bundle = Bundle()
        // If the translation has not arrived yet, this is still the default label set in
        // createProfileScreenData.
        bundle.putString(API.POST_TITLE, settingText)
        fragment.arguments = bundle
        addFragment(fragment)
    }

    override fun openChatScreen() {
        openChatWithPremium()
    }

    override fun openBookmark() {
        openBookmarkWithPremium()
    }

    private fun openChatWithPremium() {
        // The chat screen opens only from onAccessGranted; the "chat" key names the feature for
        // the premium check.
        PremiumAccessHelper.handlePremiumAccess(
            fragment = this,
            featureKey = "chat",
            settingsData = settingsData,
            onAccessGranted = {
                addFragment(CustomChatFragment())
            }
        )
    }

    private fun openBookmarkWithPremium() {
        // Same premium gate as chat, with the "bookmark" feature key.
        PremiumAccessHelper.handlePremiumAccess(
            fragment = this,
            featureKey = "bookmark",
            settingsData = settingsData,
            onAccessGranted = {
                addFragment(BookmarkFragment())
            }
        )
    }

    /**
     * Fetches a fresh profile only for a logged-in user with a non-blank access token; otherwise
     * the cached profile is all the screen shows.
     */
    private fun refreshUserProfileInBackground() {
        if (!CMSSharePreferences.getBoolean(requireContext(), "isLoggedIn")) {
            return
        }
        val loginData = APIData.getInstance().getLoginData(requireContext()) ?: return
        if (loginData.access_token.isBlank()) {
            return
        }
        // With token_type "Bearer" and access_token "abc" this gives "Bearer abc"; an empty
        // token_type gives " abc", which trim reduces to "abc".
        val token = "${loginData.token_type} ${loginData.access_token}".trim()
        viewModel.getUserProfile(token, API.amsMasterToken)
    }
}
