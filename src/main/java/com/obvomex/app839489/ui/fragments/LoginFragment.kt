/*
 * Runs the sign-in screen. It reads cached settings to configure a reusable login view, takes that
 * view's callbacks (email check, password login, registration, OTP, Google sign-in, forgot
 * password, policy links, close) and passes them on to LoginViewModel. Replies come back through
 * the LiveData observers set up in registerObservers. A successful login or registration stores
 * the login data and then fetches the user profile, and only the profile result decides where the
 * user goes next. That choice depends on shared state: the launch flag, the IAP gate flag, any
 * premium dismiss action held in ProfileSharedViewModel, and the optional bookmark arguments.
 */
package com.obvomex.app839489.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.obvomex.app839489.MainActivity
import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.base.utils.Keys
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.databinding.FragmentLoginBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.models.login.LoginData
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse
import com.obvomex.app839489.repository.LoginRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.viewmodel.LoginViewModel
import com.obvomex.app839489.ui.viewmodel.ProfileSharedViewModel
import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetModel
import com.obvomex.baselibrary.login.AMSLoginListener
import com.obvomex.baselibrary.login.AMSLoginValue
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.gson.Gson

/**
 * Implements AMSLoginListener so the login view calls back into this fragment. BaseFragment gets
 * the view model class, binding and repository through the three get overrides further down.
 */
