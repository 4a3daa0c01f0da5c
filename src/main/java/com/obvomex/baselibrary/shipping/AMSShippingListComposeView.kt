/*
 * Shows a scrollable list of shipping options as radio-style cards, with a submit button that
 * reports the chosen option to a listener. The view inflates a layout holding a ComposeView, and
 * createShippingList fills that view with the CreateShippingList composable. Tapping a card runs
 * updateShippingSelection, which moves the isChecked flag, records the index and the item, and
 * rebuilds the content through refreshView. The submit button hands the last selected item to
 * onItemClicked, which forwards it to the listener set by setListener. Nothing is shown until
 * createShippingList has been called.
 */
package com.obvomex.baselibrary.shipping

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconToggleButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSIconUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils

/**
 * The view only shows content after createShippingList is called. The listener must be set before
 * the submit button is tapped, or the tap is dropped.
 */
class AMSShippingListComposeView : RelativeLayout {

    /**
     * Stays null if the inflated layout has no cv_main view; every later setContent call then does
     * nothing.
     */
    private var composeView: ComposeView? = null

    /**
     * Owned by createShippingList, which swaps in a new list on each call. Its items are the same
     * objects held by the remembered state list in CreateShippingList.
     */
    private var dataList = ArrayList<AMSShippingListComposeValue>()
        get() {
            return field
        }
    /**
     * Supplies the button text and colours. refreshView dereferences it with !!, so it must be set
     * by createShippingList before any selection happens.
     */
    private var amsShippingComposeValue: AMSShippingComposeValue? = null

