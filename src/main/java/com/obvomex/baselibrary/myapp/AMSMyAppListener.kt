/*
 * Callbacks from the app-list screen: open an app, search or close search, create, skip, log out,
 * switch between grid and list, and report errors.
 */
package com.obvomex.baselibrary.myapp

interface AMSMyAppListener {
    fun loadApp(amsItem: AMSAllAppValue)
    fun onCloseSearch()
    fun onCreateButtonClicked()
    fun onLogoutClicked()
    fun onSearchClicked(text: String)
    fun onSkipButtonClicked()
    fun setupGridView()
    fun setupListView()
    fun showError(msg: String)
    fun onLoginError()
}
