package com.obvomex.baselibrary.gridview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.recyclerview.widget.RecyclerView

import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter

import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.shimmerCompose.AMSShimmerCompose
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils

/**
 * A RecyclerView adapter whose rows each host a Compose image inside a ComposeView. Each bind sets
 * new Compose content, where Coil loads the item string asynchronously and falls back to the theme
 * placeholder on error. The image takes the aspRatio box and is clipped to shape1. It is cropped
 * or fit to width depending on isCenterCrop, and it shimmers while loading. A click reports the
 * bound position and the ComposeView to onItemClicked.
 */
internal class AMSGalleryRecyclerAdapter(
    private val data: List<String>,
    aspectRatio: Float,
    imageShape1: Shape,
    private val isCenterCrop: Boolean,
    private val column: Int,
    private var onItemClicked: (Int, View) -> Unit,
) :

    RecyclerView.Adapter<AMSGalleryRecyclerAdapter.ViewHolder>() {

    /**
     * Constructor values are copied into properties so the inner ViewHolder can read them while
     * composing.
     */
    val aspRatio: Float = aspectRatio
    val shape1: Shape = imageShape1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing the parent with attach set to false gives the row params suited to the
        // RecyclerView, while leaving the attaching itself to the RecyclerView.
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ams_detail_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // The position is captured by the click lambda, so a click reports the position from the
        // last bind.
        holder.bind(item, position)


    }

    override fun getItemCount(): Int {
        return data.size
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val compView: ComposeView =
            itemView.findViewById(R.id.cv_main)

        fun bind(
            item: String,
            position: Int,
        ) {


            CommonUtils.showLogsError("Position ---- $position");

            // Each bind replaces the ComposeView's content, so a recycled holder draws the new
            // item rather than the previous one.
            compView.setContent {
                Box(modifier = Modifier) {
                    // The painter's state is observable. When loading finishes, the Box recomposes
                    // and mod is chosen again.
                    val painter =
                        rememberAsyncImagePainter(
                            item,
                            error = painterResource(id = AMSThemeColorUtils.placeHolderImage)
                        )
                    // The size is fixed by aspectRatio first, and clickable covers that whole box.
                    // The clip comes after both, so it shapes the background and image drawn by
                    // the modifiers added later.
                    val baseMod =
                        Modifier
                            .aspectRatio(
                                aspRatio
                            )
                            .clickable(
                                onClick = {
                                    onItemClicked(position, compView)

                                },
                            )
                            .clip(shape1)
                    // Only the Loading state gets the shimmer. Empty, success and error states
                    // take the transparent background.
                    val mod =
                        if (painter.state is coil.compose.AsyncImagePainter.State.Loading) {
                            baseMod
                                .background(
                                    AMSShimmerCompose.shimmerColor,
                                    shape1
                                )
                            with(AMSViewUtils) { baseMod.shimmerLoadingAnimation() }

                        } else {
                            baseMod
                                .background(
                                    Color.Transparent,
                                    shape1
                                )
                        }
                    // Crop fills the ratio box and trims the overflow. FillWidth scales the image
                    // to the box width, so its height may not match the box.
                    val scale = if (isCenterCrop) {
                        ContentScale.Crop
                    } else {
                        ContentScale.FillWidth
                    }
                    Image(
                        painter = painter,
                        contentDescription = "",
                        modifier = mod,
                        contentScale = scale
                    )
                }
            }

        }
    }
}
