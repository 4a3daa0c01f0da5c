/*
 * Wraps a resend handler so that each click calls it once.
 */
package com.obvomex.baselibrary.login

private class ResendOtpClickAction(
    private val handleResendClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        handleResendClick()
    }
}
