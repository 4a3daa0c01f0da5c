/*
 * Adapts AMSFilterModel entries into rows with a name and a check box, and checks in advance the
 * rows whose itemId appears in the given list of selected ids. The check box ignores touches.
 * Instead, the whole row gets a PostAdapterClickListener, and onFilterItemClick toggles the box
 * and passes the model and its new state to the AMSFilterSubListListener set through
 * setFilterListener. This adapter only reads the id list, so a toggle changes the displayed box
 * but not that list.
 */
package com.obvomex.baselibrary.posts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.custompost.PostAdapterClickListener
import com.obvomex.baselibrary.utils.AMSFontUtils

class AMSFilterSubListAdapter(
    private var itemList: List<AMSFilterModel>,
    private var itemArrayList: ArrayList<String>,
    var context: Context
) :
    RecyclerView.Adapter<AMSFilterSubListAdapter.CustomViewHolder>() {
    private var filterListener: AMSFilterSubListListener? = null

    /**
     * bind data to UI elements
     * @param holder  UI elements
     * @param position item position
     */
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val items = itemList[position]
        holder.catName.text = "123"
        // A non-null name replaces the text set on the line above; a null name keeps that text.
        if (items.itemName != null) {
            holder.catName.text = items.itemName
        }
        // When the selection list is not empty, every item needs a non-null itemId or the !!
        // throws. For example, with ids ["a","c"], item a is checked and item b is unchecked.
        if (itemArrayList.isNotEmpty()) {
            holder.checkBoxItem.isChecked = itemArrayList.contains(items.itemId!!)
        }
        // Because the box cannot be clicked, every tap goes through the row listener, so the
        // toggle and the report happen in one place.
        holder.checkBoxItem.isClickable = false
        holder.rootMainFilter.setOnClickListener(PostAdapterClickListener(holder, this, items, 3))

        applyDynamicFontsToAllTextElements(holder)
    }

    /**
     * Inflate the layout to access list UIs
     * @param parent parent view group
     * @param viewType view type
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ams_filter_sub_menu, parent, false)
        return CustomViewHolder(view)
    }

    /**
     * Find the UI elements
     */
    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val catName: TextView = view.findViewById(R.id.txt_cat_name)
        val checkBoxItem: CheckBox = view.findViewById(R.id.checkBoxItem)
        val rootMainFilter: RelativeLayout =
            view.findViewById(R.id.rootMainFilter)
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
    fun setFilterListener(listener: AMSFilterSubListListener) {
        filterListener = listener
    }

    companion object {
        /** A row tap flips its check box and reports the new state. */
        @JvmStatic
        fun onFilterItemClick(holder: CustomViewHolder, adapter: AMSFilterSubListAdapter, items: AMSFilterModel, view: View) {
            holder.checkBoxItem.isChecked = !holder.checkBoxItem.isChecked
            // The state passed on is the one just set, so a box that was checked before the tap
            // reports false.
            adapter.filterListener?.onItemListClick(items, holder.checkBoxItem.isChecked)
        }
    }
}
