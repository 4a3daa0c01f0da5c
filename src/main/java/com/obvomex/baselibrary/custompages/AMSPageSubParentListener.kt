/*
 * Callbacks a sub-page list sends to its parent: row click, add, and the left button.
 */
package com.obvomex.baselibrary.custompages

import androidx.fragment.app.Fragment

interface AMSPageSubParentListener {
    fun onItemClick(positionItem: AMSPageListValue)
    fun leftButton(fragment: Fragment)
    fun add(positionItem: AMSPageListValue)
}
