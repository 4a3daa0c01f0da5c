/*
 * Binds side-menu items into RecyclerView rows that show a name, an optional icon, arrows and a
 * nested sub-list. The isOldMenu flag picks between two modes: the old menu expands sub-items
 * inline in each row's nested RecyclerView and remembers open rows in expandedPositions, while the
 * new menu shows a right arrow and passes the item to the openSubMenu callback. Row clicks reach
 * the AMSSideMenuRecyclerListener given to setAMSListener, and sub-item clicks reach
 * onRecyclerItemClicked through AMSSideMenuSubRecyclerAdapter. updateList swaps the data and
 * resets the expansion state.
 */
package com.obvomex.baselibrary.sidemenu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvomex.baselibrary.R as AMSR
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSSideMenuItem
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils
import com.bumptech.glide.Glide

/**
 * newTextColor and iconColor are only read when isOldMenu is false; onRecyclerItemClicked is
 * handed to each sub-adapter, and openSubMenu receives items whose sub-menu should open outside
 * the row.
 */
class AMSSideMenuRecycleViewAdapter(
    private var itemList: List<AMSSideMenuItem>,
    var context: Context,
    private val isOldMenu: Boolean,
    private val showIconsEnabled: Boolean = true,
    private val showTextEnabled: Boolean = true,
    private val newTextColor: Int? = null,
    private val iconColor: Int? = null,
    private val enableHaptics: Boolean = false,
    private var onRecyclerItemClicked: (AMSSideMenuItem) -> Unit,
    private var openSubMenu:(AMSSideMenuItem) -> Unit
) : RecyclerView.Adapter<AMSSideMenuRecycleViewAdapter.CustomViewHolder>() {
    /**
     * Replaced on every setDataRecyclerView call, so it refers only to the sub-adapter of the row
     * expanded most recently.
     */
    private var amsSideAdapter: AMSSideMenuSubRecyclerAdapter? = null
    /**
     * While this is null, row clicks do nothing at all, not even openSubMenu.
     */
    private var amsListener: AMSSideMenuRecyclerListener? = null
    /**
     * Second in the text color priority, behind newTextColor in the new menu.
     */
    private var textColor: AMSColorItem? = null
    /**
     * Adapter positions whose inline sub-list is open in the old menu; kept outside the holders so
     * a recycled row can be rebound in the same state.
     */
    private val expandedPositions = mutableSetOf<Int>()

    /**
     * Does not notify the adapter, so the color only shows on rows bound after this call.
     */
    fun setTextColor(color: AMSColorItem?) {
        textColor = color
    }

    /**
     * Looks up each child view once per inflated row; every id must exist in
     * ams_menu_item_recycler.
     */
    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemName: TextView = view.findViewById<TextView>(AMSR.id.tv_menu_item_name)
        val itemIcon: ImageView = view.findViewById<ImageView>(AMSR.id.img_icon)
        val downArrow: ImageView = view.findViewById<ImageView>(AMSR.id.dataItemdownArrow)
        val upArrow: ImageView = view.findViewById<ImageView>(AMSR.id.dataItemupArrow)
        val rightArrow: ImageView = view.findViewById<ImageView>(AMSR.id.dataItemRightArrow)
        val arrowItem: LinearLayout = view.findViewById<LinearLayout>(AMSR.id.arrow_linear)
        val recyclerView: RecyclerView =
            view.findViewById<RecyclerView>(AMSR.id.menu_sub_recycler)
        val rootMenu: RelativeLayout = view.findViewById<RelativeLayout>(AMSR.id.rootMenu)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView adds the row to itself.
        val view = layoutInflater.inflate(
            AMSR.layout.ams_menu_item_recycler,
            parent,
            false
        )
        return CustomViewHolder(view)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val item = itemList[position]

        // Theme title color, used as fallback for text, arrow and icon colors
        val color = AMSColorUtils.getTitleTextColor()

        // Handle text visibility based on showText property
        // Default to true (visible) if showText is not specified in primary menu
        if (showTextEnabled == true) {
            holder.itemName.visibility = View.VISIBLE
        } else {
            holder.itemName.visibility = View.GONE
        }


        // 🔹 remove margin for last item
        if (position == itemList.size - 1) {
            // The cast needs rootMenu's parent to be a LinearLayout, otherwise it throws
            // ClassCastException.
            val params = holder.rootMenu.layoutParams as LinearLayout.LayoutParams
            params.bottomMargin = 0
        }

        holder.itemName.text =
            AMSViewUtils.asHtmlString2(item.itemName)

        // The row first shows the converted text and is overwritten when the language callback
        // delivers its result.
        AMSLanguageUtils.downloadLanguageModel(AMSViewUtils.asHtmlString2(item.itemName)) {
            holder.itemName.text = it
        }

        // Text color priority:
        // 1. New menu text color
        // 2. Item text color
        // 3. Theme

        if (!isOldMenu && newTextColor != null) {
            holder.itemName.setTextColor(newTextColor)
            holder.itemName.setTextColor(newTextColor)
            holder.downArrow.setColorFilter(newTextColor)
            holder.upArrow.setColorFilter(newTextColor)
            holder.rightArrow.setColorFilter(newTextColor)
        } else if (textColor != null && textColor!!.hex != null) {
            // Only the name is recolored here; the arrows keep whatever filter they had before.
            holder.itemName.setTextColor(Color.parseColor(textColor!!.hex.toString()))
        } else {
            // Fallback to theme color
            holder.itemName.setTextColor(color)
            holder.downArrow.setColorFilter(color)
            holder.upArrow.setColorFilter(color)
            holder.rightArrow.setColorFilter(color)
        }

        // Handle icon/image visibility based on showIcon/showImage property
        // Default to true (visible) if showIcon/showImage is not specified in primary menu
        if (showIconsEnabled == true) {
            // Only isCustomPro items with a non-null itemImageUrl show an image; with a null URL
            // the visibility is left unchanged.
            if (!item.isCustomPro) {
                holder.itemIcon.visibility = View.GONE
            } else {
                if (item.itemImageUrl != null) {
                    holder.itemIcon.visibility = View.VISIBLE
                    Glide.with(context).asDrawable().load(item.itemImageUrl)
                        .into(holder.itemIcon)
                }
            }
        } else {
            holder.itemIcon.visibility = View.GONE
        }

        // Both flags are force-unwrapped, so every item needs non-null flatIcon and blackIcon
        // or binding throws NullPointerException.
        if (AMSThemeColorUtils.checkFlatTheme(item.flatIcon!!, item.blackIcon!!)) {
            // Old menu: theme color
            // New menu: iconColor when set
            if (isOldMenu) {
                holder.itemIcon.setColorFilter(color)
            } else if (iconColor != null) {
                holder.itemIcon.setColorFilter(iconColor)
            }
        }
        // Three layouts: inline expandable arrows (old menu), a single right arrow (new menu), or
        // no arrows when the item has no sub-items.
        if (item.sideMenuSubItemList != null && !item.sideMenuSubItemList!!.isEmpty()) {
            if (isOldMenu) {
                if (expandedPositions.contains(position)) {
                    setDataRecyclerView(holder, position)
                } else {
                    holder.recyclerView.visibility = View.GONE
                }
                // The arrows follow the nested list's visibility, which setDataRecyclerView sets
                // to VISIBLE for expanded rows.
                if (holder.recyclerView.visibility == View.VISIBLE) {
                    holder.downArrow.visibility = View.GONE
                    holder.upArrow.visibility = View.VISIBLE

                } else {
                    holder.downArrow.visibility = View.VISIBLE
                    holder.upArrow.visibility = View.GONE
                }
            } else {
                holder.downArrow.visibility = View.GONE
                holder.upArrow.visibility = View.GONE
                holder.rightArrow.visibility = View.VISIBLE
                if (AMSColorUtils.isRTL()) {
                    // Turning the arrow by 180 degrees makes it point toward the start edge in
                    // right-to-left layouts.
                    holder.rightArrow.rotation = 180f
                }
            }
        } else {
            holder.downArrow.visibility = View.GONE
            holder.upArrow.visibility = View.GONE
            holder.rightArrow.visibility = View.GONE
            // The nested list is hidden too, so a recycled holder cannot keep showing another
            // item's sub-items.
            holder.recyclerView.visibility = View.GONE
        }

        // With enableHaptics false, performHapticFeedback on this view does nothing because the
        // view setting is respected.
        holder.rootMenu.isHapticFeedbackEnabled = enableHaptics
        holder.rootMenu.setOnClickListener {

            it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

            try {

                if (amsListener != null) {

                    // isCustomPro items always go to onItemClick, even when they have sub-items.
                    val isOpensInApp = item.isCustomPro

                    // Non-custom items with a sub-menu open it instead of notifying the listener
                    if (!isOpensInApp &&
                        item.sideMenuSubItemList != null &&
                        item.sideMenuSubItemList!!.isNotEmpty()
                    ) {

                        openSubMenu(item)

                    } else {

                        amsListener!!.onItemClick(item)

                    }
                }

            } catch (e: Exception) {
                // Exceptions from the listener are reported through CommonUtils and not rethrown.
                CommonUtils.showException(e)
            }

        }

        applyDynamicFontsToAllTextElements(holder)

        holder.arrowItem.isHapticFeedbackEnabled = enableHaptics
        holder.arrowItem.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            if (isOldMenu) {
                try {
                    // Collapsing only hides the list; expanding builds a new sub-adapter each time
                    // and records the position so a rebind keeps the row open.
                    if (holder.recyclerView.visibility == View.VISIBLE) {
                        CommonUtils.showLogs("Inside  CLicked 1 ")
                        holder.downArrow.visibility = View.VISIBLE
                        holder.upArrow.visibility = View.GONE
                        holder.recyclerView.visibility = View.GONE
                        expandedPositions.remove(position)
                    } else {
                        CommonUtils.showLogs("Inside  CLicked 2")
                        holder.downArrow.visibility = View.GONE
                        holder.upArrow.visibility = View.VISIBLE
                        setDataRecyclerView(holder, position)
                        holder.recyclerView.visibility = View.VISIBLE
                        expandedPositions.add(position)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs after the toggle in both directions, in its own try block so a failed
                // toggle does not stop the callback.
                try {
                    amsListener?.onArrowClick(item)
                } catch (e: Exception) {
                    CommonUtils.showException(e)
                }
            } else {

                // Unlike a row click, the new-menu arrow opens the sub-menu even when no listener
                // is set and never calls onArrowClick.
                openSubMenu(item)

            }
        }
    }

    /**
     * Apply dynamic fonts to all text UI elements
     */
    private fun applyDynamicFontsToAllTextElements(holder: CustomViewHolder) {

        if (AMSFontUtils.hasDynamicFonts) {
            // All text uses paragraph typeface
            val paragraphTypeface = AMSFontUtils.getCurrentParagraphTypeface()
            holder.itemName.typeface = paragraphTypeface
        }
    }

    /**
     * Builds a fresh vertical sub-list for the row at position; the listener is attached only if
     * it was set before this call.
     */
    private fun setDataRecyclerView(holder: CustomViewHolder, position: Int) {

        val mSubList: MutableList<AMSSideMenuItem> =
            itemList[position].sideMenuSubItemList as MutableList<AMSSideMenuItem>
        amsSideAdapter = AMSSideMenuSubRecyclerAdapter(mSubList, context){
            onRecyclerItemClicked(it)
        }
        if (amsListener != null) {
            amsSideAdapter!!.setAMSListener(amsListener!!)
        }
        holder.recyclerView.setVisibility(View.VISIBLE)
        holder.recyclerView.setLayoutManager(
            LinearLayoutManager(
                holder.recyclerView.context,
                LinearLayoutManager.VERTICAL, false
            )
        )

        // Nested scrolling stays enabled, so scroll gestures inside the sub-list are shared with
        // the enclosing scrolling parent.
        holder.recyclerView.setNestedScrollingEnabled(true)
        holder.recyclerView.setAdapter(amsSideAdapter)
    }


    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Existing sub-adapters keep the listener they got when they were built; only sub-lists
     * expanded later receive this one.
     */
    fun setAMSListener(amsListener: AMSSideMenuRecyclerListener) {
        this.amsListener = amsListener
    }

    /**
     * Expansion state is cleared because the stored positions belong to the old list, and the
     * whole list is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(newList: List<AMSSideMenuItem>) {
        itemList = newList
        expandedPositions.clear()
        notifyDataSetChanged()
    }

}
