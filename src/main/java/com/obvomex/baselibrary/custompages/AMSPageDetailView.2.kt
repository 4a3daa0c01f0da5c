package com.obvomex.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.sp
import com.obvomex.baselibrary.ResourceIds
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

@StabilityInferred(parameters = 0)
class AMSPageDetailView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    AMSTitleBarListener, AMSCustomPage {

    private val isShimmerEffets = AMSColorUtils.isShimmerEffect
    private val alphas = 255f
    private var isNewFont = true
    private var imageRatio = "1F"
    private var imageShape = "soft_corner"

    /**
     * Colors and font styles are read from the theme and font utilities once, when the view is
     * built; later theme changes do not reach an existing instance.
     */
    private var backColor: Color = AMSThemeColorUtils.getPageDetailBackColor()
    /**
     * Each weight maps to one bundled outfit font; FontWeight.Bold resolves to the semi-bold file.
     */
    private val firaSansFamily =
        FontFamily(
            Font(ResourceIds.font.outfit_light, FontWeight.Light),
            Font(ResourceIds.font.outfit_regular, FontWeight.Normal),
            Font(ResourceIds.font.outfit_medium, FontWeight.Medium),
            Font(ResourceIds.font.outfit_semi_bold, FontWeight.Bold)

        )
    private var catColor: Color = AMSThemeColorUtils.getPageDetailText2Color()
    private var authorColor: Color = AMSThemeColorUtils.getPageDetailAuthorTextColor()
    /**
     * Kotlin runs property initializers in declaration order, so isNewFont must stay declared
     * above these styles; moved below, they would read it before it is set and get false, falling
     * back to firaSansFamily.
     */
    private var fontStylePostCat1: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = if (isNewFont) AMSFontUtils.currentParagraphFont else firaSansFamily,
    )
    private var fontStylePostTag: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = if (isNewFont) AMSFontUtils.currentParagraphFont else firaSansFamily,
    )

    /**
     * The title takes TextAlign.End under RTL but keeps an Ltr direction, so only alignment flips;
     * changing direction here would also reorder the text itself.
     */
    private var fontStylePostTitle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = if (isNewFont) AMSFontUtils.currentHeadingFont ?: AMSFontUtils.currentParagraphFont else firaSansFamily,
        color = AMSThemeColorUtils.getPageDetailTextColor(),
        direction = TextDirection.Ltr,
        textAlign = if (AMSColorUtils.isRTL) TextAlign.End else TextAlign.Start
    )
    /**
     * Unlike fontStylePostTitle, this style ignores isNewFont and always uses the current heading
     * font, or the paragraph font when no heading font is set.
     */
    private var fontStyleTitle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AMSFontUtils.currentHeadingFont ?: AMSFontUtils.currentParagraphFont,
        color = AMSThemeColorUtils.getPageDetailTextColor(),
        direction = TextDirection.Ltr,
    )
    private var fontStyleAttTitle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AMSFontUtils.currentHeadingFont ?: AMSFontUtils.currentParagraphFont,
        color = AMSThemeColorUtils.getPageDetailTextColor(),
    )
    private var fontStyleAttText = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AMSFontUtils.currentParagraphFont,
        color = AMSThemeColorUtils.getPageDetailText2Color(),
    )
    private var fontStyleButtonText = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AMSFontUtils.currentParagraphFont,

        )


    var appContext: Context? = context

    /**
     * initView runs after every property initializer above, so it can read the finished colors and
     * text styles.
     */
    init {
        initView(context)
    }

}
