/*
 * Runs a two-step password reset screen: it builds a display configuration from cached settings,
 * passes it to a custom forgot-password view, and reacts to that view's callbacks. The continue
 * and resend actions send the email to the view model and show a progress bar. The send result
 * hides the bar and, on success, switches the shared forgotValue to its OTP step and redraws the
 * view. The verify action sends the email and OTP, and a successful response's reset token is
 * handed to ResetPasswordFragment. forgotValue is the only state the view is drawn from, so every
 * change to it must be followed by renderForgotPasswordView.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.databinding.FragmentForgotPasswordBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.models.login.VerifyForgotPasswordOTPData
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse
import com.obvomex.app839489.repository.LoginRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.viewmodel.LoginViewModel
import com.obvomex.baselibrary.forgotPassword.AMSForgotListener
import com.obvomex.baselibrary.forgotPassword.AMSForgotValue
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils

class ForgotPasswordFragment : BaseFragment<LoginViewModel, FragmentForgotPasswordBinding, LoginRepository>(),
    AMSForgotListener {

    /**
     * Configuration the custom view is drawn from. It is built once in onViewCreated, then changed
     * by callbacks (showOTPField, emailText) before each redraw, and stays null until
     * onViewCreated runs.
     */
    private var forgotValue: AMSForgotValue? = null
    private var settingsData: SettingsResponse? = null
    /**
     * Last email the user submitted, seeded from the "email_address" argument and empty when that
     * argument is absent.
     */
    private var emailAddress = ""

    override fun getViewModel() = LoginViewModel::class.java

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentForgotPasswordBinding.inflate(inflater, container, false)

    /**
     * Creates a new repository over the API interface built by remoteDataSource each time it is
     * called.
     */
    override fun getFragmentRepository() = LoginRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is enabled from the start and tied to this fragment's lifecycle, so it
        // takes the back press only while the fragment is at least started. Inside HomeActivity
        // the activity removes this fragment; in any other host the activity's back stack is
        // popped, the same branching as onCancelClick.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    if (requireActivity() is HomeActivity) {
                        (requireActivity() as HomeActivity).removeSubFragment(this@ForgotPasswordFragment)
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    // requireActivity throws IllegalStateException when the fragment is detached;
                    // any such exception is printed and the back press is consumed with no
                    // navigation.
                    e.printStackTrace()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Settings may be null, so every read below goes through safe calls and falls back to a
        // default.
        settingsData = APIData.getInstance().getSettingsData(requireContext())
        emailAddress = arguments?.getString("email_address") ?: ""
        binding.amsForgotPassword.setListener(this)
        var backgroundImageUrl = ""
        settingsData?.let {
            // Joins the settings parts with "/", makes sure the result ends in "/", then appends
            // the image file name. For example aws_url "a", user_id 5, app_id 9, background "bg"
            // and image "i.png" give "a/5/9/bg/i.png". A null part is joined as the text "null".
            backgroundImageUrl =
                (it.aws_url + "/" + it.user_id + "/" + it.app_id + "/" + it.aws_directory?.login_screen?.background).let { baseUrl ->
                    if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl
                } + it.appearance?.login_module?.login_screen_bg_image
            CommonUtils.showLogsError("Url for loading image is -------$backgroundImageUrl")
        }
        // "bottom" and "down" map to BOTTOM, "up" maps to TOP, and any other value, including
        // null, maps to CENTER. The raw string is also kept in position below, with "center" as
        // its default.
        val position = when (settingsData?.appearance?.login_module?.login_screen_layout) {
            "bottom", "down" -> AMSViewUtils.LoginLayoutPosition.BOTTOM
            "up" -> AMSViewUtils.LoginLayoutPosition.TOP
            else -> AMSViewUtils.LoginLayoutPosition.CENTER
        }
        forgotValue = AMSForgotValue().apply {
            emailHint = getString(R.string.email)
            emailText = emailAddress
            labelText = getString(R.string.forgot_password)
            messageText = getString(R.string.please_enter_your_email_for_us_to_send_a_password_reset)
            otpLabelText = "Verify email"
            otpMessageText = "OTP sent to your email address"
            continueBtnText = getString(R.string.continue_)
            continueBtnTextCaps = true
            this.backgroundImage = backgroundImageUrl
            emptyEmailErrorString = getString(R.string.please_enter_your_email_address)
            invalidEmailErrorString = getString(R.string.please_enter_valid_email)
            this.isOldTheme = false
            this.layoutPosition = position
            this.position = settingsData?.appearance?.login_module?.login_screen_layout ?: "center"

            // Each color below follows one pattern: use the settings' app_data when it is present,
            // otherwise a fixed default from getCustomColorString. The button background keeps the
            // whole color model.
            val backgroundButtonColor =
                settingsData?.appearance?.login_module?.login_screen_button_color_object?.app_data

            if (backgroundButtonColor != null) {
                val backgroundButtonModel = AMSCustomColorUtils.getCustomBackgroundColor(backgroundButtonColor)
                this.buttonColorObject = backgroundButtonModel
            } else {
                this.buttonColorObject = AMSCustomColorUtils.getCustomColorString("#000000", "1")
            }

            val textButtonColor = settingsData?.appearance?.login_module?.login_screen_button_text_color_object?.app_data
            if (textButtonColor != null) {
                val textColorModel = AMSCustomColorUtils.getCustomBackgroundColor(textButtonColor)
                // Text colors keep only the first entry of colorList and fall back to the default
                // when the parsed list has no data.
                val colorItem = if (ViewUtils.hasData(textColorModel?.colorList)) {
                    textColorModel?.colorList?.get(0)
                } else AMSCustomColorUtils.getCustomColorString("#FFFFFF", "1").colorList?.get(0)
                this.buttonTextColorObject = colorItem
            } else {
                this.buttonTextColorObject =
                    AMSCustomColorUtils.getCustomColorString("#FFFFFF", "1").colorList?.get(0)
            }

            val primaryTextColorObject = settingsData?.appearance?.login_module?.login_screen_primary_text_color_object?.app_data
            if (primaryTextColorObject != null) {
                val primaryTextColorModel = AMSCustomColorUtils.getCustomBackgroundColor(primaryTextColorObject)
                val colorItem = if (ViewUtils.hasData(primaryTextColorModel?.colorList)) {
                    primaryTextColorModel?.colorList?.first()
                } else {
                    AMSCustomColorUtils.getCustomColorString("#000000", "1F").colorList?.get(0)
                }
                this.primaryTextColorObject = colorItem

            } else {
                this.primaryTextColorObject =
                    AMSCustomColorUtils.getCustomColorString("#000000", "1F").colorList?.get(0)
            }

            val secondaryTextColorObject = settingsData?.appearance?.login_module?.login_screen_secondary_text_color_object?.app_data
            if (secondaryTextColorObject != null) {
                val secondaryColorModel =
                    AMSCustomColorUtils.getCustomBackgroundColor(secondaryTextColorObject)
                val colorItem = if (ViewUtils.hasData(secondaryColorModel?.colorList)) {
                    secondaryColorModel?.colorList?.first()
                } else {
                    AMSCustomColorUtils.getCustomColorString("#A1A1A1", "1F").colorList?.get(0)
                }
                this.secondaryTextColorObject = colorItem
            } else {
                this.secondaryTextColorObject =
                    AMSCustomColorUtils.getCustomColorString("#A1A1A1", "1F").colorList?.get(0)
            }

            // Reads the same setting as the button background but keeps only its first color, and
            // its fallback color differs from the button's default.
            val crossBackgroundColorObject =settingsData?.appearance?.login_module?.login_screen_button_color_object?.app_data
            if (crossBackgroundColorObject != null) {
                val crossBackgroundColor = AMSCustomColorUtils.getCustomBackgroundColor(crossBackgroundColorObject)
                this.crossBackGroundColorObject = if (ViewUtils.hasData(crossBackgroundColor?.colorList)) {
                    crossBackgroundColor?.colorList?.first()
                } else {
                    AMSCustomColorUtils.getCustomColorString("#A1A1A1", "1").colorList?.first()
                }
            } else {
                this.crossBackGroundColorObject =
                    AMSCustomColorUtils.getCustomColorString("#A1A1A1", "1").colorList?.first()
            }
        }
        // First render, using the configuration just built. Later renders happen only after a
        // callback changes forgotValue.
        renderForgotPasswordView()

        // Both observers are bound to viewLifecycleOwner, so they stop with the view and are added
        // again when the view is recreated.
        viewModel.forgotPasswordData.observe(viewLifecycleOwner) { handleSendOtpResult(it) }
        viewModel.verifyForgotPasswordOTPData.observe(
            viewLifecycleOwner
        ) { handleVerifyOtpResult(it) }
    }

    private fun handleSendOtpResult(resource: Resource<*>?) {
        // A null resource is ignored and leaves the progress bar visible. Any other result hides
        // the bar first.
        resource?.let {
            ViewUtils.gone(binding.progressBar)
            // A Resource that is neither Success nor Failure only hides the progress bar.
            when (resource) {
                is Resource.Success<*> -> {
                    // Clearing the OTP input first means a resend also starts from an empty field.
                    binding.amsForgotPassword.clearOTP()
                    forgotValue?.showOTPField = true
                    renderForgotPasswordView()
                    AMSLanguageUtils.downloadLanguageStaticModel(
                        getString(R.string.please_check_your_email_and_enter_the_otp)
                    ) { translation -> showSuccessToast(translation) }
                }

                is Resource.Failure -> {
                    AMSLanguageUtils.downloadLanguageStaticModel(
                        resource.errorBody?.message.toString()
                    ) { translation -> showErrorToast(translation) }
                }
            }
        }
    }

    private fun handleVerifyOtpResult(resource: Resource<*>?) {
        resource?.let {
            ViewUtils.gone(binding.progressBar)
            when (resource) {
                is Resource.Success<*> -> {
                    // The cast requires the success value to be VerifyForgotPasswordOTPData. Any
                    // other type throws ClassCastException.
                    val response = resource.value as VerifyForgotPasswordOTPData
                    openResetPasswordScreen(response.reset_token)
                }

                is Resource.Failure -> {
                    // Verification errors are shown inline in the view instead of as a toast, so
                    // the user stays on the OTP step and can retry.
                    AMSLanguageUtils.downloadLanguageStaticModel(
                        resource.errorBody?.message.toString()
                    ) { translation -> showInlineError(translation) }
                }
            }
        }
    }

    private fun openResetPasswordScreen(resetToken: String?) {
        val fragment: Fragment = ResetPasswordFragment()
        val bundle = Bundle()
        // The token is passed under the "reset_token" key. A null token is stored as null.
        bundle.putString("reset_token", resetToken)
        fragment.arguments = bundle
        addFragment(fragment)
    }

    private fun showErrorToast(translation: String) {
        ViewUtils.showToast(this, translation, true)
    }

    private fun showSuccessToast(translation: String) {
        ViewUtils.showToast(this, translation, true)
    }

    private fun showInlineError(translation: String) {
        binding.amsForgotPassword.displayInlineError(translation)
    }

    private fun renderForgotPasswordView() {
        // Rebuilds the whole view from forgotValue. It does nothing while forgotValue is null.
        forgotValue?.let { binding.amsForgotPassword.createForgotPassword(it) }
    }

    /**
     * Same exit path as the back press but without the try/catch, so a detached fragment makes
     * requireActivity throw here.
     */
    override fun onCancelClick() {
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).removeSubFragment(this)
        } else {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    override fun onContinueButtonClick(email: String) {
        ViewUtils.hideKeyboard(this)
        emailAddress = email
        // Storing the email in forgotValue keeps it in the field after any later redraw, for
        // example after onEditEmailClick.
        forgotValue?.emailText = email
        ViewUtils.show(binding.progressBar)
        // The progress bar shown here is hidden only when forgotPasswordData emits a non-null
        // result.
        viewModel.forgotPassword(email = email, masterToken = API.amsMasterToken)
    }

    override fun onVerifyOTPClick(email: String, otp: String) {
        // The OTP is checked against the email the view passes in, not against emailAddress.
        CommonUtils.showLogs("call OTP verification here for $email")
        ViewUtils.hideKeyboard(this)
        ViewUtils.show(binding.progressBar)
        viewModel.verifyForgotPasswordOTP(email, otp, masterToken = API.amsMasterToken)
    }

    override fun onEditEmailClick() {
        // Returns the view to the email step. The field keeps the last submitted address because
        // emailText was updated on continue.
        forgotValue?.showOTPField = false
        renderForgotPasswordView()
    }

    /**
     * Resend runs the full send flow, so a success clears the OTP field again and shows the same
     * toast.
     */
    override fun onResendOTPClick(email: String) = onContinueButtonClick(email)

    override fun onStart() {
        super.onStart()
        // The bottom bar and chat icon are hidden in both onStart and onResume, so they stay
        // hidden after a stop and restart.
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).hideBottomBar()
            (requireActivity() as HomeActivity).enableChatFloatingIcon(View.GONE)
        }
    }

    override fun onResume() {
        super.onResume()
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).hideBottomBar()
            (requireActivity() as HomeActivity).enableChatFloatingIcon(View.GONE)
        }
    }

    // True while another login-related screen is still added, so the home chrome stays hidden.
    private fun hasAuthFragmentInStack(): Boolean =
        parentFragmentManager.fragments.any { fragment ->
            fragment !== this && fragment.isAdded && (
                fragment is LoginFragment ||
                    fragment is ForgotPasswordFragment ||
                    fragment is ResetPasswordFragment
                )
        }

    override fun onStop() {
        super.onStop()
        // The bottom bar and chat icon come back only when no other login, forgot or reset screen
        // is still added. Stopping this screen while another auth screen is on top therefore keeps
        // them hidden.
        if (requireActivity() is HomeActivity && !hasAuthFragmentInStack()) {
            (requireActivity() as HomeActivity).showBottomBar()
            (requireActivity() as HomeActivity).enableChatFloatingIcon(View.VISIBLE)
        }
    }
}
