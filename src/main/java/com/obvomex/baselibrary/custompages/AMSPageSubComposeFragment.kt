/*
 * Shows one level of the page menu in an AMSPageListComposeView, headed by mainList's title and
 * listing mainList's pageSubList. The fragment registers itself as the view's listener and passes
 * item clicks, arrow clicks and the left button on to parentListener. For the left button it
 * passes the fragment itself. Refresh and right-button events are ignored. mainList is read only
 * in onViewCreated, so it has to be set before the view is created, while parentListener is read
 * at each event.
 */
package com.obvomex.baselibrary.custompages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.CommonUtils

class AMSPageSubComposeFragment : Fragment(), AMSPageListComposeListener {
    /**
     * Set by whoever shows this fragment; when null the heading is blank and no list is built.
     */
    var mainList: AMSPageListValue? = null

    var parentListener: AMSPageSubParentListener? = null

    private var pageList: AMSPageListComposeView? = null

    override fun onItemClick(positionItem: AMSPageListValue) {

        parentListener?.onItemClick(positionItem)

    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        CommonUtils.showLogsError("Inside left")
        parentListener?.leftButton(this)
    }

    override fun onRefreshButtonClick() {

    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType) {

    }


    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ams_page_sub_compose, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must contain pagesView, since the calls below use !! on it.
        pageList = view.findViewById(R.id.pagesView)
        mainList?.let { CommonUtils.showLogsError("main list - ${it.itemTitle}") }

        pageList!!.setTitleHeading("${mainList?.itemTitle ?: ""}")
        pageList!!.setPageListener(this)
        // With a null sublist the view shows only the heading; toList hands the view a separate
        // list rather than mainList's own.
        if (mainList?.pageSubList != null) {
            val subList = mainList?.pageSubList
            pageList!!.createPageList(subList!!.toList())

        }
    }


    /**
     * Arrow clicks go to parentListener.add, while row clicks go to onItemClick; without a parent
     * listener both do nothing.
     */
    override fun onArrowClicked(positionItem: AMSPageListValue) {

        CommonUtils.showLogsError("arrow  Clicked")
        parentListener?.let {
            if (parentListener != null) {
                parentListener?.add(positionItem)
            }
        }

    }
}
