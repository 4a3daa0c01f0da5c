package com.obvomex.baselibrary.settings

import androidx.compose.runtime.MutableState

/**
 * Wraps any row click so that taps closer than delayInMillis after the last accepted one are
 * dropped.
 */
internal class CreateSettingsRowClickGuard(
  private val delayInMillis: Long,
  private val onClick: () -> Unit,
  private val lastClickTime: MutableState<Long>,
  ) : () -> Unit {
  override fun invoke() {
    val currentTime = System.currentTimeMillis()
    val lastClickTimeValue = lastClickTime.value
    // Ignore clicks that arrive within delayInMillis of the last accepted one
    if (currentTime - lastClickTimeValue > delayInMillis) {
      // The time is stored before onClick runs, so a tap made during onClick is still dropped.
      lastClickTime.value = currentTime
      onClick()
    }
  }
}
