/*
 * Builds a Compose grid of menu entries. onCreateView reads the settings and entries from the
 * AMSMoreBottomListener, and each tap goes to the AMSMoreBottomClickedListener with the entry and
 * its index. Both listeners must be set before the view is created. The data is read only once, so
 * later changes show only after the view is rebuilt.
 */
package com.obvomex.baselibrary.bottombar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import coil.compose.rememberAsyncImagePainter
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

/** The bottom bar's "more" screen: the menu entries that do not fit the bar, as a list or grid. */
class AMSMoreBottomBarFragment : Fragment() {
    /**
     * Nullable: without a listener the screen is empty, and taps made before setBottomListener are
     * dropped.
     */
    private var listener: AMSMoreBottomListener? = null
    private var bottomListener: AMSMoreBottomClickedListener? = null

    fun setListener(listener: AMSMoreBottomListener) {
        this.listener = listener
    }

    fun setBottomListener(listener: AMSMoreBottomClickedListener) {
        bottomListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val value = listener?.getMoreBottomBar()
        val items = listener?.getMoreList().orEmpty()
        // The grid is used only when isShowGridInMore is true; a gridColumn of 0 or less becomes
        // 1, and a list is drawn as a one-column grid.
        val columns = if (value?.isShowGridInMore == true) value.gridColumn.coerceAtLeast(1) else 1
        val textColor = AMSThemeColorUtils.getMenuTitleTextColor(value?.moreTextColor)
        return ComposeView(requireContext()).apply {
            setContent {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columns),
                    modifier = Modifier.fillMaxSize().background(AMSThemeColorUtils.getDefaultBackgroundColor()).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    items(items.size) { index ->
                        val item = items[index]
                        Column(
                            modifier = Modifier.fillMaxWidth().clickable { bottomListener?.onItemClick(item, index) }
                                .padding(8.dp),
                            horizontalAlignment = if (columns > 1) Alignment.CenterHorizontally else Alignment.Start
                        ) {
                            // A null settings value or a null flag counts as showing icons; an
                            // entry without an image URL gets no icon.
                            if (value?.isMoreShowIcon != false && !item.imageUrl.isNullOrEmpty()) {
                                Image(
                                    painter = rememberAsyncImagePainter(item.imageUrl), contentDescription = item.textValue,
                                    modifier = Modifier.size(24.dp),
                                    colorFilter = if (item.isBlackIcon) ColorFilter.tint(textColor) else null
                                )
                            }
                            // Text follows the same rule and is hidden only when isMoreShowText is
                            // false; a null text shows as empty.
                            if (value?.isMoreShowText != false) {
                                Text(text = item.textValue ?: "", color = textColor, fontSize = 14.sp,
                                    fontFamily = AMSFontUtils.getCurrentParagraphFont(), modifier = Modifier.padding(top = 6.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}
