/*
 * Mirrors whether a field holds focus into a Boolean MutableState: true on gaining focus, false on
 * losing it.
 */
package com.obvomex.baselibrary.forgotPassword

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class FocusStateChanged(
    private val focusState: MutableState<Boolean>,
) : Function1<FocusState, Unit> {
    override operator fun invoke(focus: FocusState): Unit {
        val focused = focus.isFocused
        focusState.value = focused
        return
    }
}
