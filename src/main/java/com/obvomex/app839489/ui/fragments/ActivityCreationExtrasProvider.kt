/*
 * Supplies CreationExtras for a ViewModel, using the given producer when present and otherwise the
 * host activity's default extras.
 */
package com.obvomex.app839489.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
): Lambda<CreationExtras>(0), () -> CreationExtras {
    /**
     * With a null producer, requireActivity throws unless the fragment is attached to an activity.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().run {
            defaultViewModelCreationExtras
        }
}
