/*
 * Callbacks the forgot-password screen uses to pass email entry, OTP resend and OTP checks back to
 * the host.
 */
package com.obvomex.baselibrary.forgotPassword

/**
 * Actions of the forgot-password screen, handled by the host app.
 */
interface AMSForgotListener {
    fun onCancelClick()
    fun onContinueButtonClick(email: String)
    fun onEditEmailClick()
    fun onResendOTPClick(email: String)
    fun onVerifyOTPClick(email: String, otp: String)
}
