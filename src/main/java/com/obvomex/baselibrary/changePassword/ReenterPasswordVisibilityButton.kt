/*
 * Draws an icon button that flips the re-enter visibility flag on each click, with the icon
 * tracking the flag's current value.
 */
package com.obvomex.baselibrary.changePassword

import androidx.compose.foundation.Image
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import com.obvomex.baselibrary.R

private class ReenterPasswordVisibilityButton(private val isReEnterPasswordVisible: MutableState<Boolean>) {

    @Composable
    fun invoke(){
        // The toggle handler is kept across recompositions
        IconButton(onClick = remember {
            {
                // The handler reads the MutableState when clicked, so the remembered lambda still
                // sees the current value. Negating it means each click toggles, for example from
                // hidden (false) to shown (true).
                isReEnterPasswordVisible.value = !isReEnterPasswordVisible.value
            }
        }) {
            Image(
                painterResource(if (isReEnterPasswordVisible.value) R.drawable.ic_password_show else R.drawable.ic_password_hide),
                ""
            )
        }
    }

}
