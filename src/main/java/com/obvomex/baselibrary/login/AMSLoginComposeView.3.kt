package com.obvomex.baselibrary.login

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Typography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils

@SuppressLint("ViewConstructor")
class AMSLoginComposeView : RelativeLayout {

    private var composeView: ComposeView? = null
    internal var emailText: String = ""
    internal var passwordText: String = ""
    private var isAccountVerified = false
    internal var isErrorEmail = false
    private var isErrorPassword = false
    private var isErrorText = ""
    private var amsLoginValue: AMSLoginValue? = null
    internal var isNewAccount = false
    internal var loginListener: AMSLoginListener? = null

    private val otpResetKeyState: MutableState<Int> = mutableStateOf(0)
    private val isOTPLoginActiveState: MutableState<Boolean> = mutableStateOf(false)
    private val remainingOTPSecondsState: MutableState<Int> = mutableStateOf(0)
    private val isResendOTPEnabledState: MutableState<Boolean> = mutableStateOf(true)
    private var otpTimer: CountDownTimer? = null

    /**
     * Main view of Login module
     *
     * @param _context   context
     * @param _attrs     attribute
     * @param defStyleAttr int value
     */
    constructor(
        _context: Context,
        _attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(_context, _attrs, defStyleAttr) {
        initView(_context)
    }

    /**
     * Main view of Login module
     *
     * @param _context   context
     * @param _attrs     attribute
     */
    constructor(_context: Context, _attrs: AttributeSet?) : super(_context, _attrs) {
        initView(_context)
    }

    /**
     * Main view of Login module
     *
     * @param _context   context
     */
    constructor(_context: Context) : super(_context) {
        initView(_context)
    }

    @Composable
    private fun OrSeparatorText() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Starts with "or" so text shows immediately, then is replaced when the localized
            // string arrives.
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
        // Validation runs only when online; offline the error fields are left as they were and
        // only a toast is shown.
        if (CommonUtils.checkForInternet(context) ) {

            // Errors from the previous attempt are cleared so only the current check's result is
            // shown.
            isErrorText = ""
            isErrorEmail = false
            isErrorPassword = false

            if (emailText.isEmpty()) {
                isErrorEmail = true
                isErrorText = amsLoginValue?.emptyEmailErrorString ?: ""

            } else if (!AMSViewUtils.isValidEmail(emailText)) {
                isErrorEmail = true
                isErrorText = amsLoginValue?.invalidEmailErrorString ?: ""

            } else if (isAccountVerified) {
               if (amsLoginValue?.isOTPEnabled == true) {
                    // With OTP enabled the password field holds the code, so only its length is
                    // checked here, before verifyOTP.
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
                    // A limit of -1 skips the minimum-length check; when amsLoginValue is null the
                    // minimum falls back to 8 characters.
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
                    loginListener?.let { loginClick ->
                        loginClick.loginExistingUser(emailText, passwordText)
                    }
                }
            } else {
                // Before the account is verified the continue button only submits the email;
                // clearing the OTP text first means a later code entry starts empty.
                loginListener?.let {
                    resetOTPText()
                    it.onEmailEntered(emailText)
                }

            }

            // Redraws after every online attempt so the new error flags and text reach the UI.
            callComposeView()
        } else {
            // Falls back to a fixed message when no offline text is configured or it is empty.
            val offlineErrorString = amsLoginValue?.offlineErrorString
            Toast.makeText(
                context,
                if (offlineErrorString.isNullOrEmpty())
                    "You are offline" else offlineErrorString,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun initView(_context: Context) {
        fitsSystemWindows = true
        val inflate = _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // findViewById below can find composeViewMain.
        inflate.inflate(R.layout.ams_compose_view, this, true)

        composeView = findViewById(R.id.composeViewMain)
    }

    private var secondaryColor : Color = Color.Transparent
    /**
     * Must be assigned before OrSeparatorText is composed, or reading it throws.
     */
    private lateinit var fontStyle : Typography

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

    private fun startResendOTPCountdown(requestOtp: Boolean) {
        setRemainingOTPSeconds(60)
        setResendOTPEnabled(false)
        // Cancels any running timer so two timers never write the remaining seconds at once.
        otpTimer?.cancel()
        otpTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,400 ms left shows as 59 seconds.
                setRemainingOTPSeconds((millisUntilFinished / 1000L).toInt())
            }

            override fun onFinish() {
                setRemainingOTPSeconds(0)
                setResendOTPEnabled(true)
                // Clearing the reference lets syncOTPLoginState start a fresh countdown later.
                otpTimer = null
            }
        }.start()

        if (requestOtp) {
            loginListener?.resendOTP(emailText)
        }
    }

    /**
     * Resets the timer and re-enables resend so a later OTP session starts from a clean state.
     */
    private fun stopResendOTPCountdown() {
        otpTimer?.cancel()
        otpTimer = null
        setRemainingOTPSeconds(0)
        setResendOTPEnabled(true)
    }

    private fun syncOTPLoginState(isActive: Boolean) {
        setOTPLoginActive(isActive)
        // Starts the countdown only on the first activation: a running timer or a disabled resend
        // button means a countdown is already under way, so repeated syncs don't restart it.
        if (isActive && otpTimer == null && isResendOTPEnabled()) {
            // The OTP is requested here only when multiple login methods are enabled; otherwise
            // the countdown just gates the resend button.
            startResendOTPCountdown(amsLoginValue?.multiLoginMethodEnabled == true)
        }
    }

    private fun resetOTPText() {
        passwordText = ""
        // Bumping the key changes state the composition reads, so the OTP input can be rebuilt
        // empty instead of keeping its old digits.
        setOtpResetKey(getOtpResetKey() + 1)
    }

    /**
     * Returns to the email step: verification is dropped, the OTP text cleared and the countdown
     * stopped before redrawing.
     */
    internal fun onEditButtonClick() {
        isAccountVerified = false
        resetOTPText()
        stopResendOTPCountdown()
        callComposeView()
    }

}
