/*
 * A RelativeLayout that inflates its gallery layout into itself when constructed and keeps
 * references to the cancel card, pager, tab strip and thumbnail container. Nothing is shown until
 * createProductGalleryView is called with an AMSProductGalleryValue. That call wires the value's
 * listener to the cancel card and uses its showImagesAsThumbnails flag to pick whether the
 * thumbnail container or the tab strip is visible. initView must run first, because it fills the
 * references that call relies on. A view missing from the layout is skipped without error.
 */
package com.obvomex.baselibrary.galleyView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.ViewPager2

import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.google.android.material.tabs.TabLayout

class AMSProductGalleryView : RelativeLayout {
    private var appContext: Context? = null
    private var amsTitleBar: AMSTitleBar? = null
    private var cvCancel: CardView? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null
    private var rvAllProductImages: RelativeLayout? = null

    constructor(context: Context) : super(context) {
        appContext = context;
        initView(context);
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context;
        initView(context);
    }

    private fun initView(context: Context) {
        this.fitsSystemWindows = true
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view as root makes the inflated children part of this layout, which is
        // why the findViewById lookups below can find them.
        inflater.inflate(R.layout.ams_product_gallery_view, this, true)
        // Both constructors set appContext before calling initView, so this non-null assertion
        // holds.
        amsTitleBar = AMSTitleBar(appContext!!)
        cvCancel = findViewById(R.id.cv_cancel);
        viewPager = findViewById(R.id.view_pager)
        tabLayout = findViewById(R.id.tab_layout)
        rvAllProductImages = findViewById(R.id.rv_all_product_images)
    }

    fun createProductGalleryView(galleryDetails: AMSProductGalleryValue) {

        // The listener is read when the card is clicked. With a null listener the click does
        // nothing.
        cvCancel?.setOnClickListener {

            galleryDetails.listener?.onCloseButtonClick()

        }

        // The two branches are mirror images, so afterwards exactly one of the thumbnail container
        // and the tab strip is shown.
        if (galleryDetails.showImagesAsThumbnails) {
            rvAllProductImages?.let { AMSViewUtils.show(it) }
            tabLayout?.let { AMSViewUtils.gone(it) }
        } else {
            rvAllProductImages?.let { AMSViewUtils.gone(it) }
            tabLayout?.let { AMSViewUtils.show(it) }
        }



    }
}
