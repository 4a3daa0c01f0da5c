/*
 * Sets a rating of three on a five-star row held as five Boolean states, selecting stars 1 to 3,
 * clearing 4 and 5, and reporting 3.
 */
package com.obvomex.baselibrary.utils

import androidx.compose.runtime.MutableState

internal class SetRating3(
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

        starSelected4.value = false
        starSelected5.value = false


        // The callback runs only after all five states hold the new rating.
        onRatingChanged.invoke(3)
    }
}
