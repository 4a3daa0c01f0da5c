/*
 * Shows the signed-in admin's apps in an AMSMyAppsView and routes that view's callbacks to an
 * AdminViewModel. onViewCreated restores the admin token from encrypted preferences when the
 * in-memory copy is blank or "0", binds the views, and sizes the status bar spacer. It then
 * creates the view model before anything reads it, and starts collecting its listData into the
 * list. Choosing an app stores that app's client credentials and opens SplashFragment. Logout can
 * come from a successful logout response or from a login error, and it wipes the token, resets the
 * credentials and restarts MainActivity in a fresh task.
 */
package com.obvomex.app839489.ui.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.obvomex.app839489.MainActivity
import com.obvomex.app839489.MainApplication
import com.obvomex.app839489.R
import com.obvomex.app839489.base.AdminViewModelFactory
import com.obvomex.app839489.base.BaseActivity
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.base.utils.DynamicFontManager
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.AdminInterface
import com.obvomex.app839489.ui.activities.AuthActivity
import com.obvomex.app839489.ui.listener.AllAppsListener
import com.obvomex.app839489.ui.viewmodel.AdminViewModel
import com.obvomex.baselibrary.myapp.AMSAllAppValue
import com.obvomex.baselibrary.myapp.AMSMyAppListener
import com.obvomex.baselibrary.myapp.AMSMyAppsView
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.CommonUtils
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class MyAppsFragment : Fragment(), AMSMyAppListener, AllAppsListener {

    /**
     * Public and lateinit, and assigned only in onViewCreated, so calling refreshApps before the
     * view exists throws UninitializedPropertyAccessException.
     */
    lateinit var amsApp: AMSMyAppsView

    private lateinit var progressBar: RelativeLayout
    private lateinit var viewModel: AdminViewModel
    private lateinit var viewStatus: View

    override fun onLoginError() {
        onLogoutCalled()
    }

    private fun onLogoutCalled() {
        SentryLogcatAdapter.e("Custom", "Inside logout success")
        // Both the in-memory token and the persisted "admin_token" are cleared, otherwise
        // onViewCreated would read the old token back from storage.
        API.AMSAdminToken = ""
        val sharedPrefsEncrypt =
            (requireActivity().applicationContext as MainApplication).encryptedSharedPrefs
        sharedPrefsEncrypt.remove("admin_token")
        // Skipped if the fragment is already detached. Writing "0"/"0" is the state that
        // onSkipButtonClicked treats as no app chosen.
        context?.let {
            AMSUtils.changeAppSettings("0", "0", it)
        }
        val intent = Intent(requireContext(), MainActivity::class.java)
        // Clear the activity stack
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        requireActivity().finish()
    }

    private fun setupViewModel() {
        val apiService = AdminInterface.getApiService()
        val factory = AdminViewModelFactory(
            apiService
        )
        // The view model is scoped to this fragment, so it outlives configuration changes. The
        // listener is re-pointed at the current fragment instance on every view creation.
        viewModel = ViewModelProvider(this, factory).get(AdminViewModel::class.java)
        viewModel.setAllAppsListener(this)
    }

    override fun loadApp(amsItem: AMSAllAppValue) {
        ViewUtils.show(progressBar)
        val clientId = CMSSharePreferences.getStringSharedPreferences(
            "client_id",
            requireContext()
        )
        val clientSecret = CMSSharePreferences.getStringSharedPreferences(
            "client_secret",
            requireContext()
        )
        // Cached config is wiped only when the chosen app differs from the stored one, for example
        // stored "0"/"0" after logout against a real item id. This needs the host to be a
        // BaseActivity.
        if (clientId != amsItem.client_id || clientSecret != amsItem.client_secret) {
            // Clear config data on app change
            (requireActivity() as? BaseActivity)?.let {
                it.clearAllKeys()
            }

        }
        DynamicFontManager.getInstance(requireContext()).clearAllFonts()
        // Requires the item's client_id and client_secret to be non-null, because !! throws
        // otherwise.
        AMSUtils.changeAppSettings(amsItem.client_id!!, amsItem.client_secret!!, requireContext())
        (requireActivity() as? AuthActivity)?.addFragment(SplashFragment())
    }

    override fun onSkipButtonClicked() {
        val clientId = CMSSharePreferences.getStringSharedPreferences(
            "client_id",
            requireContext()
        )
        // check if we have app changed details if not set default id and secret
        if (clientId == "0" && CMSSharePreferences.getStringSharedPreferences(
                "client_secret",
                requireContext()
            ) == "0"
        ) {
            AMSUtils.changeAppSettings(
                API.AMS_CLIENT_ID,
                API.AMS_CLIENT_SECRET,
                requireContext()
            )
        }
        // No task flags are set, so this screen stays on the back stack beneath MainActivity.
        val intent = Intent(
            context, MainActivity::class.java
        )
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        return inflater.inflate(
            R.layout.app_main_layout, container, false
        )
    }

    override fun showError(msg: String) {
    }

    override fun onCreateButtonClicked() {
        AMSUtils.openLinkInCustomTab(requireContext(), "https://app.obvomex.com/")
    }

    override fun onLogoutClicked() {
        viewModel.logoutService()
    }

    override fun onSearchClicked(text: String) {
        // Stores the query on the view model, and onCloseSearch sets it back to an empty string.
        viewModel.body = text
        ViewUtils.hideKeyboard(this)
    }

    override fun onCloseSearch() {
        viewModel.body = ""
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // "0" is treated like an empty token, so either value triggers a reload from encrypted
        // storage.
        if (API.AMSAdminToken == "" || API.AMSAdminToken == "0") {
            val encryptedPrefs =
                (requireContext().applicationContext as MainApplication).encryptedSharedPrefs
            API.AMSAdminToken = encryptedPrefs.getString("admin_token", "") ?: ""
        }
        amsApp = view.findViewById<AMSMyAppsView>(R.id.my_apps_layout)
        viewStatus = view.findViewById<View>(R.id.status_bar_view)
        progressBar = view.findViewById<RelativeLayout>(R.id.progressbar_layout)
        amsApp.setListener(this)
        val params: ViewGroup.LayoutParams = viewStatus.getLayoutParams()
        // Makes the spacer as tall as the title height reported by AMSColorUtils.
        params.height = AMSColorUtils.getTitleHeight().toInt()
        viewStatus.setLayoutParams(params)
        setupViewModel()
        setupListView()
        // Only a successful response triggers the local logout, and unsuccessful ones are ignored
        // here.
        viewModel.logoutService.observe(viewLifecycleOwner) {
            if (it.isSuccessful) {
                onLogoutCalled()
            }
        }
        if (requireActivity() is AuthActivity) {
            (requireActivity() as AuthActivity).displayAllApps()
        }
    }

    fun refreshApps() {
        amsApp.onRefreshApps()
    }


    override fun setupGridView() {
        // With no connection nothing is collected, so the grid keeps its current contents.
        if (CommonUtils.checkForInternet(requireContext())) {
            // lifecycleScope belongs to the fragment, not its view, so this collection runs until
            // the fragment is destroyed. Each call adds one more collector on the same listData.
            lifecycleScope.launch {
                viewModel.listData.collect {
                    amsApp.updateGridView(it)
                }
            }
        }
    }

    override fun setupListView() {
        lifecycleScope.launch {
            viewModel.listData.collect {
                amsApp.updateListView(it)
            }
        }
    }

}
