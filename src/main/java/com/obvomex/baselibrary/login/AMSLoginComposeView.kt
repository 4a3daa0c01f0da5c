package com.obvomex.baselibrary.login

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.compose.material.Typography
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

/**
 * Login screen hosted in a RelativeLayout that renders through a ComposeView. All three
 * constructors fill the same color fields, store the context, and then call initView, so any new
 * field must be set in each of them before initView.
 */
class AMSLoginComposeView :
    RelativeLayout {

    private var composeView: ComposeView? = null
    private var amsLoginValue: AMSLoginValue? = null
    internal var loginListener: AMSLoginListener? = null
    private var isAccountVerified: Boolean = false
    internal var isErrorEmail: Boolean = false
    private var isError = false
    private var isErrorPassword = false

    // Add a key to reset OTP input
    private var otpResetKey by mutableStateOf(0)
    internal var emailText: String = ""
    internal var passwordText: String = ""
    private var isErrorText: String = ""
    internal var isNewAccount: Boolean = false
    private var btnBackgroundColor: Brush
    private var btnTextColor: Color
    private var primaryColor: Color
    private var secondaryColor: Color
    private var forgotPasswordColor: Color
    private var borderColor: Color
    private var googleTextColor: Color
    private var googleBackColor: Color
    private var loginBackColor: Color
    private var loginCloseBackColor: Color
    /**
     * These OTP fields are mutableStateOf, so writes to them recompose the UI, unlike the plain
     * vars above.
     */
    private var isOTPLoginActive by mutableStateOf(false)
    /**
     * Nullable so a running countdown can be held and replaced; only one timer is kept at a time.
     */
    private var otpTimer: CountDownTimer? = null
    private var remainingOTPSeconds by mutableStateOf(0)
    private var isResendOTPEnabled by mutableStateOf(true)

    /**
     * Each weight maps to its own font resource; a weight not listed here falls back to the
     * closest one that is.
     */
    private val outfitFamily =
        FontFamily(
            Font(resId = R.font.outfit_light, weight = FontWeight.Light),
            Font(resId = R.font.outfit_regular, weight = FontWeight.Normal),
            Font(resId = R.font.outfit_medium, weight = FontWeight.Medium),
            Font(resId = R.font.outfit_bold, weight = FontWeight.Bold)
        )

    /**
     * Built during construction, so getDynamicFontFamily is read once per view instance. Headings
     * share one family and differ only by weight, size and alignment: h1 and h3 are 16sp, h2 and
     * h4 are 14sp, h5 is 10sp, and only h4 and h5 are centered.
     */
    private val fontStyle =
        Typography(
            h1 =
                TextStyle(
                    fontFamily = getDynamicFontFamily(),
                    fontWeight = FontWeight.Normal,
                    fontSize = 16.sp
                ),
            h2 =
                TextStyle(
                    fontFamily = getDynamicFontFamily(),
                    fontWeight = FontWeight.Normal,
                    fontSize = 14.sp
                ),
            h3 =
                TextStyle(
                    fontFamily = getDynamicFontFamily(),
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp
                ),
            h4 =
                TextStyle(
                    fontFamily = getDynamicFontFamily(),
                    fontWeight = FontWeight.Normal,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                ),
            h5 =
                TextStyle(
                    fontFamily = getDynamicFontFamily(),
                    fontWeight = FontWeight.Normal,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center
                )
        )

    private var appContext: Context? = null

    /**
     * The field initializers above run before this body, so fontStyle already exists when the
     * colors are set.
     */
    constructor(context: Context) : super(context) {
        // Passes the stored button background into the theme lookup, then turns the result into a
        // Brush for Compose backgrounds.
        btnBackgroundColor =
            AMSComposeViewUtils.getComposeBackgroundColor(
                AMSThemeColorUtils.getLoginButtonBackColor(
                    AMSColorUtils.buttonBackgroundColor
                )
            )
        // Only the first entry of the custom text color list is used. The safe calls give null
        // when no custom color is set, but an empty list would throw at get(0).
        btnTextColor =
            AMSThemeColorUtils.getLoginButtonTextColor(
                AMSColorUtils.buttonCustomTextColor?.colorList?.get(0)
            )
        // A null argument leaves the choice of color to the theme helper.
        primaryColor =
            AMSThemeColorUtils.getLoginPrimaryColor(null)
        secondaryColor =
            AMSThemeColorUtils.getLoginSecondaryColor(null)
        forgotPasswordColor =
            AMSThemeColorUtils.getLoginForgetPasswordTextColor(null)
        borderColor = AMSThemeColorUtils.getLoginGoogleBorderColor()
        googleTextColor =
            AMSThemeColorUtils.getLoginGoogleTextColor()
        googleBackColor =
            AMSThemeColorUtils.getLoginGoogleBackColor()
        loginBackColor =
            AMSThemeColorUtils.getLoginBackgroundColor()
        loginCloseBackColor = AMSThemeColorUtils.getLoginCloseBackColor()

        // Kept so later code can reach the context outside the constructor.
        appContext = context

        // Must stay last: initView runs after every non-null color field has been assigned.
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        btnBackgroundColor =
            AMSComposeViewUtils.getComposeBackgroundColor(
                AMSThemeColorUtils.getLoginButtonBackColor(
                    AMSColorUtils.buttonBackgroundColor
                )
            )
        btnTextColor =
            AMSThemeColorUtils.getLoginButtonTextColor(
                AMSColorUtils.buttonCustomTextColor?.colorList?.get(0)
            )
        primaryColor =
            AMSThemeColorUtils.getLoginPrimaryColor(null)
        secondaryColor =
            AMSThemeColorUtils.getLoginSecondaryColor(null)
        forgotPasswordColor =
            AMSThemeColorUtils.getLoginForgetPasswordTextColor(null)
        borderColor =
            AMSThemeColorUtils.getLoginGoogleBorderColor()
        googleTextColor =
            AMSThemeColorUtils.getLoginGoogleTextColor()
        googleBackColor =
            AMSThemeColorUtils.getLoginGoogleBackColor()
        loginBackColor =
            AMSThemeColorUtils.getLoginBackgroundColor()
        loginCloseBackColor = AMSThemeColorUtils.getLoginCloseBackColor()
        appContext = context

        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        btnBackgroundColor =
            AMSComposeViewUtils.getComposeBackgroundColor(
                AMSThemeColorUtils.getLoginButtonBackColor(
                    AMSColorUtils.buttonBackgroundColor
                )
            )
        btnTextColor =
            AMSThemeColorUtils.getLoginButtonTextColor(
                AMSColorUtils.buttonCustomTextColor?.colorList?.get(0)
            )
        primaryColor =
            AMSThemeColorUtils.getLoginPrimaryColor(null)
        secondaryColor =
            AMSThemeColorUtils.getLoginSecondaryColor(null)
        forgotPasswordColor =
            AMSThemeColorUtils.getLoginForgetPasswordTextColor(null)
        borderColor =
            AMSThemeColorUtils.getLoginGoogleBorderColor()
        googleTextColor =
            AMSThemeColorUtils.getLoginGoogleTextColor()
        googleBackColor =
            AMSThemeColorUtils.getLoginGoogleBackColor()
        loginBackColor =
            AMSThemeColorUtils.getLoginBackgroundColor()
        loginCloseBackColor = AMSThemeColorUtils.getLoginCloseBackColor()
        appContext = context

        initView(context)
    }
}
