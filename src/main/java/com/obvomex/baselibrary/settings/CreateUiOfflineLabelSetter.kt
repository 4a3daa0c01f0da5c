/*
 * Callback that stores each label it receives in the offline label state, replacing the previous
 * value.
 */
package com.obvomex.baselibrary.settings

import androidx.compose.runtime.MutableState

internal class CreateUiOfflineLabelSetter(
  private val offlineLabel: MutableState<String>,
  ) : (String) -> Unit {
  override fun invoke(label: String) { offlineLabel.value = label }
}
