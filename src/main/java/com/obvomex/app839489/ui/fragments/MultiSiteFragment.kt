/*
 * Shows the stores listed in the cached settings data and, when the user picks one, switches the
 * app's client credentials to that store and restarts the splash flow. onViewCreated maps the
 * settings' multisite store list into AMSMergeAppModel items and one AMSMergeAppValue holding
 * title, map options and marker points, then hands them to the AMSMergeApp view. That view reports
 * taps back through onItemClick. onItemClick writes the chosen client id, secret and site name
 * into shared preferences and the API object, clears the master token, the language table and, in
 * offline mode, the local database, then adds a SplashFragment. Title bar and back behaviour
 * depend on whether the host is HomeActivity and on the FROM_BOTTOM and FROM_START arguments.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.graphics.toArgb
import com.obvomex.app839489.MainActivity
import com.obvomex.app839489.MainApplication
import com.obvomex.app839489.R
import com.obvomex.app839489.base.AppDatabase
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.databinding.FragmentMultiSiteBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.response.settingsResponse.MultisiteConnectedStores
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.mergeapp.AMSMergeApp
import com.obvomex.baselibrary.mergeapp.AMSMergeAppListener
import com.obvomex.baselibrary.mergeapp.AMSMergeAppValue
import com.obvomex.baselibrary.model.AMSMergeAppModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class MultiSiteFragment : BaseFragment<SplashViewModel, FragmentMultiSiteBinding, SplashRepository>(),
    AMSMergeAppListener, AMSTitleBarListener {

    /**
     * Taken from the binding in onViewCreated; any use before that throws because the property is
     * lateinit.
     */
    private lateinit var amsMergeApp: AMSMergeApp
    /**
     * Set by the first accepted tap in onItemClick so further taps are ignored while the splash
     * loads; nothing in this class sets it back to false.
     */
    private var isItemSelected = false
    /**
     * Holds whichever of FROM_BOTTOM or FROM_START was read last; when both keys are present, the
     * FROM_START value overwrites the other.
     */
    private var fromStart: Boolean = false
    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMultiSiteBinding {
        return FragmentMultiSiteBinding.inflate(inflater, container, false)
    }

    /**
     * Builds the repository on the base class's remoteDataSource, which creates the ApiInterface
     * implementation.
     */
    override fun getFragmentRepository(): SplashRepository {
        val remoteDataSource = remoteDataSource
        return SplashRepository(remoteDataSource.buildApi(ApiInterface::class.java))
    }

    /**
     * Returns true only when there are at least two stores and at least one store with is_parent
     * == 1 also has showOnEveryLaunch == 1. An empty or single-store list always gives false. For
     * example, a parent with showOnEveryLaunch 1 plus one child gives true, while the same pair
     * with showOnEveryLaunch 0 gives false.
     */
    private fun checkEveryLaunch(multisiteConnectedStores: List<MultisiteConnectedStores>): Boolean {
        var isEveryLaunch = false
        if (multisiteConnectedStores.size > 1) {
            for (i in multisiteConnectedStores.indices) {
                if (multisiteConnectedStores[i].is_parent != null) {
                    if (multisiteConnectedStores[i].is_parent == 1) {

                        if (multisiteConnectedStores[i].showOnEveryLaunch != null && multisiteConnectedStores[i].showOnEveryLaunch == 1) {
                            isEveryLaunch = true
                        }

                    }
                }
            }
        }
        return isEveryLaunch
    }

    /**
     * Inside HomeActivity the fragment is removed as a sub fragment and the bottom bar hidden in
     * onViewCreated is shown again. In any other activity the back stack is popped instead.
     * Exceptions go to AMSUtils.showException.
     */
    override fun BackActivityOverride() {
        try {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).removeSubFragment(this@MultiSiteFragment)
                (requireActivity() as HomeActivity).showBottomBar()
            } else {
                requireActivity().supportFragmentManager.popBackStack()
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    override fun getViewModel(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    /**
     * Called by AMSMergeApp when a store in the list is tapped.
     */
    override fun onItemClick(positionItem: AMSMergeAppModel) {
        // Without a connection nothing is saved and only a toast is shown. isItemSelected stays
        // false in that case, so a later tap can try again.
        val canConnected = AMSUtils.checkForInternet(requireContext())
        if (canConnected) {

            // Only the first tap with a connection gets past this point.
            if (!isItemSelected) {
                isItemSelected = true
            } else {
                return
            }

            try {
                // clientId and secret are force-unwrapped, so a store missing either throws; the
                // exception is caught at the end of this block and shown through showException.
                val clientId = positionItem.clientId
                CMSSharePreferences.saveStringSharedPreferences(
                    clientId!!,
                    "client_id",
                    requireContext()
                )
                val secretId = positionItem.secret
                CMSSharePreferences.saveStringSharedPreferences(
                    secretId!!,
                    "client_secret",
                    requireContext()
                )
                // Stored as the text "1", not as a boolean, under the "multiSite" key.
                CMSSharePreferences.saveStringSharedPreferences(
                    "1",
                    "multiSite",
                    requireContext()
                )
                // The saved name is siteUrl when it is non-empty, otherwise appName, otherwise an
                // empty string. For example, siteUrl "" with appName "Shop" saves "Shop".
                var url = positionItem.siteUrl
                if (url == null) {
                    url = positionItem.appName
                }
                if (positionItem.siteUrl == null || positionItem.siteUrl!!.isEmpty()) {
                    url = positionItem.appName ?: ""
                }
                CMSSharePreferences.saveStringSharedPreferences(
                    url ?: "",
                    "MergeAppName",
                    requireContext()
                )
                (requireActivity().applicationContext as MainApplication).encryptedSharedPrefs.remove(
                    "masterToken"
                )
                // Together with removing masterToken from the encrypted preferences above, this
                // drops the token held for the previous credentials both on disk and in memory.
                API.amsMasterToken = ""
                CMSSharePreferences.saveBoolean(
                    requireContext(),
                    "multisite_selected", true
                )
                // The credentials go into API's static fields as well as into preferences.
                API.AMS_CLIENT_ID = positionItem.clientId!!
                API.AMS_CLIENT_SECRET = positionItem.secret!!
                AMSUtils.isFromMultiSite = true
                // In offline mode the local database tables are cleared on an IO coroutine. The
                // coroutine is launched without waiting, so the splash fragment is added below
                // before the clearing finishes.
                if(AMSCustomColorUtils.isOfflineMode()){
                    CoroutineScope(Dispatchers.IO).launch {
                        AppDatabase.getDatabase(requireContext()).clearAllTables()
                    }
                }

                // Failures while clearing the language table are only printed, so they never reach
                // the outer catch.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        AMSLanguageUtils.clearLanguageTable()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                // Drops the cached settings that onViewCreated built this list from.
                APIData.getInstance().removeSettingsData(requireContext())
                // The progress bar is shown while the SplashFragment added below starts, with
                // FromSkip set to true in its arguments.
                binding!!.progressBarMerge.visibility = View.VISIBLE
                val fragmentBundle = Bundle()
                fragmentBundle.putBoolean("FromSkip", true)
                val newFragment = SplashFragment()
                newFragment.arguments = fragmentBundle
                addFragment(
                    newFragment
                )

            } catch (e: Exception) {
                AMSUtils.showException(e)
            }
        }else{
            // The default error text is passed through downloadLanguageStaticModel, and the text
            // its callback returns is what the toast shows.
            val errorMessage = getString(R.string.default_error)
            AMSLanguageUtils.downloadLanguageStaticModel(errorMessage) {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Left title bar button handling is delegated to the base class's leftButtonHandle.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        leftButtonHandle(leftButton, this@MultiSiteFragment)

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        amsMergeApp = binding!!.amsMergeApp
        binding.titleBar.setTitleBarHeading("Site")
        binding.titleBar.setTitleBarListener(this)
        // In HomeActivity the chat icon and bottom bar are hidden; BackActivityOverride shows the
        // bottom bar again.
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).enableChatFloatingIcon(View.GONE)
            (requireActivity() as HomeActivity).hideBottomBar()
        }
        // FROM_BOTTOM picks the left button. True gives MENU when the HomeActivity has its menu
        // enabled, or NONE otherwise, and false gives BACK. The cast to HomeActivity throws under
        // any other activity, and the empty catch then leaves the title bar's default button.
        try {
            if (arguments != null) {
                if (requireArguments().containsKey(API.FROM_BOTTOM)) {
                    fromStart = requireArguments().getBoolean(API.FROM_BOTTOM)
                    if (fromStart) {
                        if ((requireActivity() as HomeActivity).isMenuEnabled) {
                            binding.titleBar.setLeftButton(
                                AMSTitleBar.LeftButtonType.MENU
                            )
                        } else {
                            binding.titleBar.setLeftButton(
                                AMSTitleBar.LeftButtonType.NONE
                            )
                        }
                    } else {
                        binding.titleBar.setLeftButton(
                            AMSTitleBar.LeftButtonType.BACK
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }

        // When FROM_START is present, the heading and the title bar are hidden either way, so the
        // button chosen above is not visible. True uses getMergeBackColor as background and sets
        // the heading text colour; false uses getMergeBackColor2. Without the key nothing here
        // changes.
        try {
            if (arguments != null) {
                if (requireArguments().containsKey(API.FROM_START)) {
                    fromStart = requireArguments().getBoolean(API.FROM_START)
                    if (fromStart) {
                        binding.heading.visibility = View.GONE
                        binding.heading.setTextColor(
                            AMSThemeColorUtils.getMergeTextColor().toArgb()
                        )
                        binding.mergeRel.setBackgroundColor(
                            AMSThemeColorUtils.getMergeBackColor().toArgb()
                        )
                        binding.titleBar.visibility = View.GONE

                    } else {
                        binding.mergeRel.setBackgroundColor(
                            AMSThemeColorUtils.getMergeBackColor2().toArgb()
                        )
                        binding.heading.visibility = View.GONE
                        binding.titleBar.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
        }

        amsMergeApp.setMergeAppListener(this)
        // displayAllApps is called only when the host is MainActivity.
        if (activity is MainActivity) {
            (activity as MainActivity).displayAllApps()
        }
        // A null anywhere along this settings path, or an empty store list, means no list is built
        // and the merge view is never filled.
        val settings =
            APIData.getInstance().getSettingsData(requireContext())
        val multisiteConnectedStores: List<MultisiteConnectedStores>? =
            settings?.billing?.subscription_add_ons?.multisite_support_feature?.data?.multisite_connected_stores
        if (settings != null && multisiteConnectedStores != null && multisiteConnectedStores.isNotEmpty()) {
            // The "multisite" preference is saved as true only when no parent store asks to be
            // shown on every launch.
            val listAMSMergeApp = checkEveryLaunch(multisiteConnectedStores.toList())
            if (!listAMSMergeApp) {
                CMSSharePreferences.saveBoolean(
                    requireContext(),
                    "multisite", true
                )
            }
            val listMerge: ArrayList<AMSMergeAppModel> =
                ArrayList<AMSMergeAppModel>()
            // One model is built per store, in list order, each starting unselected.
            for (i in multisiteConnectedStores.indices) {
                val multiSiteModel: AMSMergeAppModel =
                    AMSMergeAppModel()
                multiSiteModel.clientId = multisiteConnectedStores[i].client_id
                multiSiteModel.secret =
                    multisiteConnectedStores[i].secret
                multiSiteModel.countryIso =
                    multisiteConnectedStores[i].country_iso
                multiSiteModel.countryName =
                    multisiteConnectedStores[i].country_name
                multiSiteModel.appName =
                    multisiteConnectedStores[i].app_name
                multiSiteModel.parent = multisiteConnectedStores[i].is_parent
                multiSiteModel.showAppIcon =
                    multisiteConnectedStores[i].show_app_icon
                multiSiteModel.showAppName =
                    multisiteConnectedStores[i].show_app_name
                multiSiteModel.showCountryFlag =
                    multisiteConnectedStores[i].show_country_flag
                multiSiteModel.showCountryName =
                    multisiteConnectedStores[i].show_country_name
                multiSiteModel.showSiteUrl =
                    multisiteConnectedStores[i].show_site_url
                multiSiteModel.id =
                    multisiteConnectedStores[i].app_id.toString()
                multiSiteModel.selected = false
                // site_url is copied only when it is non-empty and starts with "http". Otherwise
                // siteUrl keeps the model's default, and onItemClick then falls back to appName.
                if (multisiteConnectedStores[i].site_url != null && multisiteConnectedStores.get(
                        i
                    ).site_url!!.length > 0 && multisiteConnectedStores[i].site_url!!.startsWith("http")
                ) {
                    multisiteConnectedStores[i].site_url!!.replace(
                        "https://",
                        ""
                    ).replace("http://", "")
                    multiSiteModel.siteUrl =
                        multisiteConnectedStores[i].site_url
                }
                // A country flag takes priority over the app icon. The flag URL is flag_url plus
                // the lowercased ISO code plus ".png", so ISO "IN" gives flag_url + "in.png". Null
                // parts are concatenated as the text "null".
                if (multisiteConnectedStores[i].show_country_flag != null && multisiteConnectedStores[i].show_country_flag == 1) {
                    val flagUrl =
                        settings.aws_directory?.countriesFlagUrl?.flag_url
                    var isoCountryCode: String? =
                        multisiteConnectedStores[i].country_iso
                    if (isoCountryCode != null) {
                        isoCountryCode =
                            isoCountryCode.lowercase(Locale.getDefault())
                    }
                    val imageUrl =
                        flagUrl.toString() + isoCountryCode + ".png"
                    multiSiteModel.imageUrl = imageUrl
                } else if (multisiteConnectedStores[i].show_app_icon != null && multisiteConnectedStores[i].show_app_icon == 1) {
                    // The icon URL is aws_url/user_id/app_id/ followed by the display directory
                    // and the lowercased file name. When neither the flag nor the icon option is
                    // 1, imageUrl keeps the model's default.
                    val display = settings.aws_directory?.appIcon?.display
                    var fileName: String? =
                        multisiteConnectedStores[i].app_icon_image
                    if (fileName != null) {
                        fileName =
                            fileName.lowercase(Locale.getDefault())
                    }
                    val imageUrl = settings.aws_url.toString() + "/" + multisiteConnectedStores.get(
                        i
                    ).user_id + "/" + multisiteConnectedStores[i].app_id + "/" + display + fileName
                    multiSiteModel.imageUrl = imageUrl
                }
                listMerge.add(multiSiteModel)
                // The merge value is rebuilt from all stores and the view refreshed after each added item
                val mergeAppValue = AMSMergeAppValue()
                if (multisiteConnectedStores.isNotEmpty()) {
                    for (store in multisiteConnectedStores) {
                        if (store.is_parent != null && store.is_parent == 1) {
                            if(store.title != null && store.title!!.isNotEmpty()) {
                                mergeAppValue.title = store.title ?: ""
                            }
                            mergeAppValue.isMapEnabled =
                                store.showLocations != null && store.showLocations == 1
                            mergeAppValue.showDistance =
                                store.showDistance != null && store.showDistance == 1
                            if (store.layout == "layout-1") {
                                mergeAppValue.mapLayout = 1
                            } else {
                                mergeAppValue.mapLayout = 0
                            }
                        }
                        // A point is added for every store with full coordinates, children
                        // included, once isMapEnabled is true. Because the flag is set as the loop
                        // reaches the parent, stores before the parent depend on the value's
                        // initial isMapEnabled.
                        if (mergeAppValue.isMapEnabled) {
                            if (store.mapCoordinates != null && store.mapCoordinates!!.latitude != null && store.mapCoordinates!!.longitude != null) {
                                var mapMarkerUrl = ""
                                // The marker icon URL is built from the app-level settings
                                // (aws_url, user_id, app_id and the flaticon directory) plus the
                                // store's image name. It stays empty when the store has no marker
                                // image.
                                if (store.locationMarkerImage != null && store.locationMarkerImage!!.isNotEmpty()) {
                                    mapMarkerUrl =
                                        settings.aws_url + "/" + settings.user_id + "/" + settings.app_id + "/" + settings.aws_directory?.icons?.flaticon + store.locationMarkerImage
                                }
                                // If locationPoints is null the safe call skips the point. Missing
                                // values fall back to isParent -1, coordinates 0.0, "#FF4848" for
                                // the selected colour and "#838383" for the normal marker.
                                mergeAppValue.locationPoints?.add(
                                    AMSMergeAppValue.MapCoordinates(
                                        isParent = store.is_parent
                                            ?: -1,
                                        latitude = store.mapCoordinates?.latitude
                                            ?: 0.0,
                                        longitude = store.mapCoordinates?.longitude
                                            ?: 0.0,
                                        name = store.app_name
                                            ?: "",
                                        country = store.country_name
                                            ?: "",
                                        id = store.app_id.toString(),
                                        iconUrl = mapMarkerUrl,
                                        selectedMarkerColor = store.selectedLocationMarkerColorObject?.app_data?.colors?.get(
                                            0
                                        )?.hex ?: "#FF4848",
                                        marker = store.locationMarkerColorObject?.app_data?.colors?.get(
                                            0
                                        )?.hex ?: "#838383",
                                        isBlackIcon = store.isBlackIcon ?: 0
                                    )
                                )
                            }
                        }
                    }
                }
                // Hands a read-only copy of the models built so far, plus the rebuilt value, to
                // the merge view.
                amsMergeApp.createMergeApp(listMerge.toList(), mergeAppValue)
            }
        }
    }

}
