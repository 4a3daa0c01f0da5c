/*
 * Fills a lazy column from paged items, then reacts to the paging load state. Each row is drawn by
 * the paging list-item class. Afterwards, the state decides whether the listener hears of an error
 * or of a finished load, and whether the progress bar is hidden or the empty view is shown.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.obvomex.baselibrary.utils.CommonUtils
import kotlin.jvm.internal.Ref

internal class AMSPageListComposeViewPagingLoadStateBuilder (
    private val list: LazyPagingItems<AMSPageListValue>,
    private val view: AMSPageListComposeView,
    private val layoutBoxModifier: Ref.ObjectRef<Modifier>,
    private val layoutRowModifier: Ref.ObjectRef<Modifier>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(
            count = list.itemCount,
            itemContent = AMSPageListComposeViewPagingListItem(
                list,
                view,
                layoutBoxModifier,
                layoutRowModifier
            )
        )
        // Loading is checked before Error, so when refresh has failed but append is still loading,
        // nothing happens yet.
        when {
            list.loadState.refresh is LoadState.Loading || list.loadState.append is LoadState.Loading -> {
                // Still loading: nothing to do yet
            }

            list.loadState.refresh is LoadState.Error || list.loadState.append is LoadState.Error -> {
                if (view.amsCustomPageListener != null)
                    view.amsCustomPageListener!!.onErrorReceived()
                CommonUtils.showLogsError("Inside Load State Error")
            }

            // Reached only when nothing is loading or failed. With 0 items the no-post view is
            // shown; with 3 items the progress bar is hidden.
            list.loadState.refresh is LoadState.NotLoading -> {
                CommonUtils.showLogsError("Inside Load State loading")
                if (view.amsCustomPageListener != null)
                    view.amsCustomPageListener!!.onItemLoaded()
                if (list.itemCount > 0)
                    view.hideProgressBar()
                else
                    view.showNoPost()
            }
        }
    }
}
