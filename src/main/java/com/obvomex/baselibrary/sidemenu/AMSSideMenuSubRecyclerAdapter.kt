/*
 * Binds a side-menu list whose rows can expand into nested lists of sub-items. Each row shows the
 * item name, which is later replaced by translated text, an icon loaded with Glide, and up/down
 * arrows that appear only when the item has sub-items. Tapping the arrow toggles a nested
 * RecyclerView driven by a new instance of this same adapter, which gets the same listener and
 * click callback, so expansion can repeat at any depth. Expanded row positions are kept in a set
 * so that a rebind restores each row's state. Taps on the name and the arrow are reported to the
 * registered listener.
 */
package com.obvomex.baselibrary.sidemenu

import android.content.Context
import android.graphics.Color
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvomex.baselibrary.R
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
 * Takes the rows to show, a context used for Glide and for child adapters, and a callback that
 * each child adapter passes back up to this one.
 */
class AMSSideMenuSubRecyclerAdapter(
    private val itemList: List<AMSSideMenuItem>,
    var context: Context,
    private val onRecyclerItemClicked: (AMSSideMenuItem) -> Unit
) : RecyclerView.Adapter<AMSSideMenuSubRecyclerAdapter.CustomViewHolder>() {
    /**
     * Holds the child adapter most recently built by setDataRecyclerView and is replaced on each
     * expansion.
     */
    private var amsSideAdapter: AMSSideMenuSubRecyclerAdapter? = null
    /**
     * This is optional: when it is unset, taps still toggle and give haptic feedback, but nothing
     * is notified and child adapters get no listener.
     */
    private var amsListener: AMSSideMenuRecyclerListener? = null
    /**
     * Holds the positions of expanded rows and is checked on every bind, so a recycled holder
     * shows the right expanded state.
     */
    private val expandedPositions = mutableSetOf<Int>()

     /**
      * When this has a hex value, it colors only the item name and leaves the arrows' tint alone;
      * when it is null, the name and both arrows use the theme title color.
      */
     var textColor: AMSColorItem? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.ams_menu_sub_item_recycler, parent, false)
        return CustomViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val item = itemList[position]

        val titleTextColor = AMSColorUtils.getTitleTextColor()
        val value = AMSComposeSideMenuValue()

        holder.itemName.text = AMSViewUtils.asHtmlString2(item.itemName)
        // The translated text arrives through a callback and overwrites the HTML-converted name
        // set just above.
        AMSLanguageUtils.downloadLanguageModel(AMSViewUtils.asHtmlString2(item.itemName)){tranlatedText ->
            holder.itemName.text = tranlatedText
        }



        val textColor = this.textColor
        if ((textColor != null) && textColor.hex != null) {
            holder.itemName.setTextColor(
                Color.parseColor(
                    textColor.hex.toString()
                )
            )
        } else {
            holder.itemName.setTextColor(titleTextColor)
            holder.downArrow.setColorFilter(titleTextColor)
            holder.upArrow.setColorFilter(titleTextColor)
        }

        if (item.itemImageUrl != null) {
            Glide.with(context).load(item.itemImageUrl).into(holder.itemIcon)
        }

        // Tints the icon with the title color when the theme check on the item's flat and black
        // icon flags passes.
        if(AMSThemeColorUtils.checkFlatTheme(item.flatIcon,item.blackIcon))
            holder.itemIcon.setColorFilter(titleTextColor)

        // Rows not recorded in expandedPositions are collapsed, so a reused holder does not keep
        // another row's open list.
        if (expandedPositions.contains(position)) {
            setDataRecyclerView(holder, position)
        } else {
            holder.recyclerView.visibility = View.GONE
        }

        // Arrows appear only for a non-empty sub-list, and their direction follows the nested
        // list's visibility set in the step above, so these two steps must stay in this order.
        if (item.sideMenuSubItemList != null && !item.sideMenuSubItemList!!.isEmpty()) {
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
        }


        // performHapticFeedback in handleItemClick respects this view flag, so haptics on name
        // taps follow the side-menu setting.
        holder.itemName.isHapticFeedbackEnabled = value.enableHaptics
        holder.itemName.setOnClickListener{ handleItemClick(this@AMSSideMenuSubRecyclerAdapter, item, it) }
        applyDynamicFontsToAllTextElements(holder)
        // The position captured here is the one bound now, and it is the key that
        // expandedPositions stores.
        holder.arrowItem.setOnClickListener { handleArrowClick(holder, this@AMSSideMenuSubRecyclerAdapter, position, item, it) }
    }

    /**
     * Applies the current paragraph typeface to the item name when dynamic fonts are enabled.
     */
    private fun applyDynamicFontsToAllTextElements(holder: CustomViewHolder) {
        if (AMSFontUtils.hasDynamicFonts) {
            val fontFamily = AMSFontUtils.getCurrentParagraphTypeface()

            holder.itemName.typeface = fontFamily
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    fun setAMSListener(amsListener: AMSSideMenuRecyclerListener) {
        this.amsListener = amsListener
    }

    private fun setDataRecyclerView(holder: CustomViewHolder, pos: Int) {
        // A null sub-list makes this cast throw; on an arrow tap, the inner catch in
        // handleArrowClick absorbs the error.
        val subItemList = itemList[pos].sideMenuSubItemList as MutableList<AMSSideMenuItem>
        // Child rows use this same adapter class, so sub-items can expand further, and the lambda
        // passes their clicks up to this adapter's callback.
        amsSideAdapter = AMSSideMenuSubRecyclerAdapter(subItemList, context)
        {
            onRecyclerItemClicked(it)

        }
        if (amsListener != null) {
            amsSideAdapter!!.setAMSListener(amsListener!!)
        }
        val recyclerView: View = holder.recyclerView
        holder.recyclerView.visibility = View.VISIBLE
        holder.recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context, RecyclerView.VERTICAL, false
        )
        holder.recyclerView.isNestedScrollingEnabled = true
        holder.recyclerView.adapter = amsSideAdapter
    }

    class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemName: TextView = itemView.findViewById(R.id.tv_menu_item_name)
        val itemIcon: ImageView = itemView.findViewById(R.id.img_icon)
        val downArrow: ImageView = itemView.findViewById(R.id.dataItemdownArrow)
        val upArrow: ImageView = itemView.findViewById(R.id.dataItemupArrow)
        val arrowItem: LinearLayout = itemView.findViewById(R.id.arrow_linear)

        val recyclerView: RecyclerView

        init {
            recyclerView = itemView.findViewById(R.id.menu_sub_recycler)
        }
    }

    companion object {
        /**
         * Takes the adapter as a parameter so that it can read the adapter's private listener; any
         * exception is handed to CommonUtils.showException.
         */
        private fun handleItemClick(adapter: AMSSideMenuSubRecyclerAdapter, item: AMSSideMenuItem, view: View) {
            try {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                if (adapter.amsListener != null) {
                    adapter.amsListener!!.onItemClick(item)
                }
            } catch (ex: Exception) {
                CommonUtils.showException(ex)
            }
        }

        /**
         * The inner catch only prints errors from the toggle, so onArrowClick is still called
         * afterwards; the outer catch covers the listener call.
         */
        private fun handleArrowClick(holder: CustomViewHolder, adapter: AMSSideMenuSubRecyclerAdapter, position: Int, item: AMSSideMenuItem, view: View) {
            try {
                try {
                    if (holder.recyclerView.visibility == View.VISIBLE) {
                        holder.downArrow.visibility = View.VISIBLE
                        holder.upArrow.visibility = View.GONE
                        holder.recyclerView.visibility = View.GONE
                        // Dropping the position keeps the row collapsed when it is bound again.
                        adapter.expandedPositions.remove(position)
                    } else {
                        holder.downArrow.visibility = View.GONE
                        holder.upArrow.visibility = View.VISIBLE
                        holder.recyclerView.visibility = View.VISIBLE
                        adapter.setDataRecyclerView(holder, position)
                        // The position is recorded only after setDataRecyclerView returns, so a
                        // setup that throws is never restored as expanded on rebind.
                        adapter.expandedPositions.add(position)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                if (adapter.amsListener != null) {
                    adapter.amsListener!!.onArrowClick(item)
                }
            } catch (ex: Exception) {
                CommonUtils.showException(ex)
            }
        }
    }
}
