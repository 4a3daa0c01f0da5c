/*
 * Shows a screen for choosing the app's colour mode: light, system default or dark. The base class
 * supplies the binding and a SplashViewModel backed by a SplashRepository. Once the view exists,
 * createUI gives the appearance view its starting values from getAppearanceData, plus two
 * callbacks. The back callback defers to leftButtonHandle, and the selection callback saves the
 * mode and relaunches through EmptyActivity.
 */
package com.obvomex.app839489.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.databinding.FragmentAppearanceBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.EmptyActivity
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.appearance.AMSAppearanceValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.AMSColorUtils

class AppearanceFragment : BaseFragment<SplashViewModel, FragmentAppearanceBinding, SplashRepository>() {

    override fun getFragmentRepository(): SplashRepository {
        // token holds the ApiInterface object built by remoteDataSource, and it is the
        // repository's only constructor argument.
        val token = remoteDataSource.buildApi(ApiInterface::class.java)
        return SplashRepository(token)
    }

    override fun getFragmentBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentAppearanceBinding.inflate(inflater, container, false)

    override fun getViewModel(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        createUI()
    }

    private fun createUI() {
        // The mode list and the label list are matched by index, so LIGHT pairs with light_txt,
        // DEFAULT with system_default_txt and DARK with dark_txt; both lists must keep the same
        // order and length.
        binding.amsAppearanceView.createAppearanceView(
            getAppearanceData(),
            listOf(
                AMSColorUtils.ColorMode.LIGHT, AMSColorUtils.ColorMode.DEFAULT, AMSColorUtils.ColorMode.DARK
            ),
            listOf(getString(R.string.light_txt), getString(R.string.system_default_txt), getString(R.string.dark_txt)),
            {
                leftButtonHandle(it, this)
            },
            {
                AMSUtils.showLogs("------------------$it")
                // The mode is stored before the relaunch so that the next activity reads the new
                // value.
                AMSCustomColorUtils.updateColorMode(it, requireContext())

                // Restart the app so the new color mode is applied everywhere
                startActivity(Intent(requireContext(), EmptyActivity::class.java))
                requireActivity().finishAffinity()
            }
        )
    }

    private fun getAppearanceData(): AMSAppearanceValue {
        val value = AMSAppearanceValue()
        value.titleBarLeftButton = AMSTitleBar.LeftButtonType.BACK
        value.titleHeading = "Appearance"
        // Preselects the mode saved last, so the view opens on the current choice.
        value.selectedAppearance = AMSCustomColorUtils.getSavedColorMode(requireContext())
        value.version = "Version ${API.APP_CODE_VERSION}"
        return value
    }
}
