/*
 * Builds AdminViewModel for ViewModelProvider and hands it the AdminInterface given to the
 * factory. Any other requested class is rejected.
 */
package com.obvomex.app839489.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obvomex.app839489.network.AdminInterface
import com.obvomex.app839489.ui.viewmodel.AdminViewModel

class AdminViewModelFactory(private val apiService: AdminInterface) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of AdminViewModel, which keeps the unchecked
        // cast on the next line valid.
        if (modelClass.isAssignableFrom(AdminViewModel::class.java)) {
            return AdminViewModel(apiService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
