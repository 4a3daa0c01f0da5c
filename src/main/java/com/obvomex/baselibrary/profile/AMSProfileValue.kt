/*
 * A mutable holder for the profile screen: the listener receives its actions and leftButtonType
 * picks the title bar's left button.
 */
package com.obvomex.baselibrary.profile

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * Texts, user data and enabled rows of the profile screen, filled by the app.
 */
class AMSProfileValue {
    /**
     * Stays null until the app sets it.
     */
    var listener: AMSProfileListener? = null
    var leftButtonType = AMSTitleBar.LeftButtonType.BACK
    var titleBarHeading = ""
    var name = ""
    var email = ""
    var appVersion = ""
    var rewardsPoints = ""
    var chatImageUrl = ""
    var guestLabel = ""
    var loginLabel = ""
    var rewardsLabel = ""
    var wishlistLabel = ""
    var ordersLabel = ""
    var addressLabel = ""
    var changePasswordLabel = ""
    var logoutLabel = ""
    var deleteAccountLabel = ""
    var settingsLabel = ""
    var chatLabel = ""
    var bookmarkLabel = ""
    /**
     * Every row flag defaults to off except isLoginEnabled, which starts true.
     */
    var isLoggedIn = false
    var isLoginEnabled = true
    var isChatEnabled = false
    var isWishlistEnabled = false
    var isRewardsEnabled = false
    var isAddressEnabled = false
    var isOrdersEnabled = false
    var isBookmarkEnabled = false
    var isChangePasswordEnabled = false
}
