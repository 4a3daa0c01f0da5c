/*
 * A mutable set of texts, images, colors and feature flags for the login screen, filled by the app
 * before the screen opens. Strings default to empty. The flags default to a plain email login with
 * cancel and forgot-password shown, and every social, OTP and terms option off.
 */
package com.obvomex.baselibrary.login

import android.graphics.Bitmap
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.utils.AMSViewUtils

/**
 * Settings and texts of the login screen, filled by the app before openLoginScreen.
 */
class AMSLoginValue {
    var andText = ""
    var appLogoImage = ""
    var backgroundImage = ""
    /**
     * A ready bitmap kept beside the backgroundImage string. Both may be set, and this class does
     * not choose between them.
     */
    var backgroundBitmap: Bitmap? = null
    var continueButtonText = ""
    var emailHint = ""
    var passwordHint = ""
    var newPasswordHint = ""
    var forgotPasswordString = ""
    var multiLoginButtonText = ""
    var privacyPolicyText = ""
    var termsAndConditionsText = ""
    var tncFullText = ""
    var emptyEmailErrorString = ""
    var invalidEmailErrorString = ""
    var emptyPasswordErrorString = ""
    var invalidPasswordLengthErrorMessage = ""
    var offlineErrorString = ""
    /**
     * Defaults to 8. The matching error text is invalidPasswordLengthErrorMessage, which the app
     * must supply, since it starts empty.
     */
    var passwordCharacterLimit = 8
    /**
     * Unlike the forgot-password value, this position is non-null and has no string twin.
     */
    var layoutPosition = AMSViewUtils.LoginLayoutPosition.CENTER
    var socialIconShape: AMSViewUtils.SocialLoginIconType? = null
    var buttonColorObject: AMSColorModel? = null
    var buttonTextColorObject: AMSColorItem? = null
    var primaryTextColorObject: AMSColorItem? = null
    var secondaryTextColorObject: AMSColorItem? = null
    var crossBackGroundColorObject: AMSColorItem? = null
    var isFacebookLoginEnabled = false
    var isGoogleLoginEnabled = false
    var isOTPEnabled = false
    var isTncEnabled = false
    var multiLoginMethodEnabled = false
    var showEmailGroup = true
    var showOrGroup = false
    var showSocialIcon = false
    var showCancelButton = true
    var showForgotPassword = true
    var stackStatus = false
}
