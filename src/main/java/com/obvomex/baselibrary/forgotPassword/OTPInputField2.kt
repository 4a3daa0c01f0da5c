/*
 * Shows the OTP entry as a row of character cells built from the current text, while the real
 * editable text field is placed in a zero-size box so it still takes input unseen. The composable
 * inner text field comes in as the invoke argument.
 */
package com.obvomex.baselibrary.forgotPassword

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

// Decoration box of the OTP field: one cell per character, with the real text field kept in a zero-size box.
internal class OTPInputField2(
    private val length: Int,
    private val view: AMSForgetPasswordComposeView,
    private val otpText: TextFieldValue
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // One cell is drawn per index from 0 until length, each given the whole text and its
        // index; a length of 0 leaves only the hidden field.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            (0 until length).forEach { index ->
                view.OTPCharView(
                    index = index,
                    value = otpText.text,
                    fontSize = view.fontStyle.h2.fontSize,
                    width = 50.dp,
                    spaceBetween = 6.dp
                )
            }
            // Zero size hides the real field but keeps it composed, so it can still hold focus and
            // keyboard input.
            Box(modifier = Modifier.size(0.dp)) {
                innerTextField()
            }
        }
    }
}
