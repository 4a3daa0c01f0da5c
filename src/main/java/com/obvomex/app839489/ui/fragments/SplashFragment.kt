/*
 * Runs the launch sequence: it decides whether the user must go to sign-in, gets a master token,
 * checks through an init call whether cached settings are current, downloads settings when needed,
 * loads fonts and the default language, can force a Play in-app update, plays active app-open ads
 * in turn, and finally adds LaunchFragment, or EmptyFragment on failure. onViewCreated calls
 * startNormalApp, which fires the first request and registers three LiveData observers that chain
 * into each other: token leads to settings, init leads to settings or startFragment, and settings
 * lead through fonts and language to startFragment. startFragment leads to checkUpdate or
 * callFragment, which calls processAd and openFragment. State is shared through static fields on
 * API, the APIData singleton and shared preferences. In those preferences an empty string and "0"
 * are both treated as no value.
 */
package com.obvomex.app839489.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.obvomex.app839489.MainActivity
import com.obvomex.app839489.MainApplication
import com.obvomex.app839489.ads.AdClassView
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.base.utils.DynamicFontManager
import com.obvomex.app839489.base.utils.ScreenshotPolicyHelper
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.databinding.FragmentSplashBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.response.InitApiResponse
import com.obvomex.app839489.network.response.settingsResponse.AdsData
import com.obvomex.app839489.network.response.settingsResponse.AppMonetizationData
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.AuthActivity
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.CommonUtils
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging
import com.google.gson.Gson
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds one AdClassView that is reused for every app-open ad in the chain, and one update launcher
 * that both onResume and checkUpdate use.
 */
