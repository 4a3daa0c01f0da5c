/*
 * Plain data for a shipping method list. Each row holds the method id, display title, price,
 * currency symbol and a checked flag. The listener gets a whole row back.
 */
package com.obvomex.baselibrary.shipping

import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel

/** One shipping method row. */
data class AMSShippingListComposeValue(
    var method_id: String = "",
    var title: String = "",
    var price: String = "",
    var currencySymbol: String = "",
    var isChecked: Boolean = false
)

/** The button under the shipping list. */
data class AMSShippingComposeValue(
    var buttonColor: AMSColorModel? = null,
    var text: String = "",
    var textColor: AMSColorItem? = null
)

interface AMSShippingListener {
    fun onItemClicked(item: AMSShippingListComposeValue)
}
