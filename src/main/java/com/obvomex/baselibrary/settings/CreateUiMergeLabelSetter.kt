/*
 * Callback that stores each label it receives in the merge label state, replacing the previous
 * value.
 */
package com.obvomex.baselibrary.settings

import androidx.compose.runtime.MutableState

internal class CreateUiMergeLabelSetter(
  private val mergeLabel: MutableState<String>,
  ) : (String) -> Unit {
  override fun invoke(label: String) { mergeLabel.value = label }
}
