/*
 * Declares what a web-view component offers its host: forwarding of lifecycle calls, URL loading
 * and history navigation, back handling, cookie clearing, access to the top and bottom ad
 * containers, and title-bar styling through AMSColorModel. Configuration arrives through
 * setConfig, and events go to the AMSWebViewListener passed to onSetWebViewListener. loadWebUrl
 * defaults isTranslate to false.
 */
package com.obvomex.baselibrary.webview

import android.widget.LinearLayout
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.model.AMSWebViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar

interface AMSCustomWebView {

    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun setWebViewVisibility(visibility: Int)
    fun setViewVisibility(visibility: Int)
    fun setWebViewVisibility(visibility: Int, isFreePlan: Boolean)
    fun getWebViewCurrentUrl(): String
    fun onSetWebViewListener(amsWebListener: AMSWebViewListener)
    fun onBackPressed(): Boolean
    fun onRefresh()
    fun loadWebUrl(url: String, isTranslate : Boolean = false)
    fun getTopAdView(): LinearLayout
    fun getBottomAdView(): LinearLayout
    fun canGoBack(): Boolean
    fun canGoForward(): Boolean
    fun goBack()
    fun goForward()
    fun setConfig(config: AMSWebViewModel)
    /**
     * Takes the arguments of a permission-result callback: the request code, the requested
     * permissions and their index-aligned grant results.
     */
    fun locationCallback(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    )

    fun clearCookies()
    fun setLeftButton(leftButton: AMSTitleBar.LeftButtonType)
    fun setWebViewTitleIconColor(amsColorModel: AMSColorModel)
    fun setWebViewTitleTextColor(amsColorModel: AMSColorModel)
    fun setStatusHeight(titleHeight: Float)
    fun setWebViewTitleBorderColor(amsColorModel: AMSColorModel)
    fun setWebViewTitleColor(amsColorModel: AMSColorModel)

}
