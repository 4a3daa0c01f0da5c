/*
 * Host-side callbacks for the change-password screen: submitting the three password fields and the
 * title bar's left button. Forgot-password has an empty default, so hosts without that flow need
 * not override it.
 */
package com.obvomex.baselibrary.changePassword

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * Actions of the change-password screen, handled by the host app.
 */
interface AMSChangePasswordListener {
    fun performChangePassword(currentPassword: String, newPassword: String, reenterNewPassword: String)

    fun onForgotPasswordClick() {
    }

    fun onTitleBarLeftButtonClick(buttonType: AMSTitleBar.LeftButtonType)
}
