/*
 * Composable label text for the old-password error. Its text comes from
 * AMSChangePasswordView.readOldPassErrorLabel applied to the held state, drawn in medium weight
 * with the current paragraph font from AMSFontUtils.
 */
package com.obvomex.baselibrary.changePassword

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import com.obvomex.baselibrary.utils.AMSFontUtils

internal class OldPassErrorLabelText(private val oldPassErrorLabel: MutableState<String>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = AMSChangePasswordView.readOldPassErrorLabel(oldPassErrorLabel),
            fontWeight = FontWeight.Medium,
            fontFamily = AMSFontUtils.getCurrentParagraphFont()
        )
    }
}
