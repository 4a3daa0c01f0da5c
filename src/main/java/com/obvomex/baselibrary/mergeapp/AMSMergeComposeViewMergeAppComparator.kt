/*
 * Orders merge app models so that the smallest mergeDistance comes first.
 */
package com.obvomex.baselibrary.mergeapp

import com.obvomex.baselibrary.model.AMSMergeAppModel

class AMSMergeComposeViewMergeAppComparator<T> : Comparator<AMSMergeAppModel> {
    override fun compare(a: AMSMergeAppModel, b: AMSMergeAppModel): Int {
        return compareValues(a.mergeDistance, b.mergeDistance)
    }
}
