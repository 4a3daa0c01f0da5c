/*
 * Shows a timeout or no-internet placeholder and lets the user retry by pulling to refresh or
 * tapping the inner layout. On view creation it picks dark-mode artwork and background, and it
 * turns pull-to-refresh off while offline. It also sets up the title bar according to whether the
 * fragment was opened with the API.FROM_SPLASH argument. Both retry paths check connectivity
 * again, make the MainActivity group visible and add a fresh SplashFragment. Back presses close
 * the whole hosting activity.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.graphics.toArgb
import com.obvomex.app839489.MainActivity
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.databinding.FragmentEmptyBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

@Suppress("DEPRECATION")
class EmptyFragment : BaseFragment<SplashViewModel, FragmentEmptyBinding, SplashRepository>() ,
    AMSTitleBarListener {


    override fun getViewModel(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEmptyBinding {

       return FragmentEmptyBinding.inflate(inflater, container, false)
    }

    override fun getFragmentRepository(): SplashRepository {
       return SplashRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // Only dark mode replaces the timeout image and the background; otherwise the layout's own
        // image and background stay.
        if (AMSCustomColorUtils.colorMode === AMSColorUtils.ColorMode.DARK) {
            (binding.imgTimeout)?.apply {
                setImageResource(AMSThemeColorUtils.getTimeOut())
            }
            binding.emptyLayout.setBackgroundColor(AMSThemeColorUtils.getDefaultBackgroundColor().toArgb())
        }
        // Offline swaps in the no-internet image and disables pull-to-refresh, leaving the tap as
        // the only retry gesture; online keeps refresh enabled.
        when (!AMSUtils.checkForInternet(requireContext())) {
            true -> {
                (binding.imgTimeout)?.setImageResource(AMSThemeColorUtils.getNoInternet())
                (binding.swipeRefresh)?.isEnabled = false
            }

            false -> (binding.swipeRefresh)?.isEnabled = true
        }

        // Both listeners pass this fragment to the companion functions, which work on it through
        // the mine parameter.
        binding.swipeRefresh.setOnRefreshListener { onSwipeRefresh(this) }
        binding.innerLayout.setOnClickListener { view1: View? -> onTapAnywhere(this, view1) }
        // With API.FROM_SPLASH present, the splash flow led here: MainActivity is asked to display
        // all apps and the title is hidden. Otherwise the title bar gets a menu button, whose
        // clicks return through onLeftButtonClick.
        when (args != null && args.containsKey(API.FROM_SPLASH)) {
            true -> {
                if (activity is MainActivity) {
                    (activity as MainActivity?)?.displayAllApps()
                }
                binding.titleBarNointernet.setTitleVisibility(View.GONE)
            }

            false -> {
                binding.titleBarNointernet.setLeftButton(AMSTitleBar.LeftButtonType.MENU)
                binding.titleBarNointernet.setTitleBarListener(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is enabled from the start and tied to this fragment's lifecycle, so while
        // the fragment is active, back finishes the activity instead of popping the back stack;
        // any exception is only reported.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    requireActivity().finish()
                } catch (e: Exception) {
                   AMSUtils.showException(e)
                }
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        leftButtonHandle(leftButton, this)
    }
    companion object {
        @JvmStatic
        fun onTapAnywhere(mine: EmptyFragment, v: View?) {
            if (AMSUtils.checkForInternet(mine.requireContext())) {
                AMSUtils.showLogs("onclick - tap anywhere")
                try {
                    if (mine.isAdded) {
                        if (mine.activity is MainActivity) {
                            (mine.activity as MainActivity?)!!.group.visibility = View.VISIBLE
                        }
                        mine.binding.swipeRefresh.isRefreshing = true
                        mine.addFragment(SplashFragment())
                    }
                } catch (ex: Exception) {
                    AMSUtils.showException(ex)
                }
            }
        }

        @JvmStatic
        fun onSwipeRefresh(mine: EmptyFragment) {

            if (AMSUtils.checkForInternet(mine.requireContext())) {
                AMSUtils.showLogs("swipe refresh")

                try {
                    if (mine.isAdded) {

                        if (mine.activity is MainActivity) {
                            (mine.activity as MainActivity?)!!.group.visibility = View.VISIBLE

                        }
                        mine.addFragment( SplashFragment())
                    }
                } catch (ex: Exception) {
                    AMSUtils.showException(ex)
                }
            }
        }
    }
}
