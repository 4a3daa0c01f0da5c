/*
 * Emits one clickable, single-line category name per filter model, each in its own Row, with a
 * thin vertical divider after every name except the last. Names pass through
 * AMSViewUtils.asHtmlString and use the page view's colours and fonts. A tap hands the category to
 * AMSCategoryClickAction.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.posts.AMSFilterModel
import com.obvomex.baselibrary.utils.AMSViewUtils
import java.util.ArrayList

internal class AMSCategoryItemsContent(private val catg1: ArrayList<AMSFilterModel>, private val view: AMSCustomPageView) {
    @Composable
    operator fun invoke() {
        if (catg1.isNotEmpty()) {
            if (catg1.size > 0) {
                // Counts the rows drawn so far. Compared with the list size, it tells the last
                // item apart from the others.
                var currentCategory = 0
                for (cat in catg1) {
                    // The name comes from itemName through let. A null itemName yields null, which
                    // toString turns into the text "null".
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        currentCategory++
                        Text(
                            text = cat.itemName?.let { AMSViewUtils.asHtmlString(it) }.toString(),
                            modifier = Modifier
                                .background(Color.White)
                                .padding(0.dp, 2.dp, 4.dp, 0.dp)
                                .clickable { AMSCategoryClickAction(view, cat).invoke() },
                            color = Color(view.c3),
                            style = view.fontStyle_h1,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // With three categories, the counter reaches 1 and 2 on the first two
                        // rows, so each gets a divider. It reaches 3 on the last row, which gets
                        // none.
                        if (catg1.size != currentCategory) {
                            Divider(color = Color(view.c2),
                                modifier = Modifier
                                    .height(15.dp)
                                    .padding(3.dp, 0.dp, 5.dp, 0.dp)
                                    .width(1.dp))
                        }
                    }
                }
            }
        }
    }
}
