/*
 * Shows the re-enter-password label as medium-weight text in the current paragraph font.
 */
package com.obvomex.baselibrary.changePassword

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import com.obvomex.baselibrary.utils.AMSFontUtils

private class ReenterPassLabel(private val reenterNewPassTextLabelState: MutableState<String>){
    @Composable
    fun invoke(){
        // The text shown is whatever AMSChangePasswordView.reenterNewPassTextLabel returns for the
        // held state, fetched again each time invoke runs.
        val currentLabel = AMSChangePasswordView.reenterNewPassTextLabel(reenterNewPassTextLabelState)
        Text(
            text = currentLabel
            , fontWeight = FontWeight.Medium,
            fontFamily = AMSFontUtils.getCurrentParagraphFont()
        )
    }

}
