/*
 * Custom ConstraintLayout that inflates a screen with a title bar, a vertical RecyclerView of
 * AMSMergeAppModel items and a continue button. createMergeApp attaches an AMSMergeAppsAdapter
 * whose click callback stores the tapped item. The continue button later hands that stored item to
 * the registered AMSMergeAppListener. Title heading and left-button calls are forwarded to the
 * inner AMSTitleBar. Both constructors run initView, so the child views exist before any public
 * method is called.
 */
package com.obvomex.baselibrary.mergeapp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.button.AMSButtonView
import com.obvomex.baselibrary.model.AMSMergeAppModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar

class AMSMergeAppView : ConstraintLayout, AMSMergeApp {
    /**
     * Last tapped item. It stays null until the first tap, and while it is null the continue
     * button reports nothing.
     */
    private var mergeAppModel: AMSMergeAppModel? = null
    private var appContext: Context? = null
    private var amsMergeAppListener: AMSMergeAppListener? = null
    private lateinit var continueBtn: AMSButtonView
    private lateinit var mergeAppItemsRecycler: RecyclerView
    private lateinit var titleBar: AMSTitleBar

    constructor (context: Context) : super(context) {
        appContext = context;
        initView(context)
    }

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs)  {
        appContext = context;
        initView(context)
    }

    override fun createMergeApp(list: List<AMSMergeAppModel>, isStart: Boolean) {

    }

    override fun createMergeApp(
        list: List<AMSMergeAppModel>,
        amsMergeAppValue: AMSMergeAppValue
    ) {
        val recyclerViewAdapter =
            AMSMergeAppsAdapter(
                list,
               appContext!!
            ) { selectedItem->
                if (amsMergeAppListener != null) {
                    // The item is stored only when a listener is already set, so
                    // setMergeAppListener must be called before the user taps an item.
                    mergeAppModel = selectedItem
                }
            }

        mergeAppItemsRecycler.layoutManager = LinearLayoutManager(appContext, RecyclerView.VERTICAL,
            false)
        mergeAppItemsRecycler.isNestedScrollingEnabled = true;
        mergeAppItemsRecycler.adapter = recyclerViewAdapter
    }


    private fun applyDynamicFontsToAllTextElements() {

    }

    private fun initView(context: Context) {
        fitsSystemWindows = true

        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below resolve against it.
        inflater.inflate(R.layout.ams_merge_apps, this, true)

        continueBtn = findViewById(R.id.btn_accept)
        mergeAppItemsRecycler = findViewById(R.id.multisite_items_recycler)
        titleBar = findViewById(R.id.ams_title_bar)
        continueBtn.createButtonView("CONTINUE")
        continueBtn.setOnClickListener {
            if (mergeAppModel != null) {
                amsMergeAppListener?.onItemClick(mergeAppModel!!)
            }
        }

        applyDynamicFontsToAllTextElements()
    }

    override fun setLeftButton(buttonType: AMSTitleBar.LeftButtonType) {
        titleBar.setLeftButton(buttonType)
    }

    override fun setMergeAppListener(amsMergeListener: AMSMergeAppListener) {
        this.amsMergeAppListener = amsMergeListener
    }

    override fun setTitleHeading(msg: String) {
        titleBar.setTitleBarHeading(msg)
    }
}
