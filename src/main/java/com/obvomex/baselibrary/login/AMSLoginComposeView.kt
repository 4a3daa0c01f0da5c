/*
 * Renders an email-first login screen inside a ComposeView hosted by a RelativeLayout, and reports
 * every user action to an AMSLoginListener. A caller passes settings to openLoginScreen, and
 * callComposeView then rebuilds the whole Compose tree with setContent. composeLogin reads the
 * view's plain fields (email, password, error flags, colors, verification stage) to decide what to
 * draw. Before the account is verified, only the email field and Continue show; after
 * onEmailVerified the email becomes read-only and a password field or a six-digit OTP field
 * appears. OTP resend timing lives in MutableState fields driven by a CountDownTimer, so its ticks
 * recompose the resend text without a rebuild.
 */
package com.obvomex.baselibrary.login

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Typography
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSIconUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils

/**
 * Keeps two kinds of state. emailText, passwordText, isAccountVerified, isNewAccount and the error
 * flags are ordinary vars that Compose does not observe, so the methods that change them call
 * callComposeView to redraw. The OTP reset key, remaining seconds and resend flag are
 * MutableState, so writes to them recompose whatever read them. Input fields also keep their own
 * remembered copies, which write back into emailText and passwordText on every edit.
 */
class AMSLoginComposeView :
    RelativeLayout {

    /**
     * Set by initView from the inflated layout. It has no content until callComposeView calls
     * setContent, so the view draws nothing until openLoginScreen or refreshLoginView runs.
     */
    private var composeView: ComposeView? = null
    /**
     * Null until openLoginScreen. Almost every read goes through ?. with a fallback, so missing
     * settings usually give empty texts and default rules, for example an 8-character password
     * minimum.
     */
    private var amsLoginValue: AMSLoginValue? = null
    /**
     * Every outgoing action (login, register, OTP, close, links) goes through this listener. Calls
     * made through ?. or ?.let do nothing while it is null.
     */
    internal var loginListener: AMSLoginListener? = null
    /**
     * False means the email stage and true means the password or OTP stage. onEmailVerified sets
     * it and onEditButtonClick clears it. It decides which fields are drawn and what
     * continueButtonClick validates. Together with isOTPEnabled it also turns on OTP mode and the
     * resend countdown.
     */
    private var isAccountVerified: Boolean = false
    /**
     * Shows the email error banner. continueButtonClick validation or onErrorDisplay sets it, and
     * the start of each online continueButtonClick clears it.
     */
    internal var isErrorEmail: Boolean = false
    private var isError = false
    /**
     * Shows the password/OTP error banner. continueButtonClick, displayInlineError and
     * displayInvalidOTPError set it. Any OTP edit clears it, but the change only shows once the
     * screen recomposes.
     */
    private var isErrorPassword = false

    // Add a key to reset OTP input
    private val otpResetKeyState: MutableState<Int> = mutableStateOf(0)
    /**
     * Shared copy of the email. The email TextField writes it on each edit, validation and
     * listener calls read it, and it is one of the keys of composeLogin's LaunchedEffect.
     */
    internal var emailText: String = ""
    /**
     * Holds the typed password, or in OTP mode the digits entered so far, so the same length
     * checks in continueButtonClick serve both modes. resetOTPText and the edit button clear it.
     */
    internal var passwordText: String = ""
    /**
     * One message for both banners. The email banner or the password/OTP banner shows it,
     * depending on whether isErrorEmail or isErrorPassword is set.
     */
    private var isErrorText: String = ""
    /**
     * Set by onEmailVerified. When true, the screen uses the new-password hint and the length rule
     * and calls registerNewUser, hides the forgot-password link and shows the terms text. When
     * false, it calls loginExistingUser.
     */
    internal var isNewAccount: Boolean = false
    /**
     * These colors have no initializer, so each secondary constructor must assign them before use.
     * composeLogin overwrites the button, primary, secondary and forgot-password colors on every
     * composition from amsLoginValue, and it can overwrite loginCloseBackColor.
     */
    private var btnBackgroundColor: Brush
    private var btnTextColor: Color
    private var primaryColor: Color
    private var secondaryColor: Color
    private var forgotPasswordColor: Color
    /**
     * borderColor, googleTextColor, googleBackColor and loginBackColor are only set in the
     * constructors, so they keep the values the theme utilities gave when the view was built.
     */
    private var borderColor: Color
    private var googleTextColor: Color
    private var googleBackColor: Color
    private var loginBackColor: Color
    private var loginCloseBackColor: Color
    /**
     * Written by syncOTPLoginState with composeLogin's OTP-mode flag each time its LaunchedEffect
     * runs.
     */
    private val isOTPLoginActiveState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Non-null only while a countdown runs. onFinish and stopResendOTPCountdown set it back to
     * null, and syncOTPLoginState tests for null so it never starts a second countdown over a
     * running one.
     */
    private var otpTimer: CountDownTimer? = null
    /**
     * Seconds left before resend is allowed. Starting a countdown sets it to 60, each tick lowers
     * it, and finishing or stopping sets it to 0. ResendOtpText reads it, so each change
     * recomposes that text.
     */
    private val remainingOTPSecondsState: MutableState<Int> = mutableStateOf(0)
    /**
     * True when resend may be tapped. It is false for the length of a countdown, and
     * syncOTPLoginState needs it true before it starts a new countdown.
     */
    private val isResendOTPEnabledState: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Bundled fonts in four weights. getDynamicFontFamily falls back to this family, every
     * Material3 typography in callComposeView uses it, and callComposeView compares it with
     * dynamicFontFamily to log which kind of font is active.
     */
    private val outfitFamily =
        FontFamily(
            Font(resId = R.font.outfit_light, weight = FontWeight.Light),
            Font(resId = R.font.outfit_regular, weight = FontWeight.Normal),
            Font(resId = R.font.outfit_medium, weight = FontWeight.Medium),
            Font(resId = R.font.outfit_bold, weight = FontWeight.Bold)
        )

    /**
     * Built once when the view is constructed, with getDynamicFontFamily called for each style.
     * Property initializers run in declaration order, so outfitFamily already exists here.
     * callComposeView never rebuilds this object, so a later font change does not reach these
     * styles. composeLogin uses h1 for button text, h2 for fields and links, h4 for the terms text
     * and h5 for error banners.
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
     * All three constructors run the same color setup and then initView. Kotlin requires each
     * secondary constructor to assign the uninitialized color fields, and the fields must be set
     * before initView and any later callComposeView reads them.
     */
    constructor(context: Context) : super(context) {
        // Takes the global button background, lets the login theme helper pick its login color,
        // and converts the result into a Brush so the Continue button can paint it as its
        // background.
        btnBackgroundColor =
            AMSComposeViewUtils.getComposeBackgroundColor(
                AMSThemeColorUtils.getLoginButtonBackColor(
                    AMSColorUtils.getButtonBackgroundColor()
                )
            )
        // Uses the first entry of the custom button text color list, or null when there is no list
        // or color object, and lets the login helper resolve the final text color.
        btnTextColor =
            AMSThemeColorUtils.getLoginButtonTextColor(
                AMSColorUtils.getButtonCustomTextColor()?.colorList?.get(0)
            )
        // Called with null here. composeLogin calls the same helpers again with the settings'
        // color objects once amsLoginValue exists.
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

        appContext = context

        // Runs last, after every field it or later drawing might read has been assigned.
        initView(context)
    }

    /**
     * Constructor used for XML inflation. Its color setup and initView call are identical to the
     * single-context constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        btnBackgroundColor =
            AMSComposeViewUtils.getComposeBackgroundColor(
                AMSThemeColorUtils.getLoginButtonBackColor(
                    AMSColorUtils.getButtonBackgroundColor()
                )
            )
        btnTextColor =
            AMSThemeColorUtils.getLoginButtonTextColor(
                AMSColorUtils.getButtonCustomTextColor()?.colorList?.get(0)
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

    /**
     * Constructor with a default style attribute. It passes defStyle to RelativeLayout and
     * otherwise matches the other two constructors.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        btnBackgroundColor =
            AMSComposeViewUtils.getComposeBackgroundColor(
                AMSThemeColorUtils.getLoginButtonBackColor(
                    AMSColorUtils.getButtonBackgroundColor()
                )
            )
        btnTextColor =
            AMSThemeColorUtils.getLoginButtonTextColor(
                AMSColorUtils.getButtonCustomTextColor()?.colorList?.get(0)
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

    /**
     * Draws a centered "or" above the multi-login button. The text starts as the literal "or", and
     * downloadLanguageStaticModel is called on every composition of this function. Each translated
     * result it delivers overwrites the remembered value and recomposes the label.
     */
    @Composable
    private fun OrSeparatorText() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            var value by remember { androidx.compose.runtime.mutableStateOf("or") }
            AMSLanguageUtils.downloadLanguageStaticModel("or") {
                value = it
            }
            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(
                        start = 0.dp,
                        end = 0.dp,
                        top = 16.dp,
                        bottom = 16.dp
                    )
                    .align(Alignment.Center),
                text = value,
                style = fontStyle.h2,
                color = secondaryColor
            )
        }
    }

    /**
     * action of continue button
     */
    internal fun continueButtonClick() {
        // Offline, the method only shows a toast: no validation runs, no flag changes and the
        // screen is not rebuilt.
        if (CommonUtils.checkForInternet(context) ) {

            // Clears earlier errors first, so after the click only the problem found now is shown.
            isErrorText = ""
            isErrorEmail = false
            isErrorPassword = false

            // Email checks come first in every stage. Empty is tested before format, so an empty
            // field gets its own message instead of the invalid-email one.
            if (emailText.isEmpty()) {
                isErrorEmail = true
                isErrorText = amsLoginValue?.emptyEmailErrorString ?: ""

            } else if (!AMSViewUtils.isValidEmail(emailText)) {
                isErrorEmail = true
                isErrorText = amsLoginValue?.invalidEmailErrorString ?: ""

            } else if (isAccountVerified) {
               // In OTP mode only the length is checked, because OTPInputField already removes
               // non-digits. For example, "12345" gives the fixed English six-digit error, and
               // "123456" calls verifyOTP with the email.
               if (amsLoginValue?.isOTPEnabled == true) {
                    if (passwordText.length != 6) {
                        isErrorPassword = true
                        isErrorText = "Please enter a valid 6-digit OTP"
                    } else {
                        loginListener?.let { loginClick ->
                            loginClick.verifyOTP(emailText, passwordText)
                        }
                    }
                } else if (passwordText.isEmpty()) {
                    isErrorPassword = true
                    isErrorText = amsLoginValue?.emptyPasswordErrorString ?: ""
                } else if (isNewAccount) {
                    // A limit of -1 turns off the length check. Any other limit is the minimum,
                    // and null settings mean 8. With limit 8, "abc123" (6 characters) shows the
                    // length error and "abc12345" calls registerNewUser.
                    if (amsLoginValue?.passwordCharacterLimit == -1) {
                        loginListener?.let { loginClick ->
                            loginClick.registerNewUser(emailText, passwordText)
                        }
                    } else if (passwordText.length < (amsLoginValue?.passwordCharacterLimit ?: 8)) {
                        isErrorPassword = true
                        isErrorText =
                            amsLoginValue?.invalidPasswordLengthErrorMessage ?: ""
                    } else {
                        loginListener?.let { loginClick ->
                            loginClick.registerNewUser(emailText, passwordText)
                        }
                    }
                } else {
                    // Existing accounts pass any non-empty password straight to loginExistingUser,
                    // with no length rule.
                    loginListener?.let { loginClick ->
                        loginClick.loginExistingUser(emailText, passwordText)
                    }
                }
            } else {
                // In the email stage a valid email clears any OTP text and rotates the OTP key
                // before onEmailEntered, so the next stage starts with an empty OTP box. With no
                // listener, neither step runs.
                loginListener?.let {
                    resetOTPText()
                    it.onEmailEntered(emailText)
                }

            }

            // Rebuilds after every online click so that banners appear or disappear to match the
            // flags set above.
            callComposeView()
        } else {
            // Uses the settings' offline message when it is present and non-empty, and otherwise
            // the built-in English text.
            val offlineErrorString = amsLoginValue?.offlineErrorString
            Toast.makeText(
                context,
                if (offlineErrorString.isNullOrEmpty())
                    "You are offline" else offlineErrorString,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Sets fitsSystemWindows, inflates ams_compose_view into this layout and keeps its
     * composeViewMain ComposeView as the only drawing surface.
     */
    private fun initView(_context: Context) {
        fitsSystemWindows = true
        val inflate = _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflate.inflate(R.layout.ams_compose_view, this, true)

        composeView = findViewById(R.id.composeViewMain)
    }

    /**
     * These getter/setter pairs wrap MutableState. Reads made during composition subscribe the
     * caller, and writes from timer callbacks or click handlers recompose those callers.
     */
    private fun getOtpResetKey(): Int {
        return otpResetKeyState.value
    }

    private fun setOtpResetKey(value: Int) {
        otpResetKeyState.value = value
    }

    private fun isOTPLoginActive(): Boolean {
        return isOTPLoginActiveState.value
    }

    private fun setOTPLoginActive(value: Boolean) {
        isOTPLoginActiveState.value = value
    }

    private fun getRemainingOTPSeconds(): Int {
        return remainingOTPSecondsState.value
    }

    private fun setRemainingOTPSeconds(value: Int) {
        remainingOTPSecondsState.value = value
    }

    private fun isResendOTPEnabled(): Boolean {
        return isResendOTPEnabledState.value
    }

    private fun setResendOTPEnabled(value: Boolean) {
        isResendOTPEnabledState.value = value
    }

    /**
     * Shows 60 seconds, disables resend and cancels any old timer so only one runs. It then ticks
     * every second. A tick at 59_400 ms left gives 59 by integer division. When requestOtp is
     * true, it asks the listener to resend to the current emailText after the timer has started.
     */
    private fun startResendOTPCountdown(requestOtp: Boolean) {
        setRemainingOTPSeconds(60)
        setResendOTPEnabled(false)
        otpTimer?.cancel()
        otpTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                setRemainingOTPSeconds((millisUntilFinished / 1000L).toInt())
            }

            // The last tick may show 1 second, so finishing resets the count to 0, enables resend
            // and clears the timer reference. syncOTPLoginState may then start a new countdown.
            override fun onFinish() {
                setRemainingOTPSeconds(0)
                setResendOTPEnabled(true)
                otpTimer = null
            }
        }.start()

        if (requestOtp) {
            loginListener?.resendOTP(emailText)
        }
    }

    /**
     * Cancelling does not run onFinish, so this method resets the count and the resend flag
     * itself. Resend is then allowed immediately, and OTP mode can start a fresh countdown.
     */
    private fun stopResendOTPCountdown() {
        otpTimer?.cancel()
        otpTimer = null
        setRemainingOTPSeconds(0)
        setResendOTPEnabled(true)
    }

    /**
     * Runs from composeLogin's LaunchedEffect. A countdown starts only when OTP mode is on, no
     * timer is running and resend is allowed. The listener is asked for a code at that start only
     * when multiLoginMethodEnabled is true; otherwise only the cooldown begins.
     */
    private fun syncOTPLoginState(isActive: Boolean) {
        setOTPLoginActive(isActive)
        if (isActive && otpTimer == null && isResendOTPEnabled()) {
            startResendOTPCountdown(amsLoginValue?.multiLoginMethodEnabled == true)
        }
    }

    /**
     * Clearing passwordText alone would leave the remembered otpText in composeLogin untouched.
     * Raising the key also discards that state and the submit guard.
     */
    private fun resetOTPText() {
        passwordText = ""
        setOtpResetKey(getOtpResetKey() + 1)
    }

    /**
     * Returns to the email stage and clears the OTP. It stops the countdown so resend is allowed
     * again, which lets a later return to OTP mode pass syncOTPLoginState's test and start a new
     * countdown. Then it rebuilds.
     */
    internal fun onEditButtonClick() {
        isAccountVerified = false
        resetOTPText()
        stopResendOTPCountdown()
        callComposeView()
    }


    /**
     * Full-width outlined button shown under "or" in the verified stage when multi-login is
     * enabled. It starts with the untranslated setting text, which the translation callback
     * replaces, and a tap calls multiLoginButtonAction.
     */
    @Composable
    private fun MultiLoginMethodButton() {

        val mutliLoginText =
            remember { mutableStateOf(amsLoginValue?.multiLoginButtonText ?: "") }

        AMSLanguageUtils.downloadLanguageStaticModel(
            amsLoginValue?.multiLoginButtonText ?: ""
        ) {
            mutliLoginText.value = it
        }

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


    /**
     * Draws one fixed-size OTP slot. The slot whose index equals the number of digits typed gets
     * the highlight border, and slots before it show their digit. With otpText "12", slots 0 and 1
     * show 1 and 2, slot 2 is highlighted and the rest are empty.
     */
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


    /**
     * Names the provider a social button belongs to. It is passed along with this view to
     * CreateButtonClickAction, which builds the button's click handler.
     */
    enum class SOCIAL_LOGIN {
        GOOGLE,
        FACEBOOK
    }

    /**
     * Builds one social login button in one of two layouts. With needText false it is a bordered
     * icon-only tile. With needText true it is a full-width bordered row with the icon and label.
     * The click handler comes from CreateButtonClickAction for the given provider.
     */
    @Composable
    fun CreateButton(imgId: Int, text: String, shape: Shape, buttonType: SOCIAL_LOGIN, needText: Boolean, type: AMSViewUtils.SocialLoginIconType, isStacked: Boolean = false) {


        Column(verticalArrangement = Arrangement.Top) {

            val paddingStart = 0.dp
            // Stacked buttons get 10dp above as well as the 10dp below that every button has, so a
            // vertical list has even gaps.
            val paddingTop = if (isStacked) 10.dp else 0.dp
            val paddingBottom = 10.dp
            val paddingEnd = 0.dp
            val padding = Modifier.padding(start = paddingStart, top = paddingTop, end = paddingEnd, bottom = paddingBottom)

            Column(
                padding
                    .clip(shape)
                    .align(Alignment.CenterHorizontally)
                    .clickable(onClick = CreateButtonClickAction(buttonType, this@AMSLoginComposeView)), verticalArrangement = Arrangement.Top) {
                if (!needText) {

                    // Square and circle tiles are 50x50dp. With 16dp padding on each side the icon
                    // gets 18x18dp; on a 98dp-wide rectangle or oval tile it gets 66x18dp.
                    var width = 50.dp
                    var height = 50.dp
                    // Rectangle and oval icons are drawn wider than square ones
                    if (type == AMSViewUtils.SocialLoginIconType.RECTANGLE || type == AMSViewUtils.SocialLoginIconType.OVAL) {
                        height = 50.dp
                        width = 50.dp+48.dp
                    }

                    Box(
                        Modifier
                            .border(1.dp, borderColor, shape)
                            .background(googleBackColor, shape)
                            .clip(shape)
                    ) {
                        Image(
                            painterResource(id = imgId),
                            "",
                            modifier = Modifier
                                .size(
                                    width,
                                    height
                                )
                                .padding(16.dp)
                        )
                    }
                } else {

                    // The text layout fills the width. The 20x55dp image sets the row height, and
                    // the label is centered vertically beside it with a 7dp gap.
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .border(1.dp, borderColor, shape)
                            .background(googleBackColor, shape)
                            .align(Alignment.CenterHorizontally)
                            .clip(shape), horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            Image(
                                painterResource(id = imgId),
                                "",
                                modifier = Modifier
                                    .size(
                                        20.dp,
                                        55.dp
                                    )
                            )

                            Text(
                                text,
                                Modifier
                                    .wrapContentWidth()
                                    .padding(
                                        start = 7.dp, top = 0.dp, end = 0.dp, bottom = 0.dp
                                    )
                                    .align(Alignment.CenterVertically),
                                googleTextColor,fontFamily = dynamicFontFamily
                            )

                        }
                    }
                }
            }
        }
    }

    /**
     * Six-digit entry built on BasicTextField with a numeric password keyboard. The decoration box
     * draws one Text per slot from otpText. The caller owns the value: edits go out through
     * onOtpChange, and a completed code goes out once through onOtpComplete.
     */
    @Composable
    fun OTPInputField(
        otpText: TextFieldValue,
        onOtpChange: (TextFieldValue) -> Unit,
        onOtpComplete: (String) -> Unit,
        modifier: Modifier = Modifier,
        length: Int = 6,
    ) {
        val keyboardController = LocalSoftwareKeyboardController.current

        val keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Done
        )

        // Hide the keyboard when the IME "Done" action is pressed
        val onDone: KeyboardActionScope.() -> Unit = remember(keyboardController) {
            { keyboardController?.hide() }
        }
        val keyboardActions = KeyboardActions(onDone = onDone)

        // Keeps only digits and cuts to length. Typing "12a34" gives "1234", and pasting "1234567"
        // gives "123456". It also clears the password error flag, which only becomes visible on
        // the next composition.
        BasicTextField(
            value = otpText,
            onValueChange = { newValue ->
                isErrorPassword = false
                val digitsOnly = newValue.text.filter { it.isDigit() }.take(length)
                val currentText = otpText.text
                if (digitsOnly == currentText) {
                    // If filtering leaves the text unchanged, for example when a letter was typed,
                    // the text is kept and only the caret moves to the end, so no stray character
                    // is passed on.
                    onOtpChange(otpText.copy(selection = TextRange(currentText.length)))
                    return@BasicTextField
                }

                onOtpChange(TextFieldValue(digitsOnly, TextRange(digitsOnly.length)))

                // Trigger callback and hide keyboard only once when OTP is complete
                if (digitsOnly.length == length && currentText.length != length) {
                    // Typing the sixth digit after "12345" meets both tests. An edit that arrives
                    // while six digits are already present fails the second test, so completion is
                    // not reported twice.
                    keyboardController?.hide()
                    onOtpComplete(digitsOnly)
                }
            },
            modifier = modifier,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            decorationBox = {
                Row(horizontalArrangement = Arrangement.Center) {
                    // Draws length Text slots, each showing the digit at its index or nothing.
                    // "12" shows 1 and 2 followed by four empty slots.
                    repeat(length) { index ->
                        val digit = otpText.text.getOrNull(index)?.toString() ?: ""
                        Text(
                            text = digit,
                            modifier = Modifier.padding(horizontal = 8.dp),
                            color = forgotPasswordColor,
                            style = fontStyle.h2,
                        )
                    }
                }
            }
        )
    }



    /**
     * Centered resend link. It reads the MutableState-backed resend flag and seconds, so timer
     * ticks recompose it and update the countdown without a rebuild.
     */
    @Composable
    fun ResendOtpText(
        onResendClick: () -> Unit = {},
        modifier: Modifier = Modifier
    ) {
        // Checks the resend flag again when the tap happens, so a tap that lands just as a
        // countdown starts does nothing.
        val handleResendClick = {
            if (isResendOTPEnabled()) {
                onResendClick()
            }
        }

        Box(modifier = Modifier.fillMaxWidth()) {
            val isEnabled = isResendOTPEnabled()
            // Shows "Resend OTP" when allowed, otherwise the countdown, for example "Resend OTP in
            // 42 seconds". The disabled state also draws at half alpha.
            val text =
                if (isResendOTPEnabled()) "Resend OTP" else "Resend OTP in ${getRemainingOTPSeconds()} seconds"

            Text(
                text = text, modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 25.dp)
                    .align(androidx.compose.ui.Alignment.Center)
                    .clickable(
                        enabled = isEnabled,
                        onClick = { handleResendClick() }
                    ),
                color = if (isResendOTPEnabled()) forgotPasswordColor else forgotPasswordColor.copy(
                    alpha = 0.5f
                ),
                style = fontStyle.h2,
            )
        }
    }


    /**
     * Public reset that empties the OTP field and also stops the countdown, so resend is allowed
     * at once, and then rebuilds. justClearOTP leaves the countdown running.
     */
    fun clearOTP() {
        resetOTPText()
        stopResendOTPCountdown()
        callComposeView()
    }

    /**
     * Builds the whole screen from the current fields. It recomputes colors and OTP mode, then
     * draws the background, the optional close button, the positioned form (email, password or
     * OTP, links, Continue, multi-login, "or", social buttons) and the terms text at the bottom.
     */
    @Composable
    fun composeLogin() {
        // Seeded from the shared fields when first composed. Every edit then writes both the
        // remembered value and the field, so the two stay equal.
        var textInput by remember { mutableStateOf(emailText) }
        var textPass by remember { mutableStateOf(passwordText) }

        // Keyed on the OTP reset key, so resetOTPText gives an empty value and a cleared submit
        // guard on the next composition.
        var otpText by remember(getOtpResetKey()) {
            mutableStateOf(
                TextFieldValue(
                    text = ""
                )
            )
        }
        var hasSubmittedOTP by remember(getOtpResetKey()) { mutableStateOf(false) }

        // OTP mode needs a verified account and OTP enabled in the settings. The effect reruns
        // whenever this flag or emailText differs between compositions, and it only then pushes
        // the mode into syncOTPLoginState.
        val isOTPModeActive = isAccountVerified && amsLoginValue?.isOTPEnabled == true
        LaunchedEffect(isOTPModeActive, emailText) {
            syncOTPLoginState(isOTPModeActive)
        }

        // Recomputed on every composition from the settings' color objects, replacing the values
        // the constructor took from the global theme.
        btnBackgroundColor = AMSComposeViewUtils.getComposeBackgroundColor(
            AMSThemeColorUtils.getLoginButtonBackColor(amsLoginValue?.buttonColorObject)
        )

        btnTextColor =
            AMSThemeColorUtils.getLoginButtonTextColor(amsLoginValue?.buttonTextColorObject)

        primaryColor =
            AMSThemeColorUtils.getLoginPrimaryColor(amsLoginValue?.primaryTextColorObject)

        secondaryColor =
            AMSThemeColorUtils.getLoginSecondaryColor(amsLoginValue?.secondaryTextColorObject)

        forgotPasswordColor =
            AMSThemeColorUtils.getLoginForgetPasswordTextColor(amsLoginValue?.secondaryTextColorObject)

        // Uses the first button color's hex for the close-button tint. A missing list, an empty
        // list or a null hex keeps the current loginCloseBackColor.
        if (amsLoginValue?.buttonColorObject?.colorList != null) {
            // the color type is read but its value is not used
            amsLoginValue?.buttonColorObject?.colorType
            if ((amsLoginValue?.buttonColorObject?.colorList?.size ?: 0) > 0) {
                loginCloseBackColor = amsLoginValue?.buttonColorObject?.colorList?.get(0)?.hex?.let {
                    AMSThemeColorUtils.stringColor(it)
                } ?: loginCloseBackColor
            }
        }

        // Each translated text starts as the untranslated setting, or empty, and is replaced when
        // the translation callback delivers a result.
        var continueButtonText by remember { mutableStateOf(amsLoginValue?.continueButtonText ?: "") }
        AMSLanguageUtils.downloadLanguageStaticModel(
            amsLoginValue?.continueButtonText ?: ""
        ) { translatedContinueButtonText ->
            continueButtonText = translatedContinueButtonText
        }

        // Tints both the close icon and the edit icon with the secondary color.
        val colorFilterIcon = ColorFilter.tint(secondaryColor)

        var emailHint by remember { mutableStateOf(amsLoginValue?.emailHint ?: "") }
        AMSLanguageUtils.downloadLanguageStaticModel(
            amsLoginValue?.emailHint ?: ""
        ) { translatedEmailHint ->
            emailHint = translatedEmailHint
        }

        // New accounts use newPasswordHint and existing accounts use passwordHint, with empty text
        // when settings are missing.
        var passwordHint = if (isNewAccount)
            amsLoginValue?.newPasswordHint ?: ""
        else
            amsLoginValue?.passwordHint ?: ""
        AMSLanguageUtils.downloadLanguageStaticModel(passwordHint) { translatedPasswordHint ->
            passwordHint = translatedPasswordHint
        }

        // Starts at 60dp. Showing the close button, or a CENTER, BOTTOM or other non-TOP position,
        // lowers it to 10dp. It becomes the top padding of the email field.
        var topPadding = 60.dp
        // Starts hidden. The eye icon on the password field flips it, which switches between the
        // masked and plain transformations.
        var passwordVisible by rememberSaveable { mutableStateOf(false) }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(loginBackColor),
        ) {
            //  login background compose view
            if (AMSThemeColorUtils.displayLoginBackgroundImage()) {
                // Drawn only when the theme allows a background image. A supplied bitmap takes
                // priority, and otherwise the image source is loaded asynchronously. Crop fills
                // the whole box behind the form.
                Image(
                    painter = if (amsLoginValue?.backgroundBitmap == null)
                        rememberAsyncImagePainter(amsLoginValue?.backgroundImage)
                    else
                        rememberAsyncImagePainter(amsLoginValue?.backgroundBitmap),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                )
            }
            // 24dp side margins and 44dp bottom margin hold the close button, the weighted form
            // area and the terms text, in that order from top to bottom.
            Column(
                modifier = Modifier
                    .padding(start = 24.dp, top = 10.dp, end = 24.dp, bottom = 44.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // close icon compose view
                if (amsLoginValue?.showCancelButton != false) {
                    // The close button shows unless showCancelButton is explicitly false, so null
                    // settings show it. It carries its own 60dp top padding, which is why the
                    // form's top padding drops to 10dp.
                    topPadding = 10.dp
                    Box(
                        modifier = Modifier
                            .wrapContentWidth()
                            .align(Alignment.End)
                            .padding(start = 0.dp, top = 60.dp, end = 0.dp, bottom = 10.dp)
                            .background(loginCloseBackColor.copy(alpha = .1f), CircleShape)
                            .clip(CircleShape)
                            .clickable {
                                // Closing is only reported to the listener; this view does not
                                // hide or remove itself.
                                if (loginListener != null) {
                                    loginListener!!.closeLoginScreen()
                                }
                            },
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_cancel),
                            contentDescription = "",
                            modifier = Modifier
                                .size(32.dp)
                                .padding(start = 0.dp, top = 9.3.dp, end = 0.dp, bottom = 9.3.dp)
                                .align(Alignment.TopEnd),
                            colorFilter = colorFilterIcon
                        )
                    }
                }
                // TOP and null keep the 60dp (or 10dp with close button) top padding. CENTER,
                // BOTTOM and any other position use 10dp; unknown positions are aligned like
                // BOTTOM.
                var loginAlignment = Alignment.TopCenter
                when (amsLoginValue?.layoutPosition) {
                    AMSViewUtils.LoginLayoutPosition.TOP -> loginAlignment = Alignment.TopCenter
                    AMSViewUtils.LoginLayoutPosition.CENTER -> {
                        topPadding = 10.dp
                        loginAlignment = Alignment.Center
                    }
                    AMSViewUtils.LoginLayoutPosition.BOTTOM -> {
                        topPadding = 10.dp
                        loginAlignment = Alignment.BottomCenter
                    }
                    null -> loginAlignment = Alignment.TopCenter
                    else -> {
                        topPadding = 10.dp
                        loginAlignment = Alignment.BottomCenter
                    }
                }
                //login compose view
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    // The outer box takes the space left after the close button and the terms text
                    // through weight(1f). The inner box is aligned inside it, so the form sits at
                    // the top, center or bottom of that space.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(loginAlignment)
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top
                        ) {
                            val keyboardController = LocalSoftwareKeyboardController.current
                            // Shows the email, password and Continue group unless showEmailGroup
                            // is explicitly false, so null settings show it.
                            if (amsLoginValue?.showEmailGroup != false) {
                                // Copies emailText into the field state on each composition when
                                // it is non-empty, so the field follows the shared value after any
                                // rebuild.
                                if (emailText.isNotEmpty()) {
                                    textInput = emailText
                                }
                                // Drops to 10dp while the email banner shows, because the banner
                                // brings its own 20dp of bottom space.
                                var errorPadding by remember { mutableStateOf(20.dp) }
                                if (isErrorEmail) {
                                    errorPadding = 10.dp
                                }
                                // Editable email field for the first stage, with an email
                                // keyboard; Done only hides the keyboard. Submitting happens
                                // through Continue.
                                if (!isAccountVerified) {
                                    //edit text compose view email
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .align(Alignment.CenterHorizontally)
                                            .padding(
                                                start = 0.dp,
                                                top = topPadding,
                                                end = 0.dp,
                                                bottom = errorPadding
                                            )
                                            .border(1.dp, secondaryColor.copy(alpha = 0.5f), RoundedCornerShape(6.dp))
                                            .clip(RoundedCornerShape(7.dp))
                                    ) {
                                        Column(modifier = Modifier) {
                                            TextField(
                                                value = textInput,
                                                onValueChange = {
                                                    textInput = it
                                                    emailText = textInput
                                                },
                                                modifier = Modifier
                                                    .background(Color.Transparent)
                                                    .fillMaxWidth(),
                                                textStyle = fontStyle.h2,
                                                label = {
                                                    Text(
                                                        text = emailHint,
                                                        color = secondaryColor,
                                                        fontWeight = FontWeight.Normal,
                                                        fontFamily = getDynamicFontFamily()
                                                    )
                                                },
                                                keyboardOptions = KeyboardOptions(
                                                    keyboardType = KeyboardType.Email,
                                                    imeAction = ImeAction.Done
                                                ),
                                                keyboardActions = KeyboardActions(onDone = {
                                                    keyboardController?.hide()
                                                }),
                                                colors = TextFieldDefaults.textFieldColors(
                                                    textColor = primaryColor,
                                                    disabledTextColor = Color.Transparent,
                                                    backgroundColor = Color.Transparent,
                                                    cursorColor = primaryColor,
                                                    focusedIndicatorColor = Color.Transparent,
                                                    unfocusedIndicatorColor = Color.Transparent,
                                                    disabledIndicatorColor = Color.Transparent,
                                                    focusedLabelColor = secondaryColor,
                                                    unfocusedLabelColor = secondaryColor,
                                                    disabledLabelColor = secondaryColor,
                                                    errorLabelColor = secondaryColor,
                                                    placeholderColor = secondaryColor
                                                )
                                            )
                                        }
                                    }
                                    // The banner text starts as isErrorText at the banner's first
                                    // composition and is replaced by its translation when the
                                    // callback delivers one.
                                    if (isErrorEmail) {
                                        //error text view compose
                                        var errorText by remember { mutableStateOf(isErrorText) }
                                        AMSLanguageUtils.downloadLanguageStaticModel(isErrorText) { translatedErrorText ->
                                            errorText = translatedErrorText
                                        }
                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 20.dp)
                                                .height(30.dp)
                                                .background(
                                                    Color(255, 77, 95).copy(alpha = 0.8f),
                                                    RoundedCornerShape(6.dp)
                                                )
                                        ) {
                                            Text(
                                                text = errorText,
                                                modifier = Modifier
                                                    .padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                                                    .align(Alignment.CenterStart),
                                                color = Color(255, 255, 255),
                                                style = fontStyle.h5
                                            )
                                        }
                                    }
                                }
                                // In the verified stage the same email shows read-only with the
                                // stronger border. The pencil icon is the only way back to editing
                                // it.
                                if (isAccountVerified) {
                                    // verified email, shown read-only
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .align(Alignment.CenterHorizontally)
                                            .padding(start = 0.dp, top = topPadding, end = 0.dp, bottom = 20.dp)
                                            .border(1.dp, secondaryColor, RoundedCornerShape(6.dp))
                                            .clip(RoundedCornerShape(7.dp))
                                    ) {
                                        Column(modifier = Modifier) {
                                            TextField(
                                                value = textInput,
                                                onValueChange = {
                                                    textInput = it
                                                    emailText = textInput
                                                },
                                                modifier = Modifier
                                                    .background(Color.Transparent)
                                                    .fillMaxWidth(),
                                                readOnly = true,
                                                textStyle = fontStyle.h2,
                                                label = {
                                                    Text(
                                                        text = emailHint,
                                                        color = secondaryColor,
                                                        fontWeight = FontWeight.Normal,
                                                        fontFamily = getDynamicFontFamily()
                                                    )
                                                },
                                                trailingIcon = {
                                                    if (isAccountVerified) {
                                                        // onEditButtonClick resets verification, the OTP and
                                                        // the countdown, then rebuilds. Clearing textPass as
                                                        // well empties the remembered password field, which
                                                        // rebuilding alone would not clear.
                                                        IconButton(onClick = {
                                                            onEditButtonClick()
                                                            textPass = ""
                                                            passwordText = ""
                                                        }) {
                                                            Image(
                                                                painter = painterResource(id = R.drawable.ic_edit),
                                                                contentDescription = "",
                                                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                                                colorFilter = colorFilterIcon
                                                            )
                                                        }
                                                    }
                                                },
                                                keyboardOptions = KeyboardOptions(
                                                    imeAction = ImeAction.Done
                                                ),
                                                keyboardActions = KeyboardActions(onDone = {
                                                    keyboardController?.hide()
                                                }),
                                                colors = TextFieldDefaults.textFieldColors(
                                                    textColor = primaryColor,
                                                    disabledTextColor = Color.Transparent,
                                                    backgroundColor = Color.Transparent,
                                                    cursorColor = primaryColor,
                                                    focusedIndicatorColor = Color.Transparent,
                                                    unfocusedIndicatorColor = Color.Transparent,
                                                    disabledIndicatorColor = Color.Transparent,
                                                    focusedLabelColor = secondaryColor,
                                                    unfocusedLabelColor = secondaryColor,
                                                    disabledLabelColor = secondaryColor,
                                                    errorLabelColor = secondaryColor,
                                                    placeholderColor = secondaryColor
                                                )
                                            )
                                        }
                                    }
                                    // Drops to 10dp while the password/OTP banner shows, so the
                                    // banner sits closer under the field.
                                    var passwordPadding by remember { mutableStateOf(20.dp) }
                                    if (isErrorPassword) {
                                        passwordPadding = 10.dp
                                    }
                                    // The OTP setting picks the input: a 56dp-high six-digit
                                    // field, or a single-line password field with a show/hide
                                    // toggle.
                                    if (amsLoginValue?.isOTPEnabled == true) {
                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .align(Alignment.CenterHorizontally)
                                                .padding(
                                                    start = 0.dp,
                                                    top = 10.dp,
                                                    end = 0.dp,
                                                    bottom = passwordPadding
                                                )
                                                .height(56.dp),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            // The parent stores each OTP value and mirrors its
                                            // digits into passwordText, so continueButtonClick
                                            // sees them. A completed code is verified directly,
                                            // without pressing Continue.
                                            OTPInputField(
                                                otpText,
                                                { otp ->
                                                    CommonUtils.showLogs("[OTPLogin] Parent onOtpChange called with: '$otp'")
                                                    otpText = otp
                                                    // Going below six digits re-arms submission, so
                                                    // correcting one digit of a rejected code and
                                                    // completing it again sends verifyOTP once more.
                                                    if (otp.text.length < 6) {
                                                        hasSubmittedOTP = false
                                                    }
                                                    passwordText = otp.text
                                                    CommonUtils.showLogs("[OTPLogin] After update - otpText: '$otpText', passwordText: '$passwordText'")
                                                },
                                                { otp ->
                                                    if (!hasSubmittedOTP) {
                                                        // Guards against a second verifyOTP for the same
                                                        // entry. Only a drop below six digits or a change of
                                                        // the OTP reset key re-arms it.
                                                        hasSubmittedOTP = true
                                                        loginListener?.verifyOTP(emailText, otp)
                                                    }
                                                },
                                                Modifier.fillMaxWidth()
                                            )
                                        }
                                    } else {
                                        //edit text compose view password
                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .align(Alignment.CenterHorizontally)
                                                .padding(
                                                    start = 0.dp,
                                                    top = 10.dp,
                                                    end = 0.dp,
                                                    bottom = passwordPadding
                                                )
                                                .border(1.dp, secondaryColor, RoundedCornerShape(6.dp))
                                                .clip(RoundedCornerShape(7.dp))
                                        ) {
                                            // Password input that writes every change into both
                                            // textPass and passwordText. It is masked unless
                                            // passwordVisible is true, and the trailing icon and
                                            // its description switch with that flag.
                                            TextField(
                                                value = textPass,
                                                onValueChange = {
                                                    textPass = it
                                                    passwordText = textPass
                                                },
                                                modifier = Modifier
                                                    .background(Color.Transparent)
                                                    .fillMaxWidth(),
                                                textStyle = fontStyle.h2,
                                                label = {
                                                    Text(
                                                        text = passwordHint,
                                                        color = secondaryColor,
                                                        fontWeight = FontWeight.Normal,
                                                        fontFamily = getDynamicFontFamily()
                                                    )
                                                },
                                                trailingIcon = {
                                                    val image = if (passwordVisible)
                                                        painterResource(R.drawable.ic_view)
                                                    else painterResource(R.drawable.ic_view_hide)

                                                    val description =
                                                        if (passwordVisible) "Hide password" else "Show password"
                                                    IconButton(onClick = {
                                                        passwordVisible = !passwordVisible
                                                    }) {
                                                        Icon(painter = image, contentDescription = description,
                                                            tint = secondaryColor)
                                                    }
                                                },
                                                visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                                                keyboardOptions = KeyboardOptions(
                                                    keyboardType = KeyboardType.Password
                                                ),
                                                singleLine = true,
                                                colors = TextFieldDefaults.textFieldColors(
                                                    textColor = primaryColor,
                                                    disabledTextColor = Color.Transparent,
                                                    backgroundColor = Color.Transparent,
                                                    cursorColor = primaryColor,
                                                    focusedIndicatorColor = Color.Transparent,
                                                    unfocusedIndicatorColor = Color.Transparent,
                                                    disabledIndicatorColor = Color.Transparent,
                                                    focusedLabelColor = secondaryColor,
                                                    unfocusedLabelColor = secondaryColor,
                                                    disabledLabelColor = secondaryColor,
                                                    errorLabelColor = secondaryColor,
                                                    placeholderColor = secondaryColor
                                                )
                                            )
                                        }
                                    }
                                    // Shared by password and OTP errors. The text starts as
                                    // isErrorText and is replaced by its translation when the
                                    // callback fires.
                                    if (isErrorPassword) {
                                        // Error text view compose view
                                        var passwordErrorText by remember { mutableStateOf(isErrorText) }
                                        AMSLanguageUtils.downloadLanguageStaticModel(isErrorText) { translatedErrorText ->
                                            passwordErrorText = translatedErrorText
                                        }
                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 20.dp)
                                                .height(30.dp)
                                                .background(
                                                    Color(255, 77, 95).copy(alpha = 0.8f),
                                                    RoundedCornerShape(6.dp)
                                                )
                                        ) {
                                            Text(
                                                text = passwordErrorText,
                                                modifier = Modifier
                                                    .padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                                                    .align(Alignment.CenterStart),
                                                color = Color(255, 255, 255),
                                                style = fontStyle.h5
                                            )
                                        }
                                    }
                                }
                                if (isAccountVerified && amsLoginValue?.isOTPEnabled == true) {
                                    // Shown instead of the forgot-password link in OTP mode. A tap
                                    // starts a new 60-second countdown and, because requestOtp is
                                    // true, asks the listener to resend.
                                    ResendOtpText(
                                        {
                                            CommonUtils.showLogs("[ResendOTP] Call resend OTP API")
                                            startResendOTPCountdown(true)
                                        },
                                        Modifier.padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 25.dp)
                                    )
                                } else if (isAccountVerified && !isNewAccount && amsLoginValue?.showForgotPassword != false) {
                                    // Shown only for verified existing accounts outside OTP mode,
                                    // unless showForgotPassword is explicitly false. Focus is
                                    // cleared before the listener receives the email for the
                                    // forgot-password screen.
                                    val focusManager = LocalFocusManager.current
                                    Box(modifier = Modifier.fillMaxWidth()) {
                                        Text(
                                            text = amsLoginValue?.forgotPasswordString ?: "Forgot Password",
                                            modifier = Modifier
                                                .wrapContentWidth()
                                                .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 25.dp)
                                                .align(Alignment.Center)
                                                .clickable {
                                                    focusManager.clearFocus()
                                                    loginListener?.openForgotPasswordScreen(emailText)
                                                },
                                            color = forgotPasswordColor,
                                            style = fontStyle.h2
                                        )
                                    }
                                }
                                // with OTP the button is enabled only once all six digits are entered
                                var isContinueEnabled =
                                    amsLoginValue?.isOTPEnabled != true || otpText.text.length == 6
                                // Before verification there is no OTP to check, so Continue stays
                                // enabled. After verification in OTP mode, "1234" leaves it
                                // disabled at half alpha until a sixth digit arrives.
                                if (!isAccountVerified) {
                                    isContinueEnabled = true
                                }
                                //button compose view
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .align(Alignment.CenterHorizontally)
                                        .background(btnBackgroundColor, AMSIconUtils.getButtonShape())
                                        .alpha(if (isContinueEnabled) 1f else 0.5f)
                                        .clip(AMSIconUtils.getButtonShape())
                                        .clickable(enabled = isContinueEnabled) {
                                            // Tests the flag again inside the handler before
                                            // running the Continue logic, so the click is ignored
                                            // unless it is true.
                                            if (isContinueEnabled) {
                                                continueButtonClick()
                                            }
                                        }
                                ) {
                                    Text(
                                        text = continueButtonText,
                                        modifier = Modifier
                                            .align(Alignment.Center)
                                            .padding(start = 0.dp, top = 15.dp, end = 0.dp, bottom = 15.dp),
                                        color = if (isContinueEnabled) btnTextColor else btnTextColor.copy(alpha = 0.5f),
                                        style = fontStyle.h1
                                    )
                                }
                            }
                            // Multi-login shows "or" and its button only in the verified stage
                            // with multi-login enabled. In that case the standalone "or" below is
                            // suppressed, so only one separator appears.
                            val showMultiLoginMethod =
                                isAccountVerified && amsLoginValue?.multiLoginMethodEnabled == true
                            if (showMultiLoginMethod) {
                                OrSeparatorText()
                                MultiLoginMethodButton()
                            }
                            // Unlike the email group test, this needs showOrGroup and
                            // showEmailGroup to be explicitly true, so null settings hide this
                            // separator.
                            if (amsLoginValue?.showOrGroup == true) {
                                if (amsLoginValue?.showEmailGroup == true && !showMultiLoginMethod) {
                                    Box(modifier = Modifier.fillMaxWidth()) {
                                        var orText by remember { mutableStateOf("or") }
                                        AMSLanguageUtils.downloadLanguageStaticModel("or") { translatedOrText ->
                                            orText = translatedOrText
                                        }
                                        Text(
                                            text = orText,
                                            modifier = Modifier
                                                .wrapContentWidth()
                                                .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 16.dp)
                                                .align(Alignment.Center),
                                            color = secondaryColor,
                                            style = fontStyle.h2
                                        )
                                    }
                                }
                            }
                            //social compose view
                            if (amsLoginValue?.showSocialIcon == true) {
                                // CIRCLE gives a circle and OVAL a 30dp corner. Null and every
                                // other type give a 6dp corner, and only null marks the default
                                // shape. socialIconShape falls back to SQUARE, which controls tile
                                // size in CreateButton.
                                var shape = RoundedCornerShape(20.dp)
                                val socialIconShape =
                                    amsLoginValue?.socialIconShape ?: AMSViewUtils.SocialLoginIconType.SQUARE
                                // In the row layout this flag decides whether buttons show a text
                                // label. Only an unset shape gives the labelled full-width style.
                                var isDefaultIconShape = false
                                when (amsLoginValue?.socialIconShape) {
                                    AMSViewUtils.SocialLoginIconType.CIRCLE -> shape = CircleShape
                                    AMSViewUtils.SocialLoginIconType.OVAL -> shape = RoundedCornerShape(30.dp)
                                    null -> {
                                        shape = RoundedCornerShape(6.dp)
                                        isDefaultIconShape = true
                                    }
                                    else -> shape = RoundedCornerShape(6.dp)
                                }
                                CommonUtils.showLogsError("stackstatus - ${amsLoginValue?.stackStatus}")
                                if (amsLoginValue?.stackStatus!!) {
                                    // Stacked layout: Google and Facebook buttons appear one under
                                    // the other, always with text and the extra top padding.
                                    Column(
                                        modifier = Modifier.align(Alignment.CenterHorizontally),
                                        verticalArrangement = Arrangement.Top
                                    ) {
                                        if (amsLoginValue?.isGoogleLoginEnabled!!) {
                                            CreateButton(
                                                R.drawable.ic_google,
                                                "Google",
                                                shape,
                                                SOCIAL_LOGIN.GOOGLE,
                                                true,
                                                socialIconShape,
                                                true
                                            )
                                        }
                                        CommonUtils.showLogsError("is fb enabled - ${amsLoginValue?.isFacebookLoginEnabled}")
                                        if (amsLoginValue?.isFacebookLoginEnabled!!) {
                                            CreateButton(
                                                R.drawable.ic_facebook,
                                                "Facebook",
                                                shape,
                                                SOCIAL_LOGIN.FACEBOOK,
                                                true,
                                                socialIconShape,
                                                true
                                            )
                                        }
                                    }
                                } else {
                                    // Row layout: enabled buttons sit side by side, centered. They
                                    // show labels only when the default shape is in use and are
                                    // icon tiles otherwise.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .align(Alignment.CenterHorizontally)
                                    ) {
                                        Row(modifier = Modifier.align(Alignment.Center)) {
                                            if (amsLoginValue?.isGoogleLoginEnabled!!) {
                                                CreateButton(
                                                    R.drawable.ic_google,
                                                    "Google",
                                                    shape,
                                                    SOCIAL_LOGIN.GOOGLE,
                                                    isDefaultIconShape,
                                                    socialIconShape
                                                )
                                            }
                                            CommonUtils.showLogsError("is fb enabled - ${amsLoginValue?.isFacebookLoginEnabled}")
                                            if (amsLoginValue?.isFacebookLoginEnabled!!) {
                                                CreateButton(
                                                    R.drawable.ic_facebook,
                                                    "Facebook",
                                                    shape,
                                                    SOCIAL_LOGIN.FACEBOOK,
                                                    isDefaultIconShape,
                                                    socialIconShape
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // terms and privacy text for new accounts
                if (amsLoginValue?.isTncEnabled != false && isNewAccount) {
                    // Terms text shows only for new accounts, unless isTncEnabled is explicitly
                    // false. Each of the four parts starts untranslated and is replaced when its
                    // translation arrives.
                    var tncFullText by remember { mutableStateOf(amsLoginValue?.tncFullText ?: "") }
                    AMSLanguageUtils.downloadLanguageStaticModel(
                        amsLoginValue?.tncFullText ?: ""
                    ) { translatedText ->
                        tncFullText = translatedText
                    }
                    var termsAndConditionsText by remember {
                        mutableStateOf(amsLoginValue?.termsAndConditionsText)
                    }
                    AMSLanguageUtils.downloadLanguageStaticModel(
                        amsLoginValue?.termsAndConditionsText ?: ""
                    ) { translatedText ->
                        termsAndConditionsText = translatedText
                    }
                    var andText by remember { mutableStateOf(amsLoginValue?.andText) }
                    AMSLanguageUtils.downloadLanguageStaticModel(
                        amsLoginValue?.andText ?: ""
                    ) { translatedText ->
                        andText = translatedText
                    }
                    var privacyPolicyText by remember { mutableStateOf(amsLoginValue?.privacyPolicyText ?: "") }
                    AMSLanguageUtils.downloadLanguageStaticModel(
                        amsLoginValue?.privacyPolicyText ?: ""
                    ) { translatedText ->
                        privacyPolicyText = translatedText
                    }
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // Builds plain lead-in text, then tagged, underlined link spans. With "By
                        // continuing you accept", "Terms", "and" and "Privacy" the result reads
                        // "By continuing you accept Terms and Privacy", with TERMS over " Terms"
                        // and PRIVACY over "Privacy".
                        val annotatedLinkString = buildAnnotatedString {
                            withStyle(style = SpanStyle(color = secondaryColor)) {
                                append(tncFullText)
                            }
                            if (!termsAndConditionsText.isNullOrBlank()) {
                                pushStringAnnotation(tag = "TERMS", annotation = "termsAndConditions")
                                withStyle(
                                    style = SpanStyle(
                                        color = primaryColor,
                                        textDecoration = TextDecoration.Underline
                                    )
                                ) {
                                    append(" $termsAndConditionsText")
                                }
                                pop()
                            }
                            // The joining word appears only when both links are present, so a
                            // single link has no dangling "and".
                            if (!termsAndConditionsText.isNullOrBlank() && privacyPolicyText.isNotBlank()) {
                                withStyle(style = SpanStyle(color = secondaryColor)) {
                                    append(" $andText ")
                                }
                            }
                            if (privacyPolicyText.isNotBlank()) {
                                pushStringAnnotation(tag = "PRIVACY", annotation = "privacyPolicy")
                                withStyle(
                                    style = SpanStyle(
                                        color = primaryColor,
                                        textDecoration = TextDecoration.Underline
                                    )
                                ) {
                                    // Without a terms link, privacy supplies its own leading
                                    // space. Otherwise the spaces around the joining word already
                                    // separate the two links.
                                    append(
                                        if (termsAndConditionsText.isNullOrBlank()) " $privacyPolicyText"
                                        else privacyPolicyText
                                    )
                                }
                                pop()
                            }
                        }
                        // Maps a tap offset to the tags covering it. TERMS goes through openTnC to
                        // openTnc, and PRIVACY calls openPrivacyPolicy on the listener; offsets in
                        // the plain lead-in match neither tag and do nothing.
                        ClickableText(
                            text = annotatedLinkString,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
                                .align(Alignment.BottomCenter),
                            style = fontStyle.h4,
                            onClick = { offset ->
                                annotatedLinkString
                                    .getStringAnnotations("TERMS", offset, offset)
                                    .firstOrNull()?.let {
                                        openTnC()
                                    }
                                annotatedLinkString
                                    .getStringAnnotations("PRIVACY", offset, offset)
                                    .firstOrNull()?.let {
                                        loginListener?.openPrivacyPolicy()
                                    }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Applies [modifier] to a full-width modifier when [condition] is true,
     * otherwise to a wrap-content-width modifier
     */
    fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier {
        // condition true gives fillMaxWidth followed by the block's modifiers, and false gives
        // wrapContentWidth instead. Either result is chained after the receiver with then.
        return if (condition) {
            then(Modifier.fillMaxWidth().modifier())
        } else {
            then(Modifier.wrapContentWidth().modifier())
        }
    }

    /**
     * Shows the invalid-email banner from outside the view. The flag is set at once, and the
     * message reaches isErrorText through the translation callback. The rebuild then draws the
     * banner.
     */
    fun onErrorDisplay() {
        isErrorEmail = true
        val errorText = amsLoginValue?.invalidEmailErrorString ?: ""

        AMSLanguageUtils.downloadLanguageStaticModel(errorText) {
            isErrorText = it
        }

        callComposeView()
    }


    /**
     * Method to display inline error under password field
     * @param errorMessage with invalid error message
     */
    fun displayInlineError(errorMessage: String) {
        // Shows errorMessage in the banner under the password or OTP field. The flag is set at
        // once, the translated text arrives through the callback, and the screen is rebuilt.
        isErrorPassword = true
        AMSLanguageUtils.downloadLanguageStaticModel(errorMessage) {
            isErrorText = it
        }

        callComposeView()
    }

    /**
     * Method to display inline error under OTP field
     * @param errorMessage with invalid error message
     */
    fun displayInvalidOTPError(errorMessage: String) {

        // Uses the same flag and banner as displayInlineError, so in OTP mode the message appears
        // directly under the OTP field.
        isErrorPassword = true

        AMSLanguageUtils.downloadLanguageStaticModel(errorMessage) {
            isErrorText = it
        }

        callComposeView()
    }


    /**
     * Method used to open the login screen
     * @param loginSettings object with all login required information
     */
    fun openLoginScreen(loginSettings: AMSLoginValue) {
        // Stores the settings and draws the screen for the first time. Until this or
        // refreshLoginView runs, the ComposeView has no content.
        CommonUtils.showLogs("[DynamicFontManager] [LoginComposeView] \ud83d\ude80 === openLoginScreen called ===")
        this.amsLoginValue = loginSettings
        CommonUtils.showLogs("[DynamicFontManager] [LoginComposeView] \ud83d\udcf1 Calling callComposeView")
        callComposeView()
    }


    /**
     * Each of these methods flips its flag and rebuilds the screen.
     */
    private fun setNewPasswordVisibility() {
        isNewPasswordEnabled = !isNewPasswordEnabled
        callComposeView()
    }

    private fun setConfirmPasswordVisibility() {
        isConfirmPasswordEnabled = !isConfirmPasswordEnabled
        callComposeView()
    }

    /**
     * Method to set email verification and
     * provides the changes to display in the UI
     * @param isNewUser boolean value to provide new user or existing user
     */
    fun onEmailVerified(isNewUser: Boolean) {
        // Moves the screen to the password or OTP stage. After the rebuild, composeLogin's
        // LaunchedEffect sees the new OTP-mode value and may start the resend countdown.
        isAccountVerified = true
        isNewAccount = isNewUser
        callComposeView()
    }

    /**
     * Method when user taps on open terms and condition link in the Compose view
     */
    fun openTnC() {
        // Forwards a terms tap to the listener; nothing happens when no listener is set.
        loginListener?.openTnc()
    }

    /**
     * Method when user taps on open privacy policy link
     */
    fun openPrivacyPolicy() {
        // Forwards a privacy-policy tap to the listener; nothing happens when no listener is set.
        loginListener?.openPrivacyPolicy()
    }

    /**
     * Method to just clear the OTP field to not display updated OTP value
     */
    fun justClearOTP() {
        // Empties the OTP field and rebuilds, but leaves the countdown and the resend state as
        // they are.
        resetOTPText()
        callComposeView()
    }

    /**
     * Method to restart the OTP resend timer
     */
    fun restartResendOTPCountdown() {
        // Restarts the 60-second cooldown, cancelling any running one, and asks the listener to
        // resend to the current email.
        startResendOTPCountdown(true)
    }

    /**
     * Method to update the latest changes on the Compose view
     */
    fun refreshLoginView() {
        // Redraws the screen from the current fields and settings without changing any state.
        callComposeView()
    }



    /**
     * Method to set the listener to interact with login listener
     * @param listener - listener object to get reference from Compose view to accept or ignore actions
     */
    fun setListener(listener: AMSLoginListener) {
        // Replaces any earlier listener. Actions from then on go only to the new one.
        this.loginListener = listener
    }

    /**
     * Cancelling does not run onFinish, so the remaining seconds and the resend flag keep their
     * last values after detach.
     */
    override fun onDetachedFromWindow() {
        otpTimer?.cancel()
        otpTimer = null
        super.onDetachedFromWindow()
    }

    /**
     * Initialized when the view is constructed, before the constructor bodies run, and refreshed
     * by callComposeView whenever theme setup reports success. It feeds the inner theme, the label
     * text in CreateButton and the shared font update sent to other services.
     */
    private var dynamicFontFamily = AMSFontUtils.getDynamicFontFamily()
    private var isNewPasswordEnabled = false
    private var isConfirmPasswordEnabled = false
    /**
     * A getter, so the color mode is read again at every access, including each time the
     * setContent block composes.
     */
    private val isDarkModeTheme get() = AMSColorUtils.getColorMode() == AMSColorUtils.ColorMode.DARK
    
    /**
     * Returns the current paragraph font only when dynamic fonts are available and that font is
     * non-null. Otherwise it returns the bundled outfit family. Both inputs are logged on every
     * call.
     */
    fun getDynamicFontFamily(): FontFamily {
        val hasDynamicFonts = AMSFontUtils.hasDynamicFonts
        val currentFont = AMSFontUtils.getCurrentParagraphFont()
        
        CommonUtils.showLogs("[DynamicFontManager] [LoginComposeView] \ud83d\udd0d hasDynamicFonts: $hasDynamicFonts")
        CommonUtils.showLogs("[DynamicFontManager] [LoginComposeView] \ud83d\udcdd currentFont: ${currentFont?.toString() ?: "null"}")
        
        return if (hasDynamicFonts && currentFont != null) {
            CommonUtils.showLogs("[DynamicFontManager] [LoginComposeView] \u2705 Using dynamic fonts")
            currentFont
        } else {
            CommonUtils.showLogs("[DynamicFontManager] [LoginComposeView] \u2139\ufe0f Using fallback outfit fonts")
            outfitFamily
        }
    }
    
    /**
     * Redraws the screen. It refreshes the dynamic font when theme setup succeeds, builds an
     * outfit-based outer typography, pushes the current font to other services and replaces the
     * ComposeView content. Every public method that changes plain fields relies on it to make the
     * change visible.
     */
    fun callComposeView() {
        // DynamicThemeManager.setupDynamicTheme receives this view. Only a true result re-reads
        // the font family; otherwise the earlier dynamicFontFamily stays in use.
        if (DynamicThemeManager.setupDynamicTheme(this)) {
            dynamicFontFamily = getDynamicFontFamily()
            CommonUtils.showLogs("[DynamicFontManager] [LoginComposeView] üîÑ TRIGGERING UI RECOMPOSITION")
            val fontType = if (dynamicFontFamily == outfitFamily) "outfit fallback fonts" else "dynamic fonts"
            CommonUtils.showLogs("[DynamicFontManager] [LoginComposeView] üé® Applying: $fontType")
        }
        
        // Outer typography that always uses the bundled outfit fonts. It is handed to the outer
        // ObvoMexTheme, and the inner theme below replaces it for composeLogin.
        val fontStyle = androidx.compose.material3.Typography(
            bodyLarge = TextStyle(
                fontFamily = outfitFamily,
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.5.sp
            ),
            titleSmall = TextStyle(
                fontFamily = outfitFamily,
                fontWeight = FontWeight.Medium,
                fontSize = 23.sp,
                lineHeight = 31.5.sp,
            ),
            titleMedium = TextStyle(
                fontFamily = outfitFamily,
                fontWeight = FontWeight.Medium,
                fontSize = 23.sp,
                lineHeight = 24.sp,
            )
        )
//      Update all services' static fontFamily objects for consistency
        AMSFontUtils.updateAllServicesFontFamily(dynamicFontFamily)
        
        // setContent replaces the content each time, so the colors read by remember below
        // come from the fields at first composition and later changes to the fields may not show.
        composeView?.setContent {
            // The mode decides whether both themes get darkColorScheme(). The light branch passes
            // no color scheme and differs in two text sizes.
            if (isDarkModeTheme) {
                // Outer theme wrapping an inner theme. The inner one gets the colored typography
                // and the dynamic font family, and composeLogin runs inside it.
                ObvoMexTheme(darkColorScheme(), typographyProp = fontStyle) {
                    // Colors are wrapped in state for the typography below.
                    val primaryColor = remember { mutableStateOf(primaryColor) }
                    val secondaryColor = remember { mutableStateOf(secondaryColor) }
                    val forgotPasswordColor =
                        remember { mutableStateOf(forgotPasswordColor) }
                    val btnTextColor = remember { mutableStateOf(btnTextColor) }
                    val borderColor = remember { mutableStateOf(borderColor) }

                    // Each text role gets a size, weight and color taken from the remembered color
                    // states. In the dark branch labelLarge is 20sp and labelMedium 14.5sp.
                    val fontStyle = androidx.compose.material3.Typography(
                        bodyLarge = TextStyle(
                            fontFamily = outfitFamily,
                            fontWeight = FontWeight.Normal,
                            fontSize = 16.sp,
                            lineHeight = 24.sp,
                            letterSpacing = 0.5.sp,
                            color = Color(primaryColor.value.toArgb())
                        ),
                        bodySmall = TextStyle(
                            fontFamily = outfitFamily,
                            fontWeight = FontWeight.Medium,
                            fontSize = 13.sp,
                            color = Color(forgotPasswordColor.value.toArgb())
                        ),
                        labelSmall = TextStyle(
                            fontFamily = outfitFamily,
                            fontWeight = FontWeight.Normal,
                            fontSize = 12.sp,
                            lineHeight = 22.41.sp,
                            color = Color(forgotPasswordColor.value.toArgb())
                        ),
                        labelLarge = TextStyle(
                            fontFamily = outfitFamily,
                            fontWeight = FontWeight.Medium,
                            fontSize = 20.sp,
                            lineHeight = 22.41.sp,
                            color = googleTextColor,
                        ),
                        labelMedium = TextStyle(
                            fontFamily = outfitFamily,
                            fontWeight = FontWeight.Bold,
                            fontSize = 14.5.sp,
                            lineHeight = 19.36.sp,
                        ),
                        titleSmall = TextStyle(
                            fontFamily = outfitFamily,
                            fontWeight = FontWeight.Medium,
                            fontSize = 23.sp,
                            lineHeight = 31.5.sp,
                            color = Color(primaryColor.value.toArgb())
                        ),
                        titleLarge = TextStyle(
                            fontFamily = outfitFamily,
                            fontWeight = FontWeight.ExtraBold,
                            fontSize = 35.sp,
                            lineHeight = 47.8.sp,
                            color = Color(primaryColor.value.toArgb())
                        ),
                        titleMedium = TextStyle(
                            fontFamily = outfitFamily,
                            fontWeight = FontWeight.Medium,
                            fontSize = 23.sp,
                            lineHeight = 24.sp,
                            color = Color(primaryColor.value.toArgb())
                        )
                    )

//                  Pass dynamic font family to Material3 theme
                    ObvoMexTheme(darkColorScheme(), typographyProp = fontStyle, fontFamily = dynamicFontFamily) {
                        composeLogin()
                    }
                }
            } else {
                // Same structure as the dark branch but without a dark color scheme. Its
                // typography sets labelLarge to 14.5sp and labelMedium to 12.5sp.
                ObvoMexTheme(typographyProp = fontStyle) {
                    val primaryColor = remember { mutableStateOf(primaryColor) }
                    val secondaryColor = remember { mutableStateOf(secondaryColor) }
                    val forgotPasswordColor =
                        remember { mutableStateOf(forgotPasswordColor) }
                    val btnTextColor = remember { mutableStateOf(btnTextColor) }
                    val borderColor = remember { mutableStateOf(borderColor) }

                    val fontStyle = androidx.compose.material3.Typography(
                        bodyLarge = TextStyle(
                            fontFamily = outfitFamily,
                            fontWeight = FontWeight.Normal,
                            fontSize = 16.sp,
                            lineHeight = 24.sp,
                            letterSpacing = 0.5.sp,
                            color = Color(primaryColor.value.toArgb())
                        ),
                        bodySmall = TextStyle(
                            fontFamily = outfitFamily,
                            fontWeight = FontWeight.Medium,
                            fontSize = 13.sp,
                            color = Color(forgotPasswordColor.value.toArgb())
                        ),
                        labelSmall = TextStyle(
                            fontFamily = outfitFamily,
                            fontWeight = FontWeight.Normal,
                            fontSize = 12.sp,
                            lineHeight = 22.41.sp,
                            color = Color(forgotPasswordColor.value.toArgb())
                        ),
                        labelLarge = TextStyle(
                            fontFamily = outfitFamily,
                            fontWeight = FontWeight.Medium,
                            fontSize = 14.5.sp,
                            lineHeight = 22.41.sp,
                            color = googleTextColor,
                        ),
                        labelMedium = TextStyle(
                            fontFamily = outfitFamily,
                            fontWeight = FontWeight.Bold,
                            fontSize = 12.5.sp,
                            lineHeight = 19.36.sp,
                        ),
                        titleSmall = TextStyle(
                            fontFamily = outfitFamily,
                            fontWeight = FontWeight.Medium,
                            fontSize = 23.sp,
                            lineHeight = 31.5.sp,
                            color = Color(primaryColor.value.toArgb())
                        ),
                        titleLarge = TextStyle(
                            fontFamily = outfitFamily,
                            fontWeight = FontWeight.ExtraBold,
                            fontSize = 35.sp,
                            lineHeight = 47.8.sp,
                            color = Color(primaryColor.value.toArgb())
                        ),
                        titleMedium = TextStyle(
                            fontFamily = outfitFamily,
                            fontWeight = FontWeight.Medium,
                            fontSize = 23.sp,
                            lineHeight = 24.sp,
                            color = Color(primaryColor.value.toArgb())
                        )
                    )

//                  Pass dynamic font family to Material3 theme
                    ObvoMexTheme(typographyProp = fontStyle, fontFamily = dynamicFontFamily) {
                        // composeLogin runs under the inner light theme with the dynamic font
                        // family, as in the dark branch.
                        composeLogin()
                    }
                }

            }
        }
    }
}
