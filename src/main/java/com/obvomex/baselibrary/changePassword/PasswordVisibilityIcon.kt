/*
 * Draws the visibility icon for a password field. It uses the show drawable when the given flag is
 * true and the hide drawable otherwise. Because the flag is read during composition, the image
 * switches whenever a toggle flips that flag.
 */
package com.obvomex.baselibrary.changePassword

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import com.obvomex.baselibrary.R

internal class PasswordVisibilityIcon(private val isCurrentPasswordVisible: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Image(
            painterResource(
                if (isCurrentPasswordVisible.value) {
                    R.drawable.ic_password_show
                } else {
                    R.drawable.ic_password_hide
                }
            ),
            ""
        )
    }
}
