/*
 * A mutable holder for the settings screen's flags, switch states and labels. Most labels default
 * to English text, while the merge-app, currency and language values start empty.
 */
package com.obvomex.baselibrary.settings

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** Rows, labels and switch states of the settings screen ([AMSSettingViewCompose]). */
class AMSSettingsValue {
    var settingsListener: AMSSettingsListener? = null
    var titleBarLeftButton: AMSTitleBar.LeftButtonType? = null
    var titleHeading: String = ""
    var version: String = ""

    var isNotificationsEnabled = false
    var isAppearanceEnabled = false
    var isOfflineModeEnabled = false
    var isMultisiteEnabled = false
    var isLanguageEnabled = false
    var isTncEnabled = false
    var isMyOrdersEnabled = false
    var isRestorePurchaseEnabled = false
    var isChatEnabled = false
    var showCurrency = false
    /**
     * Switch states are separate fields from the row flags above, so each is set on its own.
     */
    var notificationsToggleChecked = false
    var offlineModeToggleChecked = false

    var pushNotificationsLabel: String = "Push notifications"
    var notificationsLabel: String = "Notifications"
    var appearanceLabel: String = "Appearance"
    var offlineModeLabel: String = "Offline mode"
    var mergeAppLabel: String = ""
    var mergeAppName: String = ""
    var currencyLabel: String = ""
    var currencyValue: String = ""
    var languageLabel: String = "Language"
    var languageText: String = ""
    var tncLabel: String = "Terms and conditions"
    var myOrdersLabel: String = "My orders"
    var restorePurchase: String = "Restore purchase"
    var chatLabel: String = "Chat"
}
