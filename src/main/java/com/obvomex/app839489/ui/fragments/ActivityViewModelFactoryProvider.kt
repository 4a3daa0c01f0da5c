/*
 * Returns the host activity's default ViewModelProvider.Factory, so ViewModels are created with
 * the activity's own factory.
 */
package com.obvomex.app839489.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryProvider(private val fragment: Fragment): Lambda<ViewModelProvider.Factory>(0),
    () -> ViewModelProvider.Factory {
    /**
     * Throws IllegalStateException if the fragment is not attached when this is called.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().run {
        defaultViewModelProviderFactory
    }
}
