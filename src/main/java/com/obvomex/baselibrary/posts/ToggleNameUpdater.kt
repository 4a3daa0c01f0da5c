/*
 * Callback that stores a translated name in the given Compose state; its body matches
 * ItemNameUpdater.
 */
package com.obvomex.baselibrary.posts

import androidx.compose.runtime.MutableState

class ToggleNameUpdater(
    private val nameText: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(translation: String) {
        nameText.value = translation
    }
}