class LoginFragment : BaseFragment<LoginViewModel, FragmentLoginBinding, LoginRepository>(),
    AMSLoginListener {

    /**
     * Created in onViewCreated only when Google login is enabled in settings. Every later use
     * checks isInitialized first, so with Google disabled the Google button and the logout
     * sign-out do nothing.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Activity-scoped, so other fragments in the same activity share it. It carries the launch
     * flag, logout events, the premium dismiss action and the IAP gate retry signal.
     */
    private val profileSharedViewModel: ProfileSharedViewModel by activityViewModels()
    /**
     * True while the view is in OTP mode. multiLoginButtonAction flips it, and it picks the
     * multi-login button label and whether userLogin failures show inline or as a popup.
     */
    private var isOTPLoginEnabled: Boolean = false
    /**
     * Set by the verifyUser result. It is true when the email is unknown and registration is
     * allowed, which switches the multi-login label to sign-up wording.
     */
    private var isNewAccountMode: Boolean = false

    /**
     * Holds the same AMSLoginValue that was handed to openLoginScreen, so later mode changes can
     * edit its fields and then refresh the view.
     */
    private var loginValue: AMSLoginValue? = null

    /**
     * Starts true and is replaced by ProfileSharedViewModel.isFromLaunch once the observer fires.
     * True means leaving the screen starts HomeActivity; false means this fragment is removed from
     * HomeActivity.
     */
    private var isFromLaunchScreen = true

    /**
     * Loaded once in onCreate. When it is null, every setting-driven option below falls back to
     * its default.
     */
    private var settingsData : SettingsResponse? = null

    // Bookmark context (optional)
    private var bookmarkItemId: String? = null
    /**
     * Stays null only when there is no arguments Bundle. onCreate reads it with a false default,
     * so an instance from newInstance given only an item id still gets action false and can
     * trigger the bookmark handler.
     */
    private var bookmarkAction: Boolean? = null
    /**
     * Invoked with the item id and the action after the profile step, and only on the path where
     * the screen was not opened from launch.
     */
    private var bookmarkCompletionHandler: ((String, Boolean) -> Unit)? = null

    /**
     * True only for the instance built by newInstanceForIapAppLaunchGate. It turns close and back
     * into an exit-app prompt, removes the cancel option and changes what happens after the
     * profile loads.
     */
    private var iapAppLaunchExitOnDismiss = false

    companion object {
        private const val ARG_BOOKMARK_ITEM_ID = "bookmark_item_id"
        private const val ARG_BOOKMARK_ACTION = "bookmark_action"
        private const val ARG_IAP_APP_LAUNCH_EXIT_ON_DISMISS = "iap_app_launch_exit_on_dismiss"

        /**
         * Only non-null values are written, so an absent item id stays absent from the Bundle. An
         * empty Bundle is still attached.
         */
        fun newInstance(bookmarkItemId: String? = null, bookmarkAction: Boolean? = null): LoginFragment {
            return LoginFragment().apply {
                arguments = Bundle().apply {
                    bookmarkItemId?.let { putString(ARG_BOOKMARK_ITEM_ID, it) }
                    bookmarkAction?.let { putBoolean(ARG_BOOKMARK_ACTION, it) }
                }
            }
        }

        /** Login shown as the app-launch IAP gate: dismissing it (close / system back) asks to exit the app. */
        fun newInstanceForIapAppLaunchGate(): LoginFragment {
            return LoginFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IAP_APP_LAUNCH_EXIT_ON_DISMISS, true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The comparison with true turns a missing Bundle, which gives null, into false.
        iapAppLaunchExitOnDismiss =
            arguments?.getBoolean(ARG_IAP_APP_LAUNCH_EXIT_ON_DISMISS, false) == true

        // Read here, before onViewCreated, because both the back-press callback and the view
        // configuration depend on it.
        settingsData = APIData.getInstance().getSettingsData(requireContext())

        // Read bookmark args if provided
        arguments?.let { args ->
            bookmarkItemId = args.getString(ARG_BOOKMARK_ITEM_ID)
            bookmarkAction = args.getBoolean(ARG_BOOKMARK_ACTION, false)
        }

        // Back press: exit confirmation for the IAP gate, otherwise close this screen or finish the app
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    // The gate never closes quietly. If the fragment is attached the user gets the
                    // exit prompt; if not, every activity in the task is finished.
                    if (iapAppLaunchExitOnDismiss) {
                        if (isAdded) {
                            showExitAppConfirmationForIapGate()
                        } else {
                            requireActivity().finishAffinity()
                        }
                        return
                    }

                    // Going back inside the app is allowed only with guest browsing on and
                    // HomeActivity as host. A stored premium dismiss action takes priority over
                    // plain removal. Any other case finishes all activities in the task.
                    val isGuestAllowed = ViewUtils.isEnabled(settingsData?.general1?.login_settings?.guest_browsing_allowed_bool)
                    if (requireActivity() is HomeActivity && isGuestAllowed) {
                        if (handlePremiumLoginDismissFallback()) {
                            return
                        }
                        (requireActivity() as HomeActivity).removeSubFragment(this@LoginFragment)
                    } else {
                        requireActivity().finishAffinity()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AMSUtils.showLogs("[DynamicFontManager] [LoginFragment] 🚀 === LoginFragment onViewCreated ===")

        // Only runs when the host is MainActivity; under HomeActivity this step is skipped.
        if (requireActivity() is MainActivity) {
            (activity as MainActivity).displayAllApps()
        }

        // Observed on the view lifecycle. The latest value is read by closeLoginScreen and by the
        // profile result handler.
        profileSharedViewModel.isFromLaunch.observe(viewLifecycleOwner) {
            isFromLaunchScreen = it
        }

        // Background image url
        val backgroundImageUrl =
            if (settingsData != null) {
                // The directory part gets a trailing slash if it lacks one, then the image name is
                // appended. For example, "base/u/a/bg" becomes "base/u/a/bg/" plus the image name.
                // With settingsData null the URL is empty.
                val directoryUrl = "${settingsData?.aws_url}/${settingsData?.user_id}/${settingsData?.app_id}/${settingsData?.aws_directory?.login_screen?.background}"
                "${if (!directoryUrl.endsWith("/")) "${directoryUrl}/" else directoryUrl}${settingsData?.appearance?.login_module?.login_screen_bg_image}".also {
                    CommonUtils.showLogsError("Url for loading image is -------$it")
                }
            }
            else ""


        // Position
        val position = when (settingsData?.appearance?.login_module?.login_screen_layout) {
            "up" -> AMSViewUtils.LoginLayoutPosition.TOP
            "down", "bottom" -> AMSViewUtils.LoginLayoutPosition.BOTTOM
            else -> { // "center" is the default case
                AMSViewUtils.LoginLayoutPosition.CENTER
            }

        }

        // A missing or unknown shape falls back to CIRCLE, the same result as "circle".
        val iconShape = when (settingsData?.appearance?.login_module?.login_screen_social_icons_shape) {
            "circle" -> AMSViewUtils.SocialLoginIconType.CIRCLE
            "oval" -> AMSViewUtils.SocialLoginIconType.OVAL
            "square" -> AMSViewUtils.SocialLoginIconType.SQUARE
            "rectangle" -> AMSViewUtils.SocialLoginIconType.RECTANGLE
            else -> {
                AMSViewUtils.SocialLoginIconType.CIRCLE
            }
        }

        val stackStatus: Boolean = ViewUtils.isEnabled(settingsData?.appearance?.login_module?.login_screen_social_icons_stack_status)

        // Social buttons flags
        var fbEnabled = false
        var googleEnabled = false
        var isShowOR = false
        var isShowSocialIcons = false
        var showEmailGroup = true

        settingsData?.general1?.login_settings?.let {

            googleEnabled = ViewUtils.isEnabled(it.social_login_google_allowed_bool)

            fbEnabled = ViewUtils.isEnabled(it.social_login_fb_allowed_bool)

            // The email group shows when no layout value is set or when email login is enabled.
            // For example, layout "up" with email login off hides it.
            showEmailGroup = settingsData?.appearance?.login_module?.login_screen_layout.isNullOrEmpty() || (ViewUtils.isEnabled(it.enable_login_with_email))

            // Icons are hidden only when both flags are exactly 0. A null flag is not 0, so the
            // icon row still shows in that case.
            isShowSocialIcons = if (it.social_login_fb_allowed_bool == 0 && it.social_login_google_allowed_bool == 0) false else true

            // The OR divider appears only when there are two visible groups to separate: email and
            // social.
            isShowOR = if (showEmailGroup && isShowSocialIcons) true else false
        }


        // Offline error text, replaced once the language model delivers it
        var offlineErrorString = getString(R.string.err_offline)

        // The localized offline text itself is the key given to the language download. The
        // callback replaces the local text when a value arrives.
        val requestCode = getString(R.string.err_offline)
        AMSLanguageUtils.downloadLanguageStaticModel(requestCode) {
            offlineErrorString = it
        }

        // Decides whether a cancel button lets the user skip login. On the IAP gate it is never
        // offered. Online, it is offered unless the flag exists and is disabled, because a null
        // flag gives null != false, which is true. Offline, it also needs offline mode enabled,
        // then the same flag rule applies.
        val isGuestLoginAllowed = if (iapAppLaunchExitOnDismiss) {
            false
        } else if (AMSUtils.checkForInternet(requireContext())) {
            settingsData?.general1?.login_settings?.guest_browsing_allowed_bool?.let { ViewUtils.isEnabled(it) } != false
        } else {
            if (!ViewUtils.isEnabled(settingsData?.general1?.enable_offline_mode)) {
                false
            } else {
                settingsData?.general1?.login_settings?.guest_browsing_allowed_bool?.let { ViewUtils.isEnabled(it) } != false
            }
        }


        // Apply listener and open login screen
        binding.amsLoginView.setListener(this)
        AMSUtils.showLogs("[DynamicFontManager] [LoginFragment] 📱 About to call openLoginScreen")
        AMSUtils.showLogs("[DynamicFontManager] [LoginFragment] 📱 binding.amsLoginView: ${binding.amsLoginView}")

        val loginValueData = AMSLoginValue().apply {
            backgroundImage = backgroundImageUrl
            andText = getString(R.string.and)
            appLogoImage = ""
            continueButtonText = getString(R.string.login)
            emailHint = getString(R.string.email)
            forgotPasswordString = getString(R.string.forgot_password)
            isFacebookLoginEnabled = fbEnabled
            isGoogleLoginEnabled = googleEnabled
            this.showEmailGroup = showEmailGroup
            showOrGroup = isShowOR
            showSocialIcon = isShowSocialIcons
            // The terms area is enabled when either the terms value or the privacy value is
            // non-empty. Each link text further down is blank when its own value is empty.
            isTncEnabled = (settingsData?.general1?.terms_and_conditions_object?.value.isNullOrEmpty() == false || settingsData?.general1?.privacy_policy_object?.value.isNullOrEmpty() == false)
            showForgotPassword = true
            isOTPEnabled = isOTPLoginEnabled
            multiLoginMethodEnabled = ViewUtils.isEnabled(settingsData?.general1?.login_settings?.login_with_otp)
            multiLoginButtonText = getMultiLoginButtonText()
            layoutPosition = position

            val buttonColorData = settingsData?.appearance?.login_module?.login_screen_button_color_object?.app_data
            // Uses the configured button color data when it exists; otherwise it falls back to
            // black through getCustomColorString.
            buttonColorObject = if (buttonColorData != null) {
                AMSCustomColorUtils.getCustomBackgroundColor(buttonColorData)
            } else {
                AMSCustomColorUtils.getCustomColorString("#000000", "1")
            }
            val buttonTextColorData = settingsData?.appearance?.login_module?.login_screen_button_text_color_object?.app_data
            // Takes the first color of the configured list only when that list has data; otherwise
            // it uses white.
            buttonTextColorObject = if (buttonTextColorData != null && ViewUtils.hasData(AMSCustomColorUtils.getCustomBackgroundColor(buttonTextColorData).colorList)) {
                AMSCustomColorUtils.getCustomBackgroundColor(buttonTextColorData).colorList?.get(0)
            } else {
                AMSCustomColorUtils.getCustomColorString("#FFFFFF",  "1")?.colorList?.get(0)
            }

            newPasswordHint = getString(R.string.password)
            passwordHint = getString(R.string.password)
            privacyPolicyText = if (!settingsData?.general1?.privacy_policy_object?.value.isNullOrEmpty()) getString(R.string.privacy_policy) else ""
            showCancelButton = isGuestLoginAllowed
            socialIconShape = iconShape
            this.stackStatus = stackStatus
            termsAndConditionsText = if (!settingsData?.general1?.terms_and_conditions_object?.value.isNullOrEmpty()) getString(R.string.terms_and_conditions) else ""
            tncFullText = getString(R.string.tnc_full_text)
            emptyEmailErrorString = getString(R.string.error_empty_email)
            invalidEmailErrorString = getString(R.string.invalid_email_address)
            emptyPasswordErrorString = getString(R.string.error_empty_password)
            // This is the last assignment in the block, so newPasswordHint ends up as the
            // enter-new-password text.
            newPasswordHint = getString(R.string.enter_new_password)
            passwordHint = getString(R.string.password)
            this.offlineErrorString = offlineErrorString
            passwordCharacterLimit = API.PASSWORD_CHARACTER_LIMIT
            // The message is formatted with the same limit that loginExistingUser checks.
            invalidPasswordLengthErrorMessage =
                resources.getString(R.string.invalid_password_length, API.PASSWORD_CHARACTER_LIMIT)
            val primaryTextColorData = settingsData?.appearance?.login_module?.login_screen_primary_text_color_object?.app_data
            primaryTextColorObject = if (primaryTextColorData != null && ViewUtils.hasData(AMSCustomColorUtils.getCustomBackgroundColor(primaryTextColorData).colorList)) {
                AMSCustomColorUtils.getCustomBackgroundColor(primaryTextColorData).colorList!!.first()
            } else {
                AMSCustomColorUtils.getCustomColorString("#000000",  "1F")?.colorList?.get(0)
            }
            val secondaryTextColorData = settingsData?.appearance?.login_module?.login_screen_secondary_text_color_object?.app_data
            secondaryTextColorObject = if (secondaryTextColorData != null && ViewUtils.hasData(AMSCustomColorUtils.getCustomBackgroundColor(secondaryTextColorData).colorList)) {
                AMSCustomColorUtils.getCustomBackgroundColor(secondaryTextColorData).colorList!!.first()
            } else {
                AMSCustomColorUtils.getCustomColorString("#A1A1A1",  "1F")?.colorList?.get(0)
            }
            // The close button background reuses the button color setting, with grey as the
            // fallback.
            val crossColorData = settingsData?.appearance?.login_module?.login_screen_button_color_object?.app_data
            crossBackGroundColorObject = if (crossColorData != null && ViewUtils.hasData(AMSCustomColorUtils.getCustomBackgroundColor(crossColorData).colorList)) {
                AMSCustomColorUtils.getCustomBackgroundColor(crossColorData).colorList!!.first()
            } else {
                AMSCustomColorUtils.getCustomColorString("#A1A1A1",  "1")?.colorList?.first()
            }
        }

        // Stored so that refreshMultiLoginMode and the verifyUser observer can edit this same
        // object later.
        loginValue = loginValueData
        binding.amsLoginView.openLoginScreen(loginValueData)

        // Asks for an ID token for the server client id and for the email. handleSignInResult
        // sends both to the backend.
        if (ViewUtils.isEnabled(settingsData?.general1?.login_settings?.social_login_google_allowed_bool)) {
            mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(),
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(API.GOOGLE_SERVER_CLIENT_ID).requestEmail().build())
        }

        // Registered after the view is configured and bound to viewLifecycleOwner, so observers
        // stop when the view is destroyed.
        registerObservers()

    }
    /**
     * The label names the other mode. For an existing account in OTP mode it reads
     * login-with-password; in password mode it reads login-with-OTP. The sign-up variants are used
     * when isNewAccountMode is true.
     */
    private fun getMultiLoginButtonText(): String {
        return if (isNewAccountMode) {
            getString(if (isOTPLoginEnabled) R.string.signup_with_password else R.string.signup_with_otp)
        } else {
            getString(if (isOTPLoginEnabled) R.string.login_with_password else R.string.login_with_otp)
        }
    }
    /**
     * First step of the email flow. The verifyUser observer hides the progress bar and moves the
     * view to either the password step or the registration step.
     */
    override fun onEmailEntered(email: String) {
        ViewUtils.hideKeyboard(this);
        ViewUtils.show(binding.progressBar)
        viewModel.verifyUser(email, API.amsMasterToken);
    }

    /**
     * A successful registration goes through proceedLogin like a normal login. The progress bar
     * stays visible until the profile result arrives.
     */
    override fun registerNewUser(email: String, password: String) {
        ViewUtils.hideKeyboard(this);
        ViewUtils.show(binding.progressBar)
        viewModel.registerUser(
            email,
            password,
            API.amsMasterToken
        );
    }

    override fun loginExistingUser(email: String, password: String) {
        ViewUtils.hideKeyboard(this);

        // Short passwords are rejected locally with an inline error and no request is sent. For
        // example, if the limit were 8, a 5-character password stops here.
        if (password.length < API.PASSWORD_CHARACTER_LIMIT) {
            binding.amsLoginView.displayInlineError(resources.getString(R.string.invalid_password_length, API.PASSWORD_CHARACTER_LIMIT))
            return
        }
        ViewUtils.show(binding.progressBar)
        viewModel.performLogin(
            HashMap<String, Any>().apply {
                put("email_address", email)
                put("password", password)
                // login_type 0 marks email and password login, with the social fields sent empty.
                // The Google path sends 1.
                put("login_type", 0)
                put("social_access_token", "")
                put("social_id", "")
            },
            API.amsMasterToken
        )
    }

    @Suppress("DEPRECATION")
    override fun performGoogleLogin() {
        // The result comes back to onActivityResult under request code Keys.Codes.GOOGLE_LOGIN.
        if (::mGoogleSignInClient.isInitialized) startActivityForResult(mGoogleSignInClient.signInIntent, Keys.Codes.GOOGLE_LOGIN)
    }

    override fun verifyOTP(email: String, otp: String) {
        CommonUtils.showLogs("[OTPLogin] Verify OTP for $email")
        ViewUtils.hideKeyboard(this)
        ViewUtils.show(binding.progressBar)
        viewModel.verifyLoginOTP(email, otp, API.amsMasterToken)
    }

    override fun resendOTP(email: String) {
        CommonUtils.showLogs("[OTPLogin] Request OTP for $email")
        ViewUtils.hideKeyboard(this)
        ViewUtils.show(binding.progressBar)
        viewModel.requestLoginOTP(email, API.amsMasterToken)
    }

    /**
     * Switches between password and OTP login. refreshMultiLoginMode then pushes the new mode and
     * label into the view.
     */
    override fun multiLoginButtonAction() {
        isOTPLoginEnabled = !isOTPLoginEnabled
        refreshMultiLoginMode()
    }

    override fun openForgotPasswordScreen(email: String) {
        ViewUtils.hideKeyboard(this);
        val forgotPasswordFragment = ForgotPasswordFragment().apply {
            arguments = Bundle().apply {
                putString("email_address", email)
            }
        }
        // pushFromLogin uses HomeActivity's own stack when hosted there; otherwise it adds a
        // back-stack transaction.
        pushFromLogin(forgotPasswordFragment)
    }

    override fun openTnc() {
        // Opens nothing when the configured value is empty, because openTermsPolicyObject returns
        // early.
        openTermsPolicyObject(
            settingsData?.general1?.terms_and_conditions_object?.type,
            settingsData?.general1?.terms_and_conditions_object?.value,
            getString(R.string.terms_and_conditions)
        )
    }

    override fun openPrivacyPolicy() {
        openTermsPolicyObject(
            settingsData?.general1?.privacy_policy_object?.type,
            settingsData?.general1?.privacy_policy_object?.value,
            getString(R.string.privacy_policy)
        )
    }

    /**
     * The order of checks matters. The IAP gate prompt comes first, then any stored premium
     * dismiss action, and only then the normal exit. Reordering them would let closing skip the
     * gate or leave a stored action unrun.
     */
    override fun closeLoginScreen() {
        ViewUtils.hideKeyboard(this)
        if (iapAppLaunchExitOnDismiss) {
            showExitAppConfirmationForIapGate()
            return
        }
        if (handlePremiumLoginDismissFallback()) {
            return
        }
        // Not from launch: the fragment is removed from HomeActivity. From launch: HomeActivity is
        // started.
        if (!isFromLaunchScreen) {
            (requireActivity() as HomeActivity).removeSubFragment(this)
        } else {
            ViewUtils.startNewActivity(
                requireActivity(),
                HomeActivity::class.java
            )
        }
    }


    /**
     * Tells BaseFragment which view model class to create.
     */
    override fun getViewModel() = LoginViewModel::class.java

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentLoginBinding.inflate(inflater, container, false)

    /**
     * The repository gets an ApiInterface built by the base class's remoteDataSource.
     */
    override fun getFragmentRepository() = LoginRepository(
        remoteDataSource.buildApi(ApiInterface::class.java)
    )

    /**
     * The handler is only used after the profile step, and only when both bookmark arguments are
     * non-null.
     */
    fun setBookmarkCompletionHandler(handler: (String, Boolean) -> Unit) {
        bookmarkCompletionHandler = handler
    }

    private fun openTermsPolicyObject(type: String?, value: String?, title: String?) {
        if (value.isNullOrEmpty()) {
            return
        }

        // The type is lowercased, so "CMS_PAGE" also matches. A page value goes under PAGE_ID and
        // a post value under POST_ID. A null or unknown type treats the value as a URL for the web
        // view.
        val fragment = when (type?.lowercase()) {
            "cms_page" -> PageDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(API.PAGE_ID, value)
                    putString(API.POST_TITLE, title)
                }
            }

            "cms_post" -> PageDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(API.POST_ID, value)
                    putString(API.POST_TITLE, title)
                }
            }

            else -> SimpleWebViewFragment().apply {
                arguments = Bundle().apply {
                    putString("url", value)
                    putString(API.POST_TITLE, title)
                }
            }
        }

        pushFromLogin(fragment)
    }

    /**
     * Every failure branch below picks its error text the same way: errorMessage first, then the
     * error body's message, then the generic something-went-wrong string.
     */
    private fun registerObservers() {
        // A null emission is ignored. Any real result hides the progress bar started by
        // onEmailEntered.
        viewModel.verifyUser.observe(viewLifecycleOwner) { resource ->
            if (resource == null) return@observe
            ViewUtils.gone(binding.progressBar)
            when (resource) {
                is Resource.Success -> {
                    binding.amsLoginView.justClearOTP()
                    // A true status means the account exists, so the view moves to the password
                    // step with login wording.
                    if (resource.value.status) {
                        isNewAccountMode = false
                        loginValue?.apply {
                            multiLoginButtonText = getMultiLoginButtonText()
                        }
                        binding.amsLoginView.onEmailVerified(false)
                    } else {
                        // For an unknown email, the registration step is offered only when
                        // settings allow user registration. Otherwise the deactivated-user message
                        // is shown and the view stays on the email step.
                        if (ViewUtils.isEnabled(settingsData?.general1?.login_settings?.user_registration_allowed_bool)) {
                            isNewAccountMode = true
                            loginValue?.apply {
                                multiLoginButtonText = getMultiLoginButtonText()
                            }
                            binding.amsLoginView.onEmailVerified(true)
                        } else {
                            showErrorPopup(null, getString(R.string.user_deactivated_error))
                        }
                    }
                }

                is Resource.Failure -> {
                    val error = if (resource.errorMessage.isNotEmpty()) {
                        resource.errorMessage
                    } else if (!resource.errorBody?.message.isNullOrEmpty()) {
                        resource.errorBody?.message.orEmpty()
                    } else {
                        getString(R.string.something_went_wrong)
                    }
                    showErrorPopup(null, error)
                }
            }
        }

        // On success the progress bar is left on, because proceedLogin starts the profile request.
        // Only a failure hides it here.
        viewModel.registerUser.observe(viewLifecycleOwner) { resource ->
            if (resource == null) return@observe
            when (resource) {
                is Resource.Success -> proceedLogin(resource.value)
                is Resource.Failure -> {
                    val error = if (resource.errorMessage.isNotEmpty()) {
                        resource.errorMessage
                    } else if (!resource.errorBody?.message.isNullOrEmpty()) {
                        resource.errorBody?.message.orEmpty()
                    } else {
                        getString(R.string.something_went_wrong)
                    }
                    showErrorPopup(null, error)
                    ViewUtils.gone(binding.progressBar)
                }
            }
        }

        viewModel.userLogin.observe(viewLifecycleOwner) { resource ->
            if (resource == null) return@observe
            when (resource) {
                is Resource.Success -> proceedLogin(resource.value)
                is Resource.Failure -> {
                    val error = if (resource.errorMessage.isNotEmpty()) {
                        resource.errorMessage
                    } else if (!resource.errorBody?.message.isNullOrEmpty()) {
                        resource.errorBody?.message.orEmpty()
                    } else {
                        getString(R.string.something_went_wrong)
                    }
                    // In OTP mode the error is shown inside the login view instead of in a
                    // bottom-sheet popup.
                    if (isOTPLoginEnabled) {
                        binding.amsLoginView.displayInlineError(error)
                    } else {
                        showErrorPopup(null, error)
                    }
                    ViewUtils.gone(binding.progressBar)
                }
            }
        }

        // On success the OTP input is cleared and a toast confirms that a code was requested.
        // Failures use a popup.
        viewModel.requestOTPData.observe(viewLifecycleOwner) { resource ->
            if (resource == null) return@observe
            ViewUtils.gone(binding.progressBar)
            when (resource) {
                is Resource.Success -> {
                    binding.amsLoginView.justClearOTP()
                    val msg = getString(R.string.login_otp_requested)
                    ViewUtils.showToast(this@LoginFragment, msg)
                }
                is Resource.Failure -> {
                    val error = if (resource.errorMessage.isNotEmpty()) {
                        resource.errorMessage
                    } else if (!resource.errorBody?.message.isNullOrEmpty()) {
                        resource.errorBody?.message.orEmpty()
                    } else {
                        getString(R.string.something_went_wrong)
                    }
                    showErrorPopup(null, error)
                }
            }
        }

        viewModel.userProfile.observe(viewLifecycleOwner) { resource ->
            ViewUtils.gone(binding.progressBar)
            if (resource == null) return@observe

            when (resource) {
                is Resource.Success -> {
                    APIData.getInstance()
                        .setUserProfileData(requireContext(), Gson().toJson(resource.value))

                    // On the IAP gate this screen pops itself. The retry signal is posted to the
                    // decor view so it runs after this callback returns instead of while the pop
                    // is still pending.
                    if (iapAppLaunchExitOnDismiss) {
                        try {
                            parentFragmentManager.popBackStack()
                            requireActivity().window?.decorView?.post {
                                profileSharedViewModel.notifyRetryAppLaunchPremiumGate()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return@observe
                    }

                    // The stored premium dismiss action is cleared after a successful login, so a
                    // later close does not run it.
                    profileSharedViewModel.clearPremiumLoginDismissAction()

                    // Not from launch: success is announced, the bookmark handler runs if both
                    // arguments exist, and the fragment is removed. From launch: HomeActivity
                    // starts and the current activity finishes.
                    if (!isFromLaunchScreen) {
                        profileSharedViewModel.onLoginSuccess()
                        val itemId = bookmarkItemId
                        val action = bookmarkAction
                        if (itemId != null && action != null) {
                            bookmarkCompletionHandler?.invoke(itemId, action)
                        }
                        (requireActivity() as HomeActivity).removeSubFragment(this)
                    } else {
                        ViewUtils.startNewAndFinishCurrentActivity(requireActivity(), HomeActivity::class.java)
                    }
                }

                is Resource.Failure -> {
                    // The IAP gate stays open when the profile fetch fails. Otherwise navigation
                    // matches the success path, but without saving the profile or clearing the
                    // dismiss action; proceedLogin has already saved the login flag.
                    if (iapAppLaunchExitOnDismiss) {
                        return@observe
                    }
                    if (!isFromLaunchScreen) {
                        profileSharedViewModel.onLoginSuccess()
                        val itemId = bookmarkItemId
                        val action = bookmarkAction
                        if (itemId != null && action != null) {
                            bookmarkCompletionHandler?.invoke(itemId, action)
                        }
                        (requireActivity() as HomeActivity).removeSubFragment(this)
                    } else {
                        ViewUtils.startNewAndFinishCurrentActivity(requireActivity(), HomeActivity::class.java)
                    }
                }
            }
        }

        // Signs out of Google only when a Google client exists.
        profileSharedViewModel.logout.observe(viewLifecycleOwner) { isLoggedOut ->
            if (isLoggedOut == true && ::mGoogleSignInClient.isInitialized) {
                mGoogleSignInClient.signOut()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Keys.Codes.GOOGLE_LOGIN is the request code the Google sign-in result is matched on.
        if (requestCode == Keys.Codes.GOOGLE_LOGIN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // On success the backend login uses the Google email and ID token. On failure the
            // catch shows a popup with the Google status code.
            val account = completedTask.getResult(ApiException::class.java)
            ViewUtils.show(binding.progressBar);
            viewModel.performLogin(
                HashMap<String, Any>().apply {
                    put("email_address", account.email ?: "")
                    put("password", "")
                    put("login_type", 1)
                    put("social_access_token", account.idToken ?: "")
                    // Google login sends the id under "google_social_id" rather than "social_id".
                    // Missing account fields become empty strings.
                    put("google_social_id", account.id ?: "")
                },
                API.amsMasterToken
            );

        } catch (e: ApiException) {
            e.printStackTrace()

            showErrorPopup(
                "Error Contacting Google",
                "signInResult:failed code=" + e.statusCode
            )

            ViewUtils.showLogs("Google Sign in Failure", "signInResult:failed code=" + e.statusCode);
        }
    }

    private fun proceedLogin(loginData: LoginData) {
        // The logged-in flag and the serialized login data are saved before the profile request
        // starts.
        CMSSharePreferences.saveBoolean(requireContext(),
            "isLoggedIn", true)

        APIData.getInstance().setLoginData(requireContext(), Gson().toJson(loginData))
        getUserProfileData(loginData)
    }

    private fun getUserProfileData(loginData: LoginData) {
        // The authorization value joins the token type and the access token with a space. For
        // example, "Bearer" and "abc" become "Bearer abc".
        viewModel.getUserProfile(
            loginData.token_type + " " + loginData.access_token,
            API.amsMasterToken
        )
    }


    /**
     * Shown on the activity's fragment manager so the sheet covers the whole activity. Both
     * buttons only dismiss it. If showing throws, a short toast with the message is shown instead,
     * or an empty one when the message is null.
     */
    private fun showErrorPopup(errorTitle: String?, errorMessage: String?) {
        try {
            val bottomSheetCommonFragment =
                BottomSheetCommonFragment().apply {
                    val args = Bundle()
                    args.putString("bottom_sheet", "custom_popup")
                    arguments = args
                }
            val dialogData =
                BottomSheetModel().apply {
                    this.setDialogTitle(errorTitle)
                    this.setDialogDescription(errorMessage)
                    this.setShowCrossButton(true)
                }
            bottomSheetCommonFragment.setConfig(dialogData)
            bottomSheetCommonFragment.show(
                requireActivity().supportFragmentManager,
                bottomSheetCommonFragment.tag
            )
            bottomSheetCommonFragment.setListener(object : BottomSheetCommonFragment.BottomSheetListeners {
                override fun onClickPositiveButton() {
                    bottomSheetCommonFragment.dismiss()
                }

                override fun onClickNegativeButton(isNautralClick: Boolean) {
                    bottomSheetCommonFragment.dismiss()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(requireContext(), errorMessage ?: "", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs the premium-login dismiss action stored in [ProfileSharedViewModel] and removes this fragment.
     * Returns false when not hosted in [HomeActivity] or when no action is stored.
     */
    private fun handlePremiumLoginDismissFallback(): Boolean {
        // Returns false when the host is not HomeActivity or when no action is stored. The caller
        // then continues with its normal close path.
        if (requireActivity() !is HomeActivity) {
            return false
        }
        val dismissAction = profileSharedViewModel.getAndClearPremiumLoginDismissAction() ?: return false
        // Removal and the action are guarded separately, so a failed removal still runs the
        // action. True is still returned, so the caller stops either way.
        try {
            ViewUtils.hideKeyboard(this)
            (requireActivity() as HomeActivity).removeSubFragment(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            dismissAction()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Shows [fragment] above the login screen: through the fragment stack of [HomeActivity]
     * when hosted there, otherwise as a back-stack transaction.
     */
    private fun pushFromLogin(fragment: Fragment) {
        // Inside HomeActivity the base addFragment call is used. Other hosts add the fragment into
        // R.id.llParent with a back-stack entry named after its class, so back returns to this
        // login screen.
        if (requireActivity() is HomeActivity) {
            addFragment(fragment)
        } else {
            parentFragmentManager.beginTransaction().add(R.id.llParent, fragment)
                .addToBackStack(fragment.javaClass.simpleName).commit()
        }
    }

    /**
     * The exit prompt cannot be cancelled by touching outside. The positive button finishes every
     * activity in the task; the negative button only dismisses and leaves the gate in place. If
     * the sheet cannot be shown, the app is finished directly.
     */
    private fun showExitAppConfirmationForIapGate() {
        try {
            val bottomSheetCommonFragment =
                BottomSheetCommonFragment().apply {
                    val args = Bundle()
                    args.putString("bottom_sheet", "custom_popup")
                    arguments = args
                }
            val dialogData =
                BottomSheetModel().apply {
                    this.setDialogTitle(getString(R.string.exit_app_title))
                    this.setDialogDescription(getString(R.string.exit_app_message))
                    this.setShowCrossButton(true)
                    this.setPositiveButtonText(getString(R.string.exit_app_positive))
                    this.setNegativeButtonText(getString(R.string.no))
                    this.setCancellableOnTouchOutside(false)
                }
            bottomSheetCommonFragment.setConfig(dialogData)
            bottomSheetCommonFragment.show(
                requireActivity().supportFragmentManager,
                bottomSheetCommonFragment.tag
            )
            bottomSheetCommonFragment.setListener(object : BottomSheetCommonFragment.BottomSheetListeners {
                override fun onClickPositiveButton() {
                    bottomSheetCommonFragment.dismiss()
                    requireActivity().finishAffinity()
                }

                override fun onClickNegativeButton(isNautralClick: Boolean) {
                    bottomSheetCommonFragment.dismiss()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            requireActivity().finishAffinity()
        }
    }

    /**
     * Looks for another added login, forgot-password or reset-password fragment in the same
     * manager, ignoring this one and any detached fragment. onStop uses it.
     */
    private fun hasAuthFragmentInStack(): Boolean {
        return parentFragmentManager.fragments.any { fragment ->
            if (fragment === this || !fragment.isAdded) {
                return@any false
            }
            fragment is LoginFragment ||
                fragment is ForgotPasswordFragment ||
                fragment is ResetPasswordFragment
        }
    }

    private fun hideHomeChrome() {
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).hideBottomBar()
            (requireActivity() as HomeActivity).enableChatFloatingIcon(View.GONE)
        }
    }

    override fun onStart() {
        super.onStart()
        // Hidden in both onStart and onResume so the bar and chat icon stay hidden when this
        // screen comes back into view.
        hideHomeChrome()
    }

    override fun onResume() {
        super.onResume()
        hideHomeChrome()
    }

    override fun onStop() {
        super.onStop()
        // The bottom bar and chat icon come back only when no other auth screen is still added.
        // For example, if this stops while a ForgotPasswordFragment is added, they stay hidden.
        if (requireActivity() is HomeActivity && !hasAuthFragmentInStack()) {
            (requireActivity() as HomeActivity).showBottomBar()
            (activity as HomeActivity).enableChatFloatingIcon(View.VISIBLE)
        }
    }

    /**
     * Edits the shared loginValue in place, clears any typed OTP and asks the view to redraw from
     * the updated values.
     */
    private fun refreshMultiLoginMode() {
        loginValue?.apply {
            isOTPEnabled = isOTPLoginEnabled
            multiLoginButtonText = getMultiLoginButtonText()
        }
        binding.amsLoginView.justClearOTP()
        binding.amsLoginView.refreshLoginView()
    }
}
