/*
 * Runs the last step of a password reset. The shared change-password view collects a new password
 * with the current-password field hidden, and the fragment submits it together with a reset token
 * read from its arguments. performChangePassword shows a progress bar and calls the view model.
 * The observer registered in onViewCreated hides the bar and shows either an error popup or a
 * success popup. The success popup's button clears the stored login keys, notifies the shared
 * profile view model and moves to Login. Inside HomeActivity, lifecycle callbacks hide the bottom
 * bar and chat icon and bring them back on stop only when no other auth screen is still added.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.databinding.FragmentChangePasswordBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.repository.LoginRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.viewmodel.LoginViewModel
import com.obvomex.app839489.ui.viewmodel.ProfileSharedViewModel
import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetDualButtonListener
import com.obvomex.baselibrary.bottomsheet.BottomSheetModel
import com.obvomex.baselibrary.changePassword.AMSChangePasswordListener
import com.obvomex.baselibrary.changePassword.AMSChangePasswordValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar

class ResetPasswordFragment : BaseFragment<LoginViewModel, FragmentChangePasswordBinding, LoginRepository>(),
    AMSChangePasswordListener {

    /**
     * Set in onCreate from the "reset_token" argument, or empty when that argument is missing, and
     * sent unchanged to resetForgotPassword.
     */
    private var resetToken: String = ""

    /**
     * Scoped to the activity, so onLogout reaches the same instance that other screens of the host
     * activity get.
     */
    private val profileSharedViewModel: ProfileSharedViewModel by activityViewModels()

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChangePasswordBinding {
        return FragmentChangePasswordBinding.inflate(inflater, container, false)
    }

    override fun getFragmentRepository() =
        LoginRepository(
            remoteDataSource.buildApi(ApiInterface::class.java)
        )

    override fun getViewModel(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resetToken = arguments?.getString("reset_token") ?: ""

        // Registered with this fragment as lifecycle owner, so system back removes this screen
        // only while the fragment is at least started, and the callback goes away when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBackToForgotPassword()
            }
        })
    }

    override fun onForgotPasswordClick() {
        // Adds nothing and just uses the listener interface's default behaviour.
        super<AMSChangePasswordListener>.onForgotPasswordClick()
    }

    override fun onResume() {
        super.onResume()
        // Called from both onStart and onResume, so the bar and icon are hidden again each time
        // the screen becomes visible or resumes.
        hideHomeChrome()
    }

    override fun onStart() {
        super.onStart()
        hideHomeChrome()
    }

    override fun onStop() {
        super.onStop()
        // Chrome comes back only when no other Login, ForgotPassword or ResetPassword fragment is
        // still added; otherwise the bar would reappear over another auth screen.
        if (requireActivity() is HomeActivity && !hasAuthFragmentInStack()) {
            val homeActivity = requireActivity() as HomeActivity
            homeActivity.showBottomBar()
            homeActivity.enableChatFloatingIcon(View.VISIBLE)
        }
    }

    override fun onTitleBarLeftButtonClick(buttonType: AMSTitleBar.LeftButtonType) {
        if (buttonType == AMSTitleBar.LeftButtonType.BACK) {
            navigateBackToForgotPassword()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.changePasswordView.let {
            val changePasswordValue = AMSChangePasswordValue().apply {
                listener = this@ResetPasswordFragment
                titleBarHeading = getString(R.string.change_password_title)
                // A reset has no current password, and performChangePassword ignores whatever
                // value arrives for it.
                showCurrentPasswordField = false
                newPasswordLabel = getString(R.string.new_password)
                newPasswordEmptyError = getString(R.string.new_password_required)
                // The same limit constant fills the length message and is passed as
                // passwordCharacterLimit, so the message and the check agree.
                invalidPasswordLength =
                    getString(
                        R.string.change_password_length_error,
                        API.PASSWORD_CHARACTER_LIMIT
                    )
                reenterNewPasswordLabel = getString(R.string.reenter_new_password_label)
                reenterNewPasswordEmptyError = getString(R.string.reenter_password_required)
                passwordNotMatchingError = getString(R.string.change_password_mismatch_error)
                continueBtnText = getString(R.string.continue_text)
                passwordCharacterLimit = API.PASSWORD_CHARACTER_LIMIT
            }
            it.createChangePasswordScreen(changePasswordValue)
        }

        // Tied to the view lifecycle, so results are handled only while a view exists.
        viewModel.resetForgotPasswordData.observe(viewLifecycleOwner) { resource ->
            handleResetResult(resource)
        }
    }

    override fun performChangePassword(
        currentPassword: String,
        newPassword: String,
        reenterNewPassword: String
    ) {
        ViewUtils.hideKeyboard(this)
        ViewUtils.show(binding.progressBar)
        // Only the new password is sent, with the argument token and API.amsMasterToken; the
        // progress bar shown above is hidden in handleResetResult.
        viewModel.resetForgotPassword(resetToken, newPassword, API.amsMasterToken)
    }

    private fun handleResetResult(resource: Resource<*>?) {
        // A null value returns early and leaves the progress bar as it is.
        if (resource == null) return
        ViewUtils.gone(binding.progressBar)
        // Any other non-null Resource type only hides the progress bar and shows no popup.
        when (resource) {
            is Resource.Success -> {
                showPasswordResetSuccessAlert()
            }
            is Resource.Failure -> {
                // The server error body's message comes first, then errorMessage; if both are
                // null, the popup gets a null description.
                val errorMessage = resource.errorBody?.message
                    ?: resource.errorMessage
                showCustomAlert(message = errorMessage)
            }
        }
    }

    private fun showPasswordResetSuccessAlert() {
        // With no cross button and no cancel on outside touch, the Login button is the only way
        // out that this method sets up.
        showCustomAlert(
            title = "Password Reset",
            message = "Your password has been reset successfully. Please log in again with your new password.",
            positiveButtonText = "Login",
            showCrossButton = false,
            cancellableOnTouchOutside = false,
            onPositiveButtonClick = {
                onPasswordResetConfirmed()
            }
        )
    }

    private fun onPasswordResetConfirmed() {
        // The session keys are cleared before navigation starts, so they are gone by the time the
        // Login screen is opened.
        logoutUserBeforeLogin()
        navigateToLoginAfterReset()
    }

    private fun logoutUserBeforeLogin() {
        CMSSharePreferences.remove(requireContext(), "isLoggedIn")
        CMSSharePreferences.remove(requireContext(), "login_data")
        CMSSharePreferences.remove(requireContext(), "user_profile_data")
        profileSharedViewModel.onLogout()
    }

    /**
     * If a Login screen is already present, pops back until it is on top; otherwise drops up to
     * three back stack entries and opens a new Login screen.
     */
    private fun navigateToLoginAfterReset() {
        val fm = parentFragmentManager
        val alreadyOnLogin = fm.fragments.any { it is LoginFragment }
        if (alreadyOnLogin) {
            (activity as? HomeActivity)?.let { home -> fm.fragments.filter { it is ForgotPasswordFragment || it is ResetPasswordFragment }.asReversed().forEach(home::removeSubFragment) }
            // Pops until the last non-null fragment is a LoginFragment. The check on
            // backStackEntryCount ends the loop on an empty stack even if Login never reaches the
            // top.
            while (fm.fragments.lastOrNull { it != null } !is LoginFragment && fm.backStackEntryCount > 0) {
                fm.popBackStackImmediate()
            }
            return
        }
        // Each pop is guarded, so with only two entries there are two pops and the third round
        // does nothing.
        repeat(3) {
            if (fm.backStackEntryCount > 0) {
                fm.popBackStackImmediate()
            }
        }
        addFragment(LoginFragment())
    }

    /**
     * Shows a custom bottom sheet popup on [requireActivity]'s fragment manager.
     */
    private fun showCustomAlert(
        title: String? = null,
        message: String?,
        positiveButtonText: String? = null,
        showCrossButton: Boolean = true,
        cancellableOnTouchOutside: Boolean = true,
        onPositiveButtonClick: (() -> Unit)? = null
    ) {
        val bottomSheetFragment = BottomSheetCommonFragment()
        val dialogBundle = Bundle()
        dialogBundle.putString("bottom_sheet", "custom_popup")
        bottomSheetFragment.arguments = dialogBundle
        val bottomSheetModel = BottomSheetModel().apply {
            setDialogTitle(title)
            setDialogDescription(message)
            setPositiveButtonText(positiveButtonText)
            setShowCrossButton(showCrossButton)
            setCancellableOnTouchOutside(cancellableOnTouchOutside)
        }
        bottomSheetFragment.setConfig(bottomSheetModel)
        // show commits asynchronously, so the listener set on the next line is in place before the
        // sheet can receive clicks.
        bottomSheetFragment.show(requireActivity().supportFragmentManager, bottomSheetFragment.tag)
        bottomSheetFragment.setListener(object : BottomSheetDualButtonListener {
            override fun onNegativeButtonClick() {
                bottomSheetFragment.dismiss()
            }

            override fun onPositiveButtonClick() {
                // The sheet is dismissed before the callback runs, so success navigation starts
                // with the popup already closing.
                bottomSheetFragment.dismiss()
                onPositiveButtonClick?.invoke()
            }
        })
    }

    private fun navigateBackToForgotPassword() {
        // Inside HomeActivity the removal goes through removeSubFragment. Otherwise a plain remove
        // transaction is committed asynchronously on the parent manager.
        if (isAdded && requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).removeSubFragment(this)
        } else {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    /**
     * True while another added fragment is an auth screen
     * (Login/ForgotPassword/ResetPassword), so the Home bottom nav stays hidden.
     */
    private fun hasAuthFragmentInStack(): Boolean {
        // This instance is excluded by identity, so a second ResetPasswordFragment still counts as
        // an auth screen.
        return parentFragmentManager.fragments.any { fragment ->
            fragment !== this &&
                fragment.isAdded &&
                (fragment is LoginFragment || fragment is ForgotPasswordFragment || fragment is ResetPasswordFragment)
        }
    }

    private fun hideHomeChrome() {
        val host = requireActivity()
        // Outside HomeActivity this does nothing.
        if (host is HomeActivity) {
            host.hideBottomBar()
            host.enableChatFloatingIcon(View.GONE)
        }
    }

}
