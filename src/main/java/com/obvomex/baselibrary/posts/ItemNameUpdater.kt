/*
 * Callback that writes a translated item name into Compose state, so the Text reading it
 * recomposes.
 */
package com.obvomex.baselibrary.posts

import androidx.compose.runtime.MutableState

class ItemNameUpdater(
    private val nameText: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(translation: String) {
        nameText.value = translation
    }
}
