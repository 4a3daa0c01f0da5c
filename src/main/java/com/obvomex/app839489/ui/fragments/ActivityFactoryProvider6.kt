/*
 * Yields the host activity's default ViewModel factory at call time; requireActivity throws if the
 * fragment is detached.
 */
package com.obvomex.app839489.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProvider6(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
