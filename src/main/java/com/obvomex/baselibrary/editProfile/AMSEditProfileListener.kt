/*
 * Callbacks the edit-profile screen sends to the host: the entered names and email on submit, a
 * request to hide the keyboard, and title-bar left-button taps with the button type.
 */
package com.obvomex.baselibrary.editProfile

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * Actions of the edit-profile screen, handled by the host app.
 */
interface AMSEditProfileListener {
    fun editProfileButtonClick(firstName: String, lastName: String, email: String)
    fun hideSoftKeyboard()
    fun onTitleBarLeftButtonClick(buttonType: AMSTitleBar.LeftButtonType)
}
