/*
 * Hosts a Compose UI inside a RelativeLayout for resetting a password in two steps. The first step
 * shows an email field. The second shows the same email read-only plus a six-cell code field, a
 * resend link and an inline error strip. The app calls createForgotPassword with a value each time
 * the step changes; this refreshes the colours and replaces the Compose content. clearOTP,
 * displayInlineError and the resend countdown update mutableState fields the view owns, so the
 * shown screen updates without a rebuild. Close, resend and main-button taps go to the
 * AMSForgotListener set through setListener.
 */
package com.obvomex.baselibrary.forgotPassword

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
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

/**
 * Forgot-password screen drawn in Compose: the email step, then the one-time code step while
 * the value's showOTPField is set.
 */
class AMSForgetPasswordComposeView : RelativeLayout {

    /**
     * Set in initView from the inflated layout. setContent is called through ?., so a null view
     * draws nothing.
     */
    private var composeView: ComposeView? = null
    internal var amsForgotListener: AMSForgotListener? = null
    /**
     * Only one countdown runs at a time. startResendOTPCountdown cancels any earlier timer,
     * onFinish clears the field, and onDetachedFromWindow cancels it.
     */
    internal var otpTimer: CountDownTimer? = null
    /**
     * otpText is remembered with this counter as its key, so each new counter value discards the
     * typed digits.
     */
    private val otpResetKey = mutableStateOf(0)
    /**
     * The seconds left before resending is allowed, shown in the resend text while
     * resendOTPEnabled is false.
     */
    private val remainingOTPSeconds = mutableStateOf(0)
    private val resendOTPEnabled = mutableStateOf(true)
    /**
     * The error text under the code field; an empty string hides the red strip. It is cleared on
     * each createForgotPassword, on clearOTP and whenever the code is edited.
     */
    private val inlineError = mutableStateOf("")

    /**
     * The colours are plain fields, not state, so createForgotPassword must set them before
     * calling setContent for the new composition to pick them up. Until then they hold theme
     * defaults.
     */
    private var btnBackgroundColor: Brush = AMSComposeViewUtils.getComposeBackgroundColor(
        AMSThemeColorUtils.getLoginButtonBackColor(AMSColorUtils.getButtonBackgroundColor())
    )
    private var btnTextColor: Color = AMSThemeColorUtils.getLoginButtonTextColor(null)
    private var primaryTextColor: Color = AMSThemeColorUtils.getLoginPrimaryColor(null)
    internal var secondaryTextColor: Color = AMSThemeColorUtils.getLoginSecondaryColor(null)
    /**
     * closeBackColor changes only when the value carries a cross background hex. Otherwise it
     * keeps the theme default or the last colour set.
     */
    private var closeBackColor: Color = AMSThemeColorUtils.getLoginCloseBackColor()

