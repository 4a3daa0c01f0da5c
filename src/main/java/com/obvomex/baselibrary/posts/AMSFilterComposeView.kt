/*
 * Builds a two-pane filter screen inside a RelativeLayout by inflating a layout that holds a
 * ComposeView and drawing the screen into it with Compose. Each constructor reads theme colors and
 * fonts into fields and then inflates the layout, but nothing is drawn until loadData, refreshView
 * or updateData runs. updateData reloads the colors and styles before calling setContent. The
 * composition shows the categories from filterList on the left, the items of the category at
 * selectedIndex on the right narrowed by the text held in textState, and a Clear and Apply button
 * row at the bottom. Search edits write into textState, which redraws the right-hand list, while
 * button taps go to the listener set by setFilterListener.
 */
package com.obvomex.baselibrary.posts

import kotlin.jvm.internal.Ref
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSIconUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.CommonUtils
import java.util.Locale

/**
 * A RelativeLayout whose content comes from the inflated layout; filterList, the colors and the
 * text styles live in fields shared by the view and its composables, which read them each time
 * they recompose.
 */
class AMSFilterComposeView : RelativeLayout {

    /**
     * Categories to show, each model's itemList holding its right-hand items. Every constructor
     * starts it empty, so CreateFilterList is skipped until a non-empty list is set and drawn.
     */
    internal lateinit var filterList: List<AMSFilterModel>
    /**
     * Set by initView from the inflated layout; updateData uses a safe call on it, so nothing is
     * drawn while it is null.
     */
    private var composeView: ComposeView? = null
    private var appContext: Context? = null

    /**
     * Colors read from AMSThemeColorUtils; internal ones are visible to other code in this module.
     * updateColor reloads all of them, so a theme change only shows after refreshView or
     * updateData.
     */
    internal var leftBackSelColor: Color = Color.Unspecified
    internal var leftBackColor: Color = Color.Unspecified
    private var leftTextSelColor: Color = Color.Unspecified
    private var leftTextColor: Color = Color.Unspecified
    private var leftTextNumColor: Color = Color.Unspecified
    private var rightBackColor: Color = Color.Unspecified
    internal var rightTextSelColor: Color = Color.Unspecified
    internal var rightTextColor: Color = Color.Unspecified
    private var rightBorderColor: Color = Color.Unspecified
    internal var rightImageSelColor: Color = Color.Unspecified
    internal var rightImageColor: Color = Color.Unspecified
    private var buttonTextColor: Color = Color.Unspecified
    private var buttonBorderColor: Color = Color.Unspecified
    private var bottomBackColor: Color = Color.Unspecified
    /**
     * A Brush rather than a Color because it fills the Apply button through background(brush =
     * ...); lateinit, set by every constructor before any composition can read it.
     */
    private lateinit var buttonBack2Color: Brush
    private var buttonText2Color: Color = Color.Unspecified
    /**
     * Position in filterList of the category whose items fill the right pane; rewritten during
     * composition from the models' selected flags and reset to 0 when it runs past the end of the
     * list.
     */
    internal var selectedIndex: Int = 0

    /**
     * Receives Clear and Apply taps; while it is null the buttons still respond to clicks but
     * nothing is notified.
     */
    private var amsFilterListener: AMSFilterComposeListener? = null
    /**
     * Tint built from rightImageColor; updateColor rebuilds it so it follows a theme change.
     */
    internal lateinit var colorFilterIcon: ColorFilter
    internal lateinit var fontStyleH1: TextStyle
    internal lateinit var fontStyleH1Bold: TextStyle
    internal lateinit var fontStyleNumber: TextStyle
    private lateinit var fontsStyleButton: TextStyle
    private lateinit var fontStyleSearch: TextStyle
    internal lateinit var fontStyleSearchPH: TextStyle

    /**
     * Search text shared by NewSearch, which writes it, and the right-hand list, which reads it.
     * It is assigned only inside the content that updateData sets, so reading it before that first
     * composition throws UninitializedPropertyAccessException.
     */
    private lateinit var textState: MutableState<TextFieldValue>

