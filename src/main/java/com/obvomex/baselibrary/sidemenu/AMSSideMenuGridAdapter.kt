/*
 * Binds side menu items to grid tiles in a RecyclerView, each tile drawn by Compose inside the
 * holder's ComposeView. On every bind the adapter reads either the primary or the secondary style
 * fields of the shared AMSComposeSideMenuValue, chosen by isPrimaryMenu, and rebuilds the tile
 * content. A tap goes first to the optional AMSSideMenuRecyclerListener, then to one of the two
 * constructor callbacks, depending on whether the item has sub-items. setTextColor and
 * setAMSListener only store a field, so the next bind is where the new values show.
 */
package com.obvomex.baselibrary.sidemenu

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import coil.compose.rememberAsyncImagePainter
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSSideMenuItem
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils

/**
 * Grid tiles of a side menu list (icon over title), styled from the primary or secondary settings
 * of [menu]. Items with children go to [onSubmenuSelected], the others to [itemSelected].
 */
class AMSSideMenuGridAdapter(
    private var list: List<AMSSideMenuItem>,
    private val menu: AMSComposeSideMenuValue,
    private val isPrimaryMenu: Boolean,
    private val context: Context,
    private val itemSelected: (AMSSideMenuItem) -> Unit,
    private val onSubmenuSelected: (AMSSideMenuItem) -> Unit = {}
) : RecyclerView.Adapter<AMSSideMenuGridAdapter.GridViewHolder>() {
    // Optional; when null, only the constructor callbacks see taps.
    private var amsListener: AMSSideMenuRecyclerListener? = null
    // Fallback text colour, used only when the menu's own text colour for this list is null.
    private var textColor: AMSColorItem? = null

    class GridViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView)

    fun setAMSListener(listener: AMSSideMenuRecyclerListener) {
        amsListener = listener
    }

    fun setTextColor(color: AMSColorItem?) {
        textColor = color
    }

    // Replaces the whole list and redraws every tile through notifyDataSetChanged.
    fun updateList(newList: List<AMSSideMenuItem>) {
        list = newList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GridViewHolder(
        ComposeView(context).apply {
            // Full width with wrap-content height, so the tile's Compose layout decides the row
            // height.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        val item = list[position]
        // Example: a primary list with textColorPrimary null after setTextColor(c) uses c; with
        // both null, null is handed to the theme helper.
        val textItem = (if (isPrimaryMenu) menu.textColorPrimary else menu.textColorSecondary) ?: textColor
        val titleColor = if (isPrimaryMenu) AMSThemeColorUtils.getPrimaryMenuTextColor(textItem)
        else AMSThemeColorUtils.getSecondaryMenuTextColor(textItem)
        val iconColor = AMSThemeColorUtils.getPrimaryMenuIconColor(if (isPrimaryMenu) menu.iconColorPrimary else menu.iconColorSecondary)
        val borderItem = if (isPrimaryMenu) menu.iconBorderColorPrimary else menu.iconBorderColorSecondary
        val background = if (isPrimaryMenu) menu.iconBackgroundPrimary else menu.iconBackgroundSecondary
        // The chosen shape is used for clip, background and border below, so all three follow one
        // outline. For example, null or "soft_corner" falls through to 8 dp rounding.
        val shape = when (if (isPrimaryMenu) menu.imageShapePrimary else menu.imageShapeSecondary) {
            "circle" -> CircleShape
            "sharp_edge", "square" -> RectangleShape
            else -> RoundedCornerShape(8.dp)
        }
        val showIcon = if (isPrimaryMenu) menu.isPrimaryShowIconsEnabled else menu.isSecondaryShowIconsEnabled
        val showText = if (isPrimaryMenu) menu.isPrimaryShowTextEnabled else menu.isSecondaryShowTextEnabled
        // Converted once per bind, then used both as the initial title and as the key of the
        // remembered title.
        val name = AMSViewUtils.asHtmlString2(item.itemName)
        holder.composeView.isHapticFeedbackEnabled = menu.enableHaptics
        holder.composeView.setContent {
            // Keyed by name, so a recycled holder rebound to another item starts from the new name
            // instead of keeping the previous item's translated text.
            var title by androidx.compose.runtime.remember(name) { mutableStateOf(name) }
            // Called during composition. Each time its callback delivers text, writing title
            // recomposes the Text and the image description.
            AMSLanguageUtils.downloadLanguageModel(name) { title = it }
            // Order matters here. clip and background come before clickable, so the ripple stays
            // inside the shape. The inner padding comes after clickable, so the whole tile,
            // padding included, takes taps. A null or empty border hex uses the theme's default
            // border colour.
            Column(
                modifier = Modifier.fillMaxWidth().padding(6.dp).clip(shape)
                    .background(AMSComposeViewUtils.getComposeBackgroundColor(background), shape)
                    .border(1.dp, if (borderItem?.hex.isNullOrEmpty()) AMSThemeColorUtils.getDefaultBorderColor()
                        else AMSComposeViewUtils.getComposeColor(borderItem), shape)
                    .clickable {
                        // Haptics fire before the tap is routed, and only when the menu enables
                        // them.
                        if (menu.enableHaptics) holder.composeView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        // A non-empty sideMenuSubItemList means a submenu: onArrowClick, then
                        // onSubmenuSelected, which does nothing by default. A null or empty list
                        // goes to onItemClick, then itemSelected.
                        if (!item.sideMenuSubItemList.isNullOrEmpty()) {
                            amsListener?.onArrowClick(item)
                            onSubmenuSelected(item)
                        } else {
                            amsListener?.onItemClick(item)
                            itemSelected(item)
                        }
                    }
                    .padding(vertical = 14.dp, horizontal = 6.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Without a URL no icon box is drawn, so text-only tiles have no icon gap. The
                // tint applies only when checkFlatTheme accepts the item's flatIcon and blackIcon
                // flags.
                if (showIcon && !item.itemImageUrl.isNullOrEmpty()) {
                    Box(modifier = Modifier.size(28.dp)) {
                        Image(
                            painter = rememberAsyncImagePainter(item.itemImageUrl), contentDescription = title,
                            modifier = Modifier.size(28.dp),
                            colorFilter = if (AMSThemeColorUtils.checkFlatTheme(item.flatIcon, item.blackIcon)) ColorFilter.tint(iconColor) else null
                        )
                    }
                }
                if (showText) {
                    Text(
                        text = title, color = titleColor, fontSize = 12.sp, maxLines = 2,
                        overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center,
                        fontFamily = AMSFontUtils.getCurrentParagraphFont(),
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }
            }
        }
    }
}
