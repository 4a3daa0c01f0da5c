/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there are shared across that
 * activity's fragments.
 */
package com.obvomex.app839489.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider(private val fragment: Fragment): Lambda<ViewModelStore>(0),
    () -> ViewModelStore {
    /**
     * Fails with IllegalStateException before the fragment is attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().run {
        viewModelStore
    }
}
