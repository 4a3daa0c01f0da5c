/*
 * Keeps a private reviews repository but defines no state or methods.
 */
package com.obvomex.app839489.ui.viewmodel

import androidx.lifecycle.ViewModel

import com.obvomex.app839489.repository.ReviewsRepository

class ReviewsViewModel(private val repository: ReviewsRepository):ViewModel() {

}
