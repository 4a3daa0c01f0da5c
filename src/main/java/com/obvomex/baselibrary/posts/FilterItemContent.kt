package com.obvomex.baselibrary.posts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.utils.AMSLanguageUtils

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
        // Negative indices draw nothing, so they never index the filter list.
        if (i >= 0) {
            // Keeps the flag in step with selectedIndex, so the stored index always draws as
            // selected.
            if (composeView.selectedIndex == i) {
                composeView.filterList[i].selected = true
            }
            val selected = composeView.filterList[i].selected

            if (selected) composeView.selectedIndex = i
            // Stays empty when no sub-items are selected, so no count is shown, e.g. three
            // selected gives "3".
            var size = ""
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
                    // Only a non-empty count is written back, so a row whose selections were all
                    // cleared keeps its old size value.
                    if (size.isNotEmpty()) {
                        composeView.filterList[i].size = size.toInt()
                    }
                }
            }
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
                    // Remembered by slot, so a later change to itemName does not reset the text
                    // here.
                    val nameText = remember {
                        mutableStateOf("${composeView.filterList[i].itemName}")
                    }
                    val nameUpdater = remember {
                        ItemNameUpdater(nameText)
                    }
                    // Called on every recomposition and swaps in the translated name when the
                    // callback runs.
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

                    // Starts from the count worked out on the first composition; later counts
                    // reach it only through the updater.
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
