/*
 * Shows an edit-profile form filled from stored profile data, sends the edited names and email
 * through the ProfileViewModel, and reacts to the result. onViewCreated loads stored user and
 * login data, builds the form with this fragment as its listener, and starts observing
 * updateProfile. The form's button calls editProfileButtonClick, which shows the progress bar and
 * starts the update. The observer hides the progress bar, then either stores the new profile and
 * notifies the activity-scoped ProfileSharedViewModel, leaves the screen on a 401, or shows an
 * error popup.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.databinding.FragmentEditProfileBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.models.login.LoginData
import com.obvomex.app839489.repository.ProfileRepository
import com.obvomex.app839489.ui.viewmodel.ProfileSharedViewModel
import com.obvomex.app839489.ui.viewmodel.ProfileViewModel
import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetDualButtonListener
import com.obvomex.baselibrary.bottomsheet.BottomSheetModel
import com.obvomex.baselibrary.editProfile.AMSEditProfileListener
import com.obvomex.baselibrary.editProfile.AMSEditProfileValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import java.util.HashMap

class EditProfileFragment : BaseFragment<ProfileViewModel,FragmentEditProfileBinding,ProfileRepository>(),AMSEditProfileListener {

    /**
     * Set in onViewCreated; its token type and access token are joined into the token string sent
     * with each update.
     */
    private var loginData: LoginData? = null
    /**
     * Scoped to the activity, so other screens observing it see profileUpdated and
     * unauthorizedUser signals from here.
     */
    private val profileSharedViewModel: ProfileSharedViewModel by activityViewModels()


    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEditProfileBinding =FragmentEditProfileBinding.inflate(inflater,container,false)

    override fun getFragmentRepository(): ProfileRepository {
        val api=remoteDataSource.buildApi(ApiInterface::class.java)
        return ProfileRepository(api)
    }

    /**
     * When isCrossButtonHide is true, the cross is hidden and touches outside do not cancel, so
     * the positive button, which also removes this fragment, is the only way out; the error path
     * passes false to allow plain dismissal.
     */
    private fun showCustomAlert(
        title: String?,
        message: String?,
        pButtonText: String?,
        isCrossButtonHide: Boolean = true
    ) {
        try {
            val bottomSheetCommonFragment = BottomSheetCommonFragment()
            val bundle = Bundle()
            // Argument read by the bottom sheet to pick its popup layout.
            bundle.putString("bottom_sheet", "custom_popup")
            bottomSheetCommonFragment.arguments = bundle

            val bottomSheetModel = BottomSheetModel().apply {
                setDialogTitle(title)
                setDialogDescription(message)
                positiveButtonText = pButtonText
                showCrossButton = !isCrossButtonHide // Hide cross button based on the parameter
                cancellableOnTouchOutside = !isCrossButtonHide
            }

            bottomSheetCommonFragment.setConfig(bottomSheetModel)

            bottomSheetCommonFragment.show(
                requireActivity().supportFragmentManager,
                bottomSheetCommonFragment.tag
            )

            // The positive button closes the sheet and this fragment, while the negative button
            // closes only the sheet.
            bottomSheetCommonFragment.setListener(object : BottomSheetDualButtonListener {
                override fun onPositiveButtonClick() {
                    bottomSheetCommonFragment.dismiss()
                    removeFragment(this@EditProfileFragment)
                }

                override fun onNegativeButtonClick() {
                    bottomSheetCommonFragment.dismiss()
                }
            })
        } catch (e: Exception) {
            // If building or showing the sheet throws, the message falls back to a short toast,
            // with empty text when the message is null.
            e.printStackTrace()
            Toast.makeText(requireContext(), message ?: "", Toast.LENGTH_SHORT).show()
        }

    }
    /**
     * Called by the edit-profile view; first and last names are trimmed but the email is sent as
     * typed.
     */
    override fun editProfileButtonClick(firstName: String, lastName: String, email: String) {
        ViewUtils.hideKeyboard(this)
        ViewUtils.show(binding.progressBar)
        // Holds the update fields, the user's token string, and the app's master token.
        viewModel.updateUserProfileData(
            HashMap<String, String>().apply {
                put("first_name",firstName.trim())
                put("last_name",lastName.trim())
                put("email_address",email)
            },
            "${loginData?.token_type} ${loginData?.access_token}",
            API.amsMasterToken
        )
    }

    override fun getViewModel(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun hideSoftKeyboard() {
        ViewUtils.hideKeyboard(this)
    }

    override fun onTitleBarLeftButtonClick(buttonType: AMSTitleBar.LeftButtonType) {
        leftButtonHandle(buttonType,this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing user fields below fall back to empty strings, so the form always opens with
        // non-null values.
        val userData = APIData.getInstance().getUserProfileData(requireContext())
        loginData=APIData.getInstance().getLoginData(requireContext())

        binding.editProfileView.apply {
            createEditProfileView(AMSEditProfileValue().apply {
                listener = this@EditProfileFragment
               titleBarHeading = getString(R.string.ams_edit_profile)
                firstNameLabel = getString(R.string.ams_first_name)
                firstNameValue = userData?.user?.firstName?:""
                firstNameEmptyError = getString(R.string.please_enter_your_first_name)
                lastNameLabel = getString(R.string.ams_last_name)
                lastNameValue = userData?.user?.lastName?:""
                lastNameEmptyError = getString(R.string.please_enter_your_last_name)
                emailLabel = getString(R.string.email)
                emailValue = userData?.user?.email_address?:""
                continueBtnText = getString(R.string.update_profile)
            })
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.updateProfile.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    ViewUtils.gone(binding.progressBar)
                    it.value.let {
                        showCustomAlert(
                            "Profile Updated",
                            "Your profile has been successfully updated",
                            "Okay",
                            true
                        )
                        // Saves the returned value as JSON, so the next read of the stored profile
                        // prefills the form with the updated names.
                        APIData.getInstance().setUserProfileData(
                            requireContext(),
                            Gson().toJson(it)
                        )
                        profileSharedViewModel.profileUpdated()
                    }
                }

                is Resource.Failure -> {
                    ViewUtils.gone(binding.progressBar)
                    // An expired or rejected session closes this screen and lets the shared view
                    // model handle sign-out.
                    if (it.errorCode != null && it.errorCode == 401) {
                        removeFragment(this)
                        profileSharedViewModel.unauthorizedUser()
                    } else {
                        // Message order: the failure's own message if non-empty, else the error
                        // body's message, else the default error string; for example, an empty
                        // errorMessage and null errorBody show default_error_handler.
                        val errorMessage = if (it.errorMessage.isNotEmpty()) {
                            it.errorMessage
                        } else {
                            it.errorBody?.message.let { if (it.isNullOrEmpty()) {
                                getString(R.string.default_error_handler)
                            } else it?:"" }
                        }

                        showCustomAlert(null, errorMessage, null,false)
                    }
                }

                else -> {
                    // Any other Resource state only hides the progress bar.
                    ViewUtils.gone(binding.progressBar)
                }
            }
        }

    }

}
