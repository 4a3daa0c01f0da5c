/*
 * Chooses the first screen after launch from the settings JSON cached in shared preferences.
 * onViewCreated parses those settings, applies the brand colours and reads the saved consent
 * status, then passes both through a premium check keyed "app_launch". Routing runs only once that
 * check grants access. It then follows one chain: a multisite store picker or default store, then
 * the consent form, then login, and finally HomeActivity. The parsed settings, the consent status
 * and a granted flag are kept in fields so that a retry signal from the activity-scoped
 * ProfileSharedViewModel can run the premium check again.
 */
package com.obvomex.app839489.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import com.obvomex.app839489.MainApplication
import com.obvomex.app839489.R
import com.obvomex.app839489.base.AppDatabase
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.databinding.FragmentLaunchScreenBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.response.settingsResponse.MultisiteConnectedStores
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse
import com.obvomex.app839489.premium.PremiumAccessHelper
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.viewmodel.ProfileSharedViewModel
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchFragment : BaseFragment<SplashViewModel, FragmentLaunchScreenBinding, SplashRepository>() {

    /**
     * Scoped to the activity, so a retry signal raised by another screen in the same activity
     * reaches this fragment.
     */
    private val profileSharedViewModel: ProfileSharedViewModel by activityViewModels()
    /**
     * Once true, runLaunchFlowWithPremiumGate routes directly without asking PremiumAccessHelper
     * again. onRetryPremiumGate sets it back to false.
     */
    private var isAppLaunchPremiumGranted = false
    /**
     * Holds the settings and consent status from onViewCreated so that onRetryPremiumGate can
     * rerun the flow with the same inputs.
     */
    private var pendingLaunchData: SettingsResponse? = null
    private var pendingLaunchSettingsString: String? = null

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLaunchScreenBinding =
        FragmentLaunchScreenBinding.inflate(inflater, container, false)

    /**
     * Builds the ApiInterface client from the base class's remote data source and wraps it in the
     * repository that SplashViewModel uses.
     */
    override fun getFragmentRepository(): SplashRepository {
        val remoteDataSource = remoteDataSource
        val api = remoteDataSource.buildApi(ApiInterface::class.java)
        return SplashRepository(api)
    }

    /**
     * Returns true only when the list has at least two entries and at least one entry with
     * is_parent 1 has showOnEveryLaunch 1. For example, [parent(every=1), child] gives true, but
     * [parent(every=1)] alone gives false because a single store is never checked. Null entries
     * throw at the !! and are handled by the caller's catch block.
     */
    private fun checkEveryLaunch(storesList: List<MultisiteConnectedStores?>): Boolean {
        var showForSite = false
        var i = 0
        val n = storesList.size
        if (n > 1) {
            while (i < storesList.size) {
                if (storesList[i]!!.is_parent == 1) {
                    val everyLaunch = storesList[i]!!.showOnEveryLaunch
                    if (everyLaunch != null) {
                        if (everyLaunch == 1) {
                            showForSite = true
                        }
                    }
                }
                i++
            }
        }
        return showForSite
    }

    /**
     * Follows the same rule as checkEveryLaunch but reads showOnFirstLaunch. A list with fewer
     * than two entries again gives false.
     */
    private fun checkFirstLaunch(storesList: List<MultisiteConnectedStores?>): Boolean {
        var showForSite = false
        var i = 0
        val n = storesList.size
        if (n > 1) {
            while (i < storesList.size) {
                if (storesList[i]!!.is_parent == 1) {
                    val hasFirstLaunch = storesList[i]!!.showOnFirstLaunch
                    if (hasFirstLaunch != null) {
                        if (hasFirstLaunch == 1) {
                            showForSite = true
                        }
                    }
                }
                i++
            }
        }
        return showForSite
    }

    private fun checkList(result: List<MultisiteConnectedStores?>, locale: String): String? {
        var clientIdSelected: String? = ""
        var count = 0
        val n = result.size
        if (n > 1) {
            for (i in result.indices) {
                if (locale.equals(result[i]!!.country_iso, ignoreCase = true)) {
                    clientIdSelected = result[i]!!.client_id
                    count++
                }
            }
        } else if (result.isNotEmpty()) {
            clientIdSelected = result[0]!!.client_id
            count = 1
        }
        if (count == 1) {
            return clientIdSelected
        }
        return null
    }

    /**
     * Opens the store picker with FROM_START set to true. The isAdded check avoids adding a
     * fragment once this one has been detached.
     */
    private fun multisiteFragment() {
        try {
            if (isAdded) {
                val multiSiteFragment = MultiSiteFragment()
                val bundle = Bundle()
                bundle.putBoolean(API.FROM_START, true)
                multiSiteFragment.setArguments(bundle)
                addFragment(multiSiteFragment)
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    /**
     * Makes the given store the active one. It saves its credentials and name, clears the cached
     * master token, and marks a selection as made. It then updates the API globals and reloads
     * through SplashFragment. Without a connection, nothing is saved and a translated "network not
     * available" message is shown instead.
     */
    private fun openMultiSiteDefault(clientId: String, clientSecret: String, storeName: String?) {
        if (AMSUtils.checkForInternet(requireContext())) {
            try {
                CMSSharePreferences.saveStringSharedPreferences(clientId, "client_id", requireContext())
                CMSSharePreferences.saveStringSharedPreferences(clientSecret, "client_secret", requireContext())
                CMSSharePreferences.saveStringSharedPreferences("1", "multiSite", requireContext())
                CMSSharePreferences.saveStringSharedPreferences(
                    storeName ?: "",
                    "MergeAppName",
                    requireContext()
                )
                // Removing the master token and blanking API.amsMasterToken means the next
                // requests cannot reuse the previous store's token.
                val mainApplication = requireActivity().applicationContext as MainApplication
                mainApplication.encryptedSharedPrefs.remove("masterToken")
                API.amsMasterToken = ""
                CMSSharePreferences.saveBoolean(requireContext(), "multisite_selected", true)
                API.AMS_CLIENT_ID = clientId
                API.AMS_CLIENT_SECRET = clientSecret
                // This flag makes routeLaunchAfterPremium skip the multisite branch the next time
                // this fragment runs, which stops the picker from looping after a store is chosen.
                AMSUtils.isFromMultiSite = true
                // In offline mode the local Room tables still hold the previous store's data, so
                // they are cleared on the IO dispatcher.
                if (AMSCustomColorUtils.isOfflineMode()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        AppDatabase.getDatabase(requireContext()).clearAllTables()
                    }
                }
                // Dropping the cached settings makes SplashFragment fetch settings for the new
                // client id.
                APIData.getInstance().removeSettingsData(requireContext())
                if (isAdded) {
                    addFragment(SplashFragment())
                }
            } catch (e: Exception) {
                AMSUtils.showException(e)
            }
        } else AMSLanguageUtils.downloadLanguageStaticModel(
            getString(R.string.network_not_available)
        ) {
            showToastMessage(this, it)
        }
    }

    override fun getViewModel(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    /**
     * Registers a back handler tied to this fragment's lifecycle. Pressing back at launch closes
     * the activity and the activities below it in the task, instead of popping to an earlier
     * fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val componentActivity: ComponentActivity? = getActivity() as? ComponentActivity
        if (componentActivity != null) {
            componentActivity.onBackPressedDispatcher.addCallback(
                this, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        try {
                            requireActivity().finishAffinity()
                        } catch (ex: Exception) {
                            AMSUtils.showException(ex)
                        }
                    }
                })
        }
    }

    /**
     * Gson throws or gives null when "settingsData" is missing or malformed. In either case the
     * catch block reports the error and no navigation happens.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val settingsString = CMSSharePreferences.getStringSharedPreferences(
                "settingsData", requireContext()
            )
            val commonResponse = Gson().fromJson(
                settingsString, SettingsResponse::class.java
            )

            // Apply brand color before any navigation
            AMSCustomColorUtils.updateColorTheme(commonResponse, requireContext())

            // Only the exact value "1" counts as consent already given in shouldShowConsentScreen.
            var consentStatus: String? = CMSSharePreferences.getStringSharedPreferences(
                "consentData", requireContext()
            )
            // When the parent store is set to show the picker on every launch, the saved consent
            // is treated as "0". The consent screen can then reappear, but only if
            // promptConsentOnAppLaunch is not 1.
            if (commonResponse.billing != null) {
                if (commonResponse.billing.subscription_add_ons != null) {
                    if (commonResponse.billing.subscription_add_ons.multisite_support_feature != null) {
                        if (commonResponse.billing.subscription_add_ons.multisite_support_feature.data != null) {
                            val stores: List<MultisiteConnectedStores?>? =
                                commonResponse.billing.subscription_add_ons.multisite_support_feature.data.multisite_connected_stores
                            if (stores != null) {
                                if (checkEveryLaunch(stores.toList())) {
                                    consentStatus = "0"
                                }
                            }
                        }
                    }
                }
            }
            pendingLaunchData = commonResponse
            pendingLaunchSettingsString = consentStatus
            // The observer is bound to the view lifecycle, so retry signals are ignored once the
            // view is destroyed.
            profileSharedViewModel.retryAppLaunchPremiumGate.observe(
                viewLifecycleOwner
            ) { shouldRetry ->
                onRetryPremiumGate(this, shouldRetry)
            }
            runLaunchFlowWithPremiumGate(commonResponse, consentStatus)
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    /**
     * Access is granted asynchronously through onAccessGranted. Routing therefore happens in
     * onPremiumGranted rather than right after this call returns.
     */
    private fun runLaunchFlowWithPremiumGate(commonResponse: SettingsResponse, consentStatus: String?) {
        if (isAppLaunchPremiumGranted) {
            routeLaunchAfterPremium(commonResponse, consentStatus)
            return
        }
        PremiumAccessHelper.handlePremiumAccess(
            fragment = this,
            featureKey = "app_launch",
            settingsData = commonResponse,
            isEditMode = true,
            onAccessGranted = { onPremiumGranted(this, commonResponse, consentStatus) }
        )
    }

    /**
     * This method leads to exactly one destination. The multisite picker opens when the parent
     * store shows it on every launch. It also opens on a first launch when ViewUtils reports the
     * "multisite" flag as not visited. If that flag is visited but "multisite_selected" is not,
     * the first is_parent store is opened as the default. Every other case, including a multisite
     * status other than 1, goes on to skipMultiSite.
     */
    private fun routeLaunchAfterPremium(commonResponse: SettingsResponse, consentStatus: String?) {
        if (!isAdded) return
        try {
            if (commonResponse.billing != null) {
                if (commonResponse.billing.subscription_add_ons != null &&
                    commonResponse.billing.subscription_add_ons.multisite_support_feature != null &&
                    commonResponse.billing.subscription_add_ons.multisite_support_feature.status != null &&
                    !AMSUtils.isFromMultiSite
                ) {
                    // The multisite branch is taken only when the feature status is exactly 1 and
                    // the stores list is non-empty.
                    if (commonResponse.billing.subscription_add_ons.multisite_support_feature.status == 1) {
                        val data = commonResponse.billing.subscription_add_ons.multisite_support_feature.data
                        val storesList = data?.multisite_connected_stores
                        if (storesList != null
                            && !storesList.isEmpty()
                            && checkEveryLaunch(storesList.toList())) {
                            multisiteFragment()
                        } else if (storesList != null && !storesList.isEmpty()) {
                            if (checkFirstLaunch(storesList.toList()) &&
                                ViewUtils.isNotVisited(CMSSharePreferences.getBoolean(requireContext(), "multisite"))) {
                                multisiteFragment()
                            } else if (checkFirstLaunch(storesList.toList()) &&
                                ViewUtils.isVisited(CMSSharePreferences.getBoolean(requireContext(), "multisite"))) {
                                if (ViewUtils.isNotVisited(CMSSharePreferences.getBoolean(requireContext(), "multisite_selected"))) {
                                    // The first parent store found, in list order, becomes the
                                    // default. Its null credentials and name are passed on as
                                    // empty strings.
                                    val parentStores = ArrayList<MultisiteConnectedStores?>()
                                    for (connectedStores in storesList) {
                                        if (connectedStores!!.is_parent == 1) {
                                            parentStores.add(connectedStores)
                                        }
                                    }
                                    openMultiSiteDefault(
                                        parentStores[0]!!.client_id ?: "",
                                        parentStores[0]!!.secret ?: "",
                                        parentStores[0]!!.app_name ?: ""
                                    )
                                } else skipMultiSite(commonResponse, consentStatus)
                            } else skipMultiSite(commonResponse, consentStatus)
                        } else skipMultiSite(commonResponse, consentStatus)
                    } else skipMultiSite(commonResponse, consentStatus)
                } else skipMultiSite(commonResponse, consentStatus)
            } else skipMultiSite(commonResponse, consentStatus)
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    /**
     * Returns false when the consent feature or its data is absent, or when status and form_bool
     * are not both 1. If promptConsentOnAppLaunch is missing it defaults to 1, so the form is
     * shown on every launch. With prompt set to 0, a consentStatus of "1" gives false, while null
     * or "0" gives true.
     */
    private fun shouldShowConsentScreen(
        commonResponse: SettingsResponse,
        consentStatus: String?
    ): Boolean {
        val consentFeature = commonResponse.billing
            ?.subscription_add_ons
            ?.consent_form_feature
            ?: return false

        val consentSettings = consentFeature.data ?: return false
        val promptConsentOnAppLaunch = consentSettings.promptConsentOnAppLaunch ?: 1
        val isConsentEnabled = consentFeature.status == 1 && consentSettings.form_bool == 1

        if (!isConsentEnabled) {
            return false
        }

        if (promptConsentOnAppLaunch == 1) {
            return true
        }

        return consentStatus != "1"
    }

    /**
     * Runs after the multisite decision, and the order of checks matters: consent comes first,
     * then login, then home. A pending consent form therefore blocks both login and home.
     */
    private fun skipMultiSite(commonResponse: SettingsResponse, consentStatus: String?) {
        try {
            if (shouldShowConsentScreen(commonResponse, consentStatus)) {
                if (isAdded) {
                    addFragment(ConsentFragment())
                }
                return
            }
            // Login is required only when the login module is not disabled and the user is not
            // logged in. It also needs either is_login_first_screen set to 1 or
            // guest_browsing_allowed_bool set to 0. For example, a logged-out user with the module
            // enabled, login-first 0 and guest browsing 0 still goes to LoginFragment.
            if (!ViewUtils.isEnabled(commonResponse.general1?.login_settings?.disable_login_signup_module) &&
                ((!CMSSharePreferences.getBoolean(requireContext(),"isLoggedIn") && commonResponse.general1 != null &&
                        commonResponse.general1.login_settings != null &&
                        commonResponse.general1.login_settings.is_login_first_screen != null &&
                        commonResponse.general1.login_settings.is_login_first_screen == 1) || (commonResponse.general1 != null &&
                        commonResponse.general1.login_settings != null &&
                        CMSSharePreferences.getBoolean(requireContext(),"isLoggedIn") == false &&
                        commonResponse.general1.login_settings.guest_browsing_allowed_bool != null &&
                        commonResponse.general1.login_settings.guest_browsing_allowed_bool == 0))
            ) {
                if (isAdded) addFragment(LoginFragment())
            } else {
                if (activity != null && isAdded) {
                    val intent = Intent(requireActivity(), HomeActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK starts HomeActivity as the only activity
                    // in a new task. The current activity is also finished explicitly.
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    requireActivity().finish()
                }
            }
        } catch (e: Exception) {
            // Errors here are only printed to the log, unlike the other methods, which report them
            // through AMSUtils.showException.
            e.printStackTrace()
        }
    }

    private fun splashFragment() {
        CMSSharePreferences.saveStringSharedPreferences(
            "1", "multiSite", requireContext()
        )
        try {
            if (isAdded) {
                addFragment(SplashFragment())
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    companion object {

        private fun showToastMessage(fragment: LaunchFragment, it: String) {
            Toast.makeText(fragment.requireContext(), it, Toast.LENGTH_SHORT).show()
        }

        /**
         * Acts only on a true signal while the fragment is attached, and consumes the signal first
         * so that it does not fire again. Clearing the granted flag forces PremiumAccessHelper to
         * run again. The retry is skipped if no consent status was saved, because the null check
         * on the pending consent string returns early.
         */
        private fun onRetryPremiumGate(fragment: LaunchFragment, shouldRetry: Boolean?) {
            if (shouldRetry == true && fragment.isAdded) {
                fragment.profileSharedViewModel.consumeRetryAppLaunchPremiumGate()
                fragment.isAppLaunchPremiumGranted = false
                val response = fragment.pendingLaunchData ?: return
                val consentStatus = fragment.pendingLaunchSettingsString ?: return
                fragment.runLaunchFlowWithPremiumGate(response, consentStatus)
            }
        }

        /**
         * The flag is set before the post, so later runs skip the premium check. Posting to the
         * main looper makes routing run on the main thread after the grant callback has returned.
         */
        private fun onPremiumGranted(fragment: LaunchFragment, commonResponse: SettingsResponse, consentStatus: String?) {
            fragment.isAppLaunchPremiumGranted = true
            Handler(Looper.getMainLooper()).post { routeIfAdded(fragment, commonResponse, consentStatus) }
        }

        /**
         * isAdded is checked again because the fragment may have been detached between the post
         * and its execution.
         */
        private fun routeIfAdded(fragment: LaunchFragment, commonResponse: SettingsResponse, consentStatus: String?) {
            if (fragment.isAdded) {
                fragment.routeLaunchAfterPremium(commonResponse, consentStatus)
            }
        }
    }
}
