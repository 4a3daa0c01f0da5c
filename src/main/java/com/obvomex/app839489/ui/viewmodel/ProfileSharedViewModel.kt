/*
 * Carries one-off profile and login events between screens that share this view model, as Boolean
 * LiveData flags set on the main thread, plus a stored callback for dismissing a premium login
 * prompt. The callback is handed out once through getAndClearPremiumLoginDismissAction, and
 * openLoginScreen drops it before flagging that login did not start from launch. The retry gate is
 * posted true to ask for a retry and posted false once the request has been handled.
 */
package com.obvomex.app839489.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ProfileSharedViewModel : ViewModel() {
    private var _loginAction = MutableLiveData<Boolean>()
    private var _isFromLaunch = MutableLiveData<Boolean>()
    private var _deleteAccount = MutableLiveData<Boolean>()
    private var _profileUpdated = MutableLiveData<Boolean>()
    private var _logout = MutableLiveData<Boolean>()
    private var _unauthorizedUser = MutableLiveData<Boolean>()
    /**
     * Volatile, so a set or clear on one thread is visible to reads on other threads.
     */
    @Volatile
    private var premiumLoginDismissAction: (() -> Unit)? = null

    private val _retryAppLaunchPremiumGate = MutableLiveData(false)
    val retryAppLaunchPremiumGate: LiveData<Boolean> = _retryAppLaunchPremiumGate

    fun notifyRetryAppLaunchPremiumGate() {
        _retryAppLaunchPremiumGate.postValue(true)
    }

    fun consumeRetryAppLaunchPremiumGate() {
        _retryAppLaunchPremiumGate.postValue(false)
    }

    fun getAndClearPremiumLoginDismissAction(): (() -> Unit)? {
        val action = premiumLoginDismissAction
        premiumLoginDismissAction = null
        return action
    }

    fun setPremiumLoginDismissAction(action: (() -> Unit)?) {
        premiumLoginDismissAction = action
    }

    val deleteAccount: LiveData<Boolean> = _deleteAccount

    val loginAction: LiveData<Boolean> = _loginAction

    val logout: LiveData<Boolean> = _logout

    val profileUpdated: LiveData<Boolean> = _profileUpdated

    val unauthorizedUser: LiveData<Boolean> = _unauthorizedUser

    val isFromLaunch: LiveData<Boolean> = _isFromLaunch

    fun onLoginSuccess() {
        _loginAction.value = true
    }

    fun onLogout() {
        // Set to true and then straight back to null, so observers active now receive true, while
        // observers attaching later see null rather than a stale logout.
        _logout.value = true
        _logout.value = null
    }
    fun profileUpdated(){
        _profileUpdated.value = true
    }
    fun unauthorizedUser(){
        _unauthorizedUser.value = true
    }
    fun accountDeleted(){
        _deleteAccount.value = true
    }
    fun openLoginScreen(){
        clearPremiumLoginDismissAction()
        _isFromLaunch.value = false
    }

    fun clearPremiumLoginDismissAction() {
        premiumLoginDismissAction = null
    }

}
