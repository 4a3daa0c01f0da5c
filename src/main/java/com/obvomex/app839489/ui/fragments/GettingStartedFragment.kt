/*
 * Shows the opening screen of the sign-in flow and handles its two exits: Continue and Skip. The
 * Continue button opens a web sign-in page in a Custom Tab, with the device ID in the query.
 * Before the tab opens, it starts a service on the AuthActivity host. The Skip link picks the
 * client credentials to use, applies them through AMSUtils, and adds a SplashFragment marked as
 * coming from Skip. The click listeners call the static helpers in the companion object, passing
 * this fragment along so the helpers can reach its activity, context and binding.
 */
package com.obvomex.app839489.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.databinding.FragmentGettingStartedBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.AuthActivity
import com.obvomex.app839489.ui.viewmodel.SplashViewModel

class GettingStartedFragment() :
    BaseFragment<SplashViewModel, FragmentGettingStartedBinding, SplashRepository>() {

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentGettingStartedBinding = FragmentGettingStartedBinding.inflate(inflater, container, false)

    /**
     * Each call builds a new ApiInterface client from BaseFragment's remoteDataSource and wraps it
     * in a new SplashRepository.
     */
    override fun getFragmentRepository(): SplashRepository {
        val remoteDataSource = remoteDataSource
        val api = remoteDataSource.buildApi(ApiInterface::class.java)
        return SplashRepository(api)
    }

    override fun getViewModel(): Class<SplashViewModel> = SplashViewModel::class.java

    @SuppressLint("HardwareIds")
    override fun onResume() {
        super.onResume()
        // This runs on every resume, and setting the listener again replaces the previous one
        // instead of adding a second.
        binding.btnContinue.setOnClickListener { onContinueClicked(this, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.txtSkip.setOnClickListener { onSkipClicked(this, it) }

        // Only an AuthActivity host gets hideAllApps; any other host skips this step.
        if (requireActivity() is AuthActivity) {
            (requireActivity() as AuthActivity).hideAllApps()
        }
    }

    companion object {
        /**
         * "Continue" tapped — opens web-based sign-in in a Custom Tab.
         * "Skip" tapped   — enters the main app via defaults.
         */
        fun onContinueClicked(fragment: GettingStartedFragment, view: View) {
            openSignIn(fragment)
        }

        fun onSkipClicked(fragment: GettingStartedFragment, view: View) {
            skipToSplash(fragment)
        }

        private fun openSignIn(fragment: GettingStartedFragment) {
            // Any exception from reading ANDROID_ID, building the URL, starting the service or
            // opening the tab is printed and swallowed, so nothing visible happens on a failed
            // tap.
            try {
                val deviceId = Settings.Secure.getString(
                    fragment.requireActivity().contentResolver, Settings.Secure.ANDROID_ID
                )
                // Worked example: with an ANDROID_ID of "abc" and an app name of "Shop", the query
                // reads "deviceid=abc&os=android&appType=Shop&currentMillis=" followed by the
                // current epoch milliseconds. The app name is inserted without encoding.
                val portalUrl = "${API.CLIENT_PORTAL_URL}sign-in?deviceid=$deviceId&os=android&appType=${fragment.getString(R.string.app_name)}&currentMillis=${System.currentTimeMillis()}"
                // The portal's token arrives over Pusher, which LoginService listens to.
                (fragment.requireActivity() as? AuthActivity)?.startService()
                // The tab opens even when the host is not an AuthActivity, because the safe cast
                // above then skips only the service start.
                AMSUtils.openLinkInCustomTab(fragment.requireContext(), portalUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun skipToSplash(fragment: GettingStartedFragment) {
            // The stored defaults replace the global API credentials only when neither one equals
            // "0". For example, id "42" with secret "0" leaves both globals as they were.
            if (CMSSharePreferences.getStringSharedPreferences("default_client_id", fragment.requireContext()) != "0" &&
                CMSSharePreferences.getStringSharedPreferences("default_client_secret", fragment.requireContext()) != "0"
            ) {
                API.AMS_CLIENT_ID = CMSSharePreferences.getStringSharedPreferences("default_client_id", fragment.requireContext())
                API.AMS_CLIENT_SECRET = CMSSharePreferences.getStringSharedPreferences("default_client_secret", fragment.requireContext())
            }
            // This receives the globals, so it gets either the stored defaults or whatever values
            // API already held.
            AMSUtils.changeAppSettings(
                API.AMS_CLIENT_ID,
                API.AMS_CLIENT_SECRET,
                fragment.requireContext()
            )
            // The progress bar is shown before SplashFragment is added, and nothing here hides it
            // again.
            fragment.binding.progressBar.visibility = View.VISIBLE
            val bundle = Bundle()
            // The arguments carry FromSkip=true only on this path; the Continue path adds no
            // fragment here.
            bundle.putBoolean("FromSkip", true)
            fragment.addFragment(SplashFragment().apply { arguments = bundle })
        }
    }
}
