/*
 * Adapts a title callback into state by writing each received title into titleText.
 */
package com.obvomex.baselibrary.mergeapp

import androidx.compose.runtime.MutableState

internal class MergeAppTitleCallback(
    private val titleText: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(title: String) {
        titleText.value = title
    }
}
