/*
 * Supplies ViewModel creation extras, preferring the given producer over the host activity's
 * defaults.
 */
package com.obvomex.app839489.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasProvider2(
    private val extrasProducer: ((() -> CreationExtras)?), private val fragment: Fragment
) : Function0<CreationExtras> {
    /**
     * requireActivity throws when the fragment is detached.
     */
    override fun invoke() = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
