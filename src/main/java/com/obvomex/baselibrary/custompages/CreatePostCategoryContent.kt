/*
 * Lays out the post's categories, each in its own Row with a single-line clickable name and, for
 * all but the last, a thin vertical divider in the category colour. Each name starts as the item
 * name passed through asHtmlString and is kept in remembered state. The language-model callback
 * overwrites that state with its result, so the Row recomposes with the new text. Clicks go to
 * AMSPageDetailViewCreatePostViewCatClick, built from the view and that item.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.posts.AMSFilterModel
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSViewUtils.asHtmlString

internal class CreatePostCategoryContent(
    private val catg1: ArrayList<AMSFilterModel>,
    private val view: AMSPageDetailView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
                // A plain local rather than state, so it restarts at zero on every recomposition;
                // it counts the items already emitted so the divider check can spot the last one.
                var count = 0
                catg1.forEach { filterModel ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        val transcatName = remember {
                            // Remembered per item position; it holds null while itemName is null
                            // until the callback supplies a value.
                            mutableStateOf(filterModel.itemName?.let { asHtmlString(it) })
                        }
                        // A null name is passed as an empty string, and the callback's result
                        // replaces the remembered text.
                        AMSLanguageUtils.downloadLanguageModel(
                            filterModel.itemName?.let { asHtmlString(it) } ?: ""
                        ) {
                            transcatName.value = it
                        }
                        // A null value falls back to an empty string, so the Text always gets a
                        // non-null value.
                        val catName = transcatName.value ?: ""
                        Text(
                            text = catName,
                            modifier = Modifier
                                .background(Color.Transparent)
                                .padding(start = 0.dp, top = 2.dp)
                                .clickable(onClick = AMSPageDetailViewCreatePostViewCatClick(view, filterModel)),
                            color = view.catColor,
                            style = view.fontStylePostCat1,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // Incremented after the Text, so with three categories count reaches 1 and
                        // 2, and a divider is drawn each time. It then reaches 3, which equals
                        // size, so no divider follows the last name.
                        count += 1
                        // Separator between categories, not after the last one
                        if (catg1.size != count)
                            Divider(
                                Modifier
                                    .height(15.dp)
                                    .padding(start = 6.dp, end = 6.dp)
                                    .width(1.dp),
                                color = view.catColor
                            )
                    }
                }
    }
}
