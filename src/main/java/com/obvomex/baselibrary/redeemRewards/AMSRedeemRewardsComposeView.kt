/*
 * Shows a reward-points redemption form built with Jetpack Compose inside a RelativeLayout-based
 * view. The form has a numeric input, the money worth of the entered points, an error line, a
 * Redeem button and a minimum-points note. Callers construct the view, call setListener, then call
 * createRedeemRewards with a configuration object. That call copies limits, texts and colors into
 * fields and only then sets the ComposeView content, which the composable reads from those fields.
 * Input is checked against totalPoints while typing and against both minimumPoints and totalPoints
 * on tap; accepted amounts go to the listener's onRedeemClick, and worth is computed through its
 * getPointsToPrice.
 */
package com.obvomex.baselibrary.redeemRewards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSIconUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Every value the composable reads from this class is a plain field, not Compose state, so
 * changing one has no visible effect until setContent runs again through createRedeemRewards or
 * refreshRedeemRewardsView.
 */
class AMSRedeemRewardsComposeView : RelativeLayout {
    /**
     * Null until initView looks up cv_main; every setContent call goes through ?., so nothing is
     * drawn if the inflated layout lacks that id.
     */
    private var composeView: ComposeView? = null
    /**
     * Null until setListener; without it getPointsValue returns an empty string, so no worth is
     * shown, and onClick does nothing on a valid tap.
     */
    private var listener: AMSRedeemRewardsListener? = null

    private var showError = false
    private var enteredValue: String = ""

    private var primaryTextColor: AMSColorItem = AMSColorItem()
    private var secondaryTextColor: AMSColorItem = AMSColorItem()
    private var buttonColor: AMSColorModel = AMSColorModel()
    private var buttonTextColor: AMSColorItem = AMSColorItem()

    /**
     * Parsed with toFloat only inside the tap handler, so a non-numeric value throws there and is
     * caught, leaving the tap with no visible result; the note at the bottom shows the raw string.
     */
    private var minimumPoints = "1"
    private var minimumPointsText = ""
    private var currencySymbol = ""
    private var minimumPointsError = ""
    private var maximumPointsError = ""
    /**
     * Kept as text and parsed on each keystroke and tap; with the empty default, the tap handler
     * takes its "no points" branch, while the keystroke handler's toFloat throws and is caught.
     */
    private var totalPoints = ""
    /**
     * Seeds the input text on first composition and, while non-empty, keeps the worth line visible
     * even if the listener returns an empty worth.
     */
    private var appliedPoints: String = ""

    /**
     * These theme colors are read once, when the view is constructed, so a theme change made later
     * is not seen by this instance.
     */
    private val backColor = AMSThemeColorUtils.getRewardsBackColor()
    private val itemBorderColor = AMSThemeColorUtils.getRewardsBorderColor()
    private val itemPrimaryColor = AMSThemeColorUtils.getRewardsPrimaryColor()
    private val itemSecondaryColor = AMSThemeColorUtils.getRewardsSecondaryColor()
    private val itemSecondarySubColor = AMSThemeColorUtils.getRewardsSecondarySubColor()
    private val itemErrorText = AMSThemeColorUtils.getRewardsErrorColor()

    private var redeemValue = ""
    private var points = ""
    private var appContext: Context? = null

    constructor(context: Context) : super(context) {
        this.appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.appContext = context
        initView(context)
    }

    /**
     * Builds a new FontFamily on every call, and it is called several times per composition. With
     * dynamic fonts it prefers the current paragraph font and falls back to outfit_regular for
     * Light, Normal and Medium and outfit_bold for Bold. Without dynamic fonts it maps four
     * weights to four separate outfit files.
     */
    private fun getFontName(): FontFamily {
        return if (AMSFontUtils.hasDynamicFonts) {
            val font = AMSFontUtils.getCurrentParagraphFont()

            font
                ?: FontFamily(
                    Font(R.font.outfit_regular, FontWeight.Light),
                    Font(R.font.outfit_regular, FontWeight.Normal),
                    Font(R.font.outfit_regular, FontWeight.Medium),
                    Font(R.font.outfit_bold, FontWeight.Bold),
                )
        } else {
            FontFamily(
                Font(R.font.outfit_regular, FontWeight.Normal),
                Font(R.font.outfit_light, FontWeight.Light),
                Font(R.font.outfit_medium, FontWeight.Medium),
                Font(R.font.outfit_semi_bold, FontWeight.SemiBold),
            )
        }
    }

