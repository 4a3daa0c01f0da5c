/*
 * Entry screen that applies the saved language, then shows either an apps list or a
 * getting-started fragment depending on a stored admin token. onCreate copies the token from the
 * application's encrypted preferences into API.AMSAdminToken and adds one fragment to the noApps
 * container, unless the activity is being recreated, in which case it looks up the existing
 * fragment. In demo mode a floating icon refreshes the current MyAppsFragment, and displayAllApps
 * and hideAllApps toggle that icon. onResume reapplies edge-to-edge window inset handling, and
 * onDestroy stops LoginService if it is running; startService launches it as a foreground service.
 */
package com.obvomex.app839489.ui.activities

import android.app.ActivityManager
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.obvomex.app839489.MainApplication
import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseActivity
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.network.API
import com.obvomex.app839489.services.LoginService
import com.obvomex.app839489.ui.fragments.GettingStartedFragment
import com.obvomex.app839489.ui.fragments.MyAppsFragment
import com.obvomex.baselibrary.floatingIcon.AMSFloatingModel
import com.obvomex.baselibrary.floatingIcon.AMSFloatingView
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.CommonUtils

class AuthActivity : BaseActivity() {

    /**
     * Holds the last fragment added by addFragment or found after recreation; the floating icon's
     * click handler refreshes it only when it is a MyAppsFragment.
     */
    private var currentFragment: Fragment? = null

    /**
     * lateinit and assigned in onCreate, so displayAllApps and hideAllApps must not be called
     * before onCreate has run.
     */
    private lateinit var allAps: AMSFloatingView

    private fun setStatusBarColor() {
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        // Lets content draw behind the system bars; the listener below then pads the root so
        // content is not covered by the side and bottom bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val rect = Rect() //This rect gets your possible usable space
        window.decorView.getWindowVisibleDisplayFrame(rect)

        val rootView = findViewById<View>(R.id.main_page)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, windowInsets ->
            applyStatusBarInsets(v, windowInsets)
        }
    }

    companion object {
        /**
         * Pads the view left, right and bottom by the system bar insets but keeps the top padding
         * at zero, then stores the heights through the color utilities. For example, a top inset
         * of 0 and a bottom inset of 48 give padding (left, 0, right, 48), a status height of 140
         * and a navigation height of 48.
         */
        private fun applyStatusBarInsets(
            v: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            var statusHeight = statusBarInsets.top
            v.setPadding(statusBarInsets.left, 0, statusBarInsets.right, statusBarInsets.bottom)
            // Fall back to a default height when no top inset is reported
            if (statusHeight == 0) { statusHeight = 140 }
            AMSCustomColorUtils.setStatusHeight(statusHeight)
            AMSCustomColorUtils.setNavigationHeight(statusBarInsets.bottom)
            AMSColorUtils.setTitleHeight(statusHeight)
            // Marks the insets as consumed, so they are not passed on to child views.
            return WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Adds the fragment rather than replacing the current one, so a second call stacks another
     * fragment in noApps while currentFragment tracks only the latest.
     */
    fun addFragment(fragment: Fragment) {
        currentFragment = fragment
        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        ft.add(R.id.noApps, fragment)
        ft.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val languageCode = CMSSharePreferences.getStringSharedPreferences(API.LANG, this@AuthActivity)

        setLanguage(languageCode, false)

        setContentView(R.layout.activity_auth)
        var isFromStartUp = true
        // Reads the FromStartUp flag from the launching intent and keeps the default of true when
        // it is absent; any exception is reported through AMSUtils instead of ending onCreate.
        var bundle: Bundle? = intent.extras
        try {
            if (bundle != null) {
                if (bundle.containsKey("FromStartUp")) {
                    isFromStartUp = bundle.getBoolean("FromStartUp")
                }
            }
        } catch (ex: Exception) {
            AMSUtils.showException(ex)
        }

        allAps = findViewById(R.id.floatingViewAll)
        val mainPage = findViewById<ConstraintLayout>(R.id.main_page)
        allAps.visibility = View.GONE
        val floatingModel = AMSFloatingModel()
        // Builds the floating icon's background from a fixed color code, passing 0.8 as the second
        // argument to the custom color helper.
        val colorCode = AMSCustomColorUtils.getCustomColorString("#3064F9", "0.8")
        floatingModel.setViewBackgroundColor(colorCode)

        // The icon is created and wired only in demo mode; otherwise it stays GONE from the line
        // above.
        if (API.IS_DEMO) {
            allAps.createFloatIcon(floatingModel, R.drawable.all_apps)
            allAps.setOnIconClick(mainPage, null, this) {
                if (currentFragment != null && currentFragment is MyAppsFragment) {
                    (currentFragment as MyAppsFragment).refreshApps()
                }
            }
        }

        val key = (getApplication() as MainApplication).encryptedSharedPrefs.getString("admin_token", "")
        // A null stored token becomes an empty string, so the checks below compare against "" and
        // never see null.
        API.AMSAdminToken = key ?: ""
        // On recreation the fragment manager has already restored the fragment, so it is only
        // looked up again, because adding one here would put a second fragment in the container. A
        // token of "" or "0" counts as absent and leads to GettingStartedFragment.
        if (savedInstanceState != null) {
            currentFragment = supportFragmentManager.findFragmentById(R.id.noApps)
        } else if (API.AMSAdminToken != "" && API.AMSAdminToken != "0") {
            addFragment(MyAppsFragment())
        } else {
            addFragment(GettingStartedFragment())
        }

        // Adds the light status bar flag so the status bar icons are drawn dark; setStatusBarColor
        // sets it again on each resume.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    fun displayAllApps() {
        // The icon is shown only when there is internet access and demo mode is on; every other
        // case hides it.
        if (CommonUtils.checkForInternet(this)) {
            if (API.IS_DEMO) { allAps.visibility = View.VISIBLE } else { allAps.visibility = View.GONE }
        } else {
            allAps.visibility = View.GONE
        }
    }

    fun hideAllApps() {
        allAps.visibility = View.GONE
    }

    override fun onDestroy() {
        val serviceIntent = Intent(this, LoginService::class.java)
        // The service is stopped only if ActivityManager lists it as running, matched by class
        // name.
        if (isMyServiceRunning(LoginService::class.java)) {
            stopService(serviceIntent)
        }
        super.onDestroy()
    }

    fun startService() {
        val serviceIntent = Intent(this, LoginService::class.java)
        // Android expects a service started this way to call startForeground shortly after it
        // starts.
        this.startForegroundService(serviceIntent)
    }

    private fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for every running service the system will report; on newer Android
        // versions getRunningServices returns only the caller's own services.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Inset handling is installed again on every resume, not once in onCreate.
        setStatusBarColor()
    }
}
