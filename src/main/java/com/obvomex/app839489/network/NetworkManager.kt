package com.obvomex.app839489.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Class to manage network connectivity.
 * @param context The context used for accessing the connectivity manager.
 * @constructor Creates an instance of NetworkManager.
 */
class NetworkManager(private val context: Context) {

    /**
     * Function to check network connectivity.
     * @return Boolean indicating whether the device is connected to the internet or not.
     */
    fun isConnectedToInternet(): Boolean {
        // Get the connectivity manager
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Get the active network
        val network = connectivityManager.activeNetwork ?: return false

        // Get network capabilities for the active network
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        // Connected only over Wi-Fi or cellular transport
        return when {
            // A network that reports neither Wi-Fi nor cellular transport, for example Ethernet or
            // VPN-only, is treated as offline even when it carries traffic.
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            // A cellular transport counts as connected without checking whether the network has
            // been validated for internet access.
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            else -> false
        }
    }
}
