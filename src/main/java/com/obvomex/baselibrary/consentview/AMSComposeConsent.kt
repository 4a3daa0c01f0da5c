/*
 * Contract for a consent view that accepts a listener for its events.
 */
package com.obvomex.baselibrary.consentview

interface AMSComposeConsent {
    fun setConsentListener(amsListener: AMSConsentViewListener)
}
