package com.obvomex.baselibrary.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter

object CommonUtils {
    /**
     * A null context, no active network or no capabilities all give false. Only Wi-Fi or cellular
     * transports count; Ethernet or VPN-only networks return false, and validated connectivity is
     * not checked.
     */
    fun checkForInternet(context: Context?): Boolean {
        var result = false
        if (context != null) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // Returns a Network object corresponding to
            // the currently active default data network.
            val network = connectivityManager.activeNetwork ?: return false

            // Representation of the capabilities of an active network.
            val activeNetwork =
                connectivityManager.getNetworkCapabilities(network) ?: return false
            result = when {
                // Indicates this network uses a Wi-Fi transport,
                // or WiFi has network connectivity
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true

                // Indicates this network uses a Cellular transport. or
                // Cellular has network connectivity
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                else -> false
            }
        }
        return result
    }

    fun checkInternetOffline(context: Context?): Boolean {
        // The context is force-unwrapped here, so a null context throws instead of returning false
        // as checkForInternet would. Offline mode being enabled makes this true even without a
        // network.
        return (checkForInternet(context!!) || AMSColorUtils.isOfflineModeEnabled())
    }

    fun showLogs(message: String) {
        Log.i("Base Library", message)
    }

    fun showLogsError(message: String) {
        // Error logs go through the Sentry logcat adapter, not only Log.
        SentryLogcatAdapter.e("Base Library", message)
    }

    fun showException(e: Exception) {
        e.printStackTrace()
    }

    fun showExceptionWithMessage(e: Exception, message: String) {
        SentryLogcatAdapter.e("Base Library", message, e)
    }
}
