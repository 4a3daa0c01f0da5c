/*
 * Base class for this app's fragments. It creates each screen's view binding and its ViewModel
 * (built by a factory from the subclass's repository), and runs back presses through an
 * OnBackPressedCallback that is added and removed as the fragment is resumed, paused, shown or
 * hidden. Adding, removing and title-bar actions are passed to whichever host activity is present.
 * On HomeActivity, network changes come from an activity-scoped NetworkViewModel and reach the
 * subclass hooks only after the view's first posted frame. Lifecycle order matters: onCreate sets
 * the database and network fields, then onCreateView sets the binding before the viewModel.
 */
package com.obvomex.app839489.base

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.obvomex.app839489.MainActivity
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.NetworkManager
import com.obvomex.app839489.network.RemoteDataSource
import com.obvomex.app839489.network.models.CustomerLanguageModel
import com.obvomex.app839489.ui.activities.AuthActivity
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.baselibrary.language.AMSLanguageValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.CommonUtils
import com.obvomex.baselibrary.utils.NetworkViewModel
import com.obvomex.baselibrary.viewFragment.OnSubFragmentVisibleListener
import io.sentry.android.core.SentryLogcatAdapter

/**
 * VM is created by ViewModalFactory from the repository R that the subclass returns, and B is
 * inflated by the subclass in getFragmentBinding.
 */
