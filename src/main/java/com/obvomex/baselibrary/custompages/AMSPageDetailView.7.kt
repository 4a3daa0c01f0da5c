package com.obvomex.baselibrary.custompages

import android.content.Context
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.CommonUtils
import java.util.ArrayList

// This part of AMSPageDetailView builds the compose-based post header
// and the separator view, and attaches them to the child page root.
class AMSPageDetailView : LinearLayout, AMSTitleBarListener, AMSCustomPage {
    var appContext: Context? = null

    lateinit var childPageRoot: LinearLayout

    /**
     * Controls whether the dot between author and date is drawn.
     */
    private var isNewFont = true

    private var authorColor: Color = Color.Transparent

    /**
     * Padding values are in dp and are read when the compose content is built, so changes after
     * that do not move an existing view.
     */
    var leftComposePadding = 16
    var rightComposePadding = 16
    var topComposePadding = 8
    var bottomComposePadding = 8

    private lateinit var fontStylePostCat1: TextStyle
    private lateinit var fontStylePostTitle: TextStyle

    /**
     * Builds the category chips, title and author/date row for one page and appends them to
     * childPageRoot. A null page adds nothing, and so does a null appContext.
     */
    private fun createPostView(custPage: AMSCustomPagesValue?) {
        custPage?.let { custPage ->
            try {
                appContext?.let {
                    val posView = ComposeView(it)
                    posView.setContent {
                        // Bottom padding is left at zero here; each child adds its own bottom
                        // spacing.
                        Column(modifier = Modifier.padding(leftComposePadding.dp, topComposePadding.dp, rightComposePadding.dp, 0.dp), verticalArrangement = Arrangement.Top) {
                            val listCat = custPage.categoryList ?: ArrayList()
                            if (listCat.isNotEmpty()) {
                                AMSComposeViewUtils.SimpleFlowRow(Modifier.padding(0.dp, 0.dp, 0.dp, bottomComposePadding.dp), Alignment.Start, 1.dp, 0.dp) {
                                    listCat.forEach {
                                        val catName = it.name ?: ""
                                        // Remembered per category slot, so a translated name
                                        // survives recomposition; the raw name shows until the
                                        // lookup answers.
                                        val downloadedCatTitle = remember { mutableStateOf(catName) }
                                        // This call sits directly in the composable body, so it is
                                        // issued again on every recomposition of the row, unlike
                                        // the author lookup.
                                        AMSLanguageUtils.downloadLanguageModel(catName) { languageModel ->
                                            languageModel?.let {
                                                // Unlike the title callback, a missing SingularName
                                                // keeps the raw category name.
                                                downloadedCatTitle.value = it.SingularName ?: catName
                                            }
                                        }
                                        // Turns the category id into a test tag suffix, e.g. id 12
                                        // gives "category12".
                                        val stringPadding = it.id.toString()
                                        Column(modifier = Modifier
                                            .height(25.dp)
                                            .background(Color(catColor), RoundedCornerShape(14.dp))
                                            .padding(10.dp, 0.dp, 10.dp, 0.dp)
                                            .semantics(mergeDescendants = true) {
                                                testTag = "category" + stringPadding
                                            }, verticalArrangement = Arrangement.Center) {
                                            Text(downloadedCatTitle.value, style = fontStyleCategory, color = Color(textColor), textAlign = TextAlign.Center)
                                        }
                                    }
                                }
                            }

                            // Null and empty text both skip the title block.
                            if (!custPage.textValue.isNullOrEmpty()) {
                                val defaultTitle = custPage.textValue ?: ""
                                val downloadedTitle = remember { mutableStateOf(defaultTitle) }
                                // The callback is remembered so the same instance, bound to the
                                // same state, is passed on each recomposition.
                                val onTitleDownloaded = remember { DownloadedTitleCallback(downloadedTitle) }
                                AMSLanguageUtils.downloadLanguageModel(defaultTitle, onTitleDownloaded)
                                Text(text = downloadedTitle.value, modifier = Modifier.padding(0.dp, topComposePadding.dp, 0.dp, bottomComposePadding.dp), style = fontStylePostTitle)
                            }

                            // The row appears when at least one of image, author or date exists;
                            // an empty author or date string alone does not count.
                            if (custPage.imageLink != null || (!custPage.author.isNullOrEmpty()) || (!custPage.createdDate.isNullOrEmpty())) {
                                Row(modifier = Modifier.padding(0.dp, topComposePadding.dp, 0.dp, bottomComposePadding.dp), horizontalArrangement = Arrangement.Start) {


                                    custPage.imageLink?.let {
                                        val painter = rememberAsyncImagePainter(it)
                                        val rowSize = 30
                                        // Background is drawn before clip, so the grey circle
                                        // shows behind an image that is still loading.
                                        var imageModifier = Modifier
                                            .size(rowSize.dp)
                                            .background(Color(207, 207, 207), CircleShape)
                                            .align(Alignment.CenterVertically)
                                            .clip(CircleShape)

                                        // Only a failed load gets the theme author background;
                                        // while loading or on success it stays transparent over
                                        // the grey circle set above.
                                        imageModifier = if (painter.state is AsyncImagePainter.State.Error) {
                                            imageModifier.background(
                                                AMSThemeColorUtils.pageDetailAuthorBackColor,
                                                CircleShape
                                            )
                                        } else {
                                            imageModifier.background(Color.Transparent)
                                        }
                                        Image(painter = painter, contentDescription = null, modifier = imageModifier)
                                        Spacer(Modifier.width(8.dp))
                                    }

                                    custPage.author?.let { author ->
                                        if (author.isNotEmpty()) {
                                            val textAuthor = custPage.author ?: ""
                                            val textAuthorDefault = remember { mutableStateOf(textAuthor) }
                                            // Keyed on the author, so the language lookup runs
                                            // again only when the author changes, not on every
                                            // recomposition; the result lands in remembered state.
                                            LaunchedEffect(custPage.author) {
                                                AMSLanguageUtils.downloadLanguageModel(textAuthor) { languageModel ->
                                                    languageModel?.let {
                                                        val label0 = it.strings?.get("postAuthor")?.get("Label0")
                                                        val label1 = it.strings?.get("postAuthor")?.get("Label1") ?: ""
                                                        // A "Label0" entry is a prefix used exactly as
                                                        // given; otherwise "Label1" is joined with a space,
                                                        // so a missing model gives " " plus the author until
                                                        // it loads.
                                                        textAuthorDefault.value = if (label0 != null) {
                                                            label0 + textAuthor
                                                        } else {
                                                            label1 + " " + textAuthor
                                                        }
                                                    }
                                                }
                                            }
                                            Text(text = textAuthorDefault.value, modifier = Modifier.align(Alignment.CenterVertically), color = authorColor, textAlign = TextAlign.Center, style = fontStylePostCat1)
                                            // The dot separates author from date, so it is drawn
                                            // only in the new font style and only when a date
                                            // follows.
                                            if (isNewFont && (!custPage.createdDate.isNullOrEmpty())) {
                                                Box(modifier = Modifier
                                                    .padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
                                                    .size(3.dp)
                                                    .background(AMSThemeColorUtils.pageDetailDateDotColor, CircleShape)
                                                    .align(Alignment.CenterVertically))

                                            }
                                        }
                                    }

                                    custPage.createdDate?.let {
                                        if (it.isNotEmpty()) {
                                            Text(text = custPage.createdDate ?: "", modifier = Modifier
                                                .align(Alignment.CenterVertically)
                                                .padding(0.dp), color = AMSThemeColorUtils.pageDetailDateTextColor, textAlign = TextAlign.Center, style = fontStylePostCat1)
                                        }
                                    }

                                    if (custPage.isFeatured) {
                                        Image(painter = painterResource(R.drawable.nc_featured), contentDescription = "", modifier = Modifier
                                            .padding(6.dp, 0.dp, 0.dp, 3.dp)
                                            .width(12.dp)
                                            .height(12.dp)
                                            .align(Alignment.CenterVertically), colorFilter = ColorFilter.tint(AMSThemeColorUtils.pageDetailStarColor))
                                    }
                                }
                            }
                        }
                    }
                    // Added after setContent; the content is composed once the view is attached.
                    childPageRoot.addView(posView)
                }
            } catch (e: Exception) {
                // Any exception while building is reported and no header view is added.
                CommonUtils.showException(e)
            }
        }
    }

