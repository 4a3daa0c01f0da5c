/*
 * Wraps content in MaterialTheme and can force one font family onto all fifteen text styles of the
 * given typography.
 */
package com.obvomex.baselibrary.login

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/**
 * Material 3 theme of the login screen; a given [fontFamily] replaces the font of every style.
 */
@Composable
fun ObvoMexTheme(
    colorScheme: ColorScheme = lightColorScheme(),
    typographyProp: Typography = Typography(),
    fontFamily: FontFamily? = null,
    content: @Composable () -> Unit
) {
    val t = typographyProp
    // A null fontFamily passes the typography through unchanged. Otherwise the local extension
    // copies each style with only its font swapped, so size, weight and spacing are kept.
    val typography = fontFamily?.let { f ->
        fun TextStyle.f() = copy(fontFamily = f)
        // The arguments are positional and follow Typography's constructor order, from
        // displayLarge to labelSmall. Reordering them would put styles into the wrong slots.
        Typography(
            t.displayLarge.f(), t.displayMedium.f(), t.displaySmall.f(),
            t.headlineLarge.f(), t.headlineMedium.f(), t.headlineSmall.f(),
            t.titleLarge.f(), t.titleMedium.f(), t.titleSmall.f(),
            t.bodyLarge.f(), t.bodyMedium.f(), t.bodySmall.f(),
            t.labelLarge.f(), t.labelMedium.f(), t.labelSmall.f()
        )
    } ?: t
    MaterialTheme(colorScheme = colorScheme, typography = typography, content = content)
}
