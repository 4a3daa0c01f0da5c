/*
 * Builds a settings screen by inflating an XML layout that holds a title bar, a version label and
 * a ComposeView, then filling the ComposeView with rows chosen by the flags of an
 * AMSSettingsValue. The caller constructs the view and then calls createSettingsUi, which wires
 * the title bar, refreshes the theme colours from AMSThemeColorUtils, sets the Compose content and
 * styles the version label. Each row's label starts as the raw string held in remembered state and
 * is swapped for the string that AMSLanguageUtils returns through its callback. The composable
 * helpers share the class's colour fields, so every row reads the same palette.
 */
package com.obvomex.baselibrary.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSIconUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

/**
 * A LinearLayout that only hosts the inflated layout; all per-screen content comes from
 * createSettingsUi, so nothing is drawn in the Compose area until that method runs.
 */
class AMSSettingViewCompose : LinearLayout {

    private var appContext: Context? = null
    /**
     * These colour fields are non-null and have no initializer, so every constructor must assign
     * all of them before anything else reads them. The composables read them while composing, and
     * they are plain fields rather than Compose state, so a new value only shows after the content
     * is composed again.
     */
    private var backColor: Color
    private var borderColor: Color
    private var textColor: Color
    private var text2Color: Color
    private var imageColor: Color
    private var arrowColor: Color
    private var boxBackColor: Color
    private var versionColor: Color


    /**
     * These are assigned by findViewById in initView. Both constructors call initView, so any
     * method running after construction can use them.
     */
    private lateinit var composeView: ComposeView
    private lateinit var amsTitleBar: AMSTitleBar
    private lateinit var tvVersion: TextView
    private lateinit var settingsLayout: RelativeLayout

    /**
     * Reads the current theme colours so the fields hold valid values even before createSettingsUi
     * refreshes them, then inflates the layout.
     */
    constructor(context: Context) : super(context) {
        backColor = AMSThemeColorUtils.settingsBackColor
        borderColor = AMSThemeColorUtils.settingsBorderColor
        textColor = AMSThemeColorUtils.settingsTextColor
        text2Color = AMSThemeColorUtils.settingsText2Color
        imageColor = AMSThemeColorUtils.settingsImageColor
        arrowColor = AMSThemeColorUtils.settingsArrowColor
        boxBackColor = AMSThemeColorUtils.settingsBoxBackColor
        versionColor = AMSThemeColorUtils.settingsVersionColor
        appContext = context
        initView(context)
    }

    /**
     * This constructor is used when the view is inflated from XML. It does the same setup as the
     * single-argument constructor, so a change to one must be copied to the other.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        backColor = AMSThemeColorUtils.settingsBackColor
        borderColor = AMSThemeColorUtils.settingsBorderColor
        textColor = AMSThemeColorUtils.settingsTextColor
        text2Color = AMSThemeColorUtils.settingsText2Color
        imageColor = AMSThemeColorUtils.settingsImageColor
        arrowColor = AMSThemeColorUtils.settingsArrowColor
        boxBackColor = AMSThemeColorUtils.settingsBoxBackColor
        versionColor = AMSThemeColorUtils.settingsVersionColor
        appContext = context
        initView(context)
    }

    /**
     * Must run before createSettingsUi, because that method uses all four lateinit views found
     * here.
     */
    private fun initView(context: Context) {
        fitsSystemWindows = true
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the layout's children are added straight into this
        // LinearLayout, so the findViewById calls below search this view's own tree.
        layoutInflater.inflate(R.layout.ams_setting_view_compose, this, true)
        composeView = findViewById(R.id.compose_view)
        amsTitleBar = findViewById(R.id.ams_title_bar)
        tvVersion = findViewById(R.id.tv_version_name)
        settingsLayout = findViewById(R.id.settings)
        // Only the classic TextView needs its typeface set here. The Compose texts pick up their
        // font family each time they compose, through AMSFontUtils.getCurrentParagraphFont.
        applyDynamicFontsToAllTextElements()
    }

