/*
 * Callback for a pager sub fragment that is shown again.
 */
package com.obvomex.baselibrary.viewFragment

/** A sub fragment told that its page of the pager is shown again. */
interface OnSubFragmentVisibleListener {
    fun onVisibleAgain()
}
