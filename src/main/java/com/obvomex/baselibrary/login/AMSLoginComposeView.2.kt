package com.obvomex.baselibrary.login

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Typography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSIconUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

class AMSLoginComposeView : RelativeLayout {

    private var amsLoginValue: AMSLoginValue? = null

    var loginListener: AMSLoginListener? = null

    private var appContext: Context? = null

    /**
     * Theme colours are read once, when the view is constructed, so later theme changes are not
     * picked up by an existing view.
     */
    private var btnBackgroundColor: Brush = AMSComposeViewUtils.getComposeBackgroundColor(
        AMSThemeColorUtils.getLoginButtonBackColor(AMSColorUtils.getButtonBackgroundColor())
    )
    private var btnTextColor: Color = AMSThemeColorUtils.getLoginButtonTextColor(
        AMSColorUtils.getButtonCustomTextColor()?.colorList?.get(0)
    )
    /**
     * Passing null asks the theme helper for its own default login colour.
     */
    private var primaryColor: Color = AMSThemeColorUtils.getLoginPrimaryColor(null)
    private var secondaryColor: Color = AMSThemeColorUtils.getLoginSecondaryColor(null)
    private var forgotPasswordColor: Color = AMSThemeColorUtils.getLoginForgetPasswordTextColor(null)
    private var borderColor: Color = AMSThemeColorUtils.getLoginGoogleBorderColor()
    private var googleTextColor: Color = AMSThemeColorUtils.getLoginGoogleTextColor()
    private var googleBackColor: Color = AMSThemeColorUtils.getLoginGoogleBackColor()
    private var loginBackColor: Color = AMSThemeColorUtils.getLoginBackgroundColor()
    private var loginCloseBackColor: Color = AMSThemeColorUtils.getLoginCloseBackColor()

    /**
     * These are Compose state, so changing them from outside a composable still triggers
     * recomposition of the views that read them.
     */
    private var otpResetKey by mutableStateOf(0)
    private var isOTPLoginActive by mutableStateOf(false)
    private var remainingOTPSeconds by mutableStateOf(0)
    private var isResendOTPEnabled by mutableStateOf(true)

    private val outfitFamily = FontFamily(
        Font(R.font.outfit_light, FontWeight.Light),
        Font(R.font.outfit_regular, FontWeight.Normal),
        Font(R.font.outfit_medium, FontWeight.Medium),
        Font(R.font.outfit_bold, FontWeight.Bold),
    )

    /**
     * Every style calls getDynamicFontFamily when the view is created, so the font choice is fixed
     * for the life of the view.
     */
    private val fontStyle = Typography(
        h1 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontFamily = getDynamicFontFamily(),
            fontSize = 16.sp
        ),
        h2 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontFamily = getDynamicFontFamily(),
            fontSize = 14.sp
        ),
        h3 = TextStyle(
            fontWeight = FontWeight.Bold,
            fontFamily = getDynamicFontFamily(),
            fontSize = 16.sp
        ),
        h4 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontFamily = getDynamicFontFamily(),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        ),
        h5 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontFamily = getDynamicFontFamily(),
            fontSize = 10.sp,
            textAlign = TextAlign.Center
        )
    )

    /**
     * Each constructor stores the context before initView, so initView and anything it calls can
     * already read appContext.
     */
    constructor(context: Context) : super(context) {
        this.appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.appContext = context
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyle,
        defStyleRes
    ) {
        this.appContext = context
        initView(context)
    }

    @Composable
    private fun MultiLoginMethodButton() {

        // The remembered state starts with the raw button text and is replaced by the callback
        // result, so the button shows text before any language model download finishes.
        val mutliLoginText =
            remember { mutableStateOf(amsLoginValue?.multiLoginButtonText ?: "") }

        // This call sits directly in the composable body, so it runs again on every recomposition
        // of the button, not only once.
        AMSLanguageUtils.downloadLanguageStaticModel(
            amsLoginValue?.multiLoginButtonText ?: ""
        ) {
            mutliLoginText.value = it
        }

        // Border and clip use the same button shape, so the ripple from clickable stays inside the
        // drawn outline.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, secondaryColor.copy(alpha = 0.5f), AMSIconUtils.getButtonShape())
                .clip(AMSIconUtils.getButtonShape())
                .clickable { loginListener?.multiLoginButtonAction() }
        ) {

            Text(
                mutliLoginText.value, modifier = Modifier
                    .align(Alignment.Center)
                    .padding(0.dp, 15.dp, 0.dp, 15.dp), style = fontStyle.h1,

                color = primaryColor
            )
        }
    }


    @Composable
    private fun OTPCharView(
        index: Int,
        otpText: String,
        charColor: Color,
        containerColor: Color,
        highlightColor: Color,
        charSize: TextUnit,
        containerSize: Dp,
        containerRadius: Dp
    ) {
        // The box marks the slot where the next digit will go: index equal to otpText.length gets
        // highlightColor, so with "12" typed, slot 2 is highlighted. Once the text fills every
        // slot, no slot is highlighted.
        Box(
            modifier = Modifier
                .size(containerSize) // Set a fixed size
                .border(
                    1.dp,
                    if (index == otpText.length) highlightColor else containerColor,
                    RoundedCornerShape(containerRadius)
                )
                .clip(RoundedCornerShape(containerRadius)),
            contentAlignment = Alignment.Center
        ) {
            // Slots past the typed length show an empty string, so otpText never needs padding to
            // the slot count.
            Text(
                text = if (index < otpText.length) otpText[index].toString() else "",
                color = charColor,
                fontSize = charSize,
                style = fontStyle.h2.copy(
                    fontFamily = getDynamicFontFamily(),
                    textAlign = TextAlign.Center // Ensure the character is centered
                )
            )
        }
    }


}
