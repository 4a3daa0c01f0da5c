/*
 * Callback that passes the text it receives, together with the forgot-password view, to
 * AMSViewUtils.showToast.
 */
package com.obvomex.baselibrary.forgotPassword

import com.obvomex.baselibrary.utils.AMSViewUtils

internal class InvalidEmailToast(
    private val view: AMSForgetPasswordComposeView,
) : Function1<String, Unit> {
    override operator fun invoke(text: String): Unit {
        AMSViewUtils.showToast(view, text)
        return
    }
}
