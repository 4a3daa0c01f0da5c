/*
 * Callback for a tapped main filter row, given the model and a checked flag.
 */
package com.obvomex.baselibrary.posts

interface AMSFilterMainListListener {
    fun onItemListClick(itemList: AMSFilterModel, isChecked: Boolean)
}
