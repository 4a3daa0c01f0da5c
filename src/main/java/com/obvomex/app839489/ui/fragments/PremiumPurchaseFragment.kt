/*
 * Shows a configurable premium purchase screen and routes its purchase, close and back actions
 * either to callbacks supplied by the caller or to closing the fragment or finishing the app. The
 * factory stores the mode flags in arguments, which onCreate reads back before the view exists.
 * onViewCreated then loads the cached settings, registers this fragment as the view's listener and
 * builds the view's configuration from those settings. A purchase tap puts the button into a
 * loading state and hands control to the purchase callback, and the caller later ends that state
 * or closes the screen. The two callbacks live only in fields set through setters, unlike the
 * flags, which come from arguments.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.obvomex.app839489.MainActivity
import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.databinding.FragmentPremiumPurchaseBinding
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse
import com.obvomex.app839489.network.response.settingsResponse.resolveIapImageUrl
import com.obvomex.app839489.premium.PremiumAccessHelper
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetDualButtonListener
import com.obvomex.baselibrary.bottomsheet.BottomSheetModel
import com.obvomex.baselibrary.premiumpurchaseview.AMSPremiumPurchaseViewListener
import com.obvomex.baselibrary.premiumpurchaseview.AMSPremiumPurchaseViewValue

/**
 * Acts as its own view listener, so the purchase view's button taps arrive at onPurchaseBtnClick
 * and onCloseBtnClick below.
 */
