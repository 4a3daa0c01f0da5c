/*
 * Flips the current-password visibility flag on each call, so repeated clicks alternate between
 * shown and hidden.
 */
package com.obvomex.baselibrary.changePassword

import androidx.compose.runtime.MutableState

internal class CurrentPasswordVisibilityToggle(private val isCurrentPasswordVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isCurrentPasswordVisible.value = !isCurrentPasswordVisible.value
    }
}
