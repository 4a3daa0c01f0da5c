/*
 * Tells the configured listener that forgot-password was tapped. It does nothing when no listener
 * is set.
 */
package com.obvomex.baselibrary.changePassword

internal class ForgotPasswordClickAction(private val value: AMSChangePasswordValue) : () -> Unit {
    override fun invoke() {
        value.listener?.onForgotPasswordClick()
    }
}
