/*
 * Sets a rating of two on a five-star row held as five Boolean states, selecting stars 1 and 2 and
 * then reporting 2 to onRatingChanged.
 */
package com.obvomex.baselibrary.utils

import androidx.compose.runtime.MutableState

internal class SetRating2(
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

        // Stars above the chosen one are cleared, so lowering the rating from a higher value
        // leaves no stale selections.
        starSelected3.value = false
        starSelected4.value = false
        starSelected5.value = false
        onRatingChanged.invoke(2)
    }
}
