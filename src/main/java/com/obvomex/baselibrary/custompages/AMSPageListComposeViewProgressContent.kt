/*
 * Supplies the loading placeholder for the page list: a shimmer layout chosen by uiType, painted
 * with the view's page background and box colours.
 */
package com.obvomex.baselibrary.custompages

import androidx.compose.runtime.Composable
import com.obvomex.baselibrary.shimmerCompose.AMSShimmerCompose

internal class AMSPageListComposeViewProgressContent (
    private val uiType: Int,
    private val view: AMSPageListComposeView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AMSShimmerCompose.ComponentPageList(
            uiType,
            view.pageBackColor,
            view.pageBoxColor
        )
    }
}
