/*
 * Binds paged page-menu entries to RecyclerView rows, each showing the entry's title as HTML,
 * optionally tinted and set in the dynamic paragraph typeface. PagingDataAdapter compares entries
 * through DataDifferentiator, matching rows by itemId and then comparing contents with ==.
 * onCreateViewHolder inflates ams_page_menu, and onBindViewHolder fills it and routes a row click
 * through handleItemClick to the listener given by setAMSListener. textColor is read at every
 * bind, so changing it affects only rows bound afterwards.
 */
package com.obvomex.baselibrary.custompages

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils

class AMSPageListPagingAdapter(context: Context) :
    PagingDataAdapter<AMSPageListValue, AMSPageListPagingAdapter.CustomViewHolder>(
        DataDifferentiator
    ) {
    /**
     * Exceptions thrown by the listener are caught and logged, so a failing callback does not
     * escape the click handler.
     */
    private fun handleItemClick(position: Int, value: AMSPageListValue, view: View) {
        try {
            CommonUtils.showLogs("Inside  CLicked" + position + "----" + value + "-----" + value.itemTitle)
            amsListener?.onItemClick(value)

        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    /**
     * Stays null until setAMSListener is called, so earlier clicks are only logged.
     */
    private var amsListener: AMSCustomRecyclerListener? = null
    var context: Context
    /**
     * A hex string that Color.parseColor cannot parse throws IllegalArgumentException during
     * binding.
     */
    var textColor: AMSColorItem? = null


    init {
        this.context = context


    }

    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemName: TextView = view.findViewById(R.id.tv_menu_item_name)
        val root: LinearLayout = view.findViewById(R.id.rootMain)

    }

    object DataDifferentiator : DiffUtil.ItemCallback<AMSPageListValue>() {
        override fun areItemsTheSame(
            oldItem: AMSPageListValue,
            newItem: AMSPageListValue
        ): Boolean {
            // Entries with equal itemId, including two null ids, count as the same row, so a
            // changed entry is rebound in place rather than removed and inserted.
            return oldItem.itemId == newItem.itemId

        }


        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: AMSPageListValue,
            newItem: AMSPageListValue
        ): Boolean {
            // AMSPageListValue does not override equals, so this is true only when both sides are
            // the same instance.
            return oldItem == newItem

        }

    }


    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val value = getItem(position) as AMSPageListValue
        val title = value.itemTitle
        if (title != null) {
            if (title?.isNotEmpty() == true) {
                holder.itemName.text = AMSViewUtils.asHtmlString(title!!)
            }
        }
        val textColor = textColor
        if (textColor != null && textColor.hex != null) {
            holder.itemName.setTextColor(Color.parseColor(textColor.hex.toString()))
        }
        // The listener captures this bind's position and entry, which are replaced when the holder
        // is bound again.
        holder.root.setOnClickListener {
            handleItemClick(position, value, it)
        }
        applyDynamicFontsToAllTextElements(holder)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ams_page_menu, parent, false)
        return CustomViewHolder(view)
    }

    private fun applyDynamicFontsToAllTextElements(holder: CustomViewHolder) {
        // When there are no dynamic fonts, the layout's own typeface is kept.
        if (AMSFontUtils.hasDynamicFonts) {
            holder.itemName.typeface = AMSFontUtils.getCurrentParagraphTypeface()

        }
    }

    fun setAMSListener(amsListener: AMSCustomRecyclerListener) {
        this.amsListener = amsListener
    }

}
