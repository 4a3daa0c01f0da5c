/*
 * Shows a scrollable list of payment options as radio-style rows, with an action button below,
 * inside a RelativeLayout that hosts a ComposeView from an inflated layout. A caller supplies the
 * options and button settings through createShippingList, which stores them and sets the Compose
 * content. The first option is preselected when nothing is selected yet. Tapping a row or its
 * radio icon runs updateSelection, which flips the isChecked flags, records the index and item,
 * and passes the same items back through createShippingList so the content is redrawn. Pressing
 * the button hands the recorded item to the listener registered with setListener.
 */
package com.obvomex.baselibrary.payments

import android.content.Context
import android.util.AttributeSet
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
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.painter.Painter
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
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils

import io.sentry.android.core.SentryLogcatAdapter

class AMSPaymentsComposeView : RelativeLayout {

    /**
     * Button text and colors. createShippingList sets it and refreshView reads it with !!, so it
     * must be set before any selection change. That holds because rows exist only after
     * createShippingList has run.
     */
    private var amsPaymentsComposeValue: AMSPaymentsComposeValue? = null
    /**
     * Items behind the current content. Each createShippingList call replaces it with a new list,
     * which is filled inside the setContent block.
     */
    private var dataList = ArrayList<AMSPaymentsValue>()
    /**
     * Receives the chosen item when the button is pressed; while it is null, presses reach no one.
     */
    private var paymentsListener: AMSPaymentsListener? = null
    private var composeView: ComposeView? = null
    /**
     * Theme colors are read once when the view is built; the border, item background and primary
     * colors style each row and its title.
     */
    private val backColor = AMSThemeColorUtils.getDefaultBackgroundColor()
    private val itemBorderColor = AMSThemeColorUtils.getDefaultBorderColor()
    private val itemPrimaryColor = AMSThemeColorUtils.getDefaultPrimaryColor()
    private val itemBackColor = AMSThemeColorUtils.getDefaultItemBackColor()
    /**
     * Index into the displayed state list of the checked row. It is null before the first
     * preselection and is reset to null whenever the remembered list is rebuilt.
     */
    private var currentSelectedItem: Int? = null
    private var appContext: Context? = null
    /**
     * Item passed to the listener on a button press. Until a row is preselected or tapped it is an
     * empty AMSPaymentsValue, and its id decides in onItemClicked whether the listener is called.
     */
    private var selectedItem: AMSPaymentsValue = AMSPaymentsValue()

    /**
     * Builds the font family used by every Text here, once per composition. With dynamic fonts it
     * takes the current paragraph font, falling back to outfit regular and bold. Without them it
     * uses a fixed outfit family in four weights.
     */
    private fun getFontName(): FontFamily {
        val myFontFamily = if (AMSFontUtils.hasDynamicFonts) {
            AMSFontUtils.getCurrentParagraphFont() ?: FontFamily(
                Font(
                    R.font.outfit_regular,
                    FontWeight.Light
                ),
                Font(R.font.outfit_regular, FontWeight.Normal),
                Font(R.font.outfit_regular, FontWeight.Medium),
                Font(R.font.outfit_bold, FontWeight.Bold)
            )
        } else {
            FontFamily(
                Font(R.font.outfit_regular, FontWeight.Normal),
                Font(R.font.outfit_light, FontWeight.Light),
                Font(R.font.outfit_medium, FontWeight.Medium),
                Font(R.font.outfit_semi_bold, FontWeight.SemiBold)
            )
        }
        return myFontFamily
    }

    /**
     * Both constructors keep the context and inflate the layout, so the ComposeView is in place
     * before createShippingList is called.
     */
    constructor(context: Context) : super(context) {
        this.appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.appContext = context
        initView(context)
    }

