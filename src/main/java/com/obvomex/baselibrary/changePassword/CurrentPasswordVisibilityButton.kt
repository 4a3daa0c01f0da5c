/*
 * Renders the show/hide button for the current-password field. A click runs a toggle that flips
 * the shared visibility flag, and the icon inside reads the same flag to pick its image.
 */
package com.obvomex.baselibrary.changePassword

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class CurrentPasswordVisibilityButton(private val isCurrentPasswordVisible: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
            onClick = remember { CurrentPasswordVisibilityToggle(isCurrentPasswordVisible) }
        ) {
            PasswordVisibilityIcon(isCurrentPasswordVisible)()
        }
    }
}
