/*
 * Draws a column of attributes: for each one, a row with an optional 20 dp remote icon and its
 * label, then its term labels. Terms appear either one line per term or joined into one
 * comma-separated line, depending on isList. Indents come from two float refs shared with the
 * caller and rewritten during composition, so each Text reads whatever value was last written.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import kotlin.jvm.internal.Ref

internal class AMSAttributeViewContent(private val attributes: ArrayList<AMSAttributeData>,
        private val needImage: Boolean, private val startPadding: Ref.FloatRef,
        private val textPadding: Ref.FloatRef, private val isList: Boolean, private val view: AMSCustomPageView) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The padding refs are not reset per attribute. Without needImage or an icon, an
            // attribute keeps the indents left by the previous attribute or by the caller.
            for (attributeData in attributes) {
                if (needImage) {
                    startPadding.element = 40f
                    textPadding.element = 30f
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.padding(start = 10.dp)
                ) {
                    var attrString = ""
                    // An icon changes the label indent from the needImage value of 30 to 10 and
                    // keeps 40 for the terms. The label Text below reads textPadding after this
                    // assignment.
                    if (!attributeData.imageLink.isNullOrEmpty()) {
                        startPadding.element = 40f
                        textPadding.element = 10f
                        val painter = rememberAsyncImagePainter(attributeData.imageLink!!)
                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp, 20.dp)
                                .align(Alignment.CenterVertically)
                                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 3.dp)
                        )
                    }
                    // A null label becomes the text "null" through toString.
                    attrString = attributeData.label.toString()
                    Text(
                        text = attrString,
                        modifier = Modifier.padding(start = textPadding.element.dp, top = 3.dp, end = 2.dp, bottom = 3.dp),
                        color = Color(view.c4),
                        maxLines = 1,
                        style = view.fontStyle_h4
                    )
                }

                // Declared inside the attribute loop, so each attribute starts its joined terms
                // from empty.
                var terms = ""
                for ((counter, terms_data) in attributeData.terms.withIndex()) {
                    if (isList) {
                        terms = terms_data.label.toString()
                        Text(
                            text = terms,
                            modifier = Modifier.padding(
                                start = startPadding.element.dp,
                                top = 2.dp,
                                end = 2.dp,
                                bottom = 3.dp
                            ),
                            color = Color(view.c5),
                            maxLines = 1,
                            style = view.fontStyle_h5
                        )
                    } else {
                        // Joins labels in order: terms A, B, C give "A", then "A, B", then "A, B,
                        // C".
                        terms = if (counter == 0) terms_data.label.toString() else terms + ", " + terms_data.label
                    }
                }
                // Joined mode draws one line even when the attribute has no terms, and that line's
                // text is then empty.
                if (!isList) {
                    Text(
                        text = terms,
                        modifier = Modifier.padding(
                            start = startPadding.element.dp,
                            top = 2.dp,
                            end = 2.dp,
                            bottom = 3.dp
                        ),
                        color = Color(view.c5),
                        maxLines = 1,
                        style = view.fontStyle_h5
                    )
                }
            }
        }
    }

}
