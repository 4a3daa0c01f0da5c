package com.obvomex.baselibrary.changePassword

import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener

/**
 * Title bar listener for change password view
 * Forwards left button clicks to the change password listener
 *
 * @param changePasswordValue The value object containing the listener
 */
class ChangePasswordTitleBarListener(
    private val changePasswordValue: AMSChangePasswordValue
) : AMSTitleBarListener{
    /**
     * With no listener set the click is silently ignored, so back navigation needs a listener
     * attached.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        changePasswordValue.listener?.onTitleBarLeftButtonClick(leftButton)
    }
}
