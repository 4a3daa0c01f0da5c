/*
 * Keeps a network flag in a view model in step with the device. Creating the object reports the
 * current state, registers for default-network changes and ties itself to the activity's
 * lifecycle. The activity's destruction unregisters the callback, so no other call is needed after
 * construction.
 */
package com.obvomex.app839489.ui.activities

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.baselibrary.utils.NetworkViewModel

/** Reports the connection state of [activity] to [networkViewModel] while the activity lives. */
class NetworkMonitor(private val activity: ComponentActivity, private val networkViewModel: NetworkViewModel) :
    DefaultLifecycleObserver {
    private val connectivityManager =
        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = networkViewModel.updateNetworkConnection(true)
        // Losing the default network does not mean there is no connection, so the state is checked
        // again instead of reporting false.
        override fun onLost(network: Network) =
            networkViewModel.updateNetworkConnection(AMSUtils.checkForInternet(activity))
    }

    init {
        networkViewModel.updateNetworkConnection(AMSUtils.checkForInternet(activity))
        connectivityManager.registerDefaultNetworkCallback(callback)
        activity.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
