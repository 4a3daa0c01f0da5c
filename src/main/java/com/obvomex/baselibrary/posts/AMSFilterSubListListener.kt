/*
 * Callback given a toggled sub-filter model and its new check state.
 */
package com.obvomex.baselibrary.posts

interface AMSFilterSubListListener {
    fun onItemListClick(itemList: AMSFilterModel, isChecked: Boolean)
}
