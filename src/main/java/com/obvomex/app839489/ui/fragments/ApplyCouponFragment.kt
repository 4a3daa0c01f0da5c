/*
 * Hosts the coupon screen as a fragment whose binding, CartViewModel and CartRepository are
 * created through the BaseFragment hooks, with the repository wrapping the ApiInterface client
 * from remoteDataSource.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.databinding.FragmentApplyCouponBinding
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.repository.CartRepository
import com.obvomex.app839489.ui.viewmodel.CartViewModel

class ApplyCouponFragment : BaseFragment<CartViewModel, FragmentApplyCouponBinding, CartRepository>() {

    override fun getFragmentRepository(): CartRepository {
        val token = remoteDataSource.buildApi(ApiInterface::class.java)
        return CartRepository(token)
    }

    override fun getFragmentBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentApplyCouponBinding.inflate(inflater, container, false)

    override fun getViewModel(): Class<CartViewModel> = CartViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the base setup runs here, and this class fills in and observes no view content.
        super.onViewCreated(view, savedInstanceState)
    }
}
