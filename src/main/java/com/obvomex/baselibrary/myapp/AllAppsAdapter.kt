/*
 * Shows paged AMSAllAppValue entries as list rows. Each row gets a rounded logo that fades in once
 * loaded, the app name, an "ID: " line and the technology text, and a click on the row passes its
 * item to onItemClicked. PagingDataAdapter uses DataDifferntiator to decide which rows to move,
 * add or rebind when new data arrives. Each holder keeps its current Glide target, so a recycled
 * row cancels its previous image load before starting the next. Fonts are reapplied on every bind.
 */
package com.obvomex.baselibrary.myapp

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

@StabilityInferred(parameters = 0)
class AllAppsAdapter(
    var context: Context,
    private val onItemClicked: (AMSAllAppValue) -> Unit
) :
    PagingDataAdapter<AMSAllAppValue, AllAppsAdapter.CustomViewHolder>(DataDifferntiator) {

    /**
     * PagingDataAdapter uses these checks to work out moves and changes between data sets, so only
     * rows whose content differs are rebound.
     */
    object DataDifferntiator : DiffUtil.ItemCallback<AMSAllAppValue>() {

        override fun areItemsTheSame(
            oldItem: AMSAllAppValue,
            newItem: AMSAllAppValue
        ): Boolean {
            // Identity rests on id alone, so two entries with the same id count as one row whose
            // content may have changed.
            return oldItem.id == newItem.id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: AMSAllAppValue,
            newItem: AMSAllAppValue
        ): Boolean {
            // Uses AMSAllAppValue's equals, so any difference it reports makes the row rebind.
            return oldItem == newItem
        }

    }

    @StabilityInferred(parameters = 0)
    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val appImage: ImageView = view.findViewById(R.id.img_logo)
        val appName: TextView = view.findViewById(R.id.txt_app_name)
        val appId: TextView = view.findViewById(R.id.txt_app_id)
        val appTech: TextView = view.findViewById(R.id.txt_technology)
        val rootView: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.root_view)
        /**
         * Target of the load started by the last bind, kept so the next bind of this recycled
         * holder can clear it; it is null until the first bind.
         */
        var imageTarget: CustomTarget<Bitmap?>? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val recyclerRow =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ams_apps_list_background, parent, false)
        return CustomViewHolder(recyclerRow)

    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        // Rounds the bitmap's corners with a radius of 40 pixels.
        val secureOptions = RequestOptions().transform(RoundedCorners(40))
        // Clearing the previous target cancels a load that may still be running for the item this
        // holder showed before, so its bitmap cannot arrive in the reused row.
        holder.imageTarget?.let { Glide.with(context).clear(it) }
        // getItem can return null for a not-yet-loaded placeholder; a null model is then handed to
        // Glide, and the text views below get null.
        holder.imageTarget = Glide.with(context).asBitmap().apply(secureOptions)
            .load(getItem(position)?.image)
            .into(object :
                CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    holder.appImage.setImageBitmap(resource)
                    // The image starts fully transparent and animates to opaque over 500 ms, so
                    // each finished load fades in.
                    holder.appImage.alpha = 0f
                    holder.appImage.animate()
                        .alpha(1f)
                        .setDuration(500)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Runs when the target is cleared, such as by the clear at the start of the
                    // next bind, so the view stops holding a bitmap Glide may reuse.
                    holder.appImage.setImageDrawable(placeholder)
                }
            })

        holder.appName.text = getItem(position)?.app_name
        // For id 7 this shows "ID: 7"; for a null item it shows "ID: null".
        holder.appId.text = "ID: ${getItem(position)?.id}"
        holder.appTech.text = getItem(position)?.website_technology
        holder.rootView.setOnClickListener {
            // Looks up the item at this bind's position when the click happens and does nothing if
            // that item is null.
            getItem(position)?.let { app -> onItemClicked.invoke(app) }
        }
        applyDynamicFontsToAllTextElements(holder)

    }

    /**
     * The name gets the bold face, and one regular face is loaded once and shared by the id and
     * technology lines; both are looked up again on every bind.
     */
    private fun applyDynamicFontsToAllTextElements(holder: CustomViewHolder) {
        // BOLD text elements
        holder.appName.setTypeface(
            AMSColorUtils.getOutfitTypeface(R.font.outfit_bold, context.resources, context)
        )
        val regularTypeface = AMSColorUtils.getOutfitTypeface(R.font.outfit_regular, context.resources, context)
        // REGULAR text elements
        holder.appId.setTypeface(regularTypeface)
        holder.appTech.setTypeface(regularTypeface)

     }

}
