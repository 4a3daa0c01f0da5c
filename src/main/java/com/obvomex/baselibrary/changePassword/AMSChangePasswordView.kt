/*
 * Provides a change-password screen as an Android view that hosts a Compose form under a title
 * bar. The form can show an old-password field, and always shows new-password and re-enter fields
 * plus a continue button. The host constructs the view, which inflates the layout and picks the
 * online or offline panel, and then calls createChangePasswordScreen with an
 * AMSChangePasswordValue. That call wires the title bar's back button and sets the Compose
 * content. On the button press, CreateUi checks the inputs in a fixed order and either shows one
 * error or passes the old and new passwords to the value's continueClickListener.
 */
package com.obvomex.baselibrary.changePassword

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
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
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSIconUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils

/**
 * A RelativeLayout that owns a title bar, a ComposeView with the form, and a no-internet image;
 * only one of the last two is visible at a time.
 */
class AMSChangePasswordView : RelativeLayout {

    /**
     * Set by both constructors but never read in this class.
     */
    private var appContext: Context? = null
    private lateinit var ivNoInternet: ImageView
    private lateinit var amsTitleBar: AMSTitleBar

    /**
     * Found in initView; it stays empty until createChangePasswordScreen calls setContent on it.
     */
    private lateinit var composeView: ComposeView

    /**
     * Theme colours are computed once, when the view is constructed. They are plain properties,
     * not Compose state, so a later change only shows up when the form is composed again.
     */
    var btnBackgroundColor: Brush =
        AMSComposeViewUtils.getComposeBackgroundColor(
            AMSThemeColorUtils.getCPButtonBackColor(AMSColorUtils.getButtonBackgroundColor())
        )

    /**
     * Uses the first entry of the custom text colour list; the safe calls pass null on to
     * getCPButtonTextColor when there is no custom colour or no list.
     */
    var btnTextColor: Color =
        AMSThemeColorUtils.getCPButtonTextColor(AMSColorUtils.getButtonCustomTextColor()?.colorList?.get(0))
    var primaryColor: Color = AMSThemeColorUtils.getCPPrimaryColor(null)
    var borderColor: Color = AMSThemeColorUtils.getCPBorderColor()
    var backgroundColor: Color = AMSThemeColorUtils.getCPBackgroundColor()

