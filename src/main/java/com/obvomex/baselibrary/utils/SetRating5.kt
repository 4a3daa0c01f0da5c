/*
 * Sets the highest rating, five, on a five-star row held as five Boolean states, selecting every
 * star and reporting 5 to onRatingChanged.
 */
package com.obvomex.baselibrary.utils

import androidx.compose.runtime.MutableState

internal class SetRating5(
    private val starSelected1: MutableState<Boolean>,
    private val starSelected2: MutableState<Boolean>,
    private val starSelected3: MutableState<Boolean>,
    private val starSelected4: MutableState<Boolean>,
    private val starSelected5: MutableState<Boolean>,
    private val onRatingChanged: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        starSelected1.value = true
        starSelected2.value = true
        starSelected3.value = true
        starSelected4.value = true
        starSelected5.value = true

        // No star is cleared here, since no higher rating exists, and the listener is told only
        // after all states are set.
        onRatingChanged.invoke(5)
    }
}
