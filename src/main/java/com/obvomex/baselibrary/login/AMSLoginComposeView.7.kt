package com.obvomex.baselibrary.login

import android.os.CountDownTimer
import android.widget.RelativeLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.CommonUtils

class AMSLoginComposeView : RelativeLayout {

    var amsLoginValue: AMSLoginValue? = null

    private var isErrorPassword = false
    private var isErrorText = ""

    private var loginListener: AMSLoginListener? = null

    private var otpTimer: CountDownTimer? = null

    /**
     * Defaults apply until the host app sets these fields before opening the screen.
     */
    var btnBackgroundColor: Brush = Brush.horizontalGradient(listOf(Color(0xFF9970DA), Color(0xFF56C2D6)))
    var btnTextColor = Color(0xFFFFFFFF)
    var primaryColor = Color(0xFF9970DA)
    var secondaryColor = Color(0xFF56C2D6)
    var forgotPasswordColor = Color(0xFFFFFFFF)
    var borderColor = Color(0)
    var googleTextColor = Color(0xFF000000)

    var googleBackColor = Color(0xFFFFFFFF)
    var loginBackColor = Color(0xFFFFFFFF)
    var loginCloseBackColor = Color(0xFFFFFFFF)

    val outfitFamily: FontFamily = FontFamily(
        Font(R.font.outfit_regular, FontWeight.Normal),
        Font(R.font.outfit_medium, FontWeight.Medium),
        Font(R.font.outfit_bold, FontWeight.Bold)
    )
    val fontStyle: Typography = Typography(defaultFontFamily = outfitFamily)


    /**
     * Applies [modifier] to a full-width modifier when [condition] is true,
     * otherwise to a wrap-content-width modifier
     */
    fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier {
        // Both branches apply the same given modifier; only the base width behaviour changes.
        return if (condition) {
            then(Modifier.fillMaxWidth().modifier())
        } else {
            then(Modifier.wrapContentWidth().modifier())
        }
    }

    fun onErrorDisplay() {
        isErrorEmail = true
        val errorText = amsLoginValue?.invalidEmailErrorString ?: ""

        // The error text is set only when the translation callback runs; callComposeView below is
        // not made to wait for it, so the first redraw may show the earlier text.
        AMSLanguageUtils.downloadLanguageStaticModel(errorText) {
            isErrorText = it
        }

        callComposeView()
    }


    enum class SOCIAL_LOGIN {
        GOOGLE, FACEBOOK
    }


    /**
     * Method to display inline error under password field
     * @param errorMessage with invalid error message
     */
    fun displayInlineError(errorMessage: String) {
        isErrorPassword = true
        // As with the email error, the translated message arrives through the callback and may
        // land after the redraw below.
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

        // The OTP error uses the same password error flag, so it shows in the same inline slot as
        // a password error.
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
        CommonUtils.showLogs("[DynamicFontManager] [LoginComposeView] \ud83d\ude80 === openLoginScreen called ===")
        // The settings are stored before drawing because the content reads amsLoginValue while it
        // is being built.
        this.amsLoginValue = loginSettings
        CommonUtils.showLogs("[DynamicFontManager] [LoginComposeView] \ud83d\udcf1 Calling callComposeView")
        callComposeView()
    }


    /**
     * Flips whether the new password is shown in plain text, then redraws.
     */
    private fun setNewPasswordVisibility() {
        isNewPasswordEnabled = !isNewPasswordEnabled
        callComposeView()
    }

    /**
     * Flips whether the confirm password is shown in plain text, then redraws.
     */
    private fun setConfirmPasswordVisibility() {
        isConfirmPasswordEnabled = !isConfirmPasswordEnabled
        callComposeView()
    }

