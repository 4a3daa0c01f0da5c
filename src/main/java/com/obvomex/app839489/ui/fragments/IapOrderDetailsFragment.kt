/*
 * Shows the details of a single in-app-purchase order inside a Compose view. The order does not
 * come from this fragment's own MyOrdersViewModel. It comes from an activity-scoped
 * OrderDetailsSharedViewModel that another screen in the same activity fills. Each emitted
 * OrderListResponse is flattened into an AMSIapOrderDetailsValue, and the details composable is
 * redrawn from it. The title bar reports its left button to this fragment, which passes the button
 * to leftButtonHandle.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.databinding.FragmentIapOrderDetailsBinding
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.models.order.OrderListResponse
import com.obvomex.app839489.repository.MyOrdersRepository
import com.obvomex.app839489.ui.viewmodel.MyOrdersViewModel
import com.obvomex.app839489.ui.viewmodel.OrderDetailsSharedViewModel
import com.obvomex.baselibrary.order.AMSIapOrderDetails
import com.obvomex.baselibrary.order.AMSIapOrderDetailsValue
import com.obvomex.baselibrary.order.AMSOrderProductItem
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener

class IapOrderDetailsFragment :
    BaseFragment<MyOrdersViewModel, FragmentIapOrderDetailsBinding, MyOrdersRepository>(),
    AMSTitleBarListener {

    /**
     * Because this is scoped to the activity, the fragment shares the instance that other
     * fragments in the same activity use. It is separate from the MyOrdersViewModel named by
     * getViewModel.
     */
    private val sharedViewModel: OrderDetailsSharedViewModel by activityViewModels()

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentIapOrderDetailsBinding.inflate(inflater, container, false)

    override fun getFragmentRepository(): MyOrdersRepository {
        val remoteDataSource = remoteDataSource
        val api = remoteDataSource.buildApi(ApiInterface::class.java)
        return MyOrdersRepository(api)
    }

    override fun getViewModel(): Class<MyOrdersViewModel> = MyOrdersViewModel::class.java

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        leftButtonHandle(leftButton, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBarOrderDetails.setTitleBarListener(this)
        binding.titleBarOrderDetails.setTitleBarHeading(getString(R.string.lbl_label_order_details))
        // Observing with viewLifecycleOwner ties delivery to the view's lifecycle, so updates stop
        // once the view is destroyed. Every emission rebuilds the whole details screen.
        sharedViewModel.orderResponse.observe(viewLifecycleOwner) {
            handleOrderResponse(this, it)
        }
    }

    companion object {
        fun handleOrderResponse(fragment: IapOrderDetailsFragment, orderData: OrderListResponse) {
            // A missing status becomes an empty string. This gives an empty status label and,
            // because it is not "completed", shows the not-listed notice.
            val rawStatus = orderData.verificationStatus ?: ""

            // Null fields become empty strings, and a null order id shows as "#" alone. The first
            // letter of the status is capitalised, so "pending" becomes "Pending". The total and
            // the single item's price both come from iapProductPrice. The platform tag is
            // "iap_ios" when the platform contains "ios" in any case, as with "iOS"; any other
            // value, null included, gives "iap_android".
            val details = AMSIapOrderDetailsValue(
                orderId            = "#${orderData.iapOrderId ?: ""}",
                orderStatus        = rawStatus.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() },
                orderDate          = AMSUtils.getDateString(orderData.iapCreatedAt) ?: "",
                orderTotal         = orderData.iapProductPrice ?: "",
                paymentMethodTitle = orderData.paymentPlatform ?: "",
                labelOrderStatus   = fragment.getString(R.string.lbl_label_order_status),
                labelOrderDate     = fragment.getString(R.string.lbl_label_date),
                labelTotal         = fragment.getString(R.string.lbl_label_total),
                labelNotListed     = fragment.getString(R.string.lbl_label_order_not_listed),
                labelItems         = fragment.getString(R.string.lbl_label_items),
                labelItemsCount    = fragment.getString(R.string.lbl_label_items_count),
                items              = listOf(
                    AMSOrderProductItem(
                        orderData.iapProductId?.let { fragment.getString(R.string.id_with_value, it) } ?: "",
                        orderData.productTitle ?: "",
                        null,
                        orderData.iapProductPrice ?: "",
                        true,
                        orderData.paymentPlatform,
                        if ((orderData.paymentPlatform ?: "").lowercase().contains("ios")) "iap_ios" else "iap_android",
                        fragment.getString(R.string.lbl_label_downloads)
                    )
                ),
                showNotListed      = !rawStatus.equals("completed", ignoreCase = true)
            )
            // Calling setContent again replaces the previous composition, so the newest order is
            // always the one shown.
            fragment.binding.orderDetailsComposeView.setContent {
                AMSIapOrderDetails(details)
            }
        }
    }
}
