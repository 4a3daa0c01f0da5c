/*
 * Draws an OTP input as a row of length character cells, each drawn by the view's OTPCharView from
 * the current text and the view's colours and font size. The class is invoked with the inner text
 * field lambda, and it must still call that lambda so the hidden field keeps receiving input.
 */
package com.obvomex.baselibrary.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

private class OTPInputFieldContent(
    private val length: Int,
    private val view: AMSLoginComposeView,
    private val otpText: TextFieldValue
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The row fills the full width and spreads the cells evenly with SpaceBetween, centred
        // vertically.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // Each cell gets its index and the whole text, so it can pick its own character; a
            // length of zero draws no cells.
            repeat(length) { index ->
                view.OTPCharView(
                    index,
                    otpText.text,
                    view.primaryColor,
                    view.secondaryColor,
                    view.secondaryColor,
                    view.fontStyle.h2.fontSize,
                    50.dp,
                    6.dp
                )
            }
        }
        // The real text field is kept invisible; the digits are drawn by OTPCharView above.
        Box(Modifier.size(0.dp)) { innerTextField() }
    }
}
