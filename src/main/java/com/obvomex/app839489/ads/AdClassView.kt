/*
 * Implements the ad entry points without showing any ad. Each initialiser only logs its arguments
 * through AMSUtils.showLogs. showAdIfAvailable, loadAd and interstitialAdInitialize invoke their
 * completion callback synchronously, so callers continue at once.
 */
package com.obvomex.app839489.ads

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import android.widget.LinearLayout

import com.obvomex.app839489.base.utils.AMSUtils

class AdClassView {
    /**
     * Neither field is read or written by any method in this class.
     */
    var isAdsBuild = false
    var OPEN_AD_ADID:String = ""
    fun AdInitalize(
        context: Context,
        adId: String,
        alignment: String,
        topView: LinearLayout?,
        bottomView: LinearLayout?
    ) {
        AMSUtils.showLogs("No Ad---- $adId ---- $alignment,$topView,$bottomView ")
    }
    fun AdInitalize(
        activity: Activity,
        adId: String,
        alignment: String,
        topView: LinearLayout,
        bottomView: LinearLayout,
        fullWidth: Boolean? = false,
        onShowAdComplete: () -> Unit
    ) {
        AMSUtils.showLogs("No Ad---- $adId , $alignment,$topView,$bottomView,$fullWidth")
    }

    fun showAdIfAvailable(activity: Activity, onShowAdComplete: () -> Unit
    ) {
        // The callback runs on the caller's thread before this method returns, so code waiting for
        // an ad to be dismissed goes on immediately.
        onShowAdComplete()
    }
    fun scriptAdInitialize(context: Context, webview: WebView, url:String,tempHeight:Int) {
        AMSUtils.showLogs("No Ad---- ${webview} , $url,$tempHeight")
    }
    fun scriptAdInitializePageSection( webview: WebView,url:String,tempHeight:Int) {
        AMSUtils.showLogs("No Ad----  $url,$tempHeight")
    }

    fun loadAd(context: Context, onInitializeComplete: () -> Unit) {
        onInitializeComplete()
    }
    /**
     * Logs the id, then calls onInitializeComplete in the same call.
     */
    fun interstitialAdInitialize(activity: Activity, adId: String, onInitializeComplete: () -> Unit) {
        AMSUtils.showLogs("No Ad---- $adId ")
        onInitializeComplete()
    }
}
