/*
 * Decides whether a feature may run and, if not, leads the user to buy it. The product id is
 * resolved first, and a test-mode override from private preferences wins over the settings
 * mapping. A feature with no id is let through, and a signed-out user is sent to login when the
 * login system is on. Otherwise the backend is asked, then Google Play, and the purchase screen
 * opens only when both say no. All Play work uses the application's shared BillingClient,
 * connecting it first when it is not ready. Results come back on the main looper. The purchase
 * screen registers a PremiumPurchaseHandler with the application before it launches the billing
 * flow, and one static field tracks the open purchase screen so billing code can toggle its
 * loading state.
 */
package com.obvomex.app839489.premium

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.obvomex.app839489.MainApplication
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.models.iap.IAPTransactionModel
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.fragments.LoginFragment
import com.obvomex.app839489.ui.fragments.PremiumPurchaseFragment
import com.obvomex.app839489.ui.viewmodel.ProfileSharedViewModel
import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetModel
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Premium gate for features linked to an in-app product (settings billing.subscription_add_ons.iap):
 * a feature with no linking is free; otherwise the backend is asked first, then Google Play, and
 * only then is the purchase screen shown. Access is granted only through a verified purchase.
 */
object PremiumAccessHelper {

    /**
     * Only Purchased is acted on here; every other status, PendingVerification included, moves on
     * to the Google Play check.
     */
    enum class BackendEntitlementStatus { Purchased, PendingVerification, NotPurchased, NoPurchaseInfo }

    /**
     * Private preferences file holding the boolean "enabled" and the string "product_id" that
     * drive test mode.
     */
    private const val TEST_PREFS = "ams_iap_test_mode"
    /**
     * The purchase screen currently attached for loading updates. Detach clears it only for the
     * same instance, so a late detach from an older screen cannot clear a newer one.
     */
    private var premiumPurchaseUi: PremiumPurchaseFragment? = null

    fun isTestModeEnabled(context: Context): Boolean =
        context.getSharedPreferences(TEST_PREFS, Context.MODE_PRIVATE).getBoolean("enabled", false)

    /**
     * A stored value that is only whitespace becomes null, so callers fall back to the mapped
     * product id.
     */
    fun getTestProductId(context: Context): String? =
        context.getSharedPreferences(TEST_PREFS, Context.MODE_PRIVATE).getString("product_id", null)
            ?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * True only when at least one linking exists; a null anywhere along the settings chain yields
     * false.
     */
    fun isIapConfigured(settings: SettingsResponse?): Boolean =
        !settings?.billing?.subscription_add_ons?.iap?.iap_linkings.isNullOrEmpty()

    /**
     * Login counts as enabled unless the flag is exactly 1, so missing settings or a missing flag
     * keep the login requirement.
     */
    fun isLoginSystemEnabled(context: Context): Boolean =
        APIData.getInstance().getSettingsData(context)?.general1?.login_settings?.disable_login_signup_module != 1

    private fun isLoggedIn(context: Context) = CMSSharePreferences.getBoolean(context, "isLoggedIn")

    /**
     * Builds "token_type access_token", such as "Bearer abc". It returns an empty string when
     * signed out, when no login data is stored or when the token is blank.
     */
    private fun authHeader(context: Context): String {
        if (!isLoggedIn(context)) return ""
        val login = APIData.getInstance().getLoginData(context) ?: return ""
        return if (login.access_token.isBlank()) "" else "${login.token_type} ${login.access_token}"
    }

    /**
     * Takes the logical product id from the settings mapping, not the Google Play id.
     */
    private fun checkProductPurchaseUrl(productId: String) = API.BASE_URL + "iap/check-product-purchase/" + productId

    private fun iapTransactionUrl() = API.BASE_URL + "iap/transaction"

    /**
     * The cast throws ClassCastException unless the application class is MainApplication.
     */
    private fun app(context: Context) = context.applicationContext as MainApplication

