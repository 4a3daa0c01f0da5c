/*
 * Flips the new-password visibility flag on each call, alternating the field between shown and
 * hidden.
 */
package com.obvomex.baselibrary.changePassword

import androidx.compose.runtime.MutableState

internal class NewPasswordVisibilityToggle(private val isNewPasswordVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isNewPasswordVisible.value = !isNewPasswordVisible.value
    }
}
