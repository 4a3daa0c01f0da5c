/*
 * A RelativeLayout that inflates a layout with a RecyclerView and fills it with an
 * AMSFilterSubListAdapter when loadData is called. It acts as the adapter's listener and hands
 * each toggle unchanged to the host listener set through setFilterListener. The adapter calls back
 * into this view, and this view looks up the host listener only at tap time. The host may
 * therefore register before or after loading data.
 */
package com.obvomex.baselibrary.posts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvomex.baselibrary.R

class AMSFilterSubListView : RelativeLayout, AMSFilterSubListListener {
    /**
     * Assigned in both constructors; loadData dereferences it with !!.
     */
    private var appContext: Context? = null
    private var catRecyclerView: RecyclerView? = null
    private var amsFilterSubListener: AMSFilterSubListListener? = null

    /**
     * AMSFilterSubListView constructor
     * @param context context
     */
    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    /**
     * AMSFilterSubListView constructor
     * @param context context
     * @param attrs attribute set
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }

    /**
     * initializing View elements
     * @param context context
     */
    private fun initView(context: Context) {
        this.fitsSystemWindows = true
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attached to this view, so the lookup below finds the RecyclerView among the inflated
        // children.
        inflater.inflate(R.layout.ams_filter_sub_list, this, true)
        catRecyclerView = findViewById(R.id.category_items_recycler2)
    }

    /**
     * update data to RecyclerView
     * @param list1 category items list
     * @param itemArrayList selected category list
     */
    fun loadData(list1: List<AMSFilterModel>, itemArrayList: ArrayList<String>) {
        // Every call builds a new layout manager and adapter, so reloading discards the previous
        // rows and their displayed check states.
        catRecyclerView?.setLayoutManager(LinearLayoutManager(appContext!!))
        val amsFilterSubListAdapter = AMSFilterSubListAdapter(list1, itemArrayList, appContext!!)
        amsFilterSubListAdapter.setFilterListener(this)
        catRecyclerView?.setAdapter(amsFilterSubListAdapter)
    }

    /**
     * on category item click
     * @param itemList selected item
     * @param isChecked selected
     */
    override fun onItemListClick(itemList: AMSFilterModel, isChecked: Boolean) {
        // Toggles are dropped without notice until a host listener is set.
        amsFilterSubListener?.onItemListClick(itemList, isChecked)
    }

    /**
     * set click listener
     */
    fun setFilterListener(listener: AMSFilterSubListListener) {
        amsFilterSubListener = listener
    }
}
