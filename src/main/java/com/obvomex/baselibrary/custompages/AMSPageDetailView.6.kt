package com.obvomex.baselibrary.custompages

import android.content.Context
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.gridview.AMSGalleryAdapter
import com.obvomex.baselibrary.gridview.AMSGalleryRecyclerAdapter
import com.obvomex.baselibrary.gridview.AMSGridView
import com.obvomex.baselibrary.gridview.AMSSpacesItemDecoration
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils

class AMSPageDetailView(context: Context) : LinearLayout(context), AMSTitleBarListener, AMSCustomPage {

    private var amsCustomPageListener: AMSCustomPageListener? = null
    private lateinit var childPageRoot: LinearLayout
    private var isPost = false
    /**
     * Compose paddings are read as dp, while the Int paddings below are raw pixels for View
     * margins.
     */
    private var leftComposePadding = 16f.toInt()
    private var rightComposePadding = 16f.toInt()
    private var topComposePadding = 8f.toInt()
    private var bottomComposePadding = 8f.toInt()
    private var leftPadding = 25
    private var rightPadding = 25
    private var topPadding = 10
    private var bottomPadding = 10
    private lateinit var imageShape: String
    private lateinit var fontStyleTitle: TextStyle
    private var appContext: Context? = null

    private fun createGalleryView2(
        mediaImageList: List<String>,
        imageShape: String,
        aspectRatio: String,
        columns: Int,
        isContentFill: Boolean
    ) {
        try {
            appContext?.let {
                val linearLayout = LinearLayout(it).apply {
                    layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                }
                // The wrapper is attached before the RecyclerView is built, so it keeps its
                // position in childPageRoot even if a later step fails.
                childPageRoot.addView(linearLayout)
                val recyclerGalleryView = RecyclerView(it)
                val layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )

                // In RTL the left and right margins are swapped so the start-side inset stays on
                // the reading-start edge.
                if (AMSColorUtils.isRTL()) {
                    layoutParams.setMargins(
                        rightPadding,
                        topPadding,
                        leftPadding,
                        bottomPadding
                    )
                } else {
                    layoutParams.setMargins(
                        leftPadding,
                        topPadding,
                        rightPadding,
                        bottomPadding
                    )
                }

                recyclerGalleryView.apply {
                    this.layoutParams = layoutParams
                    // Nested scrolling is turned off so the grid does not scroll on its own and
                    // the enclosing page scrolls instead.
                    isNestedScrollingEnabled = false
                    // The second argument is the column count, so the spacing decoration must
                    // match the GridLayoutManager span below.
                    addItemDecoration(AMSSpacesItemDecoration(20, columns))
                    layoutManager = GridLayoutManager(appContext, columns)
                }

                // The same ratio feeds both the shape helper and the adapter, so cell shape and
                // cell size stay consistent.
                val calculatedAspectRatio = AMSViewUtils.calcAspectRation(aspectRatio)
                val imageShape = AMSViewUtils.imageShape(imageShape, calculatedAspectRatio)

                recyclerGalleryView.adapter =
                    AMSGalleryRecyclerAdapter(
                        mediaImageList,
                        calculatedAspectRatio,
                        imageShape,
                        isContentFill,
                        columns
                    ) { position, sharedElement ->
                        amsCustomPageListener?.onGalleyItemClick(
                            mediaImageList,
                            position,
                            sharedElement
                        )
                    }
                linearLayout.addView(recyclerGalleryView)
            }
        } catch (e: Exception) {
            // Exceptions are logged and swallowed, so a failed gallery leaves only the empty
            // container already added to childPageRoot.
            CommonUtils.showException(e)
        }
    }

    private fun createGalleryView3(
        mediaImageList: List<String>,
        columns: Int,
        aspectRatio: String,
        imageShape: String
    ) {
        try {
            CommonUtils.showLogs("aspect Ratio ---- $aspectRatio")
            val linearLayout = LinearLayout(appContext).apply {
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            }

            childPageRoot.addView(linearLayout)
            // appContext is not null-checked here; a null context throws and ends in the catch
            // below, so nothing is added to the grid.
            val gridView = AMSGridView(appContext!!).apply {
                numColumns = columns
                adapter = AMSGalleryAdapter(mediaImageList, appContext!!, aspectRatio)
                horizontalSpacing = 25
                verticalSpacing = 12
                // isExpanded makes the grid take its full content height, since it sits inside a
                // scrolling page.
                isExpanded = true

                // Padding is swapped for RTL, as in createGalleryView2, so the start-side inset
                // follows the reading direction.
                if (AMSColorUtils.isRTL()) {
                    setPadding(
                        rightPadding,
                        topPadding,
                        leftPadding,
                        bottomPadding
                    )
                } else {
                    setPadding(
                        leftPadding,
                        topPadding,
                        rightPadding,
                        bottomPadding
                    )
                }

                onItemClickListener =
                    AdapterView.OnItemClickListener { _, view, i, _ ->
                        amsCustomPageListener?.let {
                            // The tapped cell's image is passed as the shared element for the
                            // transition that opens the gallery.
                            val shareView: ImageView = view.findViewById(R.id.img_gallery)
                            it.onGalleyItemClick(
                                mediaImageList,
                                i,
                                shareView
                            )
                        }
                    }
            }
            linearLayout.addView(gridView)
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    private fun createHeadingView(
        appTextValue: String,
        pageTextAlign: AMSCustomPagesValue.PageTextAlign
    ) {
        // An empty heading or a missing context adds no view at all.
        if (appTextValue.isNotEmpty() && appContext != null) {
            try {
                val alignment = when (pageTextAlign) {
                    AMSCustomPagesValue.PageTextAlign.right -> {
                        // For "right" in RTL, Start is used, because Compose Start already maps to
                        // the right edge in RTL; End would put the text on the left.
                        if (AMSColorUtils.isRTL()) Alignment.Start else Alignment.End
                    }
                    AMSCustomPagesValue.PageTextAlign.left -> {
                        Alignment.Start
                    }
                    AMSCustomPagesValue.PageTextAlign.center -> {
                        Alignment.CenterHorizontally
                    }
                }
                // Text alignment mirrors the Column alignment above, so a heading wider than its
                // wrap keeps the same side.
                val textAlign = when (pageTextAlign) {
                    AMSCustomPagesValue.PageTextAlign.right -> {
                        if (AMSColorUtils.isRTL()) TextAlign.Start else TextAlign.End
                    }
                    AMSCustomPagesValue.PageTextAlign.left -> {
                        TextAlign.Start
                    }
                    AMSCustomPagesValue.PageTextAlign.center -> {
                        TextAlign.Center
                    }
                }

                val headerCompose = ComposeView(appContext!!).apply {
                    setContent {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    leftComposePadding.dp,
                                    topComposePadding.dp,
                                    rightComposePadding.dp,
                                    bottomComposePadding.dp,
                                ),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // remember keeps the translated text across recompositions; without it
                            // each recomposition would reset the heading to appTextValue.
                            var updatedString by remember { mutableStateOf(appTextValue) }
                            // Updates the heading text when the language utility returns a result
                            AMSLanguageUtils.downloadLanguageModel(appTextValue) {
                                updatedString = it
                            }

                            Text(
                                text = updatedString,
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .align(alignment),
                                textAlign = textAlign,
                                style = fontStyleTitle
                            )
                        }
                    }
                }
                childPageRoot.addView(headerCompose)
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }
    }

    private fun createImageViewFeature(
        imageUrl: String?,
        aspectRatio: String,
        imageShape: String,
        isContentFill: Boolean
    ) {
        // A null URL skips the feature image without adding a placeholder.
        if (imageUrl != null && appContext != null) {
            try {
                val imageRatio = AMSViewUtils.calcAspectRation(aspectRatio)
                // The passed imageShape is not used: the feature image always gets the
                // "sharp_corner" shape at the computed ratio.
                val calculatedImageShape =
                    AMSViewUtils.imageShape("sharp_corner", imageRatio)
                val headerCompose = ComposeView(appContext!!).apply {
                    setContent {
                        ImageFeatureContent(
                            imageUrl,
                            calculatedImageShape,
                            imageRatio,
                            isContentFill,
                            this@AMSPageDetailView
                        )
                    }
                }
                childPageRoot.addView(headerCompose)
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }
    }

    private fun createLinearLayout(): LinearLayout {
        return LinearLayout(appContext).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // Posts get a top margin of 10 so their content sits below the element above it;
                // other pages start flush.
                setMargins(0, if (isPost) 10 else 0, 0, 0)
            }
            orientation = VERTICAL
        }
    }

    private fun createLinearLayout1(): LinearLayout {
        return LinearLayout(appContext).apply {
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // All margins are zero, unlike createLinearLayout, which adds a top gap for posts.
                setMargins(0, 0, 0, 0)
            }
            layoutParams = params
            orientation = LinearLayout.VERTICAL
        }
    }

}
