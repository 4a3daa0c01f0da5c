/*
 * Each method is a host-side action; logout and deleteAccount take a callback that the host runs
 * afterwards.
 */
package com.obvomex.baselibrary.profile

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * Actions of the profile screen, handled by the host app.
 */
interface AMSProfileListener {
    fun editProfile()
    fun openLoginScreen()
    fun openBookmark()
    fun openWishlistScreen()
    fun openOrdersScreen()
    fun openAddressScreen()
    fun openChangePasswordScreen()
    fun openChatScreen()
    fun openSettingsScreen()
    fun logout(onLogoutSuccess: () -> Unit)
    fun deleteAccount(onDeleteSuccess: () -> Unit)
    fun onTitleBarLeftButtonClick(buttonType: AMSTitleBar.LeftButtonType)
}