    /**
     * Appends a separator whose height in dp is parsed from the string, e.g. "2" gives a 2 dp bar
     * with the configured side and vertical padding.
     */
    private fun createSeparatorView(height: String, bkColor: AMSColorModel?) {
        try {
            // Throws when appContext is null; the catch below reports it and nothing is added.
            val sepView = ComposeView(appContext!!)
            val sepColor = AMSComposeViewUtils.getComposeBackgroundColor(AMSThemeColorUtils.getPageDetailSepColor(bkColor))
            // A non-numeric height throws before any view is added.
            val sepHeight = height.toInt()
            // With no resolvable colour, the view is still added but has no content.
            sepColor?.let {
                sepView.setContent {
                    Box(modifier = Modifier
                        .padding(leftComposePadding.dp, topComposePadding.dp, rightComposePadding.dp, bottomComposePadding.dp)
                        .height(sepHeight.dp)
                        .background(it))
                }
            }
            childPageRoot.addView(sepView)
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

}

/**
 * Writes the downloaded singular name into the title state when a model arrives; a null model
 * leaves the title unchanged.
 */
internal class DownloadedTitleCallback(private val downloadedTitle: MutableState<String>) : (AMSLanguageModel?) -> Unit {
    override fun invoke(languageModel: AMSLanguageModel?) {
        languageModel?.let {
            // A model without a SingularName blanks the title rather than keeping the raw text.
            downloadedTitle.value = it.SingularName ?: ""
        }
    }
}
