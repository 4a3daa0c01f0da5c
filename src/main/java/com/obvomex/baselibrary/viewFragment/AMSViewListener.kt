/*
 * Callback through which a sub-view fragment asks for the content at its position.
 */
package com.obvomex.baselibrary.viewFragment

interface AMSViewListener {
    fun callSubFragment(position: Int, fragment: AMSSubViewFragment)
}
