/*
 * Click handler for a group row. It clears the search text, switches to the main list, moves the
 * single selection to this index and redraws.
 */
package com.obvomex.baselibrary.posts

class SelectFilterItemAction(
    private val composeView: AMSFilterComposeView,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        composeView.editSearch = ""
        composeView.isMainList = true
        // Clears the old row before flagging the new one; when index equals selectedIndex, both
        // lines touch the same row and it ends selected.
        composeView.filterList[composeView.selectedIndex].selected = false
        composeView.filterList[index].selected = true
        composeView.selectedIndex = index
        composeView.refreshView()
    }
}
