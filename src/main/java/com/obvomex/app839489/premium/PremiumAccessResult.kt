package com.obvomex.app839489.premium

/**
 * Result of premium access check for a feature.
 */
sealed class PremiumAccessResult {
    /** Access to the feature is allowed */
    data class AccessAllowed(val featureId: String, val source: String) : PremiumAccessResult()

    /** Access to the feature is not allowed */
    data class AccessNotAllowed(val featureId: String, val source: String) : PremiumAccessResult()

    /** The user needs to log in */
    data class LoginNeeded(val featureId: String, val source: String) : PremiumAccessResult()


    /** Purchase is not allowed */
    data class PurchaseNotAllowed(val featureId: String, val source: String) : PremiumAccessResult()

    /** Purchase is pending */
    data class PurchasePending(val featureId: String, val source: String) : PremiumAccessResult()}
