/*
 * Sets up the app process on startup: it loads stored client credentials, configures crash
 * reporting, language and fonts, then builds a Play Billing client and connects it. Purchase
 * results arrive in purchasesUpdatedListener, which sends each outcome either to handlePurchase or
 * to the one PurchaseCallback a screen has registered through registerPurchaseCallback. After each
 * successful connection or reconnection, syncPendingPurchasesToBackend queries owned in-app
 * purchases. It then either refreshes the local order store or acknowledges each completed
 * purchase and reports it to the backend. All these paths share billingClient, which is assigned
 * near the end of onCreate.
 */
package com.obvomex.app839489

import kotlinx.coroutines.Dispatchers
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.base.utils.DynamicFontManager
import com.obvomex.app839489.base.utils.EncryptedSharedPrefs
import com.obvomex.app839489.interfaces.PurchaseCallback
import com.obvomex.app839489.network.API
import com.obvomex.app839489.premium.AmsLocalIapOrdersStore
import com.obvomex.app839489.premium.PremiumAccessHelper
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.CommonUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.android.core.performance.AppStartMetrics
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainApplication : MultiDexApplication() {
    private lateinit var prefs: SharedPreferences
    lateinit var encryptedSharedPrefs: EncryptedSharedPrefs
    lateinit var billingClient: BillingClient
        private set
    /**
     * Holds one listener at a time; registering another replaces it, and null silences UI
     * notifications because every notification goes through a safe call.
     */
    private var purchaseCallback: PurchaseCallback? = null
    /**
     * Filled from preferences in onCreate before isFirebaseCrash runs, so Crashlytics receives the
     * stored value rather than the empty default.
     */
    private var clientId: String = ""
    var clientSecret: String = ""
    var version: String = "1.0.0"

    /**
     * BILLING_UNAVAILABLE maps to onBillingFailed, while USER_CANCELED and any code not listed map
     * to onCancelledPurchase. An OK result passes each purchase to handlePurchase. An OK result
     * with a null or empty list is also reported as a cancellation, so the UI can leave its
     * waiting state.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            when (billingResult.responseCode) {
                BillingResponseCode.BILLING_UNAVAILABLE -> handleBillingFailedEvents()
                BillingResponseCode.USER_CANCELED -> handleCancelEvents()
                BillingResponseCode.OK -> {
                    if (purchases.isNullOrEmpty()) {
                        Log.d(
                            "BillingClient",
                            "PurchasesUpdatedListener OK with empty list; treating as flow end for UI"
                        )
                        handleCancelEvents()
                    } else {
                        purchases.forEach(::handlePurchase)
                    }
                }
                else -> {
                    handleCancelEvents()
                    SentryLogcatAdapter.e("PurchasesUpdatedListener", "Error: ${billingResult.debugMessage}")
                }
            }
        }

    /**
     * Handle a callback that purchases were cancelled by the user or any other reason
     */
    private fun handleCancelEvents() {
        purchaseCallback?.onCancelledPurchase()
    }

    /**
     * Handle a callback that purchases had failed by the user or any other reason
     */
    private fun handleBillingFailedEvents() {
        purchaseCallback?.onBillingFailed()
    }

    /**
     * appContext is lateinit and set only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context
            private set
    }

    override fun onCreate() {
        // onApplicationCreate runs before super.onCreate and onApplicationPostCreate at the very
        // end, so the start metrics cover all of the setup between them.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()
        appContext = applicationContext
        prefs = applicationContext.getSharedPreferences(
            "MY_NEW_PREFERENCES",
            MODE_PRIVATE
        )
        encryptedSharedPrefs = EncryptedSharedPrefs(applicationContext);

        // toString turns the nullable result into a String; a missing key yields the empty
        // default.
        clientId = prefs.getString("AMS_CLIENT_ID", "").toString()
        clientSecret = prefs.getString("AMS_CLIENT_SECRET", "").toString()
        // Must follow the clientId read above, since it copies clientId into a Crashlytics key.
        isFirebaseCrash()
        MultiDex.install(this)
        API.oneSignalLanguage= Locale.getDefault().language

        AMSLanguageUtils.setDownloadedLanguage(
            CMSSharePreferences.getStringSharedPreferences(
                API.LANG,
                this
            )
        )
        AMSLanguageUtils.init(applicationContext)

        val sourceLang =
            CMSSharePreferences.getStringSharedPreferences(API.DEFAULT_LANG, this)
        // A stored value of "0" leaves the source language unset; any other value is applied.
        if (sourceLang != "0") {
            AMSLanguageUtils.setSourceLanguage(sourceLang)
        }

        // Initialize Dynamic Font Manager
        CommonUtils.showLogs("[DynamicFontManager]\uD83D\uDE80 === MainApplication onCreate - Initializing Dynamic Fonts ===")
        val dynamicFontManager = DynamicFontManager.getInstance(this)
        dynamicFontManager.initializeFonts()
        // The billing client is assigned here, so anything reading billingClient before this point
        // in onCreate would fail on the lateinit property.
        initBillingClient()
        AppStartMetrics.onApplicationPostCreate(this)
    }

    /**
     * Turns on Crashlytics collection and tags reports with clientId and version, but only when
     * API.isFirebaseCrashEnable() returns true. Any exception is passed to AMSUtils.showException
     * instead of stopping startup.
     */
    private fun isFirebaseCrash() {


        if (API.isFirebaseCrashEnable()) {
            try {
                FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true
                FirebaseCrashlytics.getInstance().setCustomKey("id", clientId)
                FirebaseCrashlytics.getInstance().setCustomKey("version ", version)
            } catch (e: Exception) {
                AMSUtils.showException(e)
            }
        }
    }

    /**
     * When enabled, starts OneSignal with verbose logging and asks for notification permission on
     * an IO coroutine; exceptions are printed and not rethrown.
     */
    private fun isOneSignal() {


        if (API.isOneSignalEnable()) {
            try {
                OneSignal.Debug.logLevel = LogLevel.VERBOSE
                OneSignal.initWithContext(this, API.ONESIGNAL_APP_ID)

                CoroutineScope(Dispatchers.IO).launch {
                    OneSignal.Notifications.requestPermission(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Screens pass themselves here to receive purchase, pending, cancel and failure events.
     */
    fun registerPurchaseCallback(callback: PurchaseCallback?) {
        purchaseCallback = callback
    }


    /**
     * enablePendingPurchases lets PENDING purchases reach the listener, where handlePurchase
     * reports them. A disconnect triggers one reconnect attempt, and a successful setup syncs
     * purchases the user already owns.
     */
    private fun initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                reconnectBillingClient() // Retry connection logic
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    Log.d("BillingClient", "BillingClient setup finished successfully.")
                    // Try to acknowledge any purchases made outside the app
                    syncPendingPurchasesToBackend()
                } else {
                    SentryLogcatAdapter.e("BillingClient", "Error during BillingClient setup: ${billingResult.debugMessage}")
                }
            }
        })
    }

    /**
     * Starts a new connection on the same client. A successful reconnect syncs purchases, while a
     * failed setup or a further disconnect does nothing more.
     */
    private fun reconnectBillingClient() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // Retry connection logic here if needed
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    Log.d("BillingClient", "Reconnected successfully.")
                    syncPendingPurchasesToBackend()
                }
            }
        })
    }

    /**
     * For a PURCHASED purchase that is not yet acknowledged, the callback fires inside the
     * acknowledge result whether or not acknowledgement succeeded. An already acknowledged
     * purchase notifies the callback at once. PENDING goes to onPurchasePending, and
     * UNSPECIFIED_STATE is treated as a cancellation.
     */
    private fun handlePurchase(purchase: com.android.billingclient.api.Purchase) {

        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                Log.d("BillingClient", "Purchase completed: Products=${purchase.products}, State=PURCHASED")

                if (!purchase.isAcknowledged) {

                    val params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken).build()
                    billingClient.acknowledgePurchase(params) { billingResult ->
                        if (billingResult.responseCode == BillingResponseCode.OK) {
                            Log.d("BillingClient", "Success to acknowledge purchase: ${billingResult.responseCode}")
                        } else {
                            SentryLogcatAdapter.e("BillingClient", "Failed to acknowledge purchase: ${billingResult.debugMessage}")
                        }
                        purchaseCallback?.onPurchaseHandled(purchase)
                    }
                }else
                    purchaseCallback?.onPurchaseHandled(purchase)
                // Runs for every PURCHASED purchase straight away, without waiting for the
                // asynchronous acknowledgement above to finish.
                PremiumAccessHelper.sendIAPTransactionToBackend(this, purchase)

            }
            Purchase.PurchaseState.PENDING -> {
                Log.d("BillingClient", "Purchase pending approval: Products=${purchase.products}, State=PENDING")
                purchaseCallback?.onPurchasePending(purchase)
            }
            Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                SentryLogcatAdapter.w(
                    "BillingClient",
                    "Purchase in unknown state: Products=${purchase.products}, State=UNSPECIFIED_STATE"
                )
                purchaseCallback?.onCancelledPurchase()
            }
        }
    }

    /**
     * Recovers purchases completed while the app was not listening. Only the in-app product type
     * is queried, so subscriptions are not part of this sync.
     */
    private fun syncPendingPurchasesToBackend() {
        // Check if billing client is ready
        if (!billingClient.isReady) {
            Log.d("BillingClient", "Billing client not ready, skipping purchase sync")
            return
        }

        val queryParams = QueryPurchasesParams.newBuilder()
            .setProductType("inapp")
            .build()

        billingClient.queryPurchasesAsync(queryParams) { billingResult, purchases ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                Log.d("BillingClient", "Syncing purchases to backend. Found ${purchases.size} purchases")
                // Without the login system, only the local IAP order store is refreshed
                if (!PremiumAccessHelper.isLoginSystemEnabled(this)) {
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            AmsLocalIapOrdersStore.refreshFromPlayBilling(this@MainApplication, billingClient)
                        } catch (e: Exception) {
                            SentryLogcatAdapter.e("BillingClient", "Local IAP sync failed", e)
                        }
                    }
                    return@queryPurchasesAsync
                }
                for (purchase in purchases) {
                    // Pending and unspecified purchases are skipped here and are not reported.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        Log.d(
                            "BillingClient",
                            "Found completed purchase: ${purchase.products}, Acknowledged: ${purchase.isAcknowledged}"
                        )
                        // An unacknowledged purchase is reported only after its acknowledge
                        // attempt finishes, whatever the result, and continue keeps it from being
                        // reported twice. For example, with one acknowledged and one
                        // unacknowledged purchase, the first is reported immediately and the
                        // second only from its acknowledge callback.
                        if (!purchase.isAcknowledged) {
                            val ackParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken).build()
                            billingClient.acknowledgePurchase(ackParams) { ackResult ->
                                if (ackResult.responseCode == BillingResponseCode.OK) {
                                    Log.d("BillingClient", "Acknowledged purchase during sync: ${purchase.products}")
                                }
                                PremiumAccessHelper.sendIAPTransactionToBackend(this, purchase)
                            }
                            continue
                        }
                        PremiumAccessHelper.sendIAPTransactionToBackend(this, purchase)
                    }
                }
            } else {
                SentryLogcatAdapter.e("BillingClient", "Failed to query purchases for sync: ${billingResult.debugMessage}")
            }
        }
    }


}
