package com.obvomex.baselibrary.forgotPassword

import kotlinx.coroutines.CoroutineScope

/**
 * Starts the resend-one-time-password countdown when the OTP field is showing, no countdown is running
 * and resending is enabled.
 */
internal class ResendOtpCountdown(
    private val amsForgotValue: AMSForgotValue,
    private val view: AMSForgetPasswordComposeView,
) {
    /**
     * Skips when the OTP field is hidden or a timer already exists, so a second call never starts
     * an overlapping countdown.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope): Unit {
        if (amsForgotValue.showOTPField && view.otpTimer == null) {
            val resendOtp = view.isResendOTPEnabled()
            if (resendOtp) {
                view.startResendOTPCountdown()
            }
        }
        return Unit
    }
}
