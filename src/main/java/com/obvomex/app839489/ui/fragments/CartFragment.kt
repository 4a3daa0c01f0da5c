/*
 * Shows the cart screen and acts as its listener. When the view is created, it writes three sample
 * products into the cart store held by the APIData singleton. It then reads the stored list back
 * and passes it to the cart view, together with the title and back button setup. Listener
 * callbacks send back presses to leftButtonHandle, open the rewards or coupon fragment on top, and
 * remove items by position before handing the view a refreshed list.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.databinding.FragmentCartBinding
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.repository.CartRepository
import com.obvomex.app839489.ui.viewmodel.CartViewModel
import com.obvomex.baselibrary.cart.AMSCartListener
import com.obvomex.baselibrary.cart.AMSCartValue
import com.obvomex.baselibrary.model.AMSCartProductItem
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import java.util.ArrayList

class CartFragment : BaseFragment<CartViewModel, FragmentCartBinding, CartRepository>(), AMSCartListener {

    override fun getFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCartBinding = FragmentCartBinding.inflate(inflater, container, false)

    override fun getFragmentRepository(): CartRepository {
        val token = remoteDataSource.buildApi(ApiInterface::class.java)
        return CartRepository(token)
    }

    override fun getViewModel(): Class<CartViewModel> = CartViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The three sample items differ only by name. They are added before the list is read at
        // the end of this method, so they appear in it.
        APIData.getInstance().addCartProduct(requireContext(), AMSCartProductItem(0, 0, "A Product", "$18.50", "$24.00", "", "1", "Size: Medium, Color: Orange, Fit: Regular, Material: Cotton", 0.0, false, "4.5", 245,"In Stock", true, true, "0"))
        APIData.getInstance().addCartProduct(requireContext(), AMSCartProductItem(0, 0, "B Product", "$18.50", "$24.00", "", "1", "Size: Medium, Color: Orange, Fit: Regular, Material: Cotton", 0.0, false, "4.5", 245,"In Stock", true, true, "0"))
        APIData.getInstance().addCartProduct(requireContext(), AMSCartProductItem(0, 0, "C Product", "$18.50", "$24.00", "", "1", "Size: Medium, Color: Orange, Fit: Regular, Material: Cotton", 0.0, false, "4.5", 245,"In Stock", true, true, "0"))

        binding.cartView.initCartView(AMSCartValue().also {
            // Registering this fragment as the listener routes the view's title bar, rewards,
            // coupon and removal events to the overrides below.
            it.setListener(this)
            it.setTitleBarHeading("Cart")
            it.titleBarLeftButton = AMSTitleBar.LeftButtonType.BACK
            it.setCartProductsList(APIData.getInstance().getCartProducts(requireContext()))
        })
    }

    override fun onTitleBarLeftButtonClick(buttonType: AMSTitleBar.LeftButtonType) {
        leftButtonHandle(buttonType, this)
    }

    override fun openRewardsScreen() {
        addFragment(RewardsFragment())
    }

    override fun openCouponScreen() = addFragment(ApplyCouponFragment())

    /**
     * The item is removed from the store first and the list is read again afterwards, so
     * updateList receives the list without that item; position indexes the stored list.
     */
    override fun removeProductFromCart(position: Int, updateList: (list: ArrayList<AMSCartProductItem>) -> Unit) {
        APIData.getInstance().removeCartProduct(requireContext(), position)
        updateList(APIData.getInstance().getCartProducts(requireContext()))
    }
}
