/*
 * Renders one row of the merge-app list with Jetpack Compose: an optional thumbnail, a column of
 * up to three single-line texts, an optional distance label, and a thumbnail on the trailing side
 * instead when the view's map layout value is 1. Row data comes from the list entry at the given
 * index. Fonts, layout flags and the distance suffix come from the shared AMSMergeComposeView.
 * Tapping the row runs MergeItemClickAction for that entry, and CreateMergeListLazyContent calls
 * invoke once per lazy item.
 */
package com.obvomex.baselibrary.mergeapp

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.obvomex.baselibrary.model.AMSMergeAppModel
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

class CreateMergeListItemContent(
    private val mergeItemList: List<AMSMergeAppModel>,
    private val view: AMSMergeComposeView
) {
    /**
     * Called from the lazy items lambda, which passes its own LazyItemScope receiver and the item
     * index.
     */
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // The index must be below mergeItemList.size or this lookup throws
        // IndexOutOfBoundsException; the lazy item count is taken from the same list.
        val model = mergeItemList[index]
        // The padding is 10dp above and 20dp below, so consecutive rows are 30dp apart. The click
        // handler is a new MergeItemClickAction bound to this row's model.
        Row(
            modifier = Modifier.background(Color.Transparent)
                .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 20.dp)
                .clickable(onClick = MergeItemClickAction(view, model)),
            horizontalArrangement = Arrangement.Start,
        ) {
            // This is the leading thumbnail. It is shown only when an image URL exists and the
            // layout is not 1. Layout 1 uses the trailing image below instead, so a row never
            // shows both.
            if (model.imageUrl != null && view.mergeAppValue.mapLayout != 1) {
                // The same placeholder drawable is used while loading and on error, so a URL that
                // fails to load still fills the 67dp rounded square.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = model.imageUrl,
                        placeholder = painterResource(
                            id = AMSThemeColorUtils.placeHolderImage
                        ),
                        error = painterResource(id = AMSThemeColorUtils.placeHolderImage),
                    ),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 6.dp,
                        bottom = 0.dp
                    )
                        .size(67.dp)
                        .clip(shape = RoundedCornerShape(15.dp))
                        .align(alignment = Alignment.CenterVertically)
                )
            }
            // Weight 1f gives the text column all the width left after the fixed-size image and
            // the distance label. Long texts are then cut with an ellipsis instead of pushing the
            // label out of the row.
            Column(
                modifier = Modifier.padding(
                    start = 14.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ).weight(weight = 1f)
                    .align(alignment = Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each text line needs its flag equal to 1 and non-empty text. A null flag gives
                // null from the safe call, which is not 1, so that line is hidden. With all three
                // hidden, the column is empty but still takes its weighted width.
                if (model.showAppName?.toInt() == 1 && !model.appName.isNullOrEmpty()) {
                    Text(
                        text = model.appName ?: "",
                        modifier = Modifier.padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 9.dp
                        ),
                        style = view.fontStyleAppName,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                if (model.showSiteUrl?.toInt() == 1 && !model.siteUrl.isNullOrEmpty()) {
                    Text(
                        text = model.siteUrl ?: "",
                        modifier = Modifier.padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 3.dp
                        ),
                        style = view.fontStyleText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                if (model.showCountryName?.toInt() == 1 && !model.countryName.isNullOrEmpty()) {
                    Text(
                        text = model.countryName ?: "",
                        modifier = Modifier.padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        ),
                        style = view.fontStyleText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            // The distance label needs both view switches on and a distance above zero. A distance
            // of 0.0 or any negative value hides it.
            if (view.mergeAppValue.showDistance && view.mergeAppValue.isMapEnabled && model.mergeDistance > 0.0) {
                Text(
                    text = buildString {
                        // Distances below 1 are shown in metres
                        if (model.mergeDistance >= 1) {
                            // For example, a distance of 2.5 is passed to T0.a.k unchanged and is
                            // followed by a space and view.currentLocale.
                            append(T0.a.k(model.mergeDistance))
                            append(" ")
                            append(view.currentLocale)
                        } else {
                            // For example, a distance of 0.35 is multiplied to 350 before it is
                            // passed to T0.a.k.
                            append(T0.a.k(model.mergeDistance * 1000))
                            append(" m")
                        }
                    },
                    modifier = Modifier.padding(
                        start = 10.dp,
                        top = 0.dp,
                        end = 10.dp,
                        bottom = 0.dp
                    ).align(alignment = Alignment.CenterVertically),
                    style = view.fontStyleTextDistance,
                )
            }
            // This is the trailing thumbnail for layout 1. It comes after the distance label, with
            // 20dp of start padding separating it.
            if (model.imageUrl != null && view.mergeAppValue.mapLayout == 1) {
                // The border and the clip use the same 20dp corner radius, so the gray outline
                // follows the rounded edge of the cropped image.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = model.imageUrl,
                        placeholder = painterResource(
                            id = AMSThemeColorUtils.placeHolderImage
                        ),
                        error = painterResource(id = AMSThemeColorUtils.placeHolderImage),
                    ),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.padding(
                        start = 20.dp,
                        top = 0.dp,
                        end = 6.dp,
                        bottom = 0.dp
                    )
                        .size(67.dp)
                        .border(
                            border = BorderStroke(
                                width = 1.dp,
                                color = Color.Gray
                            ), shape = RoundedCornerShape(20.dp)
                        )
                        .clip(shape = RoundedCornerShape(20.dp))
                        .align(alignment = Alignment.CenterVertically)
                )
            }
        }
    }
}
