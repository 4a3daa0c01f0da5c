/*
 * Models the replies of the sign-in, verification, OTP, logout and password-reset calls. Most of
 * these carry only an optional message.
 */
package com.obvomex.app839489.network.models.login

/**
 * An absent access_token leaves an empty string rather than null, and token_type falls back to
 * "Bearer".
 */
data class LoginData(val access_token: String = "", val token_type: String = "Bearer", val message: String? = null)

data class VerifyUserData(val status: Boolean = false, val message: String? = null)

data class LogoutData(val message: String? = null)

data class OnlyMessage(val message: String? = null)

data class RequestOTPData(val message: String? = null)

data class ForgotPasswordData(val message: String? = null)

/**
 * reset_token likewise reads as an empty string when the key is absent.
 */
data class VerifyForgotPasswordOTPData(val reset_token: String = "", val message: String? = null)
