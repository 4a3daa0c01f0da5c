/*
 * Renders paged posts in a RecyclerView; each row is a ComposeView whose content is replaced on
 * every bind. PostItem builds the card from the post's fields: image, title, optional excerpt,
 * author and date, and a bookmark toggle. Grid mode stacks them as a vertical card, and list mode
 * lays them out as a row with the text first and then the image. The bookmark keeps its own
 * remembered state and passes the click, with the login flag read from shared preferences, to
 * BookmarkClickLambda; it then copies the resulting state back into the item. The DIFF callback
 * identifies posts by id.
 */
package com.obvomex.baselibrary.custompost

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.compose.AsyncImage
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Paged post list, one card per post, in list or grid form; the bookmark icon reports through
 * onBookmarkClicked, which asks the host to log in first when no user is signed in.
 */
class AMSPostListComposeAdapter(
    private val context: Context,
    private val isGrid: Boolean,
    val onItemClicked: (AMSPostListValue) -> Unit,
    val onBookmarkClicked: (Boolean, String, (Boolean) -> Unit) -> Unit,
    val onLoginClicked: () -> Unit
) : PagingDataAdapter<AMSPostListValue, AMSPostListComposeAdapter.CustomViewHolder>(DIFF) {

    /**
     * The holder owns only the ComposeView; all per-item content is set in onBindViewHolder.
     */
    class CustomViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view = ComposeView(parent.context)
        /**
         * The width fills the row or span, and the height wraps the composed card.
         */
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return CustomViewHolder(view)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        // getItem can return null while paging has not loaded that position. Such a row keeps its
        // previous content, or stays empty if the holder is new.
        val item = getItem(position) ?: return
        holder.composeView.setContent { PostItem(item) }
    }

    /**
     * Read on each call, so a login done elsewhere is seen on the next bookmark tap. The value is
     * false when the key is missing.
     */
    private fun isLoggedIn() = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        .getBoolean("isLoggedIn", false)

    @Composable
    private fun PostItem(item: AMSPostListValue) {
        val title = TextStyle(
            fontSize = 16.sp, fontWeight = FontWeight.SemiBold,
            fontFamily = AMSFontUtils.getCurrentHeadingFont(), color = AMSThemeColorUtils.getPageDetailTextColor()
        )
        val small = TextStyle(
            fontSize = 12.sp, fontFamily = AMSFontUtils.getCurrentParagraphFont(),
            color = AMSThemeColorUtils.getPageDetailText2Color()
        )
        // The ratio comes from the post's stored setting, and the image shape is derived from it.
        // Both are shared by the grid and list images.
        val ratio = AMSViewUtils.calcAspectRation(item.imageRatio)
        val shape = AMSViewUtils.imageShape(item.imageShape, ratio)
        // Image and text are lambdas that take a Modifier, so the two layouts can size the same
        // content differently. Without an image URL, the image slot draws nothing.
        val image: @Composable (Modifier) -> Unit = { modifier ->
            if (!item.itemImageUrl.isNullOrEmpty()) {
                AsyncImage(
                    item.itemImageUrl, null, modifier.aspectRatio(ratio).clip(shape),
                    contentScale = if (item.isCenterCrop) ContentScale.Crop else ContentScale.Fit
                )
            }
        }
        val text: @Composable (Modifier) -> Unit = { modifier ->
            Column(modifier) {
                // Prefers the translated title when present and falls back to the original; the
                // title is cut to three lines.
                Text(AMSViewUtils.asHtmlString2(item.itemTitleTrans ?: item.itemTitle), style = title,
                    maxLines = 3, overflow = TextOverflow.Ellipsis)
                // The excerpt appears only in list mode, with showExcerpt set and a non-empty
                // description, and it also prefers the translation.
                if (!isGrid && item.showExcerpt && !item.itemDesc.isNullOrEmpty()) {
                    Text(AMSViewUtils.asHtmlString2(item.itemDescTrans ?: item.itemDesc), Modifier.padding(top = 4.dp),
                        style = small, maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
                Row(Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    if (item.showAuthor && !item.authorName.isNullOrEmpty()) {
                        Text(item.authorName ?: "", style = small)
                        // Two spaces separate the author from the date that follows.
                        Text("  ", style = small)
                    }
                    // Uses dateString first, then itemDate, and otherwise shows empty text.
                    if (item.showDate) Text(item.dateString ?: item.itemDate ?: "", style = small)
                }
            }
        }
        val bookmark: @Composable () -> Unit = {
            if (item.showBookMark) {
                // Keyed on itemId, so the remembered toggle starts again from the item's stored
                // status when the card shows a different post.
                val status = remember(item.itemId) { mutableStateOf(item.bookMarkStatus) }
                val haptic: HapticFeedback = LocalHapticFeedback.current
                Image(
                    painterResource(if (status.value) R.drawable.nc_bookmark_select else R.drawable.nc_bookmark_unselect),
                    null,
                    Modifier.size(24.dp).clickable {
                        // After BookmarkClickLambda runs, whatever value status holds is written
                        // back to the item, so the item and the icon agree when the row is bound
                        // again.
                        BookmarkClickLambda(item, isLoggedIn(), haptic, this, status).invoke()
                        item.bookMarkStatus = status.value
                    }
                )
            }
        }
        // A tap anywhere on the card opens the post; the bookmark icon's own clickable takes taps
        // that land on it.
        val card = Modifier.fillMaxWidth().padding(8.dp).clickable { onItemClicked(item) }
        if (isGrid) {
            Column(card) {
                image(Modifier.fillMaxWidth())
                Row(Modifier.padding(top = 6.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                    // weight(1f) lets the text take the space the bookmark icon leaves.
                    text(Modifier.weight(1f))
                    bookmark()
                }
            }
        } else {
            Row(card, verticalAlignment = Alignment.CenterVertically) {
                // In list mode the image is fixed at 110 dp wide, and the text takes the rest,
                // less 8 dp of padding.
                text(Modifier.weight(1f).padding(end = 8.dp))
                image(Modifier.width(110.dp))
                bookmark()
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<AMSPostListValue>() {
            // The same id means the same post, so paging moves the row instead of recreating it.
            override fun areItemsTheSame(oldItem: AMSPostListValue, newItem: AMSPostListValue) =
                oldItem.itemId == newItem.itemId

            // Only the id, bookmark status and title are compared, so a change to any other field
            // alone does not rebind the row.
            override fun areContentsTheSame(oldItem: AMSPostListValue, newItem: AMSPostListValue) =
                oldItem.itemId == newItem.itemId && oldItem.bookMarkStatus == newItem.bookMarkStatus &&
                        oldItem.itemTitle == newItem.itemTitle
        }
    }
}

/** Result of a list bookmark toggle; the list already shows the new state, so it is only logged. */
internal object BookmarkResultLambda : (Boolean) -> Unit {
    /**
     * Logs the outcome under the tag BookMarkReSync and hands nothing back to the card, so the
     * icon is not changed here when the toggle fails.
     */
    override fun invoke(success: Boolean) {
        SentryLogcatAdapter.e("BookMarkReSync", "Compose: List bookmark result - success: $success")
    }
}