    /**
     * Plain-string mirror of the last accepted search text; writing it causes no recomposition, so
     * the filtered list reads textState instead.
     */
    internal var editSearch = ""
    internal var isMainList = false

    /**
     * Loads theme colors and fonts, then inflates the layout. The three constructors run the same
     * steps, so a change to one has to be repeated in the other two and in updateColor.
     */
    constructor(context: Context) : super(context) {
        filterList = ArrayList()
        leftBackSelColor = AMSThemeColorUtils.getFilterLeftBackSelColor()
        leftBackColor = AMSThemeColorUtils.getFilterLeftBackColor()
        leftTextSelColor = AMSThemeColorUtils.getFilterLeftTextSelColor()
        leftTextColor = AMSThemeColorUtils.getFilterLeftTextColor()
        leftTextNumColor = AMSThemeColorUtils.getFilterLeftNumColor()
        rightBackColor = AMSThemeColorUtils.getFilterRightBackColor()
        rightTextSelColor = AMSThemeColorUtils.getFilterRightTextSelColor()
        rightTextColor = AMSThemeColorUtils.getFilterRightTextColor()
        rightBorderColor = AMSThemeColorUtils.getFilterBorderColor()
        rightImageSelColor = AMSThemeColorUtils.getFilterRightImageSelColor()
        rightImageColor = AMSThemeColorUtils.getFilterRightImageColor()
        buttonTextColor = AMSThemeColorUtils.getFilterButtonTextColor()
        buttonBorderColor = AMSThemeColorUtils.getFilterButtonBorderColor()
        bottomBackColor = AMSThemeColorUtils.getFilterBottomBackColor()
        // The theme's button background is turned into a Brush so Compose can paint it as a fill.
        buttonBack2Color = AMSComposeViewUtils.getComposeBackgroundColor(
            AMSThemeColorUtils.getFilterButtonBackColor(
                AMSColorUtils.getButtonBackgroundColor()
            )
        )
        // Passes the first color of the custom button text color list, or null when the custom
        // color or its list is null.
        buttonText2Color = AMSThemeColorUtils.getFilterButtonText2Color(
            AMSColorUtils.getButtonCustomTextColor()?.colorList?.get(
                0
            )
        )

        colorFilterIcon = ColorFilter.tint(rightImageColor)
        // Left-pane styles align to the end in RTL mode but always lay text out left to right.
        fontStyleH1 = TextStyle(
            color = leftTextColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AMSFontUtils.getCurrentParagraphFont(),
            textAlign = if (AMSColorUtils.isRTL()) TextAlign.End else TextAlign.Start,
            textDirection = TextDirection.Ltr
        )
        // Falls back to the paragraph font when no heading font is returned.
        fontStyleH1Bold = TextStyle(
            color = leftTextSelColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AMSFontUtils.getCurrentHeadingFont()
                ?: AMSFontUtils.getCurrentParagraphFont(),
            textAlign = if (AMSColorUtils.isRTL()) TextAlign.End else TextAlign.Start,
            textDirection = TextDirection.Ltr
        )
        fontStyleNumber = TextStyle(
            color = leftTextNumColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AMSFontUtils.getCurrentParagraphFont()
        )
        fontsStyleButton = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AMSFontUtils.getCurrentParagraphFont()
        )

        fontStyleSearch = TextStyle(
            color = rightTextSelColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AMSFontUtils.getCurrentParagraphFont()
        )
        fontStyleSearchPH = TextStyle(
            color = rightTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AMSFontUtils.getCurrentParagraphFont()
        )

