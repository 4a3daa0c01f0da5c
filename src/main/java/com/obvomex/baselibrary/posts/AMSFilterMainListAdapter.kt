/*
 * Adapts a list of AMSFilterModel entries into single-line RecyclerView rows that show each name
 * and, when it is nonzero, its count. Binding attaches a click handler to each row. The handler
 * sends the tapped model to the AMSFilterMainListListener registered through setFilterListener,
 * and taps do nothing while no listener is set. The handler reads the listener at click time, so
 * the listener can be set before or after the adapter is attached.
 */
package com.obvomex.baselibrary.posts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.AMSFontUtils

class AMSFilterMainListAdapter(
    private var itemList: List<AMSFilterModel>,
    private var itemArrayList: ArrayList<String>,
    var context: Context
) :
    RecyclerView.Adapter<AMSFilterMainListAdapter.CustomViewHolder>() {
    /**
     * Null until setFilterListener is called; handleFilterClick reads it on every tap.
     */
    private var filterListener: AMSFilterMainListListener? = null

    /**
     * bind data to UI elements
     * @param holder  UI elements
     * @param position item position
     */
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val items = itemList[position]
        // A null name leaves the row text untouched. A size of zero drops the count suffix, so a
        // model named Shoes with size 4 shows "Shoes (4)" and with size 0 shows "Shoes".
        if (items.itemName != null) {
            if (items.size == 0) {
                holder.catName.text = items.itemName
            } else {
                holder.catName.text = items.itemName + " (" + items.size + ")"
            }
        }
        applyDynamicFontsToAllTextElements(holder)
        // The click handler is replaced on every bind, so a recycled holder reports the model now
        // at this position and not the one it showed before.
        holder.rootMainFilter.setOnClickListener { handleFilterClick(this, items, it) }
    }

    /**
     * Inflate the layout to access list UIs
     * @param parent parent view group
     * @param viewType view type
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ams_filter_main_menu, parent, false)
        return CustomViewHolder(view)
    }

    /**
     * Find the UI elements
     */
    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val catName: TextView = view.findViewById(R.id.txt_cat)
        val rootMainFilter: LinearLayout =
            view.findViewById(R.id.layout_categories)
    }

    /**
     * apply dynamic font to all text elements
     * @param holder UI elements
     */
    private fun applyDynamicFontsToAllTextElements(holder: CustomViewHolder) {
        if (AMSFontUtils.hasDynamicFonts) {
            holder.catName.typeface = AMSFontUtils.getCurrentParagraphTypeface()
        }
    }

    /**
     * get list size
     */
    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * set listener
     */
    fun setFilterListener(listener: AMSFilterMainListListener) {
        filterListener = listener
    }

    companion object {
        @JvmStatic
        fun handleFilterClick(adapter: AMSFilterMainListAdapter, items: AMSFilterModel, view: View) {
            // Main-list taps always report isChecked as true; this list has no unchecked state.
            adapter.filterListener?.onItemListClick(items, true)
        }
    }
}
