/*
 * Shows one full-size, centre-cropped image per product image URL, loaded with Glide. Each bind
 * builds a click lambda that reports to the required callback and to the optional onImageClick,
 * then passes that lambda through the holder's static helper.
 */
package com.obvomex.baselibrary.product

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

/** Pages of the product image pager; a tap reports the image through [callback] and [onImageClick]. */
class ProductDetailImageAdapter(
    private val context: Context,
    private val images: ArrayList<String>,
    private val value: AMSProductDetailValue,
    private val callback: onImageClickCallback
) : RecyclerView.Adapter<ProductDetailImageAdapter.CustomViewHolder>() {

    /**
     * Read when a tap happens, so it can be set after binding; when null, that step is skipped.
     */
    var onImageClick: ((Int, ArrayList<String>, ImageView) -> Unit)? = null

    class CustomViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
        companion object {
            @JvmStatic
            fun onImageClick(
                onImageClick: Function3<Int, ArrayList<String>, ImageView, Unit>,
                position: Int,
                images: ArrayList<String>,
                holder: CustomViewHolder,
                view: View?
            ) {
                onImageClick(position, images, holder.imageView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val imageView = ImageView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return CustomViewHolder(imageView)
    }

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        // The theme placeholder shows while the URL loads.
        Glide.with(context).load(images[position]).placeholder(AMSThemeColorUtils.placeHolderImage).into(holder.imageView)
        // callback receives the list mapped to ProductImage records first, and then onImageClick
        // gets the raw strings and the tapped view.
        val click: (Int, ArrayList<String>, ImageView) -> Unit = { index, list, imageView ->
            callback.imageClicked(list.map { ProductImage(it) }, index)
            onImageClick?.invoke(index, list, imageView)
        }
        // position is captured at bind time, so that index is passed until the holder is bound
        // again.
        holder.imageView.setOnClickListener { CustomViewHolder.onImageClick(click, position, images, holder, it) }
    }
}
