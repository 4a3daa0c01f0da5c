/*
 * Holds one selected order so that screens sharing this view model can observe it;
 * setOrderResponse uses setValue, so it must be called on the main thread.
 */
package com.obvomex.app839489.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obvomex.app839489.network.models.order.OrderListResponse

class OrderDetailsSharedViewModel : ViewModel() {
    private val _orderResponse = MutableLiveData<OrderListResponse>()
    val orderResponse: LiveData<OrderListResponse> = _orderResponse

    fun setOrderResponse(value: OrderListResponse) {
        _orderResponse.value = value
    }
}
