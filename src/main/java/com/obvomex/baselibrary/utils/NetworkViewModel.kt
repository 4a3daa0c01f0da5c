/*
 * Shares two LiveData flags, network connection and app in front, which the update methods post
 * and views observe.
 */
package com.obvomex.baselibrary.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Connection state shared by an activity's views: whether the network is up, and whether the app
 * is in front (a view shows its offline marker only then).
 */
class NetworkViewModel : ViewModel() {
    private val connection = MutableLiveData<Boolean>()
    private val inFront = MutableLiveData<Boolean>()

    val networkConnection: LiveData<Boolean> get() = connection
    val frontend: LiveData<Boolean> get() = inFront

    fun isNetworkConnected(): Boolean? = connection.value

    fun updateNetworkConnection(connected: Boolean) {
        // postValue works from any thread but takes effect later, so isNetworkConnected may still
        // give the old value, or null before any post.
        connection.postValue(connected)
    }

    fun updateFrontend(isFront: Boolean) {
        inFront.postValue(isFront)
    }
}
