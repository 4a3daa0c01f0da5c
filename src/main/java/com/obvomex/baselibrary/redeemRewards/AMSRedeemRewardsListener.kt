/*
 * Redeem tap with entered points, and the points-to-price text from the host.
 */
package com.obvomex.baselibrary.redeemRewards

interface AMSRedeemRewardsListener {
    fun onRedeemClick(points: String)
    fun getPointsToPrice(points: String): String
}
