package com.obvomex.baselibrary.login

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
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
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Typography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSIconUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils

class AMSLoginComposeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : RelativeLayout(context, attributeSet) {

    private var amsLoginValue: AMSLoginValue? = null
    var isNewAccount: Boolean = false
    var emailText: String = ""
    var passwordText: String = ""
    var isErrorEmail = false
    private var isErrorPassword = false
    private var isAccountVerified: Boolean = false

    private var isErrorText: String = ""

    private lateinit var btnBackgroundColor: Brush
    private var btnTextColor = Color.Transparent
    private var primaryColor = Color.Transparent
    private var secondaryColor = Color.Transparent
    private var forgotPasswordColor = Color.Transparent

    private var loginBackColor = Color.Transparent
    private var loginCloseBackColor = Color.Transparent

    private lateinit var fontStyle: Typography

    var loginListener: AMSLoginListener? = null

    enum class SOCIAL_LOGIN {
        GOOGLE,
        FACEBOOK
    }

    @Composable
    fun composeLogin() {
        var textInput by remember { mutableStateOf(emailText) }
        var textPass by remember { mutableStateOf(passwordText) }

        // The OTP text and the submitted flag are keyed on getOtpResetKey(), so a new key discards
        // both and gives a fresh empty code entry with submission re-armed.
        var otpText by remember(getOtpResetKey()) {
            mutableStateOf(
                TextFieldValue(
                    text = ""
                )
            )
        }
        // Guards verifyOTP against firing more than once for the same complete code; it is cleared
        // again whenever the code drops below six digits.
        var hasSubmittedOTP by remember(getOtpResetKey()) { mutableStateOf(false) }

        // OTP mode needs both a verified account and OTP turned on in the login value; a null
        // login value counts as OTP off.
        val isOTPModeActive = isAccountVerified && amsLoginValue?.isOTPEnabled() == true
        // Re-runs the sync whenever OTP mode switches or the email changes. Because emailText is a
        // plain property, not state, a change to it is seen only on a later recomposition.
        LaunchedEffect(isOTPModeActive, emailText) {
            syncOTPLoginState(isOTPModeActive)
        }

        // Colours are recomputed on every recomposition from the current login value, so a new
        // value takes effect on the next pass without any cached copy.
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

        // The close button background takes the first hex colour of the button colour list. With a
        // null or empty list, or a null hex, the previous loginCloseBackColor stays.
        if (amsLoginValue?.buttonColorObject?.colorList != null) {
            // the color type is read but its value is not used
            amsLoginValue?.buttonColorObject?.colorType
            if ((amsLoginValue?.buttonColorObject?.colorList?.size ?: 0) > 0) {
                loginCloseBackColor = amsLoginValue?.buttonColorObject?.colorList?.get(0)?.hex?.let {
                    AMSThemeColorUtils.stringColor(it)
                } ?: loginCloseBackColor
            }
        }

        // The remembered text starts untranslated and is replaced when the translation callback
        // delivers, which triggers a recomposition with the translated label.
        var continueButtonText by remember { mutableStateOf(amsLoginValue?.continueButtonText ?: "") }
        AMSLanguageUtils.downloadLanguageStaticModel(
            amsLoginValue?.continueButtonText ?: ""
        ) { translatedContinueButtonText ->
            continueButtonText = translatedContinueButtonText
        }

        val colorFilterIcon = ColorFilter.tint(secondaryColor)

        var emailHint by remember { mutableStateOf(amsLoginValue?.emailHint ?: "") }
        AMSLanguageUtils.downloadLanguageStaticModel(
            amsLoginValue?.emailHint ?: ""
        ) { translatedEmailHint ->
            emailHint = translatedEmailHint
        }

        // Unlike the other labels, the password hint is a plain local, not state. A callback that
        // arrives after this composition has used the value does not redraw the field; only a
        // callback that runs before the label reads it is visible.
        var passwordHint = if (isNewAccount)
            amsLoginValue?.newPasswordHint ?: ""
        else
            amsLoginValue?.passwordHint ?: ""
        AMSLanguageUtils.downloadLanguageStaticModel(passwordHint) { translatedPasswordHint ->
            passwordHint = translatedPasswordHint
        }

        // topPadding is a plain local changed below by the cancel button and the layout position.
        // Each change only affects fields composed after it, so the order of these blocks matters.
        var topPadding = 60.dp
        var passwordVisible by rememberSaveable { mutableStateOf(false) }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(loginBackColor),
        ) {
            //  login background compose view
            if (AMSThemeColorUtils.displayLoginBackgroundImage()) {
                // A supplied bitmap takes priority over the background image reference.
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
            Column(
                modifier = Modifier
                    .padding(start = 24.dp, top = 10.dp, end = 24.dp, bottom = 44.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // close icon compose view
                if (amsLoginValue?.showCancelButton != false) {
                    // With the close button shown, the first field sits closer to the top, because
                    // the button already adds 60dp of top padding.
                    topPadding = 10.dp
                    Box(
                        modifier = Modifier
                            .wrapContentWidth()
                            .align(Alignment.End)
                            .padding(start = 0.dp, top = 60.dp, end = 0.dp, bottom = 10.dp)
                            .background(loginCloseBackColor.copy(alpha = .1f), CircleShape)
                            .clip(CircleShape)
                            .clickable {
                                // The listener is re-read at click time, so one set after
                                // composition still receives the close.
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
                // TOP and null keep the 60dp (or 10dp with close button) top padding. MIDDLE,
                // BOTTOM and any other position use 10dp; unknown positions are aligned like
                // BOTTOM.
                var loginAlignment = Alignment.TopCenter
                when (amsLoginValue?.layoutPosition) {
                    AMSViewUtils.LoginLayoutPosition.TOP -> loginAlignment = Alignment.TopCenter
                    AMSViewUtils.LoginLayoutPosition.MIDDLE -> {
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
                            // The email group is shown unless explicitly disabled; a null login
                            // value still shows it.
                            if (amsLoginValue?.showEmailGroup != false) {
                                // An email set from outside overwrites what the user typed
                                // whenever it is non-empty. An empty emailText leaves the field's
                                // text alone.
                                if (emailText.isNotEmpty()) {
                                    textInput = emailText
                                }
                                // The padding is remembered and only ever lowered to 10dp. Once an
                                // email error has shown, it stays at 10dp after the error clears,
                                // until this composition is recreated.
                                var errorPadding by remember { mutableStateOf(20.dp) }
                                if (isErrorEmail) {
                                    errorPadding = 10.dp
                                }
                                // Before verification the email is editable. After verification it
                                // is shown read-only with an edit button, followed by the password
                                // or OTP input.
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
                                    // The error text is remembered from the first isErrorText
                                    // seen. A later message reaches it only through the
                                    // translation callback, which writes into the same state.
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
                                // The read-only field shares textInput, so the verified email is
                                // the one the user entered or that was set from outside.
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
                                                        // Editing the email drops verification and clears
                                                        // both the field's and the view's password. The user
                                                        // has to verify the address and enter the password
                                                        // again.
                                                        IconButton(onClick = {
                                                            isAccountVerified = false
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
                                    // As with the email padding, this is only ever lowered to 10dp
                                    // and is not raised again when the error clears.
                                    var passwordPadding by remember { mutableStateOf(20.dp) }
                                    if (isErrorPassword) {
                                        passwordPadding = 10.dp
                                    }
                                    // OTP replaces the password field. The entered code is
                                    // reported as the password, so onContinueClick receives it.
                                    if (amsLoginValue?.isOTPEnabled() == true) {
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
                                            // The OTP field reports every edit through the first
                                            // callback and a finished code through the second.
                                            OTPInputField(
                                                otpText,
                                                { otp ->
                                                    CommonUtils.showLogs("[OTPLogin] Parent onOtpChange called with: '$otp'")
                                                    otpText = otp
                                                    // Going below six digits re-arms submission, so
                                                    // fixing a digit lets the corrected code be
                                                    // verified.
                                                    if (otp.text.length < 6) {
                                                        hasSubmittedOTP = false
                                                    }
                                                    // The code is copied into passwordText so the
                                                    // continue button sends it like a password.
                                                    passwordText = otp.text
                                                    CommonUtils.showLogs("[OTPLogin] After update - otpText: '$otpText', passwordText: '$passwordText'")
                                                },
                                                { otp ->
                                                    if (!hasSubmittedOTP) {
                                                        hasSubmittedOTP = true
                                                        // Verification uses emailText as it is when the code
                                                        // completes, not the value at composition time.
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
                                                        // The description describes what pressing the icon
                                                        // will do, not the current state.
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
                                    // The password error uses the same isErrorText message as the
                                    // email error. Only the flag decides which field shows it.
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
                                // With OTP on and the account verified, the resend link replaces
                                // the forgot-password link. The two are never shown together.
                                if (isAccountVerified && amsLoginValue?.isOTPEnabled() == true) {
                                    ResendOtpText(
                                        {
                                            CommonUtils.showLogs("[ResendOTP] Call resend OTP API")
                                            // Passing true restarts the resend countdown. The
                                            // resend request itself is expected to follow from
                                            // that call.
                                            startResendOTPCountdown(true)
                                        },
                                        Modifier.padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 25.dp)
                                    )
                                } else if (isAccountVerified && !isNewAccount && amsLoginValue?.showForgotPassword != false) {
                                    // Forgot password only appears for an existing, verified
                                    // account, and is shown unless explicitly turned off.
                                    val focusManager = LocalFocusManager.current
                                    Box(modifier = Modifier.fillMaxWidth()) {
                                        Text(
                                            text = amsLoginValue?.forgotPasswordString ?: "Forgot Password",
                                            modifier = Modifier
                                                .wrapContentWidth()
                                                .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 25.dp)
                                                .align(Alignment.Center)
                                                .clickable {
                                                    // Focus is cleared first so the keyboard closes
                                                    // before the listener opens its flow.
                                                    focusManager.clearFocus()
                                                    loginListener?.forgotPassword()
                                                },
                                            color = forgotPasswordColor,
                                            style = fontStyle.h2
                                        )
                                    }
                                }
                                // with OTP the button is enabled only once all six digits are entered
                                var isContinueEnabled =
                                    amsLoginValue?.isOTPEnabled() != true || otpText.text.length == 6
                                // Before verification the button is always enabled, so the
                                // six-digit rule applies only to the OTP step.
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
                                            // The enabled check repeats the clickable flag and
                                            // reads the value captured in this composition.
                                            if (isContinueEnabled) {
                                                // passwordText holds the typed password or the OTP
                                                // digits, depending on which input is shown.
                                                loginListener?.onContinueClick(emailText, passwordText)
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
                            // The multi-login choice appears only after verification and takes the
                            // place of the "or" separator.
                            val showMultiLoginMethod =
                                isAccountVerified && amsLoginValue?.multiLoginMethodEnabled == true
                            if (showMultiLoginMethod) {
                                OrSeparatorText()
                                MultiLoginMethodButton()
                            }
                            // "or" needs both the or group and the email group explicitly enabled.
                            // A null value shows neither.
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
                                // This default shape is always replaced by the when below.
                                var shape = RoundedCornerShape(20.dp)
                                // socialIconShape falls back to SQUARE when unset, while the shape
                                // below uses 6dp corners for both null and any other value.
                                val socialIconShape =
                                    amsLoginValue?.socialIconShape ?: AMSViewUtils.SocialLoginIconType.SQUARE
                                var isDefaultIconShape = false
                                // isDefaultIconShape is true only when no shape is configured at
                                // all; an explicit SQUARE leaves it false.
                                when (amsLoginValue?.socialIconShape) {
                                    AMSViewUtils.SocialLoginIconType.CIRCLE -> shape = CircleShape
                                    AMSViewUtils.SocialLoginIconType.ROUNDED -> shape = RoundedCornerShape(30.dp)
                                    null -> {
                                        shape = RoundedCornerShape(6.dp)
                                        isDefaultIconShape = true
                                    }
                                    else -> shape = RoundedCornerShape(6.dp)
                                }
                                CommonUtils.showLogsError("stackstatus - ${amsLoginValue?.stackStatus}")
                                // A stacked layout puts the social buttons in a column and always
                                // passes true for the default-shape flag plus the extra trailing
                                // flag. The row layout passes the computed flag instead.
                                if (amsLoginValue?.stackStatus!!) {
                                    Column(
                                        modifier = Modifier.align(Alignment.CenterHorizontally),
                                        verticalArrangement = Arrangement.Top
                                    ) {
                                        // Google is listed before Facebook in both layouts.
                                        if (amsLoginValue?.isGoogleLoginEnabled()!!) {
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
                                        CommonUtils.showLogsError("is fb enabled - ${amsLoginValue?.isFacebookLoginEnabled()}")
                                        if (amsLoginValue?.isFacebookLoginEnabled()!!) {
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
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .align(Alignment.CenterHorizontally)
                                    ) {
                                        Row(modifier = Modifier.align(Alignment.Center)) {
                                            if (amsLoginValue?.isGoogleLoginEnabled()!!) {
                                                CreateButton(
                                                    R.drawable.ic_google,
                                                    "Google",
                                                    shape,
                                                    SOCIAL_LOGIN.GOOGLE,
                                                    isDefaultIconShape,
                                                    socialIconShape
                                                )
                                            }
                                            CommonUtils.showLogsError("is fb enabled - ${amsLoginValue?.isFacebookLoginEnabled()}")
                                            if (amsLoginValue?.isFacebookLoginEnabled()!!) {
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
                if (amsLoginValue?.isTncEnabled() != false && isNewAccount) {
                    // Terms text is shown only for new accounts, and unless the login value
                    // explicitly turns terms off.
                    var tncFullText by remember { mutableStateOf(amsLoginValue?.tncFullText ?: "") }
                    AMSLanguageUtils.downloadLanguageStaticModel(
                        amsLoginValue?.tncFullText ?: ""
                    ) { translatedText ->
                        tncFullText = translatedText
                    }
                    // termsAndConditionsText and andText are nullable. The null or blank checks
                    // below decide whether the terms link and the joining word appear.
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
                        val annotatedLinkString = buildAnnotatedString {
                            withStyle(style = SpanStyle(color = secondaryColor)) {
                                append(tncFullText)
                            }
                            // Each link is wrapped in a tagged annotation so the click handler can
                            // tell which span was hit. Push and pop must stay paired around each
                            // styled span.
                            if (!termsAndConditionsText.isNullOrBlank()) {
                                pushStringAnnotation(tag = "TERMS", annotation = "termsAndConditions")
                                withStyle(
                                    style = SpanStyle(
                                        color = primaryColor,
                                        textDecoration = TextDecoration.Underline
                                    )
                                ) {
                                    // The leading space separates the link from the preceding
                                    // sentence.
                                    append(" $termsAndConditionsText")
                                }
                                pop()
                            }
                            // The joining word appears only when both links are present. With one
                            // link there is no "and".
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
                                    // Without a terms link, the privacy link needs its own leading
                                    // space. After "and" the space is already there.
                                    append(
                                        if (termsAndConditionsText.isNullOrBlank()) " $privacyPolicyText"
                                        else privacyPolicyText
                                    )
                                }
                                pop()
                            }
                        }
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
                                        // An offset inside the terms span opens terms, and an
                                        // offset inside the privacy span opens privacy. A tap
                                        // elsewhere does nothing.
                                        loginListener?.openTermsAndConditions()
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
}
