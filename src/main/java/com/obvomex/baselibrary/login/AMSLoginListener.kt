/*
 * Callbacks the login screen raises to the host: close, email entry, sign-in or sign-up with a
 * password, password reset, Google or multi-method login, OTP resend and check, and the terms and
 * privacy links.
 */
package com.obvomex.baselibrary.login

/**
 * Actions of the login screen, handled by the host app.
 */
interface AMSLoginListener {
    fun closeLoginScreen()
    fun onEmailEntered(email: String)
    fun loginExistingUser(email: String, password: String)
    fun registerNewUser(email: String, password: String)
    fun openForgotPasswordScreen(email: String)
    fun performGoogleLogin()
    fun multiLoginButtonAction()
    fun resendOTP(email: String)
    fun verifyOTP(email: String, otp: String)
    fun openTnc()
    fun openPrivacyPolicy()
}
