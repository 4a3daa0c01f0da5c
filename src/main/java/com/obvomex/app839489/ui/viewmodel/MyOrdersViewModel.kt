/*
 * Loads orders from the repository on demand and publishes the Resource result to orders; each
 * fetchOrders call launches in viewModelScope and replaces the previous value.
 */
package com.obvomex.app839489.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.models.order.OrderListResponse
import com.obvomex.app839489.repository.MyOrdersRepository

import kotlinx.coroutines.launch

class MyOrdersViewModel(private val repository: MyOrdersRepository) : ViewModel() {
    private val _orders = MutableLiveData<Resource<List<OrderListResponse>>>()
    fun fetchOrders(token:String,masterToken:String) = viewModelScope.launch {
        val response = repository.getOrders(token,masterToken,1,20)
        // Set directly rather than posted, because viewModelScope resumes on the main thread,
        // where setValue must run.
        _orders.value = response
    }

    val orders: LiveData<Resource<List<OrderListResponse>>> get() = _orders

}
