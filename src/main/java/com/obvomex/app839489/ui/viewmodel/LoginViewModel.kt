/*
 * Holds the results of login, registration, profile and password-reset requests so that screens
 * can observe them. Each public method starts a coroutine in viewModelScope, waits for one
 * LoginRepository call, and stores the returned Resource in a private MutableLiveData. The screen
 * reads that value through a matching read-only LiveData. The methods do not share state, except
 * that password login and OTP login both publish to userLogin.
 */
package com.obvomex.app839489.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.models.login.ForgotPasswordData
import com.obvomex.app839489.network.models.login.LoginData
import com.obvomex.app839489.network.models.login.OnlyMessage
import com.obvomex.app839489.network.models.login.RequestOTPData
import com.obvomex.app839489.network.models.login.VerifyForgotPasswordOTPData
import com.obvomex.app839489.network.models.login.VerifyUserData
import com.obvomex.app839489.network.models.userProfile.ProfileData
import com.obvomex.app839489.repository.LoginRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginViewModel(private val repository: LoginRepository) : ViewModel() {

    /**
     * LiveData keeps only the latest Resource and replays it to every new observer, so a screen
     * that subscribes again after a rotation receives the last response once more.
     */
    private val _verifyUser = MutableLiveData<Resource<VerifyUserData>>()
    val verifyUser: LiveData<Resource<VerifyUserData>> = _verifyUser

    /**
     * The value is set on the main dispatcher that viewModelScope uses. If the ViewModel is
     * cleared before the repository returns, the coroutine is cancelled and nothing is published.
     * The returned Job lets a caller cancel or join the request.
     */
    fun verifyUser(email: String, masterToken: String): Job = viewModelScope.launch {
        _verifyUser.value = repository.verifyUser(email, masterToken)
    }

    private val _userLogin = MutableLiveData<Resource<LoginData>>()
    val userLogin: LiveData<Resource<LoginData>> = _userLogin

    private val _registerUser = MutableLiveData<Resource<LoginData>>()
    val registerUser: LiveData<Resource<LoginData>> = _registerUser

    private val _userProfile = MutableLiveData<Resource<ProfileData?>>()
    val userProfile: LiveData<Resource<ProfileData?>> = _userProfile

    /**
     * Every call launches its own coroutine, so overlapping calls are not merged. Whichever
     * request finishes last sets the value.
     */
    fun performLogin(map: HashMap<String, Any>, masterToken: String): Job = viewModelScope.launch {
        _userLogin.value = repository.userLogin(map, masterToken)
    }

    fun getUserProfile(token: String, masterToken: String): Job = viewModelScope.launch {
        _userProfile.value = repository.getUserProfile(token, masterToken)
    }

    fun registerUser(email: String, password: String, masterToken: String): Job = viewModelScope.launch {
        _registerUser.value = repository.registerUser(email, password, masterToken)
    }

    private val _forgotPasswordData = MutableLiveData<Resource<ForgotPasswordData?>>()
    val forgotPasswordData: LiveData<Resource<ForgotPasswordData?>> = _forgotPasswordData

    fun forgotPassword(email: String, masterToken: String = ""): Job = viewModelScope.launch {
        _forgotPasswordData.value = repository.forgotPassword(email, masterToken)
    }

    private val _requestOTPData = MutableLiveData<Resource<RequestOTPData?>>()
    val requestOTPData: LiveData<Resource<RequestOTPData?>> = _requestOTPData

    fun requestLoginOTP(email: String, masterToken: String): Job = viewModelScope.launch {
        _requestOTPData.value = repository.requestLoginOTP(email, masterToken)
    }

    // A successful OTP login is published through the same stream as a password login.
    fun verifyLoginOTP(email: String, otp: String, masterToken: String): Job = viewModelScope.launch {
        // If a password login and an OTP login overlap, the one that completes later overwrites
        // the other's result.
        _userLogin.value = repository.verifyLoginOTP(email, otp, masterToken)
    }

    private val _verifyForgotPasswordOTPData =
        MutableLiveData<Resource<VerifyForgotPasswordOTPData?>>()
    val verifyForgotPasswordOTPData: LiveData<Resource<VerifyForgotPasswordOTPData?>> =
        _verifyForgotPasswordOTPData

    /**
     * The forgot-password steps publish to separate streams, and nothing here enforces their
     * order. The repository's response decides whether a step out of sequence fails.
     */
    fun verifyForgotPasswordOTP(email: String, otp: String, masterToken: String): Job =
        viewModelScope.launch {
            _verifyForgotPasswordOTPData.value =
                repository.verifyForgotPasswordOTP(email, otp, masterToken)
        }

    private val _resetForgotPasswordData = MutableLiveData<Resource<OnlyMessage?>>()
    val resetForgotPasswordData: LiveData<Resource<OnlyMessage?>> = _resetForgotPasswordData

    /**
     * The resetToken is passed to the repository unchanged, and this class never stores it.
     */
    fun resetForgotPassword(resetToken: String, newPassword: String, masterToken: String): Job =
        viewModelScope.launch {
            _resetForgotPasswordData.value =
                repository.resetForgotPassword(resetToken, newPassword, masterToken)
        }
}
