/*
 * Keeps a repository and a paging listener passed in at construction, but defines no behaviour of
 * its own.
 */
package com.obvomex.app839489.ui.viewmodel

import androidx.lifecycle.ViewModel

import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.listener.PostPagingListener

class PostPagingViewModel(
    private val apiService: SplashRepository,
    private val pageListener: PostPagingListener
) : ViewModel() {


}