    /**
     * Both constructors do the same work: store the context, then inflate and bind the children in
     * initView.
     */
    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    /**
     * Used when the view is inflated from XML; attrs are passed to RelativeLayout only and are not
     * read here.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }

    /**
     * Builds the form. The three input strings and the three error flags are remembered at the
     * top, so they are shared by the fields and by the continue button's click handler. Each label
     * is first shown untranslated from value and then replaced when the language callback delivers
     * text.
     */
    @Composable
    private fun CreateUi(value: AMSChangePasswordValue) {
        var oldPassword by remember { mutableStateOf("") }  // State for old password
        var newPassword by remember { mutableStateOf("") }  // State for new password
        var reenterPassword by remember { mutableStateOf("") }  // State for re-enter password

        // Whether the error message of each field is shown
        var showOldPasswordError by remember { mutableStateOf(false) }
        var showNewPasswordError by remember { mutableStateOf(false) }
        var showReenterPasswordError by remember { mutableStateOf(false) }

        // Fields are stacked top to bottom on the theme background; each error Text sits directly
        // under its field.
        Column(modifier = Modifier
            .background(backgroundColor),
            verticalArrangement = Arrangement.Top) {
            // When this is false the old-password field is never shown, and its string stays
            // empty. Validation then skips it, so the listener receives "" as the old password.
            if (value.showCurrentPasswordField) {
                // Each field has its own show/hide flag, which starts hidden and only changes this
                // field's masking and icon.
                var showOldPassword by remember { mutableStateOf(false) }
                var oldPasswordLabel by remember { mutableStateOf(value.oldPasswordLabel) }
                // The callback overwrites the remembered label; until it runs, the raw
                // value.oldPasswordLabel is shown.
                AMSLanguageUtils.downloadLanguageStaticModel(value.oldPasswordLabel) {
                    oldPasswordLabel = it
                }
                Row(
                    modifier = Modifier.padding(16.dp, 20.dp, 16.dp, 0.dp),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Typing clears this field's error flag, so a shown error disappears as soon
                    // as the user edits the field.
                    TextField(
                        value = oldPassword,
                        onValueChange = {
                            oldPassword = it
                            showOldPasswordError = false
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(5.dp))
                            .align(Alignment.CenterVertically),
                        textStyle = TextStyle(
                            color = primaryColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AMSFontUtils.getCurrentParagraphFont()
                        ),
                        label = { Text(text = oldPasswordLabel) },
                        placeholder = { Text(text = "") },
                        trailingIcon = {
                            IconButton(onClick = { showOldPassword = !showOldPassword }) {
                                // The open-eye icon is shown while the text is visible, and the
                                // crossed-out eye while it is masked.
                                Icon(
                                    imageVector = if (showOldPassword) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                    contentDescription = null
                                )
                            }
                        },
                        visualTransformation = if (showOldPassword) VisualTransformation.None else PasswordVisualTransformation(), // Toggle visibility
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password), // Password keyboard type
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = Color.Transparent, // Make the background transparent
                            cursorColor = AMSThemeColorUtils.getCursorColor(),
                            focusedIndicatorColor = Color.Transparent, // Remove the indicator when focused
                            unfocusedIndicatorColor = Color.Transparent, // Remove the indicator when unfocused
                            focusedLabelColor = colorResource(R.color.grey_1),
                            unfocusedLabelColor = colorResource(R.color.grey_1)
                        )
                    )
                }
                // The error text is remembered inside this branch, so it is set up again each time
                // the branch comes back after the flag was cleared.
                if (showOldPasswordError) {
                    // Display error message
                    var oldPasswordError by remember { mutableStateOf(value.oldPasswordError) }
                    AMSLanguageUtils.downloadLanguageStaticModel(value.oldPasswordError) {
                        oldPasswordError = it
                    }
                    Text(
                        text = oldPasswordError,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp, 6.dp, 16.dp, 0.dp),
                        color = Color.Red,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AMSFontUtils.getCurrentParagraphFont()
                    )
                }
            }
            // New Password TextField
            var showNewPassword by remember { mutableStateOf(false) }
            // Label for the new-password field; like the others, it starts with the raw text and
            // is replaced by the translated text.
            var newPasswordLabel by remember { mutableStateOf(value.newPasswordLabel) }
            AMSLanguageUtils.downloadLanguageStaticModel(value.newPasswordLabel) {
                newPasswordLabel = it
            }
            // The top padding keeps a 20dp gap above whichever field comes first: 10dp when the
            // old-password field is above it, 20dp when it is the first field.
            Row(
                modifier = Modifier
                    .padding(16.dp, (if (value.showCurrentPasswordField) 10 else 20).dp, 16.dp, 0.dp)
            ) {
                TextField(
                    value = newPassword,
                    onValueChange = {
                        newPassword = it
                        showNewPasswordError = false
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(5.dp)),
                    textStyle = TextStyle(
                        color = primaryColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AMSFontUtils.getCurrentParagraphFont()
                    ),
                    label = { Text(text = newPasswordLabel) },
                    placeholder = { Text(text = "") },
                    trailingIcon = {
                        IconButton(onClick = { showNewPassword = !showNewPassword }) {
                            Icon(
                                imageVector = if (showNewPassword) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                contentDescription = null
                            )
                        }
                    },
                    visualTransformation = if (showNewPassword) VisualTransformation.None else PasswordVisualTransformation(), // Toggle visibility
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password), // Password keyboard type
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = AMSThemeColorUtils.getCursorColor(),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedLabelColor = colorResource(R.color.grey_1),
                        unfocusedLabelColor = colorResource(R.color.grey_1)
                    )
                )
            }
            // Holds the message that the click handler chooses, while the flag below decides
            // whether it is shown. Its value is set before the flag, so the block below starts
            // with the chosen message.
            var newPasswordError by remember { mutableStateOf("") }
            if (showNewPasswordError) {
                // Starts from the untranslated message chosen by the click handler, then shows the
                // translated text once the callback delivers it.
                var newPasswordErrorText by remember { mutableStateOf(newPasswordError) }
                AMSLanguageUtils.downloadLanguageStaticModel(newPasswordError) {
                    newPasswordErrorText = it
                }
                Text(
                    text = newPasswordErrorText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp, 6.dp, 16.dp, 0.dp),
                    color = Color.Red,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AMSFontUtils.getCurrentParagraphFont()
                )
            }

            // Re-enter New Password TextField
            var showReenterPassword by remember { mutableStateOf(false) }
            // Label for the confirmation field, translated in the same way as the other labels.
            var reenterPasswordLabel by remember { mutableStateOf(value.reenterNewPasswordLabel) }
            AMSLanguageUtils.downloadLanguageStaticModel(value.reenterNewPasswordLabel) {
                reenterPasswordLabel = it
            }
            Row(
                modifier = Modifier
                    .padding(16.dp, 10.dp, 16.dp, 0.dp)
            ) {
                TextField(
                    value = reenterPassword,
                    onValueChange = {
                        reenterPassword = it
                        showReenterPasswordError = false
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(5.dp)),
                    textStyle = TextStyle(
                        color = primaryColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AMSFontUtils.getCurrentParagraphFont()
                    ),
                    label = { Text(text = reenterPasswordLabel) },
                    placeholder = { Text(text = "") },
                    trailingIcon = {
                        IconButton(onClick = { showReenterPassword = !showReenterPassword }) {
                            Icon(
                                imageVector = if (showReenterPassword) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                contentDescription = null
                            )
                        }
                    },
                    visualTransformation = if (showReenterPassword) VisualTransformation.None else PasswordVisualTransformation(), // Toggle visibility
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password), // Password keyboard type
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = AMSThemeColorUtils.getCursorColor(),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        focusedLabelColor = colorResource(R.color.grey_1),
                        unfocusedLabelColor = colorResource(R.color.grey_1)
                    )
                )
            }
            // Set to "Passwords do not match" by the click handler just before
            // showReenterPasswordError turns true.
            var reenterPasswordError by remember { mutableStateOf("") }
            if (showReenterPasswordError) {
                var reenterPasswordErrorText by remember { mutableStateOf(reenterPasswordError) }
                AMSLanguageUtils.downloadLanguageStaticModel(reenterPasswordError) {
                    reenterPasswordErrorText = it
                }
                Text(
                    text = reenterPasswordErrorText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp, 6.dp, 16.dp, 0.dp),
                    color = Color.Red,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AMSFontUtils.getCurrentParagraphFont()
                )
            }
            // Shared by the continue button; only the button uses btnTextColor, while the fields
            // use primaryColor.
            val buttonTextStyle = TextStyle(
                color = btnTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AMSFontUtils.getCurrentParagraphFont()
            )
            // The forgot-password link is optional; when it is shown, the button's top padding
            // drops from 20dp to 12dp.
            if (value.showForgotPasswordButton) {
                var forgotPasswordText by remember { mutableStateOf(value.forgotPasswordText) }
                AMSLanguageUtils.downloadLanguageStaticModel(value.forgotPasswordText) {
                    forgotPasswordText = it
                }
                // Forgot Password Button
                Text(
                    text = forgotPasswordText,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(16.dp, 16.dp, 16.dp, 0.dp)
                        .clickable { value.forgotPasswordClickListener.invoke() },
                    color = if (AMSColorUtils.getColorMode() == AMSColorUtils.ColorMode.DARK) Color(
                        255,
                        255,
                        255
                    ) else Color(26, 26, 26),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AMSFontUtils.getCurrentParagraphFont()
                )
            }

            // The whole padded, full-width box is the tap target, and it is filled with the theme
            // brush in the shape given by AMSIconUtils.
            Box(
                modifier = Modifier
                    .padding(16.dp, if (value.showForgotPasswordButton) 12.dp else 20.dp, 16.dp, 20.dp)
                    .fillMaxWidth()
                    .background(
                        brush = btnBackgroundColor,
                        shape = AMSIconUtils.getButtonShape()
                    )
                    .clickable {
                        // All flags are reset first, so at most one error is visible after each
                        // press.
                        showOldPasswordError = false
                        showNewPasswordError = false
                        showReenterPasswordError = false
                        // Checks run in a fixed order and stop at the first failure. Example: with
                        // the old-password field hidden, new "abc" and re-enter "abd", the old
                        // check is skipped, the new password is non-empty, and the mismatch error
                        // is shown.
                        if (value.showCurrentPasswordField && oldPassword.isEmpty()) {
                            showOldPasswordError = true
                        } else if (newPassword.isEmpty()) {
                            // The English message is passed to the language lookup when the error
                            // block is composed.
                            newPasswordError = "Please enter a new password"
                            showNewPasswordError = true
                        } else if (reenterPassword != newPassword) {
                            // The comparison is exact, so a difference in case or an extra space
                            // counts as a mismatch.
                            reenterPasswordError = "Passwords do not match"
                            showReenterPasswordError = true
                        } else {
                            // Reached only when every check passes; the old password is "" when
                            // its field is hidden.
                            value.continueClickListener.invoke(oldPassword, newPassword)
                        }
                    }
                    .clip(shape = AMSIconUtils.getButtonShape())
            ) {
                // The button caption is translated in the same way as the labels.
                var continueBtnText by remember { mutableStateOf(value.continueBtnText) }
                AMSLanguageUtils.downloadLanguageStaticModel(value.continueBtnText) {
                    continueBtnText = it
                }
                Text(
                    text = continueBtnText,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(12.3.dp),
                    style = buttonTextStyle
                )
            }
        }
    }

    /**
     * Inflates the layout into this view and binds the three children. These lateinit fields must
     * be set here before createChangePasswordScreen or observeInternetConnectivity use them.
     */
    private fun initView(context: Context) {
        // Lets the view apply padding for the system bars.
        fitsSystemWindows = true
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.ams_new_review, this, true
        )

        amsTitleBar = findViewById(R.id.ams_title_bar)
        composeView = findViewById(R.id.compose_view)
        ivNoInternet = findViewById(R.id.iv_no_internet)
        // The view's own background uses the theme default, which may differ from the Compose
        // column's backgroundColor.
        setBackgroundColor(AMSThemeColorUtils.getDefaultBackgroundColor().toArgb())
        // The no-internet image comes from the theme, so it is set before the visibility choice
        // below.
        ivNoInternet.setImageResource(AMSThemeColorUtils.getNoInternet())

        // The offline panel is shown only when there is no connection and offline mode is off. For
        // example, with no connection and offline mode on, the form is still shown.
        if (!CommonUtils.checkForInternet(context) && !AMSColorUtils.isOfflineModeEnabled()) {
            observeInternetConnectivity(false)
        } else {
            observeInternetConnectivity(true)
        }
    }

    /**
     * Must be called after construction for the form to appear. Calling it again replaces the
     * title bar listener and the Compose content, and the new content starts with fresh field
     * state.
     */
    fun createChangePasswordScreen(changePasswordValue: AMSChangePasswordValue) {
        amsTitleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        // The heading comes from the value object; unlike the labels inside the form, it is not
        // passed through AMSLanguageUtils here.
        amsTitleBar.setTitleBarStaticHeading(changePasswordValue.titleBarHeading)

        // Only the left (back) button is forwarded, to the value's backClickListener.
        amsTitleBar.setTitleBarListener(object : AMSTitleBar.TitleBarListener {
            override fun onLeftClicked(button: AMSTitleBar.LeftButtonType?) {
                changePasswordValue.backClickListener.invoke()
            }

            // The right button has no action on this screen.
            override fun onRightClicked() {
            }
        })

        // CreateUi reads the colour properties during composition, so changes made to them before
        // this call are used by the form.
        composeView.setContent {
            CreateUi(changePasswordValue)
        }
    }

    /**
     * Public so the host can switch panels when connectivity changes. true shows the form and
     * hides the no-internet image, and false does the opposite. The form's entered text stays
     * remembered while it is hidden.
     */
    fun observeInternetConnectivity(isConnected: Boolean) {
        if (isConnected) {
            AMSViewUtils.show(composeView)
            AMSViewUtils.gone(ivNoInternet)
        } else {
            AMSViewUtils.gone(composeView)
            AMSViewUtils.show(ivNoInternet)
        }
    }


}
