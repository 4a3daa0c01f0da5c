/*
 * Each call creates a new Compose state holding false, so the password starts hidden.
 */
package com.obvomex.baselibrary.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AMSLoginComposePasswordVisibleInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
