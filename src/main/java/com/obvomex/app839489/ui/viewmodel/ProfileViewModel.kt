/*
 * Runs profile network calls through the repository inside viewModelScope and publishes each
 * Resource result to its own LiveData: profile update, profile fetch, logout, account deletion and
 * password change. Each call replaces that stream's previous value, so observers see only the
 * latest outcome. Logout and deletion also take a callback that fires only on success.
 */
package com.obvomex.app839489.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.models.login.LogoutData
import com.obvomex.app839489.network.models.login.OnlyMessage
import com.obvomex.app839489.network.models.userProfile.ProfileData
import com.obvomex.app839489.repository.ProfileRepository

import java.util.HashMap

import kotlinx.coroutines.launch

class ProfileViewModel(private val repository: ProfileRepository):ViewModel() {
    private var _updateProfile = MutableLiveData<Resource<ProfileData>>()
    val updateProfile: LiveData<Resource<ProfileData>>
        get() = _updateProfile

    fun updateUserProfileData(map: HashMap<String,String>, token:String, masterToken:String) = viewModelScope.launch {
        _updateProfile.value =  repository.updateUserDetails(map,token,masterToken)
    }

    private var _userProfile = MutableLiveData<Resource<ProfileData>>()
    val userProfile: LiveData<Resource<ProfileData>>
        get() = _userProfile


    /**
     * Calling this again while a fetch is in flight starts a second coroutine, and whichever
     * finishes last sets userProfile.
     */
    fun getUserProfile(token:String, masterToken:String) = viewModelScope.launch {
        _userProfile.value =  repository.getUserProfile(token,masterToken)
    }
    private var _logout = MutableLiveData<Resource<LogoutData>>()
    val logout: LiveData<Resource<LogoutData>>
        get() = _logout

    fun performLogout(masterToken:String, authToken:String,onLogoutSuccess: () -> Unit) = viewModelScope.launch {

        val logoutResult =  repository.logoutUser(masterToken,authToken)
        // The callback runs before the result is published, so its effects happen before logout
        // observers see the Success.
        if (logoutResult is Resource.Success) {
            onLogoutSuccess()  // If logout is successful, trigger the callback
        }
        _logout.value = logoutResult
    }
    private var _deleteAccount = MutableLiveData<Resource<OnlyMessage>>()
    val deleteAccount: LiveData<Resource<OnlyMessage>>
        get() = _deleteAccount

    fun deleteAccount(masterToken:String, authToken:String,onDeleteAccountSuccess: () -> Unit) = viewModelScope.launch {
        val deleteAccountResult =  repository.deleteAccount(masterToken,authToken)
        // Same order as performLogout: the success callback fires first, then the result, success
        // or failure, reaches deleteAccount observers.
        if (deleteAccountResult is Resource.Success) {
            onDeleteAccountSuccess()  // If account deletion is successful, trigger the callback
        }
        _deleteAccount.value = deleteAccountResult
    }
    private var _changePassword = MutableLiveData<Resource<ProfileData>>()
    val changePassword: LiveData<Resource<ProfileData>>
        get() = _changePassword

    /**
     * A password change yields a ProfileData resource on its own stream, so it never overwrites
     * the updateProfile result.
     */
    fun changePassword(map: HashMap<String,String>, token:String, masterToken:String) = viewModelScope.launch {
        _changePassword.value =  repository.changePassword(map,token,masterToken)
    }

}
