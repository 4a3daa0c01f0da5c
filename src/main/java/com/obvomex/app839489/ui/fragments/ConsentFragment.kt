/*
 * Shows a consent screen built from cached settings and, once the user accepts or dismisses it,
 * sends them to login or home. When the view is created, it reads the settings through the APIData
 * singleton and registers itself as the consent view's listener. It then fills an
 * AMSConsentViewValue with one of two builders, chosen by which consent fields are present. Accept
 * and dismiss share one path: they store a consent flag when the launch-prompt and enforcement
 * settings allow, then navigate. Close and the system back button leave the app by finishing every
 * activity in the task, and close can first ask for confirmation.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.internal.StabilityInferred
import com.obvomex.app839489.MainActivity
import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.databinding.FragmentConsentBinding
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetDualButtonListener
import com.obvomex.baselibrary.bottomsheet.BottomSheetModel
import com.obvomex.baselibrary.consentview.AMSConsentViewListener
import com.obvomex.baselibrary.consentview.AMSConsentViewValue

@StabilityInferred(parameters = 0)
class ConsentFragment :
    BaseFragment<SplashViewModel, FragmentConsentBinding, SplashRepository>(),
    AMSConsentViewListener {
    /**
     * Settings snapshot loaded in onViewCreated; until then every helper reading it sees null and
     * falls back to its defaults.
     */
    private var data: SettingsResponse? = null
    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentConsentBinding {
        return FragmentConsentBinding.inflate(inflater, container, false)
    }

    override fun getFragmentRepository(): SplashRepository {
        val remoteDataSource = remoteDataSource.buildApi(ApiInterface::class.java)
        return SplashRepository(remoteDataSource)
    }

    override fun getViewModel(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    /**
     * Null-safe walk down to the consent form payload; it yields null if any level is missing, so
     * callers must supply their own defaults.
     */
    private fun consentData() =
        data?.billing?.subscription_add_ons?.consent_form_feature?.data

    /**
     * Either flag is enough: is_login_first_screen = 1 or guest_browsing_allowed_bool = 0 gives
     * true. With no login settings both comparisons are false, so the user goes to home.
     */
    private fun shouldShowLoginScreen(): Boolean {
        val loginSettings = data?.general1?.login_settings
        val hasLoginFirstScreen = loginSettings?.is_login_first_screen == 1
        val isGuestBrowsingNotAllowed = loginSettings?.guest_browsing_allowed_bool == 0
        return hasLoginFirstScreen ||
            isGuestBrowsingNotAllowed
    }

    /**
     * Login is shown only when all of these hold: the login/signup module is not disabled, the
     * stored "isLoggedIn" flag is false, and shouldShowLoginScreen agrees. In every other case
     * this starts HomeActivity and finishes the current activity.
     */
    private fun continueAfterConsent() {
        val loginFormData = data?.general1?.login_settings
        if (!ViewUtils.isEnabled(loginFormData?.disable_login_signup_module) &&
            !CMSSharePreferences.getBoolean(requireContext(), "isLoggedIn")
        ) {
            if (shouldShowLoginScreen()) {
                // The return below runs even when the fragment is detached. In that case no
                // navigation happens at all, rather than falling through to home.
                if (isAdded) {
                    addFragment(LoginFragment())
                }
                return
            }
        }
        ViewUtils.startNewActivity(requireActivity(), HomeActivity::class.java)
        requireActivity().finish()
    }

    /**
     * A missing flag counts as enforced, so only an explicit value other than 1, such as 0, makes
     * this false.
     */
    private fun isConsentEnforced(): Boolean = (consentData()?.enforceConsentForm ?: 1) == 1

    /**
     * Decides whether the consent answer is remembered under "consentData". Trace: with
     * promptConsentOnAppLaunch null (treated as 1), nothing is saved. With prompt 0 and enforce 1,
     * accept saves and dismiss does not. With prompt 0 and enforce 0, both save. With no consent
     * payload, nothing is saved.
     */
    private fun markConsentCompletedIfNeeded(isFromDismiss: Boolean) {
        val consent = consentData() ?: return
        val shouldPrompt = consent.promptConsentOnAppLaunch ?: 1
        val enforce = consent.enforceConsentForm ?: 1

        // If prompting on every app launch, don't save the consent
        if (shouldPrompt == 1) return

        // If dismiss button clicked while enforced, don't save
        if (isFromDismiss && enforce == 1) return

        // Otherwise (accept pressed OR dismiss allowed when not enforced) => save
        CMSSharePreferences.saveStringSharedPreferences("1", "consentData", requireContext())
    }

    /**
     * Builder for the newer field set: heading and disclaimer text, layout, button labels and
     * per-role colours. It rereads settings from APIData instead of the data field and returns
     * without opening the view if there is no consent feature.
     */
    private fun setNewColors() {
        val data = AMSConsentViewValue()
        val apiData = APIData.getInstance()
        val settingsData = apiData.getSettingsData(requireContext())
        val consentData = settingsData?.billing?.subscription_add_ons?.consent_form_feature ?: return

        settingsData.let {
            // The background path is joined as aws_url/user_id/app_id/ followed by the
            // consent-screen directory and the image name. No separator is added between those
            // last two. It is set only for a non-empty image name.
            if (consentData.data?.bgImage?.isNotEmpty() == true) {
                data.setBackground(
                    it.aws_url + "/" +
                        it.user_id + "/" +
                        it.app_id + "/" +
                        it.aws_directory?.consent_screen?.background +
                        consentData.data?.bgImage
                )
            }
            val showDismiss = shouldShowDismissButton()

            val consentDescription = consentData.data?.disclaimerText ?: ""
            data.setConsentHeading(consentData.data?.headingText ?: "") // heading
            data.setAlignment(consentData.data?.layout ?: "center")
            data.setConsentDescription(consentDescription) // description

            data.setAcceptButtonText(consentData.data?.acceptButtonText ?: "Accept") // Accept button text
            data.setCloseButtonText(consentData.data?.closeButtonText ?: "Close") // Close button text

            // Each colour comes from the first entry of its colour list. When a value is absent,
            // text and button colours fall back to black, button text to white, and alpha to 1.0.
            data.setPrimaryTextColor(consentData.data?.primaryTextColourObject?.app_data?.colors?.get(0)?.hex ?: "#000000")
            data.setPrimaryTextColorAlpha(consentData.data?.primaryTextColourObject?.app_data?.colors?.get(0)?.alpha ?: 1.0f)

            data.setSecondaryTextColor(consentData.data?.secondaryTextColourObject?.app_data?.colors?.get(0)?.hex ?: "#000000")
            data.setSecondaryTextColorAlpha(consentData.data?.secondaryTextColourObject?.app_data?.colors?.get(0)?.alpha ?: 1.0f)

            data.setButtonBackgroundColor(consentData.data?.buttonBgColourObject?.app_data?.colors?.get(0)?.hex ?: "#000000")
            data.setButtonBackgroundColorAlpha(consentData.data?.buttonBgColourObject?.app_data?.colors?.get(0)?.alpha ?: 1.0f)

            data.setButtonTextColor(consentData.data?.buttonTextColourObject?.app_data?.colors?.get(0)?.hex ?: "#ffffff")
            data.setButtonTextColorAlpha(consentData.data?.buttonTextColourObject?.app_data?.colors?.get(0)?.alpha ?: 1.0f)

            data.setShowDismissButton(showDismiss)
        }
        binding.consentView.openConsentScreen(data)
    }

    /**
     * Builder for the older field set: form_title and form_description, centred layout, fixed
     * "Accept"/"Close" labels and black text. The button background is set only when a hex value
     * exists; otherwise the consent view's own default applies.
     */
    private fun setOldColors() {
        val data = AMSConsentViewValue()
        val apiData = APIData.getInstance()
        val settingsData = apiData.getSettingsData(requireContext())
        val consentData =
            settingsData?.billing?.subscription_add_ons?.consent_form_feature
                ?: return

        settingsData.let {
            if (consentData.data?.bgImage?.isNotEmpty() == true) {
                data.setBackground(
                    it.aws_url + "/" +
                        it.user_id + "/" +
                        it.app_id + "/" +
                        it.aws_directory?.consent_screen?.background +
                        consentData.data?.bgImage
                )
            }
            val showDismiss = shouldShowDismissButton()

            val consentDescription = consentData.data?.form_description ?: ""
            data.setConsentHeading(consentData.data?.form_title ?: "")
            consentData.data?.buttonBgColourObject?.app_data?.colors?.get(0)?.hex?.let { hex ->
                data.setButtonBackgroundColor(hex)
            }
            data.setAlignment("center")
            data.setConsentDescription(consentDescription)

            data.setAcceptButtonText("Accept")
            data.setCloseButtonText("Close")

            data.setPrimaryTextColor("#000000")
            data.setPrimaryTextColorAlpha(1.0f)
            data.setSecondaryTextColor("#000000")
            data.setSecondaryTextColorAlpha(1.0f)

            data.setShowDismissButton(showDismiss)
        }

        binding.consentView.openConsentScreen(data)
    }

    private fun shouldShowDismissButton(): Boolean {
        // Dismiss visible only when the consent form is not enforced
        return !isConsentEnforced()
    }
    /**
     * Exit confirmation sheet. The listener is attached after show is called; positive dismisses
     * the sheet and closes every activity in the task. Negative has an empty body, so the consent
     * screen stays up.
     */
    private fun showBottomSheet() {
        val bottomSheetVMSCFragment = BottomSheetCommonFragment()
        val args = Bundle()
        args.putString("bottom_sheet", "language")
        bottomSheetVMSCFragment.setArguments(args)
        val bottomSheetModel = BottomSheetModel()
        bottomSheetModel.setDialogTitle(getString(R.string.exit_app))
        bottomSheetModel.setDialogDescription(
            getString(R.string.are_you_sure_you_want_to_exit_app_question),
        )
        bottomSheetModel.setPositiveButtonText(getString(R.string.exit))
        bottomSheetModel.setNegativeButtonText(getString(R.string.cancel))
        bottomSheetVMSCFragment.setConfig(bottomSheetModel)
        bottomSheetVMSCFragment.show(
            requireActivity().supportFragmentManager,
            bottomSheetVMSCFragment.getTag(),
        )
        bottomSheetVMSCFragment.setListener(object : BottomSheetDualButtonListener {
            override fun onPositiveButtonClick() {
                bottomSheetVMSCFragment.dismiss()
                requireActivity().finishAffinity()
            }
            override fun onNegativeButtonClick() {
            }
        })
    }

    /**
     * Accept saves consent unless prompting on every launch, then navigates.
     */
    override fun onAcceptBtnClick() {
        markConsentCompletedIfNeeded(isFromDismiss = false)
        continueAfterConsent()
    }

    /**
     * Close never records consent. It either asks for exit confirmation when enable_prompt_on_exit
     * is enabled or finishes the task straight away.
     */
    override fun onCloseBtnClick() {
        val apiData = APIData.getInstance().getSettingsData(requireContext())
        if (ViewUtils.isEnabled(apiData?.general1?.enable_prompt_on_exit)) {
            showBottomSheet()
        } else {
            requireActivity().finishAffinity()
        }
    }

    /**
     * The dismiss button is offered only when consent is not enforced (see
     * shouldShowDismissButton). Its saving path still checks enforcement itself.
     */
    override fun onDismissBtnClick() {
        markConsentCompletedIfNeeded(isFromDismiss = true)
        continueAfterConsent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is MainActivity) {
            (activity as MainActivity).displayAllApps()
        }
        binding.consentView.setConsentListener(this)

        // Any exception from loading settings or building the view is routed to
        // AMSUtils.showException. In that case the consent screen is left unopened.
        try {
            val apiData = APIData.getInstance()
            data = apiData.getSettingsData(requireContext())
            data?.let {
                val consentFeature = it.billing?.subscription_add_ons?.consent_form_feature
                // Without a consent feature neither builder runs, so the view is never opened even
                // though the listener is set.
                if (consentFeature != null) {
                    binding.consentView.setConsentListener(this)
                    val data = consentFeature.data
                    // The newer builder needs a payload with form_bool not equal to 0 and a
                    // non-null headingText. For example, form_bool 1 with headingText "" uses
                    // setNewColors, while a null headingText falls back to setOldColors.
                    if (data != null && data.form_bool != 0 && data.headingText != null) {
                        setNewColors()
                    } else {
                        setOldColors()
                    }
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back closes the whole task instead of popping this fragment. Exceptions, for example
        // from requireActivity when detached, are reported rather than thrown.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    requireActivity().finishAffinity()
                } catch (e: Exception) {
                    AMSUtils.showException(e)
                }
            }
        }
        // Passing the fragment as lifecycle owner ties the callback to its lifecycle, so it is
        // removed automatically when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, callback)
    }
}
