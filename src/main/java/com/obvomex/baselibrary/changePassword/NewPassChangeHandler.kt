/*
 * Stores each edit of the new-password field and clears its error flag, so a shown error is
 * dropped once the user types.
 */
package com.obvomex.baselibrary.changePassword

import androidx.compose.runtime.MutableState

internal class NewPassChangeHandler(
    private val newPass: MutableState<String>,
    private val isNewPassError: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(text: String) {
        newPass.value = text
        isNewPassError.value = false
    }
}
