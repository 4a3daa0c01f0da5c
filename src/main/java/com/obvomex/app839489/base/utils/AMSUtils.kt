/*
 * Keeps app-wide mutable flags in one singleton, along with helpers for logging, connectivity
 * checks, color and date string normalization, and switching API credentials and environments.
 * changeAppSettings and setUrl write straight into API's shared fields, so any code that reads
 * API.BASE_URL or the client id sees the change at once. getUrl reapplies the current environment
 * before it returns the base URL. The database and language tables are cleared on separate IO
 * coroutines that nobody awaits, so callers can't assume they are empty when changeAppSettings
 * returns.
 */
package com.obvomex.app839489.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.obvomex.app839489.MainApplication
import com.obvomex.app839489.base.AppDatabase
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.models.NotificationHandler
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import io.sentry.android.core.SentryLogcatAdapter
import java.text.SimpleDateFormat
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AMSUtils {
    var isFromMultiSite = false

    var AWSBoldUrl = ""
    var AWSLightUrl = ""
    var AWSRegularUrl = ""
    var AMSFlatIconUrl = ""
    var isFromNotification: Boolean = true

    /**
     * Starts as a default NotificationHandler, so readers get an object rather than null before
     * any notification arrives.
     */
    var notificationData: NotificationHandler = NotificationHandler()

    var offlineText = ""
    var isFirstDefault = true

    /**
     * Show logs in logcat
     *
     * @param tag Tags for log
     * @param message message to be display
     */
    fun showLogs(tag: String, message: String) {
        // Every message is logged at error level, whatever its real severity.
        SentryLogcatAdapter.e(tag, message)
    }

    fun showLogs(message: String) {
        // Same as above, with the fixed tag "CustomApp".
        SentryLogcatAdapter.e("CustomApp", message)
    }

    /**
     * Resets the app to a new client: it stores the credentials, drops the cached master token,
     * clears consent, multi-site and app-name preferences, and sets the default language back to
     * English.
     */
    fun changeAppSettings(clientId: String, clientSecret: String, context: Context) {
        // A value of "0" on either argument keeps the current API credentials unchanged.
        if (clientId != "0" && clientSecret != "0") {
            API.AMS_CLIENT_ID = clientId
            API.AMS_CLIENT_SECRET = clientSecret
        }
        // Checks the API fields after the possible update, so existing credentials are still saved
        // again when the arguments were "0".
        if (API.AMS_CLIENT_ID != "0" && API.AMS_CLIENT_SECRET != "0") {
            CMSSharePreferences.saveStringSharedPreferences(
                API.AMS_CLIENT_ID, "client_id", context
            )
            CMSSharePreferences.saveStringSharedPreferences(
                API.AMS_CLIENT_SECRET, "client_secret", context
            )
        }
        (context.applicationContext as MainApplication).encryptedSharedPrefs.remove(
            "masterToken"
        )
        API.amsMasterToken = ""

        CMSSharePreferences.removeSharedPreferences("consentData", context)
        CMSSharePreferences.removeSharedPreferences("multiSite", context)
        CMSSharePreferences.removeSharedPreferences("MergeAppName", context)

        CMSSharePreferences.saveStringSharedPreferences(
            "English", "defLanguageName", context
        )
        CMSSharePreferences.saveStringSharedPreferences("en", API.DEFAULT_LANG, context)
        // Tables are cleared only in offline mode, and the launch is fire-and-forget.
        if (AMSCustomColorUtils.isOfflineMode()) {
            CoroutineScope(Dispatchers.IO).launch {
                AppDatabase.getDatabase(context).clearAllTables()
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            // A failure while clearing is only printed, so it can't crash the caller.
            try {
                AMSLanguageUtils.clearLanguageTable()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Check internet connectivity
     *
     * @param context object for getting system services
     * @return TRUE if there is internet connectivity, otherwise false
     */
    fun checkForInternet(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // only Wi-Fi and cellular transports count as connected
        val network = connectivityManager.activeNetwork ?: return false

        // Returns false when there is no active network or its capabilities can't be read.
        val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
        return when {
            // Only the transport is checked, so a network that reports Wi-Fi or cellular counts
            // even if it is not validated.
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            else -> false
        }


    }

    /**
     * used to convert the 3 digit hex code into 6 code hex code
     */
    fun convert3DigToHex(color1: String): String {
        var color = color1
        // Only 4-character strings are expanded, so "#f0a" becomes "#ff00aa". Other lengths, and
        // 4-character strings that don't match the pattern, come back unchanged.
        if (color.length == 4) {
            val pattern = Pattern.compile("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])")

            // replace each digit in the 3 digit string with two
            color = pattern.matcher(color).replaceAll("#$1$1$2$2$3$3")
        }
        return color
    }

    @SuppressLint("SimpleDateFormat")
    fun getDateString(date: String?): String? {
        // A null or empty input is returned as-is.
        if (date == null || date.isEmpty()) return date
        var tempDate: String? = date
        try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            // The pattern letter Z needs an RFC 822 offset, so a trailing "Z" is rewritten to
            // "+0000". The output is day, short month name, year and a trailing space, in the
            // default locale.
            val date2 = simpleDateFormat.parse(date.replace("Z", "+0000"))
            val targetFormat = SimpleDateFormat("d MMM yyyy ")
            tempDate = date2?.let { targetFormat.format(it) }
        } catch (ex: Exception) {
            try {
                // This fallback has no milliseconds or offset. parse ignores any text left after
                // the pattern, so the time is read in the default time zone.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                val date2 = simpleDateFormat.parse(date.replace("Z", "+0000"))
                val targetFormat = SimpleDateFormat("d MMM yyyy ")
                tempDate = date2?.let { targetFormat.format(it) }
            } catch (ex: Exception) {
                showException(ex)
            }
        }
        // If both parses fail, the original string is returned.
        return tempDate ?: date

    }

    fun getTechString(value: Int): String {
        // Maps codes 2 to 5 to labels. Any other value gives "Unspecified".
        return when (value) {
            2 -> {
                "Web to App"
            }

            3 -> {
                "Custom App"

            }

            4 -> {
                "WordPress"

            }

            5 -> {
                "WooCommerce"
            }

            else -> "Unspecified"
        }
    }


    fun getUrl(): String {
        // Also copies the client credentials into the demo fields as a side effect of setUrl.
        setUrl(API.AMS_ENVIRONMENT)
        return API.BASE_URL
    }

    fun openLinkInCustomTab(context: Context, url: String) {
        // Uses a default builder with no toolbar color or other styling.
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }

    fun setUrl(env: String) {
        // Runs on every call, even for an unknown environment.
        API.AMS_DEMO_CLIENT_ID = API.AMS_CLIENT_ID
        API.AMS_DEMO_CLIENT_SECRET = API.AMS_CLIENT_SECRET
        // An unrecognized env leaves all three URLs as they were.
        when (env) {
            "dev" -> {
                API.BASE_URL = API.DEV_BASE_URL
                API.ADMIN_BASE_URL = API.DEV_ADMIN_BASE_URL
                API.CLIENT_PORTAL_URL = API.DEV_CLIENT_PORTAL_URL
            }

            "stage" -> {
                API.BASE_URL = API.STAGE_BASE_URL
                API.ADMIN_BASE_URL = API.STAGE_ADMIN_BASE_URL
                API.CLIENT_PORTAL_URL = API.STAGE_CLIENT_PORTAL_URL
            }

            "live" -> {
                API.BASE_URL = API.LIVE_BASE_URL
                API.ADMIN_BASE_URL = API.LIVE_ADMIN_BASE_URL
                API.CLIENT_PORTAL_URL = API.LIVE_CLIENT_PORTAL_URL
            }

            "test" -> {
                API.BASE_URL = API.TEST_BASE_URL
                API.ADMIN_BASE_URL = API.TEST_ADMIN_BASE_URL
                API.CLIENT_PORTAL_URL = API.TEST_CLIENT_PORTAL_URL
            }
        }
    }
    fun showException(e: Exception) {
        // Only prints the stack trace. Nothing goes through showLogs.
        e.printStackTrace()
    }
}
