/*
 * Draws the rows of a filter screen. The class draws one filter-group row from
 * composeView.filterList, marks it selected and shows how many of its sub-items are selected. The
 * top-level function returns a lazy-list item lambda that draws option rows, with a tick icon,
 * from a list held in a Ref. Clicks hand off to SelectFilterItemAction or ToggleFilterItemAction,
 * which change the shared selection flags and ask the view to redraw. Displayed text starts as the
 * raw value and is replaced when the callback passed to AMSLanguageUtils.downloadLanguageModel
 * writes a translation into remembered state.
 */
package com.obvomex.baselibrary.posts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import kotlin.jvm.internal.Ref

class FilterItemContent(
    private val composeView: AMSFilterComposeView
) {

    /**
     * An item composable that represents a single item in a filter list
     *
     * @param lazyItemScope scope of the lazy list item
     * @param i index of the item in the filter list
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, i: Int) {
        // A negative index draws nothing.
        if (i >= 0) {
            // selectedIndex wins: the row at that index is forced selected while composing, even
            // if its flag was cleared.
            if (composeView.selectedIndex == i) {
                composeView.filterList[i].selected = true
            }
            val selected = composeView.filterList[i].selected

            // Keeps selectedIndex in step with the flags; if several rows are flagged, whichever
            // selected row composes last becomes selectedIndex.
            if (selected) composeView.selectedIndex = i
            var size = ""
            // Counts the selected sub-items as text, for example 2 of 5 selected gives "2". No
            // selected sub-items gives "", and the stored size is left as it was.
            composeView.filterList[i].itemList?.let { filters ->
                if (!filters.isNullOrEmpty()) {
                    size = filters.filter { item ->
                        item.selected
                    }.let {
                        if (it.isNotEmpty()) {
                            it.size.toString()
                        } else
                            ""
                    }
                    if (size.isNotEmpty()) {
                        composeView.filterList[i].size = size.toInt()
                    }
                }
            }
            // Clicking anywhere on the row moves the single selection to this index through
            // SelectFilterItemAction.
            Box(modifier = Modifier
                .background(
                    if (selected)
                        composeView.leftBackSelColor
                    else
                        composeView.leftBackColor
                )
                .clickable(onClick = SelectFilterItemAction(composeView, i))) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 10.dp, bottom = 18.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // remember has no key, so the raw name is only the first value for this item;
                    // later changes come through nameUpdater.
                    val nameText = remember {
                        mutableStateOf("${composeView.filterList[i].itemName}")
                    }
                    val nameUpdater = remember {
                        ItemNameUpdater(nameText)
                    }
                    // Runs on every recomposition; when it delivers a translation, the updater
                    // overwrites nameText and the row recomposes.
                    AMSLanguageUtils.downloadLanguageModel("${composeView.filterList[i].itemName}",nameUpdater)


                    Text(
                        text = nameText.value,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f),
                        maxLines = 2,
                        style =
                        if (selected)
                            composeView.fontStyleH1Bold
                        else
                            composeView.fontStyleH1
                    )

                    // Also seeded only once, so a count computed on a later recomposition reaches
                    // the screen only through sizeUpdater.
                    val sizeText = remember {
                        mutableStateOf(size)
                    }
                    val sizeUpdater = remember {
                        ItemSizeUpdater(sizeText)
                    }
                    AMSLanguageUtils.downloadLanguageModel(size,sizeUpdater)

                    Text(
                        text = sizeText.value,
                        modifier = Modifier
                            .wrapContentWidth()
                            .fillMaxHeight()
                            .align(Alignment.CenterVertically)
                            .padding(start = 20.dp, end = 0.dp, top = 0.dp, bottom = 0.dp),
                        style = composeView.fontStyleNumber
                    )
                }
            }
        }
    }

}


/**
 * The list is passed inside a Ref so that this lambda and ToggleFilterItemAction read and write
 * the same list. Indexing is not bounds-checked, so index must be valid for
 * filterArrayList.element.
 */
fun FilterItemContent(
    filterArrayList: Ref.ObjectRef<ArrayList<AMSFilterModel>>,
    view: AMSFilterComposeView
): @Composable LazyItemScope.(Int) -> Unit = composable@{ index: Int ->
    val isItemSelected = filterArrayList.element[index].selected
    // Stored on the shared view rather than kept locally. Each item overwrites it, and the Image
    // below reads it straight away in the same composition.
    view.colorFilterIcon =
        if (isItemSelected) {
            ColorFilter.tint(view.rightImageSelColor)
        } else {
            ColorFilter.tint(view.rightImageColor)
        }
    // The click action captures isItemSelected as it was at composition, so a click flips that
    // snapshot value.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 10.dp, top = 15.dp, bottom = 18.dp)
            .fillMaxWidth()
            .clickable(onClick = ToggleFilterItemAction(filterArrayList, index, isItemSelected, view)),
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_tick_black),
            contentDescription = "",
            modifier = Modifier
                .size(22.dp)
                .padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 5.dp)
                .align(Alignment.CenterVertically),
            colorFilter = view.colorFilterIcon,
        )
        // Starts with the raw item name and is replaced by the translated text once available
        var filterItemName by remember { mutableStateOf(filterArrayList.element[index].itemName ?: "") }
        // The lambda overwrites the remembered name, which recomposes this row with the translated
        // text; a null name is sent as "".
        AMSLanguageUtils.downloadLanguageModel(
            filterArrayList.element[index].itemName ?: "",
            { translatedText: String ->
                filterItemName = translatedText
            },
        )
        Text(
            filterItemName,
            modifier = Modifier
                .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
                .align(Alignment.CenterVertically),
            color = if (isItemSelected) view.rightTextSelColor else view.rightTextColor,
            style = view.fontStyleH1,
        )
    }
}
