package com.obvomex.baselibrary.settings

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * this interface contains method that should be override at Activity or anywhere else where it is
 * use
 *
 */
interface AMSSettingsListener {

    /**
     * This callback will call when left button in title bar clicked
     */
    fun onLeftButtonClicked(leftButton: AMSTitleBar.LeftButtonType)

    /**
     * This callback will call when delete account clicked
     */
    fun onDeleteAccountClicked()

    /**
     * This callback will call when multisite clicked
     */
    fun onMultiSiteClicked()

    /**
     * This callback will call when chat clicked
     */
    fun onChatClicked()

    /**
     * This callback will call when language clicked
     */
    fun onLanguageClicked()

    /**
     * This callback will call when terms and conditions clicked
     */
    fun onTermsConditionsClicked()

    /**
     * This callback will call when push notification clicked
     */
    fun onPushNotificationClicked()

    /**
     * This callback will call when Offline mode clicked
     */
    fun onOfflineModeClicked(isEnabled: Boolean)

    /**
     * Notifies the listener that the user tapped "My Orders".
     */
    fun onMyOrdersClicked() {}

    /**
     * Notifies the listener that the user tapped "Restore purchase".
     */
    fun onRestorePurchaseClicked() {}

    /**
     * Notifies the listener that the user tapped "Appearance".
     */
    fun onAppearanceClicked() {}
}
