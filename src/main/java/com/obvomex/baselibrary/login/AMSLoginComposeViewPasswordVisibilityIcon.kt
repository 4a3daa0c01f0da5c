/*
 * Trailing password-field button that shows an icon matching the current visibility and flips that
 * visibility on click. The state lives in the MutableState passed in. It is read and written
 * through AMSLoginComposeView's isPasswordVisible and setPasswordVisible helpers.
 */
package com.obvomex.baselibrary.login

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import com.obvomex.baselibrary.ResourceIds

internal class AMSLoginComposeViewPasswordVisibilityIcon(private val passwordVisibleDelegate: MutableState<Boolean>, private val view: AMSLoginComposeView) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Icon and description follow the same state: when visible, ic_password_show is shown and
        // "Hide password" is the description.
        val image = if (AMSLoginComposeView.isPasswordVisible(passwordVisibleDelegate))
            ResourceIds.drawable.ic_password_show
        else ResourceIds.drawable.ic_password_hide

        val description = if (AMSLoginComposeView.isPasswordVisible(passwordVisibleDelegate)) "Hide password" else "Show password"

        // The click writes the negation of the current value, so true becomes false and false
        // becomes true.
        IconButton(onClick = {
            AMSLoginComposeView.setPasswordVisible(passwordVisibleDelegate, !AMSLoginComposeView.isPasswordVisible(
                passwordVisibleDelegate
            ))
        }) {
            Icon(painter = painterResource(image), description,tint = view.secondaryColor)
        }
    }
}