@StabilityInferred(parameters = 0)
abstract class BaseFragment<VM : ViewModel, B : ViewBinding, R : BaseRepository> : Fragment(),
    OnSubFragmentVisibleListener {


    /**
     * Assigned in onCreate from requireContext(), so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var networkManager: NetworkManager

    /**
     * Set in onCreate through AppDatabase.getDatabase with this fragment's context.
     */
    lateinit var database: AppDatabase


    /**
     * Assigned in onCreateView only after onCreateFragmentView has run, so that hook must not read
     * it.
     */
    lateinit var viewModel: VM
    /**
     * Set at the start of onCreateView, before any subclass hook runs.
     */
    lateinit var binding: B
    /**
     * Read once when the instance is constructed, so a later change to
     * AMSCustomColorUtils.colorMode does not reach an existing fragment.
     */
    private var color1: AMSColorUtils.ColorMode = AMSCustomColorUtils.colorMode
    /**
     * Evaluated once at construction, like color1, not each time it is read.
     */
    var isOfflineEnable = AMSCustomColorUtils.isOfflineMode()

    var isNewFragment = true
    /**
     * Set only in onViewCreated when the host is HomeActivity; under any other host it stays null.
     */
    var networkViewModel: NetworkViewModel? = null


    /**
     * Becomes true in a runnable posted to the view after onViewCreated. Until then
     * handleNetworkState drops network events instead of holding them for later.
     */
    var isFragmentCreated = false

    /**
     * Does something only when attached to a HomeActivity. Under other hosts nothing happens,
     * unlike the overload below, which falls back to popping the back stack.
     */
    fun removeFragment() {

        if (isAdded && requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).removeSubFragment(this@BaseFragment)

        }

    }

    /**
     * Under HomeActivity the given fragment is removed. Any other host pops the parent manager's
     * top entry, whichever fragment was passed. Failures are logged and not rethrown.
     */
    fun removeFragment(fragment: Fragment) {

        try {
            if (isAdded) {
                AMSUtils.showLogs(message = "Inside Remove")

                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).removeSubFragment(fragment)
                } else {
                    parentFragmentManager.popBackStack()
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }

    }

    /**
     * Run by the back callback while it is registered. Because that callback is enabled, the
     * system's default back handling does not run, and a fragment that is not visible ignores the
     * press. With FROM_BOTTOM false, or with the key absent, the fragment removes itself. With
     * true, HomeActivity handles the back press.
     */
    open fun BackActivityOverride() {

        val arguments = arguments
        try {
            if (isVisible) {

                if (arguments != null && arguments.containsKey(API.FROM_BOTTOM)) {
                    val isFromBottom = arguments.getBoolean(API.FROM_BOTTOM)


                    AMSUtils.showLogs(message = "Inside acitvity back base")
                    if (isAdded) {
                        if (!isFromBottom) {
                            AMSUtils.showLogs(message = "Inside acitvity back base 2")
                            removeFragment()
                        } else {


                            // If the host is not HomeActivity, the cast fails and the host is cast
                            // to MainActivity and the whole task is finished. If that cast fails
                            // too, the outer catch logs it.
                            try {
                                (requireActivity() as HomeActivity).activityBackPressed()
                            } catch (e: Exception) {
                                (requireActivity() as MainActivity).finishAffinity()
                            }
                        }
                    }

                } else {
                    removeFragment()
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    /**
     * Sends the fragment to whichever of the three known host activities is present. Any other
     * host, or a detached fragment, adds nothing.
     */
    fun addFragment(fragment: Fragment) {

        try {
            if (isAdded) {
                AMSUtils.showLogs(message = "Inside add Fragment")

                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).addFragment(fragment)
                } else if (requireActivity() is MainActivity) {
                    (requireActivity() as MainActivity).addFragment(fragment)
                } else if (requireActivity() is AuthActivity) {
                    (requireActivity() as AuthActivity).addFragment(fragment)
                }

            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    /**
     * Builds a new list of 52 entries on every call, in alphabetical order of English name. Each
     * entry passes an English name, a native name, a hyphenated code and a short code. Most
     * hyphenated codes repeat the short code, but Chinese uses "zh-cn".
     */
    fun createList(): ArrayList<CustomerLanguageModel> {

        val countryList = ArrayList<CustomerLanguageModel>()
        countryList.add(CustomerLanguageModel("Afrikaans", "Afrikaans", "af-af", "af"))
        countryList.add(CustomerLanguageModel("Albanian", "shqiptare", "sq-sq", "sq"))
        countryList.add(CustomerLanguageModel("Arabic", "العربية", "ar-ar", "ar"))
        countryList.add(CustomerLanguageModel("Belarusian", "беларускі", "be-be", "be"))
        countryList.add(CustomerLanguageModel("Bulgarian", "Български", "bg-bg", "bg"))
        countryList.add(CustomerLanguageModel("Catalan", "Català", "ca-ca", "ca"))
        countryList.add(CustomerLanguageModel("Chinese", "中國人", "zh-cn", "zh"))
        countryList.add(CustomerLanguageModel("Croatian", "Hrvatski", "hr-hr", "hr"))
        countryList.add(CustomerLanguageModel("Czech", "Čeština\u200e", "cs-cs", "cs"))
        countryList.add(CustomerLanguageModel("Danish", "Dansk", "da-da", "da"))
        countryList.add(CustomerLanguageModel("Dutch", "Nederlands", "nl-nl", "nl"))
        countryList.add(CustomerLanguageModel("English", "English", "en-en", "en"))
        countryList.add(CustomerLanguageModel("Estonian", "eesti keel", "et-et", "et"))
        countryList.add(CustomerLanguageModel("Finnish", "Suomi", "fi-fi", "fi"))
        countryList.add(CustomerLanguageModel("French", "Français", "fr-fr", "fr"))
        countryList.add(CustomerLanguageModel("Galician", "galego", "gl-gl", "gl"))
        countryList.add(CustomerLanguageModel("Georgian", "ქართული", "ka-ka", "ka"))
        countryList.add(CustomerLanguageModel("German", "Deutsch", "de-de", "de"))
        countryList.add(CustomerLanguageModel("Greek", "ελληνικά", "el-el", "el"))
        countryList.add(CustomerLanguageModel("Haitian", "Ayisyen", "ht-ht", "ht"))
        countryList.add(CustomerLanguageModel("Hebrew", "\u05e2\u05b4\u05d1\u05b0\u05e8\u05b4\u05d9\u05ea", "he-he", "he"))
        countryList.add(CustomerLanguageModel("Hindi", "\u0939\u093f\u0928\u094d\u0926\u0940", "hi-hi", "hi"))
        countryList.add(CustomerLanguageModel("Hungarian", "magyar", "hu-hu", "hu"))
        countryList.add(CustomerLanguageModel("Icelandic", "íslenskur", "is-is", "is"))
        countryList.add(CustomerLanguageModel("Indonesian", "Bahasa Indonesia", "id-id", "id"))
        countryList.add(CustomerLanguageModel("Irish", "Gaeilge", "ga-ga", "ga"))
        countryList.add(CustomerLanguageModel("Italian", "Italiano", "it-it", "it"))
        countryList.add(CustomerLanguageModel("Japanese", "日本語", "ja-ja", "ja"))
        countryList.add(CustomerLanguageModel("Korean", "한국어", "ko-ko", "ko"))
        countryList.add(CustomerLanguageModel("Latvian", "latviski", "lv-lv", "lv"))
        countryList.add(CustomerLanguageModel("Lithuanian", "lietuvešu", "lt-lt", "lt"))
        countryList.add(CustomerLanguageModel("Macedonian", "македонски", "mk-mk", "mk"))
        countryList.add(CustomerLanguageModel("Malay", "Bahasa Melayu", "ms-ms", "ms"))
        countryList.add(CustomerLanguageModel("Maltese", "Malti", "mt-mt", "mt"))
        countryList.add(CustomerLanguageModel("Norwegian", "norsk", "nb-nb", "nb"))
        countryList.add(CustomerLanguageModel("Persian", "\u0641\u0627\u0631\u0633\u06cc", "fa-fa", "fa"))
        countryList.add(CustomerLanguageModel("Polish", "Polski", "pl-pl", "pl"))
        countryList.add(CustomerLanguageModel("Portuguese", "Português", "pt-pt", "pt"))
        countryList.add(CustomerLanguageModel("Romanian", "română", "ro-ro", "ro"))
        countryList.add(CustomerLanguageModel("Russian", "Русский", "ru-ru", "ru"))
        countryList.add(CustomerLanguageModel("Slovak", "slovenský", "sk-sk", "sk"))
        countryList.add(CustomerLanguageModel("Slovenian", "slovenski", "sl-sl", "sl"))
        countryList.add(CustomerLanguageModel("Spanish", "Español", "es-es", "es"))
        countryList.add(CustomerLanguageModel("Swahili", "Kiswahili", "sw-sw", "sw"))
        countryList.add(CustomerLanguageModel("Swedish", "Svenska", "sv-sv", "sv"))
        countryList.add(CustomerLanguageModel("Tagalog", "Tagalog", "tl-tl", "tl"))
        countryList.add(CustomerLanguageModel("Thai", "ไทย", "th-th", "th"))
        countryList.add(CustomerLanguageModel("Turkish", "Türkçe", "tr-tr", "tr"))
        countryList.add(CustomerLanguageModel("Ukrainian", "українська", "uk-uk", "uk"))
        countryList.add(CustomerLanguageModel("Urdu", "\u0627\u0631\u062f\u0648", "ur-ur", "ur"))
        countryList.add(CustomerLanguageModel("Vietnamese", "Tiếng Việt", "vi-vi", "vi"))
        countryList.add(CustomerLanguageModel("Welsh", "Cymraeg", "cy-cy", "cy"))

        return countryList
    }

    fun createThemeObserver() {
    }

    /**
     * The helpers take the fragment as an explicit argument, so the observer lambda in
     * onViewCreated can call them with this.
     */
    companion object {
        private fun markFragmentCreated(fragment: BaseFragment<*, *, *>) {
            fragment.isFragmentCreated = true
        }

        /**
         * A null value is ignored. true calls observeNetworkStatus and false calls
         * observeNetworkStatusOff, but only while the fragment is added and isFragmentCreated is
         * set.
         */
        private fun handleNetworkState(
            fragment: BaseFragment<*, *, *>,
            b: Boolean?
        ) {
            if (b != null) {
                if (b && fragment.isAdded && fragment.isFragmentCreated) {
                    CommonUtils.showLogsError("------- Network monitor")
                    fragment.observeNetworkStatus()
                } else if (fragment.isAdded && fragment.isFragmentCreated) {
                    fragment.observeNetworkStatusOff()
                }
            }
        }
    }

    /**
     * Called first in onCreateView, and its root becomes this fragment's view.
     */
    abstract fun getFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): B

    /**
     * Called on every onCreateView. Its result reaches the ViewModel only when the factory is
     * asked to create a new one.
     */
    abstract fun getFragmentRepository(): R

    /**
     * Maps the settings' default_language to a language from AMSLanguageValue and returns its
     * name, or "" when settings are missing, nothing matches or an error occurs.
     */
    fun getLanguageName(): String {

        var defLanguageName = ""
        var defLanguageTitle = ""
        try {
            val languageModelList = AMSLanguageValue().getAllLanguages()
            val generalData =
                APIData.getInstance().getSettingsData(requireContext())?.general1
            var default_language: String? = null
            generalData?.default_language?.let { default_language = it }

            default_language?.let {
                // Only the part before "_" is used, so "en_US" becomes "en".
                var defLanguage = default_language!!.split("_")[0]

                // The loop does not stop at a match, so the last matching item wins. An empty
                // setting matches every item through the prefix test.
                for (item in languageModelList) {
                    val fullCode = item.code.split("-")[0]
                    val code = item.code.replace("-", "")
                    // A value longer than two characters, such as "ptbr", must equal an item code
                    // with hyphens removed, so "pt-br" matches. Shorter values are matched against
                    // the start of the part of the code before "-", ignoring case.
                    if (defLanguage.length > 2) {
                        if (code.equals(defLanguage, ignoreCase = true)) {
                            defLanguageName = item.name
                            defLanguageTitle = item.title
                        }
                    } else if (fullCode.startsWith(prefix = defLanguage, ignoreCase = true)) {
                        defLanguageName = item.name
                        defLanguageTitle = item.title
                    }
                }
            }

            // Preferences are written only on a match, so values saved earlier stay in place when
            // nothing matches.
            if (defLanguageName.isNotEmpty()) {
                CMSSharePreferences.saveStringSharedPreferences(
                    defLanguageName,
                    "defLanguageName",
                    requireContext()
                )
                CMSSharePreferences.saveStringSharedPreferences(
                    defLanguageTitle,
                    "defLanguageTitle",
                    requireContext()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defLanguageName
    }

    /**
     * Called from handleNetworkState when the shared connection value turns true after view
     * creation. It does nothing unless overridden.
     */
    open fun observeNetworkStatus() {

    }

    /**
     * The counterpart that runs when the connection value is false.
     */
    open fun observeNetworkStatusOff() {

    }

    /**
     * Runs right after the binding is assigned and before viewModel exists.
     */
    open fun onCreateFragmentView() {

    }

    /**
     * Resolves the drawable without a theme. An unknown id throws Resources.NotFoundException.
     */
    fun getResourceDrawable(idValue: Int): Drawable {
        return resources.getDrawable(idValue)
    }

    abstract fun getViewModel(): Class<VM>

    /**
     * HomeActivity receives every button type. Other hosts react only to BACK, by popping the
     * parent back stack, and ignore other types.
     */
    fun leftButtonHandle(leftButton: AMSTitleBar.LeftButtonType, fragment: Fragment) {

        try {
            if (isAdded) {

                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).leftButtonHandle(leftButton, fragment)
                } else if (leftButton == AMSTitleBar.LeftButtonType.BACK) {
                    parentFragmentManager.popBackStack()
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    /**
     * A new RemoteDataSource is created for each fragment instance, when it is constructed.
     */
    val remoteDataSource = RemoteDataSource()
    /**
     * Created in onCreate. It is added on resume and when the fragment is shown, and removed on
     * pause, hide and destroy, so only a resumed fragment that is not hidden receives back
     * presses.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * The activity is available here because onCreate runs after attach, which is what lets
     * requireActivity and requireContext succeed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize the OnBackPressedCallback
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                BackActivityOverride()
            }
        }

        // Add callback to the dispatcher
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback!!)

        // Assigned after the callback is set up. Both assignments in onCreate must finish before
        // any subclass code reads these fields.
        database = AppDatabase.getDatabase(requireContext())

        networkManager = NetworkManager(requireContext())

    }

    /**
     * Order inside: binding, then the subclass hook, then the ViewModel, then layout direction.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = getFragmentBinding(inflater, container)
        onCreateFragmentView()

        // ViewModelProvider is scoped to this fragment, so a view that is created again gets the
        // same ViewModel instance, and the factory is used only when none exists yet.
        val factory = ViewModalFactory(getFragmentRepository())
        viewModel = ViewModelProvider(this, factory)[getViewModel()]

        // Copies the window's layout direction so that right-to-left languages lay out the
        // fragment the same way. onViewCreated applies it again.
        binding.root.layoutDirection = requireActivity().window.decorView.layoutDirection

        return binding.root
    }

    /**
     * Removing the callback here also covers the case where the fragment is destroyed while still
     * registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        SentryLogcatAdapter.e(this::class.java.name, "DESTROYED")
        // Remove the callback from the dispatcher
        backPressedCallback?.remove()
    }

    override fun onDetach() {
        super.onDetach()
        SentryLogcatAdapter.e(this::class.java.name, "DETACHED")

    }

    /**
     * Hide and show transactions do not pause the fragment, so registration is switched here.
     * Otherwise a hidden fragment would keep receiving back presses.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            backPressedCallback?.let {
                requireActivity().onBackPressedDispatcher.addCallback(this, it)
            }
        } else {
            backPressedCallback?.remove()
        }
    }


    /**
     * Pairs with onResume, so the callback is held only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        SentryLogcatAdapter.e(this::class.java.name, "PAUSED")
        backPressedCallback?.remove()
    }

    /**
     * Skips adding the callback while hidden, so that onHiddenChanged(false) alone registers it
     * when the fragment is shown.
     */
    override fun onResume() {
        super.onResume()
        SentryLogcatAdapter.e(this::class.java.name, "RESUMED")
        if (!isHidden) backPressedCallback?.let {
            requireActivity().onBackPressedDispatcher.addCallback(this, it)
        }
    }

    override fun onStart() {
        super.onStart()
        SentryLogcatAdapter.e(this::class.java.name, "STARTED")
    }

    override fun onStop() {
        super.onStop()
        SentryLogcatAdapter.e(this::class.java.name, "STOPPED")
    }

    /**
     * The network observer is attached here and not in onCreate, so that it uses the view's
     * lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        requireView().layoutDirection = requireActivity().window.decorView.layoutDirection
        AMSUtils.showLogs("layout in Fragment - ${requireView().layoutDirection}")

        SentryLogcatAdapter.e("Class", this::class.java.name + " VIEW CREATED")

        if (isAdded) {
            if (requireActivity() is HomeActivity) {

                // The NetworkViewModel belongs to the activity, so all fragments on HomeActivity
                // share one connection value. The observer uses viewLifecycleOwner, so it is
                // dropped when the view is destroyed.
                networkViewModel = ViewModelProvider(requireActivity()).get(NetworkViewModel::class.java)
                networkViewModel?.networkConnection?.observe(viewLifecycleOwner) { b ->
                    handleNetworkState(this, b)
                }

                // Mark as created in a runnable posted to the view
                view.post {
                    // Runs on a later main-thread message, after the view is attached. From then
                    // on, network changes reach the subclass hooks.
                    markFragmentCreated(this)
                }

            }
        }
    }


    /**
     * The chat fragment hides the floating chat icon and every other fragment shows it, but only
     * under HomeActivity. requireActivity throws if the fragment is already detached.
     */
    override fun onVisibleAgain() {
        Log.d(this::class.java.name, "Visible-------------------------------")
        // Handle when sub-fragment becomes visible again
        if (this is com.obvomex.app839489.ui.fragments.CustomChatFragment) {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).enableChatFloatingIcon(View.GONE)
            }
        } else {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).enableChatFloatingIcon(View.VISIBLE)
            }
        }
    }


}
