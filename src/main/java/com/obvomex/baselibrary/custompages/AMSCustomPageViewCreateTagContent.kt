/*
 * Emits one rounded, single-line Text chip per tag, in list order. The caller's flow row handles
 * wrapping, and an empty list emits nothing.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.posts.AMSFilterModel

@Composable
internal fun AMSCustomPageViewCreateTagContent(
    tags1: ArrayList<AMSFilterModel>,
    view: AMSCustomPageView
) {
    tags1.forEach { tag ->
        val tagName = "  ${tag.itemName}  "
        // Because the background comes before the padding, the 2dp inset sits inside the rounded
        // shape. Since clickable comes after the padding, only the inner area reacts to taps.
        Text(
            text = tagName,
            color = Color(view.c),
            style = view.fontStyle_h2,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .background(
                    Color(view.c1), RoundedCornerShape(20.dp)
                )
                .padding(2.dp)
                .clickable(onClick = AMSCustomPageViewCreateTagClick(view, tag))
        )
    }
}
