package com.obvomex.app839489.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Caller-supplied extras win. A null producer or a null result uses the activity's default extras.
 */
internal class ActivityExtrasProvider5(
    private val extrasProducer: ((() -> CreationExtras)?), private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke() = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
