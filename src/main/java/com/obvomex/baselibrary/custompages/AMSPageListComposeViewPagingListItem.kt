/*
 * Draws one row of the paged list by passing the entry at the given index, plus both held
 * modifiers, to the view's page renderer.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import kotlin.jvm.internal.Ref

internal class AMSPageListComposeViewPagingListItem (
    private val list: LazyPagingItems<AMSPageListValue>,
    private val view: AMSPageListComposeView,
    private val layoutBoxModifier: Ref.ObjectRef<Modifier>,
    private val layoutRowModifier: Ref.ObjectRef<Modifier>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // A null slot, such as a placeholder that is not loaded yet, is drawn as a default value
        // rather than skipped.
        val item = list[index] ?: AMSPageListValue()
        view.createPageView(item, layoutBoxModifier.element, layoutRowModifier.element)
    }
}
