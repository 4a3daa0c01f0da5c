/*
 * A BaseAdapter that shows one grid cell per string in galleryList. getView creates the inflater
 * lazily and reuses a recycled cell when one is passed in. On every bind it rewrites the cell's
 * image ratio to aspect_rat and hands the image loading to AMSViewUtils.setGalleryImage. Items are
 * reached only by position, since getItem and getItemId return no real data.
 */
package com.obvomex.baselibrary.gridview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.AMSViewUtils

internal class AMSGalleryAdapter(private val galleryList: List<String>, private val context: Context, private val aspect_rat: String) : BaseAdapter() {

    private var layoutInflater: LayoutInflater? = null
    override fun getCount(): Int {

        return galleryList.size
    }

    /**
     * Always null, so callers get the string for a position from their own list.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, vParam: View?, parent: ViewGroup?): View {
        if (layoutInflater == null) layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var v = vParam;
        if (v == null) {
            // Inflating with a null parent drops the layout root's params, so MATCH_PARENT params
            // are set explicitly.
            v = layoutInflater!!.inflate(R.layout.ams_grid_gallery, null)
            v.layoutParams =
                ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
        }
        val imgGallery: ImageView = v.findViewById(R.id.img_gallery)
        val constImgView: ConstraintLayout = v.findViewById(R.id.const_img_view)
        // Update the aspect ratio
        val constraintSet = ConstraintSet()
        // Cloning first keeps the existing constraints, so only the dimension ratio changes. The
        // ratio uses ConstraintLayout's string form, such as "1:1" or "H,16:9".
        constraintSet.clone(constImgView)
        constraintSet.setDimensionRatio(R.id.img_gallery, aspect_rat)

        constraintSet.applyTo(constImgView)
        AMSViewUtils.setGalleryImage( context,galleryList[position],imgGallery,15)
        return v
    }

}
