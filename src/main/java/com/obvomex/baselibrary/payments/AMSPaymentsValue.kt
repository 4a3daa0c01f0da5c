/*
 * Data for a payment-method picker: a row with id, title and checked flag, the style of the button
 * below the list, and a click callback.
 */
package com.obvomex.baselibrary.payments

import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel

/** One payment method row. */
data class AMSPaymentsValue(var id: String = "", var title: String = "", var isChecked: Boolean = false)

/** The button under the payments list. */
data class AMSPaymentsComposeValue(
    var buttonColor: AMSColorModel? = null,
    var text: String = "",
    var textColor: AMSColorItem? = null
)

interface AMSPaymentsListener {
    fun onItemClicked(item: AMSPaymentsValue)
}
