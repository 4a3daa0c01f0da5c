/*
 * Usable as a String-to-Unit lambda, it hands each received string and itemNameState to
 * AMSPageDetailViewCreatePostView.setItemName.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.runtime.MutableState

internal class AMSPageDetailViewCreatePostViewItemName(private val itemNameState: MutableState<String>) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        AMSPageDetailViewCreatePostView.setItemName(itemNameState, it)
    }
}
