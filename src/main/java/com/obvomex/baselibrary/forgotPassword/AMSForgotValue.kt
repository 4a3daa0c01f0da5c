/*
 * A plain mutable holder of texts, flags and colors for the forgot-password screen. Every field
 * has a default, so the app sets only what it needs before the screen reads it.
 */
package com.obvomex.baselibrary.forgotPassword

import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.utils.AMSViewUtils

/**
 * Settings and texts of the forgot-password screen, filled by the app.
 */
class AMSForgotValue {
    var backgroundImage = ""
    var emailHint = ""
    var emailText = ""
    var labelText = ""
    var messageText = ""
    var otpLabelText = ""
    var otpMessageText = ""
    var continueBtnText = ""
    var continueBtnTextCaps = false
    var emptyEmailErrorString = ""
    var invalidEmailErrorString = ""
    var isOldTheme = false
    var showOTPField = false
    /**
     * Nullable and defaults to CENTER, matching the "center" default of the string position field
     * below; nothing here keeps the two in step.
     */
    var layoutPosition: AMSViewUtils.LoginLayoutPosition? = AMSViewUtils.LoginLayoutPosition.CENTER
    var position = "center"
    /**
     * Only the button background takes an AMSColorModel. The other colors take an AMSColorItem,
     * and a null leaves that color unset here.
     */
    var buttonColorObject: AMSColorModel? = null
    var buttonTextColorObject: AMSColorItem? = null
    var primaryTextColorObject: AMSColorItem? = null
    var secondaryTextColorObject: AMSColorItem? = null
    var crossBackGroundColorObject: AMSColorItem? = null
    var opacityColorObject: AMSColorItem? = null
    var textColorObject: AMSColorItem? = null
    var primaryColorObject: AMSColorItem? = null
    var secondaryColorObject: AMSColorItem? = null
}
