/*
 * Stores each edit of the current-password field and clears its error flag, so the error vanishes
 * as soon as the user types.
 */
package com.obvomex.baselibrary.changePassword

import androidx.compose.runtime.MutableState

internal class CurrentPassChangeHandler(
    private val currentPass: MutableState<String>,
    private val isCurrentPassError: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(text: String) {
        currentPass.value = text
        isCurrentPassError.value = false
    }
}
