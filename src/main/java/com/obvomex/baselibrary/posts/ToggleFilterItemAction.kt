/*
 * Click handler for an option row. It flips that item's flag from the value captured at
 * composition, then calls updateData on the view.
 */
package com.obvomex.baselibrary.posts

import kotlin.jvm.internal.Ref

class ToggleFilterItemAction(
    private val filterArrayList: Ref.ObjectRef<ArrayList<AMSFilterModel>>,
    private val index: Int,
    private val selected: Boolean,
    private val composeView: AMSFilterComposeView
) : Function0<Unit> {
    override fun invoke() {
        filterArrayList.element[index].selected = !selected
        composeView.updateData()
    }
}
