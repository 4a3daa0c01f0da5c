/*
 * Draws an icon button whose image follows a shared visibility flag, showing ic_password_show when
 * the flag is true and ic_password_hide when it is false.
 */
package com.obvomex.baselibrary.changePassword

import androidx.compose.foundation.Image
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import com.obvomex.baselibrary.R

private class PasswordVisibilityButton (private val isNewPasswordVisible: MutableState<Boolean>){

    /**
     * Must run inside composable code, because it uses remember and IconButton; each click goes to
     * a NewPasswordToggle built on the same flag.
     */
    @Composable
    fun invoke(){
        // The toggle handler is kept across recompositions
        IconButton(onClick = remember { NewPasswordToggle(isNewPasswordVisible) }) {
            Image(
                painterResource(if (isNewPasswordVisible.value) R.drawable.ic_password_show else R.drawable.ic_password_hide),
                ""
            )
        }
    }

}
