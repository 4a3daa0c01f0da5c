/*
 * A shared, stateless resend action that does nothing when invoked.
 */
package com.obvomex.baselibrary.login

private object ResendOtpTextNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
