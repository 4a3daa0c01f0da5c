/*
 * Sets a rating of four on a five-star row held as five Boolean states, selecting stars 1 to 4,
 * clearing star 5, then reporting 4.
 */
package com.obvomex.baselibrary.utils

import androidx.compose.runtime.MutableState

internal class SetRating4(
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

        // Clearing star 5 matters when the previous rating was five.
        starSelected5.value = false

        onRatingChanged.invoke(4)
    }
}
