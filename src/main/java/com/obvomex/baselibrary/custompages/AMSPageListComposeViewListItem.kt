/*
 * Draws one row of the non-paged list: it takes the entry at the given index and passes it, with
 * the modifiers currently in both holders, to the view's page renderer.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Ref

internal class AMSPageListComposeViewListItem (
    private val view: AMSPageListComposeView,
    private val layoutBoxModifier: Ref.ObjectRef<Modifier>,
    private val layoutRowModifier: Ref.ObjectRef<Modifier>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = view.list[index]
        view.createPageView(item, layoutBoxModifier.element, layoutRowModifier.element)
    }
}
