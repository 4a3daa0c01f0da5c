/*
 * Handles a bookmark tap on a list item: it logs the tap, and for a logged-in user flips the
 * shared bookmark state and tries haptic feedback, then hands the current state and the item id as
 * a string to the adapter's bookmark callback, swallowing any exception it throws.
 */
package com.obvomex.baselibrary.custompost

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import io.sentry.android.core.SentryLogcatAdapter

internal class BookmarkClickLambda(
    private val item: AMSPostListValue,
    private val isLoggedIn: Boolean,
    private val haptic: HapticFeedback,
    private val adapter: AMSPostListComposeAdapter,
    private val currentBookMarkStatus: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        SentryLogcatAdapter.e("BookMarkReSync", "Compose: List bookmark clicked - itemId: ${item.itemId}, isLoggedIn: $isLoggedIn")
        if (isLoggedIn) {
            // Flipped before the callback runs, so the callback receives the new status.
            currentBookMarkStatus.value = !currentBookMarkStatus.value
            // Haptic feedback is best-effort; failures are ignored
            try {
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            } catch (_: Exception) {
            }
        }
        try {
            adapter.onBookmarkClicked.invoke(
                currentBookMarkStatus.value,
                item.itemId.toString(),
                BookmarkResultLambda
            )
        } catch (_: Exception) {
        }
    }
}
