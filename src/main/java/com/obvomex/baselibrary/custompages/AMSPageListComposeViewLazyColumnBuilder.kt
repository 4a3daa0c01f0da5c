/*
 * Fills a lazy column with one row per entry in the view's list; each row is drawn by the
 * list-item class, which shares the same two modifier holders.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Ref

internal class AMSPageListComposeViewLazyColumnBuilder (
    private val view: AMSPageListComposeView,
    private val layoutBoxModifier: Ref.ObjectRef<Modifier>,
    private val layoutRowModifier: Ref.ObjectRef<Modifier>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(
            count = view.list.size,
            itemContent = AMSPageListComposeViewListItem(view, layoutBoxModifier, layoutRowModifier)
        )
    }
}