    /**
     * Inflating with attachToRoot set to true makes the layout's views children of this view,
     * which is why findViewById on this can find cv_main right after.
     */
    private fun initView(context: Context) {
        fitsSystemWindows = true
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.ams_common_layout, this, true)
        composeView = findViewById(R.id.cv_main)
    }

    /**
     * Local state here is created with remember, so points and pointsValue take appliedPoints and
     * its worth only when that state is first created. After that, edits live in Compose state and
     * are never written back to appliedPoints.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun CreateRedeemRewards() {


        // Shadows the class field named points, so every use of points below refers to this text
        // state.
        var points by remember { mutableStateOf(appliedPoints) }
        // Calls the listener on every recomposition, but its result only matters as the seed of
        // pointsValue.
        val initialPointsValue = getPointsValue(appliedPoints)
        var pointsValue by remember { mutableStateOf(initialPointsValue) }
        var hasError by remember { mutableStateOf(false) }
        var errorText by remember { mutableStateOf("") }
        var textErrorText by remember { mutableStateOf("") }
        // Runs on every recomposition; whatever string the callback delivers becomes the field
        // label.
        AMSLanguageUtils.downloadLanguageModel("Points to redeem") {
            textErrorText = it
        }
        var isFocused by remember { mutableStateOf(false) }
        val textInteractionSource = remember { MutableInteractionSource() }
        val fontName = getFontName()
        val textStyle = TextStyle(
            fontWeight = FontWeight.Normal,
            fontFamily = fontName
        )

        Box(
            modifier = Modifier
                .background(backColor)
                .fillMaxWidth()
        ) {

            Column(
                modifier = Modifier
                    .fillMaxSize(),
            ) {

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 15.3.dp,
                            end = 16.dp
                        )
                ) {



                    // The change handler stores the new text first and then checks only the upper
                    // bound; the minimum is checked on tap. With totalPoints "500", typing "600"
                    // sets errorText to maximumPointsError plus " 500" and shows the error, while
                    // "300" clears it. Clearing the field makes "".toFloat() throw; the catch
                    // leaves hasError as it was, and the worth is still recomputed from the new
                    // text.
                    BasicTextField(
                        value = points,
                        onValueChange = { newValue ->
                            points = newValue

                            try {
                                // A total of zero or less turns any keystroke into the "no points"
                                // error, whatever was typed.
                                if (totalPoints.toFloat() > 0) {
                                    if (newValue.toFloat() > totalPoints.toFloat()) {
                                        errorText = maximumPointsError + " " + totalPoints
                                        hasError = true
                                    } else {
                                        hasError = false
                                    }
                                } else {
                                    AMSLanguageUtils.downloadLanguageModel("You don't have points to redeem") {
                                        errorText = it
                                    }
                                    hasError = true
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            pointsValue = getPointsValue(points)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged { focusState ->
                                isFocused = focusState.isFocused
                            },
                        textStyle = textStyle.copy(
                            color = itemPrimaryColor
                        ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done,

                            ),
                        interactionSource = textInteractionSource,
                        decorationBox = { innerTextField ->
                            TextFieldDefaults.OutlinedTextFieldDecorationBox(
                                value = points,
                                innerTextField = { innerTextField() },
                                enabled = true,
                                singleLine = true,
                                visualTransformation = VisualTransformation.None,
                                interactionSource = textInteractionSource,
                                label = {
                                    Text(
                                        text = textErrorText,
                                        style = textStyle.copy(
                                            color = if (isFocused) itemPrimaryColor
                                            else itemSecondaryColor
                                        )
                                    )
                                },
                                colors = TextFieldDefaults.outlinedTextFieldColors(
                                    cursorColor = AMSThemeColorUtils.getCursorColor(),
                                    focusedLabelColor = itemSecondaryColor,
                                    unfocusedLabelColor = itemSecondaryColor
                                ),
                                border = {
                                    TextFieldDefaults.BorderBox(
                                        enabled = true,
                                        isError = false,
                                        interactionSource = textInteractionSource,
                                        colors = TextFieldDefaults.outlinedTextFieldColors(
                                            focusedBorderColor = itemPrimaryColor,
                                            unfocusedBorderColor = itemBorderColor
                                        )
                                    )
                                }
                            )
                        }
                    )

                    // The worth line sits over the right end of the input box, inside the same Box
                    // and aligned CenterEnd, rather than below it.
                    if (pointsValue.isNotEmpty() || appliedPoints.isNotEmpty()) {
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = itemSecondarySubColor
                                    )
                                ) {
                                    // The label part uses itemSecondarySubColor, while the amount
                                    // span below uses itemPrimaryColor.
                                    AMSLanguageUtils.downloadLanguageModel("Points worth ") { append(it) }
                                }
                                withStyle(
                                    style = SpanStyle(
                                        color = itemPrimaryColor
                                    )
                                ) {
                                    // With currencySymbol "$" and a listener result of "2.50",
                                    // this span reads "$2.50".
                                    append(currencySymbol + pointsValue)
                                }
                            },
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(
                                    end = 16.dp
                                ), fontWeight = FontWeight.Light, fontSize = 10.sp,
                            fontFamily = getFontName(),
                        )
                    }
                }

                Spacer(modifier = Modifier.height(6.dp))

                // When hasError turns false, this block leaves the composition and its remembered
                // text is dropped, so the next error starts again from the current errorText.
                if (hasError) {
                    // Translated copy of the current error message
                    var translatedErrorText by remember { mutableStateOf(errorText) }
                    AMSLanguageUtils.downloadLanguageModel(errorText) {
                        translatedErrorText = it
                    }
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = translatedErrorText,
                        color = itemErrorText,
                        fontSize = 10.sp,
                        fontFamily = getFontName(),
                        fontWeight = FontWeight.Light
                    )
                }

                // The order of modifiers matters: padding comes before background, so the fill is
                // inset 16dp on the sides and top, and clickable comes last, so only the filled
                // area reacts to taps.
                val btnSignInModifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                    .background(
                        AMSComposeViewUtils.getComposeBackgroundColor(
                            AMSThemeColorUtils.getButtonBackColor(
                                buttonColor
                            )
                        ),
                        AMSIconUtils.getButtonShape()
                    )
                    .clickable {
                        // Checks run in this order. With totalPoints "500" and minimumPoints
                        // "100": "0" gives minimumPointsError; "50" gives the same error and logs
                        // it through Sentry; "600" gives maximumPointsError plus " 500"; "200" is
                        // passed to onClick. Text that does not parse, such as "abc", becomes 0
                        // through toFloatOrNull and so gets the minimum error.
                        try {
                            if (totalPoints.isNotEmpty() && totalPoints.toFloat() > 0) {
                                if (points.isNotEmpty()) {
                                    val pointsInNumber = points.toFloatOrNull() ?: 0f

                                    if (pointsInNumber == 0f) {
                                        errorText = minimumPointsError
                                        hasError = true
                                    } else if (pointsInNumber < minimumPoints.toFloat()) {
                                        errorText = minimumPointsError
                                        hasError = true
                                        SentryLogcatAdapter.e(
                                            "ValueOfErrorText",
                                            "$errorText"
                                        )
                                    } else if (pointsInNumber > totalPoints.toFloat()) {
                                        errorText = maximumPointsError + " " + totalPoints
                                        hasError = true
                                    } else {
                                        onClick(points)
                                    }
                                } else {
                                    AMSLanguageUtils.downloadLanguageModel("Please enter your reward points") {
                                        onClick(it)
                                    }
                                }
                            } else {
                                // The error flag is set before the message arrives, so until the
                                // callback fires, the error line shows whatever errorText held
                                // before.
                                hasError = true
                                AMSLanguageUtils.downloadLanguageModel("You don't have points to redeem") {
                                    errorText = it
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                Box(modifier = btnSignInModifier) {
                    // Starts as "Redeem" and is replaced by the callback result; later
                    // recompositions pass the already replaced text back in as the input string.
                    var buttonText by remember { mutableStateOf("Redeem") }
                    AMSLanguageUtils.downloadLanguageModel(buttonText) {
                        buttonText = it
                    }
                    Text(
                        modifier = Modifier
                            .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
                            .align(Alignment.Center),
                        text = buttonText,
                        color = AMSThemeColorUtils.getButtonTextColor(buttonTextColor),
                        fontSize = 16.sp,
                        fontFamily = getFontName(),
                        fontWeight = FontWeight.Normal
                    )
                }

                // With minimumPointsText "Minimum" and minimumPoints "100", this reads "Minimum
                // 100 points", with only "Minimum" in the sub color.
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = itemSecondarySubColor
                            )
                        ) {
                            append(minimumPointsText)
                        }
                        withStyle(
                            style = SpanStyle(
                                color = itemPrimaryColor
                            )
                        ) {
                            append(" $minimumPoints points")
                        }
                    },
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .align(Alignment.CenterHorizontally), fontWeight = FontWeight.Light,
                    fontSize = 10.sp,
                    fontFamily = getFontName(),
                )
            }


        }

    }

    /**
     * Delegates conversion of a points string to a price string to the listener; the composable
     * calls it to seed the worth and again after each edit.
     */
    private fun getPointsValue(points: String): String {
        return if (listener != null) {
            listener?.getPointsToPrice(points)!!
        } else {
            ""
        }
    }

    /**
     * Forwards the accepted amount to the listener. Before setListener, a tap that passes every
     * check is silently dropped.
     */
    private fun onClick(points: String) {
        if (listener != null) {
            listener!!.onRedeemClick(points)
        }
    }

    /**
     * Copies every value from the configuration into fields before composing, because the
     * composable reads these fields directly. Calling it again overwrites any colors set earlier
     * through the setters.
     */
    fun createRedeemRewards(amsRedeemRewardsValue: AMSRedeemRewardsValue) {
        primaryTextColor = amsRedeemRewardsValue.getSecondaryTextColorObject()!!
        secondaryTextColor = amsRedeemRewardsValue.getSecondaryTextColorObject()!!
        buttonColor = amsRedeemRewardsValue.getButtonColorObject()!!
        buttonTextColor = amsRedeemRewardsValue.getButtonTextColorObject()!!
        showError = amsRedeemRewardsValue.getShowError()

        if (enteredValue.isNotEmpty()) enteredValue = amsRedeemRewardsValue.getEnteredValue()

        minimumPoints = amsRedeemRewardsValue.getMinimumPoints()
        minimumPointsText = amsRedeemRewardsValue.getMinimumPointsText()
        currencySymbol = amsRedeemRewardsValue.getCurrencySymbol()
        minimumPointsError = amsRedeemRewardsValue.getMinimumPointsError()
        maximumPointsError = amsRedeemRewardsValue.getMaximumPointsError()
        totalPoints = amsRedeemRewardsValue.getTotalPoints()
        // Becomes the input's starting text only when the remembered text state is first created.
        appliedPoints = amsRedeemRewardsValue.getPointsApplied()

        // Runs last so that the composition sees all the fields assigned above.
        composeView?.setContent {
            CreateRedeemRewards()
        }
    }

    /**
     * Re-sets the content without reading a new configuration. Use it after setListener or after
     * changing buttonColor or buttonTextColor, which are read during composition.
     */
    fun refreshRedeemRewardsView() {
        composeView?.setContent { CreateRedeemRewards() }
    }

    /**
     * Set it before createRedeemRewards so that the first composition can already compute the
     * worth of appliedPoints.
     */
    fun setListener(listener: AMSRedeemRewardsListener) {
        this.listener = listener
    }

    fun getPrimaryTextColor(): AMSColorItem {
        return primaryTextColor
    }

    fun setPrimaryTextColor(primaryTextColor: AMSColorItem) {
        this.primaryTextColor = primaryTextColor
    }

    fun getSecondaryTextColor(): AMSColorItem {
        return secondaryTextColor
    }

    fun setSecondaryTextColor(secondaryTextColor: AMSColorItem) {
        this.secondaryTextColor = secondaryTextColor
    }

    fun getButtonColor(): AMSColorModel {
        return buttonColor
    }

    /**
     * Like the other setters here, this only replaces the field; the button shows the new color
     * after refreshRedeemRewardsView or createRedeemRewards sets the content again.
     */
    fun setButtonColor(buttonColor: AMSColorModel) {
        this.buttonColor = buttonColor
    }

    fun getButtonTextColor(): AMSColorItem {
        return buttonTextColor
    }

    fun setButtonTextColor(buttonTextColor: AMSColorItem) {
        this.buttonTextColor = buttonTextColor
    }


}
