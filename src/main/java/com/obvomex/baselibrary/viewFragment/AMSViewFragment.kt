/*
 * Acts as a custom FrameLayout that inflates its own layout and passes each navigation call on to
 * an AMSViewFragmentAdapter. It tracks currentPosition, set by showViewFragment and
 * reloadViewFragment, and the sub-fragment add and remove calls use that position rather than any
 * one passed in. Until setViewAdapter runs, each call does nothing and the getters return null.
 */
package com.obvomex.baselibrary.viewFragment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.CommonUtils

class AMSViewFragment : FrameLayout, AMSNavigationView {
    var adapter: AMSViewFragmentAdapter? = null
    private var frameLayoutView: FrameLayout? = null
    /**
     * Starts at 0, so sub-fragment calls made before any show or reload target position 0.
     */
    private var currentPosition = 0
    private var appContext: Context? = null

    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }

    private fun initView(context: Context) {
        fitsSystemWindows = true
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.ams_fragment, this, true)
        frameLayoutView = findViewById(R.id.ams_home_container)
    }


    override fun addSubFragment(fragment: Fragment, position: Int, currentpos: Boolean) {
        adapter?.apply {
            // The position argument is ignored; the sub-fragment goes onto currentPosition, and
            // currentpos is forwarded to the adapter unchanged.
            adapter?.loadSubFragmentView(currentPosition, fragment, currentpos)
        }
    }

    override fun addSubFragmentWithoutBackTrace(fragment: Fragment, ab: Boolean) {
        adapter?.apply {
            adapter?.loadSubFragmentView(currentPosition, fragment, ab)
        }
    }

    override fun getCurrentFragment(position: Int): Fragment? {
        adapter?.apply {
            return adapter?.getCurrentFragment(position)
        }
        return null
    }

    override fun getTopChildFragment(position: Int): Fragment? {
        adapter?.apply {
            return adapter?.getTopChildFragment(position)
        }
        return null
    }

    override fun reloadViewFragment(position: Int) {
        adapter?.apply {
            adapter?.refreshFragment(position)
            // The position is recorded only after the adapter call, and only when an adapter
            // exists, so later sub-fragment calls follow the reloaded position.
            currentPosition = position
        }

    }

    override fun removeAllSubViewFragment(position: Int) {
        adapter?.apply {
            adapter?.removeAllSubfragment(position)
        }

    }

    override fun removeAllViewsFragment() {
        adapter?.let {
            CommonUtils.showLogsError("Inside Clear Fragment")
            adapter?.clearFragmentManager()
        }
    }


    override fun removeFragment(fragment: Fragment) {
        adapter?.apply {
            adapter?.removeFragment(fragment)
        }
    }

    override fun removeSubFragment(fragment: Fragment) {
        adapter?.apply {
            // Removes from the stack at currentPosition, which matches where addSubFragment placed
            // the fragment only if no show or reload changed the position in between.
            adapter?.removeSubFragment(currentPosition, fragment)
        }

    }

    override fun setViewAdapter(adapter: AMSViewFragmentAdapter) {
        this.adapter = adapter
    }

    override fun showViewFragment(position: Int) {
        adapter?.apply {
            adapter?.loadFragmentView(position)
            currentPosition = position
        }
    }

}
