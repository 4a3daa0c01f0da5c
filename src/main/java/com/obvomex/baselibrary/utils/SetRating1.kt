/*
 * Sets a rating of one on a five-star row held as five Boolean states, marking only star 1
 * selected. It then reports 1 to onRatingChanged.
 */
package com.obvomex.baselibrary.utils

import androidx.compose.runtime.MutableState

internal class SetRating1(
    private val starSelected1: MutableState<Boolean>,
    private val starSelected2: MutableState<Boolean>,
    private val starSelected3: MutableState<Boolean>,
    private val starSelected4: MutableState<Boolean>,
    private val starSelected5: MutableState<Boolean>,
    private val onRatingChanged: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        starSelected1.value = true

        starSelected2.value = false
        starSelected3.value = false
        starSelected4.value = false
        starSelected5.value = false

        // The states are written before the callback, so a listener reading them sees the new
        // selection.
        onRatingChanged.invoke(1)
    }
}
