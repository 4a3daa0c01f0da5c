/*
 * Handles the outcome of one purchase attempt started from a premium screen. For a PURCHASED
 * purchase, it works out which product id was expected and grants access only if the purchase
 * contains that id. Granting closes the active purchase sheet and then calls onAccessGranted, but
 * only while the fragment is still attached. The pending, failed and cancelled callbacks, and a
 * mismatched purchase, clear the purchase button's loading state. Purchases in any other state are
 * ignored by onPurchaseHandled.
 */
package com.obvomex.app839489.premium

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.Purchase
import com.obvomex.app839489.interfaces.PurchaseCallback
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse
import com.obvomex.app839489.ui.fragments.PremiumPurchaseFragment
import com.obvomex.baselibrary.utils.CommonUtils
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.jvm.internal.Ref

/**
 * The pending id and the active sheet are Ref.ObjectRef holders, so reads and writes to element
 * are shared with whoever created this handler.
 */
internal class PremiumPurchaseHandler(
    private var pendingAdditionalData: Any?,
    private val pendingPlatformProductId: Ref.ObjectRef<String?>,
    private val context: Context,
    private val moduleType: String,
    private val settingsResponse: SettingsResponse,
    private val activePremiumPurchaseFragment: Ref.ObjectRef<PremiumPurchaseFragment?>,
    private val fragment: Fragment,
    private val activity: FragmentActivity,
    private val onAccessGranted: () -> Unit
) : PurchaseCallback {

    override fun onPurchaseHandled(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // A blank id counts as absent. For example, "  " trims to "" and becomes null, so the
            // mapped id is used instead.
            val pendingProductId =
                pendingPlatformProductId.element
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }
            // In test mode the configured test product id replaces the id mapped from the module
            // type and settings.
            val mappedProductId =
                if (PremiumAccessHelper.isTestModeEnabled(context)) {
                    PremiumAccessHelper.getTestProductId(context)
                } else {
                    ProductIdMapper.getProductIdForModuleType(moduleType, settingsResponse, pendingAdditionalData)
                        ?.trim()
                        ?.takeIf { it.isNotEmpty() }
                }
            val expectedProductId = pendingProductId ?: mappedProductId
            // Only the purchased ids are trimmed here, because expectedProductId is already
            // trimmed. For example, "Premium_Pack " matches "premium_pack". A null expected id
            // always falls to the mismatch branch.
            if (expectedProductId != null && purchase.products.any { it.trim().equals(expectedProductId, ignoreCase = true) }) {
                Log.d("PremiumAccessHelper", "Purchase successful for module type: $moduleType")
                CommonUtils.showLogs("[IAP Feature] Purchase successful for module type: $moduleType")
                Handler(Looper.getMainLooper()).post {
                    PremiumAccessHelper.setPremiumPurchaseButtonLoading(false)
                    activePremiumPurchaseFragment.element?.closeAfterSuccessfulPurchase()
                    // The shared reference is cleared so that a later purchase does not act on a
                    // sheet that is already closed.
                    activePremiumPurchaseFragment.element = null
                    // Navigation is skipped when the fragment has left its activity, but the sheet
                    // and the loading state are still handled above.
                    if (fragment.isAdded && !fragment.isDetached) {
                        val decor = activity.window?.decorView
                        if (decor != null) {
                            // Posting to the decor view defers onAccessGranted to a later UI pass,
                            // after the close call has returned. Without a window it runs at once.
                            decor.post { onAccessGranted() }
                        } else {
                            onAccessGranted()
                        }
                    } else {
                        Log.d(
                            "PremiumAccessHelper",
                            "Fragment no longer active, skipping navigation. Fragment: ${fragment.javaClass.simpleName}, isAdded: ${fragment.isAdded}, isDetached: ${fragment.isDetached}"
                        )
                        CommonUtils.showLogs("[IAP Feature] Purchase successful but fragment is no longer active - navigation skipped")
                    }
                }
            } else {
                SentryLogcatAdapter.w("PremiumAccessHelper", "Purchase received but product doesn't match. expected=$expectedProductId, purchased=${purchase.products}")
                // A mismatched purchase only clears the loading state and grants nothing.
                Handler(Looper.getMainLooper()).post { PremiumAccessHelper.setPremiumPurchaseButtonLoading(false) }
            }
        }
    }

    override fun onPurchasePending(purchase: Purchase) {
        Log.d("PremiumAccessHelper", "Purchase pending — clearing purchase button loading")
        // Unlike onPurchaseHandled, these callbacks clear the loading state on whichever thread
        // calls them, without posting.
        PremiumAccessHelper.setPremiumPurchaseButtonLoading(false)
    }

    override fun onBillingFailed() {
        SentryLogcatAdapter.e("PremiumAccessHelper", "Billing failed")
        CommonUtils.showLogsError("[IAP Feature] Billing failed")
        PremiumAccessHelper.setPremiumPurchaseButtonLoading(false)
    }

    override fun onCancelledPurchase() {
        Log.d("PremiumAccessHelper", "Purchase cancelled by user")
        CommonUtils.showLogs("[IAP Feature] Purchase cancelled")
        PremiumAccessHelper.setPremiumPurchaseButtonLoading(false)
    }
}
