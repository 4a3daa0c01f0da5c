/*
 * Shows a nested, expandable page menu: each row renders its page title as HTML, with one "- "
 * prefix for each nesting level, and any row with a sub-list gets its own vertical RecyclerView.
 * That inner list is driven by a new AMSPageListAdapter at level + 1. Row clicks go through
 * handleItemClick to the AMSCustomRecyclerListener. Child adapters copy this adapter's listener
 * when a row binds, so call setAMSListener before the list is first bound.
 */
package com.obvomex.baselibrary.custompages

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils

class AMSPageListAdapter constructor(
    private val itemList: List<AMSPageListValue>,
    var context: Context,
    private val level: Int,
    private val onRecyclerItemClicked: (AMSPageListValue) -> Unit
) : RecyclerView.Adapter<AMSPageListAdapter.CustomViewHolder>() {

    /**
     * Holds the child adapter created most recently; binding any row that has a sub-list replaces
     * it.
     */
    private var amsPageAdapter: AMSPageListAdapter? = null
    /**
     * Receives row clicks; while it is null, clicks are only logged.
     */
    private var amsListener: AMSCustomRecyclerListener? = null
    /**
     * When set, its hex must be a string Color.parseColor accepts, such as "#RRGGBB". It colours
     * only this adapter's rows.
     */
    var textColor: AMSColorItem? = null

    /**
     * Child adapters copy this value when their parent row binds, so rows bound before this call
     * keep the old listener.
     */
    fun setAMSListener(amsListener: AMSCustomRecyclerListener) {
        this.amsListener = amsListener
    }

    /**
     * Function to get view with inflate item layout
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ams_page_menu, parent, false)
        return CustomViewHolder(view)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val current: AMSPageListValue = itemList[position]
        // Top-level titles are converted to HTML unchanged; a null title leaves the text null.
        if (level == 0) {
            holder.itemName.text = current.itemTitle?.let { AMSViewUtils.asHtmlString(it) }
        } else {
            // For example, level 2 and title "About" give "- - About" before HTML conversion.
            var custText = ""
            for (i in 0 until level) {
                custText += "- "
            }
            custText += current.itemTitle
            holder.itemName.text = AMSViewUtils.asHtmlString(custText)
        }

        textColor?.let { color ->
            color.hex?.let { hex ->
                holder.itemName.setTextColor(Color.parseColor(hex.toString()))
            }
        }

        /**
         * for sublist
         */
        if (!current.pageSubList.isNullOrEmpty()) {
            // Each row with children gets a fresh child adapter on every bind, so the nested list
            // always matches this row's current data.
            holder.recyclerView.visibility = View.VISIBLE
            setDataRecyclerView(holder, position)
        } else {
            holder.recyclerView.visibility = View.GONE
            // Clearing the adapter stops a recycled holder from still showing the previous row's
            // sub-list.
            holder.recyclerView.adapter = null
        }

        // The position and item are captured at bind time, and this adapter is passed so the click
        // reaches its listener.
        holder.root.setOnClickListener { handleItemClick(position, current, this, holder.root) }

        /**
         * Apply dynamic fonts to all text elements
         */
        applyDynamicFontsToAllTextElements(holder)
    }

    /**
     * Apply dynamic fonts to all text elements
     */
    private fun applyDynamicFontsToAllTextElements(holder: CustomViewHolder) {
        // If there are no dynamic fonts, the typeface is left as it is, including any typeface set
        // on a recycled view.
        if (AMSFontUtils.hasDynamicFonts) {
            val paragraphTypeface = AMSFontUtils.getCurrentParagraphTypeface()

            // Apply dynamic fonts to text elements
            holder.itemName.typeface = paragraphTypeface
        }
    }

    /**
     * setting data to recycler view
     */
    private fun setDataRecyclerView(holder: CustomViewHolder, position: Int) {

        // This method runs only after onBindViewHolder has checked that the sub-list is non-empty,
        // so the !! holds.
        val pageListValue = itemList[position].pageSubList!!
        // creating an instance of our adapter
        amsPageAdapter =
            AMSPageListAdapter(pageListValue, context, level + 1) {
                CommonUtils.showLogs("Inside Sub CLicked" + pageListValue[position].itemTitle)
            }

        holder.recyclerView.visibility = View.VISIBLE
        holder.recyclerView.layoutManager =
            LinearLayoutManager(
                holder.recyclerView.context,
                RecyclerView.VERTICAL,
                false
            )
        // Nested scrolling stays enabled on the inner list.
        holder.recyclerView.isNestedScrollingEnabled = true

        // attach the adapter to the recycler view
        amsPageAdapter!!.amsListener = amsListener
        // The listener is assigned before the adapter is attached, so clicks in the nested rows
        // reach the same listener.
        holder.recyclerView.adapter = amsPageAdapter
    }

    /**
     * function to get the count of items
     */
    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * function to handle clicks on the menu items
     */
    companion object {
        private fun handleItemClick(
            position: Int,
            current: AMSPageListValue,
            adapter: AMSPageListAdapter,
            v: View
        ) {
            try {
                CommonUtils.showLogs(
                    "Inside  CLicked" + position + "----" + current + "-----" + current.itemTitle
                )
                // Any exception, including one thrown inside the listener, is caught and passed to
                // CommonUtils.showException, so it does not propagate out of the click handler.
                adapter.amsListener?.onItemClick(current)
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }
    }

    //=============================================================================================
    /**
     * class to get view with id that used in layout r.layout.ams_page_menu
     */
    class CustomViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val itemName: TextView
        val root: LinearLayout
        val recyclerView: RecyclerView

        /**
         * Each of these ids must exist in R.layout.ams_page_menu.
         */
        init {
            itemName = v.findViewById(R.id.tv_menu_item_name)
            root = v.findViewById(R.id.rootMain)
            recyclerView = v.findViewById(R.id.menu_sub_recycler)
        }
    }
}
