/*
 * Shows a chat inside a fragment. On view creation it sets up the title bar, picks the first
 * customer support module with status 1 from the stored settings, and hands that module's script
 * or URL to the chat view. The chat view then reports progress, errors and file-picker requests
 * back through the listener methods here. A picker started for the chat view returns its result
 * through onActivityResult, so the two methods must stay together. A setup failure ends in a short
 * error toast.
 */
package com.obvomex.app839489.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.databinding.FragmentCustomChatBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.chatlibrary.AMSChatListener
import com.obvomex.chatlibrary.AMSChatUtils
import com.obvomex.chatlibrary.AMSChatValue

/**
 * Chat screen: the chat library's view loads the chat of the first active customer support module
 * in settings (its script, else its URL). Callers open it only after the "chat" premium gate.
 */
class CustomChatFragment : BaseFragment<SplashViewModel, FragmentCustomChatBinding, SplashRepository>(),
    AMSTitleBarListener, AMSChatListener {

    override fun getFragmentBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCustomChatBinding.inflate(inflater, container, false)

    override fun getFragmentRepository() = SplashRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun getViewModel() = SplashViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? HomeActivity)?.enableChatFloatingIcon(View.GONE)
        binding.titleBar.setTitleBarListener(this)
        // The heading comes from the POST_TITLE argument and falls back to the chat string when
        // that argument is absent.
        binding.titleBar.setTitleBarHeading(arguments?.getString(API.POST_TITLE) ?: getString(R.string.chat))
        // The button is BACK unless the screen was opened from the bottom bar; from there it is
        // MENU when the home activity has its menu enabled, and otherwise there is no button.
        binding.titleBar.setLeftButton(
            if (arguments?.getBoolean(API.FROM_BOTTOM) != true) AMSTitleBar.LeftButtonType.BACK
            else if ((activity as? HomeActivity)?.isMenuEnabled == true) AMSTitleBar.LeftButtonType.MENU
            else AMSTitleBar.LeftButtonType.NONE
        )
        val module = APIData.getInstance().getSettingsData(requireContext())?.billing?.subscription_add_ons
            ?.customer_support_modules?.data?.firstOrNull { it.module_status == 1 }
        // An empty or missing script selects WEBVIEW, and that includes the case where no module
        // is active; the URL is passed in every case.
        val chatValue = AMSChatValue.Builder
            .setChatType(if (module?.chat_script.isNullOrEmpty()) AMSChatUtils.ChatType.WEBVIEW else AMSChatUtils.ChatType.CUSTOM_SCRIPT)
            .setChatScript(module?.chat_script).setChatUrl(module?.chat_url).build()
        try {
            binding.chatView.setChatConfig(chatValue)
            binding.chatView.setChatEventsListener(this)
            binding.chatView.initChat(requireContext(), requireActivity())
        } catch (e: IllegalStateException) {
            AMSUtils.showException(e)
            onErrorReceived(getString(R.string.chat_not_available))
        }
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        leftButtonHandle(leftButton, this)
    }

    override fun onKeyboardShow() {}

    override fun onKeyboarddHide() {}

    override fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }

    override fun onErrorReceived(message: String?) {
        hideProgressBar()
        // isAdded stops a callback that arrives after detaching from reaching requireContext,
        // which would throw; an empty message only hides the progress bar.
        if (isAdded && !message.isNullOrEmpty()) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    @Suppress("DEPRECATION")
    override fun onStartFilePickerActivity(intent: Intent?, requestCode: Int) {
        if (intent != null) startActivityForResult(intent, requestCode)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded so the chat view can receive the file chosen through
        // onStartFilePickerActivity.
        binding.chatView.onActivityResult_2(requestCode, resultCode, data)
    }
}