    /**
     * Inflates the shared layout attached to this view and looks up its ComposeView. If the layout
     * has no cv_main view, composeView stays null and createShippingList shows nothing.
     */
    private fun initView(context: Context) {
        fitsSystemWindows = true
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.ams_common_layout, this, true)
        composeView = this.findViewById(R.id.cv_main)
    }

    /**
     * Logs the title, then calls the listener only if one is set and the item's id is non-empty.
     * Otherwise the press has no effect beyond the log.
     */
    private fun onItemClicked(clickedItem: AMSPaymentsValue) {
        SentryLogcatAdapter.e("ValueOfSelectedItem", clickedItem.title)
        if ((paymentsListener != null) && clickedItem.id.isNotEmpty()) {
            paymentsListener?.onItemClicked(clickedItem)
        }
    }

    /**
     * Re-renders by passing the current items and settings back through createShippingList, which
     * sets new Compose content.
     */
    private fun refreshView() {
        createShippingList(dataList, amsPaymentsComposeValue!!)
    }

    /**
     * The dataList parameter is the state list from CreatePaymentsList and hides the field of the
     * same name. For example, with row 0 selected, tapping row 2 unchecks row 0, checks row 2,
     * sets currentSelectedItem to 2 and selectedItem to row 2, then refreshes. Tapping row 2 again
     * changes nothing.
     */
    private fun updateSelection(
        dataList: List<AMSPaymentsValue>,
        selectedIndex: Int
    ) {
        if (currentSelectedItem == null || currentSelectedItem != selectedIndex) {
            if (currentSelectedItem != null) {
                dataList[currentSelectedItem!!].isChecked = false
            }
            dataList[selectedIndex].isChecked = true
            currentSelectedItem = selectedIndex
            selectedItem = dataList[selectedIndex]
            refreshView()
        }
    }

    /**
     * Renders the rows and the button from items. The state list copies the references in items,
     * so the item objects are shared with dataList, and their isChecked flags are the selection
     * record that both lists see.
     */
    @Composable
    fun CreatePaymentsList(items: ArrayList<AMSPaymentsValue>) {
        // Brush for the button background, built from the configured button color through the
        // theme utils on each composition.
        val buttonColor: Brush =
            AMSComposeViewUtils.getComposeBackgroundColor(
                AMSThemeColorUtils.getButtonBackColor(
                    amsPaymentsComposeValue?.buttonColor
                )
            )
        // The state list is rebuilt only when the contents of `items` change, and then the
        // selection index is cleared. A selection change through `refreshView` passes the same
        // items, so the list and selection are kept.
        val value = remember(items) {
            currentSelectedItem = null
            mutableStateListOf<AMSPaymentsValue>().apply {
                addAll(items)
            }
        }

        // Preselect the first entry when nothing is selected yet
        if (AMSViewUtils.hasData(value) && currentSelectedItem == null) {
            value.first().isChecked = true
            currentSelectedItem = 0
            // selectedItem is set as well, so pressing the button without tapping any row sends
            // the first option.
            selectedItem = value.first()
        }

        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            Column(
                modifier = Modifier.padding(bottom = 20.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // A click on the row and a change on its radio both go through updateSelection,
                // using the row's index in the state list.
                value.forEachIndexed { index, item ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 9.dp)
                            .border(
                                width = 1.dp,
                                color = itemBorderColor,
                                shape = RoundedCornerShape(10.dp)
                            )
                            .background(
                                color = itemBackColor,
                                shape = RoundedCornerShape(10.dp)
                            )
                            .clickable(onClick = {
                                updateSelection(value, index)
                            })
                            .padding(horizontal = 10.dp, vertical = 25.dp)
                            .clip(RoundedCornerShape(10.dp))
                    ) {
                        Row(horizontalArrangement = Arrangement.Start) {
                            Spacer(modifier = Modifier.width(10.dp))
                            // onCheckedChange acts only for an unchecked row, so tapping the radio
                            // that is already checked does nothing. This matches the guard in
                            // updateSelection.
                            IconToggleButton(
                                checked = item.isChecked,
                                onCheckedChange = {
                                    if (!item.isChecked) {
                                        updateSelection(value, index)
                                    }
                                },
                                modifier = Modifier
                                    .size(20.dp).align(Alignment.CenterVertically)
                            ) {
                                // The checked and unchecked drawables come from the theme utils as
                                // resource ids and are chosen from the item's isChecked flag
                                // during composition.
                                val icon: Painter =
                                    painterResource(
                                        if (item.isChecked) {
                                            AMSThemeColorUtils.getDefaultCheckInt()
                                        } else {
                                            AMSThemeColorUtils.getDefaultUnCheckInt()
                                        }
                                    )
                                Image(
                                    painter = icon,
                                    contentDescription = "Radio_button_icon"
                                )
                            }
                            Spacer(modifier = Modifier.width(10.dp))
                            Text(
                                text = item.title,
                                fontSize = 14.sp,
                                fontFamily = getFontName(),
                                color = itemPrimaryColor,
                                fontWeight = FontWeight.Normal,
                                modifier = Modifier.align(Alignment.CenterVertically)

                            )

                        }
                    }
                }
            }

            // The action button uses the same shape for its background and its clip, and the clip
            // comes before clickable, so the press ripple stays inside the rounded corners.
            // preventMultipleClicks filters out quick repeat presses before selectedItem is sent.
            Box(
                modifier = Modifier
                    .background(brush = buttonColor, shape = AMSIconUtils.getButtonShape())
                    .clip(AMSIconUtils.getButtonShape()) // Apply rounded corners here
                    .clickable(
                        onClick = {
                            if (AMSViewUtils.preventMultipleClicks()) {
                                onItemClicked(selectedItem)
                            }
                        }
                    )
                    .padding(horizontal = 20.dp, vertical = 11.3.dp)
            ) {
                // Shows an empty label when the settings or their text are null.
                Text(
                    text = amsPaymentsComposeValue?.text ?: "",
                    fontSize = 16.sp,
                    fontFamily = getFontName(),
                    fontWeight = FontWeight.Normal,
                    color = AMSThemeColorUtils.getButtonTextColor(amsPaymentsComposeValue?.textColor),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth().align(Alignment.Center)
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    /**
     * Public entry point that stores the items and button settings and replaces the ComposeView
     * content. refreshView also calls it after each selection change.
     */
    fun createShippingList(
        items: ArrayList<AMSPaymentsValue>,
        amsPaymentsComposeValue: AMSPaymentsComposeValue
    ) {
        // A fresh list is assigned before filling. `refreshView` passes the old `dataList` back in
        // as `items`, so its items, with their `isChecked` flags, are copied into the new list
        // instead of being added to themselves.
        this.dataList = ArrayList()
        this.amsPaymentsComposeValue = amsPaymentsComposeValue
        // setContent replaces any earlier content. The list is filled inside the block and then
        // passed to CreatePaymentsList.
        composeView?.setContent {
            this.dataList.addAll(items)
            CreatePaymentsList(this.dataList)
        }
    }

    /**
     * The listener is read at press time, so it may be set before or after createShippingList.
     */
    fun setListener(amsPaymentsListener: AMSPaymentsListener) {
        paymentsListener = amsPaymentsListener
    }
}
