/*
 * Composable that renders the current password hint as text in the view's secondary color and font
 * family.
 */
package com.obvomex.baselibrary.login

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import kotlin.jvm.internal.Ref

internal class AMSLoginComposeViewPasswordHintText(private val passwdHint: Ref.ObjectRef<String>, private val view: AMSLoginComposeView) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The hint is read from the Ref during composition, so a later change shows up only when
        // this recomposes.
        Text(text = passwdHint.element, color = view.secondaryColor, fontWeight = FontWeight.Normal, fontFamily = view.dynamicFontFamily)
    }
}
