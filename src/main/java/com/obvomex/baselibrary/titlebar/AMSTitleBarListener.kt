package com.obvomex.baselibrary.titlebar

/**
 * Only onLeftButtonClick must be implemented; every other callback has an empty default body, so
 * listeners override just what they need.
 */
interface AMSTitleBarListener {

    /**
     * interface method for the left button
     */
    fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType)

    /**
     * interface method for the search bar
     */
    fun onSearchBarClicked() {
    }

    /**
     * interface method for the search bar
     */
    fun onSearchFinished(textValue: String) {
    }

    /**
     * interface method for clear search
     */
    fun onSearchClearClicked() {
    }

    /**
     * interface method for the right button
     */
    fun onRightButtonClick(leftButton: AMSTitleBar.RightButtonType) {
    }
}
