/*
 * Declares the navigation operations a host view offers: taking an adapter, showing or reloading a
 * top-level fragment by position, and adding, finding or removing fragments and sub-fragments
 * inside it.
 */
package com.obvomex.baselibrary.viewFragment

import androidx.fragment.app.Fragment

interface AMSNavigationView {

    fun addSubFragment(fragment: Fragment, position: Int, currentpos: Boolean)

    fun addSubFragmentWithoutBackTrace(fragment: Fragment, ab: Boolean)

    fun getCurrentFragment(position: Int): Fragment?

    fun getTopChildFragment(position: Int): Fragment?

    fun reloadViewFragment(position: Int)

    fun removeAllSubViewFragment(position: Int)

    fun removeAllViewsFragment()

    fun removeFragment(fragment: Fragment)

    fun removeSubFragment(fragment: Fragment)

    fun setViewAdapter(adapter: AMSViewFragmentAdapter)

    fun showViewFragment(position: Int)
}
