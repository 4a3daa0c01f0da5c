package com.obvomex.baselibrary.settings

import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * Interface for the settings UI.
 */
interface AMSSettings {

    /**
     * set the listener for the settings
     */
    fun setSettingListener(amsSettingsInterface: AMSSettingsListener)

    /**
     * set the color of the background
     */
    fun setSettingBackgroundColor(amsColorModel: AMSColorModel)

    /**
     * set the heading title of the settings
     */
    fun setTitleHeading(msg: String)

    /**
     * set the left button type of the title bar
     */
    fun setLeftButton(leftButton: AMSTitleBar.LeftButtonType)

    /**
     * Set delete account is enable or not
     */
    fun enableDeleteAccount(enable: Boolean)

    /**
     * set multisite enable or not
     */
    fun enableMultisite(enable: Boolean)

    /**
     * set multisite with custom name enable or not
     */
    fun enableMultisite(enable: Boolean, titleName: String)

    /**
     * set chat enable or not
     */
    fun enableChat(enable: Boolean)

    /**
     * set chat enable or not with chat name
     */
    fun enableChat(enable: Boolean, title: String)

    /**
     * set language enable or not
     */
    fun enableLanguage(enable: Boolean)

    /**
     * set language enable or not with text name
     */
    fun enableLanguage(enable: Boolean, textLang: String)

    /**
     * set terms & conditions enable or not
     */
    fun enableTerms(enable: Boolean)

    /**
     * Set language name
     */
    fun setLanguageName(name: String)

    /**
     * Set notification switch
     */
    fun setNotificationSwitch(isChecked: Boolean)

    /**
     * Set notification enable or not
     */
    fun enableNotification(enable: Boolean)

    /**
     * set merge app name on settings
     */
    fun setMergeAppName(name: String)
}
