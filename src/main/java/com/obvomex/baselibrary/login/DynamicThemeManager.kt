/*
 * Tells callers whether a view's paragraph font changed since that view was last checked, so
 * unchanged views can skip restyling.
 */
package com.obvomex.baselibrary.login

import android.view.View
import androidx.compose.ui.text.font.FontFamily
import com.obvomex.baselibrary.utils.AMSFontUtils
import java.util.WeakHashMap

/**
 * Keeps the dynamic paragraph font each view was last drawn with.
 */
object DynamicThemeManager {
    /**
     * Weak keys let views that are no longer referenced drop out; a null value means no dynamic
     * font.
     */
    private val appliedFonts = WeakHashMap<View, FontFamily?>()

    /** Records the current dynamic font for [view]; true when it differs from the last one. */
    fun setupDynamicTheme(view: View): Boolean {
        val font = if (AMSFontUtils.hasDynamicFonts) AMSFontUtils.getCurrentParagraphFont() else null
        // containsKey is needed because a stored null would equal a null font, so a view's first
        // call always reports a change.
        val changed = !appliedFonts.containsKey(view) || appliedFonts[view] != font
        appliedFonts[view] = font
        return changed
    }
}
