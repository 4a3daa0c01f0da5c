/*
 * Builds the Compose body of a bottom sheet fragment from its model: an optional close icon, a
 * title, a description and up to two full-width buttons, each shown only when its text is non-null
 * and non-empty. setBottomSheetContent reads the fragment's config and installs a composition on
 * the given ComposeView, and every click goes back to the fragment. The close icon and the second
 * button call onNegativeClick with true and false, and the first button calls onPositiveClick.
 * SheetButton draws both buttons with the app's button shape; they differ only in fill, text
 * colour and an optional border.
 */
package com.obvomex.baselibrary.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSIconUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

fun setBottomSheetContent(view: ComposeView, sheet: BottomSheetCommonFragment) {
    // Read once, outside the composition. The model is a plain object, so changing its fields
    // later does not by itself redraw the sheet.
    val config = sheet.config
    view.setContent {
        // The font and primary colour are looked up once per composition and shared by the title,
        // the close icon tint and the second button's text.
        val font = AMSFontUtils.getDynamicFontFamily()
        val textColor = AMSThemeColorUtils.getDefaultPrimaryColor()
        Column(
            Modifier.fillMaxWidth()
                .background(AMSThemeColorUtils.getDefaultBackgroundColor(), RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The close icon passes true to onNegativeClick, which tells it apart from the second
            // button, which passes false.
            if (config.showCrossButton) {
                Image(
                    painterResource(R.drawable.ic_cross), "close",
                    Modifier.align(Alignment.End).size(24.dp).clickable { sheet.onNegativeClick(true) },
                    colorFilter = ColorFilter.tint(textColor)
                )
            }
            // takeIf drops empty strings, so an empty title is treated like null and leaves no
            // blank gap in the spaced column.
            config.dialogTitle?.takeIf { it.isNotEmpty() }?.let {
                Text(it, Modifier.fillMaxWidth(), textColor, 20.sp, fontFamily = font, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
            }
            config.dialogDescription?.takeIf { it.isNotEmpty() }?.let {
                Text(it, Modifier.fillMaxWidth(), AMSThemeColorUtils.getDefaultSecondaryColor(), 15.sp, fontFamily = font, textAlign = TextAlign.Center)
            }
            // Filled button: its background brush and text colour come from the app's button
            // colour settings.
            config.positiveButtonText?.takeIf { it.isNotEmpty() }?.let {
                SheetButton(
                    it, AMSComposeViewUtils.getComposeBackgroundColor(AMSColorUtils.getButtonBackgroundColor()),
                    Color(AMSColorUtils.getButtonTextColor()), null
                ) { sheet.onPositiveClick() }
            }
            // Outlined button: a transparent two-stop gradient serves as a Brush with no visible
            // fill, and the theme border colour draws its outline.
            config.negativeButtonText?.takeIf { it.isNotEmpty() }?.let {
                SheetButton(
                    it, Brush.horizontalGradient(listOf(Color.Transparent, Color.Transparent)), textColor,
                    AMSThemeColorUtils.getDefaultBorderColor()
                ) { sheet.onNegativeClick(false) }
            }
        }
    }
}

@Composable
private fun SheetButton(text: String, back: Brush, textColor: Color, border: Color?, onClick: () -> Unit) {
    // One shape is used for clip, background and border, so the ripple, the fill and the outline
    // share the same corners.
    val shape = AMSIconUtils.getButtonShape()
    // clip comes before clickable, so the press ripple is cut to the shape, and padding after
    // clickable keeps the 14dp inside the touch area. A null border adds an empty Modifier.
    Box(
        Modifier.fillMaxWidth().clip(shape).background(back, shape)
            .then(if (border != null) Modifier.border(1.dp, border, shape) else Modifier)
            .clickable(onClick = onClick).padding(vertical = 14.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text, color = textColor, fontSize = 16.sp, fontFamily = AMSFontUtils.getDynamicFontFamily())
    }
}
