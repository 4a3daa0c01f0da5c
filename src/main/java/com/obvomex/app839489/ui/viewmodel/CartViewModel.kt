/*
 * View model holding a CartRepository but exposing no state or actions.
 */
package com.obvomex.app839489.ui.viewmodel

import androidx.lifecycle.ViewModel

import com.obvomex.app839489.repository.CartRepository

class CartViewModel(
    private val repository: CartRepository
) : ViewModel() {

}
