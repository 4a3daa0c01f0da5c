/*
 * Shows a password-change screen built by a library view and sends the current and new password
 * through ProfileViewModel when that view calls back performChangePassword. Before each request
 * the keyboard is hidden and the progress bar shown. The result comes back through the
 * changePassword LiveData observed in onViewCreated and goes to handleResourceResult. That method
 * hides the progress bar and either shows a bottom-sheet alert or, on a 401, removes the fragment
 * and notifies the activity-scoped shared view model. The same listener interface also routes
 * forgot-password and title-bar button clicks back here.
 */
package com.obvomex.app839489.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.databinding.FragmentChangePasswordBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.repository.ProfileRepository
import com.obvomex.app839489.ui.viewmodel.ProfileSharedViewModel
import com.obvomex.app839489.ui.viewmodel.ProfileViewModel
import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetDualButtonListener
import com.obvomex.baselibrary.bottomsheet.BottomSheetModel
import com.obvomex.baselibrary.changePassword.AMSChangePasswordListener
import com.obvomex.baselibrary.changePassword.AMSChangePasswordValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar

class ChangePasswordFragment :
    BaseFragment<ProfileViewModel, FragmentChangePasswordBinding, ProfileRepository>(),
    AMSChangePasswordListener {

    /**
     * Shared with the host activity and its other fragments, so the unauthorized signal sent on a
     * 401 outlives this fragment's removal.
     */
    private val profileSharedViewModel: ProfileSharedViewModel by activityViewModels()

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Passing the fragment as listener makes the view call back performChangePassword,
        // onForgotPasswordClick and onTitleBarLeftButtonClick below.
        binding.changePasswordView.createChangePasswordScreen(
            AMSChangePasswordValue().apply {
                listener = this@ChangePasswordFragment
                titleBarHeading = getString(R.string.resetPassword)
                oldPasswordLabel = getString(R.string.resetPassword_oldPassword)
                oldPasswordError = getString(R.string.resetPassword_error_oldPasswordLength)
                newPasswordLabel = getString(R.string.resetPassword_newPassword)
                newPasswordEmptyError = getString(R.string.resetPassword_error_newPasswordEmpty)
                // The same limit constant is formatted into this message and set as
                // passwordCharacterLimit, so the shown text and the enforced limit stay equal.
                invalidPasswordLength = getString(
                    R.string.resetPassword_error_invalidPasswordLength,
                    API.PASSWORD_CHARACTER_LIMIT
                )
                sameCurrentNewPasswordError = getString(R.string.resetPassword_error_sameCurrentNewPassword)
                reenterNewPasswordLabel = getString(R.string.resetPassword_reEnterNewPassword)
                reenterNewPasswordEmptyError = getString(R.string.resetPassword_error_reEnterNewPasswordEmpty)
                passwordNotMatchingError = getString(R.string.resetPassword_error_newPasswordNotMatching)
                continueBtnText = getString(R.string.resetPassword_continueButton)
                showForgotPasswordButton = true
                forgotPasswordText = getString(R.string.password_forgotPasswordLabel)
                passwordCharacterLimit = API.PASSWORD_CHARACTER_LIMIT
            }
        )

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed; every
        // emission goes through handleResourceResult.
        viewModel.changePassword.observe(viewLifecycleOwner) {
            handleResourceResult(it)
        }
    }

    private fun handleResourceResult(resource: Resource<*>) {
        // Hidden on every emission, including states that fall into the empty else branch.
        ViewUtils.gone(binding.progressBar)
        when (resource) {
            is Resource.Success -> {
                // Passing true hides the cross and disables dismissal by touching outside, so the
                // user leaves through "Okay", which also removes this fragment.
                showCustomAlert(
                    title = "Your password has been reset successfully",
                    "Account details changed successfully",
                    "Okay",
                    true
                )
            }
            is Resource.Failure -> {
                val code: Int? = resource.errorCode
                // Any failure other than 401, including one with no code at all, is shown as an
                // alert; only 401 takes the logout path.
                if (code == null || code != 401) {
                    // Picks errorMessage first, then the error body's message, then the
                    // connection-error string; for example an empty errorMessage with a null
                    // errorBody gives the connection-error text.
                    val msg = if (resource.errorMessage.isNotEmpty()) resource.errorMessage else {
                        if ((resource.errorBody?.message ?: "").isEmpty()) getString(R.string.resetPassword_error_connectionError)
                        else resource.errorBody?.message ?: ""
                    }

                    // The cross is shown and tapping outside is allowed, so the user can close the
                    // alert and stay on the form to retry.
                    showCustomAlert(
                        title = null,
                        message = msg,
                        pButtonText = null,
                        isCrossButtonHide = false
                    )
                } else {
                    // The fragment is removed before the shared view model is told the user is
                    // unauthorized.
                    removeFragment(this)
                    profileSharedViewModel.unauthorizedUser()
                }
            }

            else -> {

            }
        }

    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showCustomAlert(
        title: String?,
        message: String?,
        pButtonText: String?,
        isCrossButtonHide: Boolean = true
    ) {
        try {
            val bottomSheetCommonFragment =
                BottomSheetCommonFragment()
            val bundleBS = Bundle()
            bundleBS.putString("bottom_sheet", "custom_popup")
            bottomSheetCommonFragment.arguments = bundleBS
            val config = BottomSheetModel()
            config.dialogTitle = title
            config.dialogDescription = message
            config.positiveButtonText = pButtonText
            // Both flags follow the one parameter: hiding the cross also blocks dismissal by
            // touching outside.
            config.showCrossButton = !isCrossButtonHide
            config.cancellableOnTouchOutside = !isCrossButtonHide
            bottomSheetCommonFragment.config = config
            bottomSheetCommonFragment.show(
                requireActivity().supportFragmentManager,
                bottomSheetCommonFragment.tag
            )
            bottomSheetCommonFragment.listener = object :
                BottomSheetDualButtonListener {
                override fun onNegativeButtonClick() {
                    bottomSheetCommonFragment.dismiss()
                }

                // Used by both success and error alerts, so a positive click always closes this
                // screen as well as the sheet.
                override fun onPositiveButtonClick() {
                    bottomSheetCommonFragment.dismiss()
                    removeFragment(this@ChangePasswordFragment)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback when the sheet cannot be shown: only the message reaches the toast and the
            // title is dropped.
            Toast.makeText(requireContext(), message ?: "", Toast.LENGTH_SHORT).show()
        }
    }

    override fun getViewModel() = ProfileViewModel::class.java

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentChangePasswordBinding.inflate(inflater, container, false)

    /**
     * Builds a new repository around an API instance created by the remote data source.
     */
    override fun getFragmentRepository() =
        ProfileRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onForgotPasswordClick() {
        ViewUtils.hideKeyboard(this)
        addFragment(ForgotPasswordFragment().apply {
            this.arguments = Bundle().apply {
                // Prefills the forgot-password screen with the stored profile's email, passing an
                // empty string when no profile or email is stored.
                this.putString("email_address", APIData.getInstance().getUserProfileData(this@ChangePasswordFragment.requireContext())?.user?.email_address ?: "")
            }
        })
    }

    override fun onTitleBarLeftButtonClick(buttonType: AMSTitleBar.LeftButtonType) {
        leftButtonHandle(buttonType, this)
    }

    override fun performChangePassword(
        currentPassword: String,
        newPassword: String,
        reenterNewPassword: String
    ) {
        // The progress bar shown here stays visible until handleResourceResult hides it on the
        // next emission.
        ViewUtils.hideKeyboard(this)
        val loginData = APIData.getInstance().getLoginData(requireContext())
        ViewUtils.show(binding.progressBar)
        // Only the current and new passwords go into the request; the re-entered value is not
        // sent.
        val param = HashMap<String, String>()
        param["old_password"] = currentPassword
        param["new_password"] = newPassword
        // Sends the stored login's access token together with the app-wide master token.
        viewModel.changePassword(
            param,
            loginData?.access_token ?: "",
            API.amsMasterToken
        )
    }
}
