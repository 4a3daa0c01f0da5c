/*
 * Resets the OTP step when the email is to be edited, then tells any listener.
 */
package com.obvomex.baselibrary.forgotPassword

internal class EditEmailClick(
    private val view: AMSForgetPasswordComposeView,
) : () -> Unit {
    override operator fun invoke(): Unit {
        view.clearOTP()
        val otpTimer = view.otpTimer
        otpTimer?.cancel()
        // ResendOtpCountdown starts a countdown only while otpTimer is null, so clearing it here
        // lets a fresh countdown begin.
        view.otpTimer = null
        view.setRemainingOTPSeconds(0)
        view.setResendOTPEnabled(true)
        view.amsForgotListener?.onEditEmailClick()
        return
    }
}
