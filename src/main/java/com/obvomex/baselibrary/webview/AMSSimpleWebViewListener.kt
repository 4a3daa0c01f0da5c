/*
 * Back-press callback from a simple web view to its host.
 */
package com.obvomex.baselibrary.webview

interface AMSSimpleWebViewListener {
    fun onBackPressClicked()
}
