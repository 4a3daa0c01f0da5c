/*
 * One adapter object serves two unrelated callback interfaces: billing product-details responses
 * and Play Services task completions. Its five untyped constructor fields are reinterpreted by
 * whichever callback fires, so an instance works only for the callback whose argument types its
 * creator supplied. Invoking the other callback fails with ClassCastException at the first cast
 * that does not fit.
 */
package com.obvomex.app839489.premium

import android.app.Activity
import androidx.compose.runtime.MutableState
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.b_2
import com.obvomex.baselibrary.mergeapp.AMSMergeComposeView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.maps.android.compose.CameraPositionState
import java.io.Serializable
import kotlin.jvm.internal.F_2

/**
 * Shared callback: passes product details results to PremiumAccessHelper
 * ([kind] 0 or any other value selects the handler) and task completions to AMSMergeComposeView.
 */
internal class PremiumPurchaseListener(
    val productId: Serializable?,
    val activity: Any?,
    val params: Any?,
    val onSuccess: Any?,
    val onResult: Any?,
    val kind: Int
) : ProductDetailsResponseListener, OnCompleteListener<Any?> {

    /**
     * Each field is cast to a map or Compose state type before forwarding, together with the
     * completed task, so an instance built for the billing path throws here.
     */
    override fun onComplete(task: Task<Any?>) {
        AMSMergeComposeView.onMapTaskComplete(
            productId as F_2,
            activity as CameraPositionState,
            params as MutableState<*>,
            onSuccess as MutableState<*>,
            onResult as MutableState<*>,
            task
        )
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        detailsList: List<ProductDetails>
    ) {
        // The casts in both branches are identical and only the target method differs, so a caller
        // choosing kind only decides which handler receives the same arguments. Function casts are
        // checked against arity at runtime, so a lambda of the wrong parameter count fails at the
        // cast.
        when (kind) {
            0 -> PremiumAccessHelper.onInappProductsQueried(
                productId as String,
                activity as Activity,
                params as b_2,
                onSuccess as () -> Unit,
                onResult as (String?) -> Unit,
                billingResult,
                detailsList
            )
            else -> PremiumAccessHelper.onProductDetailsQueried(
                productId as String,
                activity as Activity,
                params as b_2,
                onSuccess as () -> Unit,
                onResult as (String?) -> Unit,
                billingResult,
                detailsList
            )
        }
    }
}
