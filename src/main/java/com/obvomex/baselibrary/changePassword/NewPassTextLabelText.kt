/*
 * Composable label for the new-password field. Its text comes from
 * AMSChangePasswordView.readNewPassTextLabel applied to the held state, drawn in medium weight
 * with the current paragraph font from AMSFontUtils.
 */
package com.obvomex.baselibrary.changePassword

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import com.obvomex.baselibrary.utils.AMSFontUtils

internal class NewPassTextLabelText(private val newPassTextLabel: MutableState<String>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = AMSChangePasswordView.readNewPassTextLabel(newPassTextLabel),
            fontWeight = FontWeight.Medium,
            fontFamily = AMSFontUtils.getCurrentParagraphFont()
        )
    }
}