    /**
     * One font family serves every size: h1 for the heading, h2 for body text and fields, h3 for
     * the button and h5 for the error strip.
     */
    private val fontFamily = AMSFontUtils.getDynamicFontFamily()
    internal val fontStyle = Typography(
        h1 = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Bold, fontSize = 23.sp),
        h2 = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp),
        h3 = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Medium, fontSize = 16.sp),
        h5 = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Normal, fontSize = 10.sp)
    )

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    /**
     * Every constructor ends here, so the layout is inflated and composeView found before any
     * createForgotPassword call. fitsSystemWindows lets the view be inset for the system bars.
     */
    private fun initView(context: Context) {
        fitsSystemWindows = true
        LayoutInflater.from(context).inflate(R.layout.ams_compose_view, this, true)
        composeView = findViewById(R.id.composeViewMain)
    }

    fun setListener(listener: AMSForgotListener) {
        amsForgotListener = listener
    }

    /**
     * Draws the screen for [value]; called again by the app whenever the value changes step.
     */
    fun createForgotPassword(value: AMSForgotValue) {
        // Clears any error from the previous step before the new content is set.
        inlineError.value = ""
        btnBackgroundColor = AMSComposeViewUtils.getComposeBackgroundColor(
            AMSThemeColorUtils.getLoginButtonBackColor(value.buttonColorObject)
        )
        btnTextColor = AMSThemeColorUtils.getLoginButtonTextColor(value.buttonTextColorObject)
        primaryTextColor = AMSThemeColorUtils.getLoginPrimaryColor(value.primaryTextColorObject)
        secondaryTextColor = AMSThemeColorUtils.getLoginSecondaryColor(value.secondaryTextColorObject)
        // The hex is turned into a colour by stringColor. A null object or hex keeps the current
        // close colour.
        value.crossBackGroundColorObject?.hex?.let { closeBackColor = AMSThemeColorUtils.stringColor(it) }
        // Inside the content, the email text, label and message are keyed on showOTPField, so they
        // reload from the value whenever the step flips.
        composeView?.setContent { ForgotPasswordView(value) }
    }

    /** Empties the code field and its error. */
    fun clearOTP() {
        // Recreating otpText as empty also moves the highlighted cell back to the first one.
        otpResetKey.value++
        inlineError.value = ""
    }

    /** Shows [errorMessage] under the code field. */
    fun displayInlineError(errorMessage: String) {
        inlineError.value = errorMessage
    }

    /**
     * ResendOtpText reads this flag during composition, so a change to it recomposes the link.
     */
    internal fun isResendOTPEnabled(): Boolean = resendOTPEnabled.value

    internal fun setResendOTPEnabled(value: Boolean) {
        resendOTPEnabled.value = value
    }

    internal fun setRemainingOTPSeconds(value: Int) {
        remainingOTPSeconds.value = value
    }

    /** Disables resending for 60 seconds. */
    internal fun startResendOTPCountdown() {
        // The state is set before the timer starts, so the link disables at once.
        setRemainingOTPSeconds(60)
        setResendOTPEnabled(false)
        // Cancelling first stops an older timer from later re-enabling resend or overwriting the
        // seconds.
        otpTimer?.cancel()
        otpTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,600 ms left displays as 59.
                setRemainingOTPSeconds((millisUntilFinished / 1000L).toInt())
            }

            // onFinish sets the final 0 and re-enables resend itself rather than relying on a last
            // tick.
            override fun onFinish() {
                setRemainingOTPSeconds(0)
                setResendOTPEnabled(true)
                otpTimer = null
            }
        }.start()
    }

    /**
     * Stops a running timer before the view leaves the window, so no tick runs after detachment.
     */
    override fun onDetachedFromWindow() {
        otpTimer?.cancel()
        otpTimer = null
        super.onDetachedFromWindow()
    }

    @Composable
    private fun ForgotPasswordView(value: AMSForgotValue) {
        val keyboardController = LocalSoftwareKeyboardController.current
        // The email text starts from value.emailText at each step change and then holds the typed
        // edits. The OTP step shows it read-only and sends it on resend.
        val textInput = remember(value.showOTPField) { mutableStateOf(value.emailText) }
        val otpText = remember(otpResetKey.value) { mutableStateOf(TextFieldValue("")) }
        // Focus drives the email field's border: full secondary colour when focused, half alpha
        // otherwise.
        val isFocused = remember { mutableStateOf(false) }
        // The label and message pick the OTP texts or the email texts by step. Each is held as
        // state and handed, with its text, to downloadLanguageStaticModel in the effect below.
        val labelText = remember(value.showOTPField) { mutableStateOf(if (value.showOTPField) value.otpLabelText else value.labelText) }
        val messageText = remember(value.showOTPField) { mutableStateOf(if (value.showOTPField) value.otpMessageText else value.messageText) }
        // The hint and button text are remembered without a key, so they keep their first value
        // across step changes.
        val emailHint = remember { mutableStateOf(value.emailHint) }
        val continueText = remember { mutableStateOf(value.continueBtnText) }
        // The effect restarts whenever the step flips. It hands each visible text and its state
        // holder to AMSLanguageUtils, then runs ResendOtpCountdown with this value and view inside
        // the effect's coroutine scope.
        LaunchedEffect(value.showOTPField) {
            AMSLanguageUtils.downloadLanguageStaticModel(labelText.value, LabelTextChanged(labelText))
            AMSLanguageUtils.downloadLanguageStaticModel(messageText.value, MessageTextChanged(messageText))
            AMSLanguageUtils.downloadLanguageStaticModel(emailHint.value, EmailHintTextChanged(emailHint))
            AMSLanguageUtils.downloadLanguageStaticModel(continueText.value, ContinueTextChanged(continueText))
            ResendOtpCountdown(value, this@AMSForgetPasswordComposeView)(this)
        }
        // TOP pins the text block to the top, BOTTOM and DOWN pin it to the bottom, and any other
        // position centres it.
        val alignment = when (value.layoutPosition) {
            AMSViewUtils.LoginLayoutPosition.TOP -> Alignment.TopCenter
            AMSViewUtils.LoginLayoutPosition.BOTTOM, AMSViewUtils.LoginLayoutPosition.DOWN -> Alignment.BottomCenter
            else -> Alignment.Center
        }
        Box(Modifier.fillMaxSize().background(AMSThemeColorUtils.getLoginBackgroundColor())) {
            // The background image needs both the theme switch and a non-empty URL, and it is
            // cropped to fill the area behind everything.
            if (AMSThemeColorUtils.displayLoginBackgroundImage() && value.backgroundImage.isNotEmpty()) {
                Image(
                    rememberAsyncImagePainter(value.backgroundImage), "",
                    Modifier.fillMaxSize(), contentScale = ContentScale.Crop
                )
            }
            Column(Modifier.fillMaxSize().padding(start = 24.dp, top = 10.dp, end = 24.dp, bottom = 44.dp)) {
                // The close button sits at the end on a 10% tint of closeBackColor. clip comes
                // before clickable, so the ripple stays inside the circle.
                Box(
                    Modifier
                        .align(Alignment.End)
                        .padding(top = 60.dp, bottom = 10.dp)
                        .background(closeBackColor.copy(alpha = .1f), CircleShape)
                        .clip(CircleShape)
                        .clickable { amsForgotListener?.onCancelClick() }
                ) {
                    Image(
                        painterResource(R.drawable.ic_cancel), "",
                        Modifier.size(32.dp).padding(vertical = 9.3.dp),
                        colorFilter = ColorFilter.tint(secondaryTextColor)
                    )
                }
                // weight(1f) gives this box all the height below the close button, which lets the
                // alignment place the block at the top, middle or bottom.
                Box(Modifier.fillMaxWidth().weight(1f)) {
                    Column(Modifier.fillMaxWidth().align(alignment)) {
                        Text(labelText.value, color = primaryTextColor, style = fontStyle.h1)
                        Text(
                            messageText.value, Modifier.padding(top = 8.dp, bottom = 20.dp),
                            color = secondaryTextColor, style = fontStyle.h2
                        )
                        // In the OTP step the field becomes read-only, so the email stays visible
                        // and unchanged while the code is entered.
                        TextField(
                            value = textInput.value,
                            onValueChange = TextInputChanged(textInput),
                            modifier = Modifier
                                .fillMaxWidth()
                                .border(
                                    1.dp, secondaryTextColor.copy(alpha = if (isFocused.value) 1f else 0.5f),
                                    RoundedCornerShape(6.dp)
                                )
                                .onFocusChanged(FocusStateChanged(isFocused)),
                            readOnly = value.showOTPField,
                            textStyle = fontStyle.h2,
                            label = { Text(emailHint.value, color = secondaryTextColor, style = fontStyle.h2) },
                            trailingIcon = { OtpEditIcon(value, this@AMSForgetPasswordComposeView)() },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
                            keyboardActions = KeyboardActions(onDone = HideKeyboardOnAction(keyboardController)),
                            singleLine = true,
                            colors = TextFieldDefaults.textFieldColors(
                                textColor = primaryTextColor,
                                backgroundColor = Color.Transparent,
                                cursorColor = primaryTextColor,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                focusedLabelColor = secondaryTextColor,
                                unfocusedLabelColor = secondaryTextColor
                            )
                        )
                        // The code field, error strip and resend link exist only in the OTP step.
                        if (value.showOTPField) {
                            // Each edit stores the new value and clears the inline error. The
                            // completion callback passed here does nothing.
                            OTPInputField(
                                otpText.value,
                                { otpText.value = it; inlineError.value = "" },
                                {},
                                Modifier.fillMaxWidth().padding(top = 20.dp)
                            )
                            // The error shows as a fixed 30dp strip of translucent red with small
                            // white text, only while inlineError is non-empty.
                            if (inlineError.value.isNotEmpty()) {
                                Box(
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(top = 10.dp)
                                        .height(30.dp)
                                        .background(Color(255, 77, 95).copy(alpha = 0.8f), RoundedCornerShape(6.dp))
                                ) {
                                    Text(
                                        inlineError.value, Modifier.padding(start = 16.dp).align(Alignment.CenterStart),
                                        color = Color.White, style = fontStyle.h5
                                    )
                                }
                            }
                            // Resend sends the email currently in the field, which is the one
                            // entered on the first step.
                            ResendOtpText { amsForgotListener?.onResendOTPClick(textInput.value) }
                        }
                        // The click handler receives the two state holders rather than their
                        // values, so the email and code are read when tapped, not when composed.
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 20.dp)
                                .background(btnBackgroundColor, AMSIconUtils.getButtonShape())
                                .clip(AMSIconUtils.getButtonShape())
                                .clickable(onClick = VerifyOrContinueClick(value, this@AMSForgetPasswordComposeView, textInput, otpText))
                        ) {
                            // continueBtnTextCaps uppercases the text only for display; the stored
                            // text keeps its case.
                            Text(
                                if (value.continueBtnTextCaps) continueText.value.uppercase() else continueText.value,
                                Modifier.align(Alignment.Center).padding(vertical = 15.dp),
                                color = btnTextColor, style = fontStyle.h3
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun OTPInputField(
        otpText: TextFieldValue,
        onOtpChange: (TextFieldValue) -> Unit,
        onOtpComplete: (String) -> Unit,
        modifier: Modifier = Modifier,
        length: Int = 6
    ) {
        val keyboardController = LocalSoftwareKeyboardController.current
        // One BasicTextField receives all input with a digit keyboard. Its decorationBox, built by
        // OTPInputField2 from length and otpText, lays out the cells around the inner field.
        BasicTextField(
            value = otpText,
            onValueChange = OtpTextChanged(length, otpText, onOtpChange, keyboardController, onOtpComplete),
            modifier = modifier,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = HideKeyboardOnAction(keyboardController)),
            decorationBox = { innerTextField ->
                OTPInputField2(length, this@AMSForgetPasswordComposeView, otpText)(innerTextField)
            }
        )
    }

    /** One cell of the code field; the cell the next digit goes into is outlined. */
    @Composable
    internal fun OTPCharView(index: Int, value: String, fontSize: TextUnit, width: Dp, spaceBetween: Dp) {
        // spaceBetween also sets the corner radius. For example, with value "12": cells 0 and 1
        // show 1 and 2, cell 2 gets the primary outline as the next spot, and cells 3 to 5 stay
        // empty with the secondary outline. Once all six are filled, no cell has the primary
        // outline.
        Box(
            Modifier
                .size(width)
                .border(
                    1.dp, if (index == value.length) primaryTextColor else secondaryTextColor,
                    RoundedCornerShape(spaceBetween)
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                if (index < value.length) value[index].toString() else "",
                color = primaryTextColor, fontSize = fontSize,
                style = fontStyle.h2.copy(textAlign = TextAlign.Center)
            )
        }
    }

    @Composable
    private fun ResendOtpText(onResendClick: () -> Unit = ResendOtpText1) {
        // Reading the flag and the seconds during composition makes the text recompose on every
        // countdown tick.
        val enabled = isResendOTPEnabled()
        Box(Modifier.fillMaxWidth()) {
            // While disabled, the text shows the seconds left at half alpha and the click is off;
            // for example, 42 seconds left shows "Resend OTP in 42 seconds".
            Text(
                if (enabled) "Resend OTP" else "Resend OTP in ${remainingOTPSeconds.value} seconds",
                Modifier
                    .align(Alignment.Center)
                    .padding(top = 16.dp)
                    .clickable(enabled = enabled, onClick = onResendClick),
                color = if (enabled) primaryTextColor else primaryTextColor.copy(alpha = 0.5f),
                style = fontStyle.h2
            )
        }
    }
}
