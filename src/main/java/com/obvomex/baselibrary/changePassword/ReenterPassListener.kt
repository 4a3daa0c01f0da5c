/*
 * Handles re-enter input, so any edit clears a shown error.
 */
package com.obvomex.baselibrary.changePassword

import androidx.compose.runtime.MutableState

private class ReenterPassListener(
    private val reenterPassState: MutableState<String>,
    private val isReenterPassErrorState: MutableState<Boolean>
): (String) -> Unit
{
    // Each new string replaces the stored text and sets the error flag to false.
    override fun invoke(string: String) {
        reenterPassState.value = string
        isReenterPassErrorState.value = false

    }

}
