/*
 * Callbacks from the language screen: a chosen language with callbacks for failure and for no
 * connection, and taps on the title-bar left button.
 */
package com.obvomex.baselibrary.language

import com.obvomex.baselibrary.titlebar.AMSTitleBar

interface AMSLanguageListener {
    fun onLanguageSelected(
        name: String,
        code: String,
        title: String,
        wrongCallBack: () -> Unit,
        noInternetCallBack: () -> Unit
    )

    fun onLeftButtonClicked(leftButton: AMSTitleBar.LeftButtonType)
}
