/*
 * Serves as the abstract base for the app's activities. It logs each lifecycle stage with the
 * concrete class name through SentryLogcatAdapter and reapplies the screenshot policy on every
 * resume. It also applies a chosen or stored language and its layout direction. setAllApps builds
 * a floating "all apps" icon, wires its click and then sets its visibility. A tap, when online,
 * clears the stored site and login keys and opens AuthActivity.
 */
package com.obvomex.app839489.base

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.util.DisplayMetrics
import android.view.HapticFeedbackConstants
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.obvomex.app839489.R
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.base.utils.ScreenshotPolicyHelper
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.ui.activities.AuthActivity
import com.obvomex.app839489.ui.listener.FacebookListener
import com.obvomex.baselibrary.floatingIcon.AMSFloatingModel
import com.obvomex.baselibrary.floatingIcon.AMSFloatingView
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.CommonUtils

import io.sentry.android.core.SentryLogcatAdapter

import java.util.Locale

abstract class BaseActivity : AppCompatActivity() {
    private var listener: FacebookListener? = null

    companion object {
        /**
         * Gives long-press haptic feedback, then delegates to the activity's handleAllApps.
         */
        private fun onAllAppsIconClick(allAps: AMSFloatingView, activity: BaseActivity) {
            allAps.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            activity.handleAllApps()
        }

    }
    /**
     * Removes five preference keys covering the multisite list, the selected site, the login flag,
     * the login data and the profile, so the next AuthActivity starts with no site or session.
     */
    fun clearAllKeys()
    {
        CMSSharePreferences.remove(
            this@BaseActivity,
            "multisite"
        )
        CMSSharePreferences.remove(
            this@BaseActivity,
            "multisite_selected"
        )
        CMSSharePreferences.remove(
            this@BaseActivity,
            "isLoggedIn"
        )
        CMSSharePreferences.remove(
            this@BaseActivity,
            "login_data"
        )
        CMSSharePreferences.remove(
            this@BaseActivity,
            "user_profile_data"
        )
    }
    fun displayAllAppsFloatingIcon(allAps: AMSFloatingView) {
        // The icon is visible only when the admin token is non-empty, the device is online and
        // API.IS_DEMO is true. Every other combination hides it with GONE.
        if (API.AMSAdminToken.length > 0 && CommonUtils.checkForInternet(this)) {

            if (API.IS_DEMO) {
                allAps.visibility = View.VISIBLE
            } else {
                allAps.visibility = View.GONE
            }

        } else {
            allAps.visibility = View.GONE
        }
    }
    fun handleAllApps() {
        // Offline taps do nothing and leave the stored keys in place.
        if (CommonUtils.checkForInternet(this)) {
            clearAllKeys()
            AMSUtils.isFromMultiSite = false
            val i = Intent(
                this@BaseActivity,
                AuthActivity::class.java
            )
            val b: Bundle = Bundle()
            // Marks this launch with FromStartUp = false. The current activity is not finished and
            // stays on the back stack.
            b.putBoolean("FromStartUp", false)
            i.putExtras(b)
            startActivity(i)

        }

    }
    /**
     * Android calls this two-argument overload only for activities whose persistableMode is
     * persistAcrossReboots. The single-argument onCreate is not overridden here, so CREATED may
     * not be logged.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)

        SentryLogcatAdapter.e(this.javaClass.name, "CREATED")
    }

    override fun onStart() {
        super.onStart()
        SentryLogcatAdapter.e(this.javaClass.name,"STARTED")
    }

    override fun onResume() {
        super.onResume()
        SentryLogcatAdapter.e(this.javaClass.name, "RESUMED")
        // Running this on every resume makes a changed stored setting take effect as soon as the
        // user returns to the screen.
        ScreenshotPolicyHelper.applyToActivityUsingStoredSettings(this)
    }

    override fun onPause() {
        super.onPause()
        SentryLogcatAdapter.e(this.javaClass.name,"PAUSED")
    }

    override fun onStop() {
        super.onStop()
        SentryLogcatAdapter.e(this.javaClass.name,"STOPPED")
    }

    override fun onDestroy() {
        super.onDestroy()
        SentryLogcatAdapter.e(this.javaClass.name,"DESTROYED")
    }

    fun setAllApps(allAps: AMSFloatingView, clParent: View) {
        val model = AMSFloatingModel()
        model.viewBackgroundColor =
            AMSCustomColorUtils.getCustomColorString("#3064F9", "0.8")
        allAps.createFloatIcon(model, R.drawable.ic_all_apps_float)
        allAps.setOnIconClick(
            clParent,
            null,
            this
        ) {
            onAllAppsIconClick(allAps, this@BaseActivity)
        }
        // Visibility is computed right after the click is wired, so the icon starts hidden when
        // the conditions are not met.
        displayAllAppsFloatingIcon(allAps)
    }
    fun setLanguage(language: String,isRTLEnabled:Boolean=true) {
        var language = language
        if (APIData.getInstance().isLanguageEnabled(this)) {
            var singleLangCode =
                CMSSharePreferences.getStringSharedPreferences(API.DEFAULT_LANG, this)
            // An empty or "0" language falls back to the code stored under API.DEFAULT_LANG. If
            // that is also empty or "0", nothing is changed. Example: with language "" and stored
            // "ar", the locale becomes ar.
            if (language.isEmpty() || language == "0") {
                language = singleLangCode
            }
            if (language.isNotEmpty() && language != "0") {
                // The download is requested with an empty callback, and the locale is applied
                // without waiting for it to finish.
                AMSLanguageUtils.downloadExplicitly(language) {}

                val locale = Locale(language)
                val dm: DisplayMetrics
                val resources = resources
                dm = resources.displayMetrics
                // This changes the process-wide default Locale, which affects formatting
                // everywhere in the app and not just in this activity.
                Locale.setDefault(locale)
                val configuration = resources.configuration
                configuration.setLayoutDirection(locale)
                resources.updateConfiguration(configuration, dm)
                // With RTL enabled, the decor view is mirrored only for an RTL locale, and
                // AMSCustomColorUtils is told the direction either way. With it disabled, the
                // layout is forced LTR and updateLanguage is not called.
                if (isRTLEnabled) {
                    if (configuration.layoutDirection == android.util.LayoutDirection.RTL) {
                        window.decorView.layoutDirection = android.util.LayoutDirection.RTL
                        AMSCustomColorUtils.updateLanguage(true)
                    } else {
                        AMSCustomColorUtils.updateLanguage(false)
                    }
                } else {
                    window.decorView.layoutDirection = android.util.LayoutDirection.LTR
                }
            }
        }
    }
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        showLogs("Base Activity", "Inside Activity Result home")
        super.onActivityResult(requestCode, resultCode, data)
    }
    fun showLogs(tag: String,message:String) {
        AMSUtils.showLogs(tag,message)
    }

}
