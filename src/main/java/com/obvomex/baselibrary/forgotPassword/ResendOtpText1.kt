package com.obvomex.baselibrary.forgotPassword

/**
 * Stateless no-op callback, so calling it any number of times changes nothing.
 */
internal object ResendOtpText1 : () -> Unit {
    // Default callback: does nothing.
    override operator fun invoke() {
    }
}
