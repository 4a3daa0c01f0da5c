/*
 * Stores custom page items in a map keyed by position, so adding at a position already used
 * replaces the earlier item.
 */
package com.obvomex.baselibrary.custompages

class AMSCustomPageAdapter {
    private var mViewList: HashMap<Int, AMSCustomPagesValue> = HashMap()

    fun addCustomView(position: Int, mView: AMSCustomPagesValue) {
        mViewList[position] = mView
    }

    fun getCustomView(position: Int): AMSCustomPagesValue {
        var type: AMSCustomPagesValue? = null
        // Returns a value only when the map has more entries than the position and holds that key;
        // otherwise the !! throws. Example: keys 0 and 5 give size 2, so position 5 throws.
        if (mViewList.size > position) {
            type = mViewList[position]
        }
        return type!!
    }

    val viewCount: Int
        get() = mViewList.size
}