        // initView runs last so every field is set before the layout and its ComposeView exist.
        appContext = context
        initView(context)
    }

    /**
     * Used when the view is inflated from XML; same steps as the one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        filterList = ArrayList()
        leftBackSelColor = AMSThemeColorUtils.getFilterLeftBackSelColor()
        leftBackColor = AMSThemeColorUtils.getFilterLeftBackColor()
        leftTextSelColor = AMSThemeColorUtils.getFilterLeftTextSelColor()
        leftTextColor = AMSThemeColorUtils.getFilterLeftTextColor()
        leftTextNumColor = AMSThemeColorUtils.getFilterLeftNumColor()
        rightBackColor = AMSThemeColorUtils.getFilterRightBackColor()
        rightTextSelColor = AMSThemeColorUtils.getFilterRightTextSelColor()
        rightTextColor = AMSThemeColorUtils.getFilterRightTextColor()
        rightBorderColor = AMSThemeColorUtils.getFilterBorderColor()
        rightImageSelColor = AMSThemeColorUtils.getFilterRightImageSelColor()
        rightImageColor = AMSThemeColorUtils.getFilterRightImageColor()
        buttonTextColor = AMSThemeColorUtils.getFilterButtonTextColor()
        buttonBorderColor = AMSThemeColorUtils.getFilterButtonBorderColor()
        bottomBackColor = AMSThemeColorUtils.getFilterBottomBackColor()
        buttonBack2Color = AMSComposeViewUtils.getComposeBackgroundColor(
            AMSThemeColorUtils.getFilterButtonBackColor(
                AMSColorUtils.getButtonBackgroundColor()
            )
        )
        buttonText2Color = AMSThemeColorUtils.getFilterButtonText2Color(
            AMSColorUtils.getButtonCustomTextColor()?.colorList?.get(
                0
            )
        )

        colorFilterIcon = ColorFilter.tint(rightImageColor)
        fontStyleH1 = TextStyle(
            color = leftTextColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AMSFontUtils.getCurrentParagraphFont(),
            textAlign = if (AMSColorUtils.isRTL()) TextAlign.End else TextAlign.Start,
            textDirection = TextDirection.Ltr
        )
        fontStyleH1Bold = TextStyle(
            color = leftTextSelColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AMSFontUtils.getCurrentHeadingFont()
                ?: AMSFontUtils.getCurrentParagraphFont(),
            textAlign = if (AMSColorUtils.isRTL()) TextAlign.End else TextAlign.Start,
            textDirection = TextDirection.Ltr
        )
        fontStyleNumber = TextStyle(
            color = leftTextNumColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AMSFontUtils.getCurrentParagraphFont()
        )
        fontsStyleButton = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AMSFontUtils.getCurrentParagraphFont()
        )
        fontStyleSearch = TextStyle(
            color = rightTextSelColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AMSFontUtils.getCurrentParagraphFont()
        )
        fontStyleSearchPH = TextStyle(
            color = rightTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AMSFontUtils.getCurrentParagraphFont()
        )
        appContext = context
        initView(context)
    }

    /**
     * Same steps again, with a default style attribute passed on to RelativeLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        filterList = ArrayList()
        leftBackSelColor = AMSThemeColorUtils.getFilterLeftBackSelColor()
        leftBackColor = AMSThemeColorUtils.getFilterLeftBackColor()
        leftTextSelColor = AMSThemeColorUtils.getFilterLeftTextSelColor()
        leftTextColor = AMSThemeColorUtils.getFilterLeftTextColor()
        leftTextNumColor = AMSThemeColorUtils.getFilterLeftNumColor()
        rightBackColor = AMSThemeColorUtils.getFilterRightBackColor()
        rightTextSelColor = AMSThemeColorUtils.getFilterRightTextSelColor()
        rightTextColor = AMSThemeColorUtils.getFilterRightTextColor()
        rightBorderColor = AMSThemeColorUtils.getFilterBorderColor()
        rightImageSelColor = AMSThemeColorUtils.getFilterRightImageSelColor()
        rightImageColor = AMSThemeColorUtils.getFilterRightImageColor()
        buttonTextColor = AMSThemeColorUtils.getFilterButtonTextColor()
        buttonBorderColor = AMSThemeColorUtils.getFilterButtonBorderColor()
        bottomBackColor = AMSThemeColorUtils.getFilterBottomBackColor()
        buttonBack2Color = AMSComposeViewUtils.getComposeBackgroundColor(
            AMSThemeColorUtils.getFilterButtonBackColor(
                AMSColorUtils.getButtonBackgroundColor()
            )
        )
        buttonText2Color = AMSThemeColorUtils.getFilterButtonText2Color(
            AMSColorUtils.getButtonCustomTextColor()?.colorList?.get(
                0
            )
        )

        colorFilterIcon = ColorFilter.tint(rightImageColor)
        fontStyleH1 = TextStyle(
            color = leftTextColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AMSFontUtils.getCurrentParagraphFont(),
            textAlign = if (AMSColorUtils.isRTL()) TextAlign.End else TextAlign.Start,
            textDirection = TextDirection.Ltr
        )
        fontStyleH1Bold = TextStyle(
            color = leftTextSelColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AMSFontUtils.getCurrentHeadingFont()
                ?: AMSFontUtils.getCurrentParagraphFont(),
            textAlign = if (AMSColorUtils.isRTL()) TextAlign.End else TextAlign.Start,
            textDirection = TextDirection.Ltr
        )
        fontStyleNumber = TextStyle(
            color = leftTextNumColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AMSFontUtils.getCurrentParagraphFont()
        )
        fontsStyleButton = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AMSFontUtils.getCurrentParagraphFont()
        )
        fontStyleSearch = TextStyle(
            color = rightTextSelColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AMSFontUtils.getCurrentParagraphFont()
        )
        fontStyleSearchPH = TextStyle(
            color = rightTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AMSFontUtils.getCurrentParagraphFont()
        )
        appContext = context
        initView(context)
    }

    /**
     * Inflates ams_compose_view with this view as the attached parent, so the ComposeView becomes
     * a child of this layout, then keeps a reference to it for updateData.
     */
    private fun initView(context: Context) {
        // Lets the system apply window insets, such as the status bar, as padding of this view.
        fitsSystemWindows = true
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.ams_compose_view, this, true)
        composeView = this.findViewById(R.id.composeViewMain)
    }

    /**
     * Logs, then redraws with fresh colors and the current filterList; use it after the theme or
     * the data has changed.
     */
    fun refreshView() {
        CommonUtils.showLogsError("Update the view")
        updateData()
    }

    /**
     * Rereads every color and style the constructors set. Unlike the constructors, the two H1
     * styles here get no textAlign or textDirection, so after a refresh they use the TextStyle
     * defaults.
     */
    private fun updateColor() {

        leftBackSelColor = AMSThemeColorUtils.getFilterLeftBackSelColor()
        leftBackColor = AMSThemeColorUtils.getFilterLeftBackColor()
        leftTextSelColor = AMSThemeColorUtils.getFilterLeftTextSelColor()
        leftTextColor = AMSThemeColorUtils.getFilterLeftTextColor()
        leftTextNumColor = AMSThemeColorUtils.getFilterLeftNumColor()
        rightBackColor = AMSThemeColorUtils.getFilterRightBackColor()
        rightTextSelColor = AMSThemeColorUtils.getFilterRightTextSelColor()
        rightTextColor = AMSThemeColorUtils.getFilterRightTextColor()
        rightBorderColor = AMSThemeColorUtils.getFilterBorderColor()
        rightImageSelColor = AMSThemeColorUtils.getFilterRightImageSelColor()
        rightImageColor = AMSThemeColorUtils.getFilterRightImageColor()
        buttonTextColor = AMSThemeColorUtils.getFilterButtonTextColor()
        buttonBorderColor = AMSThemeColorUtils.getFilterButtonBorderColor()
        bottomBackColor = AMSThemeColorUtils.getFilterBottomBackColor()
        buttonBack2Color = AMSComposeViewUtils.getComposeBackgroundColor(
            AMSThemeColorUtils.getFilterButtonBackColor(
                AMSColorUtils.getButtonBackgroundColor()
            )
        )
        buttonText2Color = AMSThemeColorUtils.getFilterButtonText2Color(
            AMSColorUtils.getButtonCustomTextColor()?.colorList?.get(
                0
            )
        )

        colorFilterIcon = ColorFilter.tint(rightImageColor)
        fontStyleH1 = TextStyle(
            color = leftTextColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AMSFontUtils.getCurrentParagraphFont()
        )
        fontStyleH1Bold = TextStyle(
            color = leftTextSelColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AMSFontUtils.getCurrentHeadingFont()
                ?: AMSFontUtils.getCurrentParagraphFont()
        )
        fontStyleNumber = TextStyle(
            color = leftTextNumColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AMSFontUtils.getCurrentParagraphFont()
        )
        fontsStyleButton = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AMSFontUtils.getCurrentParagraphFont()
        )
        fontStyleSearch = TextStyle(
            color = rightTextSelColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AMSFontUtils.getCurrentParagraphFont()
        )
        fontStyleSearchPH = TextStyle(
            color = rightTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AMSFontUtils.getCurrentParagraphFont()
        )
    }

    /**
     * Must run after filterList is set. It reloads colors first so the new content reads current
     * values, then replaces the ComposeView content; with an empty filterList nothing is drawn,
     * buttons included.
     */
    fun updateData() {
        updateColor()
        composeView?.setContent {
            // remember returns the same state on every recomposition, so typing does not reset the
            // text; the field is simply reassigned to that same instance each time.
            textState = remember { mutableStateOf(TextFieldValue("")) }
            if (filterList.isNotEmpty()) {
                CreateFilterList()
            }
        }
    }

    /**
     * A column of two rows: a weighted top row holding the category and item panes, and a bottom
     * row holding the two buttons.
     */
    @Composable
    fun CreateFilterList() {
        Column(verticalArrangement = Arrangement.Top) {
            // weight(1f) gives this row all the height the button row does not take.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.Start
            ) {
                // Left pane. Weights 0.6 and 1 split the row width 0.6 to 1.6, so on a 320 dp wide
                // row the categories get 120 dp and the items 200 dp.
                Box(
                    modifier = Modifier.weight(0.6f)
                ) {
                    // The selected category is recomputed on every composition from the models'
                    // selected flags. If several are flagged, the last one wins. If none is
                    // flagged, selectedIndex keeps its previous value, which starts at 0, or
                    // falls back to 0 when that value is past the end of the list.
                    if (selectedIndex >= filterList.size) {
                        selectedIndex = 0
                    }
                    for (i in 0 until filterList.size) {
                        if (filterList[i].selected) {
                            selectedIndex = i
                        }
                    }
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxHeight()
                            .background(leftBackColor),
                    ) {
                        // One row per category; FilterItemContent is given this view and the row
                        // index.
                        items(count = filterList.size) { index ->
                            FilterItemContent(this@AMSFilterComposeView)(this, index)
                        }
                    }
                }
                // Right pane: the search box, a divider, then the items of the category at
                // selectedIndex.
                Box(
                    modifier = Modifier
                        .background(rightBackColor)
                        .weight(1f),
                ) {
                    Column(verticalArrangement = Arrangement.Top) {
                        SearchViewPreview()
                        // A 1 dp divider under the search box, inset 16 dp on each side with 15 dp
                        // of space below it.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 15.dp)
                                .height(1.dp)
                                .background(rightBorderColor),
                        )
                        // Reassigned inside the LazyColumn builder below before any row uses it.
                        var filterArrayList = ArrayList<AMSFilterModel>()
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxHeight(),
                        ) {
                            // Items of the chosen category; a null itemList is treated as empty,
                            // leaving the pane blank. The list is rebuilt from textState.value, so
                            // typing changes what is shown.
                            val itemList = filterList[selectedIndex].itemList ?: ArrayList()
                            val searchText = textState.value.text
                            CommonUtils.showLogsError(
                                "------------------" + editSearch + " : " + searchText
                            )
                            // Items of the selected category whose name contains the search text
                            filterArrayList = if (searchText.isEmpty()) {
                                // With no search text the category's own list is shown; itemList
                                // must be an ArrayList at runtime for this cast to succeed.
                                itemList as ArrayList<AMSFilterModel>
                            } else {
                                val resultList = ArrayList<AMSFilterModel>()
                                for (amsFilterItemModel in itemList) {
                                    // Case-insensitive substring match in the default locale:
                                    // searching "Red" keeps "Dark red" and drops "Blue". A null
                                    // itemName becomes "", which never contains the non-empty
                                    // search text, so such items are dropped.
                                    if ((amsFilterItemModel.itemName ?: "").lowercase(Locale.getDefault())
                                            .contains(searchText.lowercase(Locale.getDefault()))
                                    ) {
                                        CommonUtils.showLogsError("---------Result---------$editSearch")
                                        resultList.add(amsFilterItemModel)
                                    }
                                }
                                resultList
                            }
                            items(
                                count = filterArrayList.size
                            ) { index ->
                                FilterItemContent(Ref.ObjectRef<ArrayList<AMSFilterModel>>().apply { element = filterArrayList }, this@AMSFilterComposeView)(this, index)
                            }
                        }
                    }
                }
            }
            // Button row; SpaceBetween with two equally weighted children spreads them across the
            // full width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(bottomBackColor),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Clear button, transparent and outlined. Equal weights give both buttons the same
                // width, and its 20 dp end padding next to the Apply button's 0 dp start padding
                // leaves a 20 dp gap between them.
                Box(
                    modifier = Modifier
                        .padding(
                            start = 20.dp,
                            top = 20.dp,
                            end = 20.dp,
                            bottom = 23.dp
                        )
                        .fillMaxWidth()
                        .weight(1f)
                        .background(
                            color = Color.Transparent,
                            shape = AMSIconUtils.getButtonShape()
                        )
                        .border(
                            width = 1.dp,
                            color = buttonBorderColor,
                            shape = AMSIconUtils.getButtonShape()
                        )
                        .clip(AMSIconUtils.getButtonShape())
                        .clickable {
                            // Only notifies the listener; this code itself resets neither the
                            // selection nor the search text.
                            amsFilterListener?.onClearClick()
                        },
                ) {
                    // Starts with the English label and switches to whatever text the callback
                    // returns. The callback writes remembered state, so the label recomposes; the
                    // lookup call itself runs on every composition of this box.
                    var strClear by remember { mutableStateOf("Clear") }
                    AMSLanguageUtils.downloadLanguageStaticModel("Clear") {
                        strClear = it
                    }
                    Text(
                        text = strClear,
                        color = buttonTextColor,
                        style = fontsStyleButton,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(12.dp)
                    )
                }
                Box(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 20.dp,
                            end = 20.dp,
                            bottom = 23.dp
                        )
                        .fillMaxWidth()
                        .weight(1f)
                        .background(
                            brush = buttonBack2Color,
                            shape = AMSIconUtils.getButtonShape()
                        )
                        .clip(AMSIconUtils.getButtonShape())
                        .clickable {
                            // Passes the whole current filterList to the listener, not the
                            // search-filtered subset.
                            amsFilterListener?.onApplyClick(filterList)
                        }
                ) {
                    var strApply by remember { mutableStateOf("Apply") }
                    // Same pattern as the Clear label, except the lookup key is strApply's current
                    // value, which becomes the returned text after the first callback.
                    AMSLanguageUtils.downloadLanguageStaticModel(strApply) {
                        strApply = it
                    }
                    Text(
                        text = strApply,
                        color = buttonText2Color,
                        style = fontsStyleButton,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(12.dp),
                    )
                }
            }
        }
    }

    /**
     * Search field with a tinted magnifier icon and a translated placeholder. Edits containing a
     * newline are logged and dropped, so the state keeps its previous value; other edits update
     * both editSearch and the shared state, which drives the filtering in CreateFilterList.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun NewSearch(state: MutableState<TextFieldValue>) {
        var strSearch by remember { mutableStateOf("Search") }
        AMSLanguageUtils.downloadLanguageStaticModel("Search") {
            strSearch = it
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row {
                val interactionSource = remember { MutableInteractionSource() }
                Image(
                    painter = painterResource(id = R.drawable.nc_search),
                    contentDescription = "",
                    modifier = Modifier
                        .size(15.dp)
                        .padding(0.dp)
                        .align(Alignment.CenterVertically),
                    colorFilter = ColorFilter.tint(rightImageColor)
                )

                // Pasting "shoe\nred" gives a count of 1, so the whole edit is ignored rather than
                // trimmed. The onKeyEvent modifier returns true for Enter, marking those key
                // events handled, and ImeAction.Done with an empty onDone leaves the text as it
                // is.
                BasicTextField(value = state.value, onValueChange = {
                    val count = it.text.count { it == '\n' }
                    if (count > 0) {
                        CommonUtils.showLogsError("Enter count")
                    } else {
                        editSearch = it.text
                        state.value = it
                    }
                },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .padding(start = 10.dp)
                        .onKeyEvent { it.key == Key.Enter },
                    textStyle = fontStyleSearch,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Done

                    ),
                    keyboardActions = KeyboardActions(onDone = { }),
                    singleLine = true,
                    maxLines = 1,
                    decorationBox = { innerTextField ->
                        TextFieldDefaults.TextFieldDecorationBox(
                            value = state.value.text,
                            innerTextField = innerTextField,
                            enabled = true,
                            singleLine = true,
                            visualTransformation = VisualTransformation.None,
                            interactionSource = interactionSource,
                            placeholder = {
                                Text(
                                    text = strSearch,
                                    style = fontStyleSearchPH
                                )
                            },
                            contentPadding = PaddingValues(0.dp)
                        )
                    }
                )
            }
        }
    }

    /**
     * Material TextField variant with a white background, black text and grey icon and placeholder
     * colors instead of theme colors. It writes the same editSearch and state as NewSearch but
     * keeps no newline check, and it blanks the placeholder text whenever editSearch is non-empty.
     */
    @Composable
    fun SearchView(state: MutableState<TextFieldValue>) {
        var strSearch by remember { mutableStateOf("Search") }
        AMSLanguageUtils.downloadLanguageStaticModel("Search") {
            strSearch = it
        }
        val modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(0.dp)
        TextField(
            value = state.value,
            onValueChange = { value ->
                editSearch = value.text
                state.value = value
            },
            modifier = modifier,
            textStyle = fontStyleSearch,
            placeholder = {
                Text(
                    text = if (editSearch.isEmpty()) strSearch else "",
                    modifier = Modifier.padding(0.dp, 0.dp),
                    style = fontStyleSearchPH
                )
            },
            leadingIcon = {
                Image(
                    painter = painterResource(id = R.drawable.nc_search),
                    contentDescription = ""
                )
            },
            singleLine = true,
            shape = RectangleShape,
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color.Black,
                backgroundColor = Color.White,
                cursorColor = Color.Black,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                leadingIconColor = AMSComposeViewUtils.getColor("#b0b0b0"),
                disabledLeadingIconColor = AMSComposeViewUtils.getColor("#b0b0b0"),
                trailingIconColor = Color.White,
                placeholderColor = AMSComposeViewUtils.getColor("#b0b0b0")
            )
        )
    }

    /**
     * Draws NewSearch bound to textState; valid only inside the content that updateData sets,
     * where textState is assigned.
     */
    @Composable
    fun SearchViewPreview() {
        NewSearch(textState)
    }

    /**
     * Stores a new list holding the same model objects, since toList copies the list but not its
     * elements, then reloads colors and redraws.
     */
    fun loadData(
        list1: List<AMSFilterModel>,
        itemArrayList: ArrayList<String>
    ) {
        filterList = list1.toList()
        updateData()
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setFilterListener(amslistener: AMSFilterComposeListener) {
        amsFilterListener = amslistener
    }

    /**
     * Stores the caller's list as it is and does not redraw, so refreshView or updateData has to
     * follow for the change to show.
     */
    fun setFilterModel(filterModel: List<AMSFilterModel>) {
        filterList = filterModel
    }
}
