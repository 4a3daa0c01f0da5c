/*
 * Returns the host activity's ViewModelStore at call time, throwing if the fragment is detached.
 */
package com.obvomex.app839489.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProvider1(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
