/*
 * Builds a callback passing each new string and applyText to updateApplyText.
 */
package com.obvomex.baselibrary.posts

import androidx.compose.runtime.MutableState

fun ApplyTextChange(applyText: MutableState<String>) = { it: String ->
    AMSFilterComposeView.updateApplyText(applyText, it)
}
