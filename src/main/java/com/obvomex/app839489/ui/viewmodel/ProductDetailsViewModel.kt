/*
 * Exposes its product details repository as a public property and adds nothing else.
 */
package com.obvomex.app839489.ui.viewmodel

import androidx.lifecycle.ViewModel

import com.obvomex.app839489.repository.ProductDetailsRepository

class ProductDetailsViewModel(val repository: ProductDetailsRepository):ViewModel() {

}