    /**
     * If AMSFontUtils reports no dynamic fonts, the version label keeps the typeface set by the
     * XML layout.
     */
    private fun applyDynamicFontsToAllTextElements() {
        if (AMSFontUtils.hasDynamicFonts) {
            val typeface = AMSFontUtils.getCurrentParagraphTypeface()
            tvVersion.typeface = typeface
        }
    }

    /**
     * Can be called more than once. Each call sets the title bar again, reloads the colour fields
     * and replaces the whole Compose content through setContent, so the rows always reflect the
     * AMSSettingsValue from the latest call.
     */
    fun createSettingsUi(amsSettingsValue: AMSSettingsValue) {
        // A null left button falls back to LeftButtonType.NONE, so a value that leaves it unset
        // gets no left button.
        amsTitleBar.setLeftButton(amsSettingsValue.titleBarLeftButton ?: AMSTitleBar.LeftButtonType.NONE)
        amsTitleBar.setTitleBarHeading(amsSettingsValue.titleHeading)
        amsTitleBar.setTitleBarListener(CreateSettingsUiTitleBarListener(amsSettingsValue))
        // The colours are reloaded before setContent and before the version label and background
        // are styled, so a theme change made after construction reaches both the Compose rows and
        // the classic views.
        backColor = AMSThemeColorUtils.settingsBackColor
        borderColor = AMSThemeColorUtils.settingsBorderColor
        textColor = AMSThemeColorUtils.settingsTextColor
        text2Color = AMSThemeColorUtils.settingsText2Color
        imageColor = AMSThemeColorUtils.settingsImageColor
        arrowColor = AMSThemeColorUtils.settingsArrowColor
        boxBackColor = AMSThemeColorUtils.settingsBoxBackColor
        versionColor = AMSThemeColorUtils.settingsVersionColor
        // Called after the heading and listener are set, so the title bar refreshes with its new
        // configuration.
        amsTitleBar.updateUI()
        // The lambda captures amsSettingsValue. CreateUi runs again against this same object
        // whenever its content recomposes.
        composeView.setContent {
            CreateUi(amsSettingsValue)
        }
        // The raw version string is shown at once. The callback below replaces it whenever
        // AMSLanguageUtils delivers a result.
        tvVersion.text = amsSettingsValue.version
        AMSLanguageUtils.downloadLanguageStaticModel(
            amsSettingsValue.version
        ) {
            tvVersion.text = it
        }
        // The Compose colours are Color values, so toArgb converts them to the packed Int form
        // that the classic View setters expect.
        tvVersion.setTextColor(versionColor.toArgb())
        settingsLayout.setBackgroundColor(backColor.toArgb())
    }

    /*region Composable Functions*/

