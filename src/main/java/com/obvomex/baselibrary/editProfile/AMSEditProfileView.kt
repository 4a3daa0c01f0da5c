/*
 * Builds an edit-profile screen as an Android view: a RelativeLayout inflated from XML that holds
 * a title bar, a no-internet image and a ComposeView into which a Compose form is placed. Callers
 * construct the view, may adjust its public colour fields, then call createEditProfileView with an
 * AMSEditProfileValue. That call wires the title bar's back button to the value's listener and
 * renders the form when the device is online or offline mode is enabled. The form keeps the first
 * and last names in Compose state seeded from the value and shows the e-mail read-only. On a
 * button tap it either shows one validation error or reports a back navigation or the edited names
 * through the same listener.
 */
package com.obvomex.baselibrary.editProfile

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
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSIconUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.CommonUtils

/**
 * Both constructors run initView, so the lateinit view fields are assigned before any public
 * method can be called. Kotlin runs property initialisers before a secondary constructor's body,
 * so the colour fields below are already set when initView reads backgroundColor.
 */
class AMSEditProfileView : RelativeLayout {

    private lateinit var composeView: ComposeView
    private lateinit var titleBar: AMSTitleBar
    private lateinit var imgNoInternet: ImageView
    /**
     * The colour fields are plain properties, not Compose state, so a change made after the form
     * is composed is not picked up unless the form recomposes for another reason; set them before
     * calling createEditProfileView.
     */
    var btnBackgroundColor: Brush = AMSComposeViewUtils.getComposeBackgroundColor(AMSThemeColorUtils.getEPButtonBackColor(AMSColorUtils.getButtonBackgroundColor()))
    /**
     * Only the first entry of the custom text colour list is used; the safe calls pass null to
     * getEPButtonTextColor when the custom colour or its list is null.
     */
    var btnTextColor: Color = AMSThemeColorUtils.getEPButtonTextColor(AMSColorUtils.getButtonCustomTextColor()?.colorList?.get(0))
    var primaryColor: Color = AMSThemeColorUtils.getEPPrimaryColor()
    var secondaryColor: Color = AMSThemeColorUtils.getEPSecondaryColor()
    var borderColor: Color = AMSThemeColorUtils.getEPBorderColor()
    /**
     * Also painted onto the whole RelativeLayout in initView, so the area around the Compose
     * column matches the form's background.
     */
    var backgroundColor: Color = AMSThemeColorUtils.getEPBackgroundColor()
    private var appContext: Context? = null

    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }

    @Composable
    private fun CreateUi(value: AMSEditProfileValue) {

        // remember has no keys, so typed text survives recomposition, and the seed from value is
        // read only on first composition; a later value with other names does not reset these
        // fields while this composition lives.
        var firstName by remember { mutableStateOf(value.firstNameValue) }
        var lastName by remember { mutableStateOf(value.lastNameValue) }
        // The e-mail is a plain value rather than state because nothing in the form edits it.
        val emailValueStr = value.emailValue
        // Both error flags change only inside the button's click handler, never while the user
        // types.
        var isFirstNameError by remember { mutableStateOf(false) }
        var isLastNameError by remember { mutableStateOf(false) }
        val modifier = Modifier.background(backgroundColor)

        Column(modifier = modifier, verticalArrangement = Arrangement.Top) {

            // The label starts as the string given in value, and the callback swaps in whatever
            // AMSLanguageUtils returns, which recomposes the label. The call sits in the
            // composable body, so it runs again on every recomposition of this Column.
            var firstNameValueStr by remember { mutableStateOf(value.firstNameLabel) }
            AMSLanguageUtils.downloadLanguageStaticModel(value.firstNameLabel) {
                firstNameValueStr = it
            }

            // The first row gets 20dp of top padding to separate it from the title bar; the later
            // rows use 10dp.
            Row(modifier = Modifier.padding(16.dp, 20.dp, 16.dp, 0.dp)) {

                // The indicator colours below are transparent, so the 1dp rounded border drawn by
                // this modifier is the field's only outline.
                TextField(
                    value = firstName,
                    onValueChange = { firstName = it },
                    modifier = Modifier.fillMaxWidth().border(
                        BorderStroke(
                            1.dp,
                            borderColor
                        ), RoundedCornerShape(6.dp)
                    ),
                    textStyle = TextStyle(
                        color = primaryColor, fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = AMSFontUtils.getCurrentParagraphFont()
                    ),
                    label = {
                        Text(
                            firstNameValueStr,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AMSFontUtils.getCurrentParagraphFont()
                        )
                    },
                    placeholder = {},
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent, //hide the indicator
                        unfocusedIndicatorColor = Color.Transparent,
                        cursorColor = Color.Black,
                        focusedLabelColor = colorResource(R.color.greyish),
                        unfocusedLabelColor = colorResource(R.color.greyish),
                    ),
                    singleLine = true,
                )
            }

            // The message is looked up even while hidden, so the text is ready when the flag turns
            // true.
            var firstNameValueError by remember { mutableStateOf(value.firstNameEmptyError) }
            AMSLanguageUtils.downloadLanguageStaticModel(value.firstNameEmptyError) {
                firstNameValueError = it
            }
            // Shown only after a tap found the first name empty; the next tap clears it before
            // checking again.
            if (isFirstNameError) {
                val modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 6.dp, 16.dp, 0.dp)
                Text(
                    text = firstNameValueError,
                    modifier = modifier,
                    color = Color.Red,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AMSFontUtils.getCurrentParagraphFont()
                )
            }

            // Same label lookup pattern as the first-name field.
            var lastNameValueStr by remember { mutableStateOf(value.lastNameLabel) }
            AMSLanguageUtils.downloadLanguageStaticModel(value.lastNameLabel) {
                lastNameValueStr = it
            }
            Row(modifier = Modifier.padding(16.dp, 10.dp, 16.dp, 0.dp)) {

                TextField(
                    value = lastName,
                    onValueChange = { lastName = it },
                    modifier = Modifier.fillMaxWidth().border(
                        BorderStroke(1.dp, borderColor),
                        RoundedCornerShape(6.dp)
                    ),
                    textStyle = TextStyle(
                        color = primaryColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AMSFontUtils.getCurrentParagraphFont()
                    ),
                    label = {
                        Text(
                            lastNameValueStr,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AMSFontUtils.getCurrentParagraphFont()
                        )
                    },
                    placeholder = {},
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent, //hide the indicator
                        unfocusedIndicatorColor = Color.Transparent,
                        cursorColor = Color.Black,
                        focusedLabelColor = colorResource(R.color.greyish),
                        unfocusedLabelColor = colorResource(R.color.greyish)
                    ),
                    singleLine = true,
                )
            }

            // Same lookup pattern as the first-name error.
            var lastNameValueError by remember { mutableStateOf(value.lastNameEmptyError) }
            AMSLanguageUtils.downloadLanguageStaticModel(value.lastNameEmptyError) {
                lastNameValueError = it
            }
            if (isLastNameError) {
                val modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 6.dp, 16.dp, 0.dp)
                Text(
                    text = lastNameValueError,
                    modifier = modifier,
                    color = Color.Red,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AMSFontUtils.getCurrentParagraphFont()
                )
            }

            // Same label lookup pattern, applied to the e-mail label.
            var emailNameValueStr by remember { mutableStateOf(value.emailLabel) }
            AMSLanguageUtils.downloadLanguageStaticModel(value.emailLabel) {
                emailNameValueStr = it
            }
            Row(modifier = Modifier.padding(16.dp, 10.dp, 16.dp, 0.dp)) {

                // The e-mail is shown read-only
                TextField(
                    value = emailValueStr,
                    onValueChange = {},
                    modifier = Modifier.fillMaxWidth().border(
                        BorderStroke(1.dp, borderColor),
                        RoundedCornerShape(6.dp)
                    ),
                    enabled = false,
                    textStyle = TextStyle(
                        color = colorResource(R.color.greyish),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AMSFontUtils.getCurrentParagraphFont()
                    ),
                    label = {
                        Text(
                            emailNameValueStr,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AMSFontUtils.getCurrentParagraphFont()
                        )
                    },
                    placeholder = {},
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent, //hide the indicator
                        unfocusedIndicatorColor = Color.Transparent,
                        cursorColor = Color.Black,
                        disabledIndicatorColor = Color.Transparent,
                        focusedLabelColor = colorResource(R.color.greyish),
                        disabledLabelColor = colorResource(R.color.greyish)
                    ),
                    singleLine = true,
                )
            }

            // Padding comes before background in the chain, so the 16dp sides and 20dp top and
            // bottom act as an outer margin outside the coloured button shape.
            val modifierContinueBtn = Modifier
                .padding(16.dp, 20.dp)
                .fillMaxWidth()
            val btnStyle = TextStyle(
                color = btnTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AMSFontUtils.getCurrentParagraphFont()
            )
            // Background and border both take getButtonShape, so the fill and the grey outline
            // follow the same rounded outline.
            Box(modifier =

            modifierContinueBtn
                .background(
                    brush = btnBackgroundColor,
                    shape = AMSIconUtils.getButtonShape()
                )
                .border(1.dp, Color.Gray, AMSIconUtils.getButtonShape())
                .clickable {
                    // Both flags are reset first, so a message from an earlier tap disappears once
                    // its field is filled and the button is tapped again.
                    isFirstNameError = false
                    isLastNameError = false

                    // The checks run in order and stop at the first match, so at most one error
                    // shows. For example, with both names empty only the first-name error appears.
                    // A name of only spaces is not equal to the empty string and passes.
                    if (firstName == "") {
                        isFirstNameError = true
                    } else if (lastName == "") {
                        isLastNameError = true
                    } else if (firstName == value.firstNameValue && lastName == value.lastNameValue
                    ) {
                        // Unchanged names mean there is nothing to save, so the tap is routed to
                        // the same back handling as the title bar's BACK button. With a null
                        // listener the tap does nothing.
                        value.listener?.onTitleBarLeftButtonClick(AMSTitleBar.LeftButtonType.BACK)
                    } else {
                        // The keyboard is hidden before the names are reported, and the e-mail is
                        // passed on exactly as received in value.
                        value.listener?.let { listener ->
                            listener.hideSoftKeyboard()
                            listener.editProfileButtonClick(
                                firstName,
                                lastName,
                                value.emailValue
                            )
                        }
                    }
                }
                .clip(AMSIconUtils.getButtonShape())) {

                // The button caption goes through the same lookup as the field labels.
                var continueNameValue by remember { mutableStateOf(value.continueBtnText) }
                AMSLanguageUtils.downloadLanguageStaticModel(value.continueBtnText) {
                    continueNameValue = it
                }
                // The 12.3dp padding on every side around the centred text sets the button's
                // height from the text size.
                val modifierContinueBtnText = Modifier
                    .align(Alignment.Center)
                    .padding(12.3f.dp)
                Text(continueNameValue, modifierContinueBtnText, style = btnStyle)
            }
        }
    }

    private fun initView(context: Context) {

        // Lets the view take padding for system bars such as the status bar.
        fitsSystemWindows = true
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated children become children of this layout, and the
        // findViewById calls below search this view's own tree.
        inflater.inflate(R.layout.ams_edit_profile, this, true)
        composeView = findViewById(R.id.compose_view)
        titleBar = findViewById(R.id.ams_title_bar)
        imgNoInternet = findViewById(R.id.img_no_internet)
        // The no-internet drawable is picked by the theme utility rather than fixed in the layout.
        imgNoInternet.setImageResource(AMSThemeColorUtils.getNoInternet())
        // toArgb converts the Compose Color into the int the View API expects.
        this.setBackgroundColor(backgroundColor.toArgb())
    }

    /**
     * Must run after construction. Calling it again registers a new title-bar listener and
     * replaces the Compose content with a form for the new value.
     */
    fun createEditProfileView(value: AMSEditProfileValue) {
        titleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        titleBar.setTitleBarStaticHeading(value.titleBarHeading)
        // Forwards every left-button tap to the value's listener; taps are ignored when that
        // listener is null.
        titleBar.setTitleBarListener(object : AMSTitleBarListener {
            override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
                value.listener?.onTitleBarLeftButtonClick(leftButton)
            }
        })

        // When neither condition holds, no content is set into composeView, so no form appears,
        // and observeInternetConnectivity only receives false.
        if (CommonUtils.checkForInternet(context) || AMSColorUtils.isOfflineModeEnabled()) {
            observeInternetConnectivity(true)
            // setContent replaces any content set by an earlier call, so the form is built fresh
            // from this value.
            composeView.setContent {
                CreateUi(value)
            }
        } else {
            observeInternetConnectivity(false)
        }
    }

    // Intentionally empty
    fun observeInternetConnectivity(isConnected: Boolean) {
    }
}
