/*
 * Callback that writes translated count text into Compose state, so the count Text recomposes.
 */
package com.obvomex.baselibrary.posts

import androidx.compose.runtime.MutableState

class ItemSizeUpdater(
    private val sizeText: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(translation: String) {
        sizeText.value = translation
    }
}
