/*
 * Shows a list of image URLs, one per row. Each view holder inflates item_gallery and keeps its
 * image view, and binding loads the URL at that position into that view with Glide. setImage shows
 * the theme placeholder while loading, on error and for a null URL. It rounds corners only when
 * given a positive radius, and binding passes the default of 0.
 */
package com.obvomex.app839489.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.obvomex.app839489.R
import com.obvomex.app839489.network.response.Categories
import com.obvomex.app839489.ui.interfaces.GalleryInterface
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.CommonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * itemList holds the image URLs, and the row count is its size.
 */
class GalleryRecyclerAdapter(
    private var itemList: ArrayList<String>,
    listeners: GalleryInterface,
    var context: Context,
    private var onItemClicked: (Categories) -> Unit,
) :
    RecyclerView.Adapter<GalleryRecyclerAdapter.CustomViewHolder>() {

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        setImage(context, itemList[position], holder.galleyImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_gallery, parent, false)
        return CustomViewHolder(view)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val galleyImage: ImageView = view.findViewById(R.id.galley_image)


    }

    /**
     * Glide errors thrown here are passed to CommonUtils.showException instead of propagating;
     * corners is the RoundedCorners radius in pixels.
     */
    fun setImage(context: Context, url: String, image: ImageView, corners: Int = 0) {
        try {
            // Both branches use the same placeholder, error and fallback images; only the corner
            // transform differs.
            if (corners > 0) {
                Glide.with(context)
                    .load(url)
                    .transform(
                        RoundedCorners(corners)
                    )
                    .placeholder(AMSThemeColorUtils.placeHolderImage)
                    .error(AMSThemeColorUtils.placeHolderImage)
                    .fallback(AMSThemeColorUtils.placeHolderImage)
                    .into(image)
            } else {
                Glide.with(context)
                    .load(url)
                    .placeholder(AMSThemeColorUtils.placeHolderImage)
                    .error(AMSThemeColorUtils.placeHolderImage)
                    .fallback(AMSThemeColorUtils.placeHolderImage)
                    .into(image)
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }

    }

}