    @Composable
    private fun CreateUi(value: AMSSettingsValue) {
        // Rows are stacked top to bottom in a fixed order, and each one appears only when its flag
        // on the value is true. The Column's background uses backColor, so it blends with
        // settingsLayout, which gets the same colour.
        Column(
            modifier = Modifier
                .background(color = backColor), verticalArrangement = Arrangement.Top
        ) {
            // Each boxed row uses the same modifier chain. The padding comes first, so it works as
            // an outer margin. The border and clip share a 10 dp rounded shape, and the background
            // comes after the clip, so the fill stays inside the rounded corners.
            if (value.isNotificationsEnabled) {
                Row(
                    modifier = Modifier
                        .padding(
                            start = 16.dp, top = 9.dp, bottom = 0.dp, end = 16.dp
                        )
                        .border(BorderStroke(1.dp, color = borderColor), RoundedCornerShape(10.dp))
                        .clip(shape = RoundedCornerShape(10.dp))
                        .fillMaxWidth()
                        .background(color = boxBackColor),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon URL comes from AMSIconUtils, and the drawable resource is shown if
                    // the image cannot be loaded.
                    showImage(
                        AMSIconUtils.settingPushNotificationsIcon.iconUrl,
                        R.drawable.ic_push_notifications_settings,
                        AMSIconUtils.settingPushNotificationsIcon.isBlack
                    )
                    // remember keeps the state across recompositions, so its initial value is the
                    // label from the first composition only. After that, the text changes only
                    // through the callback below.
                    val labelState =
                        remember { mutableStateOf(value.pushNotificationsLabel) }
                    // Runs as part of composing this row, so it is called again whenever this
                    // scope recomposes. Its callback writes into labelState, which makes the Text
                    // below recompose with the returned string.
                    AMSLanguageUtils.downloadLanguageStaticModel(
                        value.pushNotificationsLabel
                    ) { labelState.value = it }
                    // weight(1f) gives the label all the width the icon and the switch leave free,
                    // which pushes the switch to the end of the row.
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 10.dp, vertical = 20.7.dp)
                            .weight(1f),
                        text = getPushNotificationsLabelState(state = labelState),
                        fontFamily = AMSFontUtils.getCurrentParagraphFont(),
                        color = textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // The checked value is read from the AMSSettingsValue passed in, and the
                    // change handler is built from that same object by
                    // CreateUiPushNotificationSwitch. The scale modifier shrinks only how the
                    // switch is drawn, not the space it takes in layout, so the row still reserves
                    // the switch's full measured size.
                    Switch(
                        value.notificationsToggleChecked,
                        CreateUiPushNotificationSwitch(value),
                        modifier = Modifier
                            .padding(start = 0.dp, top = 0.dp, bottom = 0.dp, end = 0.dp)
                            .scale(0.55F, 0.5F),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color.White,
                            checkedTrackColor = colorResource(R.color.black_four),
                            checkedBorderColor = colorResource(R.color.black_four),
                            uncheckedThumbColor = Color.White,
                            uncheckedTrackColor = colorResource(R.color.greyish),
                            uncheckedBorderColor = colorResource(R.color.greyish)
                        )
                    )
                }
            }
            // Rows that only open something else go through createSettingsRow, which adds the
            // shared look, the click debounce and the trailing arrow. The listener is optional, so
            // with no settingsListener a click does nothing.
            if (value.isAppearanceEnabled) {
                createSettingsRow(
                    imageUrl = AMSIconUtils.settingAppearanceIcon.iconUrl,
                    placeholder = R.drawable.ic_appear_settings,
                    label = value.appearanceLabel,
                    isBlack = AMSIconUtils.settingAppearanceIcon.isBlack,
                    onClick = { value.settingsListener?.onAppearanceClicked() }
                )
            }
            // Built like the push notification row, except that the label, icon and toggle state
            // come from the offline mode fields.
            if (value.isOfflineModeEnabled) {
                Row(
                    modifier = Modifier
                        .padding(
                            start = 16.dp, top = 9.dp, bottom = 0.dp, end = 16.dp
                        )
                        .border(BorderStroke(1.dp, color = borderColor), RoundedCornerShape(10.dp))
                        .clip(shape = RoundedCornerShape(10.dp))
                        .fillMaxWidth()
                        .background(color = boxBackColor),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    showImage(
                        AMSIconUtils.settingOfflineIcon.iconUrl,
                        R.drawable.ic_offline,
                        AMSIconUtils.settingOfflineIcon.isBlack
                    )
                    // Like the other labels, this holds the first-composition string until the
                    // language callback replaces it.
                    val labelState = remember { mutableStateOf(value.offlineModeLabel) }
                    AMSLanguageUtils.downloadLanguageStaticModel(
                        value.offlineModeLabel
                    ) { labelState.value = it }
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 10.dp, vertical = 20.7.dp)
                            .weight(1f),
                        text = getOfflineModeLabelState(state = labelState),
                        fontFamily = AMSFontUtils.getCurrentParagraphFont(),
                        color = textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // Reads offlineModeToggleChecked from the value, and the change handler comes
                    // from CreateUiOfflineModeSwitch.
                    Switch(
                        value.offlineModeToggleChecked,
                        CreateUiOfflineModeSwitch(value),
                        modifier = Modifier
                            .padding(start = 0.dp, top = 0.dp, bottom = 0.dp, end = 0.dp)
                            .scale(0.55F, 0.5F),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color.White,
                            checkedTrackColor = colorResource(R.color.black_four),
                            checkedBorderColor = colorResource(R.color.black_four),
                            uncheckedThumbColor = Color.White,
                            uncheckedTrackColor = colorResource(R.color.greyish),
                            uncheckedBorderColor = colorResource(R.color.greyish)
                        )
                    )
                }
            }
            // This row shows the label with an optional second line and opens the site choice
            // through a debounced click.
            if (value.isMultisiteEnabled) {
                // Holds the time of the last accepted click, starting at 0, so the first click
                // always passes any interval. It is remembered inside this if block, so it resets
                // if the row leaves the composition and comes back.
                val debouncedClick = remember { mutableStateOf(0L) }
                Row(
                    modifier = Modifier
                        .padding(
                            start = 16.dp, top = 9.dp, bottom = 0.dp, end = 16.dp
                        )
                        .border(BorderStroke(1.dp, color = borderColor), RoundedCornerShape(10.dp))
                        .clip(shape = RoundedCornerShape(10.dp))
                        .fillMaxWidth()
                        .background(color = boxBackColor)
                        // Ignore repeated clicks within 500 ms
                        .clickable(onClick = CreateUiMultiSite(500L, value, debouncedClick)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The final true adds 20 dp above and below the icon. The text column beside
                    // it has no vertical padding, so the icon decides the row's height here: 20 +
                    // 20 + 20 = 60 dp.
                    showImage(
                        AMSIconUtils.settingSiteIcon.iconUrl,
                        R.drawable.ic_site_settings,
                        AMSIconUtils.settingSiteIcon.isBlack,
                        true
                    )
                    // weight(1f) makes the text column fill the space between the icon and the
                    // arrow, so the arrow stays at the right edge.
                    Column(
                        Modifier
                            .padding(
                                horizontal = 10.dp,
                                vertical = 0.dp
                            )
                            .weight(1f)
                    ) {
                        val labelState = remember { mutableStateOf(value.mergeAppLabel) }
                        AMSLanguageUtils.downloadLanguageStaticModel(
                            value.mergeAppLabel
                        ) { labelState.value = it }
                        Text(
                            text = getMergeAppLabelState(state = labelState),
                            fontFamily = AMSFontUtils.getCurrentParagraphFont(),
                            color = textColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                        // An empty mergeAppName leaves out the second line completely, so the
                        // column holds only the label.
                        if (value.mergeAppName.isNotEmpty()) {
                            Text(
                                modifier = Modifier
                                    .padding(start = 0.dp, top = 3.dp, bottom = 0.dp, end = 0.dp),
                                text = value.mergeAppName,
                                fontFamily = AMSFontUtils.getCurrentParagraphFont(),
                                color = text2Color,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                    // contentDescription is set to an empty string, so accessibility services read
                    // no text for the arrow.
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_next),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(
                            color = arrowColor
                        ),
                        modifier = Modifier
                            .padding(horizontal = 14.dp, vertical = 0.dp)
                            .size(15.dp)
                    )
                }
            }
            // The currency row has no click handler, so it only displays information. Its second
            // line shows currencyValue, run through the same language lookup as the label.
            if (value.showCurrency) {
                Row(
                    modifier = Modifier
                        .padding(
                            start = 16.dp, top = 9.dp, bottom = 0.dp, end = 16.dp
                        )
                        .border(BorderStroke(1.dp, color = borderColor), RoundedCornerShape(10.dp))
                        .clip(shape = RoundedCornerShape(10.dp))
                        .fillMaxWidth()
                        .background(color = boxBackColor),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    showImage(
                        AMSIconUtils.settingCurrencyIcon.iconUrl,
                        R.drawable.ic_currency_settings,
                        AMSIconUtils.settingCurrencyIcon.isBlack
                    )
                    // Unlike the multisite row, this column has 12.3 dp vertical padding, so the
                    // two lines of text set the row's height instead of the icon.
                    Column(
                        Modifier
                            .padding(
                                horizontal = 10.dp,
                                vertical = 12.3.dp
                            )
                            .weight(1f)
                    ) {
                        // Label and value each have their own remembered state and lookup, so
                        // either one can update without the other.
                        val amsCurrencyLabelState =
                            remember { mutableStateOf(value.currencyLabel) }
                        AMSLanguageUtils.downloadLanguageStaticModel(
                            value.currencyLabel
                        ) { amsCurrencyLabelState.value = it }
                        Text(
                            text = getCurrencyLabelState(
                                state = amsCurrencyLabelState
                            ),
                            fontFamily = AMSFontUtils.getCurrentParagraphFont(),
                            color = textColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                        // currencyValue goes through downloadLanguageStaticModel just like a label
                        // does, and whatever comes back replaces it on screen.
                        val amsCurrencyValueState =
                            remember { mutableStateOf(value.currencyValue) }
                        AMSLanguageUtils.downloadLanguageStaticModel(
                            value.currencyValue
                        ) { amsCurrencyValueState.value = it }
                        Text(
                            modifier = Modifier.padding(
                                start = 0.dp, top = 3.dp, bottom = 0.dp, end = 0.dp
                            ),
                            text = getCurrencyValueState(state = amsCurrencyValueState),
                            fontFamily = AMSFontUtils.getCurrentParagraphFont(),
                            color = text2Color,

                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
            // Here the click is passed straight to the listener with no debounce. This differs
            // from rows built with createSettingsRow.
            if (value.isLanguageEnabled) {
                Row(
                    modifier = Modifier
                        .padding(
                            start = 16.dp, top = 9.dp, bottom = 0.dp, end = 16.dp
                        )
                        .border(BorderStroke(1.dp, color = borderColor), RoundedCornerShape(10.dp))
                        .clip(shape = RoundedCornerShape(10.dp))
                        .fillMaxWidth()
                        .clickable(onClick = { value.settingsListener?.onLanguageClicked() })
                        .background(color = boxBackColor),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    showImage(
                        AMSIconUtils.settingLanguageIcon.iconUrl,
                        R.drawable.ic_language_settings,
                        AMSIconUtils.settingLanguageIcon.isBlack
                    )
                    Column(
                        Modifier
                            .padding(
                                horizontal = 10.dp,
                                vertical = 12.3.dp
                            )
                            .weight(1f)
                    ) {
                        // Both lookups are started before either Text is placed. Each callback
                        // writes only to its own state.
                        val amsLanguageLabelState =
                            remember { mutableStateOf(value.languageLabel) }
                        AMSLanguageUtils.downloadLanguageStaticModel(
                            value.languageLabel
                        ) { amsLanguageLabelState.value = it }
                        // languageText is shown in the smaller second line, using text2Color.
                        val amsLanguageTextState =
                            remember { mutableStateOf(value.languageText) }
                        AMSLanguageUtils.downloadLanguageStaticModel(
                            value.languageText
                        ) { amsLanguageTextState.value = it }
                        Text(
                            text = getLanguageLabelState(state = amsLanguageLabelState),
                            fontFamily = AMSFontUtils.getCurrentParagraphFont(),
                            color = textColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Text(
                            modifier = Modifier.padding(
                                start = 0.dp, top = 3.dp, bottom = 0.dp, end = 0.dp
                            ),
                            text = getLanguageTextState(state = amsLanguageTextState),
                            fontFamily = AMSFontUtils.getCurrentParagraphFont(),
                            color = text2Color,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_next),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(arrowColor),
                        modifier = Modifier
                            .padding(horizontal = 14.dp, vertical = 0.dp)
                            .size(15.dp)
                    )
                }
            }
            // The click handler is built from the value by CreateUiTermsConditions instead of an
            // inline lambda.
            if (value.isTncEnabled) {
                createSettingsRow(
                    imageUrl = AMSIconUtils.settingTermsAndConditionsIcon.iconUrl,
                    placeholder = R.drawable.ic_tnc_settings,
                    label = value.tncLabel,
                    isBlack = AMSIconUtils.settingTermsAndConditionsIcon.isBlack,
                    onClick = CreateUiTermsConditions(value)
                )
            }
            if (value.isMyOrdersEnabled) {
                createSettingsRow(
                    imageUrl = AMSIconUtils.profileOrderHistoryIcon.iconUrl,
                    placeholder = R.drawable.ic_orders_profile_new,
                    label = value.myOrdersLabel,
                    isBlack = AMSIconUtils.profileOrderHistoryIcon.isBlack,
                    onClick = { value.settingsListener?.onMyOrdersClicked() }
                )
            }
            if (value.isRestorePurchaseEnabled) {
                createSettingsRow(
                    imageUrl = AMSIconUtils.settingRestorePurchaseIcon.iconUrl,
                    placeholder = R.drawable.ic_restore_purchase,
                    label = value.restorePurchase,
                    isBlack = AMSIconUtils.settingRestorePurchaseIcon.isBlack,
                    onClick = { value.settingsListener?.onRestorePurchaseClicked() }
                )
            }
            // isStatic = false makes createSettingsRow use downloadLanguageModel for this label
            // instead of the static variant used by every other row.
            if (value.isChatEnabled) {
                createSettingsRow(
                    imageUrl = AMSIconUtils.settingChatIcon.iconUrl,
                    placeholder = R.drawable.ic_chat_settings,
                    label = value.chatLabel,
                    isBlack = AMSIconUtils.settingChatIcon.isBlack,
                    isStatic = false,
                    onClick = { value.settingsListener?.onChatClicked() }
                )
            }

            // When none of these nine flags is set, the rows above are all skipped and an
            // empty-state image is shown instead.
            if (!value.isNotificationsEnabled &&
                !value.isMultisiteEnabled &&
                !value.showCurrency &&
                !value.isLanguageEnabled &&
                !value.isTncEnabled &&
                !value.isChatEnabled &&
                !value.isAppearanceEnabled &&
                !value.isMyOrdersEnabled &&
                !value.isRestorePurchaseEnabled
            ) {
                // fillMaxSize together with center arrangement and alignment places the image in
                // the middle of the space the parent Column gives it.
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally

                ) {
                    // The drawable resource comes from AMSThemeColorUtils.settingEmpty, so the
                    // empty-state picture follows the theme.
                    Image(
                        painter = painterResource(id = AMSThemeColorUtils.settingEmpty),
                        modifier = Modifier.size(width = 167.7.dp, height = 101.1.dp),
                        contentDescription = "",
                    )
                }
            }
        }
    }

    /**
     * The shared builder for a simple navigation row: an icon, a translated label and a trailing
     * arrow. The whole box is clickable, and isStatic picks which language lookup is used for the
     * label.
     */
    @Composable
    private fun createSettingsRow(
        imageUrl: String,
        @DrawableRes placeholder: Int,
        label: String,
        isBlack: Boolean,
        isStatic: Boolean = true,
        onClick: () -> Unit
    ) {
        // Each row created by this function keeps its own timestamp. For example, after a click
        // accepted at t, a click at t + 300 is dropped because 300 < 500, while one at t + 500
        // runs because 500 >= 500.
        val debouncedClick = remember { mutableStateOf(0L) }
        Row(
            modifier = Modifier
                .padding(
                    start = 16.dp, top = 9.dp, bottom = 0.dp, end = 16.dp
                )
                .border(BorderStroke(1.dp, color = borderColor), RoundedCornerShape(10.dp))
                .clip(shape = RoundedCornerShape(10.dp))
                .fillMaxWidth()
                .background(color = boxBackColor)
                .clickable(onClick = {
                    // Ignore repeated clicks within 500 ms
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - debouncedClick.value >= 500L) {
                        // The timestamp is stored before onClick is called, so a second tap that
                        // arrives while onClick is still running is already measured against this
                        // click.
                        debouncedClick.value = currentTime
                        onClick()
                    }
                }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // showImage is called without the padding flag, so the icon has no vertical padding
            // and the label's 20.7 dp padding sets the row's height.
            showImage(imageUrl, placeholder, isBlack)
            // Keyed only by its position in the composition, not by label, so a different label
            // passed in a later recomposition does not reset the state.
            val labelState = remember { mutableStateOf(label) }
            // Both branches send their result to the same labelState. Only the AMSLanguageUtils
            // method that produces the string differs.
            if (isStatic)
                AMSLanguageUtils.downloadLanguageStaticModel(
                    label
                ) { labelState.value = it }
            else
                AMSLanguageUtils.downloadLanguageModel(label) { labelState.value = it }
            Text(
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 20.7.dp)
                    .weight(1f),
                text = getRowLabelState(state = labelState),
                fontFamily = AMSFontUtils.getCurrentParagraphFont(),
                color = textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_next),
                contentDescription = "",
                colorFilter = ColorFilter.tint(color = arrowColor),
                modifier = Modifier
                    .padding(horizontal = 14.dp, vertical = 0.dp)
                    .size(15.dp)
            )
        }
    }

    /*endregion*/

    @Composable
    private fun showImage(
        imageUrl: String,
        @DrawableRes placeholder: Int,
        isBlack: Boolean,
        giveVerticalPadding: Boolean = false
    ) {
        // Coil's rememberAsyncImagePainter loads imageUrl in the background and shows the
        // placeholder drawable as its error painter when loading fails. The tint with imageColor
        // is applied only when isBlack is true, so icons with isBlack false keep their own
        // colours.
        Image(
            painter = rememberAsyncImagePainter(
                imageUrl,
                error = painterResource(id = placeholder)
            ),
            contentDescription = "",
            colorFilter = if (isBlack) ColorFilter.tint(
                color = imageColor
            ) else null,
            modifier = Modifier
                .padding(
                    start = 14.dp,
                    top = if (giveVerticalPadding) 20.dp else 0.dp,
                    end = 0.dp,
                    bottom = if (giveVerticalPadding) 20.dp else 0.dp
                )
                .size(20.dp)
        )
    }

    /**
     * Reading state.value inside a composable call records that read, so the Text that uses this
     * result recomposes whenever the language callback writes a new value.
     */
    private fun getPushNotificationsLabelState(state: MutableState<String>): String {
        return state.value
    }

    private fun getOfflineModeLabelState(state: MutableState<String>): String {
        return state.value
    }

    private fun getMergeAppLabelState(state: MutableState<String>): String {
        return state.value
    }

    private fun getCurrencyLabelState(state: MutableState<String>): String {
        return state.value
    }

    private fun getCurrencyValueState(state: MutableState<String>): String {
        return state.value
    }

    private fun getLanguageLabelState(state: MutableState<String>): String {
        return state.value
    }

    private fun getLanguageTextState(state: MutableState<String>): String {
        return state.value
    }

    /**
     * Used by createSettingsRow for every row it builds. Like the other getters, it returns the
     * current value and leaves the state unchanged.
     */
    private fun getRowLabelState(state: MutableState<String>): String {
        return state.value
    }
}
