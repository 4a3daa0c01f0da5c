/*
 * Turns a tap on a social login button into a listener call, with the button type fixed at
 * construction.
 */
package com.obvomex.baselibrary.login

internal class CreateButtonClickAction(
    private val buttonType: AMSLoginComposeView.SOCIAL_LOGIN,
    private val view: AMSLoginComposeView
) : () -> Unit {
    override fun invoke() {
        // Only GOOGLE does anything, and only when a listener is set; every other type falls
        // through to Unit and is ignored.
        when (buttonType) {
            AMSLoginComposeView.SOCIAL_LOGIN.GOOGLE ->
                if (view.loginListener != null) view.loginListener?.performGoogleLogin()

            else -> Unit
        }
    }
}
