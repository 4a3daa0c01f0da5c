/*
 * Ends a logged-in session after an unauthorized response: it deletes the stored login keys, then
 * posts the current time on a LiveData event. Observers pass that time to
 * consumeSessionExpiredEvent so each timestamp is acted on once.
 */
package com.obvomex.app839489.base.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obvomex.app839489.MainApplication

object SessionManager {

    private val _sessionExpiredEvent = MutableLiveData<Long>()
    private var consumedSessionExpiredEvent: Long? = null

    val sessionExpiredEvent: LiveData<Long> = _sessionExpiredEvent

    @Synchronized
    fun consumeSessionExpiredEvent(eventId: Long): Boolean {
        val consumedId = consumedSessionExpiredEvent
        // A repeated id, such as a LiveData replay of its last value, returns false here.
        if (consumedId == eventId) return false
        consumedSessionExpiredEvent = eventId
        return true
    }

    fun handleUnauthorizedLogout() {
        val context = MainApplication.appContext
        if (!CMSSharePreferences.getBoolean(context, "isLoggedIn")) {
            return
        }

        CMSSharePreferences.remove(context, "isLoggedIn")
        CMSSharePreferences.remove(context, "login_data")
        CMSSharePreferences.remove(context, "user_profile_data")

        _sessionExpiredEvent.postValue(System.currentTimeMillis())
    }
}
