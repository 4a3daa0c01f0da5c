package com.obvomex.baselibrary.custompages

import android.content.Context
import android.widget.LinearLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.CommonUtils

class AMSPageDetailView : LinearLayout, AMSTitleBarListener, AMSCustomPage {

    private var custPages: AMSCustomPagesValue? = null
    var appContext: Context? = null

    private lateinit var childPageRoot: LinearLayout

    //Padding
    var leftComposePadding = 16
    var rightComposePadding = 16
    var topComposePadding = 8
    var bottomComposePadding = 8


    private var fontStyleAttTitle: TextStyle = TextStyle()
    private var fontStyleAttText: TextStyle = TextStyle()

    /**
     * Builds one Compose view listing each attribute's label and terms and appends it to
     * childPageRoot. Nothing is added when attributeData is null or empty, or when appContext is
     * null.
     */
    private fun createAttributeView(
        attributeData: ArrayList<AMSAttributeData>?,
        isList: Boolean) {
        try {
            custPages?.isAttributeHasIcon()
            // Counts rendered attribute rows; kept outside the composable so it survives recomposition
            var counter = 0
            if(attributeData != null)
            appContext?.let { context ->

                val attributeViewComposable = ComposeView(context)
                if(attributeData.size > 0) {
                    attributeViewComposable.setContent {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    leftComposePadding.dp,
                                    topComposePadding.dp,
                                    rightComposePadding.dp,
                                    bottomComposePadding.dp
                                ),
                            verticalArrangement = Arrangement.Top
                        ) {
                            attributeData.forEach { entry ->
                                val space = if(counter==0) 0 else 20
                                counter = counter + 1
                                var topPaddingForIcon: Dp = 0.dp
                                var paddingStartLabel: Dp = 0.dp
                                var iconurl = entry.imageLink
                                var isIconPresent = !iconurl.isNullOrEmpty()
                                if (isIconPresent) {
                                    // Term text is indented by 30dp, the 20dp icon plus the 10dp
                                    // label gap, so terms line up under the label rather than the
                                    // icon.
                                    topPaddingForIcon = 30.dp
                                    paddingStartLabel = 10.dp
                                }
                                Row(
                                    modifier = Modifier.padding(0.dp, space.dp, 0.dp, 8.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    if (isIconPresent) {

                                        val rememberAsyncImagePainter =
                                            rememberAsyncImagePainter(model = entry.imageLink ?: "")
                                        Image(
                                            painter = rememberAsyncImagePainter,
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(20.dp, 20.dp)
                                                .align(Alignment.CenterVertically)
                                                .padding(0.dp, 0.dp, 0.dp, 0.dp)
                                        )
                                    }
                                    // remember keeps the translated label across recompositions,
                                    // so the callback's result is not replaced by the raw label
                                    // again.
                                    val termTitle =
                                        remember { mutableStateOf(entry.label ?: "") }
                                    // The raw label shows first and is swapped for the callback's
                                    // value when it arrives. A null result becomes an empty
                                    // string.
                                    AMSLanguageUtils.downloadLanguageModel(
                                        entry.label ?: ""
                                    ) { value ->
                                        termTitle.value = value ?: ""
                                    }
                                    Text(
                                        text = termTitle.value,
                                        modifier = Modifier.padding(paddingStartLabel, 0.dp, 2.dp, 0.dp),
                                        maxLines = 1,
                                        style = fontStyleAttTitle
                                    )
                                }
                                var value = ""
                                // This local count shadows the outer counter and only tracks the
                                // position among this attribute's terms, for joining them.
                                var counter: Int = 0
                                // In list mode each term gets its own line. Otherwise the terms
                                // are only gathered into value and drawn once below.
                                entry.terms.forEach { entry ->
                                    if (isList) {
                                        // Each term holds its own remembered state, so every line
                                        // updates separately when its translation returns.
                                        val termDescription =
                                            remember { mutableStateOf(entry.label ?: "") }
                                        AMSLanguageUtils.downloadLanguageModel(
                                            entry.label ?: ""
                                        ) { value ->
                                            termDescription.value = value ?: ""
                                        }
                                        Text(
                                            text = termDescription.value,
                                            modifier = Modifier.padding(topPaddingForIcon, 2.dp, 2.dp, 0.dp),
                                            maxLines = 1,
                                            style = fontStyleAttText
                                        )
                                    } else {
                                        // Terms are joined with ", ", so "Red" and "Blue" give
                                        // "Red, Blue". A null label on the first term becomes the
                                        // text "null".
                                        if (counter == 0) {
                                            value = entry.label.toString()
                                        } else {
                                            value = value + ", " + entry.label
                                        }
                                    }
                                    counter += 1
                                }

                                // In joined mode the whole comma-separated string is translated
                                // and shown as a single line limited to one line.
                                if (!isList) {
                                    val termDescription =
                                        remember { mutableStateOf(value ?: "") }
                                    AMSLanguageUtils.downloadLanguageModel(
                                        value ?: ""
                                    ) { value ->
                                        termDescription.value = value ?: ""
                                    }
                                    // This text uses the same 30dp start indent as the list lines,
                                    // so both modes align under the label.
                                    Text(
                                        text = termDescription.value,
                                        modifier = Modifier.padding(topPaddingForIcon, 2.dp, 2.dp, 0.dp),
                                        maxLines = 1,
                                        style = fontStyleAttText
                                    )
                                }
                            }
                        }
                    }
                    // The view is added only after setContent, and only when there is at least one
                    // attribute.
                    childPageRoot.addView(attributeViewComposable)
                }
            }
        } catch (e: Exception) {
            // Any exception while building is passed to showException and not rethrown. If it
            // happens before addView, the page shows no attribute section.
            CommonUtils.showException(e)
        }
    }
}