class SplashFragment :
    BaseFragment<SplashViewModel, FragmentSplashBinding, SplashRepository>() {
    /**
     * False when API.APPETIZE_BUILD is set. It gates both the resumed update in onResume and the
     * forced-update check in startFragment.
     */
    private var isForceUpdate: Boolean = !API.APPETIZE_BUILD
    private val adClassView = AdClassView()
    private val activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>

    init {
        // Registered during construction because the Activity Result API needs registration before
        // the fragment reaches STARTED. A cancelled or failed immediate update finishes the
        // activity, so backing out of the update leaves the app. A successful one continues the
        // normal path at callFragment.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                if (result.resultCode != Activity.RESULT_OK) {
                    requireActivity().finish()
                } else if (result.resultCode == Activity.RESULT_OK) {
                    callFragment()
                }
            }
    }

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentSplashBinding.inflate(inflater, container, false)

    /**
     * Combines the remote ApiInterface with the database and networkManager that BaseFragment
     * provides.
     */
    override fun getFragmentRepository() = SplashRepository(
        remoteDataSource.buildApi(ApiInterface::class.java),
        database,
        networkManager
    )

    override fun getViewModel() = SplashViewModel::class.java
    override fun onCreateFragmentView() {
        AMSUtils.showLogs("Inside Splash Fragment")

        // Points AMSUtils at the URL for the configured AMS environment.
        val amsEnvironment = API.AMS_ENVIRONMENT
        AMSUtils.setUrl(amsEnvironment)
    }

    override fun onResume() {
        super.onResume()

        // On each resume this restarts an immediate update that Play reports as already in
        // progress, for example when the user left the update screen and came back. In every other
        // state it does nothing.
        if (isForceUpdate) {
            val appUpdateManager: AppUpdateManager =
                AppUpdateManagerFactory.create(requireContext())
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        activityResultLauncher,
                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                    )
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // True only when the arguments carry FromSkip set to true. A missing bundle or key gives
        // false, because the elvis operators bind tighter than &&.
        val isSkip = arguments?.containsKey("FromSkip") ?: false && arguments?.getBoolean("FromSkip") ?: false

        val clientId = CMSSharePreferences.getStringSharedPreferences("client_id", requireContext())
        val clientSecret =
            CMSSharePreferences.getStringSharedPreferences(
                "client_secret",
                requireContext(),
            )
        // Demo builds need an admin token or a skip, plus stored client credentials. Otherwise
        // AuthActivity is started and this activity finishes. Example: a token is present but
        // client_id is "0", so the last branch runs and opens AuthActivity.
        if (API.IS_DEMO) {
            val application = requireActivity().application
            val encryptedSharedPrefs = (application as MainApplication).encryptedSharedPrefs
            val storedToken = encryptedSharedPrefs.getString("admin_token", "")
            API.AMSAdminToken = storedToken ?: ""


            if (!(API.AMSAdminToken.isNotEmpty() || isSkip)) {
                startActivity(Intent(requireContext(), AuthActivity::class.java))
                requireActivity().finish()
            } else if (clientId.isNotEmpty() && clientId != "0" && clientSecret.isNotEmpty() && clientSecret != "0") {
                API.AMS_CLIENT_ID = clientId
                API.AMS_CLIENT_SECRET = clientSecret
                startNormalApp()
            } else {
                startActivity(Intent(requireContext(), AuthActivity::class.java))
                requireActivity().finish()
            }
        } else {
            startNormalApp()
        }

        // Runs independently of the navigation that startNormalApp begins. When online and logged
        // in, the locally recorded bookmark changes are pushed to the server.
        if (CommonUtils.checkForInternet(requireContext())) {
            if (CMSSharePreferences.getBoolean(
                    requireContext(),
                    "isLoggedIn",
                )
            ) {
                val loginData = APIData.getInstance().getLoginData(requireContext())
                // Builds the header value in "<token_type> <access_token>" form, for example
                // "Bearer abc".
                viewModel.authToken = loginData?.token_type + " " + loginData?.access_token
                addBookmarks()
            }
        }
    }

    /**
     * The stored map is keyed by post ID: true means add the bookmark and false means remove it.
     * Example: {a=true, b=false, c=true} sends [a, c] to addBookmark and [b] to removeBookmark,
     * and after the add call succeeds the saved map is {b=false}. Entries from a failed call stay
     * stored, and this method runs again on each view creation while logged in.
     */
    private fun addBookmarks() {
        val addPostsId: ArrayList<String> = ArrayList<String>()
        val removePostsId: ArrayList<String> = ArrayList<String>()
        val bookmarkList: HashMap<String, Boolean> =
            APIData.getInstance().getBookmarkList(requireContext())
        if (!bookmarkList.isEmpty()) {
            for (entry in bookmarkList.entries) {
                val key = entry.key
                val value = entry.value
                if (value) {
                    addPostsId.add(key)
                } else {
                    removePostsId.add(key)
                }
            }

            if (ViewUtils.hasData(addPostsId)) {
                val topicIds: HashMap<String, ArrayList<String>> = HashMap<String, ArrayList<String>>()
                topicIds["post_ids"] = addPostsId
                // Both callbacks remove entries from the same bookmarkList instance. If both calls
                // succeed, whichever finishes second saves a map without the IDs of either batch.
                viewModel.addBookmark(viewModel.authToken, API.amsMasterToken, topicIds) { isComplete ->
                    if (isComplete) {
                        for (i in addPostsId) {
                            bookmarkList.remove(i)
                        }
                        APIData.getInstance().saveBookmarkList(HashMap(bookmarkList), requireContext())
                    }
                }
            }

            if (ViewUtils.hasData(removePostsId)) {
                val topicIds: HashMap<String, ArrayList<String>> = HashMap<String, ArrayList<String>>()
                topicIds["post_ids"] = removePostsId
                viewModel.removeBookmark(viewModel.authToken, API.amsMasterToken, topicIds) { isComplete ->
                    if (isComplete) {
                        for (i in removePostsId) {
                            bookmarkList.remove(i)
                        }
                        APIData.getInstance().saveBookmarkList(HashMap(bookmarkList), requireContext())
                    }
                }
            }
        }
    }

    /**
     * Called only from startFragment when the settings demand the latest version. If Play reports
     * no usable update, or the info lookup fails, launch continues through callFragment.
     */
    private fun checkUpdate() {
        try {
            val appUpdateManager: AppUpdateManager =
                AppUpdateManagerFactory.create(requireContext())
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            AMSUtils.showLogs("Checking for updates")

            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                AMSUtils.showLogs("Update " + appUpdateInfo.updateAvailability())
                AMSUtils.showLogs("Update code " + appUpdateInfo.availableVersionCode())
                AMSUtils.showLogs("Update Allowed " + appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))
                // Requires IMMEDIATE to be allowed and launches an IMMEDIATE flow; the result
                // returns through activityResultLauncher.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    AMSUtils.showLogs("Update available")
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        activityResultLauncher,
                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).setAllowAssetPackDeletion(true).build()
                    )
                } else {
                    AMSUtils.showLogs("No Update available")
                    callFragment()
                }
            }

            appUpdateInfoTask.addOnFailureListener {
                AMSUtils.showException(it)
                callFragment()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fires one of getToken, getInitApi or getSettings, or schedules the error screen, or goes
     * straight to startFragment when offline with a cache. Then it registers the observers.
     * LiveData gives an observer its latest value once the view lifecycle is active, so replies
     * that arrive before or after observe are both delivered.
     */
    private fun startNormalApp() {
        val masterToken = APIData.getInstance().getMasterToken(requireContext())

        if (API.isPushNotificationEnable() == 1) {
            try {
                // The topic is the package name plus "-android", for example
                // "com.example.app-android".
                val topic = requireActivity().applicationContext.packageName + "-android"

                Firebase.messaging.subscribeToTopic(topic)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Set on API before any request, because the fallback calls
        // getSettings(API.amsMasterToken) in the observers read it from there.
        API.amsMasterToken = masterToken

        APIData.getInstance().settingsData = null
        // With no usable master token nothing can load, so it fetches a token. When offline it
        // shows the error screen after SPLASH_DELAY (3 s).
        if ((masterToken.isEmpty() || masterToken == "0")) {
            if (AMSUtils.checkForInternet(requireContext())) {
                viewModel.getToken()
            } else {
                Handler(Looper.getMainLooper()).postDelayed(
                    { showErrorScreen() },
                    SPLASH_DELAY.toLong(),
                )
            }
        } else {
            // Cached settings exist, so their image resources are applied at once and the init API
            // is asked whether the cache is still current. When offline, launch goes ahead from
            // the cache.
            if (CMSSharePreferences.getStringSharedPreferences("settingsData", requireContext()) != "0" && CMSSharePreferences.getStringSharedPreferences("settingsData", requireContext())
                    .isNotEmpty()
            ) {
                APIData.getInstance().setImageResources(APIData.getInstance().getSettingsData(requireContext()))

                if (CommonUtils.checkForInternet(requireContext())) {
                    viewModel.getInitApi(masterToken)
                } else {
                    startFragment()
                }
            } else {
                // There is a token but no cached settings. Settings must be downloaded, so being
                // offline ends at the error screen.
                if (AMSUtils.checkForInternet(requireContext())) {
                    viewModel.getSettings(masterToken)
                } else {
                    Handler(Looper.getMainLooper()).postDelayed(
                        { showErrorScreen() },
                        SPLASH_DELAY.toLong(),
                    )
                }
            }
        }

        // A new token is saved and passed straight to getSettings, and any result other than
        // success shows the error screen. The 419 invalid-master-token branches below also land
        // here, so an expired token is replaced and the settings are fetched again.
        viewModel.getTokenResponse.observe(viewLifecycleOwner, Observer { tokenResponse ->
            when (tokenResponse) {
                is Resource.Success -> {
                    APIData.getInstance().saveMasterToken(requireContext(), tokenResponse.value.access_token)
                    viewModel.getSettings(tokenResponse.value.access_token)
                }

                is Resource.Failure -> {
                    showErrorScreen()
                }

                else -> {
                    showErrorScreen()
                }
            }
        })

        viewModel.getInitApi.observe(viewLifecycleOwner, Observer { initApi ->
            when (initApi) {
                is Resource.Success -> {
                    // Round-trips the value through JSON so it can be read as InitApiResponse
                    // whatever type the view model exposes.
                    val gson = Gson()
                    val initJson = gson.toJson(initApi.value)
                    try {
                        if (initJson != null) {
                            val initResponse = gson.fromJson(initJson, InitApiResponse::class.java)
                            // Example: a stored init_timestamp of "1700" with the same _id and an
                            // init_updated_at of "1700" launches from the cache. "1800", a
                            // different _id or any missing field fetches the settings again.
                            val initTimestamp =
                                CMSSharePreferences.getStringSharedPreferences("init_timestamp", requireContext())
                            val settingsData = APIData.getInstance().getSettingsData(requireContext())
                            // Cached settings are reused only when they belong to the same app and are up to date
                            if (initTimestamp != "0" &&
                                settingsData?._id != null &&
                                initResponse?._id != null &&
                                initResponse.init_updated_at != null &&
                                settingsData._id == initResponse._id &&
                                initTimestamp == initResponse.init_updated_at
                            ) {
                                startFragment()
                            } else {
                                viewModel.getSettings(API.amsMasterToken)
                            }
                        } else {
                            viewModel.getSettings(API.amsMasterToken)
                        }
                    } catch (e: Exception) {
                        // A parse failure is handled like a stale cache.
                        viewModel.getSettings(API.amsMasterToken)
                    }
                }

                is Resource.Failure -> {
                    // A 419 carrying exactly the invalid-master-token message (ignoring case)
                    // means the token must be replaced. Every other failure just tries a fresh
                    // settings download.
                    if (initApi.errorCode == 419) {
                        if (initApi.errorBody?.message.toString()
                                .equals("Unauthenticated. Invalid Master token.", ignoreCase = true)
                        ) {
                            viewModel.getToken()
                        } else {
                            viewModel.getSettings(API.amsMasterToken)
                        }
                    } else {
                        viewModel.getSettings(API.amsMasterToken)
                    }
                }

                else -> {
                    viewModel.getSettings(API.amsMasterToken)
                }
            }
        })

        viewModel.getSetting.observe(viewLifecycleOwner, Observer { settings ->
            when (settings) {
                is Resource.Success -> {
                    // Clears the stored JSON and the in-memory settings and language flag before
                    // saving the new response. Then it reads the settings back through
                    // getSettingsData for the steps below.
                    CMSSharePreferences.removeSharedPreferences("settingsData", requireContext())
                    APIData.getInstance().settingsData = null
                    val settingsJson = Gson().toJson(settings.value)
                    CMSSharePreferences.saveStringSharedPreferences(settingsJson, "settingsData", requireContext())
                    APIData.getInstance().isLanguageEnabled = null
                    val settingsData = APIData.getInstance().getSettingsData(requireContext())
                    // The screenshot policy is applied as soon as the new settings are stored,
                    // before fonts and language are handled.
                    ScreenshotPolicyHelper.applyToActivityUsingStoredSettings(requireActivity())
                    APIData.getInstance().setImageResources(settingsData)
                    CommonUtils.showLogs("[DynamicFontManager]⚙️ === SplashFragment - Settings loaded, initializing fonts ===")
                    val handler = Handler(Looper.getMainLooper())
                    val proceeded = AtomicBoolean(false)
                    // Proceed without the fonts if loading takes longer than 5 seconds
                    val fontTimeout = Runnable {
                        if (proceeded.compareAndSet(false, true)) {
                            CommonUtils.showLogs("[DynamicFontManager] ⏰ Font loading timeout - proceeding anyway")
                            proceedWithAppInitialization(settingsData)
                        }
                    }
                    // The timeout and the font callback both may call proceedWithAppInitialization;
                    // the shared flag keeps it to one call whichever runs first.
                    handler.postDelayed(fontTimeout, 5000L)
                    // The completion callback cancels the pending timeout. If the timeout already
                    // fired, compareAndSet fails and this callback does nothing more. Example:
                    // fonts ready at 2 s means it proceeds here once; fonts ready at 7 s means it
                    // already proceeded at 5 s.
                    DynamicFontManager.getInstance(requireContext())
                        .initializeFontsFromSettings(requireContext()) {
                            handler.removeCallbacks(fontTimeout)
                            if (proceeded.compareAndSet(false, true)) {
                                CommonUtils.showLogs("[DynamicFontManager] ✅ Font loading completed - proceeding with app initialization")
                                proceedWithAppInitialization(settingsData)
                            }
                        }
                }

                is Resource.Failure -> {
                    // An invalid master token requests a new token, which loops back through
                    // getSettings. Otherwise launch continues from cached settings when a
                    // non-empty, non-"0" copy exists, and shows the error screen when none does.
                    if (settings.errorCode == 419 &&
                        settings.errorBody?.message.toString()
                            .equals("Unauthenticated. Invalid Master token.", ignoreCase = true)
                    ) {
                        viewModel.getToken()
                    } else if (CMSSharePreferences.getStringSharedPreferences("settingsData", requireContext()) != "0") {
                        if (CMSSharePreferences.getStringSharedPreferences("settingsData", requireContext()).isNotEmpty()) {
                            startFragment()
                        } else {
                            showErrorScreen()
                        }
                    } else {
                        showErrorScreen()
                    }
                }

                else -> {
                    showErrorScreen()
                }
            }
        })
    }

    private fun showErrorScreen() {
        loadEmptyScreen()
    }

    /**
     * Every failure path ends here. The FROM_SPLASH flag tells EmptyFragment that it takes the
     * place of the splash.
     */
    private fun loadEmptyScreen() {
        val fragment: Fragment = EmptyFragment()
        val bundle = Bundle()
        bundle.putBoolean(API.FROM_SPLASH, true)
        fragment.arguments = bundle
        // Skipped when detached or after the state has been saved, when a fragment transaction is
        // not allowed. In that case no error screen is added.
        if (isAdded) {
            val supportFragmentManager = requireActivity().supportFragmentManager
            if (!supportFragmentManager.isStateSaved) {
                addFragment(fragment)
            }
        }
    }

    /**
     * When the language-support add-on has status 1, this sets the default translation language
     * from the settings before launch. In every other case, and on any exception, it goes straight
     * to startFragment.
     */
    private fun proceedWithAppInitialization(data: SettingsResponse?) {
        try {
            if (data != null) {
                val general = data.general1
                val defaultLanguage = general?.default_language
                if (defaultLanguage != null) {
                    // Check if language support feature is enabled
                    val languageSupportEnabled = data.billing?.subscription_add_ons?.language_support_feature?.status == 1

                    if (languageSupportEnabled) {
                        // Keeps only the part before the first underscore, for example "fr_FR"
                        // becomes "fr". An empty default_language gives "", and the source
                        // language then falls back to "en".
                        val defLang = defaultLanguage.split("_")[0]
                        val defaultLanguageFromShared = CMSSharePreferences.getStringSharedPreferences(API.DEFAULT_LANG, requireContext())
                        // The stored default is rewritten only when it is missing ("0") or has
                        // changed. The old default and its display name are removed first, so a
                        // stale name never stays next to a new code.
                        if (defaultLanguageFromShared == "0" || defLang != defaultLanguageFromShared) {
                            AMSUtils.showLogs("Default Language set -- $defLang")
                            CMSSharePreferences.removeSharedPreferences(API.DEFAULT_LANG, requireContext())
                            CMSSharePreferences.removeSharedPreferences("defLanguageName", requireContext())
                            CMSSharePreferences.saveStringSharedPreferences(defLang, API.DEFAULT_LANG, requireContext())

                            if (defLang.isNotEmpty()) {
                                AMSLanguageUtils.setSourceLanguage(defLang)
                            } else {
                                AMSLanguageUtils.setSourceLanguage("en")
                            }
                            // The name is saved only when it is non-empty. Otherwise
                            // defLanguageName stays removed.
                            val languageName = getLanguageName()
                            if (languageName.isNotEmpty()) {
                                CMSSharePreferences.saveStringSharedPreferences(languageName, "defLanguageName", requireContext())
                            }
                        }
                        APIData.getInstance().isLanguageEnabled(requireContext())
                        // A language the user already chose (API.LANG set and not "0") wins.
                        // Otherwise setLanguage applies the default, and launch continues whether
                        // or not its download succeeded, because the callback ignores the result.
                        if (CMSSharePreferences.getStringSharedPreferences(API.LANG, requireContext()).isNotEmpty() &&
                            CMSSharePreferences.getStringSharedPreferences(API.LANG, requireContext()) != "0"
                        ) {
                            AMSUtils.showLogs("Language set")
                            startFragment()
                        } else {
                            setLanguage(defLang) { _ ->
                                startFragment()
                            }
                        }
                        // The return keeps the fall-through startFragment below from running a
                        // second time.
                        return
                    }
                }
            }
            // If no default language or language support not enabled, proceed normally
            startFragment()
        } catch (e: Exception) {
            startFragment()
            e.printStackTrace()
        }
    }

    /**
     * Posted to the main looper so it runs after the current callback has returned, and only while
     * the fragment is still attached. force_app_to_update_latest_version == 1 goes through
     * checkUpdate. Any other value, or a build where isForceUpdate is false, goes to callFragment.
     */
    private fun startFragment() {
        Handler(Looper.getMainLooper()).post(Runnable {
            if (isAdded && context != null) {
                if (isForceUpdate) {
                    val settingsData = APIData.getInstance().getSettingsData(requireContext())
                    if (settingsData?.general1?.force_app_to_update_latest_version == 1) {
                        checkUpdate()
                    } else {
                        callFragment()
                    }
                } else {
                    callFragment()
                }
            }
        })
    }

    /**
     * This is the final step, which adds LaunchFragment. Attachment is checked both before posting
     * and inside the runnable, because the fragment may detach in between. When the state is saved
     * it retries once after 100 ms, and that retry checks only that the manager is not destroyed.
     */
    private fun openFragment() {
        if (isAdded && activity != null) {
            Handler(Looper.getMainLooper()).post(Runnable {
                if (isAdded && activity != null) {
                    val supportFragmentManager = requireActivity().supportFragmentManager
                    if (!supportFragmentManager.isStateSaved) {
                        addFragment(LaunchFragment())
                    } else {
                        // Retry shortly after the state has been restored
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (isAdded && activity != null && !supportFragmentManager.isDestroyed) {
                                addFragment(LaunchFragment())
                            }
                        }, 100L)
                    }
                }
            })
        }
    }

    /**
     * Shows the app-open ads one after another: each ad is loaded and shown, and the show callback
     * moves on to index + 1. After the last ad, openFragment runs. Example with two ads: load and
     * show 0, load and show 1, then openFragment. The list must be non-empty, which callFragment
     * ensures. If the fragment is detached, the remaining ads are skipped by recursing without
     * loading until the last index.
     */
    private fun processAd(
        index: Int,
        list: List<AppMonetizationData>,
        defaultData: SettingsResponse,
    ) {

        if (!isAdded || isDetached) {
            if (index == list.size - 1) {
                openFragment()
            } else {
                processAd(index + 1, list, defaultData)
            }
            return
        }

        requireActivity().runOnUiThread {
            val item = list[index]
            // The single adClassView is pointed at each ad's unit ID in turn. androidAdUnitId must
            // be non-null, or !! throws.
            adClassView.OPEN_AD_ADID = item.androidAdUnitId!!
            adClassView.loadAd(requireActivity()) {
                adClassView.showAdIfAvailable(requireActivity()) {
                    if (index == list.size - 1) {
                        openFragment()
                    } else {
                        processAd(index + 1, list, defaultData)
                    }
                }
            }
        }
    }

    /**
     * Posted so it runs on the main thread after the caller returns, including when the caller is
     * the update-result callback. It stores the monetization list through APIData and keeps only
     * entries with adStatus "active" and type "app_open". For example, [active app_open, inactive
     * app_open, active banner] leaves one ad. With no monetization data the stored ads are removed
     * and LaunchFragment opens directly.
     */
    private fun callFragment() {
        Handler(Looper.getMainLooper()).post(Runnable {
            if (isAdded && context != null) {
                val settingsData = APIData.getInstance().getSettingsData(requireContext())
                if (settingsData != null) {
                    val appMonetizationData: AdsData? = settingsData.appMonetizationData
                    if (appMonetizationData != null && !appMonetizationData.isEmpty()) {
                        APIData.getInstance().setAdvertisementsData(requireContext(), appMonetizationData)
                        val appOpenAds = ArrayList<AppMonetizationData>()
                        for (adData in appMonetizationData) {
                            if (adData.adStatus == "active" && adData.type == "app_open") {
                                appOpenAds.add(adData)
                            }
                        }
                        AMSUtils.showLogs("Ads Size === " + appOpenAds.size)
                        if (appOpenAds.isNotEmpty()) {
                            processAd(0, appOpenAds, settingsData)
                        } else {
                            openFragment()
                        }
                    } else {
                        APIData.getInstance().removeAdvertisementsData(requireContext())
                        openFragment()
                    }
                }
            }
        })
    }

    /**
     * Applies the language as the app locale when auto-translate or language selection is 1 in the
     * settings, first downloading the translation model if needed. isDownloaded reports whether
     * the language is ready. An empty or "0" code falls back to the stored default language.
     */
    private fun setLanguage(language: String, isDownloaded: (Boolean) -> Unit) {
        var languageCode = language
        var isDownloadFirstTime = false
        val defLang = CMSSharePreferences.getStringSharedPreferences(API.DEFAULT_LANG, requireContext())
        if (languageCode.isEmpty() || languageCode == "0") {
            languageCode = defLang
        }

        val settingsData = APIData.getInstance().getSettingsData(requireContext())
        if (languageCode.isNotEmpty() && languageCode != "0" &&
            (settingsData != null &&
                settingsData.general1 != null &&
                settingsData.general1?.enable_auto_translate != null &&
                settingsData.general1!!.enable_auto_translate == 1 ||
                settingsData != null &&
                settingsData.general1 != null &&
                settingsData.general1!!.enable_language_selection != null &&
                settingsData.general1!!.enable_language_selection == 1)
        ) {
            // When offline it reports false at once. When online it asks whether the language is
            // already downloaded, and it shows download progress only inside MainActivity before
            // reporting. Outside MainActivity a missing download is reported as true.
            if (AMSUtils.checkForInternet(requireContext())) {
                if (!isDownloadFirstTime && isAdded) {
                    AMSLanguageUtils.isLanguageAlreadyDownloaded(languageCode) { isAlreadyDownloaded ->
                        if (isAdded) {
                            if (!isAlreadyDownloaded) {
                                if (requireActivity() is MainActivity) {
                                    Handler(Looper.getMainLooper()).post(Runnable {
                                        if (isAdded && requireActivity() is MainActivity) {
                                            (requireActivity() as MainActivity).showLanguageDownloadProgress(languageCode) { isComplete ->
                                                isDownloadFirstTime = true
                                                if (isComplete) {
                                                    // After a download the host refreshes its app list.
                                                    // This is posted so it runs after the progress
                                                    // callback has returned.
                                                    Handler(Looper.getMainLooper()).post(Runnable {
                                                        if (isAdded && activity is MainActivity) {
                                                            (activity as MainActivity).displayAllApps()
                                                        }
                                                    })
                                                    isDownloaded(true)
                                                } else {
                                                    isDownloaded(false)
                                                }
                                            }
                                        }
                                    })
                                } else {
                                    isDownloaded(true)
                                }
                            } else {
                                isDownloaded(true)
                            }
                        }
                    }
                } else {
                    isDownloaded(true)
                }
            } else {
                isDownloaded(false)
            }

            // The locale and layout direction are applied synchronously, before any download
            // callback. Because startFragment posts its work, the configuration is already updated
            // when launch continues.
            val myLocale = Locale(languageCode)
            val res = resources
            val dm = res.displayMetrics
            Locale.setDefault(myLocale)
            val config = res.configuration
            config.setLayoutDirection(myLocale)
            res.updateConfiguration(config, dm)
            // Apply RTL layout direction when the locale requires it
            val isRTL = (config.layoutDirection == View.LAYOUT_DIRECTION_RTL)
            // Locales such as "ar" or "he" give RTL. The decor view is flipped and
            // AMSCustomColorUtils is told the direction in both cases.
            if (isRTL) {
                if (isAdded && activity != null) {
                    requireActivity().window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                }
                AMSCustomColorUtils.updateLanguage(true)
            } else {
                AMSCustomColorUtils.updateLanguage(false)
            }
        } else {
            // Translation is off here, so it hides the progress bar of MainActivity and reports
            // false. The flag set here triggers the app-list refresh below.
            if (isAdded && activity != null && activity is MainActivity) {
                isDownloadFirstTime = true
                (activity as MainActivity).progressBarVisibility(false)
            }
            isDownloaded(false)
        }

        // Asks MainActivity to refresh its app list. The refresh is posted, so it runs after this
        // method and the isDownloaded callbacks it invoked directly have returned.
        if (isDownloadFirstTime) {
            Handler(Looper.getMainLooper()).post(Runnable {
                if (activity is MainActivity && isAdded) {
                    (activity as MainActivity).displayAllApps()
                }
            })
        }
    }

    companion object {
        /**
         * Milliseconds to wait before showing the error screen when offline without a usable token
         * or cached settings.
         */
        private const val SPLASH_DELAY = 3000
    }
}