    /**
     * onAccessGranted may run at once (free feature), after the backend check, or after the Play
     * check. onClose is passed on to the login or purchase screen.
     */
    fun handlePremiumAccess(
        fragment: Fragment,
        featureKey: String,
        settingsData: SettingsResponse?,
        additionalData: Any? = null,
        isEditMode: Boolean = false,
        onClose: (() -> Unit)? = null,
        onAccessGranted: () -> Unit
    ) {
        val context = fragment.context ?: return
        // With test mode on and a test id stored, that id replaces the mapped one. Otherwise the
        // mapped id is trimmed, and an empty result becomes null.
        val productId = (if (isTestModeEnabled(context)) getTestProductId(context) else null)
            ?: ProductIdMapper.getProductIdForModuleType(featureKey, settingsData, additionalData)
                ?.trim()?.takeIf { it.isNotEmpty() }
        // No linked product, or no settings to look it up in, means the feature is treated as
        // free.
        if (productId == null || settingsData == null) {
            onAccessGranted()
            return
        }
        // The Play product id comes from the linking; a missing or empty one falls back to the
        // logical id itself.
        val platformProductId = ProductIdMapper.getIapProductIdForProductId(productId, settingsData)
            ?.takeIf { it.isNotEmpty() } ?: productId
        if (isLoginSystemEnabled(context) && !isLoggedIn(context)) {
            // The backend keeps purchases per account, so the user signs in first; the app-launch
            // gate is retried by LaunchFragment once the login succeeds.
            val shared = ViewModelProvider(fragment.requireActivity())[ProfileSharedViewModel::class.java]
            // The app-launch gate skips the shared login request and instead uses the dedicated
            // login instance created below.
            if (featureKey != ProductIdMapper.ModuleType.APP_LAUNCH) shared.openLoginScreen()
            // Stored on the shared view model so the close action can still run if the user
            // dismisses login.
            onClose?.let { shared.setPremiumLoginDismissAction(it) }
            showFragment(
                fragment,
                if (featureKey == ProductIdMapper.ModuleType.APP_LAUNCH) LoginFragment.newInstanceForIapAppLaunchGate()
                else LoginFragment.newInstance()
            )
            return
        }
        // The backend check runs off the main thread in a scope not tied to the fragment, which is
        // why fragment.isAdded is checked before the purchase screen is shown.
        CoroutineScope(Dispatchers.IO).launch {
            checkBackendEntitlement(
                checkProductPurchaseUrl(productId),
                authHeader(context),
                APIData.getInstance().getMasterToken(context)
            ) { status ->
                if (status == BackendEntitlementStatus.Purchased) {
                    onAccessGranted()
                } else {
                    // The backend check uses the logical id; the Play check matches on the
                    // platform id and reports results under the logical one.
                    checkGooglePlayEntitlement(context, platformProductId, productId) { result ->
                        if (result is PremiumAccessResult.AccessAllowed) {
                            onAccessGranted()
                        } else if (fragment.isAdded) {
                            showPurchaseScreen(
                                fragment, featureKey, settingsData, additionalData, productId,
                                platformProductId, isEditMode, onClose, onAccessGranted
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * HomeActivity adds the screen itself; otherwise the calling fragment adds it only if it is a
     * BaseFragment, and in any other case nothing is shown.
     */
    private fun showFragment(fragment: Fragment, screen: Fragment) {
        val host = fragment.activity
        if (host is HomeActivity) host.addFragment(screen) else (fragment as? BaseFragment<*, *, *>)?.addFragment(screen)
    }

    private fun checkGooglePlayEntitlement(
        context: Context,
        platformProductId: String,
        productId: String,
        callback: (PremiumAccessResult) -> Unit
    ) {
        // Guard so the caller's callback runs at most once, whichever path delivers a result
        // first.
        var delivered = false
        val once: (PremiumAccessResult) -> Unit = { if (!delivered) { delivered = true; callback(it) } }
        val billingClient = app(context).billingClient
        if (billingClient.isReady) {
            queryPurchases(billingClient, platformProductId, productId, once)
        } else {
            // When the client is not connected, the listener goes on to the purchase query with
            // the same guarded callback.
            billingClient.startConnection(GooglePlayEntitlementListener(billingClient, platformProductId, productId, once))
        }
    }

    internal fun queryPurchases(
        billingClient: BillingClient,
        platformProductId: String,
        logicalProductId: String,
        callback: (PremiumAccessResult) -> Unit
    ) {
        // Only one-time (INAPP) purchases are queried, so a subscription never grants access
        // through this check.
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
            val owned = purchases.filter { p -> p.products.any { it.trim().equals(platformProductId, true) } }
            // The order of cases matters. A failed query denies access with its debug message. A
            // purchased copy wins over a pending one, so one PURCHASED and one PENDING entry give
            // AccessAllowed.
            val result = when {
                billingResult.responseCode != BillingClient.BillingResponseCode.OK ->
                    PremiumAccessResult.AccessNotAllowed(logicalProductId, billingResult.debugMessage)
                owned.any { it.purchaseState == Purchase.PurchaseState.PURCHASED } ->
                    PremiumAccessResult.AccessAllowed(logicalProductId, "google_play")
                owned.any { it.purchaseState == Purchase.PurchaseState.PENDING } ->
                    PremiumAccessResult.PurchasePending(logicalProductId, "google_play")
                else -> PremiumAccessResult.AccessNotAllowed(logicalProductId, "google_play")
            }
            // Posted to the main looper so callers can touch the UI directly in the callback.
            Handler(Looper.getMainLooper()).post { callback(result) }
        }
    }

    private fun showPurchaseScreen(
        fragment: Fragment,
        featureKey: String,
        settingsData: SettingsResponse,
        additionalData: Any?,
        productId: String,
        platformProductId: String,
        exitAppOnCancel: Boolean,
        onClose: (() -> Unit)?,
        onAccessGranted: () -> Unit
    ) {
        val activity = fragment.requireActivity()
        val purchaseFragment = PremiumPurchaseFragment.newInstanceForPremiumPurchase(productId, exitAppOnCancel)
        onClose?.let { purchaseFragment.setCloseCallback(it) }
        // Mutable boxes handed to the handler so it reads the current screen and Play id through
        // shared references.
        val activeFragment = Ref.ObjectRef<PremiumPurchaseFragment?>().apply { element = purchaseFragment }
        val pendingProductId = Ref.ObjectRef<String?>().apply { element = platformProductId }
        // Runs when the user asks to buy. The handler is registered before the flow launches, so
        // purchase updates have a receiver.
        purchaseFragment.setPurchaseCallback {
            app(activity).registerPurchaseCallback(
                PremiumPurchaseHandler(
                    additionalData, pendingProductId, activity, featureKey, settingsData,
                    activeFragment, fragment, activity, onAccessGranted
                )
            )
            // Only failure is handled here: the loading state stops and a popup shows. A
            // successful launch leaves the outcome to the registered handler.
            initiatePurchase(activity, platformProductId) { message ->
                setPremiumPurchaseButtonLoading(false)
                showPremiumErrorPopup(purchaseFragment, message)
            }
        }
        showFragment(fragment, purchaseFragment)
    }

    /**
     * Passes a no-op for onPurchaseInitiated, because the purchase result arrives through the
     * registered handler instead.
     */
    private fun initiatePurchase(activity: Activity, platformProductId: String, onError: (String) -> Unit) {
        val billingClient = app(activity).billingClient
        if (billingClient.isReady) {
            queryAndLaunchPurchase(activity, billingClient, platformProductId, {}, onError)
        } else {
            billingClient.startConnection(PurchaseInitiationListener(activity, billingClient, platformProductId, {}, onError))
        }
    }

    internal fun queryAndLaunchPurchase(
        activity: Activity,
        billingClient: BillingClient,
        platformProductId: String,
        onPurchaseInitiated: () -> Unit,
        onError: (String) -> Unit
    ) {
        // Tries a one-time product first, then a subscription using its first offer token. An id
        // that exists only as a subscription gives null for INAPP and is found on the SUBS query.
        queryProductDetails(billingClient, platformProductId, BillingClient.ProductType.INAPP) { inapp ->
            if (inapp != null) {
                launchPurchase(activity, billingClient, inapp, null, onPurchaseInitiated, onError)
            } else {
                queryProductDetails(billingClient, platformProductId, BillingClient.ProductType.SUBS) { subs ->
                    val offerToken = subs?.subscriptionOfferDetails?.firstOrNull()?.offerToken
                    if (subs != null && offerToken != null) {
                        launchPurchase(activity, billingClient, subs, offerToken, onPurchaseInitiated, onError)
                    } else {
                        // Reached when neither query found the product or the subscription has no
                        // offer. It is posted because the error path shows UI.
                        Handler(Looper.getMainLooper()).post { onError("Product not found") }
                    }
                }
            }
        }
    }

    private fun queryProductDetails(
        billingClient: BillingClient,
        productId: String,
        productType: String,
        onResult: (ProductDetails?) -> Unit
    ) {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId).setProductType(productType).build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        // A non-OK response or an empty list yields null, which makes the caller try SUBS or
        // report "Product not found".
        billingClient.queryProductDetailsAsync(params) { billingResult, list ->
            onResult(if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) list.firstOrNull() else null)
        }
    }

    private fun launchPurchase(
        activity: Activity,
        billingClient: BillingClient,
        details: ProductDetails,
        offerToken: String?,
        onPurchaseInitiated: () -> Unit,
        onError: (String) -> Unit
    ) {
        // Posted so the billing flow is launched from the main thread with the activity.
        Handler(Looper.getMainLooper()).post {
            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
            offerToken?.let { productParams.setOfferToken(it) }
            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productParams.build())).build()
            val result: BillingResult = billingClient.launchBillingFlow(activity, flowParams)
            // OK only means the purchase sheet opened; the purchase itself is reported elsewhere.
            if (result.responseCode == BillingClient.BillingResponseCode.OK) onPurchaseInitiated()
            else onError(result.debugMessage)
        }
    }

    /**
     * Does nothing once the host is detached. A blank message is replaced by the default billing
     * text.
     */
    private fun showPremiumErrorPopup(host: Fragment, message: String) {
        if (!host.isAdded) return
        val popup = BottomSheetCommonFragment()
        popup.arguments = Bundle().apply { putString("bottom_sheet", "premium_error") }
        popup.setConfig(BottomSheetModel().apply {
            dialogTitle = "Purchase failed"
            dialogDescription = message.ifBlank { "Billing is not available" }
            positiveButtonText = "OK"
            showCrossButton = true
        })
        // The popup is given an empty action, so confirming it only dismisses it.
        popup.setListener(PremiumErrorPopupListener(popup, host) {})
        popup.show(host.requireActivity().supportFragmentManager, popup.tag)
    }

    /**
     * No effect when no purchase screen is attached.
     */
    fun setPremiumPurchaseButtonLoading(isLoading: Boolean) {
        premiumPurchaseUi?.setPremiumPurchaseLoading(isLoading)
    }

    fun attachPremiumPurchaseUiForLoading(fragment: PremiumPurchaseFragment) {
        premiumPurchaseUi = fragment
    }

    fun detachPremiumPurchaseUiForLoading(fragment: PremiumPurchaseFragment) {
        if (premiumPurchaseUi === fragment) premiumPurchaseUi = null
    }

    /** The user closed the purchase screen: later billing events for it are dropped. */
    fun cancelPremiumPurchaseFlowFromUser() {
        // Needs an attached screen for its context; with none attached the handler stays
        // registered.
        premiumPurchaseUi?.context?.let { app(it).registerPurchaseCallback(null) }
    }

    /** Restores Play purchases to the backend; [callback] gets the number restored, 0 on failure. */
    fun restorePurchases(context: Context, callback: (Int) -> Unit) {
        // The count covers purchased INAPP items only, and it is delivered while the backend posts
        // are still running.
        val billingClient = app(context).billingClient
        val main = Handler(Looper.getMainLooper())
        val query = {
            val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
                val restored = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                    // A failed query restores nothing, so the callback receives 0.
                    purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED } else emptyList()
                restored.forEach { sendIAPTransactionToBackend(context, it) }
                main.post { callback(restored.size) }
            }
        }
        if (billingClient.isReady) {
            query()
        } else {
            // A failed connection reports 0. A disconnect is only logged and does not call back.
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) query()
                    else main.post { callback(0) }
                }