    /**
     * Index of the checked card in the current list, or null before the first default selection.
     * Index, not identity, is what updateShippingSelection compares.
     */
    private var currentSelectedItem: Int? = null
    /**
     * The item the submit button reports. It starts as an empty value and is replaced by the first
     * item once a non-empty list is composed.
     */
    private var selectedItem: AMSShippingListComposeValue = AMSShippingListComposeValue()
        get() {
            return field
        }
    private var shippingListener: AMSShippingListener? = null
    private val backColor = AMSThemeColorUtils.getDefaultBackgroundColor()
    private val itemBorderColor = AMSThemeColorUtils.getDefaultBorderColor()
    private val itemPrimaryColor = AMSThemeColorUtils.getDefaultPrimaryColor()
    private val itemSecondaryColor = AMSThemeColorUtils.getDefaultSecondaryColor()
    private val itemBackColor = AMSThemeColorUtils.getDefaultItemBackColor()
    private var appContext: Context? = null

    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }

    /**
     * The inflated layout is attached directly to this RelativeLayout, so cv_main is found among
     * this view's own children.
     */
    private fun initView(context: Context) {
        fitsSystemWindows = true

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.ams_common_layout, this, true)
        composeView = findViewById(R.id.cv_main)
    }

    @Composable
    fun CreateShippingList() {
        val buttonBackColor = AMSThemeColorUtils.getButtonBackColor(amsShippingComposeValue?.buttonColor)
        val backColor = AMSComposeViewUtils.getComposeBackgroundColor(buttonBackColor)
        
        // Log dynamic font status
        LaunchedEffect(Unit) {
            if (AMSFontUtils.hasDynamicFonts) {
                CommonUtils.showLogs("[DynamicFontManager] [ShippingView] \u2705 Dynamic fonts available - shipping view using dynamic fonts")
            } else {
                CommonUtils.showLogs("[DynamicFontManager] [ShippingView] \u2139\ufe0f No dynamic fonts available - shipping view using default outfit fonts")
            }
        }
        // The key is compared by equality, so a rebuild with an ArrayList holding equal items
        // keeps the remembered state. The block runs again only when the items differ.
        val dataList = remember(this@AMSShippingListComposeView.dataList) {
            // Clears the selection whenever a different set of items is remembered, so the
            // default-selection check below picks the first item of the new set.
            currentSelectedItem = null
            // The state list holds the same item objects as the field list, so isChecked changes
            // made through it are also seen by refreshView when it passes the field list back in.
            mutableStateListOf<AMSShippingListComposeValue>().apply { addAll(this@AMSShippingListComposeView.dataList) }
        }

        // Defaults to the first item only while nothing is selected yet. After any selection
        // currentSelectedItem stays set until a list with different items arrives, so a rebuild keeps the user's choice instead of resetting
        // to index 0. An empty list leaves the selection null.
        if (AMSViewUtils.hasData(dataList) && currentSelectedItem == null) {
            dataList.first().isChecked = true
            currentSelectedItem = 0
            selectedItem = dataList.first()
        }

        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
        ) {
            Column(
                verticalArrangement = Arrangement.Top, modifier = Modifier
                    .padding(bottom = 20.dp)
            ) {
                // The position in this list is the selection key that updateShippingSelection and
                // currentSelectedItem use.
                dataList.forEachIndexed { itemIndex, item ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 9.dp, end = 10.dp)
                            .border(
                                width = 1.dp,
                                color = itemBorderColor,
                                shape = RoundedCornerShape(10.dp)
                            )
                            .background(color = itemBackColor, shape = RoundedCornerShape(10.dp))
                            .clickable {
                                // The whole card acts as the radio button, not only the icon.
                                updateShippingSelection(dataList, itemIndex)
                            }
                            .padding(top = 25.dp, end = 10.dp, bottom = 20.dp)
                            .clip(RoundedCornerShape(10.dp))
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,

                            ) {
                            Spacer(modifier = Modifier.width(10.dp))
                            // onCheckedChange acts only for an unchecked item, so tapping the
                            // checked radio never clears the selection; only choosing another card
                            // moves it.
                            IconToggleButton(
                                checked = item.isChecked,
                                onCheckedChange = {
                                    if (!item.isChecked)
                                        updateShippingSelection(dataList, itemIndex)

                                },
                                modifier = Modifier
                                    .size(20.dp)
                                    .align(alignment = Alignment.CenterVertically)
                            ) {
                                // The icon is picked from isChecked on each composition, so a
                                // changed flag shows only after a recomposition such as the one
                                // refreshView triggers.
                                Image(
                                    painterResource(
                                        if (item.isChecked) AMSThemeColorUtils.getDefaultCheckInt() else AMSThemeColorUtils.getDefaultUnCheckInt()
                                    ), contentDescription = "Radio_button_icon"
                                )
                            }
                            Spacer(modifier = Modifier.width(10.dp))
                            Column(
                                verticalArrangement = Arrangement.Top,
                            ) {
                                // The untranslated title is shown first. downloadLanguageModel is
                                // called on every composition of this column, and its callback
                                // swaps in the translated text, which recomposes the Text.
                                var titleText by remember { mutableStateOf(item.title) }
                                AMSLanguageUtils.downloadLanguageModel(item.title) { translatedText ->
                                    titleText = translatedText
                                }
                                Text(
                                    text = titleText,
                                    color = itemPrimaryColor,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = getFontName()
                                )
                                // A price that does not parse counts as 0.0. For example, "12.50"
                                // with symbol "$" shows "$12.50", while "0", "" or "abc" fall
                                // through to the Free label.
                                if ((item.price.toDoubleOrNull() ?: 0.0) > 0.0) {
                                    Text(
                                        text = item.currencySymbol + item.price,
                                        color = itemSecondaryColor,
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = getFontName()
                                    )
                                } else {
                                    // The label starts as the literal "Free" and is replaced by
                                    // whatever translation the callback delivers.
                                    var freeText by remember { mutableStateOf("Free") }
                                    AMSLanguageUtils.downloadLanguageModel(freeText) { translatedText ->
                                        freeText = translatedText
                                    }
                                    Text(
                                        text = freeText,
                                        color = itemSecondaryColor,
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = getFontName()
                                    )
                                }
                            }
                        }
                    }


                }
            }

            // The submit button. It reports selectedItem, which is still the first item if the
            // user never tapped a card.
            Box(modifier = Modifier
                .background(brush = backColor, shape = AMSIconUtils.getButtonShape())
                .clip(AMSIconUtils.getButtonShape())
                .clickable {
                    // The click goes through only when preventMultipleClicks returns true, which
                    // gates repeated taps.
                    if (AMSViewUtils.preventMultipleClicks()) {
                        onItemClicked(selectedItem)
                    }
                }
                .padding(vertical = 11.3.dp, horizontal = 20.dp)
            ) {
                // A missing config gives an empty label rather than a failure.
                val originalText = amsShippingComposeValue?.text ?: ""
                val text = originalText
                val textColor = AMSThemeColorUtils.getButtonTextColor(amsShippingComposeValue?.textColor)
                
                // Use dynamic font if available, otherwise fallback to default fonts
                val fontFamily = if (AMSFontUtils.hasDynamicFonts) {
                    AMSFontUtils.getCurrentParagraphFont() ?: getFontName()
                } else {
                    getFontName()
                }
                
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(alignment = Alignment.Center),
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    /**
     * Also called by refreshView with the current field list as items, which is why the field is
     * replaced rather than cleared before the copy.
     */
    fun createShippingList(items: ArrayList<AMSShippingListComposeValue>, amsShippingComposeValue: AMSShippingComposeValue) {
        // A new list is created instead of clearing the old one, because refreshView passes the
        // current list back in as items.
        this.dataList = ArrayList()
        this.amsShippingComposeValue = amsShippingComposeValue

        composeView?.setContent {
            // The copy runs inside the content lambda, so it happens when composition runs rather
            // than when this method returns. Every call of this method replaces the content, so
            // the remembered list in CreateShippingList starts over when this.dataList holds different items.
            this.dataList.addAll(items)
            CreateShippingList()

        }
    }

    /**
     * Both families map FontWeight.Normal to outfit_regular, so every Text in this view that asks
     * for Normal weight gets the same file in either branch. The static branch has no Bold entry,
     * and the dynamic fallback has no SemiBold entry.
     */
    private fun getFontName(): FontFamily? {
        return if (AMSFontUtils.hasDynamicFonts) {
            AMSFontUtils.getCurrentParagraphFont() ?: FontFamily(
                Font(
                    R.font.outfit_regular,
                    weight = FontWeight.Light
                ),
                Font(
                    R.font.outfit_regular,
                    weight = FontWeight.Normal
                ),
                Font(
                    R.font.outfit_regular,
                    weight = FontWeight.Medium
                ),
                Font(
                    R.font.outfit_bold,
                    weight = FontWeight.Bold
                )
            )

        } else {

            FontFamily(
                Font(
                    R.font.outfit_regular,
                    weight = FontWeight.Normal
                ),
                Font(
                    R.font.outfit_light,
                    weight = FontWeight.Light
                ),
                Font(
                    R.font.outfit_medium,
                    weight = FontWeight.Medium
                ),
                Font(
                    R.font.outfit_semi_bold,
                    weight = FontWeight.SemiBold
                )
            )
        }
    }

    /**
     * The listener is held until replaced; without it, onItemClicked drops every submit.
     */
    fun setListener(amsShippingListener: AMSShippingListener) {
        shippingListener = amsShippingListener
    }

    /**
     * An item with an empty method_id, such as the empty default before any list is composed, is
     * never sent to the listener.
     */
    private fun onItemClicked(item: AMSShippingListComposeValue) {
        shippingListener?.let { listener ->
            if (item.method_id.isNotEmpty())
                listener.onItemClicked(item)
        }
    }

    /**
     * Selecting the index that is already current does nothing, so repeated taps cause no extra
     * rebuilds. For example, with index 0 current, tapping index 2 unchecks item 0, checks item 2,
     * stores index 2 and its item, and rebuilds; tapping index 2 again is a no-op.
     */
    private fun updateShippingSelection(dataList: List<AMSShippingListComposeValue>, itemIndex: Int) {
        if (currentSelectedItem == null || currentSelectedItem != itemIndex) {
            // Clears the previous check first, so at most one item in the list has isChecked set.
            currentSelectedItem?.let {
                dataList[it].isChecked = false
            }
            dataList[itemIndex].isChecked = true
            currentSelectedItem = itemIndex
            selectedItem = dataList[itemIndex]
            Log.e("SelectedItem", selectedItem.toString())
            // The checked flags are plain item fields, so the content is rebuilt to redraw the
            // radio icons with their new state.
            refreshView()
        }
    }

    private fun refreshView() {
        // The !! holds because selections can only come from content that createShippingList has
        // already composed, and that call set the value.
        createShippingList(dataList, amsShippingComposeValue!!)
    }
}
