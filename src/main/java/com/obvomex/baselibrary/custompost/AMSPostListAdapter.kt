/*
 * Shows paged posts as grid or list rows. PagingDataAdapter diffs pages through
 * DataDifferentiator, onCreateViewHolder inflates one of two layouts into the same
 * CustomViewHolder, and onBindViewHolder fills its views with the title, image, featured star and
 * a reformatted date. Clicks go through handleItemClick to the onItemClicked callback given to the
 * constructor.
 */
package com.obvomex.baselibrary.custompost

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils
import java.text.SimpleDateFormat

/**
 * isGrid is read only in onCreateViewHolder, so it sets the layout for every row this adapter
 * creates.
 */
class AMSPostListAdapter(var context: Context, private var isGrid: Boolean, private var onItemClicked: (AMSPostListValue) -> Unit): PagingDataAdapter<AMSPostListValue, AMSPostListAdapter.CustomViewHolder>(DataDifferentiator) {


    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val value = getItem(position) as AMSPostListValue
        // The listener is set again on each bind, so a recycled holder reports the item now bound
        // to it, not an earlier one.
        holder.gridViewItems.setOnClickListener { handleItemClick(this, value, it) }

        // Holders are recycled, so a null title or a date that is shown empty
        // leaves the previous row's content in place.
        if (value.itemTitle != null) {
            holder.postDescView.text = Html.fromHtml(value.itemTitle, Html.FROM_HTML_MODE_COMPACT)
        }

        val itemImageUrl = value.itemImageUrl
        CommonUtils.showLogsError("ImageUrl ------ $itemImageUrl")
        if(itemImageUrl!=null) {
            AMSViewUtils.setImage(context,itemImageUrl,holder.postImageView)
        } else {
            // Clearing the drawable keeps a recycled holder from showing the previous row's image.
            holder.postImageView.setImageDrawable(null)
        }
        if(value.isFeatured) {
            holder.isFeatureImage.visibility = View.VISIBLE
        } else {
            holder.isFeatureImage.visibility = View.GONE
        }
        if (value.showDate) {
            holder.apply {
                try {
                    var date = value.itemDate
                    if (date != null ) {
                        if (date.isNotEmpty()) {
                            try {
                                // The first pattern expects milliseconds and a numeric offset. The
                                // replace turns a trailing Z into +0000 so that pattern Z can read
                                // it. A match is rewritten as day, short month name and year, with
                                // a trailing space. Both patterns use the default locale.
                                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                                val d = sdf.parse(date.replace("Z", "+0000"))
                                val formatOfDate = SimpleDateFormat("d MMM yyyy ")
                                date = d?.let { formatOfDate.format(it) }
                            } catch (e: Exception) {
                                try {
                                    // The fallback pattern has no milliseconds and no zone.
                                    // Parsing stops after the seconds and ignores the appended
                                    // +0000, so the time is read in the default time zone.
                                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                                    val d = sdf.parse(date!!.replace("Z", "+0000"))
                                    val formatOfDate = SimpleDateFormat("d MMM yyyy ")
                                    date = d?.let { formatOfDate.format(it) }
                                } catch (e: Exception) {
                                    // If neither pattern matches, date keeps its raw text and is
                                    // shown unchanged below.
                                    CommonUtils.showException(e)
                                }

                            }

                        }
                    }


                    // A null or empty date still makes the view visible, showing empty text.
                    postDateView.visibility = View.VISIBLE
                    postDateView.text = date
                } catch (e: Exception) {
                    CommonUtils.showException(e)
                }
            }

        } else {
            holder.postDateView.visibility = View.GONE
        }

        // Apply dynamic fonts if enabled
        applyDynamicFontsToAllTextElements(holder)

    }
    /**
     * Rows are matched by itemId. A match whose equals check fails is rebound in place rather than
     * removed and reinserted.
     */
    object DataDifferentiator : DiffUtil.ItemCallback<AMSPostListValue>() {
        override fun areItemsTheSame(oldItem: AMSPostListValue, newItem: AMSPostListValue) =
            oldItem.itemId == newItem.itemId

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: AMSPostListValue, newItem: AMSPostListValue) =
            oldItem == newItem
    }
    /**
     * Both layouts must contain every ID that CustomViewHolder looks up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        return if (isGrid) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.menu_post_grid, parent, false)
            CustomViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.menu_post_list, parent, false)
            CustomViewHolder(view)
        }
    }

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val postDescView: TextView = view.findViewById(R.id.postDescView)
        val postDateView: TextView = view.findViewById(R.id.postDateView)
        val postImageView: ImageView = view.findViewById(R.id.postImageView)
        val gridViewItems: RelativeLayout = view.findViewById(R.id.grid_view_items)
        val isFeatureImage: ImageView = view.findViewById(R.id.img_post_star)
    }

    /**
     * Applies the current paragraph typeface to the item's text views when dynamic fonts are enabled.
     */
    private fun applyDynamicFontsToAllTextElements(holder: CustomViewHolder) {
        // The font is applied on every bind, so each bound row gets the typeface current at that
        // moment.
        if (AMSFontUtils.hasDynamicFonts) {
            val typeface = AMSFontUtils.getCurrentParagraphTypeface()
            holder.postDescView?.typeface = typeface
            holder.postDateView?.typeface = typeface
        }
    }

    companion object {
        @JvmStatic
        fun handleItemClick(adapter: AMSPostListAdapter, value: AMSPostListValue, view: View) {
            adapter.onItemClicked(value)
        }
    }
}
