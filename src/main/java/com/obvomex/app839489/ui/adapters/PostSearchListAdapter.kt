/*
 * Shows saved search strings in a RecyclerView. Tapping a row's text passes that text to the click
 * callback. The close button deletes the entry from the adapter's own list and saves the shorter
 * list through APIData in the store picked by screenList. Theme colours from AMSThemeColorUtils
 * are applied to the text and both icons on every bind.
 */
package com.obvomex.app839489.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.RecyclerView
import com.obvomex.app839489.R
import com.obvomex.app839489.network.APIData
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

class PostSearchListAdapter(
    private var itemList: ArrayList<String>,
    var context: Context,
    var screenList: String,
    private var onItemClicked: (String) -> Unit
) : RecyclerView.Adapter<PostSearchListAdapter.CustomViewHolder>() {

    /**
     * Looks up the row's text and two icons once per inflated view, so each rebind reuses them.
     */
    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val searchText: TextView = view.findViewById(R.id.search_response_text)
        val closeButton: ImageView = view.findViewById(R.id.search_item_close)
        val startImage: ImageView = view.findViewById(R.id.search_item_start)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val itemName = itemList[position]
        holder.searchText.text = itemName
        holder.searchText.setOnClickListener {
            onItemClicked(itemName)
        }
        holder.searchText.setTextColor(AMSThemeColorUtils.getSearchTextColor().toArgb())
        // Removes the entry and stores the remaining search history for the current screen
        holder.closeButton.setOnClickListener {
            // This position was captured when the row was bound, and the check skips it once it is
            // past the end of the list.
            if (itemList.size > position) {
                itemList.removeAt(position)
                // Any screenList value other than "tag" or "category" falls through to the post
                // search store.
                if (screenList == "tag") {
                    APIData.getInstance().storeTagsSearchData(context, itemList)
                } else if (screenList == "category") {
                    APIData.getInstance().storeCategorySearchData(context, itemList)
                } else {
                    APIData.getInstance().storePostSearchData(context, itemList)
                }
                // notifyItemRemoved animates the removal, and notifyDataSetChanged then rebinds
                // every row so each close listener captures its current position.
                notifyItemRemoved(position)
                notifyDataSetChanged()
            }
        }
        holder.closeButton.setColorFilter(AMSThemeColorUtils.getSearchCloseImageColor().toArgb())
        holder.startImage.setColorFilter(AMSThemeColorUtils.getSearchLeftImageColor().toArgb())

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_post_search, parent, false)
        return CustomViewHolder(v)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
