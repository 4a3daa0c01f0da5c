/*
 * Click handler for the multisite row that forwards a tap to the settings listener only if more
 * than delayInMillis has passed since the last accepted tap.
 */
package com.obvomex.baselibrary.settings

import androidx.compose.runtime.MutableState

internal class CreateUiMultiSite(
  private val delayInMillis: Long,
  private val amsSettingsValue: AMSSettingsValue,
  private val lastClickTime: MutableState<Long>,
  ) : () -> Unit {

  override fun invoke() {
    val currentTime = System.currentTimeMillis()
    val lastClickTimeValue = lastClickTime.value
    // Ignore clicks that arrive within delayInMillis of the last accepted one
    if (currentTime - lastClickTimeValue > delayInMillis) {
      // Only accepted taps update the timestamp, so ignored taps don't extend the wait. For
      // example, with a 500 ms delay and the last accepted tap at 1000, a tap at 1500 is ignored
      // and one at 1501 is accepted.
      lastClickTime.value = currentTime
      amsSettingsValue.settingsListener?.onMultiSiteClicked()
    }
  }
}
