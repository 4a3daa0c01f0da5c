/*
 * Builds the button text style, swapping in the current paragraph font when AMSFontUtils reports
 * dynamic fonts, then only logs the resulting font family and whether dynamic fonts are in use.
 * The built style is discarded, so the function changes nothing beyond the log.
 */
package com.obvomex.baselibrary.custompages

import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.CommonUtils

internal fun logButtonTextStyle(detailView: AMSPageDetailView) {
    val fontStyle_ = detailView.fontStyleButtonText
    val textStyle = if (AMSFontUtils.hasDynamicFonts) {
        // Use dynamic font if available
        fontStyle_.copy(
            fontFamily = AMSFontUtils.getCurrentParagraphFont()
        )
    } else {
        // Use default font style
        fontStyle_
    }
    // Log dynamic font info for debugging
    CommonUtils.showLogs("[DynamicFontManager] 🎨 Button text style font: ${textStyle.fontFamily}")

    if (AMSFontUtils.hasDynamicFonts) {
        CommonUtils.showLogs("[DynamicFontManager] ✅ Dynamic fonts available - button using dynamic font style")
    } else {
        CommonUtils.showLogs("[DynamicFontManager] ℹ️ No dynamic fonts - button using default font style")
    }
}
