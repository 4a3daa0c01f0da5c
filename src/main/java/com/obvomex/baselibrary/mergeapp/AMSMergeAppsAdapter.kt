/*
 * Shows a list of merge-app entries as RecyclerView rows, each with an optional name, country, URL
 * and rounded image, plus a radio button for picking a single row. onBindViewHolder decides
 * whether each text is visible from the model's show flags and loads the image with Glide. It also
 * wires the radio button so that checking a row unchecks the previously checked one and passes the
 * model to onItemClicked. The selection lives in two shared fields, the checked button and its
 * position, which binding keeps in step as views are recycled.
 */
package com.obvomex.baselibrary.mergeapp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.model.AMSMergeAppModel
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class AMSMergeAppsAdapter(private var itemList: List<AMSMergeAppModel>, var context: Context,private var onItemClicked: (AMSMergeAppModel) -> Unit) :
    RecyclerView.Adapter<AMSMergeAppsAdapter.CustomViewHolder>() {
    // Radio button of the last selected row, unchecked when another row is selected
    private var lastCheckedRB: RadioButton? = null
    /**
     * Adapter position of the selected row; it stays NO_POSITION until a row is checked, so every
     * row binds unchecked at first.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    /**
     * Looks up the row's views once per inflated layout so that each later bind reuses them.
     */
    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val siteName: TextView
        val domainName: TextView
        val countryName: TextView
        val flagIcon: ImageView
        val radioButton: RadioButton
        val rootView: ConstraintLayout

        init {
            siteName = view.findViewById(R.id.txt_multi_site_head)
            flagIcon = view.findViewById(R.id.img_flag)
            domainName = view.findViewById(R.id.txt_multi_site_domain)
            countryName = view.findViewById(R.id.txt_multi_site_country)
            radioButton = view.findViewById(R.id.radio_button)
            rootView =  view.findViewById(R.id.root)
        }
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val model = itemList[position]
        // All three texts start hidden because a recycled row keeps its previous item's
        // visibility; each is shown only when its flag is 1 and its value is non-empty.
        holder.siteName.visibility = View.GONE
        holder.countryName.visibility = View.GONE
        holder.domainName.visibility = View.GONE

        if (model.showAppName != null) {
            if (model.showAppName == 1) {
                holder.siteName.text = model.appName
                // The name text is set even when empty, but it only becomes visible when it is
                // non-empty.
                if (model.appName?.isNotEmpty() == true) {
                    holder.siteName.visibility = View.VISIBLE
                }
            } else {
                holder.siteName.visibility = View.GONE
            }
        } else {
            holder.siteName.visibility = View.GONE
        }

        if (model.showCountryName != null) {
            if (model.showCountryName == 1) {
                if (model.countryName?.isNotEmpty() == true) {
                    holder.countryName.text = model.countryName
                    holder.countryName.visibility = View.VISIBLE
                }
            } else {
                holder.countryName.visibility = View.GONE
            }
        } else {
            holder.countryName.visibility = View.GONE
        }

        if (model.showSiteUrl != null) {
            if (model.showSiteUrl == 1) {
                if (model.siteUrl != null && model.siteUrl?.isNotEmpty() == true) {
                    holder.domainName.text = model.siteUrl
                    holder.domainName.visibility = View.VISIBLE
                }
            } else {
                holder.domainName.visibility = View.GONE
            }
        } else {
            holder.domainName.visibility = View.GONE
        }

        // showAppIcon must be non-null, since the !! throws otherwise; if either flag is 1, the
        // same imageUrl is loaded, with a 25-pixel corner radius.
        if (model.showAppIcon!! == 1 || model.showCountryFlag == 1) {
            holder.flagIcon.visibility = View.VISIBLE
            Glide.with(context).asBitmap()
                .load(model.imageUrl)
                .apply(RequestOptions().transform(RoundedCorners(25)))
                .into(holder.flagIcon)
        } else  {

            holder.flagIcon.visibility = View.GONE
        }

        // The listener is removed first so that setting isChecked on a recycled holder does not
        // fire the previous row's callback and move the selection.
        holder.radioButton.setOnCheckedChangeListener(null)
        holder.radioButton.isChecked = position == selectedPosition
        // Keeps lastCheckedRB pointing at the selected row's button; when this recycled button was
        // tracked but now shows another row, clearing it stops a later check from unchecking an
        // unrelated row.
        if (position == selectedPosition) {
            lastCheckedRB = holder.radioButton
        } else if (lastCheckedRB === holder.radioButton) {
            lastCheckedRB = null
        }
        // Unchecking the previous button fires that button's own listener, and onItemClicked runs
        // on every checked change, not only on checks.
        holder.radioButton.setOnCheckedChangeListener { compoundButton, b ->
            if (lastCheckedRB != null) {
                lastCheckedRB!!.isChecked = false
            }
            lastCheckedRB = compoundButton as RadioButton
            // The position is read at click time, and only when the button became checked, so
            // selectedPosition follows the row's current adapter position.
            if (b) selectedPosition = holder.adapterPosition
            onItemClicked(model)
        }

        // A tap anywhere on the row goes through the radio listener; on a row that is already
        // checked, nothing changes and no callback fires.
        holder.rootView.setOnClickListener {
            holder.radioButton.setChecked(true)
        }
        applyDynamicFontsToAllTextElements(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.ams_merge_apps_list, parent, false)
        return CustomViewHolder(view)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
    
    /**
     * Apply dynamic fonts to all text elements if available
     */
    private fun applyDynamicFontsToAllTextElements(holder: CustomViewHolder) {
        // Without dynamic fonts, the views keep whatever typeface they already have.
        if (AMSFontUtils.hasDynamicFonts) {
            val paragraphTypeface = AMSFontUtils.getCurrentParagraphTypeface()
            holder.siteName.typeface = paragraphTypeface
            holder.domainName.typeface = paragraphTypeface
            holder.countryName.typeface = paragraphTypeface
        }
    }
}