class PremiumPurchaseFragment:
    BaseFragment<SplashViewModel, FragmentPremiumPurchaseBinding, SplashRepository>(),
    AMSPremiumPurchaseViewListener {

    private var purchaseCallback: (() -> Unit)? = null
    private var closeCallback: (() -> Unit)? = null
    /**
     * Stays false unless the factory was used, and then purchase, close and back all finish the
     * whole app instead of running the premium flow.
     */
    private var isPremiumPurchase: Boolean = false
    private var featureId: String? = null
    private var exitAppOnCancel: Boolean = false
    private var data: SettingsResponse? = null


    companion object {
        private const val ARG_IS_PREMIUM_PURCHASE = "is_premium_purchase"
        private const val ARG_FEATURE_ID = "feature_id"
        private const val ARG_EXIT_APP_ON_CANCEL = "exit_app_on_cancel"

        /**
         * Always sets the premium flag to true, so every fragment built here runs the premium
         * flow; exitAppOnCancel decides whether a cancel asks before leaving the app.
         */
        fun newInstanceForPremiumPurchase(
            featureId: String,
            exitAppOnCancel: Boolean = false
        ): PremiumPurchaseFragment {
            val fragment = PremiumPurchaseFragment()
            val args = Bundle().apply {
                putString(ARG_FEATURE_ID, featureId)
                putBoolean(ARG_IS_PREMIUM_PURCHASE, true)
                putBoolean(ARG_EXIT_APP_ON_CANCEL, exitAppOnCancel)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewModel() = SplashViewModel::class.java

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentPremiumPurchaseBinding.inflate(inflater, container, false)

    override fun getFragmentRepository() = SplashRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    /**
     * Inside HomeActivity the fragment removes itself as a sub-fragment, and elsewhere it pops the
     * parent back stack. Any exception, such as a fragment manager that is no longer usable, is
     * printed and ignored.
     */
    private fun closeFragment() {
        try {
            if (isAdded && requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).removeSubFragment(this)
            } else {
                parentFragmentManager.popBackStack()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, the flags keep their defaults of false and featureId stays null.
        arguments?.let {
            isPremiumPurchase = it.getBoolean(ARG_IS_PREMIUM_PURCHASE, false)
            featureId = it.getString(ARG_FEATURE_ID)
            exitAppOnCancel = it.getBoolean(ARG_EXIT_APP_ON_CANCEL, false)
        }
        
        // The callback is tied to this fragment's lifecycle, so it handles back presses only while
        // the fragment is started and is dropped when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isPremiumPurchase) {
                        handlePremiumCloseAction()
                    } else {
                        try {
                            requireActivity().finishAffinity()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (requireActivity() is MainActivity) {
            (activity as MainActivity).displayAllApps()
        }
        
        // Must run before setNewColors, which reads these settings; if they are null, the screen
        // is built from the hard-coded fallbacks alone.
        data =  APIData.getInstance().getSettingsData(requireContext())
        binding.premiumPurchaseView.setPremiumPurchaseListener(this)


        // The attach is made only in premium mode and is undone in onDestroyView before super, so
        // the helper never keeps a view that has been destroyed.
        if (isPremiumPurchase) {
            PremiumAccessHelper.attachPremiumPurchaseUiForLoading(this)
        }

        setNewColors()
    }

    override fun onDestroyView() {
        if (isPremiumPurchase) {
            PremiumAccessHelper.detachPremiumPurchaseUiForLoading(this)
        }
        super.onDestroyView()
    }



    private fun setNewColors() {
        val config = AMSPremiumPurchaseViewValue()
        // Images and the icon style are applied only when both the settings and their IAP block
        // exist; texts and colours below fall back to defaults on their own.
        val iapSettings = data?.billing?.subscription_add_ons?.iap?.iap_settings

        data?.let { settingsData ->
            iapSettings?.let { settings ->

                val backgroundImageSource = settingsData.resolveIapImageUrl(settings.backgroundImageObject, settings.background_image, false)
                // A blank or null resolved source leaves the config's default background in place.
                if (!backgroundImageSource.isNullOrBlank()) {
                    config.setBackground(backgroundImageSource)
                }

                val iconImageSource = settingsData.resolveIapImageUrl(settings.iconObject, settings.icon, true)
                if (!iconImageSource.isNullOrBlank()) {
                    config.setIcon(iconImageSource)
                }
                // Set icon_black property from iconObject.is_black
                val isBlackIcon = settings.iconObject?.is_black == 1
                config.setIconBlack(isBlackIcon)
            }
        }

        val description = iapSettings?.description
        val heading = iapSettings?.heading
        val alignment = "center"
        val buttonText = iapSettings?.confirmation_button_text
        val cancelButtonText = iapSettings?.cancel_button_text
        config.setAlignment(alignment)

    

        // A missing heading or description shows as empty text, and missing button labels become
        // "Purchase" and "Close".
        config.setPremiumPurchaseHeading(heading ?: "")

       
        config.setPremiumPurchaseDescription(description ?: "")
    
        
        config.setPurchaseButtonText(buttonText ?: "Purchase")
           
        config.setCloseButtonText(cancelButtonText ?: "Close")


        // Each colour uses the first entry of its colour object. For example, a missing
        // primary_text_color_object gives "#000000" with alpha 1.0; button text falls back to
        // "#ffffff".
        var primaryTextColor = iapSettings?.primary_text_color_object?.app_data?.colors?.get(0)?.hex ?: "#000000"
        var primaryTextColorAlpha = iapSettings?.primary_text_color_object?.app_data?.colors?.get(0)?.alpha ?: 1.0f
        config.setPrimaryTextColor(primaryTextColor)
        config.setPrimaryTextColorAlpha(primaryTextColorAlpha.toFloat())
        
        
        var secondaryTextColor = iapSettings?.secondary_text_color_object?.app_data?.colors?.get(0)?.hex ?: "#000000"
        var secondaryTextColorAlpha = iapSettings?.secondary_text_color_object?.app_data?.colors?.get(0)?.alpha ?: 1.0f
        config.setSecondaryTextColor(secondaryTextColor)
        config.setSecondaryTextColorAlpha(secondaryTextColorAlpha.toFloat())
        
        
        var buttonBackgroundColor = iapSettings?.button_background_color_object?.app_data?.colors?.get(0)?.hex ?: "#000000"
        var buttonBackgroundColorAlpha = iapSettings?.button_background_color_object?.app_data?.colors?.get(0)?.alpha ?: 1.0f
        config.setButtonBackgroundColor(buttonBackgroundColor)
        config.setButtonBackgroundColorAlpha(buttonBackgroundColorAlpha.toFloat())
        
        var buttonTextColor = iapSettings?.button_text_color_object?.app_data?.colors?.get(0)?.hex ?: "#ffffff"
        var buttonTextColorAlpha = iapSettings?.button_text_color_object?.app_data?.colors?.get(0)?.alpha ?: 1.0f
        config.setButtonTextColor(buttonTextColor)
        config.setButtonTextColorAlpha(buttonTextColorAlpha.toFloat())


        // Runs last, so the view receives the finished config in one call.
        binding.premiumPurchaseView.openPremiumScreen(config)
    }

    /**
     * Shows a two-button bottom sheet on the activity's fragment manager that touching outside
     * does not close. If building or showing it throws, only a short toast with the description
     * appears.
     */
    private fun showCustomPopup(title:String, description:String?,positiveBtnText:String, negativeBtnText:String, onPositiveClick:(()->Unit)?=null){
        try {
            val bottomSheetCommonFragment = BottomSheetCommonFragment()
            val bundle = Bundle()
            bundle.putString("bottom_sheet","custom_popup")
            bottomSheetCommonFragment.arguments = bundle

            val bottomSheetModel = BottomSheetModel()
            bottomSheetModel.dialogTitle =title
            bottomSheetModel.dialogDescription =description
            bottomSheetModel.showCrossButton =true
            bottomSheetModel.positiveButtonText =positiveBtnText
            bottomSheetModel.negativeButtonText =negativeBtnText
            bottomSheetModel.cancellableOnTouchOutside =false
            bottomSheetCommonFragment.setConfig(bottomSheetModel)
            val ft =
                requireActivity().supportFragmentManager
            bottomSheetCommonFragment.show(ft, bottomSheetCommonFragment.tag)
            bottomSheetCommonFragment.setListener(object:
                BottomSheetDualButtonListener {
                // Dismisses first and then runs the action, so the sheet is gone before, for
                // example, the app finishes.
                override fun onPositiveButtonClick() {
                    bottomSheetCommonFragment.dismiss()
                    onPositiveClick?.invoke()
                }

                override fun onNegativeButtonClick() {
                    bottomSheetCommonFragment.dismiss()
                }
            })
        }catch (e:Exception){
            e.printStackTrace()
            Toast.makeText(requireContext(),description ?: "",Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Always reports a user cancel to the helper before anything else. A close callback takes
     * priority over the exit popup: the fragment closes, and the callback is posted to the decor
     * view so it runs on a later main-thread turn. The callback runs at once only when the
     * activity, window or decor view is null.
     */
    private fun handlePremiumCloseAction() {
        if (isPremiumPurchase) {
            PremiumAccessHelper.cancelPremiumPurchaseFlowFromUser()
        }
        val callback = closeCallback
        if (callback != null) {
            closeFragment()
            activity?.window?.decorView?.post(
                Runnable(callback)
            )
                ?: callback()
            return
        }

        // Without a close callback, an exit-on-cancel screen asks for confirmation and finishes
        // the app only on the positive button; otherwise it just closes.
        if (exitAppOnCancel) {
            showCustomPopup(
                getString(R.string.exit_confirmation_title),
                getString(R.string.exit_confirmation_message),
                getString(R.string.exit_confirmation_confirm),
                getString(R.string.exit_confirmation_cancel)
            ) {
                finishHostActivity()
            }
        } else {
            closeFragment()
        }
    }

    private fun finishHostActivity() {
        requireActivity().finishAffinity()
    }

    /**
     * In premium mode the spinner starts before the callback runs. If no callback has been set,
     * the spinner is stopped right away so the button is not left loading.
     */
    override fun onPurchaseBtnClick() {
        if (isPremiumPurchase) {
            binding.premiumPurchaseView.setPurchaseButtonLoading(true)
            val callback = purchaseCallback
            if (callback != null) {
                callback.invoke()
            } else {
                binding.premiumPurchaseView.setPurchaseButtonLoading(false)
            }
        } else {
            finishHostActivity()
        }
    }

    /**
     * Lets the caller stop the spinner once its purchase attempt ends, for example after a
     * failure.
     */
    fun setPremiumPurchaseLoading(isLoading: Boolean) {
        if (binding != null) {
            binding.premiumPurchaseView.setPurchaseButtonLoading(isLoading)
        }
    }

    override fun onCloseBtnClick() {
        if (isPremiumPurchase) {
            handlePremiumCloseAction()
        } else {
            finishHostActivity()  
        }
    }

    /**
     * Each call replaces the previous callback; it must be set before the user taps purchase, or
     * the tap does nothing beyond a brief spinner.
     */
    fun setPurchaseCallback(callback: () -> Unit) {
        purchaseCallback = callback
    }

    /**
     * When set, closing or pressing back skips the exit popup and always closes the screen before
     * calling this callback.
     */
    fun setCloseCallback(callback: () -> Unit) {
        closeCallback = callback
    }

    /**
     * Closes without calling cancelPremiumPurchaseFlowFromUser, unlike the close path, so a
     * successful purchase is not reported as a cancel.
     */
    fun closeAfterSuccessfulPurchase() {
        closeFragment()
    }


    /**
     * Paired with onStop rather than onPause, so the bar stays hidden while the screen is only
     * paused. With a host that is not HomeActivity, the safe cast yields null and nothing changes.
     */
    override fun onResume() {
        super.onResume()
        // Hide bottom bar and chat icon when premium purchase view is shown
        (activity as? com.obvomex.app839489.ui.activities.HomeActivity)?.apply {
            hideBottomBar()
            hideChatIcon()
        }
    }

    override fun onStop() {
        super.onStop()
        // Show bottom bar and chat icon when leaving premium purchase view
        (activity as? com.obvomex.app839489.ui.activities.HomeActivity)?.apply {
            showBottomBar()
            showChatIcon()
        }
    }
}
