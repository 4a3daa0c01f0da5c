/*
 * Loads a list of orders, shows it in a Compose list inside the fragment, and opens a details
 * screen when an in-app-purchase order is tapped. onViewCreated sets up the title bar, starts
 * observing the view model's orders, and then fetches them. When the settings turn off the
 * login/signup module, orders come from a local IAP store that is refreshed from Play Billing;
 * otherwise they come from the server through the view model. Every load converts each
 * OrderListResponse into an AMSOrderListItem for display. It also rebuilds orderResponseMap, which
 * click handling uses to find the raw response behind a tapped row.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.obvomex.app839489.MainApplication
import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.databinding.FragmentMyOrdersBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.models.order.OrderListResponse
import com.obvomex.app839489.premium.AmsLocalIapOrdersStore
import com.obvomex.app839489.repository.MyOrdersRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.viewmodel.MyOrdersViewModel
import com.obvomex.app839489.ui.viewmodel.OrderDetailsSharedViewModel
import com.obvomex.baselibrary.order.AMSOrderList
import com.obvomex.baselibrary.order.AMSOrderListItem
import com.obvomex.baselibrary.order.AMSOrderProductItem
import com.obvomex.baselibrary.titlebar.AMSTitleBar.LeftButtonType
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyOrdersFragment :
    BaseFragment<MyOrdersViewModel, FragmentMyOrdersBinding, MyOrdersRepository>(),
    AMSTitleBarListener {

    /**
     * Scoped to the activity, so another fragment of the same activity can read the response that
     * onOrderClicked stores here.
     */
    private val orderDetailsSharedViewModel: OrderDetailsSharedViewModel by activityViewModels()
    /**
     * Replaced as a whole on every load and empty until the first one, so taps before then do
     * nothing. If two responses produce the same key, toMap keeps the later one.
     */
    private var orderResponseMap: Map<String, OrderListResponse> = emptyMap()

    override fun getFragmentBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMyOrdersBinding.inflate(inflater, container, false)

    override fun getFragmentRepository() =
        MyOrdersRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun getViewModel(): Class<MyOrdersViewModel> = MyOrdersViewModel::class.java

    override fun onLeftButtonClick(leftButton: LeftButtonType) {
        leftButtonHandle(leftButton, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBarOrders.setTitleBarListener(this)
        binding.titleBarOrders.setTitleBarHeading(getString(R.string.orders))
        setLeftButton()

        // The observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed.
        observeOrders()
        fetchOrders()
    }

    private fun observeOrders() {
        viewModel.orders.observe(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                val source = resource.value
                // Each order is reachable by its numeric id and by its "#"-prefixed IAP order id
                orderResponseMap = source.flatMap { response ->
                    val regularId = response.id?.toString()?.takeIf { it.isNotBlank() }
                    val iapId = response.iapOrderId?.takeIf { it.isNotBlank() }
                    listOfNotNull(
                        regularId?.let { it to response },
                        iapId?.let { "#$it" to response }
                    )
                }.toMap()
                // The map is rebuilt before rendering, so a click on the new list always finds its
                // response.
                renderOrders(source.map { it.toUiModel() }, isLoading = false)
            } else {
                // Any state other than Success clears the map and shows an empty, non-loading
                // list.
                orderResponseMap = emptyMap()
                renderOrders(emptyList(), isLoading = false)
            }
        }
    }

    private fun fetchOrders() {
        val settings = APIData.getInstance().getSettingsData(requireContext())
        // When this flag equals 1, the server is never called and only locally stored IAP orders
        // are shown.
        if (settings?.general1?.login_settings?.disable_login_signup_module == 1) {
            fetchLocalIapOrders()
            return
        }
        val loginData = APIData.getInstance().getLoginData(requireContext())
        // With token_type "Bearer" and access_token "abc", this gives "Bearer abc".
        val authorization = "${loginData?.token_type} ${loginData?.access_token}".trim()
        // Without an access token, the list is shown as empty and no request is sent.
        if (loginData?.access_token.isNullOrEmpty()) {
            renderOrders(emptyList(), isLoading = false)
            return
        }
        // The spinner stays until the observer receives the view model's result.
        renderOrders(emptyList(), isLoading = true)
        viewModel.fetchOrders(authorization, API.amsMasterToken)
    }

    private fun fetchLocalIapOrders() {
        // Cached orders are shown at once, and the loading indicator appears only when the cache
        // is empty.
        val cached = AmsLocalIapOrdersStore.cachedOrderListResponses(requireContext())
        orderResponseMap = cached.flatMap { response ->
            val regularId = response.id?.toString()?.takeIf { it.isNotBlank() }
            val iapId = response.iapOrderId?.takeIf { it.isNotBlank() }
            listOfNotNull(
                regularId?.let { it to response },
                iapId?.let { "#$it" to response }
            )
        }.toMap()
        renderOrders(cached.map { it.toUiModel() }, isLoading = cached.isEmpty())

        val app = requireContext().applicationContext as MainApplication
        // The coroutine is cancelled when the fragment's view is destroyed, so it never renders
        // into a dead binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // The billing refresh runs on the IO dispatcher, and the UI work after it resumes on
            // the main thread.
            val result = withContext(Dispatchers.IO) {
                AmsLocalIapOrdersStore.refreshFromPlayBilling(requireContext(), app.billingClient)
            }
            // The refreshed result replaces both the map and the displayed list, including the
            // cached entries shown earlier.
            orderResponseMap = result.flatMap { response ->
                val regularId = response.id?.toString()?.takeIf { it.isNotBlank() }
                val iapId = response.iapOrderId?.takeIf { it.isNotBlank() }
                listOfNotNull(
                    regularId?.let { it to response },
                    iapId?.let { "#$it" to response }
                )
            }.toMap()
            renderOrders(result.map { it.toUiModel() }, isLoading = false)
        }
    }

    private fun renderOrders(orders: List<AMSOrderListItem>, isLoading: Boolean) {
        // Each call replaces the whole Compose content, so the list always reflects only the
        // latest orders and loading flag.
        binding.ordersComposeView.setContent {
            AMSOrderList(
                orders = orders,
                isLoading = isLoading,
                emptyText = getString(R.string.no_orders_found),
                onClick = ::onOrderClicked
            )
        }
    }

    private fun onOrderClicked(orderItem: AMSOrderListItem) {
        // The row id is the numeric id when one exists, otherwise "#" plus the IAP order id, and
        // both forms are keys in the map.
        val response = orderResponseMap[orderItem.id] ?: return
        // Taps on non-IAP orders are ignored.
        if (response.isIapOrder != true) return
        orderDetailsSharedViewModel.setOrderResponse(response)
        addFragment(IapOrderDetailsFragment())
    }

    private fun setLeftButton() {
        // MENU is used only when the FROM_BOTTOM argument is true and the host HomeActivity has
        // its menu enabled; every other case gets BACK.
        if (arguments?.getBoolean(API.FROM_BOTTOM) == true && requireActivity() is HomeActivity) {
            val homeActivity = requireActivity() as HomeActivity
            if (homeActivity.isMenuEnabled) {
                binding.titleBarOrders.setLeftButton(LeftButtonType.MENU)
            } else {
                binding.titleBarOrders.setLeftButton(LeftButtonType.BACK)
            }
        } else {
            binding.titleBarOrders.setLeftButton(LeftButtonType.BACK)
        }
    }

    private fun OrderListResponse.toUiModel(): AMSOrderListItem {
        val isIap = isIapOrder == true
        // An IAP order with iapOrderId "X1" gives "#X1", a regular order with id 42 gives "#42",
        // and a missing id gives "#".
        val fallbackId = if (isIap && !iapOrderId.isNullOrBlank()) "#$iapOrderId" else "#${id ?: ""}"
        val rawDate = if (isIap) iapCreatedAt else dateCreated
        val displayDate = AMSUtils.getDateString(rawDate).orEmpty()
        // With currencySymbol "$" and total "10.00", this gives "$10.00". A non-blank IAP price is
        // used exactly as stored.
        val totalValue = if (isIap && !iapProductPrice.isNullOrBlank()) iapProductPrice else "${currencySymbol.orEmpty()}${total.orEmpty()}"
        // This local shadows the status property: IAP orders show verificationStatus instead.
        val status = if (isIap) verificationStatus else status

        // IAP orders show one synthetic product, dropped when both its title and id text are
        // blank. Its badge is "iap_ios" if the platform contains "ios" in any case, and
        // "iap_android" otherwise.
        val products = if (isIap) {
            val iapId = iapProductId?.takeIf { it.isNotBlank() }?.let { getString(R.string.id_with_value, it) }.orEmpty()
            listOf(
                AMSOrderProductItem(
                    idText = iapId,
                    title = productTitle.orEmpty(),
                    imageUrl = null,
                    priceText = iapProductPrice.orEmpty(),
                    isIapItem = true,
                    paymentPlatform = paymentPlatform,
                    iapBadgeText = if (paymentPlatform.orEmpty().lowercase(Locale.ROOT).contains("ios")) "iap_ios" else "iap_android",
                    categoriesText = getString(R.string.no_category_available)
                )
            ).filter { it.title.isNotBlank() || it.idText.isNotBlank() }
        } else {
            (lineItems ?: emptyList()).map { item ->
                val finalValue = item.subtotal?.takeIf { it.isNotBlank() } ?: item.total?.takeIf { it.isNotBlank() }
                // The price uses subtotal first, then total, prefixed with the order's currency
                // symbol. The image uses the product image src if it is non-blank, otherwise the
                // order thumbnail.
                AMSOrderProductItem(
                    idText = item.productId?.takeIf { it.isNotBlank() }?.let { getString(R.string.id_with_value, it) }.orEmpty(),
                    title = item.name.orEmpty(),
                    imageUrl = item.image?.src?.takeIf { it.isNotBlank() } ?: item.amsOrderThumbnail,
                    priceText = finalValue?.let { "${currencySymbol.orEmpty()}$it" }.orEmpty(),
                    isIapItem = false,
                    paymentPlatform = null,
                    iapBadgeText = null,
                    categoriesText = ""
                )
            }.filter { it.title.isNotBlank() || it.idText.isNotBlank() }
        }

        // The numeric id comes first here so it matches the key used in orderResponseMap. Status
        // gets its first letter capitalised, so "completed" becomes "Completed".
        return AMSOrderListItem(
            id = id?.toString() ?: fallbackId,
            orderNumber = fallbackId,
            date = displayDate,
            status = status.orEmpty().replaceFirstChar { if (it.isLowerCase()) it.uppercaseChar() else it },
            totalText = totalValue,
            products = products,
            isIap = isIap
        )
    }
}
