/*
 * Receives button taps from the consent view, which calls onAcceptBtnClick and onCloseBtnClick.
 */
package com.obvomex.baselibrary.consentview

interface AMSConsentViewListener {
    fun onDismissBtnClick()
    fun onCloseBtnClick()
    fun onAcceptBtnClick()
}
