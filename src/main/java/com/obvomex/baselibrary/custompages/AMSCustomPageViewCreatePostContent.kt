/*
 * Builds a custom page's post header. It shows a flow row of tappable category tags, then an
 * optional title, then an optional row with an avatar, the author and the created date. Tag chips
 * come from AMSCustomPageViewCreateTagContent. The author line first shows the raw author string.
 * AMSCustomPageViewCreatePostAuthorEffect then overwrites it through the remembered state it
 * shares with this composable.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.obvomex.baselibrary.utils.AMSComposeViewUtils

@Composable
internal fun AMSCustomPageViewCreatePostContent(
    custPage: AMSCustomPagesValue,
    view: AMSCustomPageView
) {
    Column {
        // A null category list becomes an empty list, so the flow row is still laid out but holds
        // no chips.
        val tags = custPage.categoryList ?: arrayListOf()
        //tags view
        AMSComposeViewUtils.SimpleFlowRow(
            Modifier
                .padding(start = 10.dp, end = 10.dp, top = 10.dp, bottom = 0.dp),
            Alignment.Start,
            1.dp,
            0.dp
        ) {
            AMSCustomPageViewCreateTagContent(tags, view)
        }

        //title view
        if (custPage.textValue?.isNotEmpty() == true) {
            Text(
                modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp, bottom = 8.dp, top = 8.dp),
                text = custPage.textValue!!,
                color = Color(view.c4),
                style = view.fontStyle_h3
            )
        }

        //author view
        if (custPage.imageLink == null && custPage.author.isNullOrEmpty() && custPage.createdDate.isNullOrEmpty()) {
            return@Column
        }
        // The row is taller when an author line is present. For example, author "Ann" gives 40dp,
        // while a date-only row gets 20dp.
        val viewHeight = if (custPage.author.isNullOrEmpty()) 20.dp else 40.dp
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(start = 10.dp, end = 10.dp, bottom = 5.dp, top = 0.dp)
                .height(viewHeight)
        ) {
            // The avatar and its 8dp gap appear only when imageLink is non-null. Without it, the
            // text column starts at the row's left padding.
            if (custPage.imageLink != null) {
                Image(
                    painter = rememberAsyncImagePainter(custPage.imageLink),
                    contentDescription = null,
                    modifier = Modifier
                        .size(30.dp)
                        .clip(CircleShape)
                )
                Spacer(
                    modifier = Modifier
                        .width(8.dp)
                )
            }

            // The column takes the rest of the row and centers its one or two lines vertically
            // within the same height as the row.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .height(viewHeight),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The null branch only yields a discarded value and draws nothing.
                if (custPage.author.isNullOrEmpty()) {
                    null
                } else {
                    // The remember has no key, so this state outlives recompositions. Its first
                    // value is the raw author, so text shows before the effect writes a result.
                    val transliteratedAuthor = remember {
                        mutableStateOf(custPage.author ?: "")
                    }
                    // The effect is keyed on the author, so it restarts when the author changes
                    // and cancels any earlier run.
                    LaunchedEffect(
                        custPage.author,
                        block = AMSCustomPageViewCreatePostAuthorEffect(custPage, transliteratedAuthor)
                    )
                    Text(
                        text = transliteratedAuthor.value,
                        color = Color(view.c),
                        textAlign = TextAlign.Center,
                        style = view.fontStyle_h1
                    )
                }
                // The date string is shown exactly as stored, with no parsing or formatting.
                if (custPage.createdDate.isNullOrEmpty()) {
                    null
                } else {
                    Text(
                        text = custPage.createdDate ?: "",
                        color = Color(view.c),
                        textAlign = TextAlign.Center,
                        style = view.fontStyle_h1
                    )
                }
            }
        }
    }
}
