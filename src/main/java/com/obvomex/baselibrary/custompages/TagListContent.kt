/*
 * Shows each tag as a rounded pill of text prefixed with '#', using the theme's tag background and
 * text colours and the view's tag font. Each name is kept in remembered state that starts with the
 * raw item name. TagTextSetter writes the language-model result into that state, which recomposes
 * the Text. Clicking a tag runs TagClickAction for that tag.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.posts.AMSFilterModel
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

internal class TagListContent(
    private val tags1: ArrayList<AMSFilterModel>,
    private val view: AMSPageDetailView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
                tags1.forEach { filterModel ->
                    val transtagName = remember {
                        mutableStateOf(filterModel.itemName)
                    }
                    // A null name is sent as an empty string, and the callback writes its result
                    // into this tag's state.
                    AMSLanguageUtils.downloadLanguageModel(
                        filterModel.itemName ?: "",
                        TagTextSetter(transtagName)
                    )
                    val tagName = "#${transtagName.value}"
                    Text(
                        modifier = Modifier
                            .background(
                                color = AMSThemeColorUtils.pageDetailTagBackColor,
                                shape = RoundedCornerShape(20.dp)
                            )
                            .padding(horizontal = 15.dp, vertical = 5.dp)
                            .clickable(onClick = TagClickAction(view, filterModel)),
                        text = tagName,
                        color = AMSThemeColorUtils.getPageDetailText2Color(),
                        overflow = TextOverflow.Ellipsis,
                        style = view.fontStylePostTag
                    )
                }
    }
}
