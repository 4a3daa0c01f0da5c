/*
 * Mutable settings object for the change-password screen. Its click lambdas default to forwarding
 * to listener, which is looked up on each call, so a listener set after construction still takes
 * effect.
 */
package com.obvomex.baselibrary.changePassword

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * Settings and texts of the change-password screen. The click lambdas forward to [listener]
 * unless the app replaces them.
 */
class AMSChangePasswordValue {
    var listener: AMSChangePasswordListener? = null
    var titleBarHeading = ""
    var showCurrentPasswordField = true
    var oldPasswordLabel = ""
    var oldPasswordError = ""
    var newPasswordLabel = ""
    var newPasswordEmptyError = ""
    var invalidPasswordLength = ""
    var sameCurrentNewPasswordError = ""
    var reenterNewPasswordLabel = ""
    var reenterNewPasswordEmptyError = ""
    var passwordNotMatchingError = ""
    var continueBtnText = ""
    var showForgotPasswordButton = false
    var forgotPasswordText = ""
    var passwordCharacterLimit = -1
    var backClickListener: () -> Unit = { listener?.onTitleBarLeftButtonClick(AMSTitleBar.LeftButtonType.BACK) }
    /**
     * Passes the new password as both the new and the re-entered value, and does nothing while
     * listener is null.
     */
    var continueClickListener: (String, String) -> Unit =
        { current, new -> listener?.performChangePassword(current, new, new) }
    var forgotPasswordClickListener: () -> Unit = ForgotPasswordClickAction(this)
}
