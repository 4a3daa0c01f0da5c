/*
 * Builds a callback passing each new string and clearText to updateClearText.
 */
package com.obvomex.baselibrary.posts

import androidx.compose.runtime.MutableState

fun ClearTextChange(clearText: MutableState<String>) = { it: String ->
    AMSFilterComposeView.updateClearText(clearText, it)
}
