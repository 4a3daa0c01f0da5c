/*
 * Uses reflection to ask a DynamicFontConverter class, looked up by name at run time, whether
 * dynamic fonts exist for the detail view's context, and only logs the answer. When they do, it
 * also fetches the paragraph typeface and logs it if it is non-null. Nothing is returned or
 * stored, so calling it affects only log output.
 */
package com.obvomex.baselibrary.custompages

import com.obvomex.baselibrary.utils.CommonUtils

internal fun checkDynamicFontAvailability(detailView: AMSPageDetailView) {
    // Any reflection failure, such as the class or a method being absent, is caught and logged
    // instead of thrown.
    try {
        detailView.appContext?.let { context ->
            val dynamicFontConverterClass = Class.forName("com.obvomex.custom.base.utils.DynamicFontConverter")
            val areDynamicFontsAvailableMethod = dynamicFontConverterClass.getMethod(
                "areDynamicFontsAvailable",
                android.content.Context::class.java
            )
            // The method is invoked with a null receiver, so it must be static; a null or
            // non-Boolean result counts as false.
            val areAvailable = areDynamicFontsAvailableMethod.invoke(null, context) as? Boolean ?: false
            
            if (areAvailable) {
                CommonUtils.showLogs("[DynamicFontManager] 🎯 Dynamic fonts are available for this button")
                
                // Also check if paragraph typeface is available
                val getParagraphTypefaceMethod = dynamicFontConverterClass.getMethod(
                    "getParagraphTypeface",
                    android.content.Context::class.java
                )
                val paragraphTypeface = getParagraphTypefaceMethod.invoke(null, context) as? android.graphics.Typeface
                paragraphTypeface?.let {
                    CommonUtils.showLogs("[DynamicFontManager] 📝 Button could use paragraph typeface: $it")
                }
            } else {
                CommonUtils.showLogs("[DynamicFontManager] ℹ️ No dynamic fonts available for this button")
            }
        } ?: run {
            CommonUtils.showLogs("[DynamicFontManager] ⚠️ appContext is null - cannot check dynamic fonts")
        }
    } catch (e: Exception) {
        CommonUtils.showLogs("[DynamicFontManager] ⚠️ Could not check dynamic fonts: ${e.message}")
    }
}