    private fun startResendOTPCountdown(requestOtp: Boolean) {
        // isMaxOtpReached follows the request flag, so a forced restart marks the limit as reached
        // until the timer ends.
        isMaxOtpReached = requestOtp
        // A countdown only starts when none is running (countdown is 0) or when a resend is
        // forced, so repeated calls while the timer runs do not restart it.
        if (countdown == 0F || requestOtp) {
            if (requestOtp) {
                resetOTPText()
                otpText = resendOTPString
            }
            // Any earlier timer is cancelled before a new one is created, so two timers never
            // write otpText at the same time.
            otpTimer?.cancel()
            // The timer length comes from maxTimerString in seconds, defaulting to 60 when no
            // login value is set; 60 gives a 60000 ms countdown that ticks every 1000 ms.
            otpTimer = object : CountDownTimer(((amsLoginValue?.maxTimerString ?: 60F) * 1000).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // countdown holds the remaining seconds as a float; it only reaches 0 in
                    // onFinish, which lets a later call start a new timer.
                    countdown = (millisUntilFinished.toFloat() / 1000)
                    // Remaining time is split into whole minutes and seconds, so 75000 ms shows as
                    // "01:15".
                    val minutes = millisUntilFinished / 1000 / 60
                    val seconds = millisUntilFinished / 1000 % 60
                    val minutesString = String.format("%02d", minutes)
                    val secondsString = String.format("%02d", seconds)
                    otpText = "$minutesString:$secondsString"
                    // The {{timer}} placeholder in the max-OTP message is replaced with the
                    // current mm:ss text on every tick.
                    maxOtpInfoText = maxOtpString.replace("{{timer}}", "$otpText")
                    callComposeView()
                }

                // On finish the resend limit is cleared and the OTP text reset, so the resend
                // action is shown again.
                override fun onFinish() {
                    countdown = 0F
                    isMaxOtpReached = false
                    resetOTPText()
                    callComposeView()
                }
            }
            // When a translatable max-OTP string exists, the timer starts only after translation
            // finishes, so the first tick already formats the translated text; otherwise it starts
            // at once.
            maxOtpStringModelString?.let {
                AMSLanguageUtils.downloadLanguageStaticModel(it) { translated ->
                    maxOtpString = translated
                    otpTimer?.start()
                }
            } ?: run {
                otpTimer?.start()
            }
        }
    }

    private var isErrorEmail = false
    private var isAccountVerified = false
    private var isNewAccount = false

    /**
     * Method to set email verification and
     * provides the changes to display in the UI
     * @param isNewUser boolean value to provide new user or existing user
     */
    fun onEmailVerified(isNewUser: Boolean) {
        // Marks the email as verified and records whether this is a new account, so the next
        // redraw can pick the matching step.
        isAccountVerified = true
        isNewAccount = isNewUser
        callComposeView()
    }

    /**
     * Method when user taps on open terms and condition link in the Compose view
     */
    fun openTnC() {
        loginListener?.openTnc()
    }

    /**
     * Method when user taps on open privacy policy link
     */
    fun openPrivacyPolicy() {
        loginListener?.openPrivacyPolicy()
    }

    /**
     * Method to just clear the OTP field to not display updated OTP value
     */
    fun justClearOTP() {
        // Clears the OTP text without touching the timer.
        resetOTPText()
        callComposeView()
    }

    /**
     * Method to restart the OTP resend timer
     */
    fun restartResendOTPCountdown() {
        // A forced restart always starts a new timer, even when one is already running.
        startResendOTPCountdown(true)
    }

    /**
     * Method to update the latest changes on the Compose view
     */
    fun refreshLoginView() {
        callComposeView()
    }



    /**
     * Method to set the listener to interact with login listener
     * @param listener - listener object to get reference from Compose view to accept or ignore actions
     */
    fun setListener(listener: AMSLoginListener) {
        this.loginListener = listener
    }

    /**
     * The timer is cancelled and dropped on detach so ticks stop calling callComposeView on a view
     * that is no longer shown.
     */
    override fun onDetachedFromWindow() {
        otpTimer?.cancel()
        otpTimer = null
        super.onDetachedFromWindow()
    }

    private var dynamicFontFamily = AMSFontUtils.getDynamicFontFamily()
    
    fun getDynamicFontFamily(): FontFamily {
        val hasDynamicFonts = AMSFontUtils.hasDynamicFonts
        val currentFont = AMSFontUtils.currentParagraphFont
        
        CommonUtils.showLogs("[DynamicFontManager] [LoginComposeView] \ud83d\udd0d hasDynamicFonts: $hasDynamicFonts")
        CommonUtils.showLogs("[DynamicFontManager] [LoginComposeView] \ud83d\udcdd currentFont: ${currentFont?.toString() ?: "null"}")
        
        // Dynamic fonts are used only when they are turned on and a paragraph font is loaded;
        // otherwise the bundled outfit family is returned.
        return if (hasDynamicFonts && currentFont != null) {
            CommonUtils.showLogs("[DynamicFontManager] [LoginComposeView] \u2705 Using dynamic fonts")
            currentFont
        } else {
            CommonUtils.showLogs("[DynamicFontManager] [LoginComposeView] \u2139\ufe0f Using fallback outfit fonts")
            outfitFamily
        }
    }
    
    /**
     * Rebuilds the whole Compose content from the current fields; every state change in this view
     * ends by calling this.
     */
    fun callComposeView() {
        // The font family is refreshed only when the dynamic theme setup reports true; otherwise
        // the last chosen family is kept.
        if (DynamicThemeManager.setupDynamicTheme(this)) {
            dynamicFontFamily = getDynamicFontFamily()
            CommonUtils.showLogs("[DynamicFontManager] [LoginComposeView] üîÑ TRIGGERING UI RECOMPOSITION")
            val fontType = if (dynamicFontFamily == outfitFamily) "outfit fallback fonts" else "dynamic fonts"
            CommonUtils.showLogs("[DynamicFontManager] [LoginComposeView] üé® Applying: $fontType")
        }
        
        // This typography is for the outer theme only; the inner theme below builds its own
        // typography with colors.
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
        
        // setContent replaces the content each time, so the colors read by rememberSaveable below
        // come from the fields at first composition and later changes to the fields may not show.
        setContent {
            if (isDarkModeTheme) {
                ObvoMexTheme(darkColorScheme(), typographyProp = fontStyle) {
                    // Colors are wrapped in state so LoginView can read and update them during
                    // composition.
                    val primaryColor = rememberSaveable { mutableStateOf(primaryColor) }
                    val secondaryColor = rememberSaveable { mutableStateOf(secondaryColor) }
                    val forgotPasswordColor =
                        rememberSaveable { mutableStateOf(forgotPasswordColor) }
                    val btnTextColor = rememberSaveable { mutableStateOf(btnTextColor) }
                    val borderColor = rememberSaveable { mutableStateOf(borderColor) }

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

                    // Actions are wired inside the composition, before LoginView is drawn.
                    setupActions()
                    
//                  Pass dynamic font family to Material3 theme
                    ObvoMexTheme(darkColorScheme(), typographyProp = fontStyle, fontFamily = dynamicFontFamily) {
                        LoginView(
                            primaryColor = primaryColor,
                            secondaryColor = secondaryColor,
                            borderColor = borderColor,
                            forgotPasswordColor = forgotPasswordColor,
                            btnTextColor = btnTextColor,
                            buttonBackgroundColor = btnBackgroundColor,
//                          Dynamic font applied through fontStyle Typography
                        )
                    }
                }
            } else {
                // The light branch matches the dark one except for the default color scheme and
                // smaller labelLarge and labelMedium sizes.
                ObvoMexTheme(typographyProp = fontStyle) {
                    val primaryColor = rememberSaveable { mutableStateOf(primaryColor) }
                    val secondaryColor = rememberSaveable { mutableStateOf(secondaryColor) }
                    val forgotPasswordColor =
                        rememberSaveable { mutableStateOf(forgotPasswordColor) }
                    val btnTextColor = rememberSaveable { mutableStateOf(btnTextColor) }
                    val borderColor = rememberSaveable { mutableStateOf(borderColor) }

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

                    setupActions()
                    
//                  Pass dynamic font family to Material3 theme
                    ObvoMexTheme(typographyProp = fontStyle, fontFamily = dynamicFontFamily) {
                        LoginView(
                            primaryColor = primaryColor,
                            secondaryColor = secondaryColor,
                            borderColor = borderColor,
                            forgotPasswordColor = forgotPasswordColor,
                            btnTextColor = btnTextColor,
                            buttonBackgroundColor = btnBackgroundColor,
//                          Dynamic font applied through fontStyle Typography
                        )
                    }
                }

            }
        }
    }
}