                override fun onBillingServiceDisconnected() {
                    SentryLogcatAdapter.e("PremiumAccessHelper", "Billing service disconnected")
                }
            })
        }
    }

    /** Posts a Play purchase to the backend, or without the login system refreshes the local order cache. */
    fun sendIAPTransactionToBackend(context: Context, purchase: Purchase) {
        val app = app(context)
        CoroutineScope(Dispatchers.IO).launch {
            // Without the login system the purchase itself is not posted; the other overload is
            // called instead.
            if (!isLoginSystemEnabled(context)) {
                com.obvomex.app839489.premium.sendIAPTransactionToBackend(context, app)
                return@launch
            }
            // Only the first product of the purchase is sent; a purchase with no products sends
            // nothing.
            val platformId = purchase.products.firstOrNull()?.trim() ?: return@launch
            // Maps the Play id back to the logical product id through the linkings. When no
            // linking matches, the Play id is sent as is.
            val productId = APIData.getInstance().getSettingsData(context)?.billing?.subscription_add_ons?.iap
                ?.iap_linkings?.find { it.iap_product_id?.trim() == platformId }?.product_id ?: platformId
            val model = IAPTransactionModel(
                product_id = productId,
                purchase_token = purchase.purchaseToken,
                order_id = purchase.orderId,
                package_name = purchase.packageName,
                purchase_time = purchase.purchaseTime
            )
            com.obvomex.app839489.premium.sendIAPTransactionToBackend(iapTransactionUrl(), model, authHeader(context), APIData.getInstance().getMasterToken(context))
        }
    }
}
