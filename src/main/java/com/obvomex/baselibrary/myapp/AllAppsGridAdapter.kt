/*
 * Shows the same paged AMSAllAppValue data as grid cells that hold only a rounded logo and the app
 * name, and a click on a cell passes its item to onItemClicked. DataDifferntiator uses the same
 * rules as the list adapter: the id for identity and equals for content. The logo is loaded
 * straight into the ImageView, so Glide ties the request to that view. The name's font changes
 * only when AMSFontUtils.hasDynamicFonts is set.
 */
package com.obvomex.baselibrary.myapp

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

@StabilityInferred(parameters = 0)
class AllAppsGridAdapter(
    var context: Context,
    private val onItemClicked: (AMSAllAppValue) -> Unit
) :
    PagingDataAdapter<AMSAllAppValue, AllAppsGridAdapter.CustomViewHolder>(DataDifferntiator) {

    object DataDifferntiator : DiffUtil.ItemCallback<AMSAllAppValue>() {

        override fun areItemsTheSame(
            oldItem: AMSAllAppValue,
            newItem: AMSAllAppValue
        ): Boolean {
            // Entries with the same id are treated as the same cell, even if other fields differ.
            return oldItem.id == newItem.id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: AMSAllAppValue,
            newItem: AMSAllAppValue
        ): Boolean {
            // Uses AMSAllAppValue's equals, so any difference it reports triggers a rebind.
            return oldItem == newItem
        }

    }

    @StabilityInferred(parameters = 0)
    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val appImage: ImageView = view.findViewById(R.id.img_app_logo)
        val appName: TextView = view.findViewById<TextView>(R.id.txt_app_name_grid)
        val rootView: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.grid_root)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val recyclerRow =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ams_apps_grid_background, parent, false)
        return CustomViewHolder(recyclerRow)

    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val secureOptions = RequestOptions().transform(RoundedCorners(40))
        // Loading into the ImageView lets Glide drop any earlier request on that view, so a
        // recycled cell does not go on loading the previous item's logo.
        Glide.with(context).asBitmap().apply(secureOptions)
            .load(getItem(position)?.image)
            .into(holder.appImage)

        // For a null placeholder item the text is set to null, which leaves the label empty.
        holder.appName.text = getItem(position)?.app_name

        holder.rootView.setOnClickListener {
            // Reads the item at this bind's position when clicked and does nothing if that item is
            // null.
            getItem(position)?.let { app -> onItemClicked.invoke(app) }
        }

        applyDynamicFontsToAllTextElements(holder)

    }

    private fun applyDynamicFontsToAllTextElements(holder: CustomViewHolder) {
        // When the flag is off, this is the only place the typeface is set, so the name keeps the
        // typeface from the layout.
        if (AMSFontUtils.hasDynamicFonts) {
            // All app name elements use the regular font
            holder.appName.typeface = AMSColorUtils.getOutfitTypeface(R.font.outfit_regular, context.resources, context)
        }
    }

}
